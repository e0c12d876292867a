/*
 * Two callbacks: one signals a completed form, the other a cancelled one.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.custom.verticalstepperform.listener;

public interface StepperFormListener {
    void onCompletedForm();

    void onCancelledForm();
}

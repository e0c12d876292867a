/*
 * Callbacks reporting success with one string, or failure with a message and numeric code.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account;

public interface AccountCallBacks {
    void onSuccess(String card);
    void onError(String errorMessage, int errorCode);
}

/*
 * A read-only stepper step whose content is a single TextView showing the subtitle given at
 * construction, and whose step data is that text. Completion state is set once in the constructor,
 * and the open, close and mark hooks do nothing, so the step never reacts to being opened, closed
 * or re-marked.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.model;

import android.view.View;
import android.widget.TextView;

import com.velratra.taxizoneclients.modules.deliveryModule.custom.verticalstepperform.Step;

public class DeliveryStatusStep extends Step<String> {

    private final String stepSubTitle;
    private TextView statusTextView;

    public DeliveryStatusStep(String stepTitle, String stepSubTitle, boolean isCompleted) {
        super(stepTitle);
        this.stepSubTitle = stepSubTitle;
        // The completed flag is applied here, before any content view exists, so the step starts
        // in the requested state.
        if (isCompleted) {
            markAsCompleted(false);
        } else {
            markAsUncompleted(false);
        }
    }

    @Override
    protected View createStepContentLayout() {
        statusTextView = new TextView(getContext());
        statusTextView.setText(stepSubTitle);
        return statusTextView;
    }

    @Override
    public String getStepData() {
        // Before createStepContentLayout has run there is no view, so the data is the empty string
        // rather than null.
        return statusTextView == null ? "" : statusTextView.getText().toString();
    }

    @Override
    public String getStepDataAsHumanReadableString() {
        String stepData = getStepData();
        return stepData.isEmpty() ? "" : stepData;
    }

    @Override
    public void restoreStepData(String data) {
        statusTextView.setText(data);
    }

    @Override
    protected void onStepOpened(boolean animated) {
    }

    @Override
    protected void onStepClosed(boolean animated) {
    }

    @Override
    protected void onStepMarkedAsCompleted(boolean animated) {
    }

    @Override
    protected void onStepMarkedAsUncompleted(boolean animated) {
    }
}

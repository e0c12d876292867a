/*
 * Base for one step of a vertical stepper form. Subclasses supply the content view, expose,
 * describe and restore the step's data of type T, and react when the step opens, closes or is
 * marked completed or uncompleted. The two mark methods update the completed flag and then call
 * the matching hook.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.custom.verticalstepperform;

import android.content.Context;
import android.view.View;

import com.velratra.taxizoneclients.app.Controller;

/**
 * A titled step of a vertical form holding data of type T; completing it or undoing that calls the
 * matching hook.
 */
public abstract class Step<T> {
    protected final String title;
    /**
     * Set by markAsCompleted and markAsUncompleted before their hook runs, so a hook that reads it
     * sees the new state.
     */
    protected boolean completed;

    protected Step(String title) {
        this.title = title;
    }

    public Context getContext() {
        // The Controller singleton serves as the Context, so a step holds no activity reference.
        return Controller.getInstance();
    }

    public void markAsCompleted(boolean useAnimations) {
        completed = true;
        onStepMarkedAsCompleted(useAnimations);
    }

    public void markAsUncompleted(boolean useAnimations) {
        completed = false;
        onStepMarkedAsUncompleted(useAnimations);
    }

    protected abstract View createStepContentLayout();

    public abstract T getStepData();

    public abstract String getStepDataAsHumanReadableString();

    public abstract void restoreStepData(T data);

    protected abstract void onStepOpened(boolean animated);

    protected abstract void onStepClosed(boolean animated);

    protected abstract void onStepMarkedAsCompleted(boolean animated);

    protected abstract void onStepMarkedAsUncompleted(boolean animated);
}

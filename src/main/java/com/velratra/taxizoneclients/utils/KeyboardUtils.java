/*
 * Registers itself as a global-layout listener on the activity's content view. After each layout
 * it compares the window's visible frame with the root view's height. It calls the listener only
 * when the keyboard state differs from the one last reported.
 */
package com.velratra.taxizoneclients.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing or hiding, judged from the visible height of the window.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    /**
     * This is null until the first layout, so the first pass always reports a state.
     */
    private Boolean wasVisible;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.listener = listener;
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        // No handle is returned, and the instance lives on through the view tree observer it
        // registered with.
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int fullHeight = rootView.getRootView().getHeight();
        // the keyboard takes more than 15% of the window
        boolean isVisible = fullHeight - visible.height() > fullHeight * 0.15;
        // Only changes are reported. With a 2000 px root, a visible height of 1200 leaves 800,
        // which is more than 300 and counts as shown. A visible height of 1900 leaves 100 and
        // counts as hidden.
        if (wasVisible == null || wasVisible != isVisible) {
            wasVisible = isVisible;
            listener.onToggleSoftKeyboard(isVisible);
        }
    }
}

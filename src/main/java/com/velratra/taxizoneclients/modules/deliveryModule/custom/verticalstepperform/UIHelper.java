/*
 * Two static helpers change a view's visibility and, when animated, scale it on Y between 0 and 1
 * with the pivot at its top. slideUpIfNecessary returns at once for a view that is not visible.
 * slideDownIfNecessary on a visible view only restores its full height.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.custom.verticalstepperform;

import android.view.View;

/**
 * Shows or hides a view, unfolding or folding it from its top edge when animated.
 */
public class UIHelper {

    public static void slideDownIfNecessary(View view, boolean animated) {
        // Cancelling drops a running slide-up, whose end action would otherwise hide the view
        // after it was shown.
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE) {
            if (animated) {
                view.animate().scaleY(1);
            } else {
                view.setScaleY(1);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (animated) {
            view.setPivotY(0);
            view.setScaleY(0);
            view.animate().scaleY(1);
        }
    }

    public static void slideUpIfNecessary(View view, boolean animated) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (!animated) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setPivotY(0);
        view.animate().scaleY(0).withEndAction(() -> {
            // The view is hidden first, then its scale is reset to 1, so a later show without
            // animation appears at full size.
            view.setVisibility(View.GONE);
            view.setScaleY(1);
        });
    }
}

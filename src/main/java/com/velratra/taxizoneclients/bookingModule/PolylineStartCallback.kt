/*
 * Function taking a Long that starts the wrapped ValueAnimator and ignores the value.
 */
package com.velratra.taxizoneclients.bookingModule

import android.animation.ValueAnimator

private class PolylineStartCallback(private val polylineAnimator: ValueAnimator) :
    (Long) -> Unit {
    override fun invoke(delay: Long) {
        polylineAnimator.start()
    }
}

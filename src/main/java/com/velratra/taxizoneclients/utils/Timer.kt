/*
 * Posts one Runnable to a main-thread Handler, and each run calls action and then reposts itself
 * after intervalMillis while isRunning holds. The first action therefore comes one interval after
 * start.
 */
package com.velratra.taxizoneclients.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs action on the main thread every intervalMillis, from start() until stop().
 */
class Timer(private val intervalMillis: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            action()
            if (isRunning) handler.postDelayed(this, intervalMillis)
        }
    }

    fun start() {
        // Clearing any pending tick first means a repeated start never leaves two chains running.
        stop()
        isRunning = true
        handler.postDelayed(tick, intervalMillis)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }
}

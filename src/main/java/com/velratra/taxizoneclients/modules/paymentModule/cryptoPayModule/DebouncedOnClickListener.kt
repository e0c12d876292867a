package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

/**
 * One instance can serve several views; each view is timed separately, default 1500 ms.
 */
abstract class DebouncedOnClickListener(private val minimumIntervalMillis: Long = 1500) : View.OnClickListener {
    // Mapeia cada View individualmente para avaliar toques por botão
    private val lastClickMap: MutableMap<View, Long> = WeakHashMap()

    override fun onClick(clickedView: View) {
        val previousClickTimestamp = lastClickMap[clickedView]
        val currentClickTimestamp = SystemClock.uptimeMillis()

        // Updated even when the click is dropped, so rapid repeated taps keep extending the block.
        lastClickMap[clickedView] = currentClickTimestamp

        // Se nunca clicou ou passou o tempo mínimo, permite o clique
        if (previousClickTimestamp == null || Math.abs(currentClickTimestamp - previousClickTimestamp) > minimumIntervalMillis) {
            onDebouncedClick(clickedView)
        }
    }

    abstract fun onDebouncedClick(v: View)
}

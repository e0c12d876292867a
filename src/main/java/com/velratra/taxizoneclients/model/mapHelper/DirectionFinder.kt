package com.velratra.taxizoneclients.model.mapHelper

import android.content.Context

/**
 * Route from origin to destination without stops or traffic, requested and parsed by
 * DirectionFinderNew; the shortest route (null when none) goes to onDirectionFinderSuccess(route).
 */
class DirectionFinder(
    private val context: Context,
    private val listener: DirectionFinderListener,
    private val origin: String,
    private val destination: String) {

    fun execute() = DirectionFinderNew(context, object : DirectionFinderNewListener by listener {
        override fun onDirectionFinderSuccess(route: RouteNew?, index: Int) = listener.onDirectionFinderSuccess(route)
    }, origin, destination, "", false, 0).execute()
}

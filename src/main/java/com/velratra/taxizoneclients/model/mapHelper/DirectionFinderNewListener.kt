package com.velratra.taxizoneclients.model.mapHelper

/**
 * Callbacks of DirectionFinderNew; index is the one passed to its constructor.
 */
interface DirectionFinderNewListener {
    fun onDirectionFinderStart()
    fun onDirectionFinderSuccess(route: RouteNew?, index: Int)
}

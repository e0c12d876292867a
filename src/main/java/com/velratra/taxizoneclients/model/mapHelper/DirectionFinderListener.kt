package com.velratra.taxizoneclients.model.mapHelper

/**
 * Callbacks of DirectionFinder, which reports its route through the one-argument overload.
 */
interface DirectionFinderListener : DirectionFinderNewListener {
    fun onDirectionFinderSuccess(route: RouteNew?)
}

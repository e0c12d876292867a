/*
 * Requests driving directions from the Google Directions API and hands the shortest returned route
 * to a listener. execute() signals start, sends a GET built from origin, destination, optional
 * waypoints and the traffic flag, then parses the JSON with Gson into Directions. The index given
 * at construction is passed back unchanged, so a caller running several requests can tell the
 * results apart.
 */
package com.velratra.taxizoneclients.model.mapHelper

import android.content.Context
import android.util.Log

import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.grepixutils.WebService
import com.android.volley.Request
import com.google.gson.Gson

import java.net.URLEncoder

class DirectionFinderNew(
    private val context: Context,
    private val listener: DirectionFinderNewListener,
    private val origin: String,
    private val destination: String,
    private val waypoints: String,
    private val traffic: Boolean,
    private val index: Int) {

    companion object {
        private const val DIRECTION_URL_API = "https://maps.googleapis.com/maps/api/directions/json?"

        /**
         * Picks the route with the smallest distance in meters, keeping the earliest on ties; for
         * 5000, 3200, 3200 it returns the second. Null or empty input gives null.
         */
        fun findMinDistanceRoute(routes: List<RouteNew>?): RouteNew? {
            if (routes == null || routes.isEmpty()) return null

            var min = routes[0]

            for (i in 1 until routes.size) {
                if (routes[i].distance.distanceInMeter < min.distance.distanceInMeter) {
                    min = routes[i]
                }
            }
            return min
        }
    }

    fun execute() {
        listener.onDirectionFinderStart()
        // When the request fails, no success callback is made; an exception from parsing or from
        // the listener is only logged.
        WebService.executeRequestThirdParty(context, Request.Method.GET, HashMap(), createUrl() , 60000, "tag", true, false, null) { response, success, _ ->
            if (success)
                try { parseJSon1("$response") }
                catch (e: Exception) { Log.e("DirectionFinderNew", "onApiResponseListener: ${e.message}", e) } }
    }

    private fun createUrl(): String {
        val mOrigin = URLEncoder.encode(origin, "utf-8")
        val mDestination = URLEncoder.encode(destination, "utf-8")
        val language = Controller.getInstance().pref.getSelectedLanguage("en")
        var url = DIRECTION_URL_API + "origin=" + mOrigin +
                "&destination=" + mDestination +
                "&key=" + Controller.getInstance().getConstantsValueForKey("gkey") +
                "&sensor=true&units=metrics&mode=driving&alternatives=true&language=$language"
        // Waypoints go in unencoded with optimize=true; departure_time=now is added only when
        // traffic is requested.
        if (waypoints != ""){url = "$url&waypoints=$waypoints&optimize=true"}
        if (traffic){ url = "$url&departure_time=now" }
        return url
    }

    private fun parseJSon1(data: String?) {
        if (data == null) return

        var routes: MutableList<RouteNew>? = mutableListOf()
        try {
            val gson = Gson()
            val directions = gson.fromJson(data, Directions::class.java)
            // Malformed JSON or a missing or empty route list leaves routes empty, so the listener
            // gets null with the same index.
            if (!directions?.routes.isNullOrEmpty()) {
                routes = directions.routes
            }
        }catch (e: Exception) {}

        listener.onDirectionFinderSuccess(findMinDistanceRoute(routes), index)
    }
}

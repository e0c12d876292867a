/*
 * Parses a bounding-box JSON object into two LatLng corners, taken from its "northeast" and
 * "southwest" children, each with "lat" and "lng" numbers. A missing key or a non-numeric value
 * makes the constructor throw JSONException.
 */
package com.velratra.taxizoneclients.model.mapHelper.adapter;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Bounds {


    LatLng latLngNortheast, latLngSouthWest;

    public Bounds(JSONObject bounds) throws JSONException {
        JSONObject northeast = bounds.getJSONObject("northeast");
        latLngNortheast = new LatLng(northeast.getDouble("lat"), northeast.getDouble("lng"));
        JSONObject southwest = bounds.getJSONObject("southwest");
        latLngSouthWest = new LatLng(southwest.getDouble("lat"), southwest.getDouble("lng"));
    }

    public LatLng getLatLngNorthEast() {
        return latLngNortheast;

    }

    public LatLng getLatLngSouthWest() {
        return latLngSouthWest;
    }
}

package com.velratra.taxizoneclients.model.mapHelper.google_place_details;

import com.velratra.taxizoneclients.model.mapHelper.Location;

/**
 * The "geometry" object of a place details or geocode result; only its location is read.
 */
public class GooglePlaceDetailsGeometry {
    private Location location;

    public Location getLocation() {
        return location;
    }
}

package com.velratra.taxizoneclients.model.mapHelper;

import java.io.Serializable;

/**
 * A point as Google's JSON gives it: {"lat": .., "lng": ..}.
 */
public class Location implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

/*
 * Backend city record holding its currency, tax, commission, distance unit and payment settings.
 * The geofence text is parsed on first use into a cached polygon. isPoint uses the Maps utility
 * library to test whether a location falls inside that polygon. parseGeoFenceCordsList reads
 * several such polygons from a single text.
 */
package com.velratra.taxizoneclients.model;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A city the service runs in. city_geofence is a JSON text [{"lat":..,"lng":..}, ...] giving the
 * city's border; a city without one covers every point.
 */
public class City extends BaseModel {
    private String city_id;
    private String city_name;
    private String city_cur;
    private String pg_cur;
    private String city_tax;
    private String city_comm;
    private String city_dist_unit;
    private String min_online_pay_amt;
    private String country_code;
    private String city_pay_options;
    private String city_geofence;
    /**
     * Transient, so serialization skips the cached polygon; only getGeoFenceCords fills it.
     */
    private transient List<LatLng> geoFenceCords;

    public String getCity_id() {
        return city_id;
    }

    public String getCityId() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_cur() {
        return city_cur;
    }

    public String getPg_cur() {
        return pg_cur;
    }

    public String getCity_tax() {
        return city_tax;
    }

    public String getCity_comm() {
        return city_comm;
    }

    public String getCity_dist_unit() {
        return city_dist_unit;
    }

    public String getMin_online_pay_amt() {
        return min_online_pay_amt;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCity_pay_options() {
        return city_pay_options;
    }

    public List<LatLng> getGeoFenceCords() {
        if (geoFenceCords == null) {
            // Set before parsing, so a missing, empty or malformed fence leaves an empty list
            // cached and later calls do not parse again.
            geoFenceCords = new ArrayList<>();
            try {
                if (city_geofence != null && !city_geofence.isEmpty())
                    geoFenceCords = parseGeoFence(new JSONArray(city_geofence));
            } catch (Exception e) {
                Log.d("City", "getGeoFenceCords: " + e.getMessage());
            }
        }
        return geoFenceCords;
    }

    public boolean isPoint(LatLng point) {
        return isPoint(point, getGeoFenceCords());
    }

    /** Whether point lies inside the polygon fence (its edges count as inside). */
    public static boolean isPoint(LatLng point, List<LatLng> fence) {
        // Fewer than three points cannot form a polygon, so an empty or broken fence makes every
        // point test false. The final true asks PolyUtil for geodesic edges.
        return point != null && fence != null && fence.size() > 2 && PolyUtil.containsLocation(point, fence, true);
    }

    public static List<City> parseCities(String data) {
        return parseModelList(data, City.class);
    }

    /** A JSON text [[{"lat":..,"lng":..}, ...], ...]: a list of polygons. */
    public static ArrayList<ArrayList<LatLng>> parseGeoFenceCordsList(String data) {
        ArrayList<ArrayList<LatLng>> fences = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            // A malformed element stops the loop, keeping the polygons parsed before it and
            // dropping the rest; text that is not a JSON array gives an empty list.
            for (int i = 0; i < array.length(); i++) fences.add(parseGeoFence(array.getJSONArray(i)));
        } catch (Exception e) {
            Log.d("City", "parseGeoFenceCordsList: " + e.getMessage());
        }
        return fences;
    }

    private static ArrayList<LatLng> parseGeoFence(JSONArray points) throws Exception {
        ArrayList<LatLng> fence = new ArrayList<>();
        for (int i = 0; i < points.length(); i++) {
            JSONObject point = points.getJSONObject(i);
            // Each point needs numeric lat and lng keys; a missing key throws, and the caller's
            // catch handles it.
            fence.add(new LatLng(point.getDouble("lat"), point.getDouble("lng")));
        }
        return fence;
    }
}

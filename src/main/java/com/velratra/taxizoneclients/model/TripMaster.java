/*
 * Decodes a trip record from a server JSON reply with Gson and exposes it through getters only,
 * with no setters. parseTripMaster picks the object to decode: a "response" object, the first
 * element of a "response" array, or the whole document. It hands that object's text to Gson, which
 * fills the fields by their @SerializedName keys, including the nested "Trip" list. Every field
 * except that list is kept as a String.
 */
package com.velratra.taxizoneclients.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripMaster implements Serializable {

    @SerializedName("m_trip_id")
    @Expose
    private String mTripId;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("act_id")
    @Expose
    private String actId;
    @SerializedName("max_seat")
    @Expose
    private String maxSeat;
    @SerializedName("n_seat")
    @Expose
    private String nSeat;
    @SerializedName("n_trips")
    @Expose
    private String nTrips;
    @SerializedName("is_share")
    @Expose
    private String isShare;
    @SerializedName("is_prepaid")
    @Expose
    private String isPrepaid;
    @SerializedName("is_delete")
    @Expose
    private String isDelete;
    @SerializedName("is_delivery")
    @Expose
    private String is_delivery;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("Trip")
    @Expose
    private List<TripHistory> trips = null;

    public static TripMaster parseTripMaster(String strUserInfo) {
        try {
            JSONObject jsonObject;
            JSONObject mainObject = new JSONObject(strUserInfo);
            // A missing or JSON-null "response" falls to the else branch, which reparses the whole
            // input as the trip itself, e.g. {"m_trip_id":"7"} decodes directly.
            if (mainObject.has("response") && !mainObject.isNull("response")) {
                if (mainObject.get("response") instanceof JSONObject) {
                    jsonObject = mainObject.getJSONObject("response");
                } else if (mainObject.get("response") instanceof JSONArray) {
                    JSONArray array = mainObject.getJSONArray("response");
                    // An empty array yields null rather than an exception; with several elements
                    // only the first is decoded.
                    if (array.length() > 0) {
                        jsonObject = array.getJSONObject(0);
                    } else {
                        jsonObject = null;
                    }
                } else {
                    // A response of any other type, such as a string or boolean, gives null.
                    jsonObject = null;
                }
            } else {
                jsonObject = new JSONObject(strUserInfo);
            }
            if (jsonObject == null) {
                return null;
            }
            Gson g = new Gson();
            return g.fromJson(jsonObject.toString(), TripMaster.class);
        } catch (Exception e) {
            Log.e("TripMaster", "parseTripMaster: "+e.getMessage(),e );

        }
        return null;
    }


    public String getmTripId() {
        return mTripId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getActId() {
        return actId;
    }

    public String getMaxSeat() {
        return maxSeat;
    }

    public String getnSeat() {
        return nSeat;
    }

    public String getnTrips() {
        return nTrips;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsPrepaid() {
        return isPrepaid;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }

    public List<TripHistory> getTrips() {
        return trips;
    }
}

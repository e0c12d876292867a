/*
 * Models one referral record that Gson maps through the SerializedName keys. parseReferral turns a
 * whole JSON string into a Referral. parseUser and parseDriver each take the nested To object from
 * a raw JSONObject and map it to a User or a Driver, depending on to_type. All three return null
 * instead of throwing when the input does not fit. Getters pass fields through unchanged, except
 * getRewardType, which swaps a missing value for an empty string.
 */
package com.velratra.taxizoneclients.modules.referralModule;

import android.util.Log;

import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.User;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Referral implements Serializable {
    /**
     * Each SerializedName gives the JSON key Gson reads. Expose only matters to a Gson built to
     * require it, and the plain new Gson() used here is not built that way.
     */
    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("reward_id")
    @Expose
    private String rewardId;
    @SerializedName("from_id")
    @Expose
    private String fromId;
    @SerializedName("to_id")
    @Expose
    private String toId;
    @SerializedName("from_type")
    @Expose
    private String fromType;
    @SerializedName("to_type")
    @Expose
    private String toType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("st_dt")
    @Expose
    private String stDt;
    @SerializedName("et_dt")
    @Expose
    private String etDt;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("reward_type")
    @Expose
    private String rewardType;
    @SerializedName("reward_desc")
    @Expose
    private String rewardDesc;
    @SerializedName("reward_discount")
    @Expose
    private String rewardDiscount;
    /**
     * Driver and User are filled from the top-level keys Driver and User, and the adapters show a
     * name from whichever one is present.
     */
    @SerializedName("Driver")
    @Expose
    private Driver driver;
    @SerializedName("User")
    @Expose
    private User user;
    /**
     * Read from the From key and mapped as a User.
     */
    @SerializedName("From")
    @Expose
    private User refDriver;

    public Referral() {
    }

    /**
     * Returns a User only when to_type is exactly "user" (case-sensitive) and To is a JSON object.
     * For example, to_type "driver", or a To that is null or a string, gives null.
     */
    public static User parseUser(JSONObject jsonObject) {
        try {
            // getString throws when to_type is missing, and that lands in the catch, which returns
            // null.
            if (!jsonObject.getString("to_type").equals("user")) {
                return null;
            }
            if (jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                JSONObject passenger = jsonObject.getJSONObject("To");
                // A new Gson is made on each call and maps the nested object's text, so fields
                // follow User's own mapping.
                Gson gson = new Gson();
                return gson.fromJson(passenger.toString(), User.class);
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like parseUser but for to_type "driver". For any one object, at most one of the two
     * returns non-null, because to_type cannot equal both.
     */
    public static Driver parseDriver(JSONObject jsonObject) {
        try {
            if (!jsonObject.getString("to_type").equals("driver")) {
                return null;
            }
            if (jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                JSONObject passenger = jsonObject.getJSONObject("To");
                Gson gson = new Gson();
                return gson.fromJson(passenger.toString(), Driver.class);
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches any exception, including malformed JSON, logs it and returns null. Gson also returns
     * null for a null input.
     */
    public static Referral parseReferral(String referralString) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(referralString, Referral.class);
        } catch (Exception e) {
            Log.e("Referral", "parseReferral: " + e.getMessage(), e);
            return null;
        }
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStDt() {
        return stDt;
    }

    public void setStDt(String stDt) {
        this.stDt = stDt;
    }

    public String getEtDt() {
        return etDt;
    }

    public void setEtDt(String etDt) {
        this.etDt = etDt;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getRefDriver() {
        return refDriver;
    }

    public void setRefDriver(User refDriver) {
        this.refDriver = refDriver;
    }

    public String getRewardType() {
        // An empty string replaces a missing reward type, so the adapters can call
        // equalsIgnoreCase on the result directly.
        return rewardType == null ? "" : rewardType;
    }

    public String getRewardDiscount() {
        return rewardDiscount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }
}

/*
 * Driver record filled from backend JSON, with every field kept as a string. Most getters return
 * the raw values. The flag getters replace a null or empty value with "0", the name getter can
 * shorten long names, and getDcCateg splits the category list.
 */
package com.velratra.taxizoneclients.model;

import com.velratra.taxizoneclients.utils.Utils;

/**
 * A driver as the backend sends it (nearby lists, trips, favourites, referrals).
 */
public class Driver extends BaseModel {
    private String driver_id;
    private String api_key;
    private String d_name;
    private String d_phone;
    private String c_code;
    private String d_lat;
    private String d_lng;
    private String d_degree;
    private String d_rating;
    private String d_rating_count;
    private String d_profile_image_path;
    private String d_device_token;
    private String d_device_type;
    private String city_id;
    private String category_id;
    private String cat_name;
    private String dc_categ;
    private String fire_id;
    private String is_evn;
    private String is_new;
    private String is_rew;
    private String is_subscribed;
    private String tp_trip;

    /**
     * Turns absent flags into "0", so callers can compare against "0" and "1" without null checks.
     */
    private static String orZero(String value) {
        return Utils.isNullOrEmpty(value) ? "0" : value;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriverId() {
        return driver_id;
    }

    public String getApiKey() {
        return api_key;
    }

    /** The short form (isFullName false) keeps at most 25 characters. */
    public String getD_name(boolean isFullName) {
        if (Utils.isNullOrEmpty(d_name)) return "";
        // Names of up to 25 characters are kept whole; a 30-character name becomes its first 24
        // characters plus ".", 25 characters in all.
        return isFullName || d_name.length() <= 25 ? d_name : d_name.substring(0, 24) + ".";
    }

    public String getD_phone() {
        return d_phone;
    }

    public String getC_code() {
        return c_code;
    }

    public String getD_lat() {
        return d_lat;
    }

    public String getD_lng() {
        return d_lng;
    }

    public String getD_degree() {
        return d_degree;
    }

    public String getD_rating() {
        return d_rating;
    }

    public String getD_rating_count() {
        return d_rating_count;
    }

    public String getD_profile_image_path() {
        return d_profile_image_path;
    }

    public String getD_device_token() {
        return d_device_token;
    }

    public String getD_device_type() {
        return d_device_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCatName() {
        return cat_name;
    }

    /** The further categories the driver serves, from the comma-separated dc_categ; null if none. */
    public String[] getDcCateg() {
        // For example, "3,7" gives ["3", "7"]; split keeps any spaces around the commas.
        return Utils.isNullOrEmpty(dc_categ) ? null : dc_categ.split(",");
    }

    public String getFire_id() {
        return fire_id;
    }

    public String is_evn() {
        // Returns the raw text or "0", while isEvn below is true only for exactly "1"; a value
        // such as "2" is returned here but counts as false there.
        return orZero(is_evn);
    }

    public boolean isEvn() {
        return "1".equals(is_evn);
    }

    public String getIsNew() {
        return orZero(is_new);
    }

    public String getIs_reward() {
        return orZero(is_rew);
    }

    public String getIsSubscribed() {
        return orZero(is_subscribed);
    }

    public String getTpTrip() {
        return orZero(tp_trip);
    }
}

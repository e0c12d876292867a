/*
 * Wraps one private SharedPreferences file with a getter and setter per key. Every setter writes
 * through apply(), so a new value is visible to reads at once while the disk write happens in the
 * background. String getters return null for unset keys, except language, theme and trip status,
 * which have defaults. Feature flags share a key prefix so they can be cleared together without
 * touching other settings.
 */
package com.velratra.taxizoneclients.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.velratra.taxizoneclients.service.Constants;

/**
 * The app's own settings and cached server data, in one SharedPreferences file.
 */
public class Pref {
    /**
     * setFeatureEnabled("x", true) stores the key "feature_x"; clearAppFeatures removes every key
     * with this prefix.
     */
    private static final String FEATURE = "feature_";
    private final SharedPreferences sp;

    public Pref(Context context) {
        sp = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns a raw editor for grouped changes; nothing is saved until the caller calls apply or
     * commit on it.
     */
    public SharedPreferences.Editor edit() {
        return sp.edit();
    }

    /**
     * Gives null when the key is unset; as with any SharedPreferences string read, a key stored
     * with a non-string type throws ClassCastException.
     */
    private String get(String key) {
        return sp.getString(key, null);
    }

    private void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getSelectedLanguage(String defaultLang) {
        return sp.getString(Constants.Keys.APP_LANGUAGE, defaultLang);
    }

    public void setSelectedLanguage(String language) {
        put(Constants.Keys.APP_LANGUAGE, language);
    }

    public String getTheme() {
        return sp.getString("theme", "light");
    }

    public void setTheme(String theme) {
        put("theme", theme);
    }

    public boolean isFeatureEnabled(String feature) {
        return sp.getBoolean(FEATURE + feature, false);
    }

    public void setFeatureEnabled(String feature, boolean enabled) {
        sp.edit().putBoolean(FEATURE + feature, enabled).apply();
    }

    /**
     * Keys come from a getAll() snapshot and are all removed in one editor with a single apply;
     * keys without the prefix are kept.
     */
    public void clearAppFeatures() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (key.startsWith(FEATURE)) editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Defaults to true until set; "first_time" and "first_launch" are separate keys and change
     * independently.
     */
    public boolean isFirstTime() {
        return sp.getBoolean("first_time", true);
    }

    public void setIsFirstTime(boolean firstTime) {
        sp.edit().putBoolean("first_time", firstTime).apply();
    }

    public boolean isFirstLaunch() {
        return sp.getBoolean("first_launch", true);
    }

    public void setIsFirstLaunch(boolean firstLaunch) {
        sp.edit().putBoolean("first_launch", firstLaunch).apply();
    }

    public String getLocalizeData() {
        return get("localize_data");
    }

    public void setLocalizeData(String data) {
        put("localize_data", data);
    }

    public String getLocalizeLang() {
        return get("localize_lang");
    }

    public void setLocalizeLang(String data) {
        put("localize_lang", data);
    }

    public String getLatestVersionLD() {
        return get("latest_version_ld");
    }

    public void setLatestVersionLD(String version) {
        put("latest_version_ld", version);
    }

    public String getConstantResponse() {
        return get("constant_response");
    }

    public void setConstantResponse(String data) {
        put("constant_response", data);
    }

    public String getSettingsResponse() {
        return get("settings_response");
    }

    public void setSettingsResponse(String data) {
        put("settings_response", data);
    }

    public String getCitiesResponse() {
        return get("cities_response");
    }

    public void setCitiesResponse(String data) {
        put("cities_response", data);
    }

    public String getCatagoryResponce() {
        return get("category_response");
    }

    public void setCatagoryResponce(String data) {
        put("category_response", data);
    }

    public String getFavDriversResponse() {
        return get("fav_drivers_response");
    }

    public void setFavDriversResponse(String data) {
        put("fav_drivers_response", data);
    }

    public String getDriverListNotificationSent() {
        return get("driver_list_notification_sent");
    }

    public void setDriverListNotificationSent(String data) {
        put("driver_list_notification_sent", data);
    }

    public int getRadiusIndex() {
        // -1 when never set, which is outside any list's index range.
        return sp.getInt("radius_index", -1);
    }

    public void setRadiusIndex(int index) {
        sp.edit().putInt("radius_index", index).apply();
    }

    public String getRadiusJson() {
        return get("radius_json");
    }

    public void setRadiusJson(String radiusJson) {
        put("radius_json", radiusJson);
    }

    public long getOtpStartTime() {
        // Reads 0 when never set.
        return sp.getLong("otp_start_time", 0);
    }

    public void setOtpStartTime(long time) {
        sp.edit().putLong("otp_start_time", time).apply();
    }

    public long getOtpPageStartTime() {
        return sp.getLong("otp_page_start_time", 0);
    }

    public void setOtpPageStartTime(long time) {
        sp.edit().putLong("otp_page_start_time", time).apply();
    }

    public String getTripResponce() {
        return get("trip_response");
    }

    public void setTripResponce(String data) {
        put("trip_response", data);
    }

    /**
     * getTripid and getTripId read the same "trip_id" key.
     */
    public String getTripid() {
        return get("trip_id");
    }

    public String getTripId() {
        return getTripid();
    }

    public void setTripId(String tripId) {
        put("trip_id", tripId);
    }

    public String getTripStatus() {
        // Defaults to an empty string rather than null, so callers can compare it without a null
        // check.
        return sp.getString("trip_status", "");
    }

    public void setTripStatus(String status) {
        put("trip_status", status);
    }

    public boolean getTripRunningStatus() {
        return sp.getBoolean("trip_running_status", false);
    }

    public void setTripRunningStatus(boolean running) {
        sp.edit().putBoolean("trip_running_status", running).apply();
    }

    /** An empty id (as set when a trip is cleared) reads as no delivery. */
    public String getDELIVERY_ID() {
        String id = get("delivery_id");
        return id == null || id.isEmpty() ? null : id;
    }

    public void setDELIVERY_ID(String deliveryId) {
        put("delivery_id", deliveryId);
    }

    public void setDeliveryList(String data) {
        put("delivery_list", data);
    }

    public void setLogData(String data) {
        put("log_data", data);
    }

    public void setEstimatedDetails(String data) {
        put("estimated_details", data);
    }

    public String getUserFCM() {
        return get("user_fcm");
    }

    public void setUserFCM(String token) {
        put("user_fcm", token);
    }
}

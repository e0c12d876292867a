/*
 * Serializable value holding a legal entry's title, icon url path and url, with static parsers
 * that map JSON onto it through Gson. The JSONObject form is converted to text and passed to the
 * string form.
 */
package com.velratra.taxizoneclients.modules.legalModule;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class LegalOption implements Serializable {

    private static final String TAG = "LegalOption";
    private String title;
    private String iconUrlPath;
    private String url;

    public LegalOption(String title) {
        this.title = title;
    }

    public LegalOption(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static LegalOption parseLegalOption(JSONObject jsonObject) {
        // A null object returns null without reaching Gson.
        if (jsonObject == null) {
            return null;
        }
        return parseLegalOption(jsonObject.toString());
    }

    /**
     * Gson matches JSON keys to the field names title, iconUrlPath and url, and absent keys stay
     * null. Null input returns null. Malformed JSON also returns null, after being logged.
     */
    public static LegalOption parseLegalOption(String jsonString) {
        if (jsonString == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, LegalOption.class);
        } catch (Exception e) {
            Log.e(TAG, "parseLegalOption: " + e.getMessage(), e);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

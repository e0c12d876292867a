package com.velratra.taxizoneclients.utils;

import com.velratra.taxizoneclients.app.Controller;

import org.json.JSONObject;

/**
 * Texts from the backend's localisation table ({key: text}), cached by Controller.
 */
public class Localizer {
    public static JSONObject localizeJson;

    /**
     * Returns the text for key, or the key itself when there is no text for it. The cache is
     * loaded from the stored data on first use.
     */
    public static String getLocalizerString(String key) {
        if (localizeJson == null && Controller.getInstance() != null) {
            Controller.getInstance().setLocalizeData();
        }
        if (localizeJson == null || key == null) return key;
        return localizeJson.optString(key, key);
    }
}

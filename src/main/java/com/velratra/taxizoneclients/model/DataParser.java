package com.velratra.taxizoneclients.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DataParser {

    /**
     * The top-level keys of a JSON object, each with its value as org.json gives it (JSONObject,
     * JSONArray, String, ...). Invalid JSON gives an empty map.
     */
    public static Map<String, Object> parseResponseObject(String data) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            Log.d("DataParser", "parseResponseObject: " + e.getMessage());
        }
        return map;
    }
}

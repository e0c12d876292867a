/*
 * Static helpers that turn JSON text into model objects with Gson, either from a bare array or
 * from an envelope whose payload sits under a "response" key. The envelope methods unwrap that
 * key, re-serialize the payload and hand it to parseModelList or parseModel. Errors inside the
 * list and envelope methods are logged at debug level and become an empty list or null; parseModel
 * itself catches nothing.
 */
package com.velratra.taxizoneclients.model;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseModel implements Serializable {
    private static final String TAG = BaseModel.class.getSimpleName();

    public static <T> List<T> parseModelList(String data, Class<T> classType) {
        List<T> objList = new ArrayList<>();
        // Null input gives an empty list, not null.
        if (data != null) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                // One bad element ends the loop through the catch, so the list keeps only items
                // parsed before it; an element that is not an object also ends parsing here.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    T obj = parseModel(jsonObject.toString(), classType);
                    // Null results from Gson are skipped rather than added.
                    if (obj != null) {
                        objList.add(obj);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "parseModelList: " + e.getLocalizedMessage());
            }
        }
        return objList;
    }

    public static <T> T parseModel(String data, Class<T> classType) {
        if (data != null) {
            // Malformed JSON or a type mismatch throws from Gson straight to the caller.
            return new Gson().fromJson(data, classType);
        }
        return null;
    }

    public static <T> List<T> parseResponseModelList(String data, Class<T> classType) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A "response" that is an object, a string or null gives an empty list, the same
                // as a missing key or bad JSON.
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONArray) {

                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    return parseModelList(jsonArray.toString(), classType);
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModelList: " + e.getLocalizedMessage());
            }
        }
        return new ArrayList<>();
    }

    public static <T> T parseResponseModel(String data, Class<T> classType) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                    JSONObject responseData = jsonObject.getJSONObject("response");
                    return parseModel(responseData.toString(), classType);
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    public static <T> T parseResponseModelForSingleItem(String data, Class<T> classType) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Accepts either shape: an object is parsed directly; for an array only the first
                // parsed element is returned, so [{a},{b}] yields the model for {a}, and an empty
                // array yields null.
                if (jsonObject.has("response")) {
                    if (jsonObject.get("response") instanceof JSONObject) {
                        JSONObject responseData = jsonObject.getJSONObject("response");
                        return parseModel(responseData.toString(), classType);
                    } else if (jsonObject.get("response") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("response");
                        List<T> responseData = parseModelList(jsonArray.toString(), classType);
                        if (responseData.size() > 0) return responseData.get(0);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }
}

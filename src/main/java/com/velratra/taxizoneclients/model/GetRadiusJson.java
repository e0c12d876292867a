/*
 * Parses a JSON object keyed by weekday abbreviations, each holding an array of {time, radius}
 * entries, into per-day lists of GetRadius. getRadiusCurrentTime then returns the first slot of
 * the date's weekday that contains its clock time. parseJsonFile must run first; for null or "[]"
 * input the map stays empty and every lookup returns null. A JSONException is only printed,
 * leaving only the days parsed before it.
 */
package com.velratra.taxizoneclients.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRadiusJson {
    /**
     * Position matches Calendar.DAY_OF_WEEK minus one, with "Sun" at index 0.
     */
    private final String[] weeksDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private final String jsonRadius;

    private final HashMap<String, List<GetRadius>> stringListHashMap = new HashMap<>();

    public GetRadiusJson(String jsonRadius) {
        this.jsonRadius = jsonRadius;
    }

    public void parseJsonFile() {
        try {
            if (jsonRadius == null || jsonRadius.equals("[]")) {
                return;
            }
            JSONObject object = new JSONObject(jsonRadius);
            for (String weeksDay : weeksDays) {
                if (object.has(weeksDay))
                    stringListHashMap.put(weeksDay, getJsonArray(object, weeksDay));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<GetRadius> getJsonArray(JSONObject object, String key) throws JSONException {
        List<GetRadius> bean = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray(key);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            GetRadius getRadius = new GetRadius();
            // setTime parses the slot immediately. An empty or missing "time" leaves start and end
            // null, so that slot never matches.
            getRadius.setTime(jsonObject.optString("time"));
            getRadius.setRadius(jsonObject.optString("radius"));
            getRadius.setDay(key);

            bean.add(getRadius);
        }
        return bean;
    }


    public GetRadius getRadiusCurrentTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayofweek = c.get(Calendar.DAY_OF_WEEK);

        // For example, a Sunday gives DAY_OF_WEEK 1, index 0, and the key "Sun".
        String s = weeksDays[dayofweek - 1];

        return findMatchPrice(stringListHashMap.get(s), c);
    }

    /**
     * Slots are tried in array order, and the first containing slot is returned even if a later
     * one also matches.
     */
    private GetRadius findMatchPrice(List<GetRadius> get_price_data, Calendar c) {
        if (get_price_data != null)
            for (GetRadius getPriceBeanClass : get_price_data) {
                if (getPriceBeanClass.isbetween(c.getTime())) {
                    return getPriceBeanClass;
                }
            }
        return null;
    }
}

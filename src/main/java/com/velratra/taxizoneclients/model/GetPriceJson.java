/*
 * Parses a JSON object whose keys are weekday abbreviations, each holding an array of {time, perc}
 * entries, into per-day lists of GetPriceBeanClass. It then finds the entry whose time slot covers
 * a given date. Call parseJsonFile before getPrice; until then, or when the input is null or "[]",
 * the map is empty and getPrice returns null. If parsing throws, the map keeps only the days
 * stored before the error.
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

public class GetPriceJson {
    /**
     * The index order follows Calendar.DAY_OF_WEEK minus one: SUNDAY is 1, so index 0 is "Sun".
     */
    private final String[] weeksDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private final String jsonSpecial;

    private final HashMap<String, List<GetPriceBeanClass>> stringListHashMap = new HashMap<>();

    public GetPriceJson(String jsonSpecial) {
        this.jsonSpecial = jsonSpecial;
    }

    public void parseJsonFile() {
        try {
            // "[]" is an empty JSON array, which the JSONObject constructor would reject, so it is
            // treated as no data.
            if (jsonSpecial == null || jsonSpecial.equals("[]")) {
                return;
            }
            JSONObject object = new JSONObject(jsonSpecial);
            for (String weeksDay : weeksDays) {
                // A day absent from the object gets no map entry, so getPrice for that day finds
                // no list and returns null.
                if (object.has(weeksDay))
                    stringListHashMap.put(weeksDay, getJsonArray(object, weeksDay));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<GetPriceBeanClass> getJsonArray(JSONObject object, String key) throws JSONException {
        List<GetPriceBeanClass> bean = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray(key);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            GetPriceBeanClass getPriceBeanClass = new GetPriceBeanClass();
            getPriceBeanClass.setTime(jsonObject.optString("time"));
            // The "perc" value is stored through setPrice_per_km. optString turns a missing key
            // into "" instead of throwing.
            getPriceBeanClass.setPrice_per_km(jsonObject.optString("perc"));
            getPriceBeanClass.setDay(key);
            bean.add(getPriceBeanClass);
        }
        return bean;
    }


public GetPriceBeanClass getPrice(Date date) {
    Calendar c = Calendar.getInstance();

    c.setTime(date);

    int dayofweek = c.get(Calendar.DAY_OF_WEEK);

    // For example, a Wednesday gives DAY_OF_WEEK 4, index 3, and the key "Wed".
    String s = weeksDays[dayofweek - 1];

    return findMatchPrice(stringListHashMap.get(s), c);
}

    /**
     * Returns the first entry in array order whose slot contains the time, so an earlier
     * overlapping slot wins.
     */
    private GetPriceBeanClass findMatchPrice(List<GetPriceBeanClass> get_price_data, Calendar c) {
        if (get_price_data != null)
            for (GetPriceBeanClass getPriceBeanClass : get_price_data) {
                if (getPriceBeanClass.isbetween(c.getTime())) {
                    return getPriceBeanClass;
                }
            }
        return null;
    }
}

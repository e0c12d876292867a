/*
 * Wraps a parsed response whose "response" array becomes a list of CategoryActor, and hands out
 * views of it. Every getter returns a non-null list. The delivery filters copy only categories
 * whose is_delivery reads "1", while the rental and outstation methods return the whole list
 * unfiltered. Static variants apply the same rules to a list passed in.
 */
package com.velratra.taxizoneclients.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryResponse extends BaseResponse {

    @SerializedName("response")
    private List<CategoryActor> catagories;

    /**
     * When present, the stored list itself is returned, so changes the caller makes affect this
     * response. A fresh empty list is returned only when none was parsed.
     */
    public List<CategoryActor> getCatagories() {
        if (catagories == null) return new ArrayList<>();
        return catagories;
    }

    public List<CategoryActor> getDeliveryCatagories() {
        if (catagories == null) return new ArrayList<>();
        List<CategoryActor> catagories = new ArrayList<>();
        for (CategoryActor catagory : this.catagories) {
            if (catagory.getIs_delivery() != null && catagory.getIs_delivery().equalsIgnoreCase("1"))
                catagories.add(catagory);
        }
        return catagories;
    }

    public List<CategoryActor> getRentalCatagories() {
        if (catagories == null) return new ArrayList<>();

        return catagories;
    }

    public List<CategoryActor> getOutstationCatagories() {
        if (catagories == null) return new ArrayList<>();

        return catagories;
    }

    public static List<CategoryActor> getDeliveryCatagories(List<CategoryActor> cat) {
        if (cat == null) return new ArrayList<>();
        List<CategoryActor> catagories = new ArrayList<>();
        for (CategoryActor catagory : cat) {
            if (catagory.getIs_delivery() != null && catagory.getIs_delivery().equalsIgnoreCase("1"))
                catagories.add(catagory);
        }
        return catagories;
    }

    public static List<CategoryActor> getRentalCatagories(List<CategoryActor> cat) {
        if (cat == null) return new ArrayList<>();

        return cat;
    }

    public static List<CategoryActor> getOutstationCatagories(List<CategoryActor> cat) {
        if (cat == null) return new ArrayList<>();

        return cat;
    }
}

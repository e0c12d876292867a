/*
 * Represents one rental package offered in a city, with its name, distance, hours, description and
 * the vehicle categories that serve it, as Gson fills it from the response. Its getters replace
 * missing values with defaults so the values can be shown or parsed directly.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.model;

import com.velratra.taxizoneclients.model.CategoryActor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageCat implements Serializable {
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("name")
    private String name;
    @SerializedName("distance")
    private String distance;
    @SerializedName("hours")
    private String hours;
    @SerializedName("pkg_desc")
    private String pkgDesc;
    @SerializedName("Category")
    private List<CategoryActor> categories;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("null"))
            return name;
        else return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgDesc() {
        if (pkgDesc != null && !pkgDesc.isEmpty() && !pkgDesc.equalsIgnoreCase("null"))
            return pkgDesc;
        else return "";
    }

    public void setPkgDesc(String pkgDesc) {
        this.pkgDesc = pkgDesc;
    }

    /**
     * Text fields fall back to "" but distance and hours fall back to "0", so parsing them yields
     * 0 instead of failing; null, "" and "Null" all return "0".
     */
    public String getDistance() {
        if (distance != null && !distance.isEmpty() && !distance.equalsIgnoreCase("null"))
            return distance;
        else return "0";
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHours() {
        if (hours != null && !hours.isEmpty() && !hours.equalsIgnoreCase("null"))
            return hours;
        else return "0";
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public List<CategoryActor> getCategories() {
        // The empty list is stored in the field, so items a caller adds to the returned list stay
        // with this object and later calls return that same list.
        if (categories == null) categories = new ArrayList<>();
        return categories;
    }

    public void setCategories(List<CategoryActor> categories) {
        this.categories = categories;
    }
}

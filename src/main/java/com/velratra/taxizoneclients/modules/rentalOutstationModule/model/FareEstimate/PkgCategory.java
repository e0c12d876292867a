/*
 * Describes one rental package fare for a city and vehicle category, filled by Gson from
 * snake_case JSON keys and kept entirely as strings. Only the name getter cleans its value; every
 * other getter returns the field as stored, null included when the key was missing. Nothing
 * computes a fare here, so any arithmetic on price or the extra charges has to parse these strings
 * first.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.model.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PkgCategory implements Serializable {

    @SerializedName("pkg_cat_id")
    @Expose
    private String pkgCatId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("extra_km_fare")
    @Expose
    private String extraKmFare;
    @SerializedName("extra_hrs_fare")
    @Expose
    private String extraHrsFare;
    @SerializedName("extra_min_fare")
    @Expose
    private String extraMinFare;
    @SerializedName("night_charges")
    @Expose
    private String nightCharges;
    @SerializedName("booking_max_hrs_limit")
    @Expose
    private String bookingMaxHrsLimit;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Normalises the name so callers never get null: null, an empty string or the literal text
     * "null" in any letter case all become "". For example a server value of "NULL" returns "",
     * while "4hr 40km" comes back unchanged.
     */
    public String getName() {
        if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("null"))
            return name;
        else return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgCatId() {
        return pkgCatId;
    }

    public void setPkgCatId(String pkgCatId) {
        this.pkgCatId = pkgCatId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Unlike getName, no fallback is applied, so a missing price comes back as null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
    }

    public String getExtraHrsFare() {
        return extraHrsFare;
    }

    public void setExtraHrsFare(String extraHrsFare) {
        this.extraHrsFare = extraHrsFare;
    }

    public String getExtraMinFare() {
        return extraMinFare;
    }

    public void setExtraMinFare(String extraMinFare) {
        this.extraMinFare = extraMinFare;
    }

    public String getNightCharges() {
        return nightCharges;
    }

    public void setNightCharges(String nightCharges) {
        this.nightCharges = nightCharges;
    }

    /**
     * Kept as text like the rest; a numeric limit must be parsed by the caller.
     */
    public String getBookingMaxHrsLimit() {
        return bookingMaxHrsLimit;
    }

    public void setBookingMaxHrsLimit(String bookingMaxHrsLimit) {
        this.bookingMaxHrsLimit = bookingMaxHrsLimit;
    }

}

/*
 * Holds one outstation fare row for a city and vehicle category as Gson reads it from JSON, with
 * each field bound to its snake_case key by @SerializedName. Every value, fares included, stays a
 * String, so converting to a number and handling null or malformed text fall to whoever calls the
 * getters. Getters and setters pass values through unchanged and apply no defaults, unlike the
 * package models beside it. @Expose marks each field for Gson builders set to skip unannotated
 * fields, and Serializable lets the object go through Java serialization.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.model.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutstationCategory implements Serializable {

    @SerializedName("os_cat_id")
    @Expose
    private String osCatId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * A fare such as "250" arrives as text; callers must convert it, for example with
     * Double.parseDouble, and expect a NumberFormatException on non-numeric input.
     */
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    @SerializedName("base_include")
    @Expose
    private String baseInclude;
    @SerializedName("base_time")
    @Expose
    private String baseTime;
    @SerializedName("extra_km_fare")
    @Expose
    private String extraKmFare;
    @SerializedName("extra_day_fare")
    @Expose
    private String extraDayFare;
    @SerializedName("extra_hrs_fare")
    @Expose
    private String extraHrsFare;
    @SerializedName("extra_min_fare")
    @Expose
    private String extraMinFare;
    @SerializedName("night_charges")
    @Expose
    private String nightCharges;
    @SerializedName("driver_fee_per_day")
    @Expose
    private String driverFeePerDay;
    /**
     * When this key is absent from the JSON the field stays null, and getRoundTripDiscount returns
     * null.
     */
    @SerializedName("round_trip_discount")
    @Expose
    private String roundTripDiscount;
    @SerializedName("driver_allowances")
    @Expose
    private String driverAllowances;

    public String getOsCatId() {
        return osCatId;
    }

    /**
     * Setters store whatever they are given, including null or empty strings, without any
     * validation.
     */
    public void setOsCatId(String osCatId) {
        this.osCatId = osCatId;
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
     * Returns the raw string, so an empty or "null" value from the server reaches the caller as it
     * is.
     */
    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getBaseInclude() {
        return baseInclude;
    }

    public void setBaseInclude(String baseInclude) {
        this.baseInclude = baseInclude;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(String baseTime) {
        this.baseTime = baseTime;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
    }

    public String getExtraDayFare() {
        return extraDayFare;
    }

    public void setExtraDayFare(String extraDayFare) {
        this.extraDayFare = extraDayFare;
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

    public String getDriverFeePerDay() {
        return driverFeePerDay;
    }

    public void setDriverFeePerDay(String driverFeePerDay) {
        this.driverFeePerDay = driverFeePerDay;
    }

    public String getRoundTripDiscount() {
        return roundTripDiscount;
    }

    public void setRoundTripDiscount(String roundTripDiscount) {
        this.roundTripDiscount = roundTripDiscount;
    }

    public String getDriverAllowances() {
        return driverAllowances;
    }

    public void setDriverAllowances(String driverAllowances) {
        this.driverAllowances = driverAllowances;
    }

}

/*
 * Holds the itemised extra charges found under an estimate's "extra_charges" key, each kept as a
 * String that Gson reads from a capitalised key. Two getters, getExtraServiceCharges and
 * getWaitCharges, turn a missing value (null, empty or the text "null") into "0". The others
 * return the raw field, which may be null.
 */
package com.velratra.taxizoneclients.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraChargesModel implements Serializable {
    @Expose
    @SerializedName("CTP")
    private String cTP;

    @Expose
    @SerializedName("ExtraServicesCharges")
    private String extraServiceCharges;

    @Expose
    @SerializedName("GovtTransportLevy")
    private String govtTransportLevy;

    @Expose
    @SerializedName("BookingFee")
    private String bookingFee;

    @Expose
    @SerializedName("TransFee")
    private String transFee;

    @Expose
    @SerializedName("AirportCharges")
    private String airportCharges;

    @Expose
    @SerializedName("WaitCharges")
    private String waitCharges;

    /**
     * getcTP/setcTP and getCTP/setCTP both access the one cTP field, so either pair reads or
     * changes the same value.
     */
    public String getcTP() {
        return cTP;
    }

    public void setcTP(String cTP) {
        this.cTP = cTP;
    }

    /**
     * Unlike getWaitCharges, this writes "0" back into the field when the value is missing.
     * Calling it therefore changes the object, and later serialization carries "0" instead of
     * null.
     */
    public String getExtraServiceCharges() {
        if (extraServiceCharges==null || extraServiceCharges.isEmpty() || extraServiceCharges.equalsIgnoreCase("null")) {
            this.extraServiceCharges = "0";
        }
        return extraServiceCharges;
    }

    public void setExtraServiceCharges(String extraServiceCharges) {
        this.extraServiceCharges = extraServiceCharges;
    }

    public String getCTP() {
        return cTP;
    }

    public void setCTP(String cTP) {
        this.cTP = cTP;
    }

    public String getGovtTransportLevy() {
        return govtTransportLevy;
    }

    public void setGovtTransportLevy(String govtTransportLevy) {
        this.govtTransportLevy = govtTransportLevy;
    }

    public String getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getAirportCharges() {
        return airportCharges;
    }

    public void setAirportCharges(String airportCharges) {
        this.airportCharges = airportCharges;
    }

    /**
     * Returns "0" for a missing value but leaves the field untouched.
     */
    public String getWaitCharges() {
        if (waitCharges == null || waitCharges.isEmpty() || waitCharges.equalsIgnoreCase("null")) {
            return "0";
        }
        return waitCharges;
    }

    public void setWaitCharges(String waitCharges) {
        this.waitCharges = waitCharges;
    }
}

/*
 * Holds a fare estimate read from JSON by Gson through the @SerializedName keys, with every amount
 * kept as a String. Besides the plain pay, base fare, tax and promo amounts, it keeps copies
 * without share discount and without promo. It also holds nested extra charges, package and
 * outstation categories and an ExcDt object. A few getters turn a missing value (null, empty, or
 * the text "null" in any case) into a default: "0" for promo and rider amounts, "1" for the
 * currency multiplier, "" for rCurr and null for the promo code.
 */
package com.velratra.taxizoneclients.model;

import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.FareEstimate.OutstationCategory;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.FareEstimate.PkgCategory;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EstimateFareModel implements Serializable {

    /**
     * Tax on the fare; the matching figure from "tax_amt_without_share_discount" is held
     * separately in taxAmountWithoutShareDiscount.
     */
    @SerializedName("tax_amt")
    @Expose
    private String taxAmt;

    @SerializedName("referral_discount")
    @Expose
    private String referralDiscount;

    @Expose
    @SerializedName("toll_charges")
    private String tollCharges;

    @Expose
    @SerializedName("city_dist_unit")
    private String cityDistUnit;

    @Expose
    @SerializedName("trip_total_time")
    private String tripTotalTime;

    @Expose
    @SerializedName("trip_distance")
    private String tripDistance;

    @Expose
    @SerializedName("trip_currency")
    private String tripCurrency;

    @Expose
    @SerializedName("trip_promo_amt")
    private String tripPromoAmt;

    /**
     * Paired with tripPromoAmt, but its getter applies no default, so it returns null when the key
     * is absent.
     */
    @Expose
    @SerializedName("trip_promo_amt_without_share_discount")
    private String tripPromoAmountWithoutShareDiscount;

    /**
     * Base fare and its share-discount counterpart come from separate keys; the model does no
     * arithmetic between them.
     */
    @Expose
    @SerializedName("trip_base_fare")
    private String tripBaseFare;

    @Expose
    @SerializedName("trip_base_fare_without_share_discount")
    private String tripBaseFareWithoutShareDiscount;


    @Expose
    @SerializedName("trip_pay_amount")
    private String tripPayAmount;

    @Expose
    @SerializedName("trip_pay_amount_without_share_discount")
    private String tripPayAmountWithoutShareDiscount;

    /**
     * The pay amount comes in four forms: with or without share discount, and with or without
     * promo. Each is read from its own key, and no getter fills in a default, so any of them may
     * be null.
     */
    @Expose
    @SerializedName("trip_pay_amount_without_promo")
    private String tripPayAmountWithoutPromo;

    @Expose
    @SerializedName("trip_pay_amount_without_share_discount_without_promo")
    private String tripPayAmountWithoutShareDiscountWithoutPromo;

    @Expose
    @SerializedName("tax_amt_without_share_discount")
    private String taxAmountWithoutShareDiscount;

    @Expose
    @SerializedName("trip_share_discount")
    private String tripShareDiscount;

    /**
     * Gson matches keys literally, so these commission fields are filled only from
     * "trip_driver_commision" and "trip_comp_commision" spelled exactly this way.
     */
    @Expose
    @SerializedName("trip_driver_commision")
    private String tripDriverCommission;

    @Expose
    @SerializedName("trip_comp_commision")
    private String tripCompCommission;


    @Expose
    @SerializedName("promo_code")
    private String promoCode;

    @Expose
    @SerializedName("promo_id")
    private String promoId;

    /**
     * These three values have defaulting getters: "0" for rider_amt, "" for r_curr and "1" for
     * curr_multiplier. A multiplier of "1" leaves any amount scaled by it unchanged.
     */
    @Expose
    @SerializedName("rider_amt")
    private String riderAmt;

    @Expose
    @SerializedName("r_curr")
    private String rCurr;

    @Expose
    @SerializedName("curr_multiplier")
    private String currMultiplier;

    @Expose
    @SerializedName("adjust_amt")
    private String adjustAmt;

    /**
     * Nested object under "extra_charges"; it stays null when the key is missing, so check for
     * null before reading its fee getters.
     */
    @Expose
    @SerializedName("extra_charges")
    private ExtraChargesModel extraChargesModel;

    @SerializedName("pkg_category")
    @Expose
    private PkgCategory pkgCategory;

    /**
     * Filled only from the key spelled "outstation_cateogry", because Gson matches keys literally.
     */
    @SerializedName("outstation_cateogry")
    @Expose
    private OutstationCategory outstationCategory;

    @SerializedName("exc_dt")
    @Expose
    private ExcDt excDt;

    public String getCityDistUnit() {
        return cityDistUnit;
    }

    public void setCityDistUnit(String cityDistUnit) {
        this.cityDistUnit = cityDistUnit;
    }

    public String getTripCurrency() {
        return tripCurrency;
    }

    public void setTripCurrency(String tripCurrency) {
        this.tripCurrency = tripCurrency;
    }


    public String getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public String getTripTotalTime() {
        return tripTotalTime;
    }

    public void setTripTotalTime(String tripTotalTime) {
        this.tripTotalTime = tripTotalTime;
    }

    /**
     * Gives callers a single "no promo" value. For example, null, "" and "NULL" all return null,
     * while "SAVE10" is returned unchanged.
     */
    public String getPromoCode() {
        if (promoCode == null || promoCode.isEmpty() || promoCode.equalsIgnoreCase("null")) {
           return null;
        }
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }


    public String getTripBaseFare() {
        return tripBaseFare;
    }

    public void setTripBaseFare(String tripBaseFare) {
        this.tripBaseFare = tripBaseFare;
    }


    public String getTripShareDiscount() {
        return tripShareDiscount;
    }

    public void setTripShareDiscount(String tripShareDiscount) {
        this.tripShareDiscount = tripShareDiscount;
    }


    public String getTripPayAmount() {
        return tripPayAmount;
    }

    public void setTripPayAmount(String tripPayAmount) {
        this.tripPayAmount = tripPayAmount;
    }

    public String getTripPayAmountWithoutPromo() {
        return tripPayAmountWithoutPromo;
    }

    public void setTripPayAmountWithoutPromo(String tripPayAmountWithoutPromo) {
        this.tripPayAmountWithoutPromo = tripPayAmountWithoutPromo;
    }

    public String getTripBaseFareWithoutShareDiscount() {
        return tripBaseFareWithoutShareDiscount;
    }

    public void setTripBaseFareWithoutShareDiscount(String tripBaseFareWithoutShareDiscount) {
        this.tripBaseFareWithoutShareDiscount = tripBaseFareWithoutShareDiscount;
    }

    public String getTripPayAmountWithoutShareDiscount() {
        return tripPayAmountWithoutShareDiscount;
    }

    public void setTripPayAmountWithoutShareDiscount(String tripPayAmountWithoutShareDiscount) {
        this.tripPayAmountWithoutShareDiscount = tripPayAmountWithoutShareDiscount;
    }

    public String getTripPayAmountWithoutShareDiscountWithoutPromo() {
        return tripPayAmountWithoutShareDiscountWithoutPromo;
    }

    public void setTripPayAmountWithoutShareDiscountWithoutPromo(String tripPayAmountWithoutShareDiscountWithoutPromo) {
        this.tripPayAmountWithoutShareDiscountWithoutPromo = tripPayAmountWithoutShareDiscountWithoutPromo;
    }

    public String getTripPromoAmountWithoutShareDiscount() {
        return tripPromoAmountWithoutShareDiscount;
    }

    public void setTripPromoAmountWithoutShareDiscount(String tripPromoAmountWithoutShareDiscount) {
        this.tripPromoAmountWithoutShareDiscount = tripPromoAmountWithoutShareDiscount;
    }

    public String getTaxAmountWithoutShareDiscount() {
        return taxAmountWithoutShareDiscount;
    }

    public void setTaxAmountWithoutShareDiscount(String taxAmountWithoutShareDiscount) {
        this.taxAmountWithoutShareDiscount = taxAmountWithoutShareDiscount;
    }

    public String getTripDriverCommission() {
        return tripDriverCommission;
    }

    public void setTripDriverCommission(String tripDriverCommission) {
        this.tripDriverCommission = tripDriverCommission;
    }

    public String getTripCompCommission() {
        return tripCompCommission;
    }

    public void setTripCompCommission(String tripCompCommission) {
        this.tripCompCommission = tripCompCommission;
    }

    /**
     * Uses the same missing-value test as getPromoCode but falls back to "0", so the result can be
     * parsed as a number. The stored field itself is left as it was.
     */
    public String getTripPromoAmt() {
        if (tripPromoAmt == null || tripPromoAmt.isEmpty() || tripPromoAmt.equalsIgnoreCase("null")) {
            return "0";
        }
        return tripPromoAmt;
    }

    public void setTripPromoAmt(String tripPromoAmt) {
        this.tripPromoAmt = tripPromoAmt;
    }

    /**
     * An empty string rather than null lets the currency be joined to text without printing
     * "null".
     */
    public String getrCurr() {
        if (rCurr == null || rCurr.isEmpty() || rCurr.equalsIgnoreCase("null")) {
            return "";
        }
        return rCurr;
    }

    public void setrCurr(String rCurr) {
        this.rCurr = rCurr;
    }

    /**
     * The fallback "0" can be parsed as a number. The raw field stays unchanged, and the setter
     * stores whatever it is given.
     */
    public String getRiderAmt() {
        if (riderAmt == null || riderAmt.isEmpty() || riderAmt.equalsIgnoreCase("null")) {
            //Default amount
            return "0";
        }
        return riderAmt;
    }

    public void setRiderAmt(String riderAmt) {
        this.riderAmt = riderAmt;
    }

    /**
     * Any missing multiplier reads as "1". For example, an absent "curr_multiplier" key makes this
     * return "1", not null.
     */
    public String getCurrMultiplier() {
        if (currMultiplier == null || currMultiplier.isEmpty() || currMultiplier.equalsIgnoreCase("null")) {
            //Default Multiplier
            return "1";
        }
        return currMultiplier;
    }

    public void setCurrMultiplier(String currMultiplier) {
        this.currMultiplier = currMultiplier;
    }


    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getAdjustAmt() {
        return adjustAmt;
    }

    public void setAdjustAmt(String adjustAmt) {
        this.adjustAmt = adjustAmt;
    }

    public ExtraChargesModel getExtraChargesModel() {
        return extraChargesModel;
    }

    public void setExtraChargesModel(ExtraChargesModel extraChargesModel) {
        this.extraChargesModel = extraChargesModel;
    }

    public String getReferralDiscount() {
        return referralDiscount;
    }

    public void setReferralDiscount(String referralDiscount) {
        this.referralDiscount = referralDiscount;
    }

    public String getTollCharges() {
        return tollCharges;
    }

    public void setTollCharges(String tollCharges) {
        this.tollCharges = tollCharges;
    }

    public PkgCategory getPkgCategory() {
        return pkgCategory;
    }

    public void setPkgCategory(PkgCategory pkgCategory) {
        this.pkgCategory = pkgCategory;
    }

    public OutstationCategory getOutstationCategory() {
        return outstationCategory;
    }

    public void setOutstationCategory(OutstationCategory outstationCategory) {
        this.outstationCategory = outstationCategory;
    }

    public ExcDt getExcDt() {
        return excDt;
    }

    public void setExcDt(ExcDt excDt) {
        this.excDt = excDt;
    }

    /**
     * Checks the raw promoCode field through Utils.isNullOrEmpty rather than calling getPromoCode.
     * A stored text "null" therefore counts as applied here unless that helper also treats it as
     * empty, even though getPromoCode returns null for it.
     */
    public boolean isPromoApplied() {
        return !Utils.isNullOrEmpty(promoCode);
    }
}

/*
 * Gson model of a payment method's card, filled by reflection and without setters. exp_month and
 * exp_year are kept as strings, so numeric JSON values arrive as text and callers must parse them
 * before comparing dates.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "card" of a Stripe payment method.
 */
public class Card implements Serializable {
    @SerializedName("brand") @Expose private String brand;
    @SerializedName("last4") @Expose private String last4;
    @SerializedName("exp_month") @Expose private String exp_month;
    @SerializedName("exp_year") @Expose private String exp_year;

    public String getBrand() { return brand; }
    public String getLast4() { return last4; }
    public String getExp_month() { return exp_month; }
    public String getExp_year() { return exp_year; }
}

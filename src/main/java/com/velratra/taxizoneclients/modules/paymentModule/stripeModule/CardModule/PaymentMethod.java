/*
 * Gson wrapper of the list reply. getData returns null when the reply has no data array, so
 * callers must check it before iterating.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stripe's list of a customer's payment methods.
 */
public class PaymentMethod {
    @SerializedName("data") @Expose private List<Data> data;

    public List<Data> getData() { return data; }
}

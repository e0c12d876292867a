package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Stripe payment method: its id (sent as pay_card) and card.
 */
public class Data implements Serializable {
    @SerializedName("id") @Expose private String id;
    @SerializedName("card") @Expose private Card card;

    public String getId() { return id; }
    public Card getCard() { return card; }
}

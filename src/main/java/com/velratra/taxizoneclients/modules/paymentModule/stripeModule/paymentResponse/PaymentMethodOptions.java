/*
 * Serializable wrapper holding one Card_ value, which Gson maps from the JSON key card.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodOptions implements Serializable {
    /**
     * Expose matters only when Gson is configured to skip unexposed fields.
     */
    @SerializedName("card")
    @Expose
    private Card_ card;

    public Card_ getCard() {
        return card;
    }

    public void setCard(Card_ card) {
        this.card = card;
    }

}

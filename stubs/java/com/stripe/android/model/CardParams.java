// Stand-in for Stripe Android CardParams: a card as typed, in the form fields the Stripe API takes.
package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

public final class CardParams {
    private final String number, cvc;
    private final int expMonth, expYear;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** {"card": {"number", "exp_month", "exp_year", "cvc"}}, as the SDK sends it. */
    public Map<String, Object> toParamMap() {
        Map<String, Object> card = new HashMap<>();
        card.put("number", number);
        card.put("exp_month", expMonth);
        card.put("exp_year", expYear);
        card.put("cvc", cvc);
        Map<String, Object> params = new HashMap<>();
        params.put("card", card);
        return params;
    }
}

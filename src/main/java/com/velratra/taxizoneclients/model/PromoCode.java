package com.velratra.taxizoneclients.model;

/**
 * A promo code the backend accepted for a trip; promo_value is the discount amount.
 */
public class PromoCode extends BaseModel {
    private String promo_id;
    private String promo_code;
    private float promo_value;

    public String getPromoId() {
        return promo_id;
    }

    public String getPromoCode() {
        return promo_code;
    }

    public float getPromo_value() {
        return promo_value;
    }

    /** The promo in {"response": {...}} or {"response": [{...}]}; null when there is none. */
    public static PromoCode parsePromoCode(String data) {
        return parseResponseModelForSingleItem(data, PromoCode.class);
    }
}

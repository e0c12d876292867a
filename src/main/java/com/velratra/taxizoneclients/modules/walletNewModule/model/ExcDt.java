package com.velratra.taxizoneclients.modules.walletNewModule.model;

import java.io.Serializable;

/**
 * Exchange details of an estimate or payment: the user's ("u_") and the trip city's currencies,
 * the rate between them and the amount in the rider's currency.
 */
public class ExcDt implements Serializable {
    private String u_pg_currency, u_currency, u_city_id, pg_currency, city_id, currency, exchange_rate, rider_amt;
}

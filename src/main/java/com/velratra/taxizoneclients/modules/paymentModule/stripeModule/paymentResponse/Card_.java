package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

/**
 * The card options of a payment; none of its fields is read.
 */
public class Card_ implements Serializable {
}

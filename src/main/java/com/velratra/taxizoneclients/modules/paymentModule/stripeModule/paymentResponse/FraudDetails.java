/*
 * Empty serializable type with no fields, so it carries no data.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

public class FraudDetails implements Serializable {
}

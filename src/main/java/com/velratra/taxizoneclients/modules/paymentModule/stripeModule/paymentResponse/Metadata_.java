/*
 * Empty serializable type, distinct from Metadata, that declares no fields.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

public class Metadata_ implements Serializable {
}

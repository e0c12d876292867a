/*
 * Empty serializable type declaring no fields or methods; instances hold no state.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

public class Metadata implements Serializable {
}

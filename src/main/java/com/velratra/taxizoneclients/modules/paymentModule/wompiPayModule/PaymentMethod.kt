/*
 * Pairs the card details in Extra with an installment count, a token and a type.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class PaymentMethod(
    val extra: Extra,
    val installments: Int,
    val token: String,
    val type: String
)

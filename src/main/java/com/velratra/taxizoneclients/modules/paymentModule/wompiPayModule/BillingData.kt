/*
 * Pairs a legal id with its id type, both required non-null strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class BillingData(
    val legal_id: String,
    val legal_id_type: String
)

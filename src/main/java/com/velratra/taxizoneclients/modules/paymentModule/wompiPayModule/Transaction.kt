/*
 * Captures one transaction's amount, currency, status, identifiers and redirect target as
 * read-only values.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

/**
 * payment_link_id, payment_source_id and shipping_address are typed Any, so they accept any
 * non-null value but must be cast before use.
 */
data class Transaction(
    val amount_in_cents: Int,
    val currency: String,
    val customer_email: String,
    val id: String,
    val payment_link_id: Any,
    val payment_method_type: String,
    val payment_source_id: Any,
    val redirect_url: String,
    val reference: String,
    val shipping_address: Any,
    val status: String
)

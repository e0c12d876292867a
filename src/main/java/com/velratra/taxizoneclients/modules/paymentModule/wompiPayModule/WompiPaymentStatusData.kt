/*
 * Holds one payment transaction's fields as they are read, with the amount as a whole number of
 * cents and every timestamp kept as a plain string.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class WompiPaymentStatusData(
    val amount_in_cents: Int,
    val billing_data: BillingData,
    val created_at: String,
    val currency: String,
    val customer_data: CustomerData,
    val customer_email: String,
    val finalized_at: String,
    val id: String,
    val payment_link_id: Any,
    val payment_method: PaymentMethod,
    val payment_method_type: String,
    val payment_source_id: Any,
    val redirect_url: String,
    val reference: String,
    val shipping_address: Any,
    val status: String,
    val status_message: Any
)

/**
 * Extension that returns status as is, as raw text with no mapping to fixed values.
 */
fun WompiPaymentStatusData.getStatus() = status

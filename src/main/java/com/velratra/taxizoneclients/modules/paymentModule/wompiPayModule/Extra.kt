/*
 * Groups a payment method's card data as read-only values, nesting ThreeDsAuth beside the
 * is_three_ds flag.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

/**
 * All properties are non-null, so every one must be supplied when building an instance.
 */
data class Extra(
    val bin: String,
    val brand: String,
    val card_holder: String,
    val card_type: String,
    val exp_month: String,
    val exp_year: String,
    val external_identifier: String,
    val is_three_ds: Boolean,
    val last_four: String,
    val name: String,
    val processor_response_code: String,
    val three_ds_auth: ThreeDsAuth,
    val unique_code: String
)

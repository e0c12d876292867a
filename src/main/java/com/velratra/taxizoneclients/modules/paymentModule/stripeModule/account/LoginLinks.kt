/*
 * Holds a list of string entries with a total count, a has_more flag and a url.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class LoginLinks(
    val data: List<String>,
    val has_more: Boolean,
    val `object`: String,
    val total_count: Int,
    val url: String
)

/*
 * Holds statement descriptor text; only the kana and kanji forms may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class Payments(
    val statement_descriptor: String,
    val statement_descriptor_kana: String?,
    val statement_descriptor_kanji: String?
)

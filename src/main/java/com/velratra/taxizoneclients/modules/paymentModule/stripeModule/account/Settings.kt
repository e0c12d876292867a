/*
 * Groups eight settings objects into one value. Every property is non-null, so each must be given
 * at construction, and data-class equality compares all eight.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class Settings(
    val bacs_debit_payments: BacsDebitPayments,
    val branding: Branding,
    val card_issuing: CardIssuing,
    val card_payments: CardPayments,
    val dashboard: Dashboard,
    val payments: Payments,
    val payouts: Payouts,
    val sepa_debit_payments: SepaDebitPayments
)

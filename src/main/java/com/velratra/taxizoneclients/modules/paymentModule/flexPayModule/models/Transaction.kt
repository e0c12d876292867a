/*
 * Holds one payment transaction record as plain string fields.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models

/**
 * Amounts stay strings; nothing here parses them.
 */
data class Transaction (
    val amount:String,
    val amountCustomer:String,
    val channel:String,
    val createdAt:String,
    val currency:String,
    val reference:String,
    val status:String
)

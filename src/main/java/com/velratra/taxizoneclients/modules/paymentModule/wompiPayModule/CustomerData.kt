/*
 * Holds a full name and a phone number, both stored as non-null strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class CustomerData(
    val full_name: String,
    val phone_number: String
)

/*
 * Wraps a single Transaction, reached only through its transaction property.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class Data(
    val transaction: Transaction
)

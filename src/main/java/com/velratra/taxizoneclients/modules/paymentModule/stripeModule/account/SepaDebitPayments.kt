/*
 * Declares an empty class with no fields, so its instances carry no data.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

class SepaDebitPayments

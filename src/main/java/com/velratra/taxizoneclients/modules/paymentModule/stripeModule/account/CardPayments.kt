package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

/**
 * A settings group of the account; none of its fields is read.
 */
class CardPayments

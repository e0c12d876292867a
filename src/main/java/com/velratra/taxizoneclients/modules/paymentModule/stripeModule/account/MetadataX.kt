/*
 * Declares a type with no members.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

/**
 * Being a plain class, two instances are equal only when they are the same object.
 */
class MetadataX

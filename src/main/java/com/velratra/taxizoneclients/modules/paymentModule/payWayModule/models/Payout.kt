/*
 * One payout entry: acc and amt, both as nullable strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import java.io.Serializable

data class Payout(
    val acc: String?,
    val amt: String?
) : Serializable

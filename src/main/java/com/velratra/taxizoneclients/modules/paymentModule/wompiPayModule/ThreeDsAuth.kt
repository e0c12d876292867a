/*
 * Adds one nesting level, so Extra.three_ds_auth.three_ds_auth reaches ThreeDsAuthX.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class ThreeDsAuth(
    val three_ds_auth: ThreeDsAuthX
)

/*
 * Purchase reply carrying a deeplink, store links, a QR string and a nested Status. Any of these
 * may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import java.io.Serializable

data class PurchaseResponse(
    val abapay_deeplink: String?,
    val app_store: String?,
    val description: String?,
    val play_store: String?,
    val qrString: String?,
    val status: Status?
) : Serializable

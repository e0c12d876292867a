/*
 * Keeps the otp string, empty at first, in a ViewModel so it outlives configuration changes.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.ViewModel

open class OtpViewModel : ViewModel(){

    var otp: String = ""

}

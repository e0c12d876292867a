/*
 * Opens the ProfileFragment's country-code dropdown shortly after its text is cleared, switching
 * to the main thread for the view call.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onCountryCodeTextCleared(fragment: ProfileFragment) = fragment.showCountryDropDownDelayed()

private suspend fun ProfileFragment.showCountryDropDownDelayed() {
    // Waits 100 ms on the caller's dispatcher before opening.
    delay(100)
    withContext(Dispatchers.Main) {
        spCountryCode.showDropDown()
    }
}

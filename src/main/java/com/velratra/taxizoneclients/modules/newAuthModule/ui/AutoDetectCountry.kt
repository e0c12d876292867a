/*
 * Resolves the country code shown by a ProfileFragment. Detection runs on the IO dispatcher, and
 * the result is then applied on the main thread.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.utils.UtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPhoneCodeInfo(fragment: ProfileFragment, user: User) = withContext(Dispatchers.IO) { fragment.autoDetectCountry(user) }

private suspend fun ProfileFragment.autoDetectCountry(user: User) {
    // Detected fallback, requested with "IN" as the argument; it stays null when the fragment has
    // no activity.
    var country: CountryCode? = activity?.let { UtilsKt.setAutoDetectedCountry(it, "IN") }
    withContext(Dispatchers.Main) {
        // A code already held by viewModel wins, then the user's iso_code looked up, then the
        // detected country; null if all three are absent.
        setSelectedCountryCode(viewModel.selectedCountryCode
            ?: user.iso_code
                ?.let { UtilsKt.getCountryCodeUsingIsoCode(it) }
            ?: country)
    }
}

/*
 * Holds the sign-up form input as plain mutable fields and exposes the country-code list as
 * LiveData, seeded from UtilsKt.countryCodes. Two lookups convert between country titles, as shown
 * in a picker, and the matching CountryCode objects.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velratra.taxizoneclients.model.CountryCode
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.utils.SingleLiveEvent
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt

open class AuthViewModel : ViewModel(){
    val genderArray = Utils.getGenderArray()

    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    var selectedGender: String? = null

    var countryCodeText: String? = null
    var phoneNumber: String? = null
    var password: String? = null
    var refId: String? = null
    var selectedCountryCode: CountryCode? = null

    var countryCodes: LiveData<MutableList<CountryCode>> = MutableLiveData(UtilsKt.countryCodes)

    val user: SingleLiveEvent<User> = SingleLiveEvent()

    /**
     * JvmName is needed because the properties already create JVM getters named getUser and
     * getCountryCodes; Java sees these functions as userEvent and countryCodesLiveData.
     */
    @JvmName("userEvent") fun getUser() = user
    @JvmName("countryCodesLiveData") fun getCountryCodes() = countryCodes




    /**
     * Returns the titles in list order; the !! throws NullPointerException if the LiveData value
     * is null.
     */
    fun getCountryCodesNames(): MutableList<String> {
        val arrayList: MutableList<String> = ArrayList()
        for (countryCode in countryCodes.value!!) {
            arrayList.add(countryCode.title)
        }
        return arrayList
    }

    /**
     * Compares titles ignoring case and returns the first match, so a later duplicate title is
     * never returned; returns null when nothing matches.
     */
    fun getCountryCodeFromName(item: String): CountryCode? {
        for (countryCode in countryCodes.value!!) {
            if (countryCode.title.equals(item, ignoreCase = true)) {
                return countryCode
            }
        }
        return null
    }
}

/*
 * Builds the three actions out of the password step. The OTP route goes through OtpFragmentArgs;
 * the forgot-password and complete-profile routes write their Bundle with bundleOf and wrap it
 * with the id in the private Action.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R

/**
 * Holds only the factory functions. The Bundle keys are the argument names of the destination.
 */
class LoginStep2FragmentDirections private constructor() {
    companion object {
        /**
         * Named mapping: countryCode to cCode, countryCodeStr to isoCode and loginWith to using.
         * isVerifying and user are not passed, so they keep their OtpFragmentArgs defaults.
         */
        fun actionLoginStep2FragmentToOtpFragment(
            countryCode: String? = null,
            countryCodeStr: String? = null,
            phone: String? = null,
            email: String? = null,
            from: String? = null,
            loginWith: String? = "phone",
            otp: String = "",
            validateResponse: String? = null,
            isTest: String = "0"
        ): NavDirections = Action(
            R.id.action_loginStep2Fragment_to_otpFragment, OtpFragmentArgs(
                cCode = countryCode, isoCode = countryCodeStr, phone = phone, email = email, from = from,
                using = loginWith, otp = otp, validateResponse = validateResponse, isTest = isTest
            ).toBundle()
        )

        /**
         * The auth type goes under "using", the key ForgotPasswordFragmentArgs reads. authType
         * "email", for example, gives an e-mail reset; a null authType stays null there rather
         * than falling back to "phone".
         */
        fun actionLoginStep2FragmentToForgotPasswordFragment(
            countryCode: String? = null,
            countryCodeStr: String? = null,
            phone: String? = null,
            email: String? = null,
            authType: String? = "phone"
        ): NavDirections = Action(
            R.id.action_loginStep2Fragment_to_forgotPasswordFragment, bundleOf(
                "c_code" to countryCode, "iso_code" to countryCodeStr, "phone" to phone, "email" to email,
                "using" to authType
            )
        )

        /**
         * Writes the same four contact keys as the route from the OTP screen to complete-profile.
         */
        fun actionLoginStep2FragmentToCompleteProfileFragment(
            countryCode: String? = null,
            countryCodeStr: String? = null,
            phone: String? = null,
            email: String? = null
        ): NavDirections = Action(
            R.id.action_loginStep2Fragment_to_completeProfileFragment, bundleOf(
                "c_code" to countryCode, "iso_code" to countryCodeStr, "phone" to phone, "email" to email
            )
        )
    }

    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }
}

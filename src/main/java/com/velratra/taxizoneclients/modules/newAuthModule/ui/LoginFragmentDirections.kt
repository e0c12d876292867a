/*
 * Builds the three actions out of the login screen as NavDirections. The OTP route goes through
 * OtpFragmentArgs; the password-step and complete-profile routes write their Bundle with bundleOf.
 * Each action wraps the destination id and its Bundle in the private Action.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R

/**
 * Holds only the factory functions. The Bundle keys are the argument names of the destination.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        /**
         * Named arguments map the login names onto OtpFragmentArgs: phoneCountryCode to cCode,
         * phoneCountryCodeStr to isoCode, otpFrom to from, loginWithPhoneOrEmail to using and
         * userResponse to validateResponse. Fields not named here, such as the names and user,
         * keep their OtpFragmentArgs defaults.
         */
        fun actionLoginFragmentToOtpFragment(
            phoneCountryCode: String? = null,
            phoneCountryCodeStr: String? = null,
            phoneNumber: String? = null,
            email: String? = null,
            otpFrom: String? = null,
            loginWithPhoneOrEmail: String? = "phone",
            otp: String = "",
            userResponse: String? = null,
            isTest: String = "0",
            isVerifying: Boolean = false
        ): NavDirections = Action(
            R.id.action_loginFragment_to_otpFragment, OtpFragmentArgs(
                cCode = phoneCountryCode, isoCode = phoneCountryCodeStr, phone = phoneNumber, email = email,
                from = otpFrom, using = loginWithPhoneOrEmail, otp = otp, validateResponse = userResponse,
                isTest = isTest, isVerifying = isVerifying
            ).toBundle()
        )

        /**
         * The keys "login_with", "phone", "email" and "validate_response" match what
         * LoginStep2FragmentArgs.fromBundle reads. The login mode is a non-null parameter
         * defaulting to "phone", so it always reaches that screen as a string.
         */
        fun actionLoginFragmentToLoginStep2Fragment(
            loginWithPhoneOrEmail: String = "phone",
            phoneCountryCode: String? = null,
            phoneCountryCodeStr: String? = null,
            phoneNumber: String? = null,
            email: String? = null,
            userResponse: String? = null
        ): NavDirections = Action(
            R.id.action_loginFragment_to_loginStep2Fragment, bundleOf(
                "login_with" to loginWithPhoneOrEmail, "c_code" to phoneCountryCode,
                "iso_code" to phoneCountryCodeStr, "phone" to phoneNumber, "email" to email,
                "validate_response" to userResponse
            )
        )

        /**
         * Only contact fields are written, so CompleteProfileFragmentArgs.fromBundle gives null
         * names and picture for this route.
         */
        fun actionLoginFragmentToCompleteProfileFragmentOTPDisabled(
            phoneCountryCode: String? = null,
            phoneCountryCodeStr: String? = null,
            phoneNumber: String? = null,
            email: String? = null
        ): NavDirections = Action(
            R.id.action_loginFragment_to_completeProfileFragmentOTPDisabled, bundleOf(
                "c_code" to phoneCountryCode, "iso_code" to phoneCountryCodeStr, "phone" to phoneNumber, "email" to email
            )
        )
    }

    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }
}

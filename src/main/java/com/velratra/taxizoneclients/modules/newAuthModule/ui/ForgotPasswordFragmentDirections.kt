/*
 * Builds the action from the forgot-password screen to the OTP screen. It packs the fourteen
 * arguments with OtpFragmentArgs.toBundle and wraps the result in a NavDirections.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.model.User

/**
 * Holds only the factory functions. The arguments are those of the OTP screen, in its order.
 */
class ForgotPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * The arguments reach OtpFragmentArgs by position, so their order must match its
         * constructor. Most are nullable Strings, so two swapped arguments would still compile.
         */
        fun actionForgotPasswordFragmentToOtpFragment(
            cCode: String? = null,
            isoCode: String? = null,
            phone: String? = null,
            email: String? = null,
            firstName: String? = null,
            lastName: String? = null,
            dateOfBirth: String? = null,
            from: String? = null,
            using: String? = "phone",
            otp: String = "",
            validateResponse: String? = null,
            isTest: String = "0",
            user: User? = null,
            isVerifying: Boolean = false
        ): NavDirections = Action(
            R.id.action_forgotPasswordFragment_to_otpFragment, OtpFragmentArgs(
                cCode, isoCode, phone, email, firstName, lastName, dateOfBirth, from, using, otp,
                validateResponse, isTest, user, isVerifying
            ).toBundle()
        )
    }

    /**
     * Minimal NavDirections: the action id and its prebuilt argument Bundle.
     */
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }
}

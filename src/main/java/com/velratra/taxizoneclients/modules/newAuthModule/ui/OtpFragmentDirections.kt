/*
 * Builds the two actions out of the OTP screen: to complete-profile with the contact fields, and
 * to reset-password with a User.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.model.User

/**
 * Holds only the factory functions. The Bundle keys are the argument names of the destination.
 */
class OtpFragmentDirections private constructor() {
    companion object {
        fun actionOtpFragmentToCompleteProfileFragment(
            cCode: String? = null,
            isoCode: String? = null,
            phone: String? = null,
            email: String? = null
        ): NavDirections = Action(
            R.id.action_otpFragment_to_completeProfileFragment,
            bundleOf("c_code" to cCode, "iso_code" to isoCode, "phone" to phone, "email" to email)
        )

        /**
         * ResetPasswordFragmentArgs reads this entry back with getSerializable, so the User must
         * travel as a Serializable.
         */
        fun actionOtpFragmentToResetPasswordFragment(user: User? = null): NavDirections =
            Action(R.id.action_otpFragment_to_resetPasswordFragment, bundleOf("user" to user))
    }

    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }
}

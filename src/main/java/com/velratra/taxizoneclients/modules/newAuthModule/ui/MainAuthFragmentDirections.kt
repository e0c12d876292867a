/*
 * Builds the navigation directions for the two actions that leave the main auth screen. Each
 * companion function takes its arguments, with defaults, and wraps them in a private data class
 * implementing NavDirections. That class returns the action's resource id and packs its fields
 * into a fresh Bundle under snake_case string keys. The destination reading these arguments must
 * use the same key strings, or it will find nothing under them.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R

class MainAuthFragmentDirections private constructor() {
    companion object {
        /**
         * With the defaults, a call with no arguments still yields a Bundle holding "login_with" =
         * "phone" and "is_verifying" = false.
         */
        fun actionMainAuthFragmentToLoginFragment(
            loginWith: String = "phone",
            isVerifying: Boolean = false
        ): NavDirections {
            return ActionMainAuthFragmentToLoginFragment(loginWith, isVerifying)
        }

        /**
         * All twelve values are nullable and only `using` defaults to a non-null value ("phone").
         * A null value still reaches the Bundle as a key mapped to null.
         */
        fun actionMainAuthFragmentToCompleteProfileFragment(
            cCode: String? = null,
            isoCode: String? = null,
            phone: String? = null,
            email: String? = null,
            firstName: String? = null,
            lastName: String? = null,
            dateOfBirth: String? = null,
            using: String? = "phone",
            uFbid: String? = null,
            uGoogleid: String? = null,
            uLinkedinid: String? = null,
            profilePicture: String? = null
        ): NavDirections {
            // The arguments are passed by position, so their order must match the constructor;
            // swapping two adjacent String? values would still compile.
            return ActionMainAuthFragmentToCompleteProfileFragment(
                cCode,
                isoCode,
                phone,
                email,
                firstName,
                lastName,
                dateOfBirth,
                using,
                uFbid,
                uGoogleid,
                uLinkedinid,
                profilePicture
            )
        }
    }

    /**
     * As a data class, two instances with equal fields compare equal and share a hashCode.
     */
    private data class ActionMainAuthFragmentToLoginFragment(
        val loginWith: String = "phone",
        val isVerifying: Boolean = false
    ) : NavDirections {
        /**
         * A new Bundle is built on every call, so changes made to a returned Bundle do not affect
         * later calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("login_with", this.loginWith)
            result.putBoolean("is_verifying", this.isVerifying)
            return result
        }

        override fun getActionId(): Int {
            return R.id.action_mainAuthFragment_to_loginFragment
        }
    }

    private data class ActionMainAuthFragmentToCompleteProfileFragment(
        val cCode: String? = null,
        val isoCode: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val dateOfBirth: String? = null,
        val using: String? = "phone",
        val uFbid: String? = null,
        val uGoogleid: String? = null,
        val uLinkedinid: String? = null,
        val profilePicture: String? = null
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Bundle.putString accepts a null value, so every key below is always present,
            // possibly mapped to null, rather than being left out.
            result.putString("c_code", this.cCode)
            result.putString("iso_code", this.isoCode)
            result.putString("phone", this.phone)
            result.putString("email", this.email)
            result.putString("first_name", this.firstName)
            result.putString("last_name", this.lastName)
            result.putString("date_of_birth", this.dateOfBirth)
            // Callers can pass null explicitly here to override the "phone" default.
            result.putString("using", this.using)
            result.putString("u_fbid", this.uFbid)
            result.putString("u_googleid", this.uGoogleid)
            result.putString("u_linkedinid", this.uLinkedinid)
            result.putString("profile_picture", this.profilePicture)
            return result
        }

        override fun getActionId(): Int {
            return R.id.action_mainAuthFragment_to_completeProfileFragment
        }
    }
}

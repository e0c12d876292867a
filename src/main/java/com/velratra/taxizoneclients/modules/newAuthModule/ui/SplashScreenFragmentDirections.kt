/*
 * Builds the single action from the splash screen to complete-profile, writing all twelve
 * arguments into a Bundle under snake_case keys.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.velratra.taxizoneclients.R

/**
 * Holds only the factory functions. The Bundle keys are the argument names of the destination.
 */
class SplashScreenFragmentDirections private constructor() {
    companion object {
        /**
         * CompleteProfileFragmentArgs.fromBundle reads "phone", "email", "first_name", "last_name"
         * and "profile_picture" from this Bundle, so renaming a key on either side makes that
         * field arrive as null. For example, firstName given here reaches the screen as firstName
         * only through the shared "first_name" key.
         */
        fun actionSplashScreenFragmentToCompleteProfileFragment(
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
        ): NavDirections = Action(
            R.id.action_SplashScreenFragment_to_completeProfileFragment, bundleOf(
                "c_code" to cCode, "iso_code" to isoCode, "phone" to phone, "email" to email,
                "first_name" to firstName, "last_name" to lastName, "date_of_birth" to dateOfBirth,
                "using" to using, "u_fbid" to uFbid, "u_googleid" to uGoogleid, "u_linkedinid" to uLinkedinid,
                "profile_picture" to profilePicture
            )
        )
    }

    /**
     * Same minimal NavDirections as the other Directions classes: the id plus a prebuilt Bundle.
     */
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }
}

/*
 * Rebuilds the complete-profile arguments from a Bundle by snake_case keys. The Directions classes
 * must write these arguments under the same keys.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the complete-profile screen: what is already known of the new user.
 */
data class CompleteProfileFragmentArgs(
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val profilePicture: String? = null
) : NavArgs {
    companion object {
        /**
         * Bundle.getString returns null for a missing key. A bundle holding only "phone" and
         * "email", for example, leaves both names and the picture null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompleteProfileFragmentArgs {
            return CompleteProfileFragmentArgs(
                bundle.getString("phone"),
                bundle.getString("email"),
                bundle.getString("first_name"),
                bundle.getString("last_name"),
                bundle.getString("profile_picture")
            )
        }
    }
}

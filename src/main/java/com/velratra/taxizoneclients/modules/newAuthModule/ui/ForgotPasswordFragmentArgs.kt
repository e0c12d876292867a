/*
 * Rebuilds the forgot-password arguments from a Bundle, with "phone" as the reset channel when
 * none is given.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the forgot-password screen, reset by "phone" or "email".
 */
data class ForgotPasswordFragmentArgs(
    val using: String? = "phone",
    val isoCode: String? = null,
    val phone: String? = null,
    val email: String? = null
) : NavArgs {
    companion object {
        /**
         * The default applies only when the key is absent. A bundle that holds "using" with a null
         * value, as bundleOf writes for a null authType, yields null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            return ForgotPasswordFragmentArgs(
                if (bundle.containsKey("using")) bundle.getString("using") else "phone",
                bundle.getString("iso_code"),
                bundle.getString("phone"),
                bundle.getString("email")
            )
        }
    }
}

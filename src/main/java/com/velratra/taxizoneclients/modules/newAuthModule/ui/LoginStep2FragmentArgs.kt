package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the password step of the login; validateResponse is the uservalidate
 * reply already received.
 */
data class LoginStep2FragmentArgs(
    val loginWith: String = "phone",
    val phone: String? = null,
    val email: String? = null,
    val validateResponse: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginStep2FragmentArgs {
            return LoginStep2FragmentArgs(
                bundle.getString("login_with") ?: "phone",
                bundle.getString("phone"),
                bundle.getString("email"),
                bundle.getString("validate_response")
            )
        }
    }
}

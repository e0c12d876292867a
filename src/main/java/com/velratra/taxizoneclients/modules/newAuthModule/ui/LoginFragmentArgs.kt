package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the login screen: log in with "phone" or "email", or verify that
 * contact for a logged-in user.
 */
data class LoginFragmentArgs(
    val loginWith: String = "phone",
    val isVerifying: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("login_with", this.loginWith)
        result.putBoolean("is_verifying", this.isVerifying)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            return LoginFragmentArgs(
                bundle.getString("login_with") ?: "phone",
                bundle.getBoolean("is_verifying", false)
            )
        }
    }
}

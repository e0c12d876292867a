/*
 * Rebuilds the reset-password arguments by reading the User back out of the Bundle.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velratra.taxizoneclients.model.User

/**
 * Navigation arguments for the reset-password screen: the user whose password is set.
 */
data class ResetPasswordFragmentArgs(val user: User? = null) : NavArgs {
    companion object {
        /**
         * The class loader is set before reading, so the serialized User can be resolved. A
         * missing key gives a null user. getSerializable(String) is deprecated on newer Android,
         * which is why the warning is suppressed.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ResetPasswordFragmentArgs(bundle.getSerializable("user") as User?)
        }
    }
}

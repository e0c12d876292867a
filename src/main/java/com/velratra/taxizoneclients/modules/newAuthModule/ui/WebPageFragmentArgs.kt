package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the web page screen: the page to load and its title.
 */
data class WebPageFragmentArgs(val url: String? = null, val title: String? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPageFragmentArgs {
            return WebPageFragmentArgs(bundle.getString("url"), bundle.getString("title"))
        }
    }
}

package com.velratra.taxizoneclients.model

import com.velratra.taxizoneclients.utils.UtilsKt

/**
 * Passing -99 as iconResId makes construction look up the flag resource instead.
 */
class CountryCode(val codeStr: String, val code: String, val title: String, var iconResId: Int) {
    init {
        // -99 means no icon given, so look up the flag for this country
        if (iconResId== -99)
        {
            // The lookup receives this, and the constructor properties are already set when init
            // runs.
            iconResId = UtilsKt.getFlagMasterResID(this)
        }
    }
}

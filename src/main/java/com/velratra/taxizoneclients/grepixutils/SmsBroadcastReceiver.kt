/*
 * Listens for SMS Retriever broadcasts, checks that they carry a Status, and reports the result to
 * a listener. A success status passes on the user-consent intent from the extras, and a timeout
 * calls onFailure. The listener must be assigned before a success or timeout broadcast arrives,
 * because both paths dereference it with !!.
 */
package com.velratra.taxizoneclients.grepixutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Broadcast receiver to receive new SMS
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    var smsBroadcastReceiverListener: SmsBroadcastReceiverListener? = null


    override fun onReceive(context: Context, intent: Intent) {
        // The action is compared case-insensitively; other broadcasts and intents without extras
        // are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.action, ignoreCase = true)) {
            val extras = intent.extras ?: return
            if (extras.containsKey(SmsRetriever.EXTRA_STATUS)
                && extras[SmsRetriever.EXTRA_STATUS] is Status
            ) {
                // API 33 and above use the typed getParcelable; older versions read an untyped
                // Parcelable and keep it only if it is a Status.
                val status: Status? = if (Build.VERSION.SDK_INT >= 33)
                    extras.getParcelable(
                        SmsRetriever.EXTRA_STATUS,
                        Status::class.java
                    )
                else {
                    val statusObj = extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS)
                    if (statusObj is Status) {
                        statusObj
                    } else {
                        null
                    }
                }

                status ?: return
                // Status codes other than SUCCESS and TIMEOUT are silently ignored.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get the user consent intent
                        val consentIntent: Intent? = extras.getParcelable<Intent>(
                            SmsRetriever.EXTRA_CONSENT_INTENT
                        )
                        // The consent intent can be null if the extra is missing; it is passed on
                        // unchanged.
                        smsBroadcastReceiverListener!!.onSuccess(consentIntent)
                    }

                    CommonStatusCodes.TIMEOUT ->                             // Waiting for SMS timed out
                        smsBroadcastReceiverListener!!.onFailure()
                }
            }
        }
    }

    /**
     * Callbacks receive either the consent intent or a failure notice.
     */
    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent?)
        fun onFailure()
    }

}

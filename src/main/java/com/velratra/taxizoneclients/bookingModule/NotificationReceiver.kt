package com.velratra.taxizoneclients.bookingModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.utils.Utils

/**
 * On the home screen a trip status push (other than "completed") opens the booking screen, which
 * restores the running trip.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = Controller.getInstance().remoteMessageData?.get("trip_status") ?: return
        if (status != "completed") {
            context.startActivity(Intent(context, Utils.getMainScreenClass<Any>()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/*
 * Handles two intent actions in onStartCommand and stops itself after each start. An incoming-call
 * intent posts a high-priority call notification whose tap and full-screen intents both launch
 * VoiceActivity with the original extras. It also starts VoiceActivity directly when Controller
 * reports the app as visible. A cancel intent removes the last posted notification and sends the
 * cancelled call's sid as a local broadcast, which VoiceActivity matches against its invite.
 */
package com.velratra.taxizoneclients.modules.voipModule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.greapp_library.MyHelper;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;

/**
 * Turns the call invites handed over by the push service into an incoming-call notification that
 * opens VoiceActivity (opened at once while the app is in front), and withdraws it when the
 * caller cancels.
 */
public class IncomingCallNotificationService extends Service {

    private static final String CHANNEL_ID = "app_voice_channel_id";
    /**
     * Static, so the id of the latest invite carries over between starts and a later cancel intent
     * can withdraw its notification. A newer invite overwrites it, so a cancel removes only the
     * most recent notification.
     */
    private static int lastNotificationId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A null intent gives a null action, which matches neither branch, so the service just
        // stops.
        String action = intent != null ? intent.getAction() : null;
        if ("ACTION_INCOMING_CALL".equals(action)) {
            CallInvite callInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
            lastNotificationId = intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0);
            Intent voiceIntent = new Intent(this, VoiceActivity.class).setAction(action).putExtras(intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The notification id is also the PendingIntent request code, so invites with
            // different ids get separate pending intents. FLAG_UPDATE_CURRENT refreshes the extras
            // when an id repeats.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, lastNotificationId, voiceIntent,
                    MyHelper.getFlagForPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));
            // Notification channels exist only from Android O. Creating a channel that already
            // exists has no effect, so it is safe to call on every invite.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name_short), NotificationManager.IMPORTANCE_HIGH));
            manager.notify(lastNotificationId, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(callInvite != null ? callInvite.getFrom() : "")
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setAutoCancel(true)
                    .build());
            if (Controller.isActivityVisible()) startActivity(voiceIntent);
        } else if ("ACTION_CANCEL_CALL".equals(action)) {
            CancelledCallInvite cancelled = intent.getParcelableExtra("CANCELLED_CALL_INVITE");
            manager.cancel(lastNotificationId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_CANCEL_CALL")
                    .putExtra("call_sid", cancelled != null ? cancelled.getCallSid() : null));
        }
        // stopSelf with startId stops the service only if no newer start is pending, so an invite
        // followed quickly by a cancel is still handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

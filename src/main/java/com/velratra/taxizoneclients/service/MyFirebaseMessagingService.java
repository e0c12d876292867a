/*
 * Handles incoming push messages and push-token refreshes for the rider app. Data messages are
 * first offered to the voice library, which forwards call invites and cancellations to
 * IncomingCallNotificationService. Other data messages are routed by their "type" and
 * "trip_status" keys: wallet updates refresh the stored user profile, trip updates write trip
 * state to the controller's preferences and then either send a local broadcast or post a
 * notification, and the rest become a general notification plus a "notif_receiver" broadcast. The
 * static notification manager and channel are set at the start of onMessageReceived and used by
 * pushNotification. A new token is saved to shared preferences, uploaded when a user is logged in,
 * and broadcast locally.
 */
package com.velratra.taxizoneclients.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.activities.FragmentRouteNavigation;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.voipModule.IncomingCallNotificationService;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.greapp_library.MyHelper;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import com.twilio.voice.Voice;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Reused by every trip message, so each message overwrites the intent and back stack built by
     * the previous one.
     */
    Intent resultIntent;
    TaskStackBuilder stackBuilder;
    private static final String channelId = "app_notification_channel_id";
    /**
     * Static, so it is shared by all instances of the service; it is assigned at the start of
     * onMessageReceived before any notification is posted.
     */
    private static NotificationManager mNotificationManager;
    private static NotificationChannel mChannel;

    /**
     * Set at the start of each message; pushNotification relies on it to play sounds.
     */
    Controller controller;


    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        controller = (Controller) getApplication();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        checkAndCreateNotificationChannel();

        Log.d(TAG, "Received onMessageReceived()");

        // Log data to Log Cat
        Log.d(TAG, "Bundle data: " + remoteMessage.getData());
        Log.d(TAG, "From: " + remoteMessage.getFrom());


        // Messages without a data payload are ignored here.
        if (remoteMessage.getData().size() > 0) {
            // Voice.handleMessage returns true when the payload was a call message; the matching
            // listener callback then runs instead of the trip logic below.
            if (Voice.handleMessage(this, remoteMessage.getData(), new MessageListener() {
                @Override
                public void onCallInvite(@NonNull CallInvite callInvite) {
                    // The cast keeps only the low 32 bits of the time, so the id can be negative;
                    // it only needs to differ between invites.
                    int notificationId = (int) System.currentTimeMillis();
                    handleInvite(callInvite, notificationId);
                }

                @Override
                public void onCancelledCallInvite(@NonNull CancelledCallInvite cancelledCallInvite, @Nullable CallException callException) {
                    handleCanceledCallInvite(cancelledCallInvite);
                }
            })) {
                // Call messages end here and never reach the trip handling.
                return;
            }

            Map<String, String> remoteMessageData = remoteMessage.getData();

            // The "price" key carries the text shown as the notification body.
            String message = remoteMessageData.get("price");
            String tripStatus = remoteMessageData.get("trip_status");
            String sound = remoteMessageData.get("sound");
            String tripId = remoteMessageData.get("trip_id");
            String deliveryId = remoteMessageData.get("delivery_id");

            String type = null;
            if (remoteMessageData.containsKey("type"))
                type = remoteMessageData.get("type");

            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // A wallet message with no logged user skips both branches and ends in the general
            // notification below.
            if (controller.getLoggedUser() != null && type != null && type.equalsIgnoreCase("wallet_notif")) {

                if (controller.isUserLoggedIn()) {
                    // The profile request is asynchronous; the "wallet_notif_receiver" broadcast
                    // is sent whether or not the request succeeded.
                    controller.getUserProfile((response, isResponseOk, additionalValue) -> {
                        if (isResponseOk) {
                            List users = User.parseResponseModelList(response.toString(), User.class);
                            if (users.size() > 0)
                                controller.saveLoggedUser((User) users.get(0));
                        }

                        Controller.getInstance().sendBroadcast(new Intent("wallet_notif_receiver"));
                    });
                }

            } else if (controller.getLoggedUser() != null && (type == null || !type.equalsIgnoreCase("notif"))) {
                // While a cancellation is in progress, every trip message is dropped.
                if (controller.isCancelingTrip)
                    return;

                // Normalises placeholder ids, e.g. "0" or "null" becomes null, so the message is
                // then treated as a plain trip rather than a delivery.
                if (deliveryId == null || deliveryId.isEmpty() || deliveryId.equalsIgnoreCase("null") || deliveryId.equalsIgnoreCase("0"))
                    deliveryId = null;

                if (!Utils.isNullOrEmpty(tripStatus) && !Utils.isNullOrEmptyOrZero(tripId)) {

                    String currentTripId = controller.pref.getTripid();
                    // False for null, "" or a whitespace-only id such as "  ", meaning no trip is
                    // stored locally.
                    boolean isTripIdAvailable = currentTripId != null && !currentTripId.equalsIgnoreCase("") && !currentTripId.trim().equalsIgnoreCase("");

                    // Handled here only when it matches the stored trip; otherwise the status
                    // falls through to the checks below.
                    if (tripStatus.equalsIgnoreCase("paid_cancel")) {
                        if (currentTripId != null && currentTripId.equals(tripId)) {
                            controller.setRemoteMessageData(remoteMessageData);
                            sendBroadCastForTripStatus(tripStatus);
                            return;
                        }
                    }

                    // The chat notification is posted straight away; in the foreground, processing
                    // continues into the trip branch below.
                    if (tripStatus.equalsIgnoreCase("chat")) {
                        controller.setPush(true);
                        resultIntent = new Intent(this, ChatActivity.class);
                        stackBuilder = TaskStackBuilder.create(this);
                        if (deliveryId == null)
                            stackBuilder.addParentStack(FragmentRouteNavigation.class);
                        resultIntent.putExtra("chat_with", "");
                        resultIntent.putExtra("trip_id", tripId);
                        stackBuilder.addNextIntent(resultIntent);
                        // Request code 0 with FLAG_UPDATE_CURRENT lets an existing pending intent
                        // with an equal intent be updated with the new trip_id extra.
                        PendingIntent resultPendingIntent =
                                PendingIntent.getActivity(this, 0, resultIntent, MyHelper.getFlagForPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));

                        pushNotification(resultPendingIntent, getNotificationBuilder(this, message, null,
                                !Utils.isNullOrEmptyOrZero(tripId)), 1010, sound);
                        if (controller.isInBackground()) {
                            return;
                        }
                    }

                    // Because && binds tighter than ||, this reads: the message is for the stored
                    // trip, or it is accept/arrive/begin/completed/paid and no trip is stored.
                    // Example: stored "", status "accept", trip "77" passes and stores trip 77.
                    if ((currentTripId != null && currentTripId.equals(tripId) || ((tripStatus.equalsIgnoreCase("accept") || tripStatus.equalsIgnoreCase("arrive")
                            || tripStatus.equalsIgnoreCase("begin") || tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("paid")) && !isTripIdAvailable))) {

                        // Only plain trips update the stored trip state; for deliveries just the
                        // delivery id below is saved.
                        if (deliveryId == null) {
                            if (tripStatus.equalsIgnoreCase("accept"))
                                controller.pref.setTripRunningStatus(true);
                            controller.pref.setTripStatus(tripStatus);
                            controller.pref.setTripId(tripId);
                        }

                        // Receives null for plain trips because of the normalisation above.
                        controller.pref.setDELIVERY_ID(deliveryId);

                        if (!Utils.isNullOrEmpty(tripStatus) && !Utils.isNullOrEmptyOrZero(tripId)) {

                            // Stored before the broadcast, since the broadcast intent carries none
                            // of this data.
                            controller.setRemoteMessageData(remoteMessageData);

                            NotificationCompat.Builder builder = getNotificationBuilder(this, message, null,
                                    !Utils.isNullOrEmptyOrZero(tripId));

                            // When an app screen is visible no notification is posted; the screen
                            // is told through a local broadcast and only the sound plays.
                            if (Controller.isActivityVisible()) {
                                sendBroadCastForTripStatus(tripStatus);
                                controller.playNotificationSound(sound);
                                return;
                            } else if (tripStatus.equalsIgnoreCase("toll")) {
                                controller.setPush(true);
                                // A toll message opens the app's launch activity instead of a trip
                                // screen.
                                PendingIntent pending=PendingIntent.getActivity(this,0,
                                        getPackageManager().getLaunchIntentForPackage("com.velratra.taxizoneclients"), MyHelper.getFlagForPendingIntent(0));
                                pushNotification(pending, builder, 1010, sound);
                                return;
                            }
                            controller.setPush(true);
                            // Unlike the checks above, the switch is case-sensitive: "ACCEPT"
                            // falls to default and opens the home screen, which is why "Cash",
                            // "Paid" and "paid" are listed separately.
                            switch (tripStatus) {
                                case "accept":
                                    resultIntent = new Intent(this, deliveryId != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                case "arrive":
                                    resultIntent = new Intent(this, deliveryId != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                case "begin":
                                    resultIntent = new Intent(this, deliveryId != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                case "completed":
                                    resultIntent = new Intent(this, deliveryId != null ? DeliveryDetailsActivity.class : FareActivity.class);
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                case "Cash":
                                case "Paid":
                                case "paid":
                                case "declined_payment":
                                case "p_cancel_drop":
                                    resultIntent = new Intent(this, deliveryId != null ? DeliveryDetailsActivity.class : FareActivity.class);
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                case "chat":
                                    resultIntent = new Intent(this, ChatActivity.class);
                                    resultIntent.putExtra("chat_with", "");
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                                default:
                                    resultIntent = new Intent(this, Utils.getHomeScreenClass());
                                    stackBuilder = TaskStackBuilder.create(this);
                                    stackBuilder.addParentStack(Utils.getHomeScreenClass());
                                    stackBuilder.addNextIntent(resultIntent);
                                    break;
                            }
                            stackBuilder.addNextIntent(resultIntent);
                            // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the
                            // target activity instead of stacking a new one.
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            PendingIntent resultPendingIntent =
                                    PendingIntent.getActivity(this, 0, resultIntent, MyHelper.getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
                            // All trip notifications use id 1010, so each one replaces the
                            // previous.
                            pushNotification(resultPendingIntent, builder, 1010, sound);
                        }
                    } else if (!isTripIdAvailable) {
                        if (tripStatus.equalsIgnoreCase("assigned") || tripStatus.equalsIgnoreCase("p_cancel")) {
                            showGeneralNotification(message, sound, true, !Utils.isNullOrEmptyOrZero(tripId));
                        }

                    }
                }
            } else {
                // Reached when no user is logged in or when type is "notif" in any case.
                showGeneralNotification(message, sound, false, !Utils.isNullOrEmptyOrZero(tripId));

                Intent intent = new Intent("notif_receiver");
                intent.putExtra("message", message);
                intent.putExtra("to", "user");

                Controller.getInstance().sendBroadcast(intent);
            }
        }
    }

    /**
     * The intent carries no extras; both callers store the message data on the controller just
     * before calling this method.
     */
    private void sendBroadCastForTripStatus(String tripStatus) {
        Intent intent = new Intent("some_custom_id");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Picks the tap target: home screen when logged in and backToHome is true,
     * NotificationActivity when logged in otherwise, and MainActivity when logged out. The id 144
     * keeps these separate from trip notifications.
     */
    private void showGeneralNotification(String message, String sound, boolean backToHome, boolean timeout) {
        NotificationCompat.Builder builder = getNotificationBuilder(this, message, null,
                timeout);
        Intent notificationIntent;

        if (Controller.getInstance().isUserLoggedIn()) {
            if (backToHome)
                notificationIntent = new Intent(this, Utils.getHomeScreenClass());
            else
                notificationIntent = new Intent(this, NotificationActivity.class);
        } else
            notificationIntent = new Intent(this, MainActivity.class);


        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With flags 0, an existing pending intent for an equal intent is reused as is.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, MyHelper.getFlagForPendingIntent(0));

        pushNotification(pendingIntent, builder, 144, sound);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "NewToken: " + s);
        storeRegIdInPref(s);
        sendRegistrationToServer(s);
        // Local listeners receive the new token under the "token" extra.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(final String token) {
        // Only logs the token; the upload happens in storeRegIdInPref.
        Log.e(TAG, "sendRegistrationToServer: " + token);
    }

    private void storeRegIdInPref(String token) {
        Log.d("my tokn=====6",token);
        // Mode 0 is private mode; commit writes synchronously, so the token is on disk before any
        // upload starts.
        SharedPreferences pref = Controller.getInstance().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
        // Logged-out users only keep the token locally.
        if (((Controller) getApplication()).isUserLoggedIn())
            DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), token);
    }

    /**
     * The invite is passed to IncomingCallNotificationService as an extra, together with the id
     * its notification should use.
     */
    private void handleInvite(CallInvite callInvite, int notificationId) {


        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_INCOMING_CALL");
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);
        startService(intent);
    }

    /**
     * Sends the cancellation to the same service under a separate action, so the service can tell
     * it apart from a new invite.
     */
    private void handleCanceledCallInvite(CancelledCallInvite cancelledCallInvite) {



        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_CANCEL_CALL");
        intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);
        startService(intent);
    }


    private void pushNotification(PendingIntent pendingIntent, NotificationCompat.Builder builder, int notifcationId, String sound) {
        // Both the channel and the builder have sound disabled, so the only audible alert is the
        // controller's playNotificationSound call below.
        builder.setContentIntent(pendingIntent);
        // Ensures the channel exists even when this is reached without the setup at the start of
        // onMessageReceived.
        checkAndCreateNotificationChannel();
        mNotificationManager.notify(notifcationId, builder.build());
        controller.playNotificationSound(sound);
    }

    private void checkAndCreateNotificationChannel() {
        // Channels exist only from API 26; older versions rely on the builder's priority and
        // lights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mChannel == null) {
                String channelName = getString(R.string.app_name_short) + " Notifications";
                mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setDescription(channelName);
                mChannel.setSound(null, null);
            }
            // Called on every message; creating a channel whose id already exists does not create
            // a second one.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @NonNull
    private NotificationCompat.Builder getNotificationBuilder(Context context, String message, String title, boolean timeout) {
        // Every caller passes null, so the title is always the app name.
        if (Utils.isNullOrEmpty(title))
            title = context.getString(R.string.app_name);

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setLargeIcon(bitmap);
        builder.setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        // Red light, 3000 ms on and 3000 ms off, used on versions without channels.
        builder.setLights(getResources().getColor(R.color.red), 3000, 3000);
        builder.setSound(null);
        builder.setAutoCancel(true);
        // Callers pass true when the message has a nonzero trip id, so those notifications close
        // on their own after 10 seconds.
        if (timeout)
            builder.setTimeoutAfter(10000);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.build().flags = Notification.DEFAULT_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        builder.setChannelId(channelId);

        return builder;
    }

    private void cancelNotifcation(int id) {
        // The manager is static and set only in onMessageReceived, so it is null until a message
        // has arrived.
        if (mNotificationManager != null)
            mNotificationManager.cancel(id);
    }

}

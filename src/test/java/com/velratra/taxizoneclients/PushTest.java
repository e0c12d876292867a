/*
 * Feeds data messages to the app's push service through deliverPush and checks what they leave
 * behind. That covers the trip id and status in Controller's preferences, the last message data,
 * any notification and the activity it opens, local or app-wide broadcasts, and the ringtone. Trip
 * pushes follow a trip actually requested on the backend. Pushes for another trip, or pushes
 * arriving while a cancel is under way, must leave the stored state alone. A signed-out user makes
 * a push open the sign-in MainActivity.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.activities.FragmentRouteNavigation;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The push service stores each trip status, tells the open screen or posts a notification, and plays a sound. */
public class PushTest extends AppTestBase {
    static String opens(Notification n) {
        // Resolves a notification's content PendingIntent to the class name of the activity it
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * The notification stream volume is set to 5 before each test, and the ringtone checks run
     * with it.
     */
    @Before
    public void soundOn() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
    }

    @Test
    public void tripPushesInTheBackgroundStoreTheTripAndNotifyTowardsTheirScreen() {
        loadAppConfig();
        User rider = newRider();
        String trip = requestTrip(rider);
        Controller c = Controller.getInstance();
        // Each row pairs a status with the screen its notification must open: progress states lead
        // to FragmentRouteNavigation and end states to FareActivity.
        String[][] rows = {{"accept", FragmentRouteNavigation.class.getName()}, {"arrive", FragmentRouteNavigation.class.getName()},
                {"begin", FragmentRouteNavigation.class.getName()}, {"completed", FareActivity.class.getName()},
                {"paid", FareActivity.class.getName()}, {"declined_payment", FareActivity.class.getName()}};
        for (String[] row : rows) {
            // paid and declined_payment are only pushed. The other statuses are first applied to
            // the trip on the backend, so the push matches the trip's state.
            if (!row[0].contains("paid") && !row[0].contains("declined")) driverUpdatesTrip(trip, row[0]);
            deliverPush("trip_status", row[0], "trip_id", trip, "price", "Trip " + row[0], "sound", "snd_" + row[0] + ".caf");
            // Every trip status here posts under the same id, so this lookup always sees the
            // latest push.
            Notification n = notification(1010);
            assertEquals("Trip " + row[0], n.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(row[1], opens(n));
            assertEquals(trip, c.pref.getTripid());
            assertEquals(row[0], c.pref.getTripStatus());
            assertEquals(row[0], c.getRemoteMessageData().get("trip_status"));
            assertTrue(c.ringtone.isPlaying());
        }
        // A chat status opens ChatActivity, carrying the trip id as an extra, instead of a trip
        // screen.
        deliverPush("trip_status", "chat", "trip_id", trip, "price", "I am outside");
        Intent chat = shadowOf(notification(1010).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(trip, chat.getStringExtra("trip_id"));
    }

    @Test
    public void tripPushWithAScreenOpenIsBroadcastWithSoundOnly() {
        loadAppConfig();
        User rider = newRider();
        String trip = requestTrip(rider);
        driverUpdatesTrip(trip, "accept");
        List<Intent> got = new ArrayList<>();
        // With MainActivity open, the push must go out as a local broadcast on some_custom_id
        // rather than as a notification.
        Robolectric.buildActivity(MainActivity.class).setup();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("some_custom_id"));
        deliverPush("trip_status", "accept", "trip_id", trip, "price", "Driver on the way");
        assertTrue(idleUntil(() -> got.size() == 1));
        assertNull(notification(1010));
        // Even without a notification, the sound plays and the trip id is still stored.
        assertTrue(Controller.getInstance().ringtone.isPlaying());
        assertEquals(trip, Controller.getInstance().pref.getTripid());
    }

    @Test
    public void pushesOutsideTheCurrentTripAreFilteredOut() {
        loadAppConfig();
        User rider = newRider();
        // Only the first trip is accepted. A push for the second trip, and one sent while
        // isCancelingTrip is set, must both leave the status at accept and the notification text
        // unchanged.
        String trip = requestTrip(rider), other = requestTrip(rider);
        Controller c = Controller.getInstance();
        driverUpdatesTrip(trip, "accept");
        deliverPush("trip_status", "accept", "trip_id", trip, "price", "Driver on the way");
        deliverPush("trip_status", "arrive", "trip_id", other, "price", "Another trip");
        c.isCancelingTrip = true;
        deliverPush("trip_status", "arrive", "trip_id", trip, "price", "Driver arrived");
        c.isCancelingTrip = false;
        assertEquals(trip, c.pref.getTripid());
        assertEquals("accept", c.pref.getTripStatus());
        assertEquals("Driver on the way", notification(1010).extras.getString(Notification.EXTRA_TEXT));
        // With the trip id cleared, a cancel push for any trip is shown under a separate id and
        // opens MainScreenActivity.
        c.pref.setTripId("");
        deliverPush("trip_status", "p_cancel", "trip_id", other, "price", "Request cancelled");
        assertEquals("Request cancelled", notification(144).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainScreenActivity.class.getName(), opens(notification(144)));
    }

    @Test
    public void walletPushRefreshesTheRider() {
        loadAppConfig();
        User rider = newRider();
        // The wallet is changed on the backend before the push, so the refresh it triggers shows
        // up as 25000 on the logged user.
        setWallet("users", rider.getUserId(), "25000");
        deliverPush("type", "wallet_notif", "price", "Money added to your wallet");
        // The app-wide wallet_notif_receiver broadcast marks that the refresh has run.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "wallet_notif_receiver".equals(i.getAction()))));
        assertEquals("25000", Controller.getInstance().getLoggedUser().getU_wallet());
    }

    @Test
    public void generalPushOpensTheInboxOrTheAppWhenLoggedOut() {
        loadAppConfig();
        newRider();
        deliverPush("type", "notif", "price", "Rides 20% off today");
        assertEquals("Rides 20% off today", notification(144).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationActivity.class.getName(), opens(notification(144)));
        // The same text is also broadcast as notif_receiver in its message extra.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "notif_receiver".equals(i.getAction()) && "Rides 20% off today".equals(i.getStringExtra("message"))));
        // Once signed out, even a trip push opens MainActivity instead of a trip screen.
        Controller.getInstance().saveLoggedUser(null);
        deliverPush("trip_status", "accept", "trip_id", "1", "price", "Signed out");
        assertEquals(MainActivity.class.getName(), opens(notification(144)));
    }

    @Test
    public void newTokenIsStoredAndSentToTheBackend() {
        loadAppConfig();
        User rider = newRider();
        // onNewToken is called directly on a created service; the token must be saved locally and
        // also uploaded as the user's u_device_token.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-" + rider.getUserId());
        assertEquals("fcm-token-" + rider.getUserId(), Controller.getSaveDiceToken());
        assertTrue(idleUntil(() -> ("fcm-token-" + rider.getUserId()).equals(rows("users", rider.getUserId()).get(0).optString("u_device_token"))));
    }
}

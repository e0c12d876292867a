/*
 * Plays whole trips end to end. Each driver step moves the backend trip with driverUpdatesTrip and
 * delivers the matching push to the app. The test then checks both the screen and the backend
 * rows. tripAt builds a rider's trip at the chosen statuses, open builds whichever activity an
 * intent names, and trip reads a trip's backend row. The tests follow a trip from acceptance to
 * the fare screen, and cover cancelling, paying by cash, wallet and card, tip and favourite, chat
 * through the Firebase database, and phone and VoIP calls. The last test reads a trip back through
 * WebService and ParseJson.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity;
import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.activities.FragmentRouteNavigation;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule.WompiPaymentActivity;
import com.velratra.taxizoneclients.modules.voipModule.IncomingCallNotificationService;
import com.velratra.taxizoneclients.modules.voipModule.VoiceActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Track the trip, pay / rate / tip / favourite, chat, call; the driver's side is played through the backend and pushes. */
public class TripJobsTest extends AppTestBase {

    /**
     * The activity class is loaded by name from the intent's component, so any recorded intent can
     * be built without naming its class. An unknown class name fails the test as an
     * AssertionError. The caller's variable type chooses T, so a wrong type shows up as a
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject trip(String id) {
        // First backend row of the trips table matching the id.
        return rows("trips", id).get(0);
    }

    /** The driver changes the trip at the backend, then the push the driver's app sends reaches the rider. */
    static void driverSends(String trip, String status) {
        // The backend is updated before the push, so the stored trip already has the new status
        // when the app handles the push.
        driverUpdatesTrip(trip, status);
        deliverPush("trip_status", status, "trip_id", trip, "price", "Trip " + status);
    }

    /** A trip of the rider the driver has taken to the given statuses. */
    static String tripAt(User rider, String... statuses) {
        String trip = requestTrip(rider);
        // Statuses are applied in the order given; accept, arrive, begin and completed gives a
        // finished trip.
        for (String s : statuses) driverUpdatesTrip(trip, s);
        return trip;
    }

    // ---- track the trip ----

    @Test
    public void reopenedAppResumesTheTripAndFollowsItToTheFareScreen() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept");
        // Notification and location permissions are granted up front, so the home and route
        // screens start without being denied them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With an accepted trip pending, the launched app starts the home screen, and the home
        // screen starts the route screen. Each is built from the intent the one before it
        // recorded.
        Activity home = open(startedBy(StartAppTest.launch()));
        FragmentRouteNavigation nav = open(startedBy(home));
        assertTrue(idleUntil(() -> visibleTexts(nav).containsAll(List.of("Carlos Rojas", "Mini", "Parque de la 93", "Plaza de Bolivar"))));
        assertEquals(Localizer.getLocalizerString("k_n_s35_accept"), text(nav, R.id.tripStatusMessage));
        driverSends(trip, "arrive");
        assertTrue(idleUntil(() -> text(nav, R.id.tripStatusMessage).equals(Localizer.getLocalizerString("k_n_s34_await_pikp"))));
        // Cancelling is offered while the rider waits for pickup but is gone once the trip has
        // begun.
        assertTrue(shown(nav, R.id.cancel_trip_button));
        driverSends(trip, "begin");
        assertTrue(idleUntil(() -> text(nav, R.id.tripStatusMessage).equals(Localizer.getLocalizerString("k_n_s39_pickedup"))));
        assertFalse(shown(nav, R.id.cancel_trip_button));
        driverSends(trip, "completed");
        // The completed push makes the route screen start the fare screen.
        assertEquals(FareActivity.class.getName(), startedBy(nav).getComponent().getClassName());
    }

    @Test
    public void sosAlertsTheEmergencyContactsOrAsksForOne() {
        loadAppConfig();
        // The rider starts with one emergency contact; the first pipe-separated part is the number
        // that the outbox check below expects the SMS to go to.
        User rider = newRider("emergency_contact_1", "3005550101|Mama|57");
        String trip = tripAt(rider, "accept", "arrive", "begin");
        FragmentRouteNavigation nav = openWithTrip(FragmentRouteNavigation.class, rider, trip);
        nav.findViewById(R.id.sosFragmentRoute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sos_alert_via_sms).performClick();
        // SOS by SMS puts a message in the backend outbox to that number, mentioning the trip by
        // number.
        assertTrue(idleUntil(() -> backend.outbox().stream().anyMatch(m -> m.get("to").equals("3005550101") && m.get("msg").contains("trip #" + trip))));
        // A second rider is created with no emergency contact, and the same SOS tap then opens
        // EmergencyContactsActivity so the rider can add one.
        newRider();
        nav.findViewById(R.id.sosFragmentRoute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sos_alert_via_sms).performClick();
        assertEquals(EmergencyContactsActivity.class.getName(), startedBy(nav).getComponent().getClassName());
    }

    @Test
    public void cancellingBeforePickUpEndsTheTripAndTellsTheDriver() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept");
        FragmentRouteNavigation nav = openWithTrip(FragmentRouteNavigation.class, rider, trip);
        nav.findViewById(R.id.cancel_trip_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainScreenActivity.class.getName(), startedBy(nav).getComponent().getClassName());
        assertEquals("cancel", trip(trip).optString("trip_status"));
        assertTrue(idleUntil(() -> rows("pushes").stream().anyMatch(p -> p.optString("trip_id").equals(trip) && p.optString("trip_status").equals("cancel")
                && p.optString("android").equals("fcm-driver-1"))));
        // The saved current trip id is cleared, so a later start does not resume the cancelled
        // trip.
        assertEquals("", Controller.getInstance().pref.getTripid());
    }

    // ---- pay, rate, tip, favourite ----

    @Test
    public void cashPaymentConfirmedByTheDriverThenTheRiderRatesHim() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept", "arrive", "begin", "completed");
        FareActivity fare = fare(rider, trip);
        // fare_submit_button opens the payment choices.
        fare.findViewById(R.id.fare_submit_button).performClick();
        fare.findViewById(R.id.rbCash).performClick();
        fare.findViewById(R.id.btnCompletePayment).performClick();
        // Choosing cash only marks payment Initiated on the backend; the driver still has to
        // confirm it.
        assertTrue(idleUntil(() -> shown(fare, R.id.tvPaymentInitiated)));
        assertEquals("Initiated", trip(trip).optString("trip_pay_status"));
        // The driver confirms: the backend trip becomes Paid in Cash, and the paid push then lets
        // the rider go home.
        driverUpdatesTrip(trip, "completed", "trip_pay_status", "Paid", "trip_pay_mode", "Cash");
        deliverPush("trip_status", "paid", "trip_id", trip, "price", "k_r16_s9_amt_paid_success");
        assertTrue(idleUntil(() -> shown(fare, R.id.fare_go_home)));
        // A transaction row owned by u: plus the rider id records the cash payment.
        assertTrue(rows("trans").stream().anyMatch(t -> t.optString("trip_id").equals(trip) && t.optString("owner").equals("u:" + rider.getUserId())
                && t.optString("trans_pay_mode").equals("Cash")));

        JSONObject driver = rows("drivers", "1").get(0);
        double rating = driver.optDouble("d_rating"), count = driver.optDouble("d_rating_count");
        fare.findViewById(R.id.frameRating).performClick();
        ((RatingBar) fare.findViewById(R.id.fare_ratingbar)).setRating(4);
        ((ChipGroup) fare.findViewById(R.id.cgFeedbackOptions)).getChildAt(0).performClick();
        // The feedback is whatever text the first chip puts in the feedback field.
        String feedback = text(fare, R.id.feedbackRating);
        fare.findViewById(R.id.fare_rating_done).performClick();
        assertTrue(idleUntil(() -> !shown(fare, R.id.fare_rating_view1) && "4.0".equals(trip(trip).optString("trip_rating"))));
        assertEquals(feedback, trip(trip).optString("trip_feedback"));
        driver = rows("drivers", "1").get(0);
        assertEquals(count + 1, driver.optDouble("d_rating_count"), 0);
        // A 4-star rating updates the driver's running mean; with 4.5 over 10 ratings, (4.5 × 10 +
        // 4) / 11 = 4.4545, and the count becomes 11.
        assertEquals((rating * count + 4) / (count + 1), driver.optDouble("d_rating"), 0.001);
    }

    @Test
    public void walletPaymentBehindTheSwitchDebitsTheWallet() {
        loadAppConfig();
        User rider = newRider();
        setWallet("users", rider.getUserId(), "30000");
        String trip = tripAt(rider, "accept", "arrive", "begin", "completed");
        FareActivity fare = fare(rider, trip);
        // The wallet is funded with 30000 before the fare screen loads, and the test waits until
        // the logged user's copy shows that balance.
        assertTrue(idleUntil(() -> "30000".equals(Controller.getInstance().getLoggedUser().getU_wallet())));
        fare.findViewById(R.id.fare_submit_button).performClick();
        CheckBox wallet = fare.findViewById(R.id.cbUseWallet);
        // The wallet checkbox stays hidden because its feature is switched off, yet checking it
        // from code still pays by wallet.
        assertFalse(wallet.isShown());
        wallet.setChecked(true);
        fare.findViewById(R.id.btnCompletePayment).performClick();
        assertTrue(idleUntil(() -> shown(fare, R.id.fare_go_home)));
        double amount = trip(trip).optDouble("trip_pay_amount");
        // The wallet ends at 30000 minus the trip amount; for a 12000 trip that leaves 18000.
        assertEquals(30000 - amount, walletOf("users", rider.getUserId()), 0.01);
        assertEquals("Paid", trip(trip).optString("trip_pay_status"));
        assertEquals("Wallet", trip(trip).optString("trip_pay_mode"));
    }

    @Test
    public void cardPaymentOpensTheGatewayAndStaysUnpaid() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept", "arrive", "begin", "completed");
        FareActivity fare = fare(rider, trip);
        fare.findViewById(R.id.fare_submit_button).performClick();
        ((CheckBox) fare.findViewById(R.id.cbUseWallet)).setChecked(true);
        fare.findViewById(R.id.btnCompletePayment).performClick();
        assertEquals(Localizer.getLocalizerString("k_s8_plz_select_chose_opt"), ShadowToast.getTextOfLatestToast());
        ((CheckBox) fare.findViewById(R.id.cbUseWallet)).setChecked(false);
        fare.findViewById(R.id.rbCard).performClick();
        idleFor(1600);
        fare.findViewById(R.id.btnCompletePayment).performClick();
        Intent gateway = startedBy(fare);
        assertEquals(WompiPaymentActivity.class.getName(), gateway.getComponent().getClassName());
        // The gateway receives the trip amount as a string extra.
        assertEquals(trip(trip).optDouble("trip_pay_amount"), Double.parseDouble(gateway.getStringExtra("payAmount")), 0.01);
        // Nothing comes back from the gateway, so a second later the trip has no pay status and
        // there is no transaction for it.
        idleFor(1000);
        assertEquals("", trip(trip).optString("trip_pay_status"));
        assertTrue(rows("trans").stream().noneMatch(t -> t.optString("trip_id").equals(trip)));
    }

    @Test
    public void tipAndFavouriteBehindTheirSwitches() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept", "arrive", "begin", "completed");
        FareActivity fare = fare(rider, trip);
        // layoutAddTip is hidden by its switch, but tapping tvAddTip still opens the tip entry.
        assertFalse(shown(fare, R.id.layoutAddTip));
        fare.findViewById(R.id.tvAddTip).performClick();
        fare.findViewById(R.id.btnAddTip).performClick();
        // An empty amount is refused with a toast before anything is sent.
        assertEquals(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), ShadowToast.getTextOfLatestToast());
        type(fare, R.id.etTipAmount, "2000");
        fare.findViewById(R.id.btnAddTip).performClick();
        // The tip of 2000 is stored on the trip and the added-tip text appears.
        assertTrue(idleUntil(() -> "2000".equals(trip(trip).optString("trip_tip")) && shown(fare, R.id.added_tip_text)));

        assertFalse(shown(fare, R.id.layoutAddToFavourite));
        fare.findViewById(R.id.add_to_favorite).performClick();
        // Adding the favourite disables the button and relabels it, and the backend gets a favs
        // row linking the rider to driver 1.
        assertTrue(idleUntil(() -> !fare.findViewById(R.id.add_to_favorite).isEnabled()));
        assertEquals(Localizer.getLocalizerString("k_5_s8_added_to_fav"), text(fare, R.id.add_to_favorite));
        assertTrue(rows("favs").stream().anyMatch(f -> f.optString("user_id").equals(rider.getUserId()) && f.optString("driver_id").equals("1")));
    }

    // ---- chat ----

    @Test
    public void chatMessagesGoBothWaysAndIncomingOnesAreMarkedRead() {
        loadAppConfig();
        User rider = newRider();
        String trip = tripAt(rider, "accept");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("trip_id", trip)).setup().get();
        // The send bar shows, and the send button gets its listener, only once the chat has
        // finished setting up, so the test waits for both.
        assertTrue(idleUntil(() -> shown(chat, R.id.layoutSendChat) && chat.findViewById(R.id.sendButton).hasOnClickListeners()));
        type(chat, R.id.messageArea, "I am at the corner");
        chat.findViewById(R.id.sendButton).performClick();
        RecyclerView list = chat.findViewById(R.id.messages_view);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The first child under the trip's node in Chats is the message just sent.
        Map<?, ?> sent = (Map<?, ?>) snapshot(trip).getChildren().iterator().next().getValue();
        assertEquals("I am at the corner", sent.get("text"));
        assertEquals(rider.getFire_id(), sent.get("from"));
        assertEquals("fire-driver-1", sent.get("to"));
        // Sending also pushes a chat notice for the trip.
        assertTrue(idleUntil(() -> rows("pushes").stream().anyMatch(p -> p.optString("trip_id").equals(trip) && p.optString("trip_status").equals("chat"))));

        // The driver's reply is written under the same Chats node with is_read false, from a
        // mutable copy of the fixed map.
        Map<String, Object> reply = new HashMap<>(Map.of("text", "On my way", "from", "fire-driver-1", "to", rider.getFire_id(), "id", "1",
                "is_read", false, "isUser", false, "timeStamp", System.currentTimeMillis()));
        FirebaseDatabase.getInstance().getReference().child("Chats").child(trip).push().setValue(reply);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2 && visibleTexts(chat).contains("On my way")));
        // Showing the reply should flip its is_read to true; the loop finds the reply by its text
        // among the trip's messages.
        assertTrue(idleUntil(() -> {
            for (DataSnapshot m : snapshot(trip).getChildren())
                if ("On my way".equals(((Map<?, ?>) m.getValue()).get("text"))) return Boolean.TRUE.equals(((Map<?, ?>) m.getValue()).get("is_read"));
            return false;
        }));
    }

    static DataSnapshot snapshot(String trip) {
        // getResult throws if the read task has not completed, so callers call this inside
        // idleUntil and after the chat has loaded.
        return FirebaseDatabase.getInstance().getReference().child("Chats").child(trip).get().getResult();
    }

    @Test
    public void chatIsReadOnlyForCompletedOrCancelledTrips() {
        loadAppConfig();
        User rider = newRider();
        // One completed and one cancelled trip; each must leave the send bar hidden.
        for (String trip : new String[]{tripAt(rider, "accept", "arrive", "begin", "completed"), tripAt(rider, "accept", "cancel")}) {
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("trip_id", trip)).setup().get();
            // The chat screen is taken as loaded once the ref_TripChat entry for the trip exists.
            assertTrue(idleUntil(() -> FirebaseDatabase.getInstance().getReference().child("ref_TripChat").child(trip).get().getResult().getValue() != null));
            assertFalse(shown(chat, R.id.layoutSendChat));
        }
    }

    // ---- call ----

    @Test
    public void callingTheDriverWithVoipOffDialsHisNumber() throws Exception {
        loadAppConfig();
        User rider = newRider();
        // A dialer activity with a DIAL filter for the tel scheme is registered, so the DIAL
        // intent resolves in the test package manager.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        FragmentRouteNavigation nav = openWithTrip(FragmentRouteNavigation.class, rider, tripAt(rider, "accept"));
        nav.findViewById(R.id.iv_driver_call_number).performClick();
        Intent call = startedBy(nav);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // A tel URI carrying the assigned driver's number as the app formats it.
        assertEquals("tel:+573101111111", call.getDataString());
    }

    @Test
    public void incomingCallInviteRingsOpensTheCallScreenAndIsWithdrawnOnCancel() {
        loadAppConfig();
        newRider();
        // A call-invite push starts IncomingCallNotificationService instead of an activity.
        deliverPush("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA100", "twi_from", "Carlos Rojas");
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IncomingCallNotificationService.class.getName(), invite.getComponent().getClassName());
        // The service is created and sent its start command by hand, with startId 1.
        Robolectric.buildService(IncomingCallNotificationService.class, invite).create().startCommand(0, 1);
        // The notification id travels in the intent extra, and the notification's content intent
        // opens VoiceActivity.
        int id = invite.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0);
        Notification ring = notification(id);
        assertEquals(VoiceActivity.class.getName(), shadowOf(ring.contentIntent).getSavedIntent().getComponent().getClassName());
        VoiceActivity voice = open(shadowOf(ring.contentIntent).getSavedIntent());
        assertTrue(visibleTexts(voice).contains("Carlos Rojas"));
        // Answering shows the in-call buttons and removes the ringing notification.
        voice.findViewById(R.id.call_action_fab).performClick();
        assertTrue(shown(voice, R.id.layoutButtons));
        assertNull(notification(id));
        voice.findViewById(R.id.hangup_action_fab).performClick();
        assertTrue(voice.isFinishing());

        // A second invite rings under another call sid; a cancel push for that sid starts the
        // service again, which finishes the ringing screen and removes its notification.
        deliverPush("twi_message_type", "twilio.voice.call", "twi_call_sid", "CA200", "twi_from", "Carlos Rojas");
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(IncomingCallNotificationService.class, second).create().startCommand(0, 2);
        VoiceActivity ringing = open(shadowOf(notification(second.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0)).contentIntent).getSavedIntent());
        deliverPush("twi_message_type", "twilio.voice.cancel", "twi_call_sid", "CA200");
        Robolectric.buildService(IncomingCallNotificationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 3);
        assertTrue(ringing.isFinishing());
        assertNull(notification(second.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0)));
    }

    // ---- a saved trip reads back ----

    @Test
    public void savedTripIsReadBackThroughTheApp() {
        loadAppConfig();
        User rider = newRider();
        String trip = requestTrip(rider);
        AtomicReference<TripHistory> read = new AtomicReference<>();
        // The request goes through the app's WebService, and the callback parses the response with
        // ParseJson.getTripDetails into the reference.
        WebService.executeRequest(Controller.getInstance(), new HashMap<>(Map.of("api_key", rider.getApiKey(), "trip_id", trip)),
                "https://app.rides.example/api/v1/tripapi/gettrips?", false, (data, ok, error) -> read.set(ParseJson.getTripDetails(data.toString())));
        assertTrue(idleUntil(() -> read.get() != null));
        assertEquals(trip, read.get().getTripId());
        // A freshly requested trip reads back at request status, with its pickup place and the
        // backend's amount as a string.
        assertEquals("request", read.get().getTripStatus());
        assertEquals("Parque de la 93", read.get().getTripFromLoc());
        assertEquals(trip(trip).optString("trip_pay_amount"), read.get().getTripPayAmount());
    }
}

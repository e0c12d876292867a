/*
 * Builds trips on the fake backend, then opens TripHistoryActivity and checks its lists and the
 * screens its rows lead to. completedTrip plays a driver accepting and then completing a cash-paid
 * trip; requestTrip on its own leaves a trip at request. Rows are reached through row, which
 * scrolls the ListView so the child view exists. Counts come from adapter, which looks past the
 * header wrapper to the app's CustomRiderAdapter. The upcoming list is reached by adding
 * UpcomingTripsFragment into the history activity. Later tests cancel scheduled trips and check
 * the trip status, the driver push and the wallet on the backend.
 */
package com.velratra.taxizoneclients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.velratra.taxizoneclients.activities.FairPolicyActivity;
import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.activities.FareDetailsActivity;
import com.velratra.taxizoneclients.activities.TripHistoryActivity;
import com.velratra.taxizoneclients.adapters.CustomRiderAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.fragments.UpcomingTripsFragment;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.ViewRecurringTripActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.view.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The rider's trip history, its pages and the screens its rows open; cancelling a scheduled trip from the upcoming list. */
public class TripHistoryTest extends AppTestBase {
    /**
     * Created again for each test in signIn, after the config is loaded.
     */
    private User rider;

    @Before
    public void signIn() {
        loadAppConfig();
        rider = newRider();
    }

    private String completedTrip(String... fields) {
        // The extra arguments are passed on to requestTrip as key and value pairs, for example
        // passenger details or delivery flags.
        String id = requestTrip(rider, fields);
        driverUpdatesTrip(id, "accept");
        // Completing with payment Paid in Cash puts the trip in the ended state that the history
        // list shows.
        driverUpdatesTrip(id, "completed", "trip_pay_status", "Paid", "trip_pay_mode", "Cash");
        return id;
    }

    /**
     * Formats now plus an offset as a GMT timestamp in yyyy-MM-dd HH:mm:ss; for example,
     * gmt(86_400_000L) is one day ahead. The English locale keeps the digits ASCII whatever the
     * default locale is.
     */
    private static String gmt(long fromNowMs) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(System.currentTimeMillis() + fromNowMs));
    }

    private static CustomRiderAdapter adapter(ListView list) {
        // The list has header views, so its adapter is a HeaderViewListAdapter. The wrapped
        // adapter's count leaves out the headers and footers.
        return (CustomRiderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The list row of position i, scrolled into view. */
    private static View row(ListView list, int i) {
        // Adapter position i becomes list position i plus the number of headers; with one header,
        // row 0 is list position 1.
        int p = i + list.getHeaderViewsCount();
        // setSelection scrolls the position into view and idling runs the layout. Subtracting the
        // first visible position then turns a list position into a child index: with p at 10 and
        // the first visible at 8, the row is child 2.
        list.setSelection(p);
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(p - list.getFirstVisiblePosition());
    }

    private static ListView list(TripHistoryActivity a, int id) {
        // The list may be inflated only after setup, so the test waits until a view with this id
        // exists.
        assertTrue(idleUntil(() -> a.findViewById(id) != null));
        return a.findViewById(id);
    }

    private TripHistoryActivity history() {
        return Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
    }

    /** The upcoming tab sits behind the rdl switch: started inside the history screen, as its page would be. */
    private ListView upcoming(TripHistoryActivity a) {
        // commitNow adds the fragment over the activity's content at once, so its list can be
        // looked up right after.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpcomingTripsFragment()).commitNow();
        return list(a, R.id.listupcoming);
    }

    @Test
    public void historyListsEndedTripsAndLoadsTheNextPagesAtTheEnd() {
        // 21 completed trips fill two pages of 10 with one left over. The extra trip still at
        // request does not count, as the expected counts of 10, 20 and 21 show.
        for (int i = 0; i < 21; i++) completedTrip();
        requestTrip(rider);
        TripHistoryActivity a = history();
        ListView list = list(a, R.id.listhistory);
        // The first page holds 10 rows.
        assertTrue(idleUntil(() -> adapter(list).getCount() == 10));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_items).getVisibility());
        assertTrue(visibleTexts(row(list, 0)).contains("Parque de la 93"));
        for (int rows : new int[]{20, 21}) { // past the second full page too, to the last trip
            // Selecting the last item and reporting an idle scroll state to the XListView makes it
            // load the next page. The loop expects 20 rows and then 21.
            list.setSelection(list.getCount() - 1);
            shadowOf(getMainLooper()).idle();
            ((XListView) list).onScrollStateChanged(list, ListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertTrue(idleUntil(() -> adapter(list).getCount() == rows));
        }
    }

    @Test
    public void emptyHistoryShowsTheEmptyState() {
        TripHistoryActivity a = history();
        TextView empty = a.findViewById(R.id.tv_no_items);
        assertTrue(idleUntil(() -> empty != null && empty.getVisibility() == View.VISIBLE));
        assertEquals(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"), empty.getText().toString());
    }

    @Test
    public void tripDetailsShowFareRoutePassengersAndFarePolicy() throws Exception {
        // Passenger name and phone are stored on the trip as a JSON string, which the passenger
        // dialog later shows.
        String id = completedTrip("trip_customer_details", "{\"p_name\":\"Marta Gil\",\"p_phone\":\"3005550000\"}");
        // The driver's key uploads a three-point route for the trip; it is drawn later as one
        // polyline.
        backend.call("tripdataapi/addupdatedata", Map.of("api_key", "drvkey0001", "trip_id", id,
                "route_data", "[{\"lat\":\"4.6767\",\"lng\":\"-74.0483\"},{\"lat\":\"4.64\",\"lng\":\"-74.06\"},{\"lat\":\"4.5981\",\"lng\":\"-74.076\"}]"));
        // The trip as the backend now returns it, whose pay amount sets the expected total.
        JSONObject trip = backend.call("tripapi/gettrips", Map.of("api_key", rider.getApiKey(), "trip_id", id)).getJSONArray("response").getJSONObject(0);
        TripHistoryActivity a = history();
        ListView list = list(a, R.id.listhistory);
        assertTrue(idleUntil(() -> adapter(list).getCount() == 1));
        row(list, 0).performClick();
        TripDetailsDialog details = (TripDetailsDialog) ShadowDialog.getLatestDialog();
        // The expected total is built with the app's own formatter and currency unit 1, so the
        // check does not hard-code the amount format.
        assertEquals(Controller.getInstance().formatAmmountWithCurrencyUnit(String.valueOf(trip.getDouble("trip_pay_amount")), "1"),
                ((TextView) details.findViewById(R.id.total_amount)).getText().toString());
        assertEquals(id, ((TextView) details.findViewById(R.id.tripid)).getText().toString());

        // The map arrives in a callback, so it is captured in a one-element array: the lambda can
        // only write into an array held by an effectively final variable.
        GoogleMap[] map = new GoogleMap[1];
        new SupportMapFragment().getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        // getTripRoute is called directly with that map. The three route points give one polyline
        // of three points, and the map also gets two markers.
        details.getTripRoute(id, map[0]);
        assertTrue(idleUntil(() -> map[0].getPolylines().size() == 1));
        assertEquals(3, map[0].getPolylines().get(0).getPoints().size());
        assertEquals(2, map[0].getMarkers().size());

        details.findViewById(R.id.passenger_details).performClick();
        Dialog passenger = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(passenger.getWindow().getDecorView()).containsAll(java.util.List.of("Marta Gil", "3005550000")));
        passenger.dismiss();

        details.findViewById(R.id.ivFareDetails).performClick();
        Intent fareIntent = started(a, FareDetailsActivity.class);
        FareDetailsActivity fareDetails = Robolectric.buildActivity(FareDetailsActivity.class, fareIntent).setup().get();
        // The fare screen shows the pay amount of the TripHistory it received in its intent.
        assertTrue(visibleTexts(fareDetails).contains(((TripHistory) fareIntent.getSerializableExtra("tripHistory")).getTripPayAmount()));
        fareDetails.findViewById(R.id.layoutFarePolicy).performClick();
        Intent policyIntent = started(fareDetails, FairPolicyActivity.class);
        FairPolicyActivity policy = Robolectric.buildActivity(FairPolicyActivity.class, policyIntent).setup().get();
        String url;
        // The fare policy URL is read from the backend settings under the backend's lock and must
        // match what the policy WebView loaded.
        synchronized (backend) {
            url = backend.state().getJSONObject("settings").getString("fare_policy_url");
        }
        assertEquals(url, shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void deliveryRowOpensDeliveryDetails() {
        // Trips flagged as delivery open DeliveryDetailsActivity from history instead of the trip
        // details dialog.
        String id = completedTrip("is_delivery", "1", "trip_type", "delivery");
        TripHistoryActivity a = history();
        ListView list = list(a, R.id.listhistory);
        assertTrue(idleUntil(() -> adapter(list).getCount() == 1));
        row(list, 0).performClick();
        Intent next = started(a, DeliveryDetailsActivity.class);
        assertEquals(id, ((TripHistory) next.getSerializableExtra("tripHistory")).getTripId());
    }

    @Test
    public void upcomingRecurringRequestOpensItsViewAndAPlainRequestTellsTheRiderToWait() throws Exception {
        // A recurring trip starting a day ahead on days 1, 3 and 5, together with a plain request,
        // makes two upcoming rows.
        JSONObject recurring = backend.call("recurringapi/addrecurringtrip", Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId(),
                "city_id", "1", "category_id", "1", "trip_from_loc", "Usaquen", "trip_pay_amount", "12000", "no_of_days", "1,3,5", "trip_date", gmt(86_400_000L)));
        requestTrip(rider);
        TripHistoryActivity a = history();
        ListView list = upcoming(a);
        assertTrue(idleUntil(() -> adapter(list).getCount() == 2));
        // The recurring trip is row 1; its request_cancel control holds the ride-details text
        // rather than a cancel label.
        View recurringRow = row(list, 1);
        TextView details = recurringRow.findViewById(R.id.request_cancel);
        assertEquals(Localizer.getLocalizerString("k_99_s4_ride_det"), details.getText().toString());
        details.performClick();
        Intent next = started(a, ViewRecurringTripActivity.class);
        assertEquals(recurring.getJSONObject("response").getString("trip_id"), ((TripHistory) next.getSerializableExtra("tripModel")).getTripId());

        // Clicking the plain request opens a dialog telling the rider that a driver will be
        // assigned shortly.
        row(list, 0).performClick();
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_r21_s10_drvr_asign_shrtly")));
    }

    /**
     * Opens the upcoming list, expects exactly one trip, clicks its cancel control and returns the
     * confirmation dialog this shows.
     */
    private AlertDialog cancelFromUpcoming(TripHistoryActivity a) {
        ListView list = upcoming(a);
        assertTrue(idleUntil(() -> adapter(list).getCount() == 1));
        row(list, 0).findViewById(R.id.request_cancel).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cancellingAScheduledTripDaysAheadIsFreeAndTellsItsDriver() throws Exception {
        // Two days ahead: the confirmation shows the plain cancel text, and confirming sets the
        // trip to cancel without opening the fare screen.
        String id = requestTrip(rider, "is_ride_later", "1", "trip_date", gmt(2 * 86_400_000L));
        driverUpdatesTrip(id, "assigned", "driver_id", "1");
        TripHistoryActivity a = history();
        AlertDialog confirm = cancelFromUpcoming(a);
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now")));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The cancel runs asynchronously, so the test waits for the push addressed to this trip
        // before reading the trip row.
        assertTrue(idleUntil(() -> pushFor(id) != null));
        assertEquals("cancel", rows("trips", id).get(0).getString("trip_status"));
        // fcm-driver-1 is the push address of driver 1, assigned to the trip above.
        assertEquals("fcm-driver-1", pushFor(id).getString("android"));
        assertEquals(null, started(a, FareActivity.class));
    }

    @Test
    public void cancellingAScheduledTripDueWithinTheHourChargesTheFeeAndOpensTheFareScreen() throws Exception {
        // Thirty minutes ahead falls inside the hour, so the confirmation shows the ride-later
        // warning and confirming charges the fee.
        String id = requestTrip(rider, "is_ride_later", "1", "trip_date", gmt(30 * 60_000L));
        driverUpdatesTrip(id, "assigned", "driver_id", "1");
        TripHistoryActivity a = history();
        AlertDialog confirm = cancelFromUpcoming(a);
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains(Localizer.getLocalizerString("ride_later_cancel_confirmation_text")));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ActivityController<FareActivity> f = Robolectric.buildActivity(FareActivity.class, startedBy(a, FareActivity.class)).setup();
        // The 3000.00 fee is shown formatted on the fare screen. Afterwards the trip is
        // paid_cancel and the rider's wallet reads -3000.
        String fee = Controller.getInstance().formatAmmountWithCurrencyUnit("3000.00", "1");
        assertTrue(idleUntil(() -> visibleTexts(f.get()).contains(fee)));
        // The fare screen is paused and stopped once its text has been read.
        f.pause().stop();
        assertEquals("paid_cancel", rows("trips", id).get(0).getString("trip_status"));
        assertEquals(-3000, walletOf("users", rider.getUserId()), 0.01);
    }

    /** A second trip push within five seconds replaces the popup; the first popup's timed confirm no longer acts (no chat opens). */
    @Test
    public void aNewerTripPushReplacesThePopupAndTheOlderOneDoesNotActLater() {
        String id = requestTrip(rider);
        driverUpdatesTrip(id, "accept");
        // Saving the trip id as the current trip makes pushes for this trip be handled while the
        // history screen is open.
        Controller.getInstance().pref.setTripId(id);
        TripHistoryActivity a = history();
        deliverPush("trip_status", "chat", "trip_id", id, "price", "I am outside");
        // After 2 seconds the chat push's popup is showing under the tag dsads.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dsads").isVisible());
        deliverPush("trip_status", "arrive", "trip_id", id, "price", "Driver arrived");
        // The arrive push replaces that popup. Four more seconds take the clock to 6 seconds, past
        // the 5 seconds after which the first popup's timed confirm would have acted, yet no chat
        // screen starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(started(a, ChatActivity.class));
    }

    private static JSONObject pushFor(String tripId) {
        // Returns the first push row for the trip, or null. optString gives an empty string for
        // rows without a trip_id, so those never match a real trip id.
        for (JSONObject p : rows("pushes")) if (tripId.equals(p.optString("trip_id"))) return p;
        return null;
    }
}

/*
 * Drives the rider's home screen under Robolectric against the shared test backend to book and
 * cancel rides. Each test opens the home screen with a fresh rider at a simulated GPS position,
 * picks places through the search list, and then checks the result both on screen and in the
 * backend's stored trips and call log. The helpers must run in order: openHomeAt, then chooseDrop,
 * then applyPromo or bookNow, because each one waits on state that the step before it produced.
 * Reads and writes of backend state happen under the backend's lock. closeHome tears down the home
 * controller kept in a field after each test.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.model.PlaceAutoComplete;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Book now, ride later, favourite driver, cancel a request; started from the home screen after login. */
public class BookingJobsTest extends AppTestBase {
    /**
     * Fixed home position used by most tests; nearbyPickUpChangeKeepsTheDropOff offsets it and
     * later compares the chosen pick-up's latitude against it exactly.
     */
    static final double PARK_LAT = 4.6767, PARK_LNG = -74.0483; // Parque de la 93
    /**
     * A fresh rider for each test; trip() tells this rider's trips apart by its user id.
     */
    User rider;
    /**
     * Kept so closeHome can take the screen down; it stays null when a test fails before openHome
     * runs.
     */
    ActivityController<MainScreenActivity> home;
    MainScreenActivity a;

    @After
    public void closeHome() {
        // Pauses, stops and destroys in lifecycle order, and is skipped when the home screen was
        // never opened.
        if (home != null) home.pause().stop().destroy();
    }

    /** The signed-in rider starts the app, which opens its home screen; the device reports its position. */
    static ActivityController<MainScreenActivity> openHome(double lat, double lng) {
        // The launcher screen must first start its next screen; that exact intent is then used to
        // build the home screen.
        Activity main = StartAppTest.launch();
        assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the home screen is built, so it finds location access
        // when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        // Builds the home screen from the intent the launcher started, keeping its extras, and
        // takes it through create, start and resume.
        ActivityController<MainScreenActivity> c = Robolectric.buildActivity(MainScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // The fix is sent after setup, so it reaches the location listeners the screen registered
        // while starting.
        shadowOf(lm).simulateLocation(l);
        return c;
    }

    private void openHome() {
        openHomeAt(PARK_LAT, PARK_LNG);
    }

    /** A new rider opens the home screen at that position; waits for the pick-up it finds there. */
    private void openHomeAt(double lat, double lng) {
        rider = newRider();
        home = openHome(lat, lng);
        a = home.get();
        // The pick-up field fills only after the screen turns the simulated position into an
        // address; every later helper depends on that text.
        assertTrue(idleUntil(() -> text(R.id.msa_ed_pickup).length() > 0));
    }

    private String text(int id) {
        return text(a, id);
    }

    private CategoryActor selected() {
        // The category picked in the horizontal list; fare checks read its estimate model.
        return a.horizontalCategoriesAdapter.getCategoryActorSelected();
    }

    /** Types part of a place's name in the drop-off field and picks the first suggestion; waits for the fare. */
    private void chooseDrop(String part) {
        choose(R.id.msa_ed_drop, part);
    }

    /**
     * Shared by the drop-off and pick-up fields, because both use the same search result list.
     */
    private void choose(int field, String part) {
        type(a, field, part);
        ListView list = a.findViewById(R.id.searchResultLV);
        // The first suggestion must start with the typed text, so a list left over from earlier
        // input is never clicked.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && ((PlaceAutoComplete) list.getAdapter().getItem(0)).getPlaceDesc().startsWith(part)));
        shadowOf(list).performItemClick(0);
        // A choice is complete only when the selected category has a fare estimate, because
        // callers read the fare right after this returns.
        assertTrue(idleUntil(() -> selected() != null && selected().getEstimateFareModel() != null));
    }

    private void applyPromo(String code) {
        a.findViewById(R.id.applyCoupon).performClick();
        type(a, R.id.fare_et_promocode, code);
        a.findViewById(R.id.fare_apply_promo).performClick();
        // The result of this wait is not asserted, so the helper returns even when the promo
        // layout stays visible.
        idleUntil(() -> a.findViewById(R.id.fare_promo_layout).getVisibility() == View.GONE);
    }

    /** Confirm booking, then "No" to booking for someone else. */
    private void confirm() {
        a.findViewById(R.id.tv_confirm_booking).performClick();
        // At this point the latest dialog is the booking-for-someone-else prompt raised by the
        // confirm click.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
    }

    /** Ride now: confirm, then wait for the trip the app creates. */
    private JSONObject bookNow() {
        a.findViewById(R.id.picup_button).performClick();
        confirm();
        // The waiting-for-driver text shows that the request was sent and the app is now waiting
        // for a driver.
        assertTrue(idleUntil(() -> text(R.id.progressText).equals(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"))));
        return trip();
    }

    private JSONObject trip() {
        // The lock keeps the trips map from changing while it is walked.
        synchronized (backend) {
            JSONObject last = null, trips = backend.state().optJSONObject("trips");
            // A missing trips map gives a null iterator, so the loop never runs; the last trip of
            // this rider in iteration order wins, and the result is null when there is none.
            for (java.util.Iterator<String> it = trips == null ? null : trips.keys(); it != null && it.hasNext(); ) {
                JSONObject t = trips.optJSONObject(it.next());
                if (rider.getUserId().equals(t.optString("user_id"))) last = t;
            }
            return last;
        }
    }

    /** Params of the backend calls to path so far whose params contain match. */
    static List<JSONObject> calls(String path, String match) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (backend) {
            JSONArray log = backend.state().optJSONArray("log");
            for (int i = 0; i < log.length(); i++)
                if (log.optJSONObject(i).optString("path").endsWith(path) && log.optJSONObject(i).optJSONObject("params").toString().contains(match))
                    out.add(log.optJSONObject(i).optJSONObject("params"));
        }
        return out;
    }

    private static void setConstant(String key, String value) {
        synchronized (backend) {
            try {
                // Changes a backend constant in place under the same lock that trip() and calls()
                // take.
                backend.state().optJSONObject("constants").put(key, value);
            } catch (org.json.JSONException e) {
                // Wrapped as unchecked so the tests that call this need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void bookRideNow() {
        openHome();
        assertEquals("Parque de la 93, Calle 93A #11A-28, Bogotá", text(R.id.msa_ed_pickup));
        chooseDrop("Plaza");
        assertEquals("Plaza de Bolívar, Carrera 7 #11-10, Bogotá", text(R.id.msa_ed_drop));
        // Choosing a drop-off must draw a route line on the map.
        assertFalse(a.mMap.getPolylines().isEmpty());
        assertEquals("Mini", selected().getCat_name());
        double full = Double.parseDouble(selected().getEstimateFareModel().getTripPayAmount());
        // The unreduced fare must be shown in the app's currency format.
        assertTrue(visibleTexts(a).contains(Controller.getInstance().formatAmmountWithCurrencyUnit(full, "1")));
        applyPromo("WELCOME10");
        assertEquals(Localizer.getLocalizerString("k_r25_s3_coupon_applied"), text(R.id.applyCoupon));
        // Expects 90% of the full fare within 1 to absorb rounding; for a full fare of 20000,
        // anything from 17999 to 18001 passes.
        assertEquals(full * 0.9, Double.parseDouble(selected().getEstimateFareModel().getTripPayAmount()), 1);
        // performClick calls the listener even though the view is not visible.
        a.findViewById(R.id.layoutPayMethod).performClick(); // the pay-mode row, which this version keeps hidden
        // Gives the sheet fragment time to attach, so requireView below does not throw.
        idleFor(200);
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Action")).requireView();
        assertEquals(View.GONE, sheet.findViewById(R.id.action_wallet).getVisibility()); // ewl off
        // Pay mode is chosen before booking, so the stored trip carries "Cash".
        sheet.findViewById(R.id.action_cash).performClick();

        JSONObject trip = bookNow();
        assertEquals("request", trip.optString("trip_status"));
        assertEquals("WELCOME10", trip.optString("trip_promo_code"));
        assertEquals("Cash", trip.optString("trip_pay_mode"));
        assertEquals("1", trip.optString("category_id"));
        assertFalse(trip.optString("notified_drivers").isEmpty());
        String id = trip.optString("trip_id");
        // Waits until trip data has been sent for this trip's id.
        assertTrue(idleUntil(() -> !calls("tripdataapi/addupdatedata", "\"trip_id\":\"" + id + "\"").isEmpty()));

        // The driver ends the booked trip; its fare screen shows the time the app sent (e.g. 23.00), the distance and the cost
        String sent = calls("tripapi/save", rider.getApiKey()).get(0).optString("trip_total_time");
        // The driver moves the trip through each status in order.
        for (String s : new String[]{"accept", "arrive", "begin", "completed"}) driverUpdatesTrip(id, s);
        FareActivity fare = fare(rider, id);
        assertEquals(Utils.getDurationText(Math.round(Double.parseDouble(sent))), text(fare, R.id.duration));
        assertEquals(Controller.getInstance().formatDistanceWithUnit(trip.optString("trip_distance"), "1"), text(fare, R.id.distance));
        assertEquals(Controller.getInstance().formatAmmountWithCurrencyUnit(trip.optString("trip_pay_amount"), "1"), text(fare, R.id.cost_value));
    }

    @Test
    public void driversSoughtRingByRingThenRequestExpires() {
        // Two rings are set only around openHome, and finally restores the single ring even when
        // opening throws, so later tests see the usual radius.
        setConstant("driver_radius", "0.3,5");
        try {
            openHome();
        } finally {
            setConstant("driver_radius", "5");
        }
        chooseDrop("Plaza");
        bookNow();
        List<String> rings = new ArrayList<>();
        // Collects the radius of each nearby-driver search; searches at 0.3 and then 5 join to
        // "0.3,5".
        for (JSONObject p : calls("getnearbydriverlistsver1", rider.getApiKey())) rings.add(p.optString("miles"));
        assertTrue(String.join(",", rings), String.join(",", rings).contains("0.3,5"));
        // u_ride_request_timer (40 s, fixed in the app) later the status check finds no new driver in the rings left
        java.util.function.BooleanSupplier expired = () -> "expired".equals(trip().optString("trip_status"));
        // Each idleUntil waits a bounded time; chaining up to three gives the expiry more time
        // before the assertion fails.
        assertTrue(idleUntil(expired) || idleUntil(expired) || idleUntil(expired));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_r37_s3_driver_busy")));
        // After the expiry the ride selection layout is shown again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rideLaout).getVisibility());
    }

    @Test
    public void wrongPromoIsRefusedWithServerMessage() {
        openHome();
        chooseDrop("Plaza");
        applyPromo("NOPE");
        assertEquals(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), ShadowToast.getTextOfLatestToast());
        // A refused code leaves no promo on the estimate, and the button label goes back to the
        // apply text.
        assertNull(selected().getEstimateFareModel().getPromoCode());
        assertEquals(Localizer.getLocalizerString("k_r45_s3_apply_coupon"), text(R.id.applyCoupon));
    }

    @Test
    public void rideNeedsDropOff() {
        openHome();
        // Ride now with no drop-off chosen.
        a.findViewById(R.id.picup_button).performClick();
        assertEquals(Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any trip is stored.
        assertNull(trip());
    }

    /** A pick-up moved to a place within 100 m keeps the drop-off (only a drop that close to the pick-up is refused). */
    @Test
    public void nearbyPickUpChangeKeepsTheDropOff() {
        // 0.0004 degrees of latitude is about 0.0004 × 111 km ≈ 44 m, well inside 100 m.
        openHomeAt(PARK_LAT + 0.0004, PARK_LNG); // about 45 m north of the park
        chooseDrop("Plaza");
        choose(R.id.msa_ed_pickup, "Parque de la 93");
        PickDropSelectionModel places = Controller.getInstance().getPickDropSelectionModelObserver();
        // Waits until the model's pick-up takes the chosen place's latitude, which must equal
        // PARK_LAT.
        assertTrue(idleUntil(() -> places.pickUpLatLng.latitude == PARK_LAT));
        assertTrue(places.isDropSelected);
        assertEquals("Plaza de Bolívar, Carrera 7 #11-10, Bogotá", text(R.id.msa_ed_drop));
    }

    /** The estimate follows the trip's distance. */
    @Test
    public void estimateGrowsWithDistance() {
        openHome();
        chooseDrop("Zona T");
        double near = Double.parseDouble(selected().getEstimateFareModel().getTripPayAmount());
        // Reopens the drop-off search so a second place replaces the first.
        a.findViewById(R.id.msa_iv_drop_search).performClick();
        chooseDrop("Aeropuerto");
        double far = Double.parseDouble(selected().getEstimateFareModel().getTripPayAmount());
        // Requires the far fare to be more than double the near one; the failure message shows
        // both amounts.
        assertTrue(near + " < " + far, far > near * 2);
    }

    @Test
    public void rideLaterBooksAScheduledTrip() {
        openHome();
        chooseDrop("Plaza");
        a.findViewById(R.id.rideLater).performClick(); // shown only under rdl
        Dialog sheet = ShadowDialog.getLatestDialog();
        SingleDateAndTimePicker picker = sheet.findViewById(R.id.picker);
        // Gives the picker time to set its initial date before it is read.
        idleFor(700);
        Date when = picker.getDate();
        // Twenty-nine minutes leaves one minute of slack below the 30-minute lead.
        assertTrue(when.getTime() >= System.currentTimeMillis() + 29 * 60_000L); // daily_time 30 min
        // A default time in the past must leave the picked date unchanged.
        picker.setDefaultDate(new Date(System.currentTimeMillis() - 3_600_000L));
        assertEquals(when, picker.getDate()); // only future times
        sheet.findViewById(R.id.buttonOk).performClick();
        confirm();
        assertTrue(idleUntil(() -> trip() != null));
        assertEquals("1", trip().optString("is_ride_later"));
        // The stored date must equal the picked time converted by the app's GMT server formatter.
        assertEquals(AppUtil.getCurrentDateInGMTZeroInServerFormat(when), trip().optString("trip_date"));
        // Waits for a new showing dialog other than the picker sheet.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()));
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(told.getWindow().getDecorView()).toString().contains(Localizer.getLocalizerString("k_r41_s3_ride_scheduled")));
        ((androidx.appcompat.app.AlertDialog) told).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Dismissing the scheduled notice clears the pick-up selection.
        assertTrue(idleUntil(() -> !Controller.getInstance().getPickDropSelectionModelObserver().isPickUpSelected));
        assertTrue(idleUntil(() -> trip().has("notified_drivers"))); // nearby drivers hear of the scheduled ride
        // Asks the backend directly for the rider's pending trips, which must include the
        // scheduled one.
        JSONObject upcoming = backend.call("tripapi/getusertrips", Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId(), "trip_status", "request"));
        assertTrue(upcoming.toString().contains("\"trip_id\":\"" + trip().optString("trip_id") + "\""));
    }

    @Test
    public void favouriteDriverGetsTheRide() {
        openHome();
        Map<String, String> me = Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId());
        // Adds driver 1 as a favourite straight on the backend.
        backend.call("favouritedriverapi/addfavourite", Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId(), "driver_id", "1"));
        Controller.getInstance().pref.setFavDriversResponse(backend.call("favouritedriverapi/getfavouritedrivers", me).toString()); // what the efd fetch keeps
        chooseDrop("Plaza");
        a.findViewById(R.id.rideLater).performClick();
        // Accepts the picker's default time.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        confirm();
        // Confirming opens the favourite-driver selection instead of booking directly.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(FavouriteDriverSelectionActivity.class.getName(), pick.getComponent().getClassName());
        FavouriteDriverSelectionActivity sel = Robolectric.buildActivity(FavouriteDriverSelectionActivity.class, pick).setup().get();
        RecyclerView list = sel.findViewById(R.id.not_rec);
        // Taps the first row; driver 1 is the only favourite that was added.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        sel.findViewById(R.id.btnConfirm).performClick();
        // Hands the selection's result back to the home screen as if that screen had finished.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        assertTrue(idleUntil(() -> trip() != null && trip().has("notified_drivers")));
        assertEquals("1", trip().optString("driver_id"));
        // The trip goes to driver 1, and driver 1 is the only driver notified.
        assertEquals("1", trip().optString("notified_drivers"));
    }

    @Test
    public void cancelPendingRequest() {
        openHome();
        chooseDrop("Plaza");
        JSONObject trip = bookNow();
        assertTrue(idleUntil(() -> a.findViewById(R.id.trip_progress_layout).getVisibility() == View.VISIBLE));
        // Only the next trip update fails, with a 500, so the first cancel fails and the retry
        // below goes through.
        backend.failNext("tripapi/updatetrip", 500);
        a.findViewById(R.id.cancel_trip).performClick();
        // Lets the failed cancel come back before the state is checked.
        idleFor(1000);
        assertEquals("request", trip().optString("trip_status")); // a failed cancel keeps the request and may be retried
        assertEquals(View.VISIBLE, a.findViewById(R.id.trip_progress_layout).getVisibility());
        a.findViewById(R.id.cancel_trip).performClick();
        assertTrue(idleUntil(() -> "cancel".equals(trip().optString("trip_status"))));
        assertTrue(idleUntil(() -> a.findViewById(R.id.trip_progress_layout).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rideLaout).getVisibility());
        // After a successful cancel the current trip, the pick-up selection and the drop-off text
        // are all cleared.
        assertNull(Controller.getInstance().getCurrentTrip());
        assertFalse(Controller.getInstance().getPickDropSelectionModelObserver().isPickUpSelected);
        assertEquals("", text(R.id.msa_ed_drop));
        // The driver side gets a push naming this trip.
        assertFalse(calls("push2/driver-android-ios-push-notification", "\"trip_id\":\"" + trip.optString("trip_id") + "\"").isEmpty());
    }
}

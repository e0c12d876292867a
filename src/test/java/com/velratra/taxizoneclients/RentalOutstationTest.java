/*
 * Books rental and outstation trips through their screens under Robolectric, then checks the fake
 * backend's trip, tripdata and log rows. Shared helpers wait for list rows to be bound, fill
 * address fields from suggestions and press OK on the date sheet; rentalWithPackage and
 * outstationRoundTrip build the screens up to their last step. The booking tests check the fares
 * shown against backend values and follow each trip to its driver notification. Other tests check
 * refusal on a missing date, pay sheets brought back after a recreate, and switching between the
 * two screens.
 */
package com.velratra.taxizoneclients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.TripBookingRecurringActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.FareEstimateActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.RentalFareEstimationDetailsActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingOutstationActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingRentalActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

/** Rental and outstation booking (switches er / eos read off: each screen started directly, as MainScreenActivity starts it). */
public class RentalOutstationTest extends AppTestBase {
    /**
     * Fresh rider for each test; lastTrip matches trips to it by user id.
     */
    private User rider;

    @Before
    public void signIn() {
        loadAppConfig();
        rider = newRider();
    }

    private static View item(Activity a, int rv, int pos) {
        RecyclerView list = a.findViewById(rv);
        // Waits until the list is visible and its adapter holds more than pos items, so scrolling
        // to pos is valid.
        assertTrue(idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > pos));
        list.scrollToPosition(pos);
        // Scrolling alone does not bind the row, so this waits until a holder exists for pos
        // before returning its view.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null));
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Types into an address field and taps the first suggestion from the places search. */
    private static void chooseAddress(Activity a, int field, int suggestions, String typed) {
        EditText et = a.findViewById(field);
        et.performClick();
        et.setText(typed);
        item(a, suggestions, 0).findViewById(R.id.layout_search1).performClick();
        // The tapped suggestion replaces the typed text, so a changed field shows the choice took
        // effect.
        assertTrue(idleUntil(() -> !et.getText().toString().equals(typed)));
    }

    /** Opens the date picker of the field, moves it to the given time when not null, and presses OK. */
    private static void pickDate(Activity a, int field, Date date) {
        a.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The sheet is fetched first, then 700 ms of looper time lets it open before the picker is
        // set or OK pressed.
        idleFor(700);
        // A null date leaves the picker at its default value, and OK accepts it.
        if (date != null) ((SingleDateAndTimePicker) picker.findViewById(R.id.picker)).setDefaultDate(date);
        picker.findViewById(R.id.buttonOk).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private JSONObject lastTrip() {
        JSONObject out = null;
        // Keeps overwriting the result, so the last of this rider's trips in the table's order
        // wins; none gives null.
        for (JSONObject t : rows("trips")) if (t.optString("user_id").equals(rider.getUserId())) out = t;
        return out;
    }

    /** The parameters of the app's latest request to that path about that trip ("" for none), or null. */
    private static JSONObject lastCall(String path, String tripId) {
        JSONObject out = null;
        // org.json's optString gives "" for a missing trip_id, so a tripId of "" matches requests
        // that carry no trip_id; the last match in log order wins.
        for (JSONObject l : rows("log"))
            if (l.optString("path").equals(path) && tripId.equals(l.optJSONObject("params").optString("trip_id"))) out = l.optJSONObject("params");
        return out;
    }

    private TripBookingRentalActivity rentalWithPackage() {
        TripBookingRentalActivity a = Robolectric.buildActivity(TripBookingRentalActivity.class).setup().get();
        chooseAddress(a, R.id.etPickupAddress, R.id.rvPickupAddress, "Parque de la 93");
        // Second package and first category; the rental test expects this package to be id "3", "4
        // hours, 40 km".
        item(a, R.id.rvPackages, 1).findViewById(R.id.parentLayout).performClick();
        item(a, R.id.rvCategories, 0).findViewById(R.id.parentLayout).performClick();
        return a;
    }

    @Test
    public void rentalBooksAPackageAndNotifiesNearbyDrivers() throws Exception {
        TripBookingRentalActivity a = rentalWithPackage();
        String price = ((TextView) item(a, R.id.rvCategories, 0).findViewById(R.id.tv_car_category_price)).getText().toString();
        // The shown price is the package fare of 110000 times 1.05, so 115500, formatted for
        // currency "1".
        assertEquals(Controller.getInstance().formatAmmountWithCurrencyUnit(110000 * 1.05, "1"), price);

        item(a, R.id.rvCategories, 0).findViewById(R.id.infoImg).performClick();
        // The category's info icon opens the fare estimate, which must show the same price and
        // package text.
        Intent fare = started(a, FareEstimateActivity.class);
        FareEstimateActivity estimate = Robolectric.buildActivity(FareEstimateActivity.class, fare).setup().get();
        assertEquals(price, ((TextView) estimate.findViewById(R.id.tvEstimateFare)).getText().toString());
        assertTrue(((TextView) estimate.findViewById(R.id.textDescStart)).getText().toString().contains("4 hours, 40 km"));

        TextView note = a.findViewById(R.id.tvFareNote);
        ((Spanned) note.getText()).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(note);
        Intent details = started(a, RentalFareEstimationDetailsActivity.class);
        RentalFareEstimationDetailsActivity pkg = Robolectric.buildActivity(RentalFareEstimationDetailsActivity.class, details).setup().get();
        assertEquals("Car at your disposal for 4 hours or 40 km", ((TextView) pkg.findViewById(R.id.tvDetails)).getText().toString());

        // Null keeps the picker's default date, so the booking is for later and is_ride_later is
        // "1".
        pickDate(a, R.id.etTripDate, null);
        a.findViewById(R.id.btnContinue).performClick();
        // The scheduled-ride dialog is matched by its text in the dialog's window, since the
        // dialog holds more than one view.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(Localizer.getLocalizerString("k_r41_s3_ride_scheduled_1"))));
        JSONObject trip = lastTrip();
        assertEquals("rental", trip.getString("trip_type"));
        assertEquals("3", trip.getString("pkg_cat_id"));
        assertEquals("4 hours, 40 km", trip.getString("pkg_cat_name"));
        assertEquals("1", trip.getString("is_ride_later"));
        String id = trip.getString("trip_id");
        // The notification follows the save, so this waits for a request carrying this trip's id
        // before reading its drivers and sound.
        assertTrue(idleUntil(() -> lastCall("tripapi/sendnotificationontripsave", id) != null));
        assertTrue(lastCall("tripapi/sendnotificationontripsave", id).getString("drivers").contains("1"));
        assertEquals("request_sound.caf", lastCall("tripapi/sendnotificationontripsave", id).getString("sound")); // evn off
    }

    @Test
    public void rentalWithoutAStartDateIsRefused() throws Exception {
        TripBookingRentalActivity a = rentalWithPackage();
        // The start date was never picked, so Continue must stop with a toast and save no trip.
        a.findViewById(R.id.btnContinue).performClick();
        idleFor(500);
        assertEquals(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastTrip());
    }

    private TripBookingOutstationActivity outstationRoundTrip() {
        TripBookingOutstationActivity a = Robolectric.buildActivity(TripBookingOutstationActivity.class).setup().get();
        chooseAddress(a, R.id.etPickupAddress, R.id.rvPickupAddress, "Parque de la 93");
        chooseAddress(a, R.id.etDropAddress, R.id.rvDropAddress, "Aeropuerto");
        ((android.widget.RadioButton) a.findViewById(R.id.rbRound)).setChecked(true);
        // Only the start date is set here; the end date is left for each test to pick or omit.
        pickDate(a, R.id.etTripDate, null);
        return a;
    }

    @Test
    public void outstationRoundTripShowsItsFareAndBooksWithItsRoute() throws Exception {
        TripBookingOutstationActivity a = outstationRoundTrip();
        // 2 × 86,400,000 ms is 48 hours ahead.
        pickDate(a, R.id.etTripEndDate, new Date(System.currentTimeMillis() + 2 * 86_400_000L));
        TextView price = item(a, R.id.rvCategories, 0).findViewById(R.id.tv_car_category_price);
        // The price shows "--" until the round-trip estimate returns, so it is read only after it
        // changes.
        assertTrue(idleUntil(() -> !price.getText().toString().equals("--")));
        // The estimate request has no trip_id, hence "" for the lookup.
        JSONObject est = lastCall("tripapi/estimateoutstationtripfare", "");
        assertEquals("1", est.getString("is_round"));
        item(a, R.id.rvCategories, 0).findViewById(R.id.parentLayout).performClick();
        a.findViewById(R.id.btnContinue).performClick();
        assertTrue(idleUntil(() -> lastTrip() != null && lastCall("tripapi/sendnotificationontripsave", lastTrip().optString("trip_id")) != null));
        JSONObject trip = lastTrip();
        assertEquals("outstation", trip.getString("trip_type"));
        assertEquals("0", trip.getString("is_oneway"));
        assertNotNull(trip.optString("trip_end_date", null));
        // The price shown must equal the saved trip_pay_amount formatted for currency "1".
        assertEquals(Controller.getInstance().formatAmmountWithCurrencyUnit(trip.getString("trip_pay_amount"), "1"), price.getText().toString());
        // The route row may be written after the trip, so this waits for it before checking
        // req_route_data.
        assertTrue(idleUntil(() -> !rows("tripdata", lastTrip().optString("trip_id")).isEmpty()));
        assertFalse(rows("tripdata", trip.getString("trip_id")).get(0).getString("req_route_data").isEmpty());
    }

    @Test
    public void outstationRoundTripWithoutAnEndDateIsRefused() throws Exception {
        TripBookingOutstationActivity a = outstationRoundTrip();
        // Round trip with no end date, so Continue must be refused with the end-date toast.
        a.findViewById(R.id.btnContinue).performClick();
        idleFor(500);
        assertEquals(Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastTrip());
    }

    /** A rotation while the pay sheet is open (outstation, recurring): the sheet comes back and its choice reaches the new screen. */
    @Test
    public void paySheetsComeBackAfterARecreate() {
        // Both screens get a pickup first, so their categories load and the pay rows can open
        // their sheets.
        ActivityController<TripBookingOutstationActivity> out = Robolectric.buildActivity(TripBookingOutstationActivity.class).setup();
        chooseAddress(out.get(), R.id.etPickupAddress, R.id.rvPickupAddress, "Parque de la 93");
        ActivityController<TripBookingRecurringActivity> recurring = Robolectric.buildActivity(TripBookingRecurringActivity.class).setup();
        RecurringTest.choosePlace(recurring.get(), R.id.etPickupAddress, R.id.rvPickupAddress, "Parque de la 93");
        List<ActivityController<? extends FragmentActivity>> screens = List.of(out, recurring);
        // Pay rows by index: the outstation row at 0, the recurring row at 1, in the order of
        // screens.
        int[] payRows = {R.id.trip_pay_mode_layout_include_id, R.id.layoutPayMethod};
        for (int i = 0; i < 2; i++) {
            ActivityController<? extends FragmentActivity> c = screens.get(i);
            RecyclerView categories = c.get().findViewById(R.id.rvCategories);
            // The 200 ms idle after the tap lets the pay sheet open before recreate tears down the
            // screen.
            assertTrue(idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0)); // the city is known
            c.get().findViewById(payRows[i]).performClick();
            idleFor(200);
            c.recreate();
            ((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("Action")).requireView().findViewById(R.id.action_card).performClick();
            // The card choice on the restored sheet must start the payment-methods screen from the
            // recreated activity.
            startedBy(c.get(), PaymentMethodsActivity.class);
        }
    }

    @Test
    public void theTwoScreensSwitchToEachOther() {
        TripBookingOutstationActivity out = Robolectric.buildActivity(TripBookingOutstationActivity.class).setup().get();
        // Each screen's switch link starts the other booking screen and finishes itself.
        out.findViewById(R.id.tvBookingRental).performClick();
        assertNotNull(started(out, TripBookingRentalActivity.class));
        assertTrue(out.isFinishing());
        TripBookingRentalActivity rental = Robolectric.buildActivity(TripBookingRentalActivity.class).setup().get();
        rental.findViewById(R.id.tvBookingOutstation).performClick();
        assertNotNull(started(rental, TripBookingOutstationActivity.class));
        assertTrue(rental.isFinishing());
    }
}

/*
 * Drives the recurring-trip and passenger screens under Robolectric and checks what reached the
 * fake backend, through its request log and its tables. The static helpers read backend state
 * under the backend's monitor, fill address fields from place suggestions, find list rows by tag
 * and turn the date wheels. filledBooking chains them into a booking that lacks only passengers.
 * Each screen is built from the intent the one before it started, so results and list refreshes
 * are handed back by hand with receiveResult or pause/resume. Other tests seed the backend
 * directly, then follow the trip through history into read-only screens.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.HomeScreenActivity;
import com.velratra.taxizoneclients.activities.TripHistoryActivity;
import com.velratra.taxizoneclients.fragments.UpcomingTripsFragment;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.recurringModule.AddPassengerActivity;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.recurringModule.TripBookingRecurringActivity;
import com.velratra.taxizoneclients.modules.recurringModule.ViewRecurringTripActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** Recurring trips (switch erc reads off: screens started directly) and the rider's passengers. */
public class RecurringTest extends AppTestBase {
    /**
     * Fresh rider from newRider in setUp; its user id and api key tie backend rows and requests to
     * this test.
     */
    private User rider;

    @Before
    public void setUp() {
        // The app config is loaded before the rider is created, so both are ready before any
        // screen is built.
        loadAppConfig();
        rider = newRider();
    }

    /** The latest request the backend received for path (its params), or null. */
    static JSONObject request(String path) {
        // The whole scan holds the backend's monitor, so log entries cannot be added partway
        // through the read.
        synchronized (backend) {
            JSONArray log = backend.state().optJSONArray("log");
            // Walks the log from the newest entry down, so the first match is the latest request
            // for that path; with no match the loop ends and null is returned.
            for (int i = log.length() - 1; i >= 0; i--)
                if (path.equals(log.optJSONObject(i).optString("path"))) return log.optJSONObject(i).optJSONObject("params");
            return null;
        }
    }

    /**
     * Returns the first row of table whose field, read as a string, equals value, in the table's
     * key order, or null when no row matches.
     */
    static JSONObject row(String table, String field, String value) {
        synchronized (backend) {
            JSONObject t = backend.state().optJSONObject(table);
            // A table missing from the state gives an empty iterator, so an unknown table yields
            // null instead of throwing.
            for (java.util.Iterator<String> it = t == null ? java.util.Collections.emptyIterator() : t.keys(); it.hasNext(); ) {
                JSONObject r = t.optJSONObject(it.next());
                if (value.equals(r.optString(field))) return r;
            }
            return null;
        }
    }

    /** Types into the address field, waits for the place suggestions and taps the first. */
    static void choosePlace(Activity a, int field, int list, String text) {
        EditText et = a.findViewById(field);
        // The field is tapped before the text goes in, the same order a user would follow, and
        // then the text is set.
        et.performClick();
        et.setText(text);
        RecyclerView rv = a.findViewById(list);
        // Suggestions arrive asynchronously, so the list must be visible with at least one child
        // before the first row can be tapped.
        assertTrue(idleUntil(() -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() > 0));
        rv.getChildAt(0).findViewById(R.id.layout_search1).performClick();
    }

    /** The item view (at id) of the list whose tag satisfies the test, scrolled into view. */
    static View rowWithTag(RecyclerView rv, int id, java.util.function.Predicate<Object> test) {
        // One-slot array so the polling lambda can store the match; the lambda's result alone
        // reports only whether a match exists.
        View[] found = new View[1];
        assertTrue(idleUntil(() -> {
            // Stops at the first match; a missing adapter ends the pass early, and idleUntil runs
            // the whole pass again until a row matches.
            for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount() && found[0] == null; p++) {
                // Scrolling to each position and idling the main looper gets that row laid out and
                // bound, so rows off screen are checked too.
                rv.scrollToPosition(p);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                if (h != null && test.test(h.itemView.findViewById(id).getTag())) found[0] = h.itemView.findViewById(id);
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Opens a date/time wheel sheet by tapping view, turns the wheels to date and presses OK. */
    static void pick(Activity a, int view, Calendar date) {
        a.findViewById(view).performClick();
        // Idles 600 ms of looper time so the sheet is open and its picker can be found before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Dialog d = ShadowDialog.getLatestDialog();
        ((SingleDateAndTimePicker) d.findViewById(R.id.picker)).setDefaultDate(date.getTime());
        // The OK button hands the wheel value to the field; the 200 ms idle after it lets the
        // screen process the choice before the next step.
        d.findViewById(R.id.buttonOk).performClick();
        idleFor(200);
    }

    /** The screen the activity has just started, which must be cls. */
    static Intent opened(Activity a, Class<?> cls) {
        // Fails the test if the intent's component is any class other than cls; otherwise returns
        // the intent so the caller can build that screen from it.
        Intent i = startedBy(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    void addMember(String name) {
        // Adds the member straight through the backend API, not the UI, with a fixed surname,
        // birth date, gender and requirement; only the first name varies.
        backend.call("memberapi/addmember", Map.of("api_key", rider.getApiKey(), "members",
                "[{\"name\":\"" + name + "\",\"surname\":\"Ruiz\",\"date_birth\":\"2015-04-02\",\"gender\":\"female\",\"special_requirement\":\"Booster seat\"}]"));
    }

    /** Route, dates, weekdays and a Mini estimate are set; passengers are not chosen yet. */
    TripBookingRecurringActivity filledBooking() {
        // Pickup is chosen first because the categories load from the pickup; the Mini row is
        // picked only once an estimate is attached, which needs the drop address too.
        TripBookingRecurringActivity a = Robolectric.buildActivity(TripBookingRecurringActivity.class).setup().get();
        choosePlace(a, R.id.etPickupAddress, R.id.rvPickupAddress, "Parque de la 93");
        RecyclerView cats = a.findViewById(R.id.rvCategories);
        // the pickup's categories are in (layoutCategory shows from the start, so it cannot tell)
        assertTrue(idleUntil(() -> cats.getAdapter() != null && cats.getAdapter().getItemCount() > 0));
        choosePlace(a, R.id.etDropAddress, R.id.rvDropAddress, "Plaza de Bol");
        rowWithTag(cats, R.id.parentLayout, t -> t instanceof CategoryActor && "Mini".equals(((CategoryActor) t).getCat_name())
                && ((CategoryActor) t).getEstimateFareModel() != null).performClick();
        RecyclerView types = a.findViewById(R.id.rvTripType);
        // Third trip-type chip; the booking test expects this choice to send no_of_days
        // "1,2,3,4,5".
        types.getChildAt(2).performClick();
        // One Calendar carries every pick: with today as day D, the start date is D+2, the time is
        // 08:15:00.000, and the end date is D+30.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, 2);
        pick(a, R.id.etTripDate, start);
        start.set(Calendar.HOUR_OF_DAY, 8);
        start.set(Calendar.MINUTE, 15);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        pick(a, R.id.etTripTime, start);
        // The end date is 28 days after the start date already picked, so it always falls after
        // the start.
        start.add(Calendar.DAY_OF_YEAR, 28);
        pick(a, R.id.etTripEndDate, start);
        return a;
    }

    @Test
    public void riderBooksRecurringTripWithPassenger() throws Exception {
        // Seeded before the booking screen opens, so the passenger list shows exactly this one
        // row.
        addMember("Eva");
        TripBookingRecurringActivity a = filledBooking();
        a.findViewById(R.id.layoutPassengers).performClick();
        Intent toPick = opened(a, PassengersActivity.class);
        // The picker screen is built separately from the intent the booking screen sent, so
        // nothing links the two until the result is passed back below.
        PassengersActivity p = Robolectric.buildActivity(PassengersActivity.class, toPick).setup().get();
        RecyclerView list = p.findViewById(R.id.rvPassengers);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        p.findViewById(R.id.btnContinue).performClick();
        assertTrue(p.isFinishing());
        // Hands the picker's result code and data back to the booking screen, which then shows the
        // "Passengers: 1" label checked next.
        shadowOf(a).receiveResult(toPick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertTrue(visibleTexts(a).contains(Localizer.getLocalizerString("k_5_s40_psngrs") + ": 1"));

        a.findViewById(R.id.btnContinue).performClick();
        // The confirmation dialog is awaited first; the request log is read only once it is
        // showing.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        JSONObject sent = request("recurringapi/addrecurringtrip");
        assertEquals("1,2,3,4,5", sent.getString("no_of_days"));
        assertEquals("Mini", sent.getString("cat_name"));
        // Looks up this rider's recurring row, then the trip row that carries its
        // recurring_trip_id.
        JSONObject trip = row("trips", "recurring_trip_id", row("recurring", "user_id", rider.getUserId()).getString("recurring_trip_id"));
        assertEquals("recurring", trip.getString("trip_type"));
        assertTrue(trip.getString("trip_members").contains("Eva"));
        // The trip time was picked as 08:15 with zero seconds, so the stored date must end in
        // ":15:00".
        assertTrue(trip.getString("trip_date").endsWith(":15:00"));
        // The notification request comes after the save, so this waits until the latest one names
        // this trip's id.
        assertTrue(idleUntil(() -> request("tripapi/sendnotificationontripsave") != null
                && trip.optString("trip_id").equals(request("tripapi/sendnotificationontripsave").optString("trip_id"))));
        assertNotNull(row("tripdata", "trip_id", trip.getString("trip_id")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button sends the rider home and closes the booking screen.
        assertEquals(HomeScreenActivity.class.getName(), startedBy(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void bookingWithoutPassengersIsRefused() {
        TripBookingRecurringActivity a = filledBooking();
        // Nothing was chosen on the passenger row, so Continue must stop with a toast.
        a.findViewById(R.id.btnContinue).performClick();
        assertEquals(Localizer.getLocalizerString("k_3_s40_plz_slct_psngr"), ShadowToast.getTextOfLatestToast());
        // Gives any stray request 500 ms to arrive before checking that no recurring row was made.
        idleFor(500);
        assertNull(row("recurring", "user_id", rider.getUserId()));
    }

    @Test
    public void passengersAreAddedEditedAndRemoved() throws Exception {
        // The controller is kept so that pause/resume can make the list screen reload after each
        // change made on another screen.
        ActivityController<PassengersActivity> c = Robolectric.buildActivity(PassengersActivity.class).setup();
        PassengersActivity p = c.get();
        p.findViewById(R.id.addMembers).performClick();
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class, opened(p, AddPassengerActivity.class)).setup().get();
        type(add, R.id.etFirstName, "Leo");
        type(add, R.id.etLastName, "Mora");
        ((Spinner) add.findViewById(R.id.spGender)).setSelection(1);
        add.findViewById(R.id.tvDOB).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March and the stored birth date is
        // "1990-03-05".
        dob.updateDate(1990, 2, 5);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(200);
        add.findViewById(R.id.addMember).performClick();
        // The add screen finishes only after the save, so the member row is read after that.
        assertTrue(idleUntil(add::isFinishing));
        JSONObject m = row("members", "user_id", rider.getUserId());
        assertEquals("1990-03-05", m.getString("date_birth"));

        c.pause().resume();
        RecyclerView list = p.findViewById(R.id.rvPassengers);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        // Tapping a passenger row opens the same add screen filled in for editing, as the
        // last-name check shows.
        list.getChildAt(0).performClick();
        AddPassengerActivity edit = Robolectric.buildActivity(AddPassengerActivity.class, opened(p, AddPassengerActivity.class)).setup().get();
        assertEquals("Mora", ((EditText) edit.findViewById(R.id.etLastName)).getText().toString());
        type(edit, R.id.etLastName, "Mora Diaz");
        edit.findViewById(R.id.updateMember).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertEquals("Mora Diaz", row("members", "user_id", rider.getUserId()).getString("surname"));
        // The edit changed only the surname, so the gender saved earlier must stay the same.
        assertEquals(m.getString("gender"), row("members", "user_id", rider.getUserId()).getString("gender"));

        c.pause().resume();
        // Waits for the edited surname in the reloaded list, so the row tapped next is the updated
        // one.
        assertTrue(idleUntil(() -> visibleTexts(list).toString().contains("Mora Diaz")));
        list.getChildAt(0).performClick();
        AddPassengerActivity remove = Robolectric.buildActivity(AddPassengerActivity.class, opened(p, AddPassengerActivity.class)).setup().get();
        remove.findViewById(R.id.removeMember).performClick();
        assertTrue(idleUntil(remove::isFinishing));
        assertNull(row("members", "user_id", rider.getUserId()));
        // After removal the reloaded list must empty out, matching the missing backend row.
        c.pause().resume();
        assertTrue(idleUntil(() -> list.getChildCount() == 0));
    }

    @Test
    public void passengerWithoutFirstNameIsRefused() {
        // Built with no intent, so this is a new passenger; only the last name is entered.
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class).setup().get();
        type(add, R.id.etLastName, "Mora");
        add.findViewById(R.id.addMember).performClick();
        assertEquals(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"), ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // A refused save leaves the screen open and writes no member row.
        assertTrue(!add.isFinishing() && row("members", "user_id", rider.getUserId()) == null);
    }

    @Test
    public void bookedRecurringTripOpensFromHistory() throws Exception {
        addMember("Eva");
        // The stored member row is sent as-is inside trip_members, so the trip holds Eva with
        // every saved field.
        JSONObject member = row("members", "user_id", rider.getUserId());
        String[] kv = {"api_key", rider.getApiKey(), "user_id", rider.getUserId(), "city_id", "1", "category_id", "1", "trip_from_loc", "Parque de la 93",
                "trip_to_loc", "Plaza de Bolivar", "trip_pay_amount", "12000", "cat_name", "Mini", "trip_date", "2030-05-06 13:15:00",
                "trip_end_date", "2030-06-06 13:15:00", "no_of_days", "1,3", "trip_members", new JSONArray().put(member).toString(), "is_ride_later", "1"};
        Map<String, String> params = new java.util.HashMap<>();
        // The 13 key/value pairs come in flat pairs; a HashMap takes them because Map.of accepts
        // at most ten pairs.
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // The trip is made through the API, not the booking screen, and the returned trip_id is
        // later looked for in the details screen.
        String tripId = backend.call("recurringapi/addrecurringtrip", params).getJSONObject("response").getString("trip_id");

        TripHistoryActivity h = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        // commitNow attaches the upcoming-trips fragment at once, so its list can be polled right
        // away.
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpcomingTripsFragment()).commitNow();
        // the list's pull-to-refresh header is a child before any trip row: wait for a trip row
        assertTrue(idleUntil(() -> h.findViewById(R.id.listupcoming) != null && h.findViewById(R.id.listupcoming).findViewById(R.id.request_cancel) != null));
        View details = h.findViewById(R.id.listupcoming).findViewById(R.id.request_cancel);
        // On this recurring trip the row's request_cancel button reads as ride details, not
        // cancel.
        assertEquals(Localizer.getLocalizerString("k_99_s4_ride_det"), ((android.widget.TextView) details).getText().toString());
        details.performClick();
        ViewRecurringTripActivity v = Robolectric.buildActivity(ViewRecurringTripActivity.class, opened(h, ViewRecurringTripActivity.class)).setup().get();
        assertTrue(visibleTexts(v).containsAll(java.util.List.of("Parque de la 93", "Plaza de Bolivar", "Mini",
                Localizer.getLocalizerString("k_5_s40_psngrs") + ": 1")));
        assertTrue(visibleTexts(v).toString().contains(tripId));
        v.findViewById(R.id.tvPassengers).performClick();
        // Opened from the trip details, the passenger list shows the trip's one passenger and
        // hides the add button.
        PassengersActivity seen = Robolectric.buildActivity(PassengersActivity.class, opened(v, PassengersActivity.class)).setup().get();
        RecyclerView list = seen.findViewById(R.id.rvPassengers);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        assertEquals(View.GONE, seen.findViewById(R.id.addMembers).getVisibility());
        list.getChildAt(0).performClick();
        AddPassengerActivity view = Robolectric.buildActivity(AddPassengerActivity.class, opened(seen, AddPassengerActivity.class)).setup().get();
        // The passenger opens read-only: the first-name field is disabled and the remove button
        // hidden.
        assertTrue(!view.findViewById(R.id.etFirstName).isEnabled() && view.findViewById(R.id.removeMember).getVisibility() == View.GONE);
        assertEquals("Eva", ((EditText) view.findViewById(R.id.etFirstName)).getText().toString());
    }
}

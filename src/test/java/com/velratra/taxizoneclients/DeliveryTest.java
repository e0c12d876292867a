/*
 * Exercises parcel delivery under Robolectric with native graphics, against the shared test
 * backend. One test books two drops through the booking, drop-entry and address-search screens.
 * Other tests seed two prepaid drops straight into the backend, then follow them on the details,
 * tracker and image screens and pay for them through the card gateway's web view. Each screen is
 * built from the intent the previous one started, and results are handed back with receiveResult,
 * so steps follow the app's own screen order. Trips, master trips, images, pushes and requests are
 * then read back from the backend to check what the screens sent.
 */
package com.velratra.taxizoneclients;

import static com.velratra.taxizoneclients.RecurringTest.request;
import static com.velratra.taxizoneclients.RecurringTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryBookingActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryTrackerActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.SearchAddress;
import com.velratra.taxizoneclients.modules.deliveryModule.ViewImageActivity;
import com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule.WompiPaymentActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.Consumer;

/** Delivery booking (switch edl reads off: started directly) and tracking. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryTest extends AppTestBase {
    /**
     * A fresh rider per test; trip() only looks at this rider's rows.
     */
    private User rider;

    @Before
    public void setUp() {
        // App config is loaded before the rider is created, for every test in the class.
        loadAppConfig();
        rider = newRider();
    }

    JSONObject trip(String field, String value) {
        // Returns the first of the rider's trips whose field equals the value, or null when none
        // match.
        return rows("trips").stream().filter(t -> rider.getUserId().equals(t.optString("user_id")) && value.equals(t.optString(field))).findFirst().orElse(null);
    }

    static JSONObject json(String... kv) throws Exception {
        JSONObject o = new JSONObject();
        // Reads arguments in key-value pairs; json("a","1","b","2") gives {"a":"1","b":"2"}, and
        // an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        return o;
    }

    /** A parcel photo in the phone's gallery. */
    static Uri photo() throws Exception {
        // nanoTime in the name keeps each call from overwriting an earlier photo in the cache
        // directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel" + System.nanoTime() + ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(180, 120, 60));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 64×48 single-colour bitmap saved as JPEG at quality 90; the class's native
            // graphics mode lets compress write the image.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    static void searchDestination(SearchAddress s) {
        // The search screen's query box carries the msa_ed_pickup id.
        type(s, R.id.msa_ed_pickup, "Museo del");
        ListView lv = s.findViewById(R.id.searchResultLV);
        assertTrue(idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0));
        // Clicks the first row with a real row view, after waiting for results to arrive.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
    }

    static void tapMapCentre(SearchAddress s) {
        idleFor(300);
        ((SupportMapFragment) s.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(4.6381, -74.0836))));
        // Gives the camera move time to finish before the centre is tapped.
        idleFor(300);
        s.findViewById(R.id.ll_tap_layout).performClick();
        EditText q = s.findViewById(R.id.msa_ed_pickup);
        // The tap has produced an address only once the query box shows the expected place name.
        assertTrue(idleUntil(() -> q.getText().toString().startsWith("Universidad Nacional")));
        s.findViewById(R.id.select).performClick();
    }

    /** Drop i: the receiver's country and phone (name typed unless the phone finds a rider), destination via SearchAddress, a gallery photo. */
    static void fillDrop(DeliveryActivity d, int i, String phone, String name, Consumer<SearchAddress> destination) throws Exception {
        // The i-th drop row, so a second row must be added before it is filled with i = 1.
        View drop = ((ViewGroup) d.findViewById(R.id.deliveryLayout)).getChildAt(i);
        ((CountryCodePicker) drop.findViewById(R.id.ccp)).setCountryForPhoneCode(57);
        type(drop, R.id.etMobile, phone);
        EditText etName = drop.findViewById(R.id.etName);
        if (name != null) etName.setText(name);
        // When name is null this waits for the app to fill the name from the phone number.
        assertTrue(idleUntil(() -> etName.getText().length() > 0));
        drop.findViewById(R.id.etDestination).performClick();
        Intent toSearch = opened(d, SearchAddress.class);
        SearchAddress s = Robolectric.buildActivity(SearchAddress.class, toSearch).setup().get();
        destination.accept(s);
        // The search screen must finish before its result can be handed back.
        assertTrue(idleUntil(s::isFinishing));
        TextView total = d.findViewById(R.id.total_amount);
        // The total is read before the result arrives, so the wait below sees a recomputed amount.
        String before = total.getText().toString();
        shadowOf(d).receiveResult(toSearch, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(idleUntil(() -> !total.getText().toString().equals(before)));
        drop.findViewById(R.id.deliveryImageView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Answers the activity that item started with the photo's URI.
        shadowOf(d).receiveResult(startedBy(d), Activity.RESULT_OK, new Intent().setData(photo()));
    }

    @Test
    public void riderSendsTwoParcelsAndCourierDriversAreNotified() throws Exception {
        DeliveryBookingActivity b = Robolectric.buildActivity(DeliveryBookingActivity.class).setup().get();
        RecurringTest.choosePlace(b, R.id.etPickupAddress, R.id.rvPickupAddress, "Centro Andino");
        RecyclerView cats = b.findViewById(R.id.rvCategories);
        // The booking screen lists exactly one category for this pick-up.
        assertTrue(idleUntil(() -> cats.getAdapter().getItemCount() == 1));
        RecurringTest.rowWithTag(cats, R.id.parentLayout,
                t -> t instanceof CategoryActor && "Courier".equals(((CategoryActor) t).getCat_name())).performClick();
        b.findViewById(R.id.btnContinue).performClick();
        DeliveryActivity d = Robolectric.buildActivity(DeliveryActivity.class, opened(b, DeliveryActivity.class)).setup().get();
        // The first drop gives no name, so it depends on the phone being matched.
        fillDrop(d, 0, "3001234567", null, DeliveryTest::searchDestination);
        d.findViewById(R.id.add_more_Delivery).performClick();
        // The second drop types a name and sets its destination by tapping the map.
        fillDrop(d, 1, "3151112233", "Luis Gil", DeliveryTest::tapMapCentre);
        d.findViewById(R.id.cbReceiver).performClick();
        d.findViewById(R.id.confirm_delivery).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(Localizer.getLocalizerString("k_r41_s3_dlvry_schduld"))));

        JSONObject first = trip("user_id", rider.getUserId());
        JSONObject master;
        synchronized (backend) {
            // Drops of one booking share a master trip, read under the backend's lock.
            master = backend.state().getJSONObject("mtrips").getJSONObject(first.getString("m_trip_id"));
        }
        // The master trip counts both drops.
        assertEquals("2", master.getString("n_trips"));
        JSONObject toMuseo = trip("trip_to_loc", "Museo del Oro, Carrera 6 #15-88, Bogotá");
        // The drop whose name came from the phone lookup stores receiver 1.
        assertEquals("1", toMuseo.getString("receiver_id"));
        assertEquals("4", toMuseo.getString("category_id"));
        assertEquals("0", toMuseo.getString("is_prepaid"));
        assertTrue(trip("u_fname", "Luis Gil").getString("trip_to_loc").startsWith("Universidad Nacional"));
        assertTrue(rows("images").stream().anyMatch(i -> toMuseo.optString("trip_id").equals(i.optString("ref_id"))));
        // The push for the first drop must reach the courier drivers.
        assertTrue(idleUntil(() -> rows("pushes").stream().anyMatch(p -> toMuseo.optString("trip_id").equals(p.optString("trip_id")) && "4".equals(p.optString("drivers")))));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button opens the details screen for the first drop.
        Intent details = opened(d, DeliveryDetailsActivity.class);
        assertEquals(toMuseo.getString("trip_id"), details.getStringExtra("trip_id"));
    }

    @Test
    public void dropWithoutReceiverPhoneIsRefused() throws Exception {
        // Takes the fourth category returned for city 1 and passes it, with a schedule, straight
        // into the drop screen.
        CategoryActor courier = CategoryActor.parseResponseModelList(backend.call("categoryapi/getcategories",
                Map.of("api_key", rider.getApiKey(), "city_id", "1")).toString(), CategoryActor.class).get(3);
        DeliveryActivity d = Robolectric.buildActivity(DeliveryActivity.class, new Intent().putExtra("city_id", "1")
                .putExtra("category", courier).putExtra("scheduledDate", "2030-01-01 10:00:00")).setup().get();
        View drop = ((ViewGroup) d.findViewById(R.id.deliveryLayout)).getChildAt(0);
        ((CountryCodePicker) drop.findViewById(R.id.ccp)).setCountryForPhoneCode(57);
        type(drop, R.id.etName, "Luis Gil");
        d.findViewById(R.id.cbReceiver).performClick();
        d.findViewById(R.id.confirm_delivery).performClick();
        // The missing phone shows its error on the phone field.
        assertEquals(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), ((EditText) drop.findViewById(R.id.etMobile)).getError().toString());
        idleFor(300);
        // After a short wait no trip exists, so nothing was booked.
        assertNull(trip("user_id", rider.getUserId()));
    }

    /** Two prepaid drops booked earlier (the booking screen cached the categories), the first with its parcel photo; returns the trip ids. */
    String[] prepaidDelivery() throws Exception {
        JSONArray ds = new JSONArray();
        String[][] drops = {{"Museo del Oro", "4.6018", "-74.0719", "3001234567"}, {"Universidad Nacional", "4.6381", "-74.0836", "3151112233"}};
        // Each drop is added as the string form of its object; both cost 8000, so the later card
        // payment totals 16000.
        for (int i = 0; i < 2; i++)
            ds.put(json("user_id", rider.getUserId(), "city_id", "1", "category_id", "4", "cat_name", "Courier", "is_delivery", "1", "is_prepaid", "1",
                    "delivery_order", "" + i, "trip_from_loc", "Centro Andino", "trip_scheduled_pick_lat", "4.6667", "trip_scheduled_pick_lng", "-74.0528",
                    "trip_to_loc", drops[i][0], "trip_scheduled_drop_lat", drops[i][1], "trip_scheduled_drop_lng", drops[i][2], "trip_pay_amount", "8000",
                    "u_phone", drops[i][3], "c_code", "57", "u_fname", "Receiver " + i, "delivery_notes", "Fragile", "trip_status", "request").toString());
        JSONArray trips = backend.call("deliveryapi/addmultipledelivery", Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId(),
                "deliveries", ds.toString())).getJSONObject("response").getJSONArray("Trip");
        String[] ids = {trips.getJSONObject(0).getString("trip_id"), trips.getJSONObject(1).getString("trip_id")};
        // Caches the category list in prefs, as the booking screen would have done.
        com.velratra.taxizoneclients.app.Controller.getInstance().pref.setCatagoryResponce(backend.call("categoryapi/getcategories",
                Map.of("api_key", rider.getApiKey(), "city_id", "1")).toString());
        // Attaches an image to the first drop only.
        backend.call("imageapi/addimage", Map.of("api_key", rider.getApiKey(), "ref_type", "Delivery", "ref_id", ids[0], "image_type", "jpg",
                "upload_image", "/9j/4AAQSkZJRgABAQ=="));
        return ids;
    }

    static void push(String status, String tripId) {
        // The trip id is also sent as delivery_id, and the price field carries the text "Delivery
        // <status>" that the popup is expected to show.
        deliverPush("trip_status", status, "trip_id", tripId, "delivery_id", tripId, "price", "Delivery " + status);
    }

    @Test
    public void senderFollowsDriverStepsAndOpensDropsAndPhoto() throws Exception {
        String[] ids = prepaidDelivery();
        DeliveryDetailsActivity dd = Robolectric.buildActivity(DeliveryDetailsActivity.class, new Intent().putExtra("trip_id", ids[0])).setup().get();
        RecyclerView list = dd.findViewById(R.id.deliveryList);
        // The details screen lists both drops of the master trip.
        assertTrue(idleUntil(() -> list.getChildCount() == 2));
        assertTrue(visibleTexts(dd).containsAll(java.util.List.of("---", "Centro Andino", "Courier", "Ana Torres")));
        assertEquals(View.VISIBLE, dd.findViewById(R.id.btnCancel).getVisibility());

        // Each driver update uses the driver's own api key.
        driverUpdatesTrip(ids[0], "accept", "api_key", "drvkey0004");
        push("accept", ids[0]);
        assertTrue(idleUntil(() -> { // the push's popup shows its message
            // Finds the push popup by its fragment tag and checks its message.
            androidx.fragment.app.Fragment popup = dd.getSupportFragmentManager().findFragmentByTag("dsads");
            return popup != null && popup.getView() != null
                    && "Delivery accept".equals(((TextView) popup.getView().findViewById(R.id.noti_dialog_message)).getText().toString());
        }));
        assertTrue(idleUntil(() -> visibleTexts(dd).contains("Sofía Vargas")));
        assertEquals(View.VISIBLE, dd.findViewById(R.id.layoutContactDriver).getVisibility());
        // The driver contact row appears after acceptance while the chat row stays hidden.
        assertEquals(View.GONE, dd.findViewById(R.id.rl_chat).getVisibility());
        driverUpdatesTrip(ids[0], "arrive", "api_key", "drvkey0004");
        driverUpdatesTrip(ids[0], "begin", "api_key", "drvkey0004");
        push("begin", ids[0]);
        // Once the trip begins the cancel button is hidden and the first drop shows the
        // in-progress label.
        assertTrue(idleUntil(() -> dd.findViewById(R.id.btnCancel).getVisibility() == View.GONE));
        assertEquals(Localizer.getLocalizerString("k_com_18_in_prgrs"), ((TextView) list.getChildAt(0).findViewById(R.id.deliveryStatus)).getText().toString());

        list.getChildAt(1).performClick();
        DeliveryTrackerActivity tracker = Robolectric.buildActivity(DeliveryTrackerActivity.class, opened(dd, DeliveryTrackerActivity.class)).setup().get();
        // The second drop was never accepted, so the tracker still shows it pending acceptance.
        assertTrue(visibleTexts(tracker).containsAll(java.util.List.of("Universidad Nacional", Localizer.getLocalizerString("k_n_s33_pen_accept"))));

        list.getChildAt(0).findViewById(R.id.tvViewImage).performClick();
        Intent image = opened(dd, ViewImageActivity.class);
        // The image URL ends with the first drop's id and the id of the newest stored image.
        assertTrue(image.getStringExtra("img_url").endsWith("delivery/" + ids[0] + "_" + rows("images").get(rows("images").size() - 1).getString("image_id") + ".jpg"));
        assertNotNull(Robolectric.buildActivity(ViewImageActivity.class, image).setup().get().findViewById(R.id.ivImageView));
        driverUpdatesTrip(ids[0], "completed", "api_key", "drvkey0004");
    }

    @Test
    public void cardPaymentStaysUnpaidUntilTheGatewayIsPaidThenAllDropsArePaid() throws Exception {
        String[] ids = prepaidDelivery();
        String master = trip("trip_id", ids[0]).getString("m_trip_id");
        JSONObject masters, drops;
        synchronized (backend) {
            masters = backend.state().getJSONObject("mtrips");
            // Removed under the lock and put back unchanged below, so the second details screen
            // sees the full master trip.
            drops = (JSONObject) masters.remove(master); // the drops to pay and their total cannot load: no pay button
        }
        DeliveryDetailsActivity early = Robolectric.buildActivity(DeliveryDetailsActivity.class, new Intent().putExtra("trip_id", ids[0])).setup().get();
        assertTrue(idleUntil(() -> "Courier".equals(text(early, R.id.service_name_delivery))));
        idleFor(500);
        // With no master trip loaded, the pay button stays hidden.
        assertEquals(View.GONE, early.findViewById(R.id.confirm_delivery).getVisibility());
        synchronized (backend) {
            masters.put(master, drops);
        }

        DeliveryDetailsActivity dd = Robolectric.buildActivity(DeliveryDetailsActivity.class, new Intent().putExtra("trip_id", ids[0])).setup().get();
        View pay = dd.findViewById(R.id.confirm_delivery);
        assertTrue(idleUntil(() -> pay.getVisibility() == View.VISIBLE && ((RecyclerView) dd.findViewById(R.id.deliveryList)).getChildCount() == 2));
        pay.performClick();
        // The wallet option is hidden, so card is chosen.
        assertEquals(View.GONE, dd.findViewById(R.id.cbUseWallet).getVisibility());
        dd.findViewById(R.id.rbCard).performClick();
        dd.findViewById(R.id.btnCompletePayment).performClick();
        Intent toGateway = opened(dd, WompiPaymentActivity.class);
        // The amount sent to the gateway is the sum of both drops, 8000 + 8000 = 16000.0.
        assertEquals("16000.0", toGateway.getStringExtra("payAmount"));
        WompiPaymentActivity gateway = Robolectric.buildActivity(WompiPaymentActivity.class, toGateway).setup().get();
        WebView web = gateway.findViewById(R.id.webView);
        String back = "https://app.payments-host.example/api/v1/commonapi/return?id=1";
        // Simulates the gateway redirecting to the return URL.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, PaymentGatewayTest.request(back));
        idleFor(1500);
        // Before the backend marks the payment paid, the return leaves the gateway open and the
        // trip unpaid.
        assertTrue(!gateway.isFinishing() && !"Paid".equals(trip("trip_id", ids[0]).optString("trip_pay_status")));
        // The payment is marked paid on the backend using the reference the app sent.
        backend.markPaid(toGateway.getStringExtra("referenceId"));
        // The same return now finishes the gateway.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, PaymentGatewayTest.request(back));
        assertTrue(idleUntil(gateway::isFinishing));
        // Hands the gateway's result back to the details screen, which then records payment for
        // both drops.
        shadowOf(dd).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertTrue(idleUntil(() -> "Paid".equals(trip("trip_id", ids[1]).optString("trip_pay_status"))));
        assertEquals("Paid", trip("trip_id", ids[0]).optString("trip_pay_status"));
        // One transaction names both trip ids in order and pay mode Card.
        assertEquals(ids[0] + "," + ids[1], request("tronsactionapi/addmultitriptrans").getString("trip_ids"));
        assertEquals("Card", request("tronsactionapi/addmultitriptrans").getString("pay_mode"));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the confirmation hides the pay button.
        assertTrue(idleUntil(() -> pay.getVisibility() == View.GONE));
    }
}

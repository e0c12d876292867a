package com.velratra.taxizoneclients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.grepix.gikit.GIKit;
import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.service.MyFirebaseMessagingService;
import com.velratra.taxizoneclients.utils.imagePicker.CropImageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the replacement backend once, points the app's request queue at it and lets the main looper run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) backend = BackendServer.start(0);
        System.setProperty(GIKit.BASE_URL_SETTING, backend.url());
    }

    /** Robolectric's media player knows no file; a phone has its sounds, so every source here is a playable one-second sound. */
    @Before
    public void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Each test gets a new application, but androidx's LocalBroadcastManager keeps one instance with the last test's receivers: drop it. */
    @After
    public void forgetLocalBroadcasts() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until cond holds (network replies arrive from Volley's threads), at most 15 s. */
    public static boolean idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static final AtomicInteger riders = new AtomicInteger();

    /** Loads the kit, texts, settings and cities the way the app starts (splash up to the auth screen), then leaves that screen. */
    protected static void loadAppConfig() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idleUntil(() -> StartAppTest.destination(c.get()) == R.id.mainAuthFragment);
        assertTrue(idleUntil(() -> !Controller.getInstance().getCities().isEmpty()));
        c.pause().stop();
    }

    /** Types into the EditText with that id under root, or into the one that a TextInputLayout with that id holds. */
    protected static void type(View root, int id, String text) {
        View v = root.findViewById(id);
        ((v instanceof TextInputLayout) ? ((TextInputLayout) v).getEditText() : (EditText) v).setText(text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** A new rider of city 1 with a Firebase account, as the app registers one (fields: name/value pairs added), stored as the app stores a signed-in user. */
    protected static User newRider(String... fields) {
        int n = riders.incrementAndGet();
        String email = "rider" + n + "@trip.example.com";
        String fireId = FirebaseAuth.getInstance().createUserWithEmailAndPassword("u_" + email, "FIREBASE_USER_PASSWORD").getResult().getUser().getUid();
        Map<String, String> p = new HashMap<>(Map.of("u_fname", "Rider", "u_lname", "No" + n, "u_email", email,
                "u_phone", String.valueOf(3200000000L + n), "c_code", "57", "city_id", "1", "fire_id", fireId));
        for (int i = 0; i < fields.length; i += 2) p.put(fields[i], fields[i + 1]);
        User u = User.parse(backend.call("userapi/registrationv1", p).toString());
        Controller.getInstance().saveLoggedUser(u);
        return u;
    }

    /** The rider's trip request in city 1 (Mini, Parque de la 93 to Plaza de Bolivar) at the backend's estimate, plus fields as name/value pairs; returns the trip id. */
    protected static String requestTrip(User rider, String... fields) {
        try {
            Map<String, String> p = new HashMap<>(Map.of("api_key", rider.getApiKey(), "user_id", rider.getUserId(), "city_id", "1", "category_id", "1",
                    "trip_scheduled_pick_lat", "4.6767", "trip_scheduled_pick_lng", "-74.0483", "trip_scheduled_drop_lat", "4.5981", "trip_scheduled_drop_lng", "-74.076"));
            JSONObject est = backend.call("tripapi/estimatetripfare", p).getJSONObject("response").getJSONObject("1");
            for (String k : new String[]{"trip_pay_amount", "trip_distance", "trip_driver_commision", "trip_comp_commision", "tax_amt", "trip_base_fare"}) p.put(k, est.getString(k));
            p.putAll(Map.of("trip_total_time", Controller.getInstance().formatTimeValueForServer(est.getDouble("trip_total_time")), "trip_from_loc", "Parque de la 93",
                    "trip_to_loc", "Plaza de Bolivar", "trip_pay_mode", "Cash", "trip_status", "request", "cat_name", "Mini"));
            for (int i = 0; i < fields.length; i += 2) p.put(fields[i], fields[i + 1]);
            return backend.call("tripapi/save", p).getJSONObject("response").getString("trip_id");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The driver's app (driver 1 unless fields name another api_key) changes the trip through tripapi/updatetrip. */
    protected static JSONObject driverUpdatesTrip(String tripId, String status, String... fields) {
        Map<String, String> p = new HashMap<>(Map.of("api_key", "drvkey0001", "trip_id", tripId, "trip_status", status));
        for (int i = 0; i < fields.length; i += 2) p.put(fields[i], fields[i + 1]);
        return backend.call("tripapi/updatetrip", p);
    }

    /** Opens the screen as the home screen does after storing the trip's gettrips reply in the trip prefs. */
    protected static <T extends Activity> T openWithTrip(Class<T> screen, User rider, String trip) {
        Controller.getInstance().pref.setTripResponce(backend.call("tripapi/gettrips", Map.of("api_key", rider.getApiKey(), "trip_id", trip)).toString());
        Controller.getInstance().pref.setTripId(trip);
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static FareActivity fare(User rider, String trip) {
        FareActivity fare = openWithTrip(FareActivity.class, rider, trip);
        // Both buttons show in the layout until the first gettrips reply lays out the unpaid trip.
        assertTrue(idleUntil(() -> shown(fare, R.id.fare_submit_button) && !shown(fare, R.id.fare_go_home)));
        return fare;
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rider taps the photo, picks a picture from the gallery and confirms the crop. */
    protected static void pickPhoto(Activity a) throws Exception {
        File file = new File(a.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        drain(a);
        a.findViewById(R.id.ivPickProfile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent toCrop = startedBy(a, CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.crop_image_menu_crop).performClick();
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Drops the activities started so far (the start-up's included). */
    protected static void drain(Activity a) { while (shadowOf(a).getNextStartedActivity() != null) ; }

    /** The intent the activity has just started (e.g. for a result), waiting for it up to 15 s; permission requests are passed over. */
    protected static Intent startedBy(Activity a) {
        if (!idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(a).peekNextStartedActivity()) != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()))
                shadowOf(a).getNextStartedActivity();
            return i != null;
        })) throw new AssertionError("no activity started");
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent for that screen among those the activity has started, waiting for it up to 15 s. */
    protected static Intent startedBy(Activity a, Class<?> screen) {
        Intent[] found = new Intent[1];
        if (!idleUntil(() -> (found[0] = started(a, screen)) != null)) throw new AssertionError("no " + screen.getSimpleName() + " started");
        return found[0];
    }

    /** The latest intent for that screen among those started since the last look (the app start may queue its home screen too), or null. */
    protected static Intent started(Activity a, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        return found;
    }

    /** The backend's wallet balance of a user (table "users") or driver ("drivers"). */
    protected static double walletOf(String table, String id) {
        synchronized (backend) {
            return Double.parseDouble(backend.state().optJSONObject(table).optJSONObject(id).optString(table.equals("users") ? "u_wallet" : "d_wallet"));
        }
    }

    /** The backend's books give the user (table "users") or driver ("drivers") this wallet balance, as an office top-up would. */
    protected static void setWallet(String table, String id, String amount) {
        synchronized (backend) {
            try {
                backend.state().getJSONObject(table).getJSONObject(id).put(table.equals("users") ? "u_wallet" : "d_wallet", amount);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A copy of the backend's rows of a list or table (e.g. "pushes", "trans", "favs"), or of one row when ids are given. */
    protected static List<JSONObject> rows(String name, String... ids) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (backend) {
            try {
                Object o = backend.state().opt(name);
                if (o instanceof JSONArray) for (int i = 0; i < ((JSONArray) o).length(); i++) out.add(new JSONObject(((JSONArray) o).get(i).toString()));
                else if (o instanceof JSONObject) for (java.util.Iterator<String> k = ((JSONObject) o).keys(); k.hasNext(); ) {
                    String key = k.next();
                    if (ids.length == 0 || List.of(ids).contains(key)) out.add(new JSONObject(((JSONObject) o).get(key).toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** Delivers a data push (name/value pairs) the way Firebase hands it to the app's push service. */
    protected static void deliverPush(String... kv) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("driver", data));
    }

    /** The notification posted under this id, or null. */
    protected static Notification notification(int id) {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }
}

/*
 * Application class that starts app-wide services (theme, the Fresco image pipeline, the Maps SDK,
 * Stripe, currency rates) and exposes itself as a process-wide singleton through getInstance once
 * onCreate has run. Server constants, settings and cities are stored as raw responses in Pref,
 * parsed into in-memory lists, and reparsed whenever a list is empty. Most lookups scan those
 * lists by key or city id. setConstantsList and setSettingsList persist the new response and then
 * rerun setupConstants, which refreshes currency rates, Stripe keys and the decimal count used by
 * amount formatting. It also tracks which drivers were already sent a trip request, records the
 * resumed activity from lifecycle callbacks, signs in to Firebase, writes realtime-database nodes
 * and plays notification sounds.
 */
package com.velratra.taxizoneclients.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.AppData;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.DriverConstants;
import com.velratra.taxizoneclients.model.DriverSettings;
import com.velratra.taxizoneclients.model.LangModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.TripMaster;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.favDriverModule.FavDriverModel;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.utils.AesCipher;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.greapp_library.ConfigApp;
import com.greapp_library.MyHelper;
import com.stripe.Stripe;
import com.stripe.android.PaymentConfiguration;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Controller extends MyHelper implements OnMapsSdkInitializedCallback {
    public static final String TAG = Controller.class.getSimpleName();
    /**
     * Static, so it can be read without an instance. It is true between an activity's
     * onActivityResumed and its onActivityPaused. When one activity replaces another, the pause
     * comes first, so the flag is briefly false before turning true again.
     */
    private static boolean isActive = false;
    private JSONObject facebookResponce;
    private TripHistory currentTrip;
    private TripMaster currentTripMaster;
    /**
     * Lazily filled from the "red_zone" setting by getRedZonesGeofences. An empty list is treated
     * as "not loaded yet", so the parse is retried on every call while the setting is absent.
     */
    private ArrayList<ArrayList<LatLng>> redZonesGeofences = new ArrayList<>();
    /**
     * Number of fraction digits kept by formatAmountValue1. It starts at 1 and is replaced by the
     * "max_decimal_allowed" constant each time setupConstants runs.
     */
    private int maxDecimalsAllowed = 1;

    public static boolean isActivityVisible() {
        return isActive;
    }

    /**
     * Last activity that resumed, cleared on pause. forceLogout uses it to close the old task.
     */
    private static Activity currentActive = null;

    public static Activity getCurrentActive() {
        return currentActive;
    }

    private AesCipher aesCipher;
    /**
     * Parsed server constants. The initializer leaves the list empty, so the first
     * getConstantsList call parses the stored response.
     */
    public List<DriverConstants> constantList = new ArrayList<>();
    public List<DriverSettings> settingList = new ArrayList<>();

    /**
     * Reads "regId" from the "ah_firebase" preferences in private mode (0). It returns null if
     * nothing was stored, and it depends on getInstance, so it works only after onCreate.
     */
    public static String getSaveDiceToken() {
        SharedPreferences pref = getInstance().getSharedPreferences("ah_firebase", 0);
        return pref.getString("regId", null);
    }

    public Pref pref;
    PickDropSelectionModel pickDropSelectionModel;
    /**
     * Static map of exchange rates keyed by two pg_cur codes joined together, e.g. {"EURUSD": 1.1}
     * stores 1.1 under "EURUSD". setupCurrencyRates only adds or overwrites entries.
     */
    private static final Map<String, Double> currencyRates = new HashMap<>();
    public MyHelper myHelper;

    @Override
    public void onCreate() {

        // Pref must exist before setThemeMode, because setThemeMode reads the saved theme through
        // pref.
        pref = new Pref(this);
        setThemeMode();

        // The theme and configuration are applied before super.onCreate so that the library's own
        // setup already sees the chosen night mode.
        super.onCreate();
        myHelper = this;
        // getInstance returns null until this assignment. Later steps here, such as
        // applyAppLanguage and the Maps initialization, call getInstance and so must stay after
        // it.
        mInstance = this;

        aesCipher = new AesCipher();
        // Loads constants and settings from Pref before setupConstants, which reads them for
        // currency rates, Stripe keys and decimals.
        constantList = getConstantsList();
        settingList = getSettingsList();
        mAuth = getmAuth();
        mDatabase = getmDatabase();

        pickDropSelectionModel = new PickDropSelectionModel();

        // Fresco is set up with buffer memory chunks, the Java transcoder and native code
        // disabled, so image decoding does not depend on Fresco's native libraries.
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        configBuilder.experiment()
                .setNativeCodeDisabled(true);
        ImagePipelineConfig config = configBuilder.build();
        Fresco.initialize(this, config);

        myHelper.activateSDK(3);

        // Tells the helper library which activity to use as the splash screen and which launcher
        // icon to use.
        ConfigApp.activitySplash = MainActivity.class;
        ConfigApp.appIcon = R.mipmap.ic_launcher;

        registerActivityLifecycleCallbacks(this);

        Utils.applyAppLanguage(Controller.getInstance());

        // restore the saved list of drivers that already got the push notification
        setDriverListNotificationSent(Driver.parseModelList(pref.getDriverListNotificationSent(), Driver.class));

        UtilsKt.Companion.clearTempFiles(this);

        // Runs once at start with the cached constants. setConstantsList and setSettingsList run
        // it again when new responses arrive.
        setupConstants();

        // initialise the Google Maps SDK with the latest renderer
        try {
            // Passing this registers onMapsSdkInitialized as the callback. A failure is only
            // logged, so the rest of startup continues without the latest renderer.
            com.google.android.gms.maps.MapsInitializer.initialize(Controller.getInstance(), com.google.android.gms.maps.MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }

        // Logs the signing-certificate hash at each start.
        printHashKey();

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The partial wake lock keeps the CPU running with the screen off. Because acquire has
            // a timeout, the lock releases itself after ten minutes.
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "MyApp::MyWakelockTag");
            wl.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    /**
     * Delegates to AesCipher. Any exception is logged and an empty string is returned, so callers
     * get "" both for failed encryption and for empty output.
     */
    public String encrypt(String text) {
        String encryptData = "";
        try {
            encryptData = aesCipher.encrypt(text);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "General Exception: " + ex.getMessage());
        }
        return encryptData;
    }

    /**
     * Mirror of encrypt: returns "" when decryption throws, for example on text that AesCipher
     * cannot parse.
     */
    public String decrypt(String text) {
        String decryptData = "";
        try {
            decryptData = aesCipher.decrypt(text);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "General Exception: " + ex.getMessage());
        }
        return decryptData;
    }

    /**
     * Initializes the Stripe SDK with the publishable key and sets the server API key. Both keys
     * come from constants, choosing live or dev keys by is_stripe_live. Any exception is
     * swallowed, and Stripe keeps whatever configuration it had.
     */
    private void setupStripe() {
        try {
            PaymentConfiguration.init(this, getPKey());
            Stripe.apiKey = getSKey();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                Log.d(TAG, "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d(TAG, "The legacy version of the renderer is used.");
                break;
        }
    }

    private static Controller mInstance;

    /**
     * Singleton accessor backed by mInstance. It is null before onCreate runs.
     */
    public static synchronized Controller getInstance() {
        return mInstance;
    }

    private FirebaseAuth mAuth;
    DatabaseReference mDatabase;

    public static int getColorNew(int id) {
        return getInstance().getResources().getColor(id);
    }

    /**
     * Static shortcut to the instance's encrypt. It carries the same empty-string-on-failure rule.
     */
    public static String encryptText(String simpleText) {
        return getInstance().encrypt(simpleText);
    }

    public static String decryptText(String secretText) {
        return getInstance().decrypt(secretText);
    }

    /**
     * Double.parseDouble throws on null or non-numeric wallet text, and that exception reaches the
     * caller. A logged-out user gets 0.0.
     */
    public double getWalletBalance() {
        if (isUserLoggedIn()) {
            return Double.parseDouble(getLoggedUser().getU_wallet());
        }
        return 0.0;
    }

    /**
     * Lazily caches the root reference of the default Firebase Realtime Database.
     * createReferenceForTripChat and updateUserDetailsRealTimeDB write through this field.
     */
    public DatabaseReference getmDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance().getReference();
        }

        return mDatabase;
    }

    public void checkFirebaseLogin(FirebaseLoginResponseListener listener) {
        if (getLoggedUser() != null) {
            String email = getLoggedUser().getUEmail();
            if (email == null || email.trim().isEmpty() || email.equalsIgnoreCase("null")) {
                email = getLoggedUser().getUPhone() + "@gmail.com";
            }

            firebaseLogin(email, listener);
        }
    }

    public void firebaseLogin(String email, FirebaseLoginResponseListener listener) {
        String firebaseEmail = "u_" + email;
        FirebaseAuth mAuth = getmAuth();

        if (mAuth.getCurrentUser() != null && firebaseEmail.equalsIgnoreCase(mAuth.getCurrentUser().getEmail())) {
            listener.onResponseSuccess(mAuth); // already logged
        } else {
            mAuth.signOut();
            mAuth.signInWithEmailAndPassword(firebaseEmail, "FIREBASE_USER_PASSWORD")
                    .addOnSuccessListener(authResult -> listener.onResponseSuccess(mAuth))
                    .addOnFailureListener(task ->
                            mAuth.createUserWithEmailAndPassword(firebaseEmail, "FIREBASE_USER_PASSWORD")
                                    .addOnSuccessListener(authResult -> listener.onResponseSuccess(mAuth))
                                    .addOnFailureListener(e -> {
                                        listener.onResponseFailure(e);
                                    })
                    );
        }
    }

    public void getUserProfile(WebService.WebRequestResponseListener sub) {
        getUserProfile(sub, false, null);
    }

    /**
     * Posts the logged user's api_key and user_id to the users endpoint. When logged out, the
     * listener is called synchronously with (null, false, null).
     */
    public void getUserProfile(WebService.WebRequestResponseListener sub, boolean forceRefresh, String callFrom) {
        User driver = getLoggedUser();
        if (driver != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", driver.getApiKey());
            params.put("user_id", driver.getUserId());
            WebService.executeRequest(this, params, "https://app.example/api/v1/userapi/getusers?", sub);
        } else { // logged out -> so no user profile exists
            sub.onApiResponseListener(null, false, null);
        }
    }

    /**
     * Lazily caches FirebaseAuth, so firebaseLogin and logout share one instance.
     */
    public FirebaseAuth getmAuth() {
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }

        return mAuth;
    }

    public PickDropSelectionModel getPickDropSelectionModelObserver() {
        return pickDropSelectionModel;
    }

    /**
     * MultiDex.install runs after super.attachBaseContext and before onCreate, so classes in
     * secondary dex files can be loaded by the time onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private Map<String, String> msgData;

    /**
     * For each signing certificate, it computes a "SHA" (SHA-1) digest and logs it Base64-encoded
     * with flag 0 (DEFAULT, which wraps lines and ends with a newline). Errors are only logged.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }

    /**
     * The logged user lives in AppData. A null result is what isUserLoggedIn treats as logged out.
     */
    public User getLoggedUser() {
        return AppData.getInstance(this).getDriver();
    }

    /**
     * Updates WebService's ucns before storing the user. Passing null clears both, as logout does.
     */
    public void saveLoggedUser(User user) {
        WebService.setUcns(user != null ? user.getUcns() : null);
        AppData.getInstance(this).setDriver(user);
    }

    public boolean isUserLoggedIn() {
        return getLoggedUser() != null;
    }

    /**
     * Resets the trip preferences that clearTripOnly resets, plus the estimate and app features.
     * It then drops the stored user and AppData and signs out of Firebase.
     */
    public void logout() {
        pref.setTripResponce("");
        pref.setLogData("[]");
        pref.setTripId("");
        pref.setTripRunningStatus(false);
        pref.setTripStatus("");
        pref.setEstimatedDetails("");
        pref.setDELIVERY_ID("");
        pref.clearAppFeatures();

        saveLoggedUser(null);
        AppData.getInstance(this).clearData();
        getmAuth().signOut();
    }

    /**
     * Set of drivers already sent the current request. Duplicates are merged only as far as
     * Driver's equals and hashCode treat them as equal.
     */
    private Set<Driver> driverListNotificationSent;
    private boolean isAccepted;

    /**
     * Returns a new list each call, so callers can change it without touching the set. A missing
     * set is created empty first.
     */
    public ArrayList<Driver> getDriverListNotificationSent() {
        if (driverListNotificationSent == null) {
            driverListNotificationSent = new HashSet<>();
        }
        return new ArrayList<>(driverListNotificationSent);
    }

    /**
     * Merges the given drivers into the set instead of replacing it, then saves the whole set to
     * Pref as JSON. A null argument just saves the current set again. A serialization error is
     * logged, and the in-memory set keeps the merge.
     */
    public void setDriverListNotificationSent(List<Driver> driverListNotificationSent) {
        if (this.driverListNotificationSent == null) {
            this.driverListNotificationSent = new HashSet<>();
        }

        if (driverListNotificationSent != null) {
            this.driverListNotificationSent.addAll(driverListNotificationSent);
        }

        try {
            Gson gson = new Gson();
            String driverListNotificationSentJson = gson.toJson(new ArrayList<>(this.driverListNotificationSent));
            pref.setDriverListNotificationSent(driverListNotificationSentJson);
        } catch (Exception e) {
            Log.e(TAG, "setDriverListNotificationSent: " + e.getMessage(), e);
        }
    }

    /**
     * Empties the in-memory set and also resets the stored radius index to -1 and the radius JSON.
     * This is the reset used after drivers are told to hide a trip alert.
     */
    public void clearDriverListNotificationSent() {
        if (driverListNotificationSent == null) {
            driverListNotificationSent = new HashSet<>();
        }
        driverListNotificationSent.clear();
        pref.setRadiusIndex(-1);
        pref.setRadiusJson(null);
        pref.setDriverListNotificationSent(null);
    }

    /**
     * Reparses the stored constants response while the list is null or empty. An empty response is
     * therefore reparsed on every call.
     */
    public List<DriverConstants> getConstantsList() {
        if (constantList == null || constantList.isEmpty()) {
            constantList = DriverConstants.parseDriverConstantsReponse(pref.getConstantResponse());
        }
        return constantList;
    }

    /**
     * Saves the raw response first, so a restart parses the same data, then reruns setupConstants
     * so rates, Stripe keys and decimals follow the new values.
     */
    public void setConstantsList(String constantList) {
        pref.setConstantResponse(constantList);
        this.constantList = DriverConstants.parseDriverConstantsReponse(constantList);

        setupConstants();
    }

    /**
     * Like getConstantsList, but it guards against a missing stored settings response and returns
     * an empty list in that case.
     */
    public List<DriverSettings> getSettingsList() {
        if (settingList == null || settingList.isEmpty()) {
            settingList = new ArrayList<>();
            if (pref.getSettingsResponse() != null) {
                settingList = DriverSettings.parseDriverSettingsReponse(pref.getSettingsResponse());
            }
        }
        return settingList;
    }

    /**
     * Also reruns setupConstants, even though setupConstants reads only constants in the code
     * shown here.
     */
    public void setSettingsList(String settingList) {
        pref.setSettingsResponse(settingList);
        this.settingList = DriverSettings.parseDriverSettingsReponse(settingList);

        setupConstants();
    }

    public List<City> cityList = new ArrayList<>();

    /**
     * Parses the stored cities when the cache is empty and keeps only cities with a non-null id.
     * For example, three parsed cities, one without an id, leave two.
     */
    public List<City> getCities() {
        if (cityList == null || cityList.isEmpty()) {
            if (pref.getCitiesResponse() != null) {
                cityList = City.parseCities(pref.getCitiesResponse());
            }

            List<City> tempCityList = new ArrayList<>();
            for (City city : cityList) {
                if (city.getCityId() != null) {
                    tempCityList.add(city);
                }
            }
            cityList = tempCityList;
        }
        return cityList;
    }

    /**
     * Same null-id filter as getCities, applied right after saving the new response.
     */
    public void setCities(String cities) {
        pref.setCitiesResponse(cities);
        cityList = City.parseCities(cities);

        List<City> tempCityList = new ArrayList<>();
        for (City city : cityList) {
            if (city.getCityId() != null) {
                tempCityList.add(city);
            }
        }
        cityList = tempCityList;
    }

    /**
     * Picks "stripe_s_key" or "stripe_s_dev_key" by the live flag. It returns "" when the key is
     * absent.
     */
    public String getSKey() {
        String key = isStripeLive() ? "stripe_s_key" : "stripe_s_dev_key";
        return getConstantsValueForKeyEmpty(key);
    }

    /**
     * Only the exact value "1" (ignoring case) means live. A missing flag resolves to "0", which
     * selects dev keys.
     */
    public boolean isStripeLive() {
        return getConstantsValueForKey("is_stripe_live").equalsIgnoreCase("1");
    }

    public String getPKey() {
        String key = isStripeLive() ? "stripe_p_key" : "stripe_p_dev_key";
        return getConstantsValueForKeyEmpty(key);
    }

    /**
     * Builds HTTP Basic credentials from the secret key with an empty password: "key:" is
     * Base64-encoded with NO_WRAP, so no newline ends up in the header.
     */
    private String getStripeAuth() {
        String key = "";
        key = this.getSKey() + ":";

        String base64EncodedCredentials = android.util.Base64.encodeToString(key.getBytes(),
                Base64.NO_WRAP);
        return base64EncodedCredentials;

    }

    public Map<String, String> getStripeAuthHeader() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + getStripeAuth());
        return headers;
    }

    /**
     * Passes the raw live flag so that User can return the customer id that matches live or dev
     * mode. Returns "" when logged out.
     */
    public String getUserStripeCusId() {
        if (getLoggedUser() == null)
            return "";
        return getLoggedUser().getStripe_cust_id(getConstantsValueForKey("is_stripe_live"));
    }

    // wompi credentials
    public boolean isWompiLive() {
        // As with Stripe, only "1" selects the live keys. Each getter below picks between a live
        // key and a dev key and returns "" when that key is absent.
        return getConstantsValueForKey("is_wompi_live").equalsIgnoreCase("1");
    }

    public String getWompiPublicKey() {
        String key = isWompiLive() ? "wompi_pub_key" : "wompi_pub_dev_key";
        return getConstantsValueForKeyEmpty(key);
    }

    public String getWompiPrivateKey() {
        String key = isWompiLive() ? "wompi_prvt_key" : "wompi_prvt_dev_key";
        return getConstantsValueForKeyEmpty(key);
    }

    public String getWompiIntegritySecret() {
        String key = isWompiLive() ? "wompi_integrity_secret" : "wompi_integrity_secret_dev";
        return getConstantsValueForKeyEmpty(key);
    }

    /**
     * Returns 0.0 for a null id, an unknown city, or a matching city with no tax. The scan stops
     * at the first case-insensitive id match. A non-numeric tax string makes parseDouble throw.
     */
    public double getCityTax(String cityId) {
        if (cityId == null)
            return 0.0;

        if (getCities() != null && cityList.size() > 0) {
            for (City cityAtIndex : getCities()) {
                if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                    if (cityAtIndex.getCity_tax() != null) {
                        return Double.parseDouble(cityAtIndex.getCity_tax());
                    }
                    break;
                }
            }
        }
        return 0.0;
    }

    /**
     * The two timer keys return fixed strings before any lookup, so server values for them are
     * never read. Other keys return the first case-insensitive match, or "0" when nothing matches
     * (the Empty variants return "" or a default instead).
     */
    public String getConstantsValueForKey(String key) {
        if (key.equalsIgnoreCase("u_ride_request_timer_e1"))
            return "15000";
        else if (key.equalsIgnoreCase("u_ride_request_timer"))
            return "40000";
        else {
            List<DriverConstants> list = getConstantsList();
            if (list != null && list.size() != 0) {
                for (DriverConstants constants : list) {
                    if (constants.getCkey().equalsIgnoreCase(key)) {
                        return constants.getCvalue();
                    }
                }
            }
            return "0";
        }
    }

    /**
     * Chooses live or dev key names by is_razor_live with the same "1" rule. Missing keys give "".
     */
    public String getRazorKeyId() {
        if (getConstantsValueForKey("is_razor_live").equalsIgnoreCase("1"))
            return getConstantsValueForKeyEmpty("razor_key_id");
        else
            return getConstantsValueForKeyEmpty("razor_dev_key_id");
    }

    public String getRazorKeySecret() {
        if (getConstantsValueForKey("is_razor_live").equalsIgnoreCase("1"))
            return getConstantsValueForKeyEmpty("razor_key_secret");
        else
            return getConstantsValueForKeyEmpty("razor_dev_key_secret");
    }

    public String getConstantsValueForKeyEmpty(String key) {
        return getConstantsValueForKeyEmpty(key, "");
    }

    /**
     * Same case-insensitive scan as getConstantsValueForKey, but without the fixed timer values
     * and with a caller-chosen fallback.
     */
    public String getConstantsValueForKeyEmpty(String key, String defaultValue) {
        List<DriverConstants> list = getConstantsList();
        if (list != null && list.size() != 0) {
            for (DriverConstants constants : list) {
                if (constants.getCkey().equalsIgnoreCase(key)) {
                    return constants.getCvalue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Looks up server settings rather than constants and returns "" when the key is absent or no
     * settings are cached.
     */
    public String getSettingsValueForKeyEmpty(String key) {
        List<DriverSettings> list = getSettingsList();
        if (list != null && list.size() != 0) {
            for (DriverSettings constants : list) {
                if (constants.getSkey().equalsIgnoreCase(key)) {
                    return constants.getSvalue();
                }
            }
        }
        return "";
    }

    /**
     * Always returns a string. It is "0" for a null or empty id, an unknown city, or a matching
     * city with no commission. The scan stops at the first case-insensitive id match.
     */
    public String getCityCommission(String cityId) {
        if (cityId == null || cityId.equalsIgnoreCase(""))
            return "0";
        String comm = "";

        for (City cityAtIndex : getCities()) {
            if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                if (cityAtIndex.getCity_comm() != null) {
                    comm = cityAtIndex.getCity_comm();
                }
                break;
            }
        }
        if (comm.equals(""))
            comm = "0";

        return comm;
    }

    /**
     * Unlike the commission lookup, it copies the value even when null and then lets
     * Utils.isNullOrEmpty turn null or "" into "0".
     */
    public String getCityMinOnlinePayAmount(String cityId) {

        String minOnline = "";
        if (cityId != null && !cityId.equalsIgnoreCase("")) {
            for (City cityAtIndex : getCities()) {
                if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                    minOnline = cityAtIndex.getMin_online_pay_amt();
                    break;
                }
            }
        }

        if (Utils.isNullOrEmpty(minOnline))
            minOnline = "0";

        return minOnline;
    }

    /**
     * Parses the stored categories response on every call. It returns "0" when the id is null or
     * empty or no category matches, and otherwise the category's commission as stored.
     */
    public String getCategoryCommission(String categoryId) {
        String comm = "0";
        List<CategoryActor> categoryActorList = ParseJson.getCatgory(pref.getCatagoryResponce());
        if (categoryActorList != null && categoryId != null && !categoryId.equalsIgnoreCase("")) {
            for (CategoryActor category : categoryActorList) {
                if (category.getCategory_id().equalsIgnoreCase(categoryId)) {
                    comm = category.getCommission();
                    break;
                }

            }
        }
        return comm;
    }

    /**
     * Unknown or missing cities count as "km", because checkCityDistanceUnit defaults to it.
     */
    public boolean isDistanceUnitKm(String cityId) {
        return (checkCityDistanceUnit(cityId).equalsIgnoreCase("km"));
    }

    /**
     * Example: 10 km in a city whose unit is "mi" gives 10 * 0.621371 = 6.21371, formatted as
     * "6.21 mi". The label is the city's unit text exactly as stored.
     */
    public String convertAndFormatDistanceKmToUnit(double distanceKm, String cityId) {
        return formatDistanceWithUnit(
                convertDistanceKmToUnit(distanceKm, cityId),
                cityId
        );
    }

    public double convertDistanceKmToUnit(double distanceKm, String cityId) {
        // Any unit other than "km" is treated as miles and converted with 0.621371.
        return (!checkCityDistanceUnit(cityId).equalsIgnoreCase("km") ? (distanceKm * 0.621371) : distanceKm);
    }

    public String formatDistanceWithUnit(double distance, String cityId) {
        return String.format(Locale.ENGLISH, "%s %s", formatDistanceValue(distance), checkCityDistanceUnit(cityId));
    }

    /**
     * Locale.ENGLISH keeps a dot as decimal separator whatever the device locale. The value is
     * narrowed to float before formatting to two decimals.
     */
    public String formatDistanceValue(double distance) {
        return String.format(Locale.ENGLISH, "%.02f", (float) distance);
    }

    public String formatDistanceValueForServer(double distance) {
        return String.format(Locale.ENGLISH, "%.02f", (float) distance);
    }

    public String formatAmountValue(float amount) {
        return formatAmountValue1(String.valueOf(amount));
    }

    /**
     * Cuts or pads the fraction to maxDecimalsAllowed digits (no rounding), then formats with the
     * es-CO NumberFormat, which groups with dots and uses a comma for decimals. Example with max
     * 1: "1234.567" becomes 1234.5, shown as "1.234,5". Trailing zeros disappear: "12.0" shows
     * "12". The formatter's default limit of three fraction digits also caps larger settings.
     */
    public String formatAmountValue1(String amountStr) {
        String[] parts = amountStr.split("\\.");
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("es", "CO"));
        if (parts.length == 2 && maxDecimalsAllowed > 0) { // means there is . in value
            String firstPart = parts[0]; // Before .
            String secondPart = parts[1]; // After .

            double value = Double.parseDouble(String.format(Locale.ENGLISH, "%s.%s", firstPart, adjustLength(secondPart, maxDecimalsAllowed)));

            return numberFormat.format(value);
        } else {
            // With no dot, or with maxDecimalsAllowed 0, only the integer part is kept, e.g.
            // "12.9" shows "12". Integer.parseInt throws for text outside int range.
            if (parts.length > 0) { // only first part
                return numberFormat.format(Integer.parseInt(parts[0]));
            } else {
                return numberFormat.format(Double.parseDouble(amountStr));
            }
        }

    }

    /**
     * Truncates or right-pads with zeros to an exact length, e.g. ("56789", 2) gives "56" and
     * ("5", 3) gives "500".
     */
    public String adjustLength(String numberString, int length) {
        if (numberString.length() > length) {
            // If the string is longer than desired, truncate it to the right length
            return numberString.substring(0, length);
        } else {
            // If the string is shorter, pad with zeros
            StringBuilder result = new StringBuilder(numberString);
            while (result.length() < length) {
                result.append("0");
            }
            return result.toString();
        }
    }

    /**
     * Builds 10 to the power maxDecimalsAllowed as text, e.g. 2 gives "100" and then 100. A count
     * above 9 exceeds int range and makes parseInt throw.
     */
    private int getMaxDecimalsAllowed() {
        StringBuilder zeros = new StringBuilder("1");
        for (int i = 0; i < maxDecimalsAllowed; i++) {
            zeros.append("0");
        }
        return Integer.parseInt(zeros.toString());
    }

    /**
     * Server amounts always use a dot and exactly two decimals, independent of maxDecimalsAllowed
     * and of the es-CO display format.
     */
    public String formatAmountValueForServer(double amount) {
        return String.format(Locale.ENGLISH, "%.02f", (float) amount);
    }

    public String formatTimeValue(double time) {
        return String.format(Locale.ENGLISH, "%.02f", (float) time);
    }

    public String formatTimeValueForServer(double time) {
        return String.format(Locale.ENGLISH, "%.02f", (float) time);
    }

    /**
     * Null, "null" or unparseable text all fall back to 0.0, e.g. "abc" for an unknown city gives
     * "0.00 km".
     */
    public String formatDistanceWithUnit(String distance, String cityId) {
        if (distance == null || distance.equalsIgnoreCase("null"))
            return formatDistanceWithUnit(0.0, cityId);
        try {
            return formatDistanceWithUnit(Float.parseFloat(distance.trim()), cityId);
        } catch (Exception e) {
            return formatDistanceWithUnit(0.0, cityId);
        }
    }

    /**
     * Returns "km" for a null or empty id, an unknown city, or a matching city with no unit.
     */
    public String checkCityDistanceUnit(String cityId) {
        if (cityId == null || cityId.equalsIgnoreCase(""))
            return "km";
        String unit = "km";

        for (City cityAtIndex : getCities()) {
            if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                if (cityAtIndex.getCity_dist_unit() != null) {
                    unit = cityAtIndex.getCity_dist_unit();
                }
                break;
            }
        }

        return unit;
    }

    /**
     * Null, "null" and unparseable amounts become 0, which the float overload shows as "--".
     */
    public String formatAmmountWithCurrencyUnit(String amount, String cityId) {
        if (amount == null || amount.equalsIgnoreCase("null"))
            return formatAmmountWithCurrencyUnit(0f, cityId);
        try {
            return formatAmmountWithCurrencyUnit(Float.parseFloat(amount.trim()), cityId);
        } catch (Exception e) {
            return formatAmmountWithCurrencyUnit(0f, cityId);
        }
    }

    /**
     * When logged out, the city id stays "", so currencyUnit returns "" and the amount is shown
     * without a unit.
     */
    public String formatAmmountWithMyCurrencyUnit(String amount) {
        String myCityId = "";
        if (isUserLoggedIn())
            myCityId = getLoggedUser().getCity_id();

        if (amount == null || amount.equalsIgnoreCase("null"))
            return formatAmmountWithCurrencyUnit(0f, myCityId);
        try {
            return formatAmmountWithCurrencyUnit(Float.parseFloat(amount.trim()), myCityId);
        } catch (Exception e) {
            return formatAmmountWithCurrencyUnit(0f, myCityId);
        }
    }

    private void setupCurrencyRates() {
        getCurrencyJSONFromRaw(this, R.raw.currency_rate);

        // The "currency_conversion" constant is expected to be a JSON object mapping joined
        // currency codes to numeric rates. "" or "null" leaves the existing rates untouched.
        String currencyRatesStr = getConstantsValueForKeyEmpty("currency_conversion");
        if (currencyRatesStr.equals("") || currencyRatesStr.equals("null")) return;

        try {
            JSONObject rate = new JSONObject(currencyRatesStr);
            JSONArray list = rate.names();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // Null values are skipped. A JSONException stops the loop but keeps the
                    // entries already added.
                    if (!rate.isNull(list.getString(i))) {
                        currencyRates.put(list.getString(i), rate.getDouble(list.getString(i)));
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Reads the raw resource line by line and joins the lines without separators. Any error
     * returns whatever was read so far, possibly "".
     */
    private static String getCurrencyJSONFromRaw(Context context, int fileId) {
        StringBuilder jsonInStr = new StringBuilder();
        try (InputStream inputStream = context.getResources().openRawResource(fileId);
             InputStreamReader streamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(streamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonInStr.append(line);
            }
        } catch (Exception ignored) {
        }

        return jsonInStr.toString();
    }

    public double getPriceAfterCurrencyRateApplied(double price, String cityId) {
        // Requires a logged-in user. The key is the destination pg_cur followed by the user's,
        // converting destination-city prices into the user's currency. For example, a price of 10
        // with rate 1.1 under "EURUSD" gives 11. Without a rate, the price is returned unchanged.
        String myCityPGUnit = currencyPGUnit(getLoggedUser().getCity_id());
        String destCityPGUnit = currencyPGUnit(cityId);

        if (currencyRates.containsKey(destCityPGUnit + myCityPGUnit))
            return price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", destCityPGUnit, myCityPGUnit)));

        // Couldn't convert for currently selected city
        return price;
    }

    public double getExchangeRate(String destinationCityId) {
        // Same key order as getPriceAfterCurrencyRateApplied: destination code first, user's code
        // second. It returns 1 when no rate is stored, so multiplying by it is neutral.
        String myCityPGUnit = currencyPGUnit(getLoggedUser().getCity_id());
        String destCityPGUnit = currencyPGUnit(destinationCityId);
        if (currencyRates.containsKey(destCityPGUnit + myCityPGUnit))
            return currencyRates.get(String.format("%s%s", destCityPGUnit, myCityPGUnit));

        return 1;
    }

    /**
     * @param userCityId     city whose currency is converted from
     * @param cityListItemId city whose currency is converted to
     * @return exchange rate, or 1 when no rate is known
     */
    public double getExchangeRate(String userCityId, String cityListItemId) {
        // The key order is the reverse of the one-argument overload: the user's code first, then
        // the listed city's.
        String cityListItemIdPGUnit = currencyPGUnit(cityListItemId);
        String myCityPGUnit = currencyPGUnit(userCityId);
        if (currencyRates.containsKey(myCityPGUnit + cityListItemIdPGUnit))
            return currencyRates.get(String.format("%s%s", myCityPGUnit, cityListItemIdPGUnit));

        return 1;
    }

    /**
     * Converts an amount in the logged user's city currency to the currency of the given city.
     *
     * @param price          amount in the logged user's city currency
     * @param cityListItemId city id whose currency the amount is converted to
     * @return converted price
     */
    public double getPriceAfterCurrencyRateAppliedToCityCurrency(double price, String cityListItemId) {
        // Uses the user's code first and the destination's second, the reverse of
        // getPriceAfterCurrencyRateApplied.
        String myCityPGUnit = currencyPGUnit(getLoggedUser().getCity_id());
        String destCityPGUnit = currencyPGUnit(cityListItemId);

        if (currencyRates.containsKey(myCityPGUnit + destCityPGUnit))
            return price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", myCityPGUnit, destCityPGUnit)));

        // Couldn't convert for currently selected city
        return price;
    }

    /**
     * A zero amount is shown as "--" instead of a number. Other amounts get the city's display
     * currency from currencyUnit.
     */
    public String formatAmmountWithCurrencyUnit(float amount, String cityId) {
        if (amount == 0)
            return "--";

        return formatAmmountWithCurrencyUnitManual(amount, currencyUnit(cityId));
    }

    /**
     * The amount is narrowed to float, so very large values lose precision before formatting.
     */
    public String formatAmmountWithCurrencyUnit(double amount, String cityId) {
        return formatAmmountWithCurrencyUnit((float) amount, cityId);
    }

    /**
     * Returns the city's display currency, or "" for a missing id, an unknown city, or a null
     * value.
     */
    public String currencyUnit(String cityId) {
        String unit = "";
        if (cityId != null && !cityId.equalsIgnoreCase("")) {
            for (City cityAtIndex : getCities()) {
                if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                    if (cityAtIndex.getCity_cur() != null) {
                        unit = cityAtIndex.getCity_cur();
                    }
                    break;
                }
            }
        }
        return unit;
    }

    /**
     * Returns the city's pg_cur value, which is used as part of the currencyRates keys. Same ""
     * fallbacks as currencyUnit.
     */
    public String currencyPGUnit(String cityId) {
        String unit = "";
        if (cityId != null && !cityId.equalsIgnoreCase("")) {
            for (City cityAtIndex : getCities()) {
                if (cityAtIndex.getCity_id() != null && cityAtIndex.getCity_id().equalsIgnoreCase(cityId)) {
                    if (cityAtIndex.getPg_cur() != null) {
                        unit = cityAtIndex.getPg_cur();
                    }
                    break;
                }
            }
        }
        return unit;
    }

    public String getMyCityPgCurrency() {
        if (getLoggedUser() == null)
            return "";

        return currencyPGUnit(getLoggedUser().getCity_id());
    }

    /**
     * Held only in memory. clearTripOnly sets it back to null.
     */
    public TripHistory getCurrentTrip() {
        return currentTrip;
    }


    public void setCurrentTrip(TripHistory currentTrip) {
        this.currentTrip = currentTrip;
    }

    public TripMaster getCurrentTripMaster() {
        return currentTripMaster;
    }

    public void setCurrentMasterTrip(TripMaster currentMasterTrip) {
        this.currentTripMaster = currentMasterTrip;
    }

    public JSONObject getFacebookResponce() {
        return facebookResponce;
    }

    public void setFacebookResponce(JSONObject facebookResponce) {
        this.facebookResponce = facebookResponce;
    }

    public void sendDriverPushNotificationToAllDriverAfterTripAccept() {
        sendDriverPushNotificationToAllDriverAfterTripAccept(getCurrentTrip());
    }

    /**
     * Notify all drivers who got the trip push notification, except the trip's driver, to hide the alert
     */
    public void sendDriverPushNotificationToAllDriverAfterTripAccept(TripHistory trip) {
        // Nothing is sent unless some drivers were recorded and the trip has an id.
        ArrayList<Driver> driverList = getDriverListNotificationSent();
        if (driverList != null
                && driverList.size() > 0
                && trip != null
                && !Utils.isNullOrEmpty(trip.getTripId())
        ) {

            // A single space is sent as the message. The alert is identified by trip_id and
            // trip_status.
            String message = " ";

            List<String> android = new ArrayList<>();
            List<String> iOS = new ArrayList<>();
            for (Driver driver : driverList) {
                if (driver != null) {
                    // Skips the driver assigned to the trip. When the trip has no driver or driver
                    // id, every recorded driver is notified.
                    if (trip.getDriver() == null || trip.getDriver().getDriver_id() == null
                            || !trip.getDriver().getDriver_id().equalsIgnoreCase(driver.getDriver_id())) {
                        // The device type must equal "Android" exactly (case-sensitive). Any other
                        // type with a non-empty token is sent to the iOS list.
                        if (driver.getD_device_token() != null && driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                            if (!driver.getD_device_token().equals("")) {
                                android.add(driver.getD_device_token());
                            }
                        } else if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                            iOS.add(driver.getD_device_token());
                        }
                    }
                }
            }


            Map<String, String> params = new HashMap<>();
            params.put("message", message);
            params.put("trip_id", trip.getTripId());
            params.put("trip_status", "hide_alert");

            // Each platform key is added only when it has tokens. The request is still sent when
            // both lists are empty.
            if (iOS.size() > 0)
                params.put("ios", TextUtils.join(",", iOS));

            if (android.size() > 0)
                params.put("android", TextUtils.join(",", android));

            // The callback ignores success and clears the recorded drivers and radius state either
            // way.
            WebService.executeRequest(this, params, "https://app.example/api/v1/push2/driver-android-ios-push-notification", false, (response, success, err) -> {
                clearDriverListNotificationSent();
            });
        }
    }

    /**
     * Matches city ids exactly (case-sensitive), unlike most lookups here. It returns "" when no
     * city matches, but a matched city's null code comes back as null.
     */
    public String getCountryCode(String cityId) {
        String code = "";
        if (getCities() != null && getCities().size() > 0) {
            for (City city : getCities()) {
                if (city != null && city.getCity_id() != null) {
                    if (city.getCity_id().equals(cityId)) {
                        code = city.getCountry_code();
                        break;
                    }
                }
            }
        }
        return code;
    }

    /**
     * Saves the JSON and then loads it into Localizer at once.
     */
    public void setLocalizeData(String localizeData) {
        pref.setLocalizeData(localizeData);
        setLocalizeData();
    }

    /**
     * Invalid JSON is only printed, and the previous Localizer.localizeJson stays in use.
     */
    public void setLocalizeData() {
        String data = pref.getLocalizeData();
        if (data != null) {
            try {
                Localizer.localizeJson = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLocalizeLang(String localizeLang) {
        pref.setLocalizeLang(localizeLang);
    }

    /**
     * Same exact-match scan as getCountryCode. It returns "" when not found and the stored value,
     * possibly null, when found.
     */
    public String getCityPaymentOptions(String cityId) {
        String pay_options = "";
        if (getCities() != null && getCities().size() > 0) {
            for (City city : getCities()) {
                if (city != null && city.getCity_id() != null) {
                    if (city.getCity_id().equals(cityId)) {
                        pay_options = city.getCity_pay_options();
                        break;
                    }
                }
            }
        }
        return pay_options;
    }

    public void playNotificationSound(int soundRaw) {
        try {
            // On the first call the player is null, and after stopNotificationSound it has been
            // released, so isPlaying can throw. The catch still plays the new sound in those
            // cases.
            if (notificationSound.isPlaying()) {
                notificationSound.setLooping(false);
                stopNotificationSound();
                playSoundNow(soundRaw);
            } else {
                playSoundNow(soundRaw);
            }
        } catch (Exception e) {
            playSoundNow(soundRaw);
        }
    }

    private MediaPlayer notificationSound;

    /**
     * Releases any previous player before creating a new one, so only one MediaPlayer is held at a
     * time.
     */
    private void playSoundNow(int soundRaw) {
        if (notificationSound != null) {
            try {
                notificationSound.release();
            } catch (Exception ignored) {
            }
        }
        notificationSound = MediaPlayer.create(this, soundRaw);
        notificationSound.start();
        isAlreadyPlay = true;
    }

    /**
     * Stops and releases only a player that is still playing. A finished player is released later
     * by playSoundNow.
     */
    public void stopNotificationSound() {
        try {
            if (notificationSound != null && notificationSound.isPlaying()) {
                notificationSound.stop();
                notificationSound.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isAlreadyPlay = false;
    }

    private boolean isAlreadyPlay;

    /**
     * Returns drivers whose id (case-insensitive) is not among those already sent, skipping
     * entries with an empty id. Then all available drivers are recorded. Example: sent {1, 2} and
     * available {2, 3} return [3] and record {1, 2, 3}. When nothing was sent yet, the input list
     * itself is returned.
     */
    public List<Driver> getFilteredDrivers(List<Driver> availableDrivers) {
        List<Driver> filteredDrivers;
        List<Driver> alreadySentTo = getDriverListNotificationSent();
        if (alreadySentTo.size() > 0) {
            filteredDrivers = new ArrayList<>();
            for (Driver d1 : availableDrivers) {
                if (!Utils.isNullOrEmpty(d1.getDriverId())) {
                    boolean isNew = true;

                    for (Driver d2 : alreadySentTo) {
                        if (d1.getDriverId().equalsIgnoreCase(d2.getDriverId())) {
                            isNew = false;
                            break;
                        }
                    }

                    if (isNew) {
                        filteredDrivers.add(d1);
                    }
                }
            }
        } else
            filteredDrivers = availableDrivers;

        setDriverListNotificationSent(availableDrivers);

        return filteredDrivers;
    }

    /**
     * Runs only when both tokens are non-null. The token written is the one stored in preferences,
     * read by getSaveDiceToken.
     */
    public void updateUserToken(String newToken, String oldToken) {
        if (oldToken != null && newToken != null) {
            updateUserDetailsRealTimeDB();
        }
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    private boolean isPush;

    public Map<String, String> getRemoteMessageData() {
        return msgData;
    }

    public void setRemoteMessageData(Map<String, String> msgData) {
        this.msgData = msgData;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Together with onActivityPaused, this keeps isActive and currentActive pointing at the
        // resumed activity.
        super.onActivityResumed(activity);
        isActive = true;
        currentActive = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        isActive = false;
        currentActive = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        super.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context, and
     * CLEAR_TASK removes the old activities in that task. finishAffinity then closes the visible
     * activity, if there is one.
     */
    public void forceLogout() {
        logout();

        Intent intent = new Intent(Controller.getInstance(), Utils.getAuthActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (getCurrentActive() != null) {
            getCurrentActive().finishAffinity();
        }
    }

    /**
     * Parses the stored favourites response again on every call.
     */
    public List<FavDriverModel> getFavDriversResponse() {
        return FavDriverModel.parseResponseModelList(pref.getFavDriversResponse(), FavDriverModel.class);
    }

    /**
     * Keeps favourites whose driver's category id matches case-insensitively. Entries with no
     * driver are skipped.
     */
    public List<FavDriverModel> getFavDriversResponse(String categoryId) {
        List<FavDriverModel> favDriverModels = FavDriverModel.parseResponseModelList(pref.getFavDriversResponse(), FavDriverModel.class);
        List<FavDriverModel> filteredFavDrivers = new ArrayList<>();

        for (FavDriverModel model : favDriverModels) {
            if (model != null && model.getDriver() != null) {
                if (model.getDriver().getCategory_id().equalsIgnoreCase(categoryId)) {
                    filteredFavDrivers.add(model);
                }
            }
        }
        return filteredFavDrivers;
    }

    /**
     * driverId must be non-null. It is compared case-insensitively with each favourite's driver
     * id.
     */
    public boolean isFavDriver(String driverId) {
        for (FavDriverModel model : getFavDriversResponse()) {
            if (model != null && model.getDriver() != null) {
                if (driverId.equalsIgnoreCase(model.getDriver().getDriverId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the name of the first exact id match from the filtered city list, or "" when none
     * matches.
     */
    public String getCityName(String cityId) {
        for (City cities : getCities()) {
            if (cities.getCity_id() != null && cityId != null) {
                if (cities.getCity_id().equals(cityId)) {
                    return cities.getCity_name();
                }
            }
        }
        return "";
    }

    /**
     * Replaces the shared cityList with the full parse, without the null-id filter that getCities
     * and setCities apply. getCities returns that list as it is while it is non-empty.
     */
    public ArrayList<String> getCityNames() {
        ArrayList<String> names = new ArrayList<>();

        String cities = pref.getCitiesResponse();
        if (cities != null) {
            cityList = City.parseCities(cities);
        }

        for (City city : cityList) {
            names.add(city.getCity_name());
        }

        return names;
    }

    /**
     * Reparses and replaces cityList like getCityNames, then matches names case-insensitively. It
     * returns null when no city matches.
     */
    public City getCityFromName(String cityName) {
        String cities = pref.getCitiesResponse();
        if (cities != null) {
            cityList = City.parseCities(cities);
        }

        for (City city : cityList) {
            if (cityName.equalsIgnoreCase(city.getCity_name())) {
                return city;
            }
        }
        return null;
    }

    /**
     * Matches on getCityId case-insensitively after replacing cityList. cityId must be non-null.
     */
    public City getCityFromId(String cityId) {
        String cities = pref.getCitiesResponse();
        if (cities != null) {
            cityList = City.parseCities(cities);
        }

        for (City city : cityList) {
            if (cityId.equalsIgnoreCase(city.getCityId())) {
                return city;
            }
        }
        return null;
    }

    /**
     * True when no activityStatus entry is true, including when the map is empty. A null value
     * makes requireNonNull throw.
     */
    public boolean isInBackground() {
        for (String key : activityStatus.keySet()) {
            if (Objects.requireNonNull(activityStatus.get(key))) {
                return false;
            }
        }

        return true;
    }

    /**
     * An activity missing from the map counts as not in the foreground.
     */
    public boolean isInForeground(String activityName) {
        if (!activityStatus.containsKey(activityName)) {
            return false;
        }

        return Objects.requireNonNull(activityStatus.get(activityName));
    }

    public boolean isInForeground() {
        for (String key : activityStatus.keySet()) {
            if (Objects.requireNonNull(activityStatus.get(key))) {
                return true;
            }
        }

        return false;
    }

    /**
     * categoryId must be non-null and is compared case-insensitively. Compare getCategoryById,
     * which is null-safe and case-sensitive.
     */
    public CategoryActor getCategoryActorFromId(String categoryId) {
        List<CategoryActor> categoryActorList = ParseJson.getCatgory(pref.getCatagoryResponce());

        if (categoryActorList.size() > 0) {
            for (CategoryActor category : categoryActorList) {
                if (categoryId.equalsIgnoreCase(category.getCategory_id())) {
                    return category;
                }
            }
        }

        return null;
    }

    /**
     * Maps an activity name to whether it is in the foreground. This is the map read by
     * isInBackground and isInForeground.
     */
    public Map<String, Boolean> activityStatus = new HashMap<>();
    public boolean isCancelingTrip = false;
    public ArrayList<DataSnapshot> messagesList = new ArrayList<>();

    /**
     * Loads the zones on first use. While none are configured the list stays empty, so each call
     * tries to parse again.
     */
    public ArrayList<ArrayList<LatLng>> getRedZonesGeofences() {
        if (redZonesGeofences.size() == 0)
            setupRedZones();

        return redZonesGeofences;
    }

    private void setupRedZones() {
        // "", "null" or a missing setting leave any previously parsed zones in place.
        String red_zones_response = getSettingsValueForKeyEmpty("red_zone");
        if (red_zones_response == null || red_zones_response.equals("")
                || red_zones_response.equals("null"))
            return;

        redZonesGeofences = City.parseGeoFenceCordsList(red_zones_response);
    }

    /**
     * Order matters only in that all three steps read the current constants. A
     * "max_decimal_allowed" value that is not an integer makes parseInt throw out of onCreate or
     * the list setters. For example, "2" makes 12.345 display as "12,34".
     */
    public void setupConstants() {
        setupCurrencyRates();
        setupStripe();
        maxDecimalsAllowed = Integer.parseInt(getConstantsValueForKeyEmpty("max_decimal_allowed", "1"));
    }

    /**
     * Returns null for a null id or when nothing matches. The ids are compared exactly.
     */
    public CategoryActor getCategoryById(String categoryId) {
        if (categoryId == null)
            return null;
        List<CategoryActor> categoryActors = ParseJson.getCatgory(pref.getCatagoryResponce());

        for (CategoryActor categoryActor : categoryActors) {
            if (categoryId.equals(categoryActor.getCategory_id())) {
                return categoryActor;
            }
        }
        return null;
    }

    /**
     * The stored text is parsed as an object response when it starts with "{" and as a plain list
     * when it starts with "[". Anything else gives an empty list. Passing "1" keeps only models
     * whose active flag is "1".
     */
    public List<LangModel> getLangList(String all) {
        List<LangModel> langModelList = new ArrayList<>();
        String localizeLang = pref.getLocalizeLang();
        if (localizeLang != null) {
            if (localizeLang.startsWith("{")) {
                langModelList = LangModel.parseResponseModelList(localizeLang, LangModel.class);
            } else if (localizeLang.startsWith("[")) {
                langModelList = LangModel.parseModelList(localizeLang, LangModel.class);
            }
        }

        if (all != null && all.equalsIgnoreCase("1")) {
            List<LangModel> langModelList1 = new ArrayList<>();
            for (LangModel model : langModelList) {
                if (model.getActive().equalsIgnoreCase("1")) {
                    langModelList1.add(model);
                }
            }
            return langModelList1;
        } else
            return langModelList;
    }

    // formats the amount with the given currency unit
    public String formatAmmountWithCurrencyUnitManual(double amount, String unit) {
        return formatAmmountWithCurrencyUnitManual((float) amount, unit);
    }

    /**
     * Zero is shown as "--", like the city-based overload.
     */
    public String formatAmmountWithCurrencyUnitManual(float amount, String unit) {
        if (amount == 0)
            return "--";
        return formatAmountWithCurrencyUnitOnly(amount, unit);
    }

    /**
     * The sign is placed before the unit and the magnitude is formatted, e.g. -1234.5 with unit
     * "$" and one decimal gives "-$1.234,5". Zero gives "$0" here, because this method has no "--"
     * rule.
     */
    public String formatAmountWithCurrencyUnitOnly(float amount, String unit) {
        return String.format(Locale.ENGLISH, "%s%s%s", (amount >= 0 ? "" : "-"), unit, formatAmountValue(amount >= 0 ? amount : (amount * -1)));
    }

    /**
     * When offline it shows a localized toast near the top of the screen (offset 70) and returns
     * false.
     */
    public boolean net_connection_check() {
        boolean connected = new ConnectionManager(this).isConnectingToInternet();
        if (!connected) {
            Toast toast = Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connected;
    }

    /**
     * Create delivery task chat reference
     */
    public void createReferenceForTripChat(TripMaster trip) {
        // A master trip with no child trips creates nothing. Otherwise each child gets its own
        // chat reference.
        if (trip == null || trip.getTrips() == null || trip.getTrips().size() == 0)
            return;

        for (TripHistory childTrip : trip.getTrips()) {
            createReferenceForTripChat(childTrip);
        }
    }

    /**
     * Skips trips for which getTripIdForChatReference yields no id.
     */
    public void createReferenceForTripChat(TripHistory trip) {
        if (trip == null) return;
        String chatId = getTripIdForChatReference(trip);
        if (!Utils.isNullOrEmpty(chatId))
            createReferenceForTripChat(chatId);
    }

    public String getTripIdForChatReference(TripHistory trip) {
        String chatId = null;
        if (trip == null) return chatId;
        // Priority order: a recurring trip uses "r_" plus the recurring id, then a delivery with a
        // master id uses "d_" plus that id, then the plain trip id. For example, recurring id "7"
        // gives "r_7". Ids rejected by Utils.isNullOrEmptyOrZero are skipped, and null is returned
        // when none applies.
        if (!Utils.isNullOrEmptyOrZero(trip.getRecurring_trip_id())) { // RECURRING TRIP
            chatId = "r_" + trip.getRecurring_trip_id();
        } else if (trip.getIs_delivery().equalsIgnoreCase("1") && !Utils.isNullOrEmptyOrZero(trip.getM_trip_id())) {
            chatId = "d_" + trip.getM_trip_id();
        } else if (!Utils.isNullOrEmptyOrZero(trip.getTripId())) {
            chatId = trip.getTripId();
        }

        return chatId;
    }

    /**
     * Create Firebase Realtime DB reference for Trip Chat
     */
    private void createReferenceForTripChat(String tripId) {
        if (Utils.isNullOrEmpty(tripId)) return;

        User driver = getLoggedUser();
        if (driver == null) return;

        // The participant node is keyed by the user's Firebase id under ref_TripChat/chatId.
        String firebase_id = driver.getFire_id();

        Map<String, Object> data = new HashMap<>();
        data.put("device_token", driver.getUDeviceToken());
        data.put("device_type", driver.getUDeviceType());
        data.put("domery_user_id", driver.getUserId());
        data.put("user_name", driver.getUName(false));
        data.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        data.put("user_id", firebase_id);
        data.put("is_user", true);
        data.put("profile_image", driver.getD_profile_image_path());

        // setValue replaces the whole participant node on each call, refreshing the time and
        // token. It writes through the mDatabase field that onCreate assigned.
        mDatabase.child("ref_TripChat").child(tripId).child(firebase_id).setValue(data);
    }

    /**
     * Writes the user's details and token under the Firebase id. The "" prefix turns a missing
     * stored token into the text "null".
     */
    public void updateUserDetailsRealTimeDB() {
        User driver = getLoggedUser();
        if (driver == null) return;

        String fireId = driver.getFire_id();
        String diceToken = getSaveDiceToken();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", fireId);
        map.put("domery_user_id", driver.getUserId());
        map.put("device_token", "" + diceToken);
        map.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        map.put("is_user", true);
        map.put("device_type", "android");

        mDatabase.child("user_details").child(fireId).setValue(map);
        // Keeps a separate token-only node next to user_details, written with the same token
        // value.
        mDatabase.child("User-Tokens").child(fireId).setValue("" + diceToken);
    }

    /**
     * Unlike getWalletBalance, unparseable wallet text is caught and counts as not negative.
     */
    public boolean isUserWalletNegative() {
        boolean walletNegative = false;
        if (isUserLoggedIn()) {
            try {
                double wallet = Double.parseDouble(getLoggedUser().getU_wallet());
                walletNegative = wallet < 0;
            } catch (Exception ignored) {
            }
        }
        return walletNegative;
    }

    /**
     * Returns "" when the constant is absent, like the other credential getters below.
     */
    public String getTellerApiKey() {
        return getConstantsValueForKeyEmpty("teller_api_key", "");
    }

    public String getTellerApiUser() {
        return getConstantsValueForKeyEmpty("teller_api_user", "");
    }

    public String getTellerMerchatId() {
        return getConstantsValueForKeyEmpty("teller_merchat_id", "");
    }

    public boolean isDemoApp() {
        return getConstantsValueForKey("is_demo").equalsIgnoreCase("1");
    }

    /**
     * The category's fee is parsed and sent with two decimals. An unknown category gives "0.00".
     * Non-numeric fee text makes parseDouble throw.
     */
    public String getChangeDestinationFee(String category_id) {
        CategoryActor category = getCategoryById(category_id);
        if (category != null) {
            double fee = Double.parseDouble(category.getChangeDestinationFee());
            return formatAmountValueForServer(fee);
        } else {
            return formatAmountValueForServer(0);
        }
    }

    public String getFlexMerchantId() {
        return getConstantsValueForKeyEmpty("flex_merchant_id", "");
    }

    public String getFlexToken() {
        return getConstantsValueForKeyEmpty("flex_token", "");
    }

    /**
     * Keeps the text before the first dot, so "ding.mp3" becomes "ding". It returns null for empty
     * input.
     */
    private String getNotificationSoundName(String sound) {
        if (Utils.isNullOrEmpty(sound)) return null;

        if (sound.contains("."))
            return sound.split("\\.")[0];
        else
            return sound;
    }

    public Ringtone ringtone;

    /**
     * Picks one of the twelve names with equal chance and stops any current ringtone. When no raw
     * resource has that name, the default notification sound is used. It plays on the music
     * stream, unlike playNotificationSound, and errors are only logged.
     */
    public void playRandomNotificationSound() {
        try {
            String[] soundArray = new String[]{
                    "snd_d_r_dlvry_drvr_arvd",
                    "snd_d_r_dlvry_drvr_cmpltd",
                    "snd_d_r_dlvry_rqst_cnfrm",
                    "snd_d_r_dlvry_strtd",
                    "snd_d_r_drvr_dclnd_pymnt",
                    "snd_d_r_trp_arv_sn",
                    "snd_d_r_trp_bgn",
                    "snd_d_r_trp_cmpltd",
                    "snd_d_r_trp_cncld",
                    "snd_d_r_trp_rqst_acpt",
                    "snd_d_r_trp_rqst_asn",
                    "snd_d_r_trp_rqst_rjct"};
            Random rand = new Random();
            int randomNumber = rand.nextInt(soundArray.length);
            stopRingtone();
            String soundName = getNotificationSoundName(soundArray[randomNumber]);

            Uri selectedSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (!Utils.isNullOrEmpty(soundName)) {
                if (Utils.checkIfFileExistInRawFolderByName(this, soundName))
                    selectedSoundUri = Uri.parse("android.resource://com.velratra.taxizoneclients/raw/" + soundName);
            }

            ringtone = RingtoneManager.getRingtone(this, selectedSoundUri);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            ringtone.setAudioAttributes(audioAttributes);
            ringtone.play();
        } catch (Exception e) {
            Log.e(TAG, "playRandomNotificationSound: " + e.getMessage(), e);
        }
    }

    // plays the given raw sound only when the "evn" feature is enabled, otherwise the default notification sound
    public void playNotificationSound(String sound) {
        // Stops the previous ringtone first, so sounds never overlap. The default notification
        // sound is used unless both feature checks pass and the raw resource exists.
        stopRingtone();
        Uri indicator_call_selected_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (WebService.check("evn") && pref.isFeatureEnabled("app_evn")) {
            String soundName = getNotificationSoundName(sound);
            if (Utils.isNullOrEmpty(soundName))
                indicator_call_selected_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            else if (Utils.checkIfFileExistInRawFolderByName(this, soundName))
                indicator_call_selected_uri = Uri.parse("android.resource://com.velratra.taxizoneclients/raw/" + soundName);
        }

        ringtone = RingtoneManager.getRingtone(this, indicator_call_selected_uri);
        // Uses the notification stream, so the ringtone follows the notification volume.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();
        ringtone.setAudioAttributes(audioAttributes);
        ringtone.play();
    }

    /**
     * Errors from stop are ignored, and the field keeps the stopped Ringtone until it is replaced.
     */
    public void stopRingtone() {
        try {
            if (ringtone != null) ringtone.stop();
        } catch (Exception e) {
        }
    }

    /**
     * pref.getTheme must be non-null. "dark" forces night, "auto" follows the clock through
     * isNightTime, and any other value means light.
     */
    public boolean isNightModeOn() {
        String mode = pref.getTheme();
        if (mode.equalsIgnoreCase("dark")) return true;
        else if (mode.equalsIgnoreCase("auto")) return isNightTime();
        else return false;
    }

    /**
     * Night means earlier than 07:00:00 or later than 17:00:00 local time on the current day. For
     * example, 06:30 and 18:00 are night, while 12:00 is day.
     */
    private boolean isNightTime() {
        Calendar now = Calendar.getInstance();
        Calendar sunrise = Calendar.getInstance();
        sunrise.set(Calendar.HOUR_OF_DAY, 7);
        sunrise.set(Calendar.MINUTE, 0);
        sunrise.set(Calendar.SECOND, 0);
        Calendar sunset = Calendar.getInstance();
        sunset.set(Calendar.HOUR_OF_DAY, 17);
        sunset.set(Calendar.MINUTE, 0);
        sunset.set(Calendar.SECOND, 0);

        return now.before(sunrise) || now.after(sunset);
    }

    /**
     * Sets the night flag on the resources configuration and the AppCompat default night mode,
     * then applies the app theme. onCreate calls it before super.onCreate.
     */
    public void setThemeMode() {
        boolean nightModeOn = isNightModeOn();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if (!nightModeOn)
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
        else
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (nightModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setTheme(R.style.Theme_MaterialTheme);
    }

    /**
     * Forwards the silent flag so that WebService can decide how visibly to run the request. The
     * result goes to the given listener.
     */
    public void getCategories(AppCompatActivity activity, Map<String, String> params, boolean silent, WebService.WebRequestResponseListener sub) {
        WebService.executeRequest(activity, params, "https://app.example/api/v1/categoryapi/getcategories?", silent, sub);
    }

    /**
     * Clears only the running-trip state, in Pref and in currentTrip. The user, the estimate
     * details and currentTripMaster are left as they are.
     */
    public void clearTripOnly() {
        pref.setTripRunningStatus(false);
        pref.setTripStatus("");
        pref.setTripResponce("");
        pref.setDELIVERY_ID("");
        pref.setTripId("");
        pref.setLogData("[]");
        currentTrip = null;
    }
}

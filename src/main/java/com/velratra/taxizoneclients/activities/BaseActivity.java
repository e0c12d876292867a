/*
 * Base screen that keeps connectivity state, GPS provider state and a live fused location fix for
 * its subclasses, and walks the user through the notification and location permission prompts.
 * onCreate registers the GPS receiver, prepares the connectivity receiver and builds the location
 * request and callback. onStart asks for updates if location is already permitted and then starts
 * the permission chain, while onStop and onDestroy remove the updates. onResume and onPause
 * register and unregister the connectivity receiver and record this screen's visibility in
 * Controller.activityStatus. Each location batch lands in mCurrentLocation and is passed on
 * through the abstract onLocationChanged.
 */
package com.velratra.taxizoneclients.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.bookingModule.BaseBookingActivity;
import com.velratra.taxizoneclients.grepixutils.network_helper.network_services.NetworkChangeReceiver;
import com.velratra.taxizoneclients.grepixutils.network_helper.network_utils.NetworkUtil;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public abstract class BaseActivity extends BaseBookingActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Created in initViews, registered in onResume and unregistered in onPause, so it only
     * receives broadcasts while this screen is in the foreground.
     */
    private NetworkChangeReceiver receiver;
    /**
     * Registered on the Controller in onCreate and unregistered in onDestroy, so provider changes
     * still reach updatedGpsStatus while the activity is paused or stopped.
     */
    private GpsChangeReceiver gpsReceiver;
    /**
     * False only when the connectivity status string is exactly "NOT_CONNECT"; any other value
     * counts as connected.
     */
    public boolean internetStatus;

    /**
     * Holds only CONNECTIVITY_ACTION and is reused on every onResume registration.
     */
    private IntentFilter intentFilter;

    /**
     * Each dialog is kept so its show method can return early instead of stacking a second copy
     * while one is already on screen.
     */
    private AlertDialog notificationPermissionPopupDialog = null;
    private AlertDialog notificationPermissionDeniedPopupDialog = null;

    private AlertDialog locationPermissionPopupDialog = null;
    private AlertDialog locationPermissionDeniedPopupDialog = null;
    private AlertDialog locationDisabledPopupDialog = null;

    /**
     * Stays empty until the first non-null fix arrives; after that it holds the time of day,
     * formatted in the default locale.
     */
    public String mLastUpdateTime;

    /**
     * Represents a geographical location.
     */
    public Location mCurrentLocation;

    private FusedLocationProviderClient fusedLocationClient;

    private LocationRequest mLocationRequest;

    private LocationCallback locationCallback;

    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private final static int PLAY_SERVICES_REQUEST = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLastUpdateTime = "";
        gpsReceiver = new GpsChangeReceiver();
        // Registered through the Controller rather than this activity, which is why onDestroy
        // unregisters it through the same object.
        Controller.getInstance().registerReceiver(gpsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        // Must run before the first onResume, because onResume registers the receiver with the
        // filter that initViews creates.
        initViews();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Asks for a fix about every 10 s, accepts one as often as every 5 s, and prefers high
        // accuracy.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The loop keeps the last non-null entry; the batch is ordered oldest to newest,
                // so this is the newest fix. A batch with no usable entry leaves the previous fix
                // in place.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        mCurrentLocation = location;
                    }
                }
                // The timestamp moves only when a fix exists, so it stays empty while no fix has
                // ever been received.
                if (mCurrentLocation != null) {
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                }
                // Called for every batch even when no fix exists yet, so subclasses must accept a
                // null location or a repeated earlier one.
                onLocationChanged(mCurrentLocation);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keyed by simple class name, so two live instances of the same screen share one entry and
        // the last lifecycle call wins.
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), false);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), true);
        registerReceiver(receiver, intentFilter);
        Log.d(TAG, "onResume: BaseActivity");
    }

    /**
     * Receives mCurrentLocation after each update batch, which may be null or unchanged.
     */
    protected abstract void onLocationChanged(Location location);

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void checkAndRequestLocationPermission() {

    }

    /**
     * A null status would throw here at equals; the result is stored first and then pushed to the
     * subclass hook.
     */
    public void getNetworkStatus(Context context, String status) {
        internetStatus = !(status.equals("NOT_CONNECT"));
        updatedNetworkStatus(internetStatus);
    }

    /**
     * Hook run by GpsChangeReceiver with whether the GPS provider is enabled; the base version
     * does nothing.
     */
    public void updatedGpsStatus(boolean status) {

    }

    /**
     * Hook run by getNetworkStatus, including once during onCreate through initViews, before a
     * subclass's own onCreate body has run.
     */
    public void updatedNetworkStatus(boolean status) {

    }

    /**
     * Does nothing unless fine or coarse location is granted, and only asks for a cached fix when
     * none is held. The result arrives asynchronously, so mCurrentLocation is still unset when
     * this returns, and it stays null when the device has no cached location.
     */
    public void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mCurrentLocation == null) {
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            mCurrentLocation = task.getResult();
                        }
                    });
        }
    }

    /**
     * Besides building the receiver, this pushes the current connectivity status once, so
     * internetStatus is correct before the first broadcast arrives.
     */
    private void initViews() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        getNetworkStatus(this, NetworkUtil.getConnectivityStatusString(this));
    }

    /**
     * Reacts to any PROVIDERS_CHANGED broadcast but reports only whether the GPS provider is
     * enabled; the network provider is not checked.
     */
    public class GpsChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            updatedGpsStatus(gpsStatus);
        }
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error also shows the Play services dialog,
     * but the method still returns false at once without waiting for the user.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_REQUEST).show();
            }

            return false;
        }
        return true;
    }

    /**
     * Has three outcomes: with permission and location services on, it starts updates; with
     * services off, it shows the disabled dialog; without permission, it starts the permission
     * request.
     */
    public void getLocation() {
        if (UtilsKt.Companion.hasLocationPermission(this)) {
            if (UtilsKt.Companion.isLocationEnabled(this)) {
                try {
                    // The null check skips the request when this runs before onCreate has built
                    // these objects, for example from a hook invoked inside initViews.
                    if (fusedLocationClient != null && mLocationRequest != null && locationCallback != null) {
                        // A null Looper makes callbacks run on the calling thread's Looper, here
                        // the main thread when reached from lifecycle methods or permission
                        // results.
                        fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                showLocationDisabledPopup();
            }
        } else {
            requestLocationPermission(); // Request location permission
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are already removed in onStop; this repeats it for a destroy that happens
        // without a matching stop.
        stopLocationUpdates();
        if (gpsReceiver != null) {
            Controller.getInstance().unregisterReceiver(gpsReceiver);
            gpsReceiver = null;
        }
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Updates start here only if permission already exists; otherwise the permission chain
        // below calls getLocation once the user grants access.
        if (UtilsKt.Companion.hasLocationPermission(this)) {
            getLocation();
        }
        // Runs on every start, so the permission prompts and dialogs can reappear each time the
        // screen comes back to the foreground.
        checkRequiredPermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    public void checkRequiredPermissions() {
        // On Android 13 and later, notifications are asked first and location is asked only after
        // that grant, inside onNotificationPermissionResult. A notification denial does not lead
        // to the location request on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!UtilsKt.Companion.hasNotificationPermission(this)) {
                singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
            } else {
                requestLocationPermission();
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Asks for both fine and coarse location so the user can pick approximate location; it does
     * nothing when either is already held.
     */
    private void requestLocationPermission() {
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            multiPermissionLauncher.launch(permissions, locationPermissionResultListener);
        }
    }

    /**
     * The SDK check repeats the guard because POST_NOTIFICATIONS exists only from Android 13;
     * below that, the result is ignored.
     */
    private void onNotificationPermissionResult(Boolean isGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isGranted) {
                // Permission is denied
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // If the user hasn't chosen "Don't ask again" we show a description about the denied permission
                    showNotificationPermissionPopup();
                } else {
                    // User checked don't ask again or this is the second denial of the Permission means, always denied
                    showNotificationPermissionDeniedPopup();
                }
            } else {
                requestLocationPermission();
            }
        }
    }

    /**
     * Results without either location key, such as an empty map, are ignored, so no toast or
     * dialog appears.
     */
    private final BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener = result -> {
        if (result.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) || result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Only denial of both permissions counts as denied. Choosing approximate gives
            // coarse=true and fine=false, which counts as granted.
            if (!Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && !Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                Toast.makeText(BaseActivity.this, Localizer.getLocalizerString("Location permission denied!"), Toast.LENGTH_SHORT).show();

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                        (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    // If the user hasn't chosen "Don't ask again" we show a description about the denied permission
                    showLocationPermissionPopup();
                } else {
                    // User checked don't ask again or this is the second denial of the Permission means, always denied
                    showLocationPermissionDeniedPopup();
                }
            } else {
                // A grant leads straight into getLocation, which can still show the disabled
                // dialog when device location services are off.
                getLocation();
            }
        }
    };

    /**
     * The dialog cannot be dismissed by tapping outside it; OK asks again and Cancel just closes
     * it.
     */
    private void showNotificationPermissionPopup() {
        if (notificationPermissionPopupDialog != null && notificationPermissionPopupDialog.isShowing())
            return;
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        dialog.setMessage(Localizer.getLocalizerString("We need Notifications permission to show notifications update."));
        dialog.setCancelable(false);

        dialog.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog1, which) -> {
            dialog1.dismiss();
            // The new result returns to onNotificationPermissionResult, so this prompt can repeat
            // for as long as the user denies while a rationale is still allowed.
            singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
        });

        dialog.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog12, which) -> dialog12.dismiss());
        notificationPermissionPopupDialog = dialog.create();
        notificationPermissionPopupDialog.show();
    }

    /**
     * Shown once the system will no longer prompt; the only button sends the user to this app's
     * notification settings.
     */
    private void showNotificationPermissionDeniedPopup() {
        if (notificationPermissionDeniedPopupDialog != null && notificationPermissionDeniedPopupDialog.isShowing())
            return;
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        dialog.setMessage(Localizer.getLocalizerString("Notifications permission was denied please allow the notification permission to receive updates."));
        dialog.setCancelable(false);

        dialog.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog12, which) -> {
            dialog12.dismiss();
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        });
        notificationPermissionDeniedPopupDialog = dialog.create();
        notificationPermissionDeniedPopupDialog.show();
    }

    /**
     * Shown after a denial that still allows a rationale; OK reopens the same two-permission
     * request.
     */
    private void showLocationPermissionPopup() {
        if (locationPermissionPopupDialog != null && locationPermissionPopupDialog.isShowing())
            return;
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        dialog.setMessage(Localizer.getLocalizerString("k_19_s40_lctn_msg"));
        dialog.setCancelable(false);

        dialog.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog1, which) -> {
            dialog1.dismiss();
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            // The result goes back to locationPermissionResultListener, so denying again loops
            // back into this dialog or the settings dialog.
            multiPermissionLauncher.launch(permissions, locationPermissionResultListener);
        });

        dialog.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog12, which) -> dialog12.dismiss());
        locationPermissionPopupDialog = dialog.create();
        locationPermissionPopupDialog.show();
    }

    /**
     * Shown when the system will no longer ask; the button opens this app's details page, where
     * location can be granted by hand.
     */
    private void showLocationPermissionDeniedPopup() {
        if (locationPermissionDeniedPopupDialog != null && locationPermissionDeniedPopupDialog.isShowing())
            return;
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        dialog.setMessage(Localizer.getLocalizerString("k_102_s4_no_gps"));
        dialog.setCancelable(false);

        dialog.setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog12, which) -> {
            dialog12.dismiss();
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        });
        locationPermissionDeniedPopupDialog = dialog.create();
        locationPermissionDeniedPopupDialog.show();
    }

    /**
     * Shown by getLocation when permission is held but device location services are off.
     */
    private void showLocationDisabledPopup() {
        if (locationDisabledPopupDialog != null && locationDisabledPopupDialog.isShowing())
            return;
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        dialog.setMessage(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        dialog.setCancelable(false);
        // Yes opens the device location settings; No hands over to the Controller's own location
        // dialog.
        dialog.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog12, which) -> {
            dialog12.dismiss();
            UtilsKt.Companion.openLocationSettings(this);
        });
        dialog.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog13, which) -> {
            dialog13.dismiss();
            Controller.getInstance().showLocationDialog();
        });
        locationDisabledPopupDialog = dialog.create();
        locationDisabledPopupDialog.show();
    }
}

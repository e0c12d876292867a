/*
 * Shows a running trip, read from the trip JSON in preferences, and keeps it current by fetching
 * the trip again on each start and on each matching local broadcast. Every copy of the trip,
 * whether stored, refreshed or returned by a cancel, passes through showTrip. showTrip sends
 * cancel statuses home, saves the trip to the controller and preferences, sends fare statuses to
 * the fare screen, and otherwise fills the views. The receiver is registered in onStart and
 * removed in onStop, so pushes are handled only while the screen is visible. Cancel, call and SOS
 * are user actions that lead to server requests or other screens.
 */
package com.velratra.taxizoneclients.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivitySosBinding;
import com.velratra.taxizoneclients.databinding.NavigationActivityBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.voipModule.VoiceActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live trip: driver, car and status of the stored trip, kept current from status pushes. A
 * finished trip moves on to the fare screen, a cancelled one back home.
 */
public class FragmentRouteNavigation extends BaseActivity {

    /**
     * Matching uses case-sensitive List.contains, which is why both "paid" and "Paid" are listed;
     * any status here opens the fare screen after the trip has been stored.
     */
    private static final List<String> FARE_STATUSES = Arrays.asList("completed", "paid", "Paid", "Cash", "paid_cancel", "p_cancel_drop", "declined_payment");
    /**
     * showTrip checks these before FARE_STATUSES and before storing anything, so a cancelled trip
     * is never written back to preferences.
     */
    private static final List<String> CANCEL_STATUSES = Arrays.asList("cancel", "p_cancel_pickup", "driver_cancel", "expired");
    private NavigationActivityBinding binding;
    private Controller controller;
    /**
     * Replaced on every showTrip call, so cancelTrip, callDriver, sendSos and the chat button all
     * use the latest fetched copy.
     */
    private TripHistory trip;

    /**
     * Reads the last push payload from the controller rather than from the broadcast intent; only
     * a push for this trip id triggers a refresh, and a trip_status of "chat" in any case is
     * skipped so chat messages cause no refetch.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, String> data = controller.getRemoteMessageData();
            if (data != null && trip.getTripId().equals(data.get("trip_id")) && !"chat".equalsIgnoreCase(data.get("trip_status")))
                refreshTrip();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NavigationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // Restores the trip that showTrip last saved; when ParseJson gives no trip, the screen
        // leaves before any view is wired.
        trip = ParseJson.getTripDetails(controller.pref.getTripResponce());
        if (trip == null) {
            openHomeScreenActivityActivity();
            return;
        }
        binding.cancelTripButton.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        binding.cancelTripButton.setOnClickListener(v -> showCancelAlert());
        binding.ivDriverCallNumber.setOnClickListener(v -> callDriver());
        binding.tvMessages.setText(Localizer.getLocalizerString("k_s11_chat"));
        binding.tvMessages.setVisibility(WebService.check("ech") ? View.VISIBLE : View.GONE);
        // The lambda reads the trip field at click time, so after a refresh the chat opens with
        // the current trip id.
        binding.tvMessages.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class).putExtra("trip_id", trip.getTripId())));
        binding.sosFragmentRoute.setOnClickListener(v -> showSos());
        showTrip(trip);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same null guard as onCreate: with no trip the activity is already going home, so no
        // receiver is registered and no request is sent.
        if (trip == null) return;
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("some_custom_id"));
        // Refetching right after registering picks up status changes that arrived while the screen
        // was stopped.
        refreshTrip();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    /**
     * Left empty: location fixes don't change this screen, and sendSos reads the inherited
     * mCurrentLocation directly.
     */
    @Override
    protected void onLocationChanged(Location location) {
    }

    /**
     * Asks the server for this trip by id using the logged-in user's key. A failed request or a
     * reply that doesn't parse changes nothing. A reply that arrives while the activity is
     * finishing is dropped, so a late answer can't navigate away from a closed screen.
     */
    private void refreshTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", trip.getTripId());
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/gettrips?", false, (data, isSuccess, error) -> {
            TripHistory fresh = isSuccess ? ParseJson.getTripDetails(data.toString()) : null;
            if (fresh != null && !isFinishing()) showTrip(fresh);
        });
    }

    private void showTrip(TripHistory t) {
        trip = t;
        String status = t.getTripStatus();
        if (CANCEL_STATUSES.contains(status)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Toast.LENGTH_LONG).show();
            clearTripOnly();
            openHomeScreenActivityActivity();
            return;
        }
        // The trip is stored before the fare check, so the controller and preferences already hold
        // the final status when openFareActivity runs.
        controller.setCurrentTrip(t);
        controller.pref.setTripResponce(new Gson().toJson(t));
        controller.pref.setTripStatus(status);
        controller.pref.setTripId(t.getTripId());
        if (FARE_STATUSES.contains(status)) {
            openFareActivity();
            return;
        }
        binding.tripStatus.setText(Utils.getTextForStatus(status, t.getTripPayStatus()));
        // The subtitle is chosen by status: "begin" shows the picked-up text, "arrive" the
        // awaiting-pickup text, and any other status the accepted text.
        binding.tripStatusMessage.setText(Localizer.getLocalizerString(status.equals("begin") ? "k_n_s39_pickedup" : status.equals("arrive") ? "k_n_s34_await_pikp" : "k_n_s35_accept"));
        binding.msaTvPickup.setText(t.getTripFromLoc());
        binding.msaTvDrop.setText(t.getTripToLoc());
        // Price and distance are both formatted with the trip's city id, so units and currency
        // follow that city.
        binding.tripPrice.setText(controller.formatAmmountWithCurrencyUnit(t.getTripPayAmount(), t.getCity_id()));
        binding.tripDiatance.setText(controller.formatDistanceWithUnit(t.getTripDistance(), t.getCity_id()));
        binding.tvCarName.setText(t.getCat_name());
        // The OTP is shown only before the ride begins and only when one exists; for example,
        // status "arrive" with OTP "4821" shows it, and once the status is "begin" it is hidden.
        boolean showOtp = !Utils.isNullOrEmpty(t.getOtp()) && !status.equals("begin");
        binding.tripOtp.setText(showOtp ? t.getOtp() : "");
        binding.tripOtp.setVisibility(showOtp ? View.VISIBLE : View.GONE);
        boolean isReceiver = "true".equals(getIntent().getStringExtra("receiver"));
        // Cancelling is hidden after pickup ("begin") and also when the screen was opened with the
        // extra receiver set to "true".
        binding.cancelTripButton.setVisibility(status.equals("begin") || isReceiver ? View.GONE : View.VISIBLE);
        Driver driver = t.getDriver();
        if (driver != null) {
            binding.tvDriverName.setText(driver.getD_name(false));
            binding.ivDriverProfile.setImageURI("https://image.rides.example/originals/" + driver.getD_profile_image_path());
            try {
                // The rating text is set only after it parses as a float, so a non-numeric rating
                // leaves both the bar and the text as they were.
                binding.rbReview.setRating(Float.parseFloat(driver.getD_rating()));
                binding.driverAverageRating.setText(driver.getD_rating());
            } catch (Exception ignored) {
            }
        }
    }

    private void showCancelAlert() {
        // Only the positive button calls cancelTrip; the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(Localizer.getLocalizerString("k_r10_s8_exit"))
                .setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"))
                .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> cancelTrip())
                .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Cancels like the trip list does (fee charged by the rider's side), then tells the driver.
     * A fee turns the trip into "paid_cancel", which is settled on the fare screen.
     */
    private void cancelTrip() {
        // The progress view and the isCancelingTrip flag are both reset in the callback before the
        // success check, so they clear whether or not the request works.
        showProgress();
        controller.isCancelingTrip = true;
        Driver driver = trip.getDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", trip.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", controller.getLoggedUser().getIsNew());
        // Driver fields are sent only when a driver is assigned; without one the cancel carries
        // only the rider and trip fields.
        if (driver != null) {
            params.put("driver_id", driver.getDriver_id());
            params.put("is_d_new", driver.getIsNew());
            params.put("is_d_rew", driver.getIs_reward());
            params.put("is_subscribed", driver.getIsSubscribed());
            params.put("d_tp_trip", driver.getTpTrip());
        }
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (response, isSuccess, error) -> {
            hideProgress();
            controller.isCancelingTrip = false;
            // On failure the trip stays on screen unchanged and the driver is not notified.
            if (!isSuccess) return;
            TripHistory cancelled = ParseJson.getTripDetails(response.toString());
            // When the reply has no parseable trip, the status is taken as "cancel", so the driver
            // is told "cancel" and the rider goes home. This also means cancelled is non-null
            // whenever status is "paid_cancel".
            String status = cancelled != null ? cancelled.getTripStatus() : "cancel";
            if (driver != null && !Utils.isNullOrEmpty(driver.getD_device_token())) {
                Map<String, String> push = new HashMap<>();
                push.put("message", Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip"));
                push.put("trip_id", trip.getTripId());
                push.put("trip_status", status);
                // The token goes under key "android" when the device type equals "Android" in any
                // case (for example "ANDROID"), and under "ios" otherwise; the push result is
                // ignored.
                push.put("Android".equalsIgnoreCase(driver.getD_device_type()) ? "android" : "ios", driver.getD_device_token());
                WebService.executeRequest(this, push, "https://app.rides.example/api/v1/push2/driver-android-ios-push-notification", false, (r, s, e) -> {
                });
            }
            // "paid_cancel" goes through showTrip, which stores it and, because it is in
            // FARE_STATUSES, opens the fare screen. Any other status clears the trip and goes
            // home.
            if ("paid_cancel".equalsIgnoreCase(status)) {
                showTrip(cancelled);
            } else {
                clearTripOnly();
                openHomeScreenActivityActivity();
            }
        });
    }

    /**
     * No driver or no phone number gives a toast and no call.
     */
    private void callDriver() {
        Driver driver = trip.getDriver();
        if (driver == null || driver.getD_phone() == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            return;
        }
        String number = driver.getD_phone();
        // The country code is prefixed only when it is non-null, not the literal text "null", and
        // not blank; for example, code "91" and phone "9876543210" give "+919876543210".
        if (driver.getC_code() != null && !driver.getC_code().equalsIgnoreCase("null") && !driver.getC_code().trim().isEmpty())
            number = "+" + driver.getC_code() + number;
        // A copy is needed because the permission lambda can capture only an effectively final
        // variable.
        String finalNumber = number;
        // When WebService.check("voip") passes, the call is made in-app after RECORD_AUDIO is
        // granted, with the number and driver passed to VoiceActivity. Otherwise the dialer opens,
        // but only if some app can handle the intent; if none can, nothing happens.
        if (WebService.check("voip")) {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, isGranted -> {
                if (isGranted) {
                    startActivity(new Intent(this, VoiceActivity.class).putExtra("isFromTrip", true)
                            .putExtra("callerId", finalNumber).putExtra("recipient", driver));
                } else {
                    showPermissionDeniedPopup();
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
        }
    }

    private void showSos() {
        // The email and Facebook options are hidden, so the dialog offers only send, emergency
        // contacts and close.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        ActivitySosBinding sos = ActivitySosBinding.inflate(getLayoutInflater());
        dialog.setContentView(sos.getRoot());
        sos.textView14.setText(Localizer.getLocalizerString("SOS"));
        sos.sosAlertViaSms.setText(Localizer.getLocalizerString("k_r5_s10_send"));
        sos.sosSettings.setText(Localizer.getLocalizerString("k_s40_contacts_title"));
        sos.sosAlertViaEmail.setVisibility(View.GONE);
        sos.sosAlertViaFacebook.setVisibility(View.GONE);
        sos.recancel.setOnClickListener(v -> dialog.dismiss());
        sos.sosSettings.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, EmergencyContactsActivity.class));
        });
        sos.sosAlertViaSms.setOnClickListener(v -> {
            dialog.dismiss();
            sendSos();
        });
        dialog.show();
    }

    /**
     * Sends the SOS to the rider's stored emergency contacts ("mobile|name|code" each). Without
     * a first contact the rider is sent to set one up instead.
     */
    private void sendSos() {
        User user = controller.getLoggedUser();
        // Only the first contact is required; contacts 2 and 3 are put into the request whatever
        // they hold.
        if (Utils.isNullOrEmpty(user.getEmergency_contact_1())) {
            startActivity(new Intent(this, EmergencyContactsActivity.class));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("trip_id", trip.getTripId());
        params.put("emergency_contact_1", user.getEmergency_contact_1());
        params.put("emergency_contact_2", user.getEmergency_contact_2());
        params.put("emergency_contact_3", user.getEmergency_contact_3());
        // Coordinates are added only when a location fix exists; otherwise the SOS is sent without
        // a position.
        if (mCurrentLocation != null) {
            params.put("u_lat", String.valueOf(mCurrentLocation.getLatitude()));
            params.put("u_lng", String.valueOf(mCurrentLocation.getLongitude()));
        }
        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/constantapi/sendsos", (response, isSuccess, error) -> {
            hideProgress();
            // Only success gives feedback; on failure the progress view is hidden and nothing else
            // happens.
            if (isSuccess)
                Toast.makeText(this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_LONG).show();
        });
    }
}

/*
 * Shows one multi-stop delivery booking to the signed-in rider and lets them pay for it, cancel
 * it, chat about it or call the driver. The trip comes from the intent or from getTripStatus,
 * getDeliveries then fetches its child trips into tripMaster, and updateTripData renders both.
 * updateTripData and getDeliveries call each other only until a child list arrives. A successful
 * payment, whether cash, wallet or card through the inherited tripPayment flow, ends in
 * processDeliveryPayment, then updateDeliveryTrip searches for drivers in widening radii and
 * pushes the request to them. Push broadcasts open NotificationDialog, whose tap reloads the trip
 * or opens chat.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.FareActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityDeliveryDetailsBinding;
import com.velratra.taxizoneclients.databinding.DialogNotificationBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.TripMaster;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.adapter.DeliveryAdapter;
import com.velratra.taxizoneclients.modules.paymentModule.BasePaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans;
import com.velratra.taxizoneclients.modules.voipModule.VoiceActivity;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.views.DeliveryPaymentView;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the adapter listener, whose onDeliveryClickListener opens the tracker for one
 * delivery, and the payment popup callback, whose onTripCompleted receives the chosen pay mode.
 */
public class DeliveryDetailsActivity extends BasePaymentActivity implements DeliveryTrackerListener, DeliveryPaymentView.TripPaymentViewCallBack {
    public Controller controller;
    private static final String TAG = DeliveryDetailsActivity.class.getSimpleName();
    /**
     * Set from the "trip_id" extra or from the passed TripHistory; getTripStatus does nothing
     * while it is null, and after scheduling it is the only key left to reload the trip with.
     */
    String trip_id = null;
    /**
     * Replaced by each successful getTripStatus reply; the button handlers and most steps do
     * nothing while it is null.
     */
    TripHistory currentTrip;
    /**
     * Null until getDeliveries returns; while it has no trip list, updateTripData hides the
     * details, the pay button stays hidden and processDeliveryPayment has no trip ids to send.
     */
    TripMaster tripMaster;
    private ActivityDeliveryDetailsBinding binding;
    /**
     * Rebuilt from zero on each render as the sum of every child trip's pay amount, e.g. children
     * paying "12.50" and "7.50" give 20.0; this is the amount charged and checked against the
     * wallet.
     */
    private double totalFare = 0;
    /**
     * Kept so a second payment success does not stack another scheduled dialog while one is
     * showing.
     */
    private AlertDialog completePopup = null;
    /**
     * The notification popup last shown; a new push dismisses it if visible before showing a fresh
     * one.
     */
    private DialogFragment notificationPopuDialog;
    /**
     * Registered only between onStart and onStop. The payload is read from the controller, not
     * from the broadcast intent, and a push for another trip, or one with no trip id, is ignored;
     * so is any push when this screen has no trip id.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Map<String, String> tripNotificationData = controller.getRemoteMessageData();
                String tripStatus = tripNotificationData.get("trip_status");
                String tripId = tripNotificationData.get("trip_id");
                if (tripId == null || !tripId.equalsIgnoreCase(trip_id)) {
                    return;
                }
                // A null or empty status shows nothing; otherwise the popup is replaced, never
                // stacked.
                if (tripStatus != null && !tripStatus.equals("")) {
                    if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                        notificationPopuDialog.dismiss();
                    }
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    NotificationDialog dialog = NotificationDialog.newInstance(DeliveryDetailsActivity.this);
                    notificationPopuDialog = dialog;
                    notificationPopuDialog.show(ft, "dsads");
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Set when a call tap first had to ask for the microphone, so that a grant resumes the call;
     * cleared as soon as it does.
     */
    private boolean isCalledFromButton = false;
    /**
     * Built on the first confirm tap and reused afterwards.
     */
    private DeliveryPaymentView tripPaymentView;

    /**
     * The intent's TripHistory wins over a bare "trip_id" extra; the binding must be set before
     * setLocalized and updateTripData, which both write to its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryDetailsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        controller = (Controller) getApplication();

        if (getIntent() != null && getIntent().hasExtra("tripHistory")) {
            currentTrip = (TripHistory) getIntent().getSerializableExtra("tripHistory");
        }

        if (getIntent() != null && getIntent().hasExtra("trip_id")) {
            trip_id = getIntent().getStringExtra("trip_id");
        }

        setLocalized();

        // With a full trip the screen renders at once; with only an id the first load comes from
        // getTripStatus in onResume.
        if (currentTrip != null) {
            this.trip_id = currentTrip.getTripId();
            updateTripData();
        } else if (trip_id == null) {
            // With neither extra the screen leaves, and returning here keeps the click listeners
            // from being attached to a closing screen.
            onBackPressed();
            return;
        }

        binding.recancel.setOnClickListener(v -> onBackPressed());

        binding.confirmDelivery.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View v) {
                // Only prepaid deliveries open the payment popup; the view is built once with the
                // total known at that moment, and each show passes the city and the current total.
                if (currentTrip != null) {
                    if (currentTrip.getIsPrepaid().equalsIgnoreCase("1")) {
                        if (tripPaymentView == null) {
                            tripPaymentView = new DeliveryPaymentView(DeliveryDetailsActivity.this, DeliveryDetailsActivity.this, currentTrip.getTripId(), totalFare, binding.tripPaymentPopupIncludeId);
                        }
                        tripPaymentView.show(currentTrip.getCity_id(), totalFare);
                    }
                }
            }
        });

        binding.btnCancel.setOnClickListener(v -> {
            if (currentTrip != null) {
                showCancelAlert();
            }
        });

        binding.rlChat.setOnClickListener(v -> {
            if (currentTrip != null) {
                chatActivity(currentTrip.getTripId());
            }
        });

        binding.btnCall.setOnClickListener(v -> {
            if (currentTrip != null) {
                callFunctionality();
            }
        });

    }

    /**
     * Picks the confirmation text by trip kind and time; the default is the
     * "k_r16_s8_cancel_trip_now" text. An assigned, scheduled, non-delivery trip with a driver
     * gets "ride_later_cancel_confirmation_text" unless its time is more than 60 minutes off. An
     * ongoing trip gets that text too, unless fewer minutes than the category's free-cancel
     * minutes have passed since acceptance: with 5 free minutes, acceptance 3 minutes ago keeps
     * the default, 7 minutes ago does not.
     */
    private void showCancelAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder1.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));

        if (currentTrip.getDriver() != null && currentTrip.getIs_ride_later().equalsIgnoreCase("1") && !currentTrip.getIs_delivery().equalsIgnoreCase("1") && currentTrip.getTripStatus().equalsIgnoreCase("assigned")) {
            builder1.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));

            try {
                Date tripTimeServerDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(currentTrip.getTripDate());

                if (tripTimeServerDate != null) {
                    Calendar calCurrentDate = Calendar.getInstance();
                    calCurrentDate.setTime(tripTimeServerDate);

                    // Here now is passed first and the trip time second, the reverse order of the
                    // ongoing-trip branch below.
                    long interval = Utils.getDateIntervalMinute(Calendar.getInstance().getTime(), calCurrentDate.getTime());

                    if (interval > 60) {
                        builder1.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                    }
                }
            } catch (Exception e) {
                // A date that fails to parse is logged and the ride-later text stays.
                Log.e(TAG, "showCancelAlert: " + e.getMessage(), e);
            }
        } else if (Utils.isTripOnGoing(currentTrip.getTripStatus())) {
            builder1.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));
            CategoryActor categoryActor = controller.getCategoryById(currentTrip.getCategory_id());
            if (categoryActor != null) {
                // Parsed outside any try, so the category's free-cancel value must be a whole
                // number.
                int canFeeMins = Integer.parseInt(categoryActor.getR_can_free_min());
                Date tripTimeServerDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(currentTrip.getTm_acc());
                Calendar calCurrentDate = null;
                if (tripTimeServerDate != null) {
                    calCurrentDate = Calendar.getInstance();
                    calCurrentDate.setTime(tripTimeServerDate);
                    Calendar calNowDate = Calendar.getInstance();
                    long interval = Utils.getDateIntervalMinute(calCurrentDate.getTime(), calNowDate.getTime());
                    if (interval < canFeeMins) {
                        builder1.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                    }
                }
            }
        }

        // Back presses and outside taps do not close the dialog; only Yes or No does.
        builder1.setCancelable(false);

        builder1.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            updateTrip();
        });

        builder1.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss());

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Sends the cancel for currentTrip; the driver fields are added only when a driver is
     * assigned. On success the driver is told and the trip reloaded; on failure only the spinner
     * hides.
     */
    private void updateTrip() {
        showProgress();

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("trip_id", currentTrip.getTripId());
        requestMap.put("is_cancelled", "1");
        requestMap.put("trip_status", "cancel");
        requestMap.put("is_return_details", "1");
        requestMap.put("can_fee_by", "r");
        requestMap.put("is_u_new", controller.getLoggedUser().getIsNew());
        if (currentTrip.getDriver() != null) {
            requestMap.put("driver_id", currentTrip.getDriver().getDriver_id());
            requestMap.put("is_d_new", currentTrip.getDriver().getIsNew());
            requestMap.put("is_d_rew", currentTrip.getDriver().getIs_reward());

            requestMap.put("is_subscribed", currentTrip.getDriver().getIsSubscribed());
            requestMap.put("d_tp_trip", currentTrip.getDriver().getTpTrip());
        }
        requestMap.put("is_hide_alert", "1");

        WebService.executeRequest(this, requestMap,
                "https://app.rideservice.example/api/v1/tripapi/updatetrip?", (webServiceResponse, isSuccess, error) -> {
                    hideProgress();
                    if (isSuccess) {
                        sendNotificationFromRetrofit(currentTrip);
                    }
                });
    }

    /**
     * Pushes a cancel notice to the assigned driver's device, then reloads the trip whether or not
     * a driver was there, so the screen always reflects the cancel. The push reply is not used.
     */
    private void sendNotificationFromRetrofit(TripHistory createdTrip) {
        if (createdTrip == null) {
            return;
        }
        if (createdTrip.getDriver() != null) {
            boolean isAndroidDriver = createdTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");

            Map<String, String> requestMap = new HashMap<>();
            // Deliveries and plain trips get different cancel messages.
            String message = ((createdTrip.getIs_delivery() != null) && createdTrip.getIs_delivery().equalsIgnoreCase("1")
                    ? Localizer.getLocalizerString("k_15_s14_rider_cancel_delivery") :
                    Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip"));
            requestMap.put("message", message);
            requestMap.put("trip_id", createdTrip.getTripId());
            requestMap.put("trip_status", "paid_cancel");
            // A sound for the "paid_cancel" status is attached only when the driver's isEvn flag
            // is set.
            if (createdTrip.getDriver().isEvn()) {
                requestMap.put("sound", Utils.getSoundFileFromStatus("paid_cancel"));
            }
            // A device type of "Android", in any letter case, sends the token under "android";
            // every other type sends it under "ios".
            if (isAndroidDriver) {
                requestMap.put("android", createdTrip.getDriver().getD_device_token());
            } else {
                requestMap.put("ios", createdTrip.getDriver().getD_device_token());
            }

            WebService.executeRequest(this, requestMap,
                    "https://app.rideservice.example/api/v1/push2/driver-android-ios-push-notification", false, (response1, isSuccess1, error) -> {

                    });
        }

        getTripStatus();
    }

    /**
     * Fills the fixed labels from Localizer keys; it needs the binding from onCreate.
     */
    private void setLocalized() {
        binding.tvSenderNameLabel.setText(Localizer.getLocalizerString("k_r11_s9_sender_name"));
        binding.tvCategoryLabel.setText(Localizer.getLocalizerString("k_31_s7_ctgry"));
        binding.tvDriverNameLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_name"));
        binding.textView14.setText(Localizer.getLocalizerString("k_r41_s3_dlvry_dtls"));
        binding.confirmDelivery.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        binding.btnCancel.setText(Localizer.getLocalizerString("k_r31_s3_cancel_dlvry"));
        binding.btnCall.setText(Localizer.getLocalizerString("k_r1_s8_call_driver"));
        binding.btnChat.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
    }

    /**
     * Reloads the trip by trip_id. On a parsed reply it swaps currentTrip, renders at once with
     * whatever child list is held, then fetches the child list again, which renders a second time.
     * A failed request or a null parse leaves the screen unchanged, and parse exceptions are only
     * logged.
     */
    private void getTripStatus() {
        if (trip_id == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("trip_id", trip_id);

        System.out.println("GetTripByID : " + trip_id);

        WebService.executeRequest(this, requestMap,
                "https://app.rideservice.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        if (isSuccess && response != null) {
                            try {
                                TripHistory currentTrip1 = ParseJson.getTripDetails(response.toString());
                                if (currentTrip1 != null) {
                                    currentTrip = currentTrip1;
                                    updateTripData();
                                    getDeliveries();
                                }
                            } catch (Exception ex) {
                                Log.e(TAG, "onApiResponseListener: " + ex.getMessage(), ex);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the master trip's children by its m_trip_id and the user id; currentTrip must
     * already be set. A successful reply replaces tripMaster even when it parses to null, so the
     * next render asks again.
     */
    private void getDeliveries() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("m_trip_id", currentTrip.getM_trip_id());
        requestMap.put("user_id", controller.getLoggedUser().getUserId());

        WebService.executeRequest(this, requestMap,
                "https://app.rideservice.example/api/v1/mtripapi/getmtrips", new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        if (isSuccess) {
                            // Rendering again now fills the list, total and buttons from the child
                            // trips; a reply without them is not rendered, as that would ask again.
                            tripMaster = TripMaster.parseTripMaster(response.toString());
                            if (tripMaster != null && tripMaster.getTrips() != null) {
                                updateTripData();
                            }
                        }
                    }
                });
    }

    /**
     * Central render, run after every load. With a child list it totals the fares, flags
     * completion, rebuilds the list and sets the cancel and contact controls; without one it hides
     * the details and asks for the list. The header fields and the pay button or fare-screen
     * hand-off follow in both cases. With no trip at all it fetches the trip instead.
     */
    private void updateTripData() {
        if (currentTrip != null) {
            boolean isCompleted = false;
            WebService.cancelRequestInQueue(this, "tag");
            binding.deliveryList.setVisibility(View.VISIBLE);
            if (tripMaster != null && tripMaster.getTrips() != null) {
                // Reset before summing, as this runs again on every reload.
                totalFare = 0;
                for (TripHistory trip : tripMaster.getTrips()) {
                    // Each pay amount must parse as a double. The cost label is rewritten on every
                    // pass, so it ends on the full sum: amounts "10" and "5.5" show 10.0, then
                    // 15.5.
                    totalFare = totalFare + Double.parseDouble(trip.getTripPayAmount());
                    binding.costValue.setText(
                            controller.formatAmmountWithCurrencyUnit(String.valueOf(totalFare), currentTrip.getCity_id()));

                    // Reads as (completed and not paid) or paid_cancel, since && binds tighter
                    // than ||. "completed" with "Paid" gives false, "completed" with a null pay
                    // status gives true, "paid_cancel" gives true whatever the pay status. One
                    // matching child is enough.
                    if (trip.getTripStatus().equalsIgnoreCase("completed") && (trip.getTripPayStatus() == null
                            || !trip.getTripPayStatus().equalsIgnoreCase("Paid"))
                            || trip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                        isCompleted = true;
                    }
                }
                // A new adapter is built on each render, with this activity passed twice to the
                // adapter as its callbacks.
                DeliveryAdapter adapter = new DeliveryAdapter(tripMaster.getTrips(), this, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                binding.deliveryList.setLayoutManager(linearLayoutManager);
                binding.deliveryList.setAdapter(adapter);

                binding.layoutDetails.setVisibility(View.VISIBLE);

                // Cancel follows the master trip's status, not the children's: only "request",
                // "accept" or "arrive" show it.
                if (currentTrip.getTripStatus().equalsIgnoreCase("request") || currentTrip.getTripStatus().equalsIgnoreCase("accept") || currentTrip.getTripStatus().equalsIgnoreCase("arrive")) {
                    binding.btnCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.btnCancel.setVisibility(View.GONE);
                }

                if (Utils.isTripOnGoing(currentTrip.getTripStatus())) {
                    // The chat row also needs the "ech" check to pass; the rest of the contact
                    // block shows for any ongoing trip.
                    binding.rlChat.setVisibility(WebService.check("ech") ? View.VISIBLE : View.GONE);
                    binding.layoutContactDriver.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutContactDriver.setVisibility(View.GONE);
                }

            } else {
                // The reply renders again only if it brings a trip list, so this exchange stops
                // once the list arrives.
                getDeliveries();
                binding.layoutDetails.setVisibility(View.GONE);
            }


            // The header fields are filled whether or not the child list has loaded.
            binding.senderNameDelivery.setText(controller.getLoggedUser()
                    .getUName(false));
            binding.pickupNameDelivery.setText(Utils.getFromLocationText(currentTrip));
            binding.serviceNameDelivery.setText(currentTrip.getCat_name());
            if (currentTrip.getDriver() != null) {
                binding.driverNameDelivery.setText(
                        currentTrip.getDriver().getD_name(false));
            } else {
                // "---" stands in when no driver is assigned yet.
                binding.driverNameDelivery.setText("---");
            }

            // Only prepaid, non-cancelled deliveries offer the pay button, and only once the master
            // list (the trips to pay and their total) has loaded and while the pay status is present
            // and not "Paid". A null pay status hides it. Prepaid trips never reach the fare-screen
            // hand-off below.
            if (currentTrip.getIsPrepaid().equalsIgnoreCase("1") && !Utils.isTripCancelled(currentTrip.getTripStatus())) {
                if (tripMaster != null && tripMaster.getTrips() != null && currentTrip.getTripPayStatus() != null && !currentTrip.getTripPayStatus().equalsIgnoreCase("Paid")) {
                    binding.confirmDelivery.setVisibility(View.VISIBLE);
                } else {
                    binding.confirmDelivery.setVisibility(View.GONE);
                }
            } else {
                binding.confirmDelivery.setVisibility(View.GONE);

                // An unpaid completed or paid-cancelled delivery moves on to the fare screen
                if (isCompleted) {
                    // The hand-off needs at least one child trip. The trip, its status, its id and
                    // a running flag are written to the controller and preferences before the fare
                    // screen starts.
                    if (tripMaster != null && tripMaster.getTrips() != null && tripMaster.getTrips().size() > 0) {
                        controller.setCurrentTrip(currentTrip);
                        controller.pref.setTripResponce(new Gson().toJson(currentTrip));
                        controller.pref.setTripStatus(currentTrip.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(currentTrip.getTripId());

                        Intent intent = new Intent(this, FareActivity.class);
                        // CLEAR_TOP removes any activities above an existing fare screen in this
                        // task, and finish takes this screen off the stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } else {
            // getTripStatus returns at once if there is still no trip id.
            getTripStatus();
        }
    }

    /**
     * Builds the same "request" push as sendDriverPushNotificationToAllDriver, for one driver. A
     * device type of exactly "Android" (case-sensitive here) puts the token in the android list,
     * and any other or null type puts it in the ios list; a null or empty token is dropped, but
     * the driver id and evn flag are still added.
     */
    private void sendDriverPushNotificationToDriver(TripHistory createdTrip, Driver driver) {
        if (driver == null || createdTrip == null || createdTrip.getTripId() == null) {
            return;
        }
        List<String> driverEvnList = new ArrayList<>();
        List<String> driverList = new ArrayList<>();
        List<String> androidList = new ArrayList<>();
        List<String> iosList = new ArrayList<>();
        driverList.add(driver.getDriver_id());
        driverEvnList.add(driver.is_evn());
        if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                androidList.add(driver.getD_device_token());
            }
        } else {
            if (driver != null && driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                iosList.add(driver.getD_device_token());
            }
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("content-available", "1");
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        requestMap.put("trip_id", createdTrip.getTripId());
        requestMap.put("trip_status", "request");
        requestMap.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        requestMap.put("is_share", createdTrip.getIs_share());

        // A key is left out when its list is empty, so the request never carries an empty field.
        if (driverList.size() > 0) {
            requestMap.put("drivers", TextUtils.join(",", driverList));
        }

        if (driverEvnList.size() > 0) {
            requestMap.put("driver_evn", TextUtils.join(",", driverEvnList));
        }

        if (iosList.size() > 0) {
            requestMap.put("ios", TextUtils.join(",", iosList));
        }

        if (androidList.size() > 0) {
            requestMap.put("android", TextUtils.join(",", androidList));
        }
        requestMap.put("data", Utils.prepareRequestData(createdTrip));

        WebService.executeRequest(this, requestMap,
                "https://app.rideservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, isSuccess, error) -> {

                });
    }

    /**
     * Runs after a successful delivery payment: starts the driver search, re-enables the confirm
     * button, hides the spinner and shows the scheduled dialog once. Its OK button clears the
     * stored pick, drop and trip state and reloads.
     */
    private void updateDeliveryTrip() {
        getNearbyDriversForTripAfterTripCreated();
        binding.confirmDelivery.setEnabled(true);
        hideProgress();

        try {
            // A dialog already showing is left as it is, so repeated successes do not stack
            // dialogs.
            if (completePopup == null || !completePopup.isShowing()) {
                String trip_complete_text = Localizer.getLocalizerString("k_r41_s3_dlvry_schduld");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("" + trip_complete_text);

                builder.setCancelable(false);
                builder.setInverseBackgroundForced(false);

                builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                    dialog.dismiss();

                    // Clearing the controller and preferences does not touch the trip_id field, so
                    // the reload below still finds the trip.
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    controller.setCurrentMasterTrip(null);
                    controller.setCurrentTrip(null);
                    controller.pref.setTripResponce(null);
                    controller.pref.setTripId("");
                    controller.pref.setDELIVERY_ID("");
                    controller.pref.setTripStatus("");
                    getTripStatus();
                });

                completePopup = builder.create();
                completePopup.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the "driver_radius" constant unless the category has a radius for the trip's date that
     * is not null, empty or zero. The search restarts at index 0, both values are saved to
     * preferences, and the controller's list of drivers already notified is cleared first.
     */
    private void getNearbyDriversForTripAfterTripCreated() {
        if (currentTrip == null) {
            return;
        }
        CategoryActor category = controller.getCategoryById(currentTrip.getCategory_id());
        String driverRadius = controller.getConstantsValueForKey("driver_radius");
        String categoryRadius = category.getRadius(Utils.convertServerDateToAppLocalDateType(currentTrip.getTripDate()));
        if (!Utils.isNullOrEmptyOrZero(categoryRadius)) {
            driverRadius = categoryRadius;
        }
        int radiusIndex = 0;
        controller.pref.setRadiusIndex(radiusIndex);
        controller.pref.setRadiusJson(driverRadius);
        controller.clearDriverListNotificationSent();
        searchNearbyDriversForTripAfterTripCreated(radiusIndex, driverRadius);
    }

    /**
     * Queries drivers within the radius at radiusIndex around the scheduled pickup. If none pass
     * the controller's filter, it calls itself with the next index while getRadiusForIndex still
     * returns one. For example, if indexes 0 to 2 give radii and drivers first appear at index 2,
     * three requests go out and one push. A failed request stops the search.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int radiusIndex, String driverRadius) {
        if (controller == null || controller.getLoggedUser() == null || currentTrip == null) {
            return;
        }
        User user = controller.getLoggedUser();
        String mile = Utils.getRadiusForIndex(radiusIndex, driverRadius);
        if (mile == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("api_key", user.getApiKey());
        requestMap.put("category_id", currentTrip.getCategory_id());
        requestMap.put("lat", "" + currentTrip.getTripScheduledPickLat());
        requestMap.put("lng", "" + currentTrip.getTripScheduledPickLng());
        requestMap.put("miles", mile);
        requestMap.put("city_id", currentTrip.getCity_id());

        WebService.executeRequest(
                this,
                requestMap, "https://app.rideservice.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "searchNearbyDriversForTripBeforeTripCreated", (webServiceResponse, isSuccess, error) -> {
                    if (isSuccess) {
                        List<Driver> driverList = Driver.parseResponseModelList(webServiceResponse.toString(), Driver.class);
                        List<Driver> filteredList = controller.getFilteredDrivers(driverList);
                        if (filteredList.size() > 0) {
                            sendDriverPushNotificationToAllDriver(filteredList);
                        } else {
                            // No driver in this radius, widen the search
                            int index = radiusIndex + 1;
                            if (Utils.getRadiusForIndex(index, driverRadius) != null) {
                                searchNearbyDriversForTripAfterTripCreated(index, driverRadius);
                            }
                        }
                    }
                });
    }

    /**
     * Sends one "request" push covering every driver in the list. Ids and evn flags are joined in
     * list order, so their positions match; the token lists can be shorter, since null or empty
     * tokens are skipped. A null or empty list, or a trip without an id, sends nothing.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> driverList) {
        if (driverList == null || driverList.size() <= 0 || currentTrip == null || currentTrip.getTripId() == null) {
            return;
        }
        List<String> driverEvnList = new ArrayList<>();
        List<String> bookedDriverList = new ArrayList<>();
        List<String> androidList = new ArrayList<>();
        List<String> iosList = new ArrayList<>();
        for (Driver driver : driverList) {
            bookedDriverList.add(driver.getDriver_id());
            driverEvnList.add(driver.is_evn());
            if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    androidList.add(driver.getD_device_token());
                }
            } else {
                if (driver != null && driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                    iosList.add(driver.getD_device_token());
                }
            }
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("content-available", "1");
        requestMap.put("api_key", controller.getLoggedUser().getApiKey());
        requestMap.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        requestMap.put("trip_id", currentTrip.getTripId());
        requestMap.put("trip_status", "request");
        requestMap.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        requestMap.put("is_share", currentTrip.getIs_share());

        if (bookedDriverList.size() > 0) {
            requestMap.put("drivers", TextUtils.join(",", bookedDriverList));
        }

        if (driverEvnList.size() > 0) {
            requestMap.put("driver_evn", TextUtils.join(",", driverEvnList));
        }

        if (iosList.size() > 0) {
            requestMap.put("ios", TextUtils.join(",", iosList));
        }

        if (androidList.size() > 0) {
            requestMap.put("android", TextUtils.join(",", androidList));
        }

        requestMap.put("data", Utils.prepareRequestData(currentTrip));

        WebService.executeRequest(this, requestMap,
                "https://app.rideservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, isSuccess, error) -> {

                });
    }

    /**
     * Callback from the payment popup. With no connection nothing happens. The wallet choice is
     * stored and the popup hidden before the mode is matched. "Cash" and "Wallet" go to
     * processTripPaymentNew with the current wallet balance, "Card" to the online flow, and any
     * other mode only hides the popup.
     */
    @Override
    public void onTripCompleted(String paymentMode, boolean isUseWalletBalance) {
        if (!controller.net_connection_check()) {
            return;
        }
        setUseWalletBalance(isUseWalletBalance);

        if (tripPaymentView != null) {
            tripPaymentView.hide();
        }
        if (paymentMode.equalsIgnoreCase("Cash")) {
            processTripPaymentNew(paymentMode, Controller.getInstance().getWalletBalance());
        } else if (paymentMode.equalsIgnoreCase("Wallet")) {
            processTripPaymentNew(paymentMode, Controller.getInstance().getWalletBalance());
        } else if (paymentMode.equalsIgnoreCase("Card")) {
            processTripOnlinePayment();
        }
    }

    /**
     * For "Wallet" the balance must cover the total after the city's currency rate: a total of 20
     * at rate 1.5 needs 30, so a balance of 25 shows the toast and stops. Cash and sufficient
     * wallet payments post with no extra fields, no outstanding amount and an empty log id.
     */
    @Override
    public void processTripPaymentNew(String payMode, double walletBalance) {
        User user = controller.getLoggedUser();
        //Check if user wallet has enough balance
        if (payMode.equalsIgnoreCase("Wallet")) {
            if (walletBalance < controller.getPriceAfterCurrencyRateApplied(totalFare, currentTrip.getCity_id())) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        processDeliveryPayment(null, payMode, 0, "");
    }

    /**
     * When part of the amount came from the wallet, both parts are sent formatted to two decimals
     * with Locale.ENGLISH, so 3.456 becomes "3.46" with a dot separator whatever the device
     * locale, and the hybrid flag is set.
     */
    private void cardPaymentAfterProcessNew(boolean walletAmountUsed, double walletAmountToDeduct, double outStandingAmount, double amountToPayNowByCard, String strIdToLog) {
        Map<String, String> additionalRequestMap = new HashMap<>();
        if (walletAmountUsed) {
            additionalRequestMap.put("user_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", walletAmountToDeduct));
            additionalRequestMap.put("user_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", amountToPayNowByCard));
            additionalRequestMap.put("is_hybrid", "1");
        }
        processDeliveryPayment(additionalRequestMap, "Card", outStandingAmount, strIdToLog);
    }

    /**
     * Posts one transaction for every child trip, with the ids comma-joined in list order (ids 101
     * and 102 give "101,102"), which needs tripMaster to be loaded. The card log id is sent only
     * for "Card". On failure only the spinner hides; on success any outstanding amount is recorded
     * and the scheduling flow starts.
     */
    private void processDeliveryPayment(Map<String, String> additionalRequestMap, String payMode, double outStandingAmount, String strIdToLog) {
        showProgress();
        // A null map from the cash and wallet path becomes a new map, so later puts always have a
        // target.
        if (additionalRequestMap == null) {
            additionalRequestMap = new HashMap<>();
        }
        additionalRequestMap.put("api_key", controller.getLoggedUser().getApiKey());
        additionalRequestMap.put("user_id", controller.getLoggedUser().getUserId());
        StringBuilder trips = new StringBuilder();
        for (TripHistory trip : tripMaster.getTrips()) {
            if (trips.length() > 0) {
                trips.append(",");
            }
            trips.append(trip.getTripId());
        }
        additionalRequestMap.put("trip_ids", trips.toString());
        additionalRequestMap.put("pay_mode", payMode);
        additionalRequestMap.put("driver_id", "0");
        additionalRequestMap.put("trans_desc", "Delivery Payment");
        if (payMode.equalsIgnoreCase("Card")) {
            additionalRequestMap.put("pay_response", strIdToLog);
        }

        WebService.executeRequest(
                this,
                additionalRequestMap, "https://app.rideservice.example/api/v1/tronsactionapi/addmultitriptrans",
                (webServiceResponse, isSuccess, error) -> {
                    if (!isSuccess) {
                        hideProgress();
                    } else {
                        addOutstandingAmountNew(outStandingAmount, strIdToLog);
                        updateDeliveryTrip();
                    }
                });
    }

    /**
     * Acts only on a negative amount; zero or positive returns at once. With -8.0 the sign flip
     * gives 8.0, total_amt "8.0", and rider_amt is that after the city's rate, e.g. 16.0 at rate
     * 2. Doubles are sent in Java's default text form.
     */
    private void addOutstandingAmountNew(double outstandingAmount, String strIdToLog) {
        if (outstandingAmount >= 0) {
            return;
        }
        //Outstanding should be negative but we want to add it
        outstandingAmount *= -1;
        User user = controller.getLoggedUser();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("trans_desc", "Trip Payment");
        requestMap.put("api_key", user.getApiKey());
        requestMap.put("user_id", user.getUserId());
        requestMap.put("city_id", user.getCity_id());
        requestMap.put("pay_response", strIdToLog);
        double amountToPayByCard = outstandingAmount;

        double riderAmount = controller.getPriceAfterCurrencyRateApplied(amountToPayByCard, user.getCity_id());
        requestMap.put("total_amt", "" + amountToPayByCard);
        requestMap.put("rider_amt", "" + riderAmount);
        requestMap.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
        requestMap.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));

        showProgress();

        WebService.executeRequest(
                this,
                requestMap, "https://app.rideservice.example/api/v1/tronsactionapi/addtranswithouttrip",
                (webServiceResponse, isSuccess, error) -> {
                    hideProgress();
                    // The toast appears only when the request fails without a VolleyError.
                    if (!isSuccess && error == null) {
                        Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Hands the total, city and wallet balance to the inherited tripPayment, which reports back
     * through onAppPaymentSuccess or onAppPaymentError.
     */
    private void processTripOnlinePayment() {
        if (controller == null || controller.getLoggedUser() == null || currentTrip == null) {
            return;
        }
        tripPayment(totalFare, currentTrip.getCity_id(), Controller.getInstance().getWalletBalance(), "Del");
    }

    /**
     * The wallet figures come from the base class's stored state, not from the walletAmountUsed
     * parameter.
     */
    @Override
    public void onAppPaymentSuccess(String strIdToLog, double amountToPayNowByCard, boolean walletAmountUsed) {
        cardPaymentAfterProcessNew(isWalletAdjusted(), getWalletAmount(), getWalletOutstandingBalance(), amountToPayNowByCard, strIdToLog);
    }

    @Override
    public void onAppPaymentError(String errorMessage) {
        // Hides the spinner and shows the error text with the payment-failed string.
        hideProgress();
        showMessage(errorMessage, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    @Override
    protected void onResume() {
        // Reloads on every return, so changes made on other screens, such as in the tracker, show
        // here.
        super.onResume();
        getTripStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The action string must match the one the push handler broadcasts; broadcasts sent while
        // this screen is stopped are missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
    }

    /**
     * When this is the only activity in the task, back opens the home screen in a fresh task
     * rather than leaving the app with nothing behind it.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, Utils.getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty: this screen does not react to location updates.
     */
    @Override
    protected void onLocationChanged(Location location) {

    }

    @Override
    protected void onPreTransPaymentSuccess(String response, double wallet, PreTrans preTrans) {

    }

    /**
     * Opens the tracker for a tapped delivery with the child trip as the "createdTrip" extra; a
     * null trip does nothing.
     */
    @Override
    public void onDeliveryClickListener(TripHistory createdTrip) {
        if (createdTrip != null) {
            Intent intent = new Intent(this, DeliveryTrackerActivity.class);
            intent.putExtra("createdTrip", createdTrip);
            startActivity(intent);
        }
    }

    /**
     * The binding and activity are static, so every instance shares the last values set by
     * newInstance and onCreateView.
     */
    public static class NotificationDialog extends DialogFragment {
        static DialogNotificationBinding dialogNotificationBinding;
        static DeliveryDetailsActivity mainScreenActivity;

        static NotificationDialog newInstance(DeliveryDetailsActivity activity) {
            NotificationDialog notificationDialog = new NotificationDialog();
            mainScreenActivity = activity;
            return notificationDialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Stretched to full screen over a transparent background, so the layout draws its own
            // frame.
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Clears the controller's push flag, then reads the same payload the broadcast
            // receiver checked.
            Controller controller = Controller.getInstance();
            controller.setPush(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow()
                        .getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            dialogNotificationBinding = DialogNotificationBinding.inflate(inflater, container, false);

            Map<String, String> tripNotificationData = controller.getRemoteMessageData();
            String tripStatus = tripNotificationData.get("trip_status");
            String tripID = tripNotificationData.get("trip_id");

            // Auto-confirm the notification after five seconds
            Handler customHandler = new Handler();
            Runnable updateTimerThread = () -> dialogNotificationBinding.notiDialogOk.performClick();

            customHandler.postDelayed(updateTimerThread, 5000);
            // The message line shows the payload's "price" value.
            dialogNotificationBinding.notiDialogMessage.setText(tripNotificationData.get("price"));
            dialogNotificationBinding.notiDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View searchImage) {
                    // Taps are ignored once this dialog is no longer visible while the activity
                    // holds a popup reference, which covers a timed click after a dismissal.
                    if (mainScreenActivity.notificationPopuDialog != null && !isVisible()) {
                        return;
                    }
                    try {
                        // Cancels the pending timed click, so a manual tap is the only one
                        // handled.
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null status only dismisses. Otherwise the stored status is cleared, "chat"
                    // opens chat for the pushed trip id, and any other status reloads the trip.
                    if (tripStatus != null) {
                        controller.pref.setTripStatus("");
                        if (tripStatus.equalsIgnoreCase("chat")) {
                            if (tripID != null) {
                                mainScreenActivity.chatActivity(tripID);
                            }
                        } else {
                            mainScreenActivity.getTripStatus();
                        }
                    }

                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            });
            setDialogNotificationLocalizeData();
            return dialogNotificationBinding.getRoot();
        }

        private void setDialogNotificationLocalizeData() {
            dialogNotificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            dialogNotificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }

    /**
     * Pay-with sheet. Cash is hidden in every case. Wallet shows only when the "ewl" check passes
     * and the city's options contain "wallet"; card shows when they contain "stripe". Both tests
     * are substring matches on the options text.
     */
    public static class ActionSheetDialog extends DialogFragment {

        DeliveryDetailsActivity activity;
        Controller controller;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity. */
        public ActionSheetDialog() {
            controller = Controller.getInstance();
        }

        public ActionSheetDialog(DeliveryDetailsActivity a) {
            activity = a;
            controller = Controller.getInstance();
        }

        private FragActionsheetBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater,
                ViewGroup container, Bundle savedInstanceState) {
            binding = FragActionsheetBinding.inflate(inflater, container, false);
            // When built by the system without an activity, the host must be a
            // DeliveryDetailsActivity for this cast.
            if (activity == null) {
                activity = (DeliveryDetailsActivity) getActivity();
            }
            // The host's currentTrip must be loaded before the sheet opens, as its city drives
            // which options show.
            handleView(activity.currentTrip.getCity_id());
            return binding.getRoot();
        }

        public void handleView(String cityId) {
            String paymentOptions = controller.getCityPaymentOptions(cityId);

            if (WebService.check("ewl")) {
                if (paymentOptions.contains("wallet")) {
                    binding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    binding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                binding.actionWallet.setVisibility(View.GONE);
            }

            if (paymentOptions.contains("stripe")) {
                binding.actionCard.setVisibility(View.VISIBLE);
            } else {
                binding.actionCard.setVisibility(View.GONE);
            }
            binding.actionCash.setVisibility(View.GONE);

            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            binding.actionCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        activity.processTripPaymentNew("Cash", Controller.getInstance().getWalletBalance());
                    }
                }
            });
            binding.actionWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        activity.processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
                    }
                }
            });
            binding.actionWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        activity.setUseWalletBalance(true);
                        activity.processTripOnlinePayment();
                    }
                }
            });
            // Tapping the background outside the buttons closes the sheet.
            binding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            setPayWithDialogLocalizeData();

        }

        private void setPayWithDialogLocalizeData() {
            binding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            binding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            binding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            binding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        /**
         * A frameless, translucent style lets the sheet draw over the screen; back or an outside
         * tap can close it.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);

            setCancelable(true);
        }
    }

    /**
     * Opens chat for the given trip and marks it as coming from a notification, even when started
     * from the chat button.
     */
    private void chatActivity(String trip_id) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("trip_id", trip_id);
        intent.putExtra("isFromNotification", true);
        startActivity(intent);
    }

    /**
     * Uses the in-app call when the "voip" check passes. Otherwise the dialer opens with the
     * driver's number, prefixed by "+" and the country code when that code is set, not the text
     * "null" and not blank: code "44" and number "7700" give "+447700". ACTION_DIAL only fills the
     * dialer, and the resolve check skips the start when no app can handle it.
     */
    private void callFunctionality() {
        if (WebService.check("voip")) {
            callActivity();
        } else {
            String phoneNumber = currentTrip.getDriver().getD_phone();
            if (currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                phoneNumber = "+" + currentTrip.getDriver().getC_code() + phoneNumber;
            }

            if (phoneNumber == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Needs the microphone first; without it the request is made and the call resumes on a grant.
     * With it and an assigned driver, VoiceActivity starts with the driver as recipient and the
     * caller id built the same way as the dialed number.
     */
    private void callActivity() {
        if (!checkPermissionForMicrophone()) {
            isCalledFromButton = true;
            requestPermissionForMicrophone();
        } else {
            if (currentTrip.getDriver() != null) {
                String callerId = currentTrip.getDriver().getD_phone();
                if (currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                    callerId = "+" + currentTrip.getDriver().getC_code() + callerId;
                }
                Intent intent = new Intent(this, VoiceActivity.class);
                intent.putExtra("isFromTrip", true);
                intent.putExtra("callerId", callerId);
                intent.putExtra("recipient", currentTrip.getDriver());
                startActivity(intent);
            }
        }
    }

    /**
     * True only when RECORD_AUDIO is already granted.
     */
    private boolean checkPermissionForMicrophone() {
        return ContextCompat
                .checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The grant handler resumes the call only if a button tap started the request, and clears the
     * flag first so it runs once; a denial shows the permission-denied popup instead.
     */
    private void requestPermissionForMicrophone() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
        ) {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, (isGranted) -> {
                if (isGranted) {
                    if (isCalledFromButton) {
                        isCalledFromButton = false;
                        callFunctionality();
                    }
                } else {
                    showPermissionDeniedPopup();
                }
            });
        } else {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, (isGranted) -> {
                if (isGranted) {
                    if (isCalledFromButton) {
                        isCalledFromButton = false;
                        callFunctionality();
                    }
                } else {
                    showPermissionDeniedPopup();
                }
            });
        }
    }
}

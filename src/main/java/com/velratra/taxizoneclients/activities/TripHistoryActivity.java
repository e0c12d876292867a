/*
 * Shows the rider's trips in a two-tab pager, with an upcoming page only when
 * WebService.check("rdl") passes and a past page always. It handles the actions the upcoming list
 * sends back through ClickListenerCallback: viewing a recurring trip, cancelling after
 * confirmation, and contacting the driver by dialer, voice call or chat. While the activity is
 * started, a local broadcast receiver reads the latest remote-message data from Controller and
 * shows a NotificationDialog. That dialog's button, pressed by hand or automatically after five
 * seconds, opens chat or delivery details, or rebuilds the pager. Cancelling posts an update-trip
 * request, then pushes a notice to the driver and rebuilds the pager; a "paid_cancel" result may
 * move the app to FareActivity.
 */
package com.velratra.taxizoneclients.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityMyreviewBinding;
import com.velratra.taxizoneclients.databinding.DialogNotificationBinding;
import com.velratra.taxizoneclients.databinding.FragCallactionsheetBinding;
import com.velratra.taxizoneclients.fragments.PastTripsFragment;
import com.velratra.taxizoneclients.fragments.UpcomingTripsFragment;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.chatModule.ChatActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.ViewRecurringTripActivity;
import com.velratra.taxizoneclients.modules.voipModule.VoiceActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the upcoming list's callback, so the fragment delegates trip actions here instead of
 * starting screens itself.
 */
public class TripHistoryActivity extends BaseCompatActivity implements UpcomingTripsFragment.ClickListenerCallback {

    /**
     * Holds the last notification dialog shown, so a visible one can be dismissed before a new one
     * appears; NotificationDialog also reads it in its button guard.
     */
    private DialogFragment notificationPopuDialog;
    private Controller controller;
    Context context;
    private ViewPager2 viewPager;
    private TabLayout tab;
    private static final String TAG = TripHistoryActivity.class.getSimpleName();
    private ActivityMyreviewBinding binding;
    private boolean isCalledFromButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before setLocalizeData, which writes
        // into its views.
        binding = ActivityMyreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        controller = Controller.getInstance();
        // The recancel view works as the screen's back button.
        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setLocalizeData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pager is rebuilt on every start, so returning to this screen creates new fragment
        // instances and reloads both lists.
        setupViewPager();
        // Both actions are handled the same way, because the receiver ignores the intent and reads
        // Controller's stored message instead.
        IntentFilter filter = new IntentFilter("some_custom_id");
        filter.addAction("refresh_ongoing_trips");
        // Registering here and unregistering in onStop keeps notification dialogs from being shown
        // while the activity is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationBroadCastReceiver, filter);


    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationBroadCastReceiver);
    }

    private void setLocalizeData() {
        binding.tvYourRidesHeader.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * Broadcast receiver
     */
    private final BroadcastReceiver notificationBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The map comes from Controller, not from the intent extras. A broadcast without a
                // stored trip_id is ignored, and one with an empty trip_status shows nothing. Any
                // exception while reading the map or showing the dialog ends the handler silently.
                Map<String, String> dataMap = controller.getRemoteMessageData();
                String trip_status = dataMap.get("trip_status");
                String trip_id = (String) dataMap.get("trip_id");
                if (trip_id == null) {
                    return;
                }
                if (trip_status != null && !trip_status.equals("")) {
                    // A visible earlier dialog is dismissed first, then the field is pointed at
                    // the new instance.
                    if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                        notificationPopuDialog.dismiss();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    notificationPopuDialog = NotificationDialog.newInstance(TripHistoryActivity.this);
                    notificationPopuDialog.show(transaction, "dsads");
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * A full-screen, transparent dialog that rebuilds its content from the same Controller message
     * data the receiver checked. The static activity field is shared by every instance, so the
     * latest newInstance call decides which activity the buttons act on.
     */
    public static class NotificationDialog extends DialogFragment {
        static TripHistoryActivity activity;
        private DialogNotificationBinding notificationBinding;

        static NotificationDialog newInstance(TripHistoryActivity activty) {
            NotificationDialog f = new NotificationDialog();
            activity = activty;
            return f;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            // The window is stretched to the whole screen with a transparent background, so only
            // the layout's own views are drawn.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final Controller controller = Controller.getInstance();
            controller.setPush(false);
            if (getDialog().getWindow() != null)
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            notificationBinding = DialogNotificationBinding.inflate(inflater, container, false);

            Map<String, String> dataMap = controller.getRemoteMessageData();
            final String trip_status = dataMap.get("trip_status");
            final String trip_id = dataMap.get("trip_id");

            String deliveryIdParam = dataMap.get("delivery_id");

            String finalDelivery_id;
            // A delivery id counts as absent when it is null, empty, "0" or "null" (ignoring
            // case). For example, "0" leads to a pager refresh instead of the delivery screen.
            if (deliveryIdParam != null && !deliveryIdParam.isEmpty() && !deliveryIdParam.equalsIgnoreCase("0") && !deliveryIdParam.equalsIgnoreCase("null")) {
                finalDelivery_id = deliveryIdParam;
            } else {
                finalDelivery_id = null;
            }

            // The OK button presses itself after 5000 ms. A manual press removes the pending
            // runnable so the action runs only once.
            final Handler customHandler = new Handler();
            final Runnable updateTimerThread = notificationBinding.notiDialogOk::performClick;
            customHandler.postDelayed(updateTimerThread, 5000);

            Log.e("tripStatusnds", "" + trip_status);

            // The dialog body shows the message's "price" value.
            notificationBinding.notiDialogMessage.setText(dataMap.get("price"));
            notificationBinding.notiDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action runs only when the activity holds no dialog or this dialog is
                    // still visible. An automatic press that fires after the dialog was hidden
                    // therefore does nothing.
                    if (activity.notificationPopuDialog == null || isVisible()) {
                        try {
                            customHandler.removeCallbacks(updateTimerThread);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Routing works like this: "chat" opens chat for the trip id, and any
                        // other status opens delivery details when a delivery id exists, otherwise
                        // it rebuilds the pager. A null status only dismisses the dialog. For
                        // example, status "accept" with delivery id "0" refreshes the lists.
                        if (trip_status != null) {
                            if (trip_status.equalsIgnoreCase("chat")) {
                                if (trip_id != null)
                                    activity.chatActivity(trip_id);
                            } else {
                                if (finalDelivery_id != null) {
                                    // Trip is a Delivery order
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    // The delivery screen receives the delivery id under the
                                    // "trip_id" key.
                                    intent.putExtra("trip_id", finalDelivery_id);
                                    activity.startActivity(intent);
                                } else {
                                    // Refresh fragments
                                    activity.setupViewPager();
                                }
                            }
                        }

                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                }
            });

            setDialogNotificationLocalizeData();
            return notificationBinding.getRoot();
        }

        /**
         * Header and button texts come from Localizer keys, so they follow the app's current
         * language.
         */
        private void setDialogNotificationLocalizeData() {
            notificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            notificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }


    @Override
    public void onViewRecurringTrip(TripHistory tripHistory) {
        // A null trip is ignored; the model travels to the recurring-trip screen as the
        // "tripModel" extra.
        if (tripHistory == null) return;
        Intent intent = new Intent(this, ViewRecurringTripActivity.class);
        intent.putExtra("tripModel", tripHistory);
        startActivity(intent);
    }

    @Override
    public void onCancelTrip(TripHistory tripHistory) {
        if (tripHistory == null) return;
        // The flag comes from the trip response stored in preferences, not from the tapped trip.
        // updateTrip later uses it to decide whether a "paid_cancel" result may open the fare
        // screen.
        String tripResponse = controller.pref.getTripResponce();
        TripHistory trip_model = ParseJson.getTripDetails(tripResponse);
        boolean is_trip_has_id = trip_model != null && trip_model.getTripId() != null;
        showCancelAlert(tripHistory, is_trip_has_id);
    }

    @Override
    public void onContactDriver(TripHistory tripHistory) {
        // With the "ech" check passing, a non-cancelable action sheet offers call or chat;
        // otherwise the call starts directly.
        if (WebService.check("ech")) {
            CallActionSheetDialog dialog = new CallActionSheetDialog(this, tripHistory);
            dialog.show(getSupportFragmentManager().beginTransaction(), "CallAction");
            dialog.setCancelable(false);
        } else {
            callFunctionality(tripHistory);
        }
    }

    /**
     * Picks the confirmation text, then asks Yes/No before cancelling. The ride-later text is the
     * default. It is replaced by the cancel-now text when there is no driver, when the status is
     * "request", or when an assigned ride-later trip is more than 60 minutes off. For example, an
     * interval result of 90 picks cancel-now, while 30 keeps the ride-later text.
     */
    private void showCancelAlert(TripHistory tripModel, boolean is_trip_has_id) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(Localizer.getLocalizerString("k_r10_s8_exit"));
        alertDialog.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));

        // When the driver is null, the or short-circuits, so the status is not read in that case.
        if (tripModel.getDriver() == null || tripModel.getTripStatus().equalsIgnoreCase("request")) {
            alertDialog.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        } else {
            if (tripModel.getDriver() != null && tripModel.getIs_ride_later().equalsIgnoreCase("1") && tripModel.getTripStatus().equalsIgnoreCase("assigned")) {
                try {
                    Date currentTripSeconds = Utils.convertServerDateToAppLocalDateTypeWithSeconds(tripModel.getTripDate());
                    if (currentTripSeconds != null) {
                        Calendar currentTripSecondsC = Calendar.getInstance();
                        currentTripSecondsC.setTime(currentTripSeconds);
                        if (Utils.getDateIntervalMinute(Calendar.getInstance().getTime(), currentTripSecondsC.getTime()) > 60) {
                            alertDialog.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                        }
                    }
                } catch (Exception e) {
                    // A date that cannot be converted is logged, and the default message stays.
                    Log.e(TAG, "showCancelAlert: " + e.getMessage(), e);
                }
            }
        }

        // The dialog cannot be dismissed from outside; only Yes (which cancels) or No closes it.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            updateTrip(tripModel, is_trip_has_id);
        });
        alertDialog.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Sends the cancel request. Driver fields are added only when a driver is assigned, and
     * is_hide_alert is added for ride-later or delivery trips. The progress indicator is shown
     * before the request and hidden first thing in the callback, on success or failure.
     */
    private void updateTrip(TripHistory tripModel, boolean is_trip_has_id) {
        showProgress();
        String url = "https://api.example/api/v1/tripapi/updatetrip?";
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripModel.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", controller.getLoggedUser().getIsNew());
        if (tripModel.getDriver() != null) {
            params.put("driver_id", tripModel.getDriver().getDriver_id());
            params.put("is_d_new", tripModel.getDriver().getIsNew());
            params.put("is_d_rew", tripModel.getDriver().getIs_reward());
            params.put("is_subscribed", tripModel.getDriver().getIsSubscribed());
            params.put("d_tp_trip", tripModel.getDriver().getTpTrip());
        }
        if (tripModel.getIs_ride_later().equalsIgnoreCase("1") || tripModel.getIs_delivery().equalsIgnoreCase("1")) {
            params.put("is_hide_alert", "1");
        }

        WebService.executeRequest(this, params, url, (response, success, result) -> {
            hideProgress();
            if (success) {
                // On success the driver is notified and the lists refresh. Only immediate,
                // non-delivery trips also trigger Controller's push to all drivers.
                sendNotificationFromRetrofit(tripModel);
                if (tripModel != null && !tripModel.getIs_ride_later().equalsIgnoreCase("1") && !tripModel.getIs_delivery().equalsIgnoreCase("1")) {
                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                }
                TripHistory tripModel1 = ParseJson.getTripDetails(response.toString());

                // When no trip was stored before and the server reports "paid_cancel", the parsed
                // trip becomes the current trip in Controller and preferences. FareActivity then
                // starts in a cleared task and this screen finishes.
                if (!is_trip_has_id && tripModel1 != null && tripModel1.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                    controller.setCurrentTrip(tripModel1);
                    controller.pref.setTripResponce(response.toString());
                    controller.pref.setTripStatus(tripModel1.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(tripModel1.getTripId());
                    Intent intent = new Intent(TripHistoryActivity.this, FareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                // On failure the server's result text is shown as a long toast.
                Toast.makeText(TripHistoryActivity.this, "" + result, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Without a driver this only refreshes the lists. With a driver it builds a "paid_cancel"
     * push: the message is localized (with a delivery variant), a sound is added when isEvn is
     * true, and the token goes under "android" or "ios". Any device type other than "Android"
     * (ignoring case) is sent as iOS.
     */
    private void sendNotificationFromRetrofit(TripHistory tripModel) {

        if (tripModel == null) return;
        if (tripModel.getDriver() == null) {
            setupViewPager();
        } else {
            String deviceType = tripModel.getDriver().getD_device_type();
            boolean isAndroid = deviceType.equalsIgnoreCase("Android");

            Map<String, String> params = new HashMap<>();

            String msg = Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip");

            if (tripModel.getIs_delivery() != null && tripModel.getIs_delivery().equalsIgnoreCase("1")) {
                msg = Localizer.getLocalizerString("k_15_s14_rider_cancel_delivery");
            }

            params.put("message", msg);
            params.put("trip_id", tripModel.getTripId());
            params.put("trip_status", "paid_cancel");
            if (tripModel.getDriver().isEvn()) {
                params.put("sound", Utils.getSoundFileFromStatus("paid_cancel"));
            }
            if (isAndroid) params.put("android", tripModel.getDriver().getD_device_token());
            else
                params.put("ios", tripModel.getDriver().getD_device_token());

            // Refresh the trip lists before notifying the driver
            setupViewPager();

            // The callback is empty, so the push result never changes what the rider sees.
            WebService.executeRequest(TripHistoryActivity.this, params, "https://api.example/api/v1/push2/driver-android-ios-push-notification", false, (response, success, result) -> {
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * With the "voip" check passing, the call goes through VoiceActivity. Otherwise the dialer
     * opens with the driver's number, prefixed with "+" and the country code when that code is
     * non-null, not "null" and not blank. For example, code "91" and phone "98765" give
     * "+9198765". The dialer starts only if some app resolves ACTION_DIAL.
     */
    private void callFunctionality(TripHistory trip_model) {
        if (WebService.check("voip")) {
            callActivity(trip_model);
        } else {
            String driverMobileNumber = trip_model.getDriver().getD_phone();
            if (trip_model.getDriver().getC_code() != null && !trip_model.getDriver().getC_code().equalsIgnoreCase("null") && !trip_model.getDriver().getC_code().trim().isEmpty()) {
                driverMobileNumber = "+" + trip_model.getDriver().getC_code() + driverMobileNumber;
            }
            if (driverMobileNumber == null) {
                // A missing number gets a short toast instead of opening the dialer.
                Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + driverMobileNumber));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * A frameless, translucent sheet offering call, chat or cancel for one trip. It keeps the
     * activity and trip in fields, and saves the trip in its state so a re-created sheet can
     * restore it.
     */
    public static class CallActionSheetDialog extends DialogFragment {
        private FragCallactionsheetBinding callactionsheetBinding;
        private TripHistoryActivity activity;
        private TripHistory tripHistory;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved tripHistory. */
        public CallActionSheetDialog() {
        }

        public CallActionSheetDialog(TripHistoryActivity activity, TripHistory tripHistory) {
            this.activity = activity;
            this.tripHistory = tripHistory;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            callactionsheetBinding = FragCallactionsheetBinding.inflate(inflater, container, false);
            // A null activity means the system re-created the sheet through the no-argument
            // constructor, so both the host activity and the trip are restored here.
            if (activity == null) {
                activity = (TripHistoryActivity) getActivity();
                tripHistory = (TripHistory) savedInstanceState.getSerializable("tripHistory");
            }
            handleView();
            return callactionsheetBinding.getRoot();
        }

        public void handleView() {
            callactionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Chat is shown only when a driver exists and the status is non-empty and not
            // "request". Call is hidden when there is no driver or no driver phone.
            if (tripHistory.getDriver() != null && !Utils.isNullOrEmpty(tripHistory.getTripStatus()) && !tripHistory.getTripStatus().equalsIgnoreCase("request")) {
                callactionsheetBinding.actionChat.setVisibility(View.VISIBLE);
            }

            if (tripHistory.getDriver() == null || tripHistory.getDriver().getD_phone() == null) {
                callactionsheetBinding.actionCall.setVisibility(View.GONE);
            }

            callactionsheetBinding.actionCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The sheet dismisses first, then hands the trip to the activity's call path,
                    // which picks VoIP or the dialer.
                    activity.callFunctionality(tripHistory);
                }
            });
            callactionsheetBinding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.chatActivity(tripHistory.getTripId());
                }
            });

            // Tapping the sheet's background area dismisses it.
            callactionsheetBinding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            callactionsheetBinding.btvContact.setText(Localizer.getLocalizerString("k_s4_contact"));
            callactionsheetBinding.actionCall.setText(Localizer.getLocalizerString("k_r1_s8_call_driver"));
            callactionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
            callactionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // onCreateView reads this key back when the sheet is re-created.
            outState.putSerializable("tripHistory", tripHistory);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The translucent, frameless theme lets the sheet sit over the trip list.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * Without microphone permission, a request is made, and a grant calls this method again. With
     * permission, VoiceActivity starts, using the driver as recipient and the same "+"
     * country-code formatting for the caller id. A trip without a driver starts nothing.
     */
    private void callActivity(TripHistory trip_model) {
        if (!checkPermissionForMicrophone()) {
            isCalledFromButton = true;
            requestPermissionForMicrophone(trip_model);
        } else {
            if (trip_model.getDriver() != null) {
                String driverMobileNumber = trip_model.getDriver().getD_phone();
                if (trip_model.getDriver().getC_code() != null && !trip_model.getDriver().getC_code().equalsIgnoreCase("null") && !trip_model.getDriver().getC_code().trim().isEmpty()) {
                    driverMobileNumber = "+" + trip_model.getDriver().getC_code() + driverMobileNumber;
                }

                Intent intent = new Intent(TripHistoryActivity.this, VoiceActivity.class);
                intent.putExtra("isFromTrip", true);
                intent.putExtra("callerId", driverMobileNumber);
                intent.putExtra("recipient", trip_model.getDriver());
                startActivity(intent);
            }
        }
    }

    private boolean checkPermissionForMicrophone() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches launch the same request; the rationale branch first shows a toast explaining
     * why the microphone is needed. A denial shows the permission-denied popup.
     */
    private void requestPermissionForMicrophone(TripHistory trip_model) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_101_s4_mic_perm_msg"), Toast.LENGTH_LONG).show();
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, isGranted -> {
                if (isGranted) {
                    callActivity(trip_model);
                } else {
                    showPermissionDeniedPopup();
                }
            });
        } else {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, isGranted -> {
                if (isGranted) {
                    callActivity(trip_model);
                } else {
                    showPermissionDeniedPopup();
                }
            });
        }
    }

    /**
     * Shared by the notification dialog and the call action sheet to open chat for one trip id.
     */
    private void chatActivity(String tripId) {
        Intent chatIntent = new Intent(TripHistoryActivity.this, ChatActivity.class);
        chatIntent.putExtra("trip_id", tripId);
        startActivity(chatIntent);
    }

    /**
     * Keeps prebuilt fragment instances and their titles in two parallel lists, so position i in
     * one matches position i in the other. createFragment returns the stored instance rather than
     * making a new one.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titleList.add(title);
        }

        public String getTitle(int position) {
            return titleList.get(position);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Builds a new adapter on every call, which is how the lists get refreshed. Swiping is
     * disabled, so pages change only through the tabs. With "rdl" the pages are [upcoming, past];
     * without it there is just [past], and the tabs are not made visible here.
     */
    private void setupViewPager() {
        binding.viewpager.setUserInputEnabled(false);
        final MyPagerAdapter adapter = new MyPagerAdapter(TripHistoryActivity.this);

        if (WebService.check("rdl")) {
            adapter.addFragment(new UpcomingTripsFragment(), Localizer.getLocalizerString("k_r15_s10_upcoming"));
            binding.tabs.setVisibility(View.VISIBLE);
        }

        adapter.addFragment(new PastTripsFragment(), Localizer.getLocalizerString("k_1_s13_trip_history"));
        binding.viewpager.setAdapter(adapter);

        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // Each tab takes its label from the adapter title at the same position.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(adapter.getTitle(position));
            }
        }).attach();
    }
}

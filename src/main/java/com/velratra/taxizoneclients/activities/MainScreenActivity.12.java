package com.velratra.taxizoneclients.activities;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.Map;

public class MainScreenActivity extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static Controller controller;
    public City city;
    private int dialogCount;
    private static MainScreenActivity mainScreenActivity;
    private final BroadcastReceiver mNotificationReceiver;
    private RepeatTimerManager repeatTimerManagerNearByDriver;

    public static class ActionSheetDialog extends androidx.fragment.app.DialogFragment {
        private final Controller controller;
        private final MainScreenActivity activity;

        private final City city;

        public ActionSheetDialog(MainScreenActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            controller = Controller.getInstance();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No frame plus a translucent theme lets the sheet cover the screen. A tap on
            // action_main_view then closes it.
            setStyle(DialogFragment.STYLE_NO_FRAME,
                    android.R.style.Theme_Translucent);
            setCancelable(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.frag_actionsheet,
                    container, false);
            handleView(view);

            return view;
        }

        public void handleView(View view) {

            String pay_option = city.getCity_pay_options();
            // Wallet appears only when the "ewl" check passes and the city options contain
            // "wallet". Both conditions are required.
            if (WebService.check("ewl")) {
                // contains() matches substrings, so any option text holding "wallet", "stripe" or
                // "cash" shows that row.
                if (pay_option.contains("wallet"))
                    view.findViewById(R.id.action_wallet).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.action_wallet).setVisibility(View.GONE);
            } else
                view.findViewById(R.id.action_wallet).setVisibility(View.GONE);

            if (pay_option.contains("stripe"))
                view.findViewById(R.id.action_card).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.action_card).setVisibility(View.GONE);

            if (pay_option.contains("cash"))
                view.findViewById(R.id.action_cash).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.action_cash).setVisibility(View.GONE);

            view.findViewById(R.id.action_cancel).setOnClickListener(v ->
                    ActionSheetDialog.this.dismiss());

            view.findViewById(R.id.action_cash).setOnClickListener(v -> {
                ActionSheetDialog.this.dismiss();
                activity.setPayMode("Cash");
            });

            view.findViewById(R.id.action_wallet).setOnClickListener(v -> {
                ActionSheetDialog.this.dismiss();
                activity.setPayMode("Wallet");
            });

            // Card opens the payment-method flow instead of setting a pay mode directly.
            view.findViewById(R.id.action_card).setOnClickListener(v -> {
                ActionSheetDialog.this.dismiss();
                activity.setPaymentMethod();
            });

            //closing layout when clicked on main layout
            view.findViewById(R.id.action_main_view).setOnClickListener(v -> ActionSheetDialog.this.dismiss());
            // Runs after the listeners are set, because the option rows are the same TextViews
            // that get the localized labels.
            setPayWithDialogLocalizeData(view);
        }

        private void setPayWithDialogLocalizeData(View view){
            TextView payTypeTextView = view.findViewById(R.id.action_sheet_title);
            TextView cashTextView = view.findViewById(R.id.action_cash);
            TextView walletTextView = view.findViewById(R.id.action_wallet);
            TextView creditTextView = view.findViewById(R.id.action_card);
            TextView cancleTextView = view.findViewById(R.id.action_cancel);
            payTypeTextView.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            cashTextView.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            creditTextView.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            walletTextView.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            cancleTextView.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));

        }
    }

    public static class NotificationDialog extends DialogFragment {

        /**
         * Stores the activity in the shared static field that every NotificationDialog instance
         * reads in onCreateView and in its OK handler, so this must run before the dialog is
         * shown.
         */
        static NotificationDialog newInstance(MainScreenActivity actvity) {
            NotificationDialog f = new NotificationDialog();
            mainScreenActivity = actvity;
            return f;
        }


        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                if (dialog.getWindow() != null) {
                    // Fills the whole screen with a transparent background, so the layout decides
                    // what is visible behind the message.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inBundle) {
            controller.setPush(false);
            // Counts open notification dialogs. The OK handler lowers it again before it looks at
            // the status, so every confirmation balances one creation, even when trip_status is
            // missing.
            mainScreenActivity.dialogCount++;
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            final View v = inflater.inflate(R.layout.dialog_notification, container, false);
            final Map<String, String> arr = controller.getRemoteMessageData();
            final String tripStatus = arr.get("trip_status");
            // The handler is created on the thread that builds the view. Its runnable clicks OK,
            // so the timeout and a manual tap follow the same path.
            final Handler customHandler = new Handler();
            final Runnable updateTimerThread = new Runnable() {

                @Override
                public void run() {
                    v.findViewById(R.id.noti_dialog_ok).performClick();
                }
            };

            // confirm the notification automatically after 5 seconds
            customHandler.postDelayed(updateTimerThread, 5000);
            Log.e("tripStatusnds", tripStatus + "");

            ((TextView) v.findViewById(R.id.noti_dialog_message)).setText(arr.get("price"));

            v.findViewById(R.id.noti_dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Drops the pending auto-click so a manual tap is not followed by a second
                        // confirmation five seconds later.
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainScreenActivity.dialogCount--;
                    // With no trip_status, the click only lowers the count. The stored status and
                    // the dialog stay as they are.
                    if (tripStatus == null)
                        return;
                    // The status is saved before the dialog closes and before any navigation, so
                    // the next screen reads the new value.
                    controller.pref.setTripStatus(tripStatus);

                    if (getDialog() != null)
                        getDialog().dismiss();


                    // A delivery receipt stops the nearby-driver polling and unregisters the
                    // receiver before leaving for route navigation. The receiver then cannot fire
                    // into the finishing activity.
                    if (tripStatus.equals("delivery_receipt")) {
                        try {
                            mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();

                        } catch (Exception e) {
                        }
                        if (mainScreenActivity != null && mainScreenActivity.mNotificationReceiver != null) {
                            LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(
                                    mainScreenActivity.mNotificationReceiver);
                        }
                        Intent intent = new Intent(mainScreenActivity, FragmentRouteNavigation.class);
                        mainScreenActivity.startActivity(intent);
                        mainScreenActivity.finish();
                    } else if (tripStatus.equalsIgnoreCase("expired")) {
                        controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                        try {
                            mainScreenActivity.cancelCountDownTimer();
                        } catch (Exception e) {

                        }

                        mainScreenActivity.updateOnCancel();


                    } else if (tripStatus.equals("accept") || tripStatus.equals("arrive") || tripStatus.equalsIgnoreCase("begin") || tripStatus.equalsIgnoreCase("completed") || tripStatus.equals("paid") || tripStatus.equals("paid_cancel") || tripStatus.equals("completed") || tripStatus.equals("Cash") || tripStatus.equals("declined_payment")) {
                        controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                        try {
                            mainScreenActivity.repeatTimerManagerNearByDriver.stopRepeatCall();

                        } catch (Exception e) {
                        }
                        if (mainScreenActivity != null && mainScreenActivity.mNotificationReceiver != null) {
                            LocalBroadcastManager.getInstance(mainScreenActivity).unregisterReceiver(
                                    mainScreenActivity.mNotificationReceiver);
                        }
                        TripHistory details = ParseJson.getTripDetails(controller.pref.getTripResponce());
                        // Navigation happens only when the stored trip response parses to a trip
                        // with an id. Otherwise the trip is fetched by id first.
                        if (details != null && details.getTripId() != null) {
                            Intent i = new Intent(mainScreenActivity, FragmentRouteNavigation.class);

                            // Any non-null delivery id marks this user as the receiver for the
                            // navigation screen.
                            if (controller.pref.getDELIVERY_ID() != null)
                                i.putExtra("receiver", "true");
                            mainScreenActivity.startActivity(i);
                            mainScreenActivity.finish();
                        } else {
                            mainScreenActivity.getTripByID();

                        }
                    }

                }
            });
            setDialogNotificationLocalizeData(v);
            return v;
        }

        private void setDialogNotificationLocalizeData(View v){
            TextView msgTextView = v.findViewById(R.id.tvDialogNotificationHeader);
            TextView okTextView = v.findViewById(R.id.noti_dialog_ok);
            msgTextView.setText(Localizer.getLocalizerString("k_r16_s6_message"));
            okTextView.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }

}

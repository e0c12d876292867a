/*
 * Runs the home screen of a rider app. It shows booking tiles and a side menu, and on every start
 * it decides whether a saved or pushed trip should send the user to route navigation, the fare
 * screen, delivery details or the main booking screen. Trip state lives in controller.pref
 * (status, id, raw response, log data, delivery id, running flag) and on controller (current trip,
 * push data, accepted flag). The routing methods read that state, call the trip web APIs through
 * WebService, write the result back and then start the next activity, often finishing this one.
 * onStart registers the push broadcast receiver and runs processRunningTrip, and onStop
 * unregisters it. The nested NotificationDialog reacts to a pushed trip status and calls back into
 * the activity through a static reference.
 */
package com.velratra.taxizoneclients.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityHomeScreenBinding;
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding;
import com.velratra.taxizoneclients.databinding.DialogNotificationBinding;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryBookingActivity;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.recurringModule.TripBookingRecurringActivity;
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.SlideMenuClickListener;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends BaseCompatActivity {
    public static String catagorySt = "0";
    /**
     * Holds the driver-not-found alert built in showDriverNotFountAlert; its OK button cancels
     * whatever dialog this static field references at the moment of the tap.
     */
    public static AlertDialog alertDialog;
    ImageView imgbut;
    /**
     * Assigned to the application object in onCreate and read by the static NotificationDialog, so
     * that dialog must not build its view before this activity's onCreate has run.
     */
    public static Controller controller;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerListAdapter adapterNavDrawer;
    /**
     * The notification dialog most recently shown, if any. Every new push dialog replaces it, and
     * NotificationDialog's OK handler checks it before acting.
     */
    private DialogFragment notificationPopuDialog;
    /**
     * Self-reference used as the Context for intents, dialogs and requests inside anonymous
     * listeners, where this would refer to the listener instead.
     */
    private HomeScreenActivity homeScreenActivity;
    /**
     * The onCreate drawer toggle acts only while this is 0, and nothing in this class changes it.
     */
    int confirmFlag = 0;
    private RelativeLayout navrl;

    /**
     * True from onResume until onPause; it is public and static, so it can be read without a
     * reference to the activity.
     */
    public static boolean isActivityOpened;

    /**
     * Last trip loaded by getPendingTrip, getTripByID or callTrip. updateOnCancel,
     * showDriverNotFountAlert and the paid delivery branch of callTrip set it back to null.
     */
    private TripHistory createdTrip;
    private ActivityHomeScreenBinding binding;
    private TextView tvCompleteProfile;
    private String TAG = HomeScreenActivity.class.getSimpleName();

    /**
     * Set while a version-update dialog is up so that onResume does not open a second one on top
     * of it.
     */
    private boolean ishowingUpdateDailog = false;

    /**
     * In-flight guard shared by getTripByID and getPendingTrip. While either request is pending, a
     * call to either method is dropped without a request. The response callback resets the guard
     * before it checks the status.
     */
    private boolean isCallingGetTripByID = false;

    /**
     * Receives the local broadcast registered in onStart and reads the trip status from the
     * controller's stored push data, not from the intent. With a saved trip status, every pushed
     * status except completed replaces any visible NotificationDialog with a fresh one. With no
     * saved status, only accept, arrive, begin, paid_cancel, completed and Paid do so. Any
     * exception, such as a missing push map, is swallowed, and the broadcast then has no effect.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String status = controller.getRemoteMessageData().get("trip_status");
                // Example: a saved status of accept with a pushed completed returns at once, while
                // an empty saved status with a pushed completed shows the dialog.
                if (!controller.pref.getTripStatus().equals("")) {
                    if (status != null && status.equals("completed")) {
                        return;
                    } else {
                        // The old dialog is dismissed before the new one is shown, so two
                        // notification dialogs are not stacked; the tag string only labels the
                        // fragment in the fragment manager.
                        if (notificationPopuDialog != null) {
                            if (notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                        notificationPopuDialog.show(ft, "dsads");
                    }
                } else {
                    if (status != null && (status.equals("accept") || status.equals("arrive") || status.equals("begin") || status.equals("paid_cancel") || status.equals("completed") || status.equals("Paid"))) {
                        if (notificationPopuDialog != null) {
                            if (notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                        notificationPopuDialog.show(ft, "dsads");
                    }
                    controller.pref.setTripStatus("");
                }
            } catch (Exception e) {
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityHomeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Log.d(TAG, "onCreate: start");

        // controller and homeScreenActivity must be set before setLocalizeData, the click handlers
        // and reSignIn below, because all of them use these two fields.
        controller = (Controller) getApplication();
        homeScreenActivity = this;
        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));

        // The drawer icon's parent receives the enlarged touch area that the posted runnable
        // further down sets up.
        final View parent = (View) binding.drawicon.getParent();


        // Each home tile is shown only when its WebService.check key returns true. Hidden tiles
        // keep their click listeners but cannot be tapped.
        if (WebService.check("edl")) {
            binding.layoutDelivery.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDelivery.setVisibility(View.GONE);
        }

        if (WebService.check("erc")) {
            binding.layoutRecurring.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRecurring.setVisibility(View.GONE);
        }
        binding.layoutRecurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity's static flag blocks a second launch from rapid taps. It is
                // set to true here before the activity starts, and nothing in this class sets it
                // back, so reopening depends on that activity clearing the flag.
                if (TripBookingRecurringActivity.isActivityOpened) {
                    return;
                }
                TripBookingRecurringActivity.isActivityOpened = true;
                Intent i = new Intent(homeScreenActivity, TripBookingRecurringActivity.class);
                startActivity(i);
            }
        });

        binding.layoutStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Standard booking opens the main booking screen with is_share set to false, which
                // is the non-shared mode.
                Intent i = new Intent(homeScreenActivity, Utils.getMainScreenClass());
                i.putExtra("is_share", false);
                startActivity(i);
            }
        });

        binding.layoutDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same double-launch guard as the recurring tile, using DeliveryBookingActivity's
                // static flag; side-menu id 7 checks the same flag.
                if (DeliveryBookingActivity.isActivityOpened) {
                    return;
                }
                DeliveryBookingActivity.isActivityOpened = true;
                Intent intent = new Intent(homeScreenActivity, DeliveryBookingActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(homeScreenActivity, TripHistoryActivity.class);
                startActivity(i);
            }
        });

        binding.tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        // The complete-profile link opens the profile screen; setUserProfile decides whether the
        // link is visible.
        binding.tvCompleteProfile.setOnClickListener(v -> startActivity(new Intent(homeScreenActivity, ProfileActivity.class)));


        // Post in the parent's message queue to make sure the parent
        // lays out its children before we call getHitRect()
        parent.post(new Runnable() {
            public void run() {
                Rect r = new Rect();
                binding.drawicon.getHitRect(r);
                // The hit area grows by 100 pixels on every side. Example: an icon spanning left
                // 10, top 10, right 58, bottom 58 becomes a touch target from -90,-90 to 158,158.
                r.top -= 100;
                r.left -= 100;
                r.bottom += 100;
                r.right += 100;
                parent.setTouchDelegate(new TouchDelegate(r, binding.drawicon));
            }
        });

        // Toggles the drawer on binding.rv. Once the profile has been reloaded, manageLeftslider
        // installs its own listener, which replaces this one with a version that only opens the
        // drawer.
        binding.drawicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmFlag == 0) {
                    if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
                        binding.drawerLayout.closeDrawer(binding.rv);
                    } else {
                        binding.drawerLayout.openDrawer(binding.rv);
                    }
                }
            }
        });

        binding.tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(homeScreenActivity, ProfileActivity.class));
            }
        });

        // setLocalizeData reads the logged user's first name, so a logged-in user is expected at
        // this point.
        setLocalizeData();

        Log.d(TAG, "onCreate: end");
        // reSignIn reloads the profile from the server, and only after that builds the side menu
        // through manageLeftslider.
        reSignIn();

    }

    /**
     * Chooses the next screen from the saved trip status and the saved raw trip response. A status
     * of request goes to callTrip. A no-trip status clears saved state and asks the server for a
     * pending trip. A saved trip that parses is resumed unless a push is waiting. Any other case
     * clears state and looks for a paid cancellation that still needs the fare screen.
     */
    private void checkForRunningTrip() {
        TripHistory tripModel = ParseJson.getTripDetails(controller.pref.getTripResponce());
        String status = controller.pref.getTripStatus();

        if (status.equals("request")) {
            callTrip();
        } else {
            // Example: a saved status of assigned counts as no trip, so the saved response is
            // wiped and getPendingTrip decides from server data.
            if (checkStatusForNoTrip()) {
                controller.pref.setTripRunningStatus(false);
                controller.pref.setTripStatus("");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                getPendingTrip();
            } else if (tripModel != null && tripModel.getTripId() != null && !checkStatusForNoTrip()) {
                // A pending push is handled by processRunningTrip and the notification dialog, so
                // the saved state is not also acted on here.
                if (!controller.isPush()) {
                    if (status.equals("accept")) {
                        if (tripModel != null && tripModel.getTripId() != null) {
                            startFragmentRouteNavigation();
                        } else {
                            getTripByID();
                        }
                    } else if (status.equals("expired")) {
                        showDriverNotFountAlert();
                    } else {
                        startFragmentRouteNavigation();
                    }
                }
            } else {
                // Reached when a status is saved but the saved response holds no usable trip.
                // State is cleared before the server lookup, so a failed lookup leaves nothing
                // stale behind.
                controller.pref.setTripRunningStatus(false);
                controller.pref.setTripStatus("");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                getRiderCanceledTrips();
            }
        }
    }

    /**
     * Returns true for statuses that mean no trip is in progress: empty, the text null, eeee and
     * assigned. A null status returns false.
     */
    private boolean checkStatusForNoTrip() {
        String status = controller.pref.getTripStatus();

        return status != null && (status.equals("") || status.equals("null") || status.equals("eeee") || status.equals("") || status.equals("assigned"));

    }

    /**
     * Fills the home texts from Localizer. The version label is built from a fixed string, so it
     * always reads v2.1.3 whatever the installed build.
     */
    private void setLocalizeData() {
        String versionName = "2.1.3";
        binding.tvVersion.setText(String.format(Locale.ENGLISH, "v%s", versionName));
        binding.textView4.setText("");
        binding.tvHomeText.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        // The greeting joins the localized hello and the user's first name with a comma and a
        // space.
        binding.tvHomeHello.setText(String.format("%s, %s", Localizer.getLocalizerString("k_n_s33_hello"), controller.getLoggedUser().getUFname()));
        binding.tvRecurring.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.tvStandard.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        binding.tvDelivery.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));
        binding.tvWalletBalanceLabel.setText(Localizer.getLocalizerString("k_n_s34_wallet_bal"));
        binding.tvHistory.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * Fetches the trip whose id is saved in pref. On success it stores that trip as the current
     * trip and the saved response, marks it accepted and resumes navigation. It returns without a
     * request when no user is logged in or a trip lookup is already running.
     */
    private void getTripByID() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("trip_id", controller.pref.getTripid());
            System.out.println("GetTripByID : " + params.get("trip_id"));
            String url = "https://app.ridebooking.example/api/v1/tripapi/gettrips?";

            WebService.executeRequest(this, params, url, false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                    isCallingGetTripByID = false;
                    if (status) {
                        createdTrip = ParseJson.getTripDetails(objData.toString());
                        controller.setCurrentTrip(createdTrip);
                        // The raw response must be saved before startFragmentRouteNavigation runs,
                        // because that method parses pref's saved response rather than
                        // createdTrip.
                        controller.pref.setTripResponce(objData.toString());
                        controller.setAccepted(true);
                        startFragmentRouteNavigation();
                    }
                }
            });
        }

    }

    /**
     * Asks the server for at most one pending trip of the logged user and routes on the first
     * result. A paid_cancel trip goes to FareActivity, a ride resumes navigation, and a delivery
     * clears saved ride state and opens its details only if payment is still awaited. An empty
     * list or a failed request changes nothing.
     */
    private void getPendingTrip() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());
            params.put("limit", "1");
            System.out.println("getPendingTrip : " + params.get("user_id"));
            String url = "https://app.ridebooking.example/api/v1/tripapi/getpendingtrips?";

            WebService.executeRequest(this, params, url, false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                    isCallingGetTripByID = false;
                    if (status) {
                        // The response is parsed with the user id, and only element 0 is used
                        // since the request sets limit to 1.
                        ArrayList<TripHistory> getPendingTrip = ParseJson.getTripHistory(objData.toString(), controller.getLoggedUser().getUserId());
                        if (getPendingTrip != null && getPendingTrip.size() > 0) {
                            createdTrip = getPendingTrip.get(0);
                            // The paid_cancel check ignores case and needs a non-null status; any
                            // other status falls through to the ride or delivery split.
                            if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                                controller.setCurrentTrip(createdTrip);
                                controller.pref.setTripResponce(objData.toString());
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripRunningStatus(true);
                                controller.pref.setTripId(createdTrip.getTripId());
                                Intent intent = new Intent(homeScreenActivity, FareActivity.class);
                                // Home finishes after starting FareActivity, so back does not
                                // return to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                // is_delivery is compared with 1 to tell a delivery, which is 1,
                                // from a ride, which is anything else.
                                if (!createdTrip.getIs_delivery().equalsIgnoreCase("1")) {
                                    controller.setCurrentTrip(createdTrip);
                                    controller.pref.setTripResponce(objData.toString());
                                    controller.setAccepted(true);
                                    controller.pref.setTripStatus(createdTrip.getTripStatus());
                                    controller.pref.setTripId(createdTrip.getTripId());
                                    controller.pref.setTripRunningStatus(true);
                                    // startFragmentRouteNavigation re-reads the response saved
                                    // just above and, for a ride, finishes this activity.
                                    startFragmentRouteNavigation();
                                } else {
                                    // A delivery is not resumed through ride navigation, so every
                                    // saved ride key is reset before the code decides whether to
                                    // show the delivery details.
                                    controller.pref.setTripStatus("");
                                    controller.pref.setTripResponce("");
                                    controller.pref.setLogData("[]");
                                    controller.pref.setTripId("");
                                    controller.pref.setDELIVERY_ID("");
                                    controller.pref.setEstimatedDetails("");
                                    controller.pref.setTripRunningStatus(false);
                                    // Delivery details open only while either payment-awaited
                                    // check on the trip holds; otherwise the user stays on home.
                                    if (Utils.isPaymentAwaitedPrepaid(createdTrip) || Utils.isPaymentAwaited(createdTrip)) {
                                        Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                                        intent.putExtra("trip_id", createdTrip.getTripId());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up the user's latest trip with status paid_cancel (limit 1, offset 0) while a progress
     * indicator is shown. A trip with an id is saved as the running trip and opens FareActivity;
     * otherwise nothing happens. Unlike getPendingTrip, it has no in-flight guard and reads the
     * logged user without a null check.
     */
    private void getRiderCanceledTrips() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_status", "paid_cancel");
        params.put("limit", String.valueOf(1));
        params.put("offset", String.valueOf(0));
        String url = "https://app.ridebooking.example/api/v1/tripapi/getusertrips?";

        WebService.executeRequest(homeScreenActivity, params, url, false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                // The indicator is hidden before any branch runs, so every response path ends it.
                hideProgress();
                if (status) {


                    TripHistory tripModel = ParseJson.getTripDetails(objData.toString());

                    if (tripModel != null && tripModel.getTripId() != null) {

                        controller.setCurrentTrip(tripModel);
                        controller.pref.setTripResponce(objData.toString());
                        controller.pref.setTripStatus(tripModel.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(tripModel.getTripId());
                        Intent intent = new Intent(homeScreenActivity, FareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                } else if (volleyError instanceof NoConnectionError) {
                    // A connection failure shows a short localized toast, and no trip state
                    // changes.
                    Toast.makeText(homeScreenActivity, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof ServerError) {
                    // A server error body is parsed as JSON, and its message field is used as a
                    // Localizer key for a long toast. A body that is not valid JSON only prints
                    // the stack trace.
                    String errorMSG = new String(volleyError.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(errorMSG);
                        Toast.makeText(homeScreenActivity, Localizer.getLocalizerString("" + jsonObject.getString("message")), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Resumes whatever trip the saved raw response describes. A ride opens FragmentRouteNavigation
     * and finishes home; a delivery clears saved ride state and opens DeliveryDetailsActivity. A
     * response without a trip id clears state, and a null response does nothing.
     */
    private void startFragmentRouteNavigation() {
        String tripResponse = controller.pref.getTripResponce();
        if (tripResponse != null) {

            TripHistory history = ParseJson.getTripDetails(tripResponse);

            if (history != null && history.getTripId() != null) {

                // Example: is_delivery 1 goes to delivery details and home stays open; 0 goes to
                // route navigation and home finishes.
                if (!history.getIs_delivery().equalsIgnoreCase("1")) {
                    startActivity(new Intent(homeScreenActivity, FragmentRouteNavigation.class));
                    finish();
                } else {
                    // The trip id is read from history before the saved state is wiped, so
                    // clearing pref here does not lose the id passed to delivery details.
                    controller.pref.setTripStatus("");
                    controller.pref.setTripResponce("");
                    controller.pref.setLogData("[]");
                    controller.pref.setTripId("");
                    controller.pref.setDELIVERY_ID("");
                    controller.pref.setEstimatedDetails("");
                    controller.pref.setTripRunningStatus(false);
                    Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                    intent.putExtra("trip_id", history.getTripId());
                    startActivity(intent);
                }
            } else {
                // No valid stored trip: clear the saved trip state
                controller.pref.setTripStatus("");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                controller.pref.setTripId("");
                controller.pref.setDELIVERY_ID("");
                controller.pref.setEstimatedDetails("");
                controller.pref.setTripRunningStatus(false);
            }
        }
    }

    /**
     * Resets every piece of trip state the class tracks, including the pick and drop selection;
     * NotificationDialog calls it when a pushed trip has expired.
     */
    public void updateOnCancel() {
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        controller.pref.setTripStatus("");
        controller.pref.setTripId("");
        controller.pref.setDELIVERY_ID("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);
        // Both the controller's current trip and the local createdTrip are set to null, so later
        // routing cannot pick up the cancelled trip.
        controller.setCurrentTrip(null);
        createdTrip = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second back press leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and unregistered in onStop, so pushes become dialogs only while the
        // activity is started.
        LocalBroadcastManager.getInstance(homeScreenActivity).registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));

        // Each start reports the current messaging token to the server; a null token is not sent.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String instantDeviceToken) {
                if (instantDeviceToken != null) {
                    DeviceTokenService.sendDeviceTokenToServer(((Controller) getApplication()), instantDeviceToken);
                }
            }
        });

        // Runs on every start, not only the first, so returning to home re-evaluates the saved or
        // pushed trip.
        processRunningTrip();
    }

    /**
     * A push stored on the controller takes priority over the saved trip state. A push without a
     * trip status or trip id is cleared and falls back to checkForRunningTrip.
     */
    private void processRunningTrip() {
        if (controller.isPush()) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                // Example: push data with trip_status accept and trip_id 0 counts as incomplete,
                // so the push flag is cleared and the saved state is used instead.
                if (data == null || Utils.isNullOrEmpty(data.get("trip_status")) || Utils.isNullOrEmptyOrZero(data.get("trip_id"))) {
                    controller.setPush(false);
                    checkForRunningTrip();
                    return;
                }
                String tripStatus = data.get("trip_status");

                if (tripStatus != null) {
                    // Terminal payment statuses skip the dialog and resume from the saved
                    // response. The check ignores case, so paid and Paid both match.
                    if (tripStatus.equalsIgnoreCase("paid") || tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("Cash") || tripStatus.equalsIgnoreCase("declined_payment")) {
                        startFragmentRouteNavigation();
                    } else {
                        // Any dialog still visible from an earlier push is dismissed before a new
                        // one for this push is shown.
                        if (notificationPopuDialog != null) {
                            if (notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                        notificationPopuDialog.show(ft, "dsads");
                    }
                }
            } catch (Exception e) {

            }
        } else {
            checkForRunningTrip();
        }

    }

    /**
     * Dialog shown for a pushed trip status. It reads the push map through the outer static
     * controller and acts on the outer activity through a static field.
     */
    public static class NotificationDialog extends DialogFragment {

        /**
         * Static, so every instance shares the activity passed to the latest newInstance call.
         */
        private static HomeScreenActivity activity;

        private DialogNotificationBinding notificationBinding;

        /**
         * Records the activity before creating the fragment. The fragment gets no arguments, so
         * all of its input comes from static fields.
         */
        static NotificationDialog newInstance(HomeScreenActivity crtactivity) {

            activity = crtactivity;
            return new NotificationDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            // safety check
            Dialog dialog = getDialog();
            if (dialog == null)
                return;
            if (dialog.getWindow() != null) {
                // Fills the screen with a transparent window background, so only the dialog
                // layout's own content shows.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));//to remove background
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Clearing the push flag when the view is built keeps processRunningTrip and
            // checkForRunningTrip from handling the same push a second time.
            controller.setPush(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            notificationBinding = DialogNotificationBinding.inflate(inflater, container, false);


            Map<String, String> data = controller.getRemoteMessageData();

            // The status, trip id and delivery id are read once when the view is built; a later
            // push does not change this dialog's action.
            String tripStatus = data.get("trip_status");
            final String trip_id = data.get("trip_id");
            String deliveryId = data.get("delivery_id");
            // Normalizes delivery_id: null, empty, 0 and the text null all become null, which
            // later means a ride rather than a delivery.
            final String delivery_id = (deliveryId == null || deliveryId.isEmpty() || deliveryId.equalsIgnoreCase("0") || deliveryId.equalsIgnoreCase("null")) ? null : deliveryId;

            // Confirm the dialog automatically after 5 seconds
            final Handler customHandler = new Handler();
            final Runnable updateTimerThread = new Runnable() {

                public void run() {
                    // Auto-confirms by simulating a tap on OK, so the timeout takes exactly the
                    // same path as a real tap.
                    notificationBinding.notiDialogOk.performClick();
                }

            };
            customHandler.postDelayed(updateTimerThread, 5000);
            Log.e("tripStatusnds", "" + tripStatus);
            // The message line shows the push's price value.
            notificationBinding.notiDialogMessage.setText(data.get("price"));
            notificationBinding.notiDialogOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Runs only when the activity has no recorded dialog or this dialog is
                    // visible. Example: if the dialog was dismissed some other way and the timer
                    // then fires, isVisible is false while the activity still holds a dialog, so
                    // the simulated tap does nothing.
                    if (activity.notificationPopuDialog == null || isVisible()) {
                        try {
                            // Cancelling the timer stops a manual tap from being followed by a
                            // second, automatic one.
                            customHandler.removeCallbacks(updateTimerThread);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (tripStatus != null) {
                            // The pushed status becomes the saved status before routing, so later
                            // checks in checkForRunningTrip see it.
                            controller.pref.setTripStatus(tripStatus);
                            if (tripStatus.equals("delivery_receipt")) {
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }

                                Intent i = new Intent(activity, DeliveryDetailsActivity.class);
                                i.putExtra("trip_id", trip_id);
                                activity.startActivity(i);
                            } else if (tripStatus.equalsIgnoreCase("accept")) {

                                // accept resumes from the saved response; when that response holds
                                // no trip, getTripByID fetches the trip and routes once the
                                // response arrives.
                                TripHistory createdTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());

                                if (createdTrip != null && createdTrip.getTripId() != null) {
                                    // A stored delivery opens its details and home stays open; a
                                    // stored ride opens route navigation and home finishes.
                                    if (createdTrip.getIs_delivery().equalsIgnoreCase("1")) {//delivery
                                        Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                        intent.putExtra("trip_id", createdTrip.getTripId());
                                        activity.startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                } else {
                                    activity.getTripByID();
                                }

                            } else if (tripStatus.equalsIgnoreCase("expired")) {
                                // expired wipes all trip state through the activity and opens no
                                // screen.
                                activity.updateOnCancel();
                            } else if (tripStatus.equalsIgnoreCase("arrive")) {
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                                // arrive marks the trip accepted before routing. For arrive, begin
                                // and completed, a delivery id sends the user to delivery details
                                // with that id as trip_id; otherwise the user goes to route
                                // navigation and home finishes.
                                controller.setAccepted(true);
                                if (delivery_id != null) {
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    intent.putExtra("trip_id", delivery_id);
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            } else if (tripStatus.equalsIgnoreCase("begin")) {
                                if (delivery_id != null) {
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    intent.putExtra("trip_id", delivery_id);
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }

                            } else if (tripStatus.equalsIgnoreCase("completed")) {
                                if (delivery_id != null) {
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    intent.putExtra("trip_id", delivery_id);
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                            // This final dismiss covers the branches that did not dismiss earlier;
                            // failures are ignored because the dialog may already be gone.
                            try {
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            });

            setDialogNotificationLocalizeData();


            return notificationBinding.getRoot();
        }

        private void setDialogNotificationLocalizeData() {
            notificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            notificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }

    /**
     * Handles a saved status of request using the saved raw response. A delivery opens its
     * details, first wiping saved state when it is not prepaid, or is prepaid and already Paid. A
     * ride with both scheduled pickup coordinates set reopens the main booking screen. Other
     * rides, and a response that does not parse, leave the user on home.
     */
    public void callTrip() {
        TripHistory createdTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());
        this.createdTrip = createdTrip;
        controller.setCurrentTrip(createdTrip);
        if (createdTrip != null) {

            if (createdTrip.getIs_delivery().equalsIgnoreCase("1")) {

                // Example: prepaid 1 with pay status Paid clears the state; prepaid 1 with no pay
                // status keeps it, so the delivery can still be followed.
                if (!createdTrip.getIsPrepaid().equalsIgnoreCase("1") || (createdTrip.getIsPrepaid().equalsIgnoreCase("1") && createdTrip.getTripPayStatus() != null && createdTrip.getTripPayStatus().equalsIgnoreCase("Paid"))) {
                    controller.pref.setTripId("");
                    controller.pref.setDELIVERY_ID("");
                    controller.pref.setTripStatus("");
                    controller.pref.setTripResponce("");
                    controller.pref.setLogData("[]");
                    controller.pref.setTripRunningStatus(false);
                    controller.setCurrentTrip(null);
                    this.createdTrip = null;

                }
                // Uses the local createdTrip, which still holds the trip after the field was set
                // to null above.
                Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                intent.putExtra("trip_id", createdTrip.getTripId());
                startActivity(intent);

            } else if (!(createdTrip.getTripScheduledPickLat() == null || createdTrip.getTripScheduledPickLat().equals("") || createdTrip.getTripScheduledPickLng() == null || createdTrip.getTripScheduledPickLng().equals(""))) {

                Intent intent = new Intent(homeScreenActivity, Utils.getMainScreenClass());
                // is_share 1 reopens the booking screen in shared mode.
                intent.putExtra("is_share", createdTrip.getIs_share().equalsIgnoreCase("1"));
                startActivity(intent);
            }
        }
    }

    /**
     * Tells the rider that no driver took the request, reports the expiry to the server and clears
     * all saved trip state. A failure is logged, and the clears that come after the failing step
     * are skipped.
     */
    private void showDriverNotFountAlert() {
        try {

            // The status is cleared first, so a later pass through checkForRunningTrip takes the
            // no-trip path instead of showing this alert again, even if a later step fails.
            controller.pref.setTripStatus("");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeScreenActivity);

            alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r16_s6_message"));
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            // The alert cannot be dismissed by back or an outside tap, only by its OK button.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setInverseBackgroundForced(false);

            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {


                    alertDialog.cancel();
                }
            });

            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // updateTripAsExpired reads the trip id from controller.getCurrentTrip(), so it must
            // run before setCurrentTrip(null) below. If no current trip is set, it sends nothing
            // and the remaining clears still run.
            updateTripAsExpired();
            controller.pref.setTripId("");
            controller.pref.setDELIVERY_ID("");
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            controller.pref.setTripRunningStatus(false);
            controller.setCurrentTrip(null);
            createdTrip = null;
        } catch (Exception e) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.getMessage(), e);
        }
    }

    /**
     * Sends trip_status expired for the current trip. The response is only logged, so a failed
     * request is not retried.
     */
    private void updateTripAsExpired() {
        if (controller.getCurrentTrip() == null) {
            return;
        }
        String url = "https://app.ridebooking.example/api/v1/tripapi/updatetrip?";
        Map<String, String> jsonParams = new HashMap<>();
        // Reads the logged user's key and id without a null check; only a missing current trip
        // stops the request.
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        jsonParams.put("trip_id", controller.getCurrentTrip().getTripId());
        jsonParams.put("trip_status", "expired");

        System.out.println("UPDATE_TRIP  Expired Params : " + jsonParams.get("trip_id"));

        WebService.executeRequest(this, jsonParams, url, false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                Log.d(TAG, "onApiResponseListener: " + objData);
            }
        });
    }

    /**
     * Builds the side menu once the profile has been reloaded: the scrim, the profile header, the
     * item list from Utils.getSideMenuItems wired to displayView, and the drawer toggle listener.
     */
    private void manageLeftslider() {
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));

        setUserProfile();

        // set up the drawer's list view with items and click listener
        binding.listSlidermenu.setLayoutManager(new LinearLayoutManager(this));
        binding.listSlidermenu.setItemAnimator(new DefaultItemAnimator());
        ArrayList<NavDrawerItem> navMenuItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(this, navMenuItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem item) {
                displayView(item);
            }
        });
        binding.listSlidermenu.setAdapter(adapterNavDrawer);

        // On close the toggle only calls invalidateOptionsMenu; it also receives option clicks and
        // configuration changes from this activity.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.drawable.menu, R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {

                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
            }
        };

        // Replaces the onCreate listener. This one always opens the drawer, makes the menu list
        // visible and hides the soft keyboard for the tapped view's window.
        binding.drawicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(binding.rv);
                binding.listSlidermenu.setVisibility(View.VISIBLE);
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        binding.drawerLayout.addDrawerListener(mDrawerToggle);


    }


    /**
     * Fills the drawer header from the logged user. The wallet text is parsed as a float first, so
     * a non-numeric wallet throws, is logged, and leaves the image, name, contact and
     * complete-profile link unchanged.
     */
    private void setUserProfile() {
        try {
            User user = controller.getLoggedUser();
            if (user != null) {
                binding.tvWalletBalance.setText(controller.formatAmountWithCurrencyUnitOnly(Float.parseFloat(user.getU_wallet()), controller.currencyUnit(user.getCity_id())));
                if (!Utils.isNullOrEmpty(user.getUProfileImagePath())) {
                    // The profile image is loaded only when a path is set; otherwise the view
                    // keeps its current image.
                    binding.sideMProfileMage.setImageURI("https://image.ridebooking.example/originals/" + user.getUProfileImagePath());
                }

                binding.ridername.setText(user.getUName(false));
                binding.tvMobileNumber.setText(Utils.getUserPhoneEmail(user));

                // The complete-profile link shows when either phone or email is empty and hides
                // once both are set.
                binding.tvCompleteProfile.setVisibility((Utils.isNullOrEmpty(user.getUPhone()) || Utils.isNullOrEmpty(user.getUEmail())) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: " + e.getMessage(), e);
        }
    }

    /**
     * Caches the raw response string only when the status flag is set. A non-String response
     * would throw ClassCastException in the callback.
     */
    private void getFavouriteDrivers() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());

        String url = "https://app.ridebooking.example/api/v1/favouritedriverapi/getfavouritedrivers";

        WebService.executeRequest(this, jsonParams, url, false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                // The response is saved only on success; on failure the cached text is left as it
                // was.
                if (status)
                    controller.pref.setFavDriversResponse((String) objData);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Lets the drawer toggle handle its own menu clicks before the default handling runs.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes a side-menu pick by its numeric id and then closes the drawer. Ids without a case,
     * such as 9 or 15, only close it. Id 7 returns early without closing the drawer when a
     * delivery booking is already open.
     */
    @Override
    public void displayView(NavDrawerItem selectedItem) {

        if (selectedItem != null) {
            switch (selectedItem.getId()) {
                case 1:
                    Intent a = new Intent(Controller.getInstance(), TripHistoryActivity.class);
                    // Extras other than the user id are passed as empty strings.
                    a.putExtra("userid", controller.getLoggedUser().getUserId());
                    a.putExtra("fbuserproimg", "");
                    a.putExtra("whologin", "");
                    a.putExtra("password", "");
                    startActivity(a);
                    break;
                case 2:
                    Intent i = new Intent(Controller.getInstance(), EmergencyContactsActivity.class);

                    i.putExtra("userid", controller.getLoggedUser().getUserId());
                    i.putExtra("fbuserproimg", "");
                    i.putExtra("whologin", "");
                    i.putExtra("password", "");
                    i.putExtra("accept", "");
                    startActivity(i);
                    break;
                case 3:
                    // Shares the share_text constant as plain text through the system chooser.
                    Intent ii = new Intent();
                    String message = controller.getConstantsValueForKeyEmpty("share_text");
                    ii.setAction(Intent.ACTION_SEND);
                    ii.setType("text/plain");
                    ii.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(ii, "Share"));

                    break;
                case 4:
                    startActivity(new Intent(homeScreenActivity, AboutActivity.class));
                    break;

                case 5:
                    startActivity(new Intent(homeScreenActivity, LanguageSelectionActivity.class));
                    break;
                case 6:
                    Intent intent = new Intent(homeScreenActivity, NotificationActivity.class);
                    intent.putExtra("isFromFare", true);
                    startActivity(intent);
                    break;

                case 7:
                    if (DeliveryBookingActivity.isActivityOpened) {
                        return;
                    }
                    DeliveryBookingActivity.isActivityOpened = true;
                    startActivity(new Intent(homeScreenActivity, DeliveryBookingActivity.class));
                    break;
                case 8:
                    // The wallet opens only when WebService.check with ewl is true; otherwise the
                    // tap just closes the drawer.
                    if (WebService.check("ewl")) {
                        startActivity(new Intent(homeScreenActivity, WalletActivityNew.class));
                    }
                    break;



                case 10:
                    startActivity(new Intent(homeScreenActivity, LegalActivity.class));
                    break;

                case 11:
                    // Fare info is opened for the logged user's city.
                    Intent fareIntent = new Intent(homeScreenActivity, FareInfoActivity.class);
                    fareIntent.putExtra("city_id", controller.getLoggedUser().getCity_id());
                    startActivity(fareIntent);
                    break;

                case 12:
                    startActivity(new Intent(homeScreenActivity, PaymentMethodsActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(homeScreenActivity, ReferEarnActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(homeScreenActivity, FavouriteDriversActivity.class));
                    break;


                case 16:
                    startActivity(new Intent(homeScreenActivity, PassengersActivity.class).putExtra("isSelectable", false));
                    break;

                case 17:
                    // The chat page address comes from the enable_chat setting and is passed as
                    // the url extra.
                    startActivity(new Intent(homeScreenActivity, WebPageActivity.class)
                            .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"))
                            .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")));
                    break;

                case 18:
                    startActivity(new Intent(homeScreenActivity, AppAppearanceActivity.class));
                    break;

                case 19:
                    startActivity(new Intent(homeScreenActivity, AppSettingsActivity.class));
                    break;

                case 20:
                    startActivity(new Intent(homeScreenActivity, AppThemeActivity.class));
                    break;

                default:
                    break;
            }

            binding.drawerLayout.closeDrawer(binding.rv);
        }

    }

    /**
     * Yes/no popup whose action depends on its message. The localized exit question logs out, and
     * any other text deactivates the account. Example: passing the exit text and tapping yes calls
     * handleLogOut, while passing any other message calls handleDeactivateAccount.
     */
    private void showdialog(final String messag) {

        final Dialog dialog = new Dialog(homeScreenActivity);
        dialog.getWindow();
        AlertPopupLayoutBinding binding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));//to remove background
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window window = dialog.getWindow();
        window.setLayout(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        binding.yesBtn.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        binding.noBtn.setText(Localizer.getLocalizerString("k_22_s4_no"));
        binding.tvMessage.setText(messag);


        binding.yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The comparison ignores case and uses the current Localizer text, so the
                    // message must be built from the same key to count as the exit question.
                    if (messag.equalsIgnoreCase(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))) {
                        handleLogOut();
                    } else handleDeactivateAccount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        binding.noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends active 0 for the user and logs out only on success; a failure just hides the progress
     * indicator and keeps the user signed in.
     */
    private void handleDeactivateAccount() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("active", "0");
        params.put("user_id", controller.getLoggedUser().getUserId());

        String url = "https://app.ridebooking.example/api/v1/userapi/updateuserprofile?";

        WebService.executeRequest(this, params, url, false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                hideProgress();
                if (status) {
                    try {
                        handleLogOut();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Builds a plain-text email intent and, among the activities that can handle it, prefers the
     * last one whose package ends in .gm or whose class name contains gmail. With no such match,
     * the implicit intent is started unchanged.
     */
    private void shareToGMail(String emailTo, String subject, String emailText) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;

        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        }

        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        startActivity(emailIntent);
    }


    /**
     * Local sign-out runs in the callback whatever the server answered: the controller logs out,
     * pick and drop are cleared, the auth screen opens with CLEAR_TOP and SINGLE_TOP, and home
     * finishes.
     */
    private void handleLogOut() {
        showProgress();
        DeviceTokenService.logout(controller, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object objData, boolean status, VolleyError volleyError) {
                hideProgress();
                controller.logout();
                PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                if (model != null) {
                    model.clearPickAndDropInfo();
                }
                Intent intent = new Intent(homeScreenActivity, Utils.getAuthActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass the configuration change on to the drawer toggle.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and cleared in onPause.
        isActivityOpened = true;
        // Skipped while an update dialog is showing, so each resume does not add another one.
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
        // Refreshing on every resume updates the header from the latest saved user.
        setUserProfile();


    }

    @Override
    public void onPause() {
        Log.e(TAG, "activity is paused");
        isActivityOpened = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mNotificationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        }
    }


    /**
     * Reloads the user profile when a network is available. On a parsed user it saves that user,
     * refreshes the header, updates the device token, fetches favourite drivers when efd is
     * enabled and builds the side menu. With no network, or on failure, the side menu is not
     * built.
     */
    private void reSignIn() {

        // isNetworkConnected returns true when there is no network, so this exits when offline.
        if (isNetworkConnected()) {
            return;
        }

        showProgress();
        controller.getUserProfile((res, isSuccess, err) -> {
            hideProgress();

            if (isSuccess) {
                User user = User.parse(res.toString());

                if (user != null) {

                    // The user is saved before setUserProfile runs, because that method reads the
                    // logged user from the controller.
                    controller.saveLoggedUser(user);
                    setUserProfile();
                    updateDeviceToken();
                    if (WebService.check("efd"))
                        getFavouriteDrivers();
                    manageLeftslider();
                }


            }
        });

    }

    /**
     * Opens emergency contacts in first-time mode unless the user's first contact field has a
     * non-blank first entry. Example: a|b keeps the user here, while |b, the text null or a
     * missing value opens the screen.
     */
    private void checkEmergencyContact(User user) {
        String emergencyContact = null;

        if (user != null) {
            if (user.getEmergency_contact_1() != null && !user.getEmergency_contact_1().equalsIgnoreCase("null")) {
                // The field holds entries separated by a pipe, which is escaped in the regex; only
                // the first entry is checked.
                String[] emergencyContactsArr = user.getEmergency_contact_1().split("\\|");
                if (emergencyContactsArr.length > 0) {
                    if (!emergencyContactsArr[0].trim().isEmpty()) {
                        emergencyContact = emergencyContactsArr[0];
                    }
                }
            }
        }

        if (emergencyContact == null) {
            Intent a = new Intent(homeScreenActivity, EmergencyContactsActivity.class);
            a.putExtra("isFirstTime", true);
            startActivity(a);
        }
    }

    // Returns true when there is no active network.
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() == null;
    }

    /**
     * Compares the hard-coded build number 42 with the server's and_app_ver constant. Example: 43
     * opens the forced update dialog; 42, 0, blank or null do nothing; a non-numeric value throws,
     * and the exception is caught and ignored.
     */
    private void checkVersionUpdateRequired() {
        try {
            String serverVersionName = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + serverVersionName);

            int currentAppVersion = 42;
            Log.d("currentAppVersion", "" + currentAppVersion);

            if (serverVersionName != null && !serverVersionName.trim().equalsIgnoreCase("") && !serverVersionName.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersionName);
                Log.d("servAppVersion", "" + servAppVersion);
                int currAppVersion = currentAppVersion;
                Log.d("currAppVersion", "" + currAppVersion);
                // Only a strictly higher server number triggers the dialog; an equal or lower
                // number is ignored.
                if (currAppVersion < servAppVersion) {
                    showUpdateDialogForceFully();

                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Optional update prompt: the update button opens the store and the later button just closes;
     * both clear the showing flag.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(homeScreenActivity);
        builder.setTitle(homeScreenActivity.getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Utils.openStoreLink(homeScreenActivity);
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }
                });
        builder.setNegativeButton(Localizer.getLocalizerString("k_r34_s3_1_later"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        builder.show();
    }

    /**
     * Forced variant with no later button and no cancel, so the flag stays set and onResume skips
     * new checks until the user taps update.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(homeScreenActivity);
        builder.setTitle(homeScreenActivity.getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                (dialog, which) -> {
                    Utils.openStoreLink(homeScreenActivity);
                    dialog.dismiss();
                    ishowingUpdateDailog = false;
                });
        builder.setCancelable(false);
        builder.show();
    }

    private void getAllView() {

    }

}

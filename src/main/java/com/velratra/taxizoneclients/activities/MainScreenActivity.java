/*
 * Runs the rider's main booking screen. A map follows the device's location and finds the city
 * whose geofence holds the camera centre, then loads that city's car categories and polls for
 * nearby drivers while the screen is in front. A pickup and drop chosen through the searching
 * helper give a route. Its distance and duration feed a fare-estimate request that fills each
 * category's EstimateFareModel. Ride now searches drivers over widening radii, saves the trip,
 * pushes a request to the drivers found and re-reads the trip status on a timer. Ride later saves
 * a scheduled trip and notifies a chosen favourite driver or nearby drivers. Trip state lives in
 * the Controller and its preferences, so onResume and push notifications can resume a trip and
 * hand off to the navigation or fare screens.
 */
package com.velratra.taxizoneclients.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.adapters.CategoriesVerticalRecyclerAdapter;
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.MyCustomButton;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;
import org.json.JSONObject;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.TouchDelegate;
import android.view.inputmethod.InputMethodManager;
import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingOutstationActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingRentalActivity;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import android.os.Looper;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.MyTouchListener;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import java.util.Calendar;
import org.json.JSONException;
import android.widget.Button;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import java.util.Locale;
import com.velratra.taxizoneclients.model.User;
import com.android.volley.VolleyError;
import com.velratra.taxizoneclients.grepixutils.GrepixUtils;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import android.text.TextUtils;
import java.util.TimerTask;
import android.content.res.Configuration;
import android.view.MenuItem;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew;
import com.velratra.taxizoneclients.utils.SlideMenuClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.Collections;
import android.text.Editable;
import android.text.TextWatcher;
import com.velratra.taxizoneclients.utils.custom.ElegantNumberButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.SquareCap;
import java.text.DateFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import com.velratra.taxizoneclients.utils.NavigationApps;
import com.google.android.gms.maps.model.CameraPosition;
import android.annotation.SuppressLint;

/**
 * mCurrentLocation, mLastUpdateTime, activityLauncher, showProgress and hideProgress are not
 * declared in this class and come from BaseActivity. The interfaces bring the map-ready,
 * car-type-change, camera-change and direction-finder callbacks. onLocationChanged and the
 * provider callbacks are also overrides.
 */
public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener{
    private static final String TAG = MainScreenActivity.class.getSimpleName();
    /**
     * Static, and set by NotificationDialog.newInstance so that static nested dialog can reach an
     * activity and its private members. It holds whichever instance called newInstance last.
     */
    private static MainScreenActivity mainScreenActivity;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;
    private static final boolean isdialoglist = false;
    /**
     * Static, so it is shared by every instance of this activity.
     *
     * Holds the drivers from the latest successful nearby-drivers response.
     *
     * Drivers shown near the rider
     */
    public static List<Driver> driverList = new ArrayList<>();
    /**
     * Static and public, so it can be read without an instance. It is true between onResume and
     * onPause.
     */
    public static boolean isActivityOpened = false;
    /**
     * Category id of the current selection, or "0" when nothing is selected. notifyCarTypeChange
     * sets it. The driver poll, the trip-time driver searches, both trip saves and the
     * favourite-driver page all send it.
     */
    public static String catagorySt = "0";
    // Map & Location
    /**
     * Static, so it is shared by every instance of this activity.
     *
     * Reference of the app controller
     */
    public static Controller controller;
    /**
     * Delay in milliseconds before the trip status is read again after a request is sent. onCreate
     * replaces this default with the integer server constant u_ride_request_timer. The field is
     * static, so the value is shared by every instance.
     */
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    /**
     * Static, shared by every instance. The scheduled-ride alert, the accepted or completed alert
     * and the driver-not-found alert each store their dialog here. The driver-not-found OK button
     * cancels whatever this field holds when it is pressed.
     */
    public static AlertDialog alertDialog;
    public String GETPLACESHIT = "places_hit";
    /**
     * True when the starting intent carried a "delivery" extra. It chooses the pickup button label
     * and hides the drop row in the searching panel. The new-booking menu item starts the next
     * screen with the opposite mode.
     */
    public boolean isDeliveryChecked = false;
    /**
     * Latest device fix, written only by onLocationChanged. It stays 0.0 until the first fix,
     * which is why the camera-idle handler and updateUserLatLng check for zero before using it.
     */
    public double latitude;
    public double longitude;
    /**
     * Point used for driver searches when no pickup is chosen. After each camera idle it is the
     * camera centre, or the pickup itself when one is set. 0.0 means not yet known; the repeat
     * timer then only re-arms and callNearbyDrivers sends nothing.
     */
    private double addressLat;
    private double addressLng;
    /**
     * Category id of the last driver list drawn. A different id makes displayDriversOnMap drop
     * every marker instead of comparing ids one by one.
     */
    public String lastCategoryDrivers = "";
    /**
     * Set to false in onDirectionFinderSuccess once a route is drawn.
     */
    public boolean isUpdatedLocation = true;
    public TextView btnAddTip;
    public CheckBox cbShareRide;
    /* Global Variable */
    public GoogleMap mMap;
    View mapView;
    public View layoutSeats;
    public View layoutSeats1;
    public TextView locationMarkerHad_;
    View pickup_layout_bottom;
    public View droplay;
    public LinearLayout drop_location_line;
    // Layouts
    public LinearLayout rideLaout;
    public RelativeLayout driverTimer;
    public TextView dropLocationTag;
    public TextView pickLocationTag;
    /* Links to UI elements */
    public TextView pickupLayout;
    public TextView btnRideSharingSeats;
    public TextView btnRideSharingSeats1;
    public Handler handler;
    /**
     * Distance covered from one location to another
     */
    public double distanceCover = 0.0;
    /**
     * Time required to move from one location to another location
     */
    public double minuts = 0.0;
    /**
     * True until onDirectionFinderSuccess draws a route. While true, the first fix and the first
     * camera idle may move the camera, camera idles may upload the device position, and an empty
     * driver list clears the whole map. Afterwards getMyLocation fits the route bounds instead of
     * zooming to the device.
     */
    public boolean isRouteNotDraw = true;
    /**
     * Sent as trip_pay_mode on both trip saves. setPayMode keeps it at "Cash" whenever "Card" is
     * asked for without a card object.
     */
    public String payMode = "Cash";
    /**
     * Card chosen on the payment methods screen, or null. Its id is sent as pay_card, and its last
     * four digits label the pay button.
     */
    public Data paymentMethod = null;
    /**
     * Zero means no tip. The save button only ever stores positive values here.
     *
     * Zero means no tip. setTip only shows an amount when this is above zero.
     */
    public float tipAmount = 0;
    /**
     * Object of the city in which rider is currently located
     */
    public City city = null;
    public MyCustomButton btnAddRemoveTip;
    public EditText etTipAmount;
    // Adapters
    public CategoriesVerticalRecyclerAdapter verticalCategoriesAdapter;
    public CategoriesVerticalRecyclerAdapter horizontalCategoriesAdapter;
    protected boolean isRefreshDrivers = false;
    public LinearLayout llIntenetError;
    public LinearLayout llGpsError;
    public RelativeLayout promo_frame;
    public TextView apply_coupon;
    public EditText fare_et_promocode;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;
    public ImageView ivPayMethod;
    public TextView tvPayMethod;
    public View layoutPayMethod;
    public View layoutPayMethodPlaceHolder;
    public View layoutAddTip;
    /* Ride sharing */
    public View layoutRideSharing;
    public View layoutTripTip;
    public TextView timer;
    public LinearLayout layout_confirm_booking;
    /**
     * Route bounds saved by setRouteZoomOnMap. The my-location button zooms back to them once a
     * route is drawn.
     */
    LatLng northeast, southwest;
    public View lin;
    public ProgressBar progressDriver;
    int i = 0;
    /**
     * When 1, the first location fix loads the city categories and the searching helper's current location; it is then set to 2.
     */
    int flag = 1;
    /**
     * Position of the last tapped category row, stored as text by the row touch listener.
     */
    String hatchBackPosition = "";
    /**
     * 1 while the confirm-booking bar is shown, 0 otherwise. onBackPressed then calls removePromo
     * instead of leaving the screen.
     */
    int confirmFlag = 0;
    /* Links */
    TextView tvConfirmBooking, rideLater;
    boolean isRideLater = false;
    boolean isTimerStarted = false;
    /**
     * Digits only. matches() needs the whole phone text to fit, so "+44123" or "12 34" are
     * rejected while "1234" passes.
     */
    Pattern pattern = Pattern.compile("\\d+");
    AlertDialog seatsDialog = null;
    AlertDialog rideSharingPopupDialog = null;
    AlertDialog incompleteProfilePopupDialog = null;
    Dialog dialogEstimatedData = null;
    /**
     * Runs when Confirm Booking is tapped. A negative wallet balance blocks booking with one
     * alert. Otherwise it asks whether the ride is for someone else. Yes opens a passenger form
     * whose name and phone become customerDetails. No, Skip or the form's Save all continue to
     * bookingConfirmaiton, which does the real checks.
     */
    View.OnClickListener layout_confirm_bookingListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only one wallet alert at a time: a tap while it shows does nothing. Its OK button
            // nulls the field, so the next tap can build a new alert.
            if (controller.isUserWalletNegative()) {
                if (negaviteBalancePopup != null && negaviteBalancePopup.isShowing())
                    return;
                negaviteBalancePopup = new AlertDialog.Builder(MainScreenActivity.this)
                        .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                        .setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"))
                        .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        negaviteBalancePopup = null;
                                    }
                                }).create();
                negaviteBalancePopup.show();
                return;
            }
            // Cleared at the start of every tap, so passenger details typed for an earlier booking
            // are never sent with this one unless the form is saved again.
            customerDetails = null;
            final Dialog dialog = new Dialog(MainScreenActivity.this);
            Window window = dialog.getWindow();
            dialog.setContentView(R.layout.alert_popup_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            TextView tvHeading = (TextView) dialog.findViewById(R.id.tvNotification);
            tvHeading.setVisibility(View.GONE);

            TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMessage);

            TextView btn1 = (TextView) dialog.findViewById(R.id.yes_btn);
            btn1.setText(Localizer.getLocalizerString("k_21_s4_yes"));

            TextView btn2 = (TextView) dialog.findViewById(R.id.no_btn);
            btn2.setText(Localizer.getLocalizerString("k_22_s4_no"));

            tvMsg.setText(Localizer.getLocalizerString("k_6_s12_ride_booking_msg"));

            btn1.setOnClickListener(view -> {
                dialog.dismiss();
                final Dialog detailsDialog = new Dialog(MainScreenActivity.this);
                detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                detailsDialog.setCancelable(true);
                detailsDialog.setContentView(R.layout.someone_else_dialog);


                TextView titleTxt = (TextView) detailsDialog.findViewById(R.id.passengerTitle);
                titleTxt.setText(Localizer.getLocalizerString("k_s3_passenger_details"));

                Typeface Regular = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");

                TextView save = (TextView) detailsDialog.findViewById(R.id.save);
                save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                TextView skip = (TextView) detailsDialog.findViewById(R.id.skip);
                skip.setText(Localizer.getLocalizerString("k_22_s8_skip"));
                EditText nameEt = (EditText) detailsDialog.findViewById(R.id.passengerName);
                nameEt.setTypeface(Regular);
                nameEt.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));

                nameEt.requestFocus();
                if (detailsDialog.getWindow() != null) {
                    detailsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                EditText phoneEt = (EditText) detailsDialog.findViewById(R.id.passengerMobile);
                phoneEt.setTypeface(Regular);
                phoneEt.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                // The max_phone_length server constant, parsed as an integer, caps how many
                // characters the phone box accepts. Save checks the same limit again.
                phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

                ImageView close_button = (ImageView) detailsDialog.findViewById(R.id.close_button);
                close_button.setOnClickListener(view1 -> detailsDialog.dismiss());
                skip.setOnClickListener(view12 -> {
                    detailsDialog.dismiss();
                    bookingConfirmaiton();
                });

                save.setOnClickListener(view13 -> {
                    String phone = phoneEt.getText().toString();
                    // A name made only of spaces counts as empty after trim. The box is then
                    // emptied so the error shows on a blank field.
                    if (nameEt.getText().toString().trim().isEmpty() && nameEt.getText().toString().trim().equalsIgnoreCase("")) {
                        nameEt.requestFocus();
                        nameEt.setText("");
                        nameEt.setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                    } else if (phone.length() == 0) {
                        phoneEt.requestFocus();
                        phoneEt.setError(Localizer.getLocalizerString("k_s3_please_passenger_phone"));
                    } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
                        phoneEt.requestFocus();
                        phoneEt.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                    } else {

                        // Both puts use non-null strings, so the object always has two keys and
                        // customerDetails is set. callTripApi and callTripApiForRIdeLater send it
                        // as trip_customer_details.
                        JSONObject customer = new JSONObject();
                        try {
                            customer.put("p_name", nameEt.getText().toString());
                            customer.put("p_phone", phoneEt.getText().toString());
                        } catch (Exception e) {
                        }
                        if (customer.length() > 0) {
                            customerDetails = customer.toString();
                        }
                        // Booking is requested before the form closes. bookingConfirmaiton may
                        // only toast and return if the pickup, drop, network or category are not
                        // ready.
                        bookingConfirmaiton();
                        detailsDialog.dismiss();
                    }
                });
                detailsDialog.setCanceledOnTouchOutside(false);
                detailsDialog.show();

            });
            btn2.setOnClickListener(view -> {
                dialog.dismiss();
                bookingConfirmaiton();
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    };

    ImageView imgbut;
    private TextView tvCompleteProfile;
    AlertDialog sameLocationDialog = null;
    boolean isNightMode = false;
    // Booking Request
    private TripHistory createdTrip;
    /**
     * Marker placed at the first point of the drawn route. displayDriversOnMap removes it the next
     * time a non-empty driver list is drawn.
     */
    private Marker markerPickup;
    /**
     * Stops a second trip save or driver notification from starting while one is in flight. The
     * response listeners clear it, and so do the driver-not-found and trip-status paths.
     * onCancelTrip does nothing while it is set.
     */
    private boolean isCalling;
    /**
     * Set while a fare estimate request is out. fareEstimate returns at once when it is set, so at
     * most one estimate runs at a time; the answer clears it.
     */
    private boolean isEstimateLoading;
    /**
     * Copied from the "isPickup" intent extra. Boolean.valueOf treats anything other than "true"
     * in any case, including null, as false, and the drop box is then filled.
     */
    private String isPickup;
    /**
     * Set just before the favourite-driver page opens, so onPause keeps the searching state.
     * onResume clears it 500 ms after the screen returns.
     */
    private boolean isWaitingForActivityResult = false;
    /* Driver markers */
    private Map<String, Marker> markers = new HashMap<>();
    /**
     * Categories of the current city, sorted by CategoryActor.comparator. Both adapters are built
     * on this same list object, so they share the same CategoryActor instances.
     */
    private List<CategoryActor> catList = new ArrayList<>();
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private View togglePanelView;
    private View layoutHorizontalCategories;
    private RelativeLayout layoutVerticalCategories;
    private View layoutRideButtons;
    private View layoutRideButtonsPlaceHolder;
    private RecyclerView rvCategories;
    private RecyclerView rvCategoriesHorizontal;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerListAdapter adapterNavDrawer;
    /**
     * Last notification dialog shown by processRunningTrip. A visible one is dismissed before the
     * next is shown.
     */
    private DialogFragment notificationPopuDialog;
    /**
     * Time picked for a ride later. tripdate holds the same moment in the server's GMT format and
     * is what the save request sends.
     */
    private Date scheduledDate;
    // Ride Later
    private String tripdate;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * One-shot timer that reads the trip status again. isTimerStarted stops a second timer from
     * being scheduled while one waits. cancelCountDownTimer and onStop clear both.
     */
    private Timer timerForTripStatus;
    private RelativeLayout trip_progress_layout;
    /* Current Trip */
    private ProgressBar tripProgrss;
    private TextView tripProgressText;
    /**
     * True while a position upload is in flight. updateUserLatLng skips new calls until the
     * response clears it, whether the upload succeeded or failed.
     */
    private boolean isLocationUdated = false;
    /**
     * Last fix that isCanMakeApiCall let through. Later fixes are measured against it.
     */
    private Location prevLocation;
    /**
     * Camera centre at the previous idle. The next idle uses it to tell whether the camera moved
     * 50 m or more.
     */
    private Location lastLoctionNearBy;
    /**
     * Cleared by the first fix that arrives with the map ready, so only that fix moves the camera
     * and loads the city.
     */
    private boolean isLocationFirstTime = true;
    /**
     * Number of open notification dialogs. NotificationDialog raises it when its view is created
     * and lowers it on OK. The broadcast receiver opens a new dialog only when it is zero.
     */
    private int dialogCount = 0;
    /**
     * Listens for local broadcasts under "some_custom_id", registered in onCreate. With no stored
     * trip status, it opens a dialog only for the listed progress and payment statuses, then
     * stores an empty status. With a stored status, it opens one for anything except "completed",
     * including a missing status. Any exception, such as missing push data, is swallowed.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dialogCount == 0) {
                try {
                    String data = (String) controller.getRemoteMessageData().get("trip_status");
                    // An empty stored status means no trip is being followed here, so only
                    // statuses that move a trip forward are worth a dialog.
                    if (controller.pref.getTripStatus().equals("")) {
                        if (data != null && (data.equals("accept") || data.equals("arrive") || data.equalsIgnoreCase("begin") || data.equalsIgnoreCase("completed") || data.equals("paid") || data.equals("paid_cancel") || data.equals("completed") || data.equals("Cash") || data.equals("declined_payment"))) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            NotificationDialog.newInstance(MainScreenActivity.this).show(ft, "dsads");
                        }
                        controller.pref.setTripStatus("");
                    } else if (data == null || !data.equals("completed")) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        NotificationDialog.newInstance(MainScreenActivity.this).show(ft, "dsads");
                    }
                } catch (Exception e) {
                }
            }
        }
    };
    /**
     * Set once the camera has snapped to zoom 16 on a non-zero centre, so later idles do not zoom
     * again. A zero centre clears it.
     */
    private boolean isZoomSet = false;
    /**
     * JSON text holding another passenger's p_name and p_phone, or null when the rider books for
     * themself.
     */
    private String customerDetails = null;
    /**
     * Countdown used by isCanMakeApiCall. It starts at 40 and is reset to 40 on every fix that
     * gets through.
     */
    private int timeForSkipSameLocation = 40;
    /**
     * True while one of the update dialogs is open. onResume skips the version check then, so
     * dialogs do not stack.
     */
    private boolean ishowingUpdateDailog = false;
    /**
     * Read by onBackPressed together with confirmFlag. removePromo resets it to 0.
     */
    private int promoFlag = 0;
    /**
     * True while a cancel request is in flight. A second cancel in that time goes straight to
     * updateOnCancel without another server call.
     */
    private boolean isCancelingTrip = false;
    /**
     * One guard shared by getTripByID and getPendingTrip, so only one of those two requests runs
     * at a time.
     */
    private boolean isCallingGetTripByID = false;
    private AlertDialog negaviteBalancePopup = null;
    private AlertDialog dialogRSTDistExc = null;
    /**
     * Radius sent as "miles" by the nearby-driver poll. It is the first entry of the selected
     * category's radius list, or the driver_radius constant. processRideNow and
     * getNearbyDriversForTripAfterTripCreated use a local of the same name instead.
     */
    private String defaultRadius = "0";

    // Refreshes nearby drivers every 5 seconds around the selected pickup point, or the last known address.
    private RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        // Taken once when the callback object is built. The log therefore shows time since
        // creation, not since the previous run.
        long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {
            Log.d("Get_Driver", " Time After Called:" + (System.currentTimeMillis() - timeDiff));
            // Picks the search point: the chosen pickup first, otherwise the last camera address.
            // With neither, it only re-arms the timer. When getNearByDriver sends a request,
            // callDriverApi's response re-arms it.
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, false);
            } else if (addressLat != 0.0 && addressLng != 0.0) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, addressLat, addressLng, false);
            } else if (repeatTimerManagerNearByDriver.isRunning()) {
                repeatTimerManagerNearByDriver.setTimerForRepeat();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
            // Stopping the repeat also drops any queued nearby-driver request tagged
            // "NearByDrivers", so no late answer redraws markers.
            cancelNearByDriverApiCall();
        }
    }, 5000);

    /**
     * Final checks before a booking starts. It needs a pickup with address and position, and a
     * drop when sharing or when the eod check fails. It also needs a network and a selected
     * category. Ride now without eod further needs a usable route and a non-zero base fare. A
     * known city is required last, and the call then goes either to the scheduled save or to the
     * radius search.
     */
    private void bookingConfirmaiton() {
        final PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();

        if (pickDropSelectionModel == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
        } else if (!pickDropSelectionModel.isPickUpSelected || pickDropSelectionModel.pickUpAddress.length() <= 0 || pickDropSelectionModel.pickUpLatLng == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
        } else if (pickDropSelectionModel.isRideSharing && !pickDropSelectionModel.isDropSelected) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
        } else if (!WebService.check("eod") && !pickDropSelectionModel.isDropSelected) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
        } else {
            CategoryActor selectedCategory = getSelectedCategory();
            boolean isNetworkConnected = isNetworkConnected();

            // isNetworkConnected returns true when there is no active network, so this branch
            // means offline or no category. Both toasts can show together.
            if (isNetworkConnected || selectedCategory == null) {
                if (isNetworkConnected) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                }
                if (selectedCategory == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_LONG).show();

                }
                hideSearchingDriverPopup();
            } else {
                // For ride now, unless eod passes, a drop address, a usable shortest route and an
                // estimate with a non-zero base fare are all required. If any is missing, the drop
                // is cleared so the rider picks it again.
                if (!isRideLater && !WebService.check("eod") && ((!pickDropSelectionModel.isDropSelected || Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress)) || pickDropSelectionModel.getShortestRoute() == null || !pickDropSelectionModel.isShortestRouteAvailable() || selectedCategory.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()))) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    return;

                }
                if (city != null) {
                    if (isRideLater) {
                        // isRideLater is set by the ride-later button and cleared by
                        // hideSearchingDriverPopup, removePromo, the pickup button and the sharing
                        // popup.
                        startTripApiForRideLater(pickDropSelectionModel);
                    } else {
                        processRideNow();

                    }
                } else {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r48_s3_no_dr_avail_city"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asked when sharing is ticked while ride later is set. Yes switches back to ride now and
     * leaves the confirm step through removePromo. No unticks the box, which runs the check
     * listener again with false and resets seats to 1. Only one copy shows at a time.
     */
    private void showRideSharingPopup(){
        if(rideSharingPopupDialog!=null && rideSharingPopupDialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(Localizer.getLocalizerString("k_s4_shre_valid_msg"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_shre_cfm_msg"));

        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            isRideLater = false;
            removePromo();
        });


        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            dialog.dismiss();
            cbShareRide.setChecked(false);
        });

        builder.setCancelable(false);
        rideSharingPopupDialog = builder.create();
        rideSharingPopupDialog.show();

    }

    /**
     * Shown when the user has no phone or no email. OK opens the profile screen. It cannot be
     * cancelled and is not shown twice at once.
     */
    private void showIncompleteProfilePopup(){
        if(incompleteProfilePopupDialog!=null && incompleteProfilePopupDialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));

        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(this, ProfileActivity.class));
        });


        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();

    }

    public void onGPSErrorClick() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    }

    /**
     * Opens the system settings screen. The result is ignored; the launcher only needs a callback
     * object.
     */
    public void onInternetErrorClick() {
        activityLauncher.launch(new Intent(Settings.ACTION_SETTINGS), new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });
    }

    /**
     * Shows the GPS error bar while location is off and hides it when it comes back. The null
     * check skips the bar if the views are not bound yet.
     */
    @Override
    public void updatedGpsStatus(boolean isGpsOn){
        super.updatedGpsStatus(isGpsOn);

        try {
            if(llGpsError!=null){

                if (isGpsOn) {
                    llGpsError.setVisibility(View.GONE);
                } else {
                    llGpsError.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Limits how often the position is uploaded. The first fix always passes. A fix more than 15 m
     * from the last accepted one passes and resets the countdown to 40. Fixes within 15 m
     * decrement it and pass only when it drops below zero, so after a pass 40 near fixes are
     * refused and the 41st goes through. Each pass stores the fix as the new reference.
     */
    private boolean isCanMakeApiCall(Location location){
        if(prevLocation==null){
            prevLocation=location;
            return true;
        }else{
            float distance=prevLocation.distanceTo(location);
            if(distance<=15){
                timeForSkipSameLocation--;
                if(timeForSkipSameLocation<0){
                    timeForSkipSameLocation=40;
                    prevLocation=location;
                    return true;
                }else{
                    return false;
                }
            }else{
                timeForSkipSameLocation=40;
                prevLocation=location;
                return true;
            }
        }
    }

    /**
     * Binds views, reads server constants, wires the buttons, requests the map asynchronously and
     * registers the notification receiver. getAllView must run before anything that touches
     * imgbut, tripProgrss, the recyclers or the promo views. The searching helper is created after
     * the ride buttons are wired, and the intent's place text is applied through it. The drawer
     * menu is built later, by reSignIn.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_main_screen);
        controller = (Controller) getApplication();
        notifyCarTypeChangeCallback = this;

        isDeliveryChecked=getIntent().hasExtra("delivery");
        // Parsed with Integer.parseInt. It replaces the static default, so later instances start
        // from this value too.
        DURATION_FOR_TRIP_STATUS_TIMER  = Integer.parseInt(controller.getConstantsValueForKey("u_ride_request_timer"));

        isNightMode = controller.isNightModeOn();
        getAllView();
        ImageView imgMyLocation = findViewById(R.id.imgMyLocation);
        TextView tvEditProfile = findViewById(R.id.tv_edit_profile);
        tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        // Widens the drawer icon's touch area by 100 px on every side. post waits until layout has
        // given the icon its bounds, because getHitRect reads those bounds.
        final View parent =  ((View)imgbut.getParent());
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                imgbut.getHitRect(rect);
                rect.top -= 100;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 100; // increase bottom hit area
                rect.right += 100;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, imgbut));
            }
        });
        tvConfirmBooking.setOnClickListener(layout_confirm_bookingListner);
        ((TextView) findViewById(R.id.msa_tv_drop)).setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        // Toggles the drawer. mDrawerLayout stays null until manageLeftslider runs after a
        // successful profile fetch, hence the null checks. manageLeftslider then replaces this
        // listener with one that only opens the drawer.
        imgbut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {
                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                    mDrawerLayout.closeDrawer(navrl);
                } else {
                    if (mDrawerLayout != null) {
                        mDrawerLayout.openDrawer(navrl);
                    }
                }
            }
        });

        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);
        // The transition options are built from an array holding a single null pair. If building
        // or using them throws, the screen opens without the animation.
        tvBookingRental.setOnClickListener(v ->{
            Intent goToRental = new Intent(MainScreenActivity.this, TripBookingRentalActivity.class);

            try {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainScreenActivity.this,
                        new Pair[]{null});
                startActivity(goToRental, options.toBundle());
            }catch (Exception e){
                startActivity(goToRental);
            }

        });

        tvBookingOutstation.setOnClickListener(v ->{
            Intent goToOutstation = new Intent(MainScreenActivity.this, TripBookingOutstationActivity.class);

            try {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainScreenActivity.this,
                        new Pair[]{null});
                startActivity(goToOutstation, options.toBundle());
            }catch (Exception e){
                startActivity(goToOutstation);
            }

        });

        // mapView is kept so onMapReady can move the map's built-in controls.
        if(mapFragment!=null){
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }
        
        tvEditProfile.setOnClickListener(view->{
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        });

        tvCompleteProfile = findViewById(R.id.tvCompleteProfile);
        tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        tvCompleteProfile.setOnClickListener(view->{
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        });

        tripProgrss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme), PorterDuff.Mode.SRC_ATOP);

        // Tapping a row in either category list records its position and shows the bottom slider.
        // Selection itself is handled by the adapters, which report through notifyCarTypeChange.
        rvCategories.addOnItemTouchListener(getItemTouchListener(rvCategories));
        rvCategoriesHorizontal.addOnItemTouchListener(getItemTouchListener(rvCategoriesHorizontal));


        // Opens the promo box only when the selected category has an estimate with no promo code
        // yet. The confirm bar and ride buttons hide while it is open, and the keyboard is closed.
        apply_coupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {
                CategoryActor selectedCategory = getSelectedCategory();
                if(selectedCategory!=null && selectedCategory.getEstimateFareModel() !=null) {
                    if(selectedCategory.getEstimateFareModel().getPromoCode() == null) {
                        layout_confirm_booking.setVisibility(View.GONE);
                        rideLaout.setVisibility(View.GONE);
                        promo_frame.setVisibility(View.VISIBLE);
                        DrawerLayout.LayoutParams linear = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                        linear.setMargins(20, 0, 20, 50);
                        if(getCurrentFocus()!=null){
                            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                }
            }
        });
        MarkerOptions markerOptions = new MarkerOptions();

        // Unregistered in onDestroy, and earlier whenever a trip hands off to navigation or is
        // accepted.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver,
                new IntentFilter("some_custom_id"));

        // Unless the endemo check passes, a phone and an email are required before scheduling.
        // Sharing is unticked first, because ride later and a shared ride are not combined here;
        // the listener then resets seats and re-estimates.
        rideLater.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {

                if(!WebService.check("endemo") && ( controller.getLoggedUser().getUPhone()==null|| Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))){

                    showIncompleteProfilePopup();
                    return;
                }

                isRideLater = true;
                cbShareRide.setChecked(false);
                rideLaterProcess();
            }
        });

        if(isDeliveryChecked){
            pickupLayout.setText(Localizer.getLocalizerString("k_r16_s3_a1_delivery"));
        }else{
            pickupLayout.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        }
        pickupLayout.setVisibility(View.VISIBLE);

        // Ride now: the same profile check as ride later, then the confirm bar is shown without
        // picking a time. isRideLater is cleared so bookingConfirmaiton takes the ride-now branch.
        pickupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {

                if(!WebService.check("endemo") && ( controller.getLoggedUser().getUPhone()==null|| Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))){

                    showIncompleteProfilePopup();
                    return;
                }
                isRideLater = false;
                showBookinConfirmation();


            }
        });


        rideLaout.setVisibility(View.VISIBLE);
        mainScreenSearchingHelper = new MainScreenSearchingHelper(this);
        imgMyLocation.setOnClickListener(view -> {
            try {
                getMyLocation();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // When the screen is opened with a place text, it fills the pickup box if isPickup is
        // "true" and the drop box otherwise, after switching the helper into that mode.
        if(getIntent().hasExtra("isPickup")){
            isPickup = getIntent().getStringExtra("isPickup");
        }
        if(getIntent().hasExtra("locationPlace")){
            String locationPlace =getIntent().getStringExtra("locationPlace");
            if(Boolean.valueOf(isPickup)){
                mainScreenSearchingHelper.manageButton(true,false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edPickUpSearch.setText(locationPlace);
            }else {
                mainScreenSearchingHelper.manageButton(false,false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edDropSearch.setText(locationPlace);
            }

        }

        setLocalizeData();
        Log.d(TAG, "onCreate: end");

        // Fetches the messaging token on each create and sends it to the server through
        // DeviceTokenService. A failed task is only logged.
        FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.e(TAG, "onComplete: "+ task.getException().getMessage(), task.getException() );
                    return ;
                }

                String newToken = task.getResult();
                Log.d(TAG, "onComplete: NewToken received");
                DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), newToken);
            }
        });
        
    }

    /**
     * Styles the map, moves its built-in controls, loads categories for the start point when no
     * pickup is chosen, and installs the camera-idle listener that drives city detection and
     * driver polling. The my-location layer is turned on only with location permission. Without
     * permission the method returns after the listener is in place.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        MainScreenActivity.this.mMap = googleMap;
        if (MainScreenActivity.this.mMap != null) {

            setMapStyle();

            MainScreenActivity.this.mMap.getUiSettings().setMapToolbarEnabled(false);
            MainScreenActivity.this.mMap.getUiSettings().setTiltGesturesEnabled(false);
            // Looks inside the map view for the view with id 1 and the view with id 2 beside it,
            // then re-anchors that second view to the bottom. Rule 10 (align parent top) is
            // removed, rule 12 (align parent bottom) is set to true, and margins of 50 px right
            // and 240 px bottom are applied.
            if (!(mapView == null || mapView.findViewById(Integer.parseInt("1")) == null)) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
                rlp.addRule(10, 0);
                rlp.addRule(12, -1);
                rlp.setMargins(0, 0, 50, 240);
            }
            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            if (model == null || !model.isPickUpSelected) {
                getCurrentCityCategories(mMap.getCameraPosition().target);
            }

            // Runs after every camera stop. Without a pickup it finds the city at the centre
            // again. With a city it sets the search point, uploads the device position when the
            // camera moved 50 m or more, zooms once and refreshes drivers. Without a city it
            // clears driver markers; the driver call then returns at once in getNearByDriver
            // because city is null.
            MainScreenActivity.this.mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    LatLng centerLatLng = MainScreenActivity.this.mMap.getCameraPosition().target;
                    PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                    double centerLat=centerLatLng.latitude,centerLng=centerLatLng.longitude;
                    LatLng latlng = new LatLng(centerLat,centerLng);
                    Location dest= new Location("Current Loc");
                    dest.setLatitude(centerLat);
                    dest.setLongitude(centerLng);

                    dest.setLatitude(centerLat);
                    dest.setLongitude(centerLng);
                    if (model == null || !model.isPickUpSelected) {
                        getCurrentCityCategories(centerLatLng);
                    }
                    if (city != null) {
                        if (model != null && model.isPickUpSelected) {
                            // With a pickup chosen, drivers are searched around the pickup, not
                            // around where the camera rests.
                            addressLat = model.pickUpLatLng.latitude;
                            addressLng = model.pickUpLatLng.longitude;
                        } else {
                            addressLat = centerLat;
                            addressLng = centerLng;
                        }
                        try {
                            // updateUserLatLng sets isLocationUdated itself and clears it when its
                            // request answers. Any exception here, including
                            // lastLoctionNearBy not yet being set, falls through to the catch
                            // below.
                            if (lastLoctionNearBy.distanceTo(dest) >= 50 && !isLocationUdated) {

                                if (isRouteNotDraw) {

                                    if(latitude != 0.0 && longitude != 0.0)
                                        updateUserLatLng(latitude, longitude);
                                }
                            }
                        } catch (Exception e1) {
                            addressLat = centerLat;
                            addressLng = centerLng;
                        }
                        // Stored as a copy after the distance check, so the next idle measures
                        // from this centre. On the first idle the field is still null, the check
                        // throws, and the catch sets the search point to the centre.
                        MainScreenActivity.this.lastLoctionNearBy = new Location(dest);

                        // The first idle at a non-zero centre snaps to zoom 16 once, unless a
                        // route is already drawn.
                        if (centerLat != 0.0 && centerLng != 0.0) {
                            if (!isZoomSet) {
                                if (isRouteNotDraw) {
                                    MainScreenActivity.this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0f));
                                    isZoomSet = true;
                                    addressLat = centerLat;
                                    addressLng = centerLng;
                                }
                            }
                        } else {
                            isZoomSet = false;
                        }

                        callNearbyDrivers(true);

                    } else {
                        addressLat = centerLat;
                        addressLng = centerLng;
                        clearDriverMarker();
                        callNearbyDrivers(true);
                    }
                }
            });


            MainScreenActivity.this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
            if (!UtilsKt.hasLocationPermission(MainScreenActivity.this)) {
                return;
            }
            MainScreenActivity.this.mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Called from onMapReady, and from onResume when night mode changed since the last style. With
     * no map yet it does nothing; onMapReady applies the style later.
     */
    private void setMapStyle(){
        if(mMap !=null) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));

                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
    }

    /**
     * Both category lists share this listener: a tap stores the row position and shows the slider.
     * Swipes do nothing.
     */
    private RecyclerView.OnItemTouchListener getItemTouchListener(RecyclerView recyclerView) {
        return new MyTouchListener(Controller.getInstance(), recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                MainScreenActivity.this.hatchBackPosition = position + "";
                mainScreenSearchingHelper.showBottomSlider();
            }

            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }
        });
    }

    /**
     * The vertical category layout needs both the enahv check and the vrtcl_lyt_stl feature;
     * otherwise the horizontal strip is used. getSelectedCategory, getCategoryAdapter and
     * showCategoriesLayout all branch on this.
     */
    public boolean isShowVerticalLayout() {
        return WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl");
    }

    /**
     * Decodes a fixed encoded polyline with PolyUtil. When it has at least two points, it marks
     * the last one with a titled marker. It then draws the line in black, 8 px wide, at z-index 4,
     * so it sits above overlays with a lower z-index.
     */
    private void setTestPolyLine(){
        String testPolylineString = "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC";
        List<LatLng> list =  PolyUtil.decode(testPolylineString);
        if(list.size()>=2) {
            mMap.addMarker(new MarkerOptions()
                    .position(list.get(list.size() - 1))
                    .title("Test")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_25)));
        }
        PolylineOptions polylineOptions = new PolylineOptions()
                .geodesic(true)
                .color(getResources().getColor(R.color.text_color_black_new))
                .width(8)
                .zIndex(4);
        polylineOptions.addAll(list);
        mMap.addPolyline(polylineOptions);
    }

    /**
     * Shows the booking-type row when rental or outstation is available. Each needs both its build
     * check and its app feature flag; otherwise only the plain title shows. It runs from
     * setLocalizeData and on every onResume, so flag changes show when the screen returns.
     */
    private void setupTripTypes() {
        View tvBooking = findViewById(R.id.textView4);
        View rgBookingType = findViewById(R.id.layoutTypes);
        View tvBookingRental = findViewById(R.id.tvBookingRental);
        View tvBookingOutstation = findViewById(R.id.tvBookingOutstation);

        boolean erIsEnabledAndCarIsActive = WebService.check("er") && controller.pref.isFeatureEnabled("app_er");
        boolean eosIsEnabledAndCarIsActive = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos");
        if ((erIsEnabledAndCarIsActive || eosIsEnabledAndCarIsActive)) {
            tvBooking.setVisibility(View.GONE);
            rgBookingType.setVisibility(View.VISIBLE);
            tvBookingRental.setVisibility(erIsEnabledAndCarIsActive ? View.VISIBLE : View.GONE);
            tvBookingOutstation.setVisibility(eosIsEnabledAndCarIsActive ? View.VISIBLE : View.GONE);
        } else {
            tvBooking.setVisibility(View.VISIBLE);
            rgBookingType.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the confirm-booking bar after the same pickup and drop checks as bookingConfirmaiton,
     * but only when a city is known. For a shared ride the route must be under 40 km; at 40 km or
     * more the rider is told and both points are cleared. The coupon link shows only when promos
     * are enabled (epr) and a full route exists.
     */
    private void showBookinConfirmation() {

        if (city == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
            return;
        }
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModel == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
        } else if (!pickDropSelectionModel.isPickUpSelected || pickDropSelectionModel.pickUpAddress.length() <= 0 || pickDropSelectionModel.pickUpLatLng == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
        } else if (pickDropSelectionModel.isRideSharing && !pickDropSelectionModel.isDropSelected) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
        } else if(!WebService.check("eod") && !pickDropSelectionModel.isDropSelected) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
        } else {
            if (getSelectedCategory() != null) {
                // distanceCover is in metres. For example 41,500 m gives 41.5 km, which blocks a
                // shared ride, while 39,900 m gives 39.9 km and passes.
                double distanceInKM = distanceCover * 0.001d;
                boolean shouldVerifyRideSharing = controller.getPickDropSelectionModelObserver().isRideSharing
                        && getSelectedCategory().getIs_share().equalsIgnoreCase("1");
                if (shouldVerifyRideSharing) {
                    if (distanceInKM >= 40) {
                        showRideSharingTripDistExceeded();
                        mainScreenSearchingHelper.onPickUpCencelClicked();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        return;
                    }
                }
            }
            confirmFlag = 1;
            layout_confirm_booking.setVisibility(View.VISIBLE);
            rideLaout.setVisibility(View.GONE);
            if (WebService.check("epr") && pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected && pickDropSelectionModel.isShortestRouteAvailable()) {
                apply_coupon.setVisibility(View.VISIBLE);
            } else {
                apply_coupon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a trip already created, every booking panel hides. In vertical mode the list and ride
     * buttons appear once a pickup is set with eod on, or once both pickup and drop are set;
     * otherwise they hide and pay mode returns to cash. Horizontal mode always shows the strip and
     * buttons. The pay button itself stays hidden; only its placeholder shows, and only when a
     * city is known.
     */
    public void showCategoriesLayout() {
        if (createdTrip != null) {
            layoutVerticalCategories.setVisibility(View.GONE);
            layoutRideButtons.setVisibility(View.GONE);
            layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
            layoutPayMethod.setVisibility(View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(View.GONE);
            layoutHorizontalCategories.setVisibility(View.GONE);
            return;
        }

        if (isShowVerticalLayout()) {
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            layoutHorizontalCategories.setVisibility(View.GONE);
            if ((WebService.check("eod") && pickDropSelectionModel.isPickUpSelected)||
                    (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected)) {
                layoutVerticalCategories.setVisibility(View.VISIBLE);
                layoutRideButtons.setVisibility(View.VISIBLE);
                layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
                layoutPayMethod.setVisibility(View.GONE);
                layoutPayMethodPlaceHolder.setVisibility(city != null ? View.VISIBLE : View.GONE);
            } else {
                layoutVerticalCategories.setVisibility(View.GONE);
                layoutRideButtons.setVisibility(View.GONE);
                layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
                layoutPayMethod.setVisibility(View.GONE);
                layoutPayMethodPlaceHolder.setVisibility(View.GONE);
                clearPayMode();
            }
        } else {
            layoutVerticalCategories.setVisibility(View.GONE);
            layoutHorizontalCategories.setVisibility(View.VISIBLE);
            layoutRideButtons.setVisibility(View.VISIBLE);
            layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
            layoutPayMethod.setVisibility(View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(city != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the selection from whichever adapter is on screen. It returns null when that adapter
     * is missing or has no selection, even if the other adapter has one.
     */
    private CategoryActor getSelectedCategory() {
        if (isShowVerticalLayout()) {
            if (verticalCategoriesAdapter != null && verticalCategoriesAdapter.getCategoryActorSelected() != null) {
                return verticalCategoriesAdapter.getCategoryActorSelected();
            }
        } else {
            if (horizontalCategoriesAdapter != null && horizontalCategoriesAdapter.getCategoryActorSelected() != null) {
                return horizontalCategoriesAdapter.getCategoryActorSelected();
            }
        }
        return null;
    }

    /**
     * Clears the vertical selection but preselects the first category in the horizontal strip. It
     * then runs notifyCarTypeChange, so catagorySt, the radius, the sharing controls and the
     * drivers all follow. In vertical mode catagorySt becomes "0".
     */
    public void clearLastSelectedCategory() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setCategoryActorSelected(null);
        }
       if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.setCategoryActorSelected((catList != null && !catList.isEmpty()) ? catList.get(0) : null);
        }
        notifyCarTypeChange(-1);
    }

    /**
     * Hands the static driverList to both adapters. callDriverApi replaces that list object on
     * each answer, so this must run again after each answer; displayDriversOnMap does so.
     */
    private void setDriverListInCategoryAdapter() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setDrivers(driverList);
        }
        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.setDrivers(driverList);
        }
    }

    private void notifyCategoryAdapterDataSetChanged() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.notifyDataSetChanged();
        }
        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.notifyDataSetChanged();
        }
    }

    private CategoriesVerticalRecyclerAdapter getCategoryAdapter() {
        if (isShowVerticalLayout()) {
            return verticalCategoriesAdapter;
        } else {
            return horizontalCategoriesAdapter;
        }
    }

    /**
     * Drops the estimates in both adapters, so fares for an old route are not shown while the new
     * route's estimate loads.
     */
    public void clearCategoryAdapterEstimateFareModel() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.clearEstimateFareModel();
        }
        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.clearEstimateFareModel();
        }
    }

    /**
     * Looks up each category id as a key in the estimate response. A missing key leaves that
     * category's estimate null. A found one gets the pay amount run through the controller's
     * currency conversion for this city, plus the rider's currency and exchange details as an
     * ExcDt. Both adapters are built on catList, so the second loop sets the same CategoryActor
     * objects again.
     */
    private void setCategoriesEstimateModel(JSONObject jsonObject) {
        // Set Estimate fare model to each object
        if (verticalCategoriesAdapter != null) {
            for (int i = 0; i < verticalCategoriesAdapter.getCatagories().size(); i++) {
                EstimateFareModel estimateFareModel = null;
                String modelDataStr;
                try {

                    modelDataStr = jsonObject.getString(verticalCategoriesAdapter.getCatagories().get(i).getCategory_id());
                    estimateFareModel = new Gson().fromJson(modelDataStr, EstimateFareModel.class);
                } catch (JSONException e) {

                }
                if (estimateFareModel !=null) {
                    // The rider amount is the server pay amount passed through the controller's
                    // conversion for the current city. The rider's payment currency and the city's
                    // exchange rate are stored beside it for display and payment.
                    double riderAmountToBGiven = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    estimateFareModel.setRiderAmt(riderAmountToBGiven + "");
                    estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");
                    try {
                        JSONObject econJson = new JSONObject();
                        econJson.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                        econJson.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                        econJson.put("u_city_id", controller.getLoggedUser().getCity_id());
                        econJson.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                        econJson.put("city_id", city.getCityId());
                        econJson.put("currency", controller.currencyUnit(city.getCityId()));
                        econJson.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                        econJson.put("rider_amt", riderAmountToBGiven);
                        ExcDt excDt = new Gson().fromJson(econJson.toString(), ExcDt.class);
                        estimateFareModel.setExcDt(excDt);
                    } catch (Exception ee) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + ee.getMessage(), ee);
                    }
                }
                verticalCategoriesAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
            }

            verticalCategoriesAdapter.notifyDataSetChanged();
        }
        if (horizontalCategoriesAdapter != null) {
            for (int i = 0; i < horizontalCategoriesAdapter.getCatagories().size(); i++) {
                EstimateFareModel estimateFareModel = null;
                String modelDataStr;
                try {
                    modelDataStr = jsonObject.getString(horizontalCategoriesAdapter.getCatagories().get(i).getCategory_id());
                    estimateFareModel = new Gson().fromJson(modelDataStr, EstimateFareModel.class);
                } catch (JSONException e) {

                }
                if (estimateFareModel != null) {
                    double riderAmountToBGiven = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    estimateFareModel.setRiderAmt(riderAmountToBGiven + "");
                    estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");
                    try {
                        JSONObject econJson = new JSONObject();
                        econJson.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                        econJson.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                        econJson.put("u_city_id", controller.getLoggedUser().getCity_id());
                        econJson.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                        econJson.put("city_id", city.getCityId());
                        econJson.put("currency", controller.currencyUnit(city.getCityId()));
                        econJson.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                        econJson.put("rider_amt", riderAmountToBGiven);
                        ExcDt excDt = new Gson().fromJson(econJson.toString(), ExcDt.class);
                        estimateFareModel.setExcDt(excDt);
                    } catch (Exception ee) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + ee.getMessage(), ee);
                    }
                }
                horizontalCategoriesAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
            }

            horizontalCategoriesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Tells the rider a shared ride is too long. It cannot be cancelled, and only one copy shows
     * at a time.
     */
    private void showRideSharingTripDistExceeded() {
        if (dialogRSTDistExc != null && dialogRSTDistExc.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
        });
        dialogRSTDistExc = builder.create();
        dialogRSTDistExc.show();
    }


    /**
     * Opens the date-time picker, but not while one is already showing. The earliest time is now
     * plus the daily_time constant in minutes; for example daily_time 30 at 10:00 makes 10:30 both
     * the minimum and the default. A picked time that is not in the past is stored and the confirm
     * bar opens; a past time is refused with a toast.
     */
    private void rideLaterProcess() {
        controller.getPickDropSelectionModelObserver();

        if (singleDateTimePicker == null || !singleDateTimePicker.isDisplaying()) {
            int dailyTimeInMin = Integer.parseInt(controller.getConstantsValueForKey("daily_time"));
            final Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, dailyTimeInMin);

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            // The minimum and default are set again on the shown picker 500 ms
                            // after it is displayed, on the main looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setMinDate(date.getTime());
                                    picker.setDefaultDate(date.getTime());
                                }
                            }, 500);


                        }
                    })
                    .curved()
                    .mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_r53_s3_plz_sel_ride_time"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(date.getTime())
                    .defaultDate(date.getTime())
                    .listener(scheduledDate -> {
                        Calendar c = Calendar.getInstance();
                        // Compares only with the current time. The later minimum is left to the
                        // picker's own limits.
                        if (scheduledDate.getTime() >= c.getTimeInMillis()) {
                            this.scheduledDate = scheduledDate;
                            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(this.scheduledDate);
                            showBookinConfirmation();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                        }
                    }).build();


            singleDateTimePicker.display();

        }
    }

    /**
     * True for the statuses that mean no live trip: empty, the literal "null", "eeee" or
     * "assigned". A null status returns false.
     */
    private boolean checkStatusForNoTrip() {
        String tripStatus = controller.pref.getTripStatus();

        if (tripStatus != null) {

            return tripStatus.equals("") ||
                    tripStatus.equals("null") ||
                    tripStatus.equals("eeee") ||
                    tripStatus.equals("") ||
                    tripStatus.equals("assigned");
        } else {
            return false;
        }
    }

    /**
     * Fills every fixed label with localized text, sets the version label and finishes with
     * setupTripTypes. The seat labels read the selection model, which must already exist when
     * onCreate calls this.
     */
    private void setLocalizeData() {

        TextView tvTitle = findViewById(R.id.textView4);

        TextView msa_tv_pickup = findViewById(R.id.msa_tv_pickup);
        TextView msa_tv_drop = findViewById(R.id.msa_tv_drop);
        EditText pickup = findViewById(R.id.msa_ed_pickup);
        EditText drop_loc = findViewById(R.id.msa_ed_drop);
        TextView msa_tv_pickup_search_details = findViewById(R.id.msa_tv_pickup_search_details);

        TextView cancel_trip = findViewById(R.id.cancel_trip);
        TextView rideLater = findViewById(R.id.rideLater);
        TextView tv_confirm_booking = findViewById(R.id.tv_confirm_booking);
        TextView applyCoupon = findViewById(R.id.applyCoupon);
        Button fare_apply_promo = (Button) findViewById(R.id.fare_apply_promo);
        EditText fare_et_promocode = (EditText) findViewById(R.id.fare_et_promocode);

        TextView tvServiceNotAvailable = findViewById(R.id.serviceNotAvailable);
        TextView tvServiceNotAvailable1 = findViewById(R.id.serviceNotAvailable1);

        TextView tvNoInternetMsg =  findViewById(R.id.tvNoInternetMsg);
        TextView toast_text =  findViewById(R.id.toast_text);

        String pickupNloc = Localizer.getLocalizerString("k_1_s11_pickup_n_loc");
        String searchDrop = WebService.check("eod") ?
                Localizer.getLocalizerString("k_11_s8_serch_drop_loc_opt") :
                Localizer.getLocalizerString("k_11_s8_search_drop_location");


        pickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        drop_loc.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        fare_et_promocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));

        tvTitle.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        msa_tv_pickup.setText(pickupNloc);
        msa_tv_drop.setText(searchDrop);

        msa_tv_pickup_search_details.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        cancel_trip.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        rideLater.setText(Localizer.getLocalizerString("k_r34_s3_ride_later"));
        tv_confirm_booking.setText(Localizer.getLocalizerString("k_r71_s3_confirm_booking"));
        applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        fare_apply_promo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        tvServiceNotAvailable.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvServiceNotAvailable1.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvNoInternetMsg.setText(Localizer.getLocalizerString("k_38_s4_internet_connection_failed"));
        toast_text.setText(Localizer.getLocalizerString("k_57_s4_gps_disabled"));

        TextView tvVersion =  findViewById(R.id.tvVersion);
        tvVersion.setText(String.format(Locale.ENGLISH,"v%s","2.1.3"));

        cbShareRide.setText(Localizer.getLocalizerString("k_96_s4_share_ride"));
        btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));
        btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));

        TextView tvBookingNow =  findViewById(R.id.tvBookingNow);
        TextView tvBookingRental =  findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation =  findViewById(R.id.tvBookingOutstation);

        tvBookingNow.setBackgroundResource(R.color.transparent);
        tvBookingNow.setTextColor(getResources().getColor(R.color.white_new));

        tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));

        setupTripTypes();
    }

    /**
     * Fetches the trip whose id is stored in preferences. On success it stores the trip, marks it
     * accepted and opens route navigation. A failure only clears the guard; nothing retries.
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
            System.out.println("GetTripByID : " + params);

            WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/gettrips?", false, (data, isSuccess, error) -> {
                isCallingGetTripByID = false;
                if (isSuccess) {
                    createdTrip = ParseJson.getTripDetails(data.toString());
                    controller.setCurrentTrip(createdTrip);
                    controller.pref.setTripResponce(data.toString());
                    controller.setAccepted(true);
                    startFragmentRouteNavigation();
                }
            });
        }


    }

    /**
     * Asks for the user's latest pending trip, limit 1. A paid_cancel trip is stored and the fare
     * screen opens, closing this one. Any other trip is stored as running and route navigation
     * opens. An empty list leaves the screen as it is.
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
            System.out.println("getPendingTrip : " + params);
            WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/getpendingtrips?", false, (data, isSuccess, error) -> {
                isCallingGetTripByID = false;
                if (isSuccess) {
                    ArrayList<TripHistory> tripHistory = ParseJson.getTripHistory(data.toString(), controller.getLoggedUser().getUserId());
                    if (tripHistory != null && tripHistory.size() > 0) {
                        createdTrip = tripHistory.get(0);
                        if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(data.toString());
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripRunningStatus(true);
                            controller.pref.setTripId(createdTrip.getTripId());
                            Intent intent = new Intent(MainScreenActivity.this, FareActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(data.toString());
                            controller.setAccepted(true);
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripId(createdTrip.getTripId());
                            controller.pref.setTripRunningStatus(true);

                            startFragmentRouteNavigation();
                        }
                    }
                }

            });
        }


    }

    /**
     * Looks up the user's newest paid_cancel trip and opens the fare screen for it. With no
     * connection it toasts. On a server error it toasts the "message" field of the JSON body
     * through the localizer.
     */
    private void getRiderCanceledTrips() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_status", "paid_cancel");
        params.put("limit", String.valueOf(1));
        params.put("offset", String.valueOf(0));

        WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/getusertrips?", false, (data, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                TripHistory trip = ParseJson.getTripDetails(data.toString());
                if (trip != null && trip.getTripId() != null) {
                    controller.setCurrentTrip(trip);
                    controller.createReferenceForTripChat(trip);
                    controller.pref.setTripResponce(data.toString());
                    controller.pref.setTripStatus(trip.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(trip.getTripId());

                    Intent intent = new Intent(MainScreenActivity.this, FareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            } else {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(MainScreenActivity.this,
                            Localizer.getLocalizerString("k_38_s4_internet_connection_failed"),
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    // The error body bytes are decoded with the platform's default charset before
                    // JSON parsing.
                    String response = new String(error.networkResponse.data);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response);
                        Toast.makeText(MainScreenActivity.this,
                                Localizer.getLocalizerString(obj.getString("message") + ""),
                                Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


        });
    }

    /**
     * Stops driver polling and the receiver. It then opens navigation only when the stored trip
     * response parses to a trip with an id. Otherwise it wipes every stored trip field and stays
     * here. A null stored response does neither.
     */
    private void startFragmentRouteNavigation() {
        try {
            repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(
                        mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
        String response = controller.pref.getTripResponce();
        if (response != null) {
            TripHistory history = ParseJson.getTripDetails(response);
            if (history != null && history.getTripId() != null) {
                startActivity(new Intent(this, FragmentRouteNavigation.class));
                finish();
            } else {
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
     * Finds the city for a point. With several cities, the first whose geofence contains the point
     * wins. With one city, it is taken if its fence contains the point, or if it has no fence. A
     * red-zone point never gets a city. No city clears drivers and shows the not-available labels
     * with an empty list. A city different from the previous one loads its categories; the same
     * city keeps its list without a request.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try{
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0 || controller.getCities() == null) {
                return;
            }
            City cityTemp = city;
            // city is set to null before matching, so a point outside every fence ends with no
            // city.
            city = null;
            clearDriverMarker();
            List<City> cities = controller.getCities();

            if (cities.size() > 0) {
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(latLng)) {
                            city = cities.get(i);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            break;
                        }
                    }
                } else {
                    if (cities.get(0).getGeoFenceCords() != null && cities.get(0).getGeoFenceCords().size() != 0) {
                        if (cities.get(0).isPoint(latLng)) {
                            city = cities.get(0);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                        }
                    } else {
                        city = controller.getCities().get(0);
                    }
                }
            }

            if (city != null && Utils.isInRedZone(latLng)) {
                city = null;
            }
            if (city == null) {
                driverList.clear();
                serviceNotAvailable.setVisibility(View.VISIBLE);
                serviceNotAvailable1.setVisibility(View.VISIBLE);
                displayCategoriesData(new ArrayList<>());
            } else {
                serviceNotAvailable.setVisibility(View.GONE);
                serviceNotAvailable1.setVisibility(View.GONE);
                if (cityTemp == null || (city.getCity_id() != null && !city.getCity_id().equals(cityTemp.getCity_id()))) {
                    getcategory(city.getCity_id());
                }

            }
        }catch (Exception e){
            Log.e(TAG, "getCurrentCityCategories: "+e.getMessage(),e);
        }

    }
    /**
     * Ignored while a save or notification call is running. With a saved trip it first marks the
     * trip cancelled on the server; otherwise it only resets the screen.
     */
    public void onCancelTrip() {
        if (!isCalling) {
            if (createdTrip != null && createdTrip.getTripId() != null) {
                Log.d(TAG, "onCancelTrip: updateTripAsCancelledOnRequest");
                updateTripAsCancelledOnRequest();
            } else {
                updateOnCancel();
                Log.d(TAG, "onCancelTrip: updateOnCancel");
            }
        }
    }

    /**
     * Resets everything about the current request. It tells the controller to notify drivers,
     * clears pickup, drop, the stored trip fields and the current trip, and clears the map,
     * setting flag back to 1. Driver markers, pay mode and tip return to their defaults before the
     * booking panels show again.
     */
    public void updateOnCancel() {
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        hideSearchingDriverPopup();
        controller.pref.setTripStatus("");
        controller.pref.setTripId("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);
        controller.setCurrentTrip(null);
        createdTrip = null;
        if (mMap != null) {
            mMap.clear();
            flag = 1;
        }
        clearDriverMarker();
        clearPayMode();
        clearTip();
        showCategoriesLayout();
        mainScreenSearchingHelper.isDropSelect = false;

        mainScreenSearchingHelper.manageUiAfterSearching();
    }


    /**
     * An empty code closes the promo box with a toast. Otherwise the keyboard is hidden and the
     * estimate is requested again with the code; the box closes when that answer arrives.
     */
    public void fareApplyPromoCode(View view) {

        if (fare_et_promocode.getText().toString().length() == 0) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
            layout_confirm_booking.setVisibility(View.VISIBLE);
            promo_frame.setVisibility(View.GONE);

        } else {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fareEstimate(fare_et_promocode.getText().toString());

        }

    }


    /**
     * Sends trip_status "cancel" for the saved trip. Only a successful answer resets the screen,
     * restarts driver polling and stops the status timer. A failure keeps the trip and only clears
     * the guard.
     */
    private void updateTripAsCancelledOnRequest() {

        if (!isCancelingTrip && controller != null) {
            if (createdTrip != null && createdTrip.getTripId() != null) {
                isCancelingTrip = true;
                Map<String, String> params = new HashMap<>();
                params.put("api_key", controller.getLoggedUser().getApiKey());
                params.put("user_id", controller.getLoggedUser().getUserId());
                params.put("trip_id", createdTrip.getTripId());
                params.put("trip_status", "cancel");
                System.out.println("UPDATE_TRIP  Expired Params : " + params);
                WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/updatetrip?", false, (data, isSuccess, error) -> {
                    if (isSuccess) {
                        updateOnCancel();
                        repeatTimerManagerNearByDriver.startRepeatCall();
                        cancelCountDownTimer();

                    }
                    isCancelingTrip = false;
                });

            } else {
                updateOnCancel();
            }
        } else {
            updateOnCancel();
        }
    }


    /**
     * Lets the rider choose a favourite driver for the selected category. A returned driver is
     * attached to the scheduled save; backing out saves nothing.
     */
    private void showFavDriverSelectionPage() {
        isWaitingForActivityResult = true;
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class).putExtra("categoryId", catagorySt);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Driver driver = (Driver) result.getData().getSerializableExtra("driver");
                callTripApiForRIdeLater(controller.getPickDropSelectionModelObserver(), driver);
            }
        });
    }

    /**
     * Back closes the picker first, then the drawer. With a saved trip it sends the app to the
     * home launcher without finishing. During the confirm step it only leaves that step. Otherwise
     * it clears pickup and drop and closes the screen.
     */
    @Override
    public void onBackPressed() {
        SingleDateAndTimePickerDialog dateAndTimePickerDialog = this.singleDateTimePicker;
        if (dateAndTimePickerDialog != null && dateAndTimePickerDialog.isDisplaying()) {
            this.singleDateTimePicker.dismiss();
        } else {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                mDrawerLayout.closeDrawer(navrl);
            } else {
                if (createdTrip != null && createdTrip.getTripId() != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (promoFlag == 1 || confirmFlag == 1) {
                        removePromo();
                    } else {
                        mainScreenSearchingHelper.onPickUpCencelClicked();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        super.onBackPressed();
                    }
                }
            }
        }
    }
    /**
     * Leaves the confirm step. It hides the bar and the promo box, shows the ride buttons, clears
     * ride later, both flags and the typed code, and requests a fresh estimate with no code, which
     * drops any promo applied.
     */
    private void removePromo() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.VISIBLE);
        isRideLater = false;
        confirmFlag = 0;
        promoFlag = 0;
        promo_frame.setVisibility(View.GONE);
        apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        Typeface font = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        apply_coupon.setTypeface(font);
        mainScreenSearchingHelper.showBottomSlider();
        fare_et_promocode.setText(R.string.blank);
        fareEstimate(null);
    }

    /**
     * Swaps the booking panels for the progress panel. Before a trip exists it shows pickup and
     * drop from the selection model with the searching text. After, it shows them from the saved
     * trip with the waiting text. The drop row hides for deliveries and when no drop is set.
     */
    private void showSearchingDriverPopup() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.GONE);
        layoutVerticalCategories.setVisibility(View.GONE);
        layoutHorizontalCategories.setVisibility(View.GONE);
        layoutRideButtons.setVisibility(View.GONE);
        layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
        layoutPayMethod.setVisibility(View.GONE);
        layoutPayMethodPlaceHolder.setVisibility(View.GONE);

        tripProgrss.setVisibility(View.VISIBLE);

        if (createdTrip == null) { // before trip created

            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            tripProgressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));

            String pickTxt = Utils.getFromLocationText(
                    model.pickUpAddress,
                    model.pickUpAddressDetails
            );

            pickLocationTag.setText(pickTxt);

            if (!isDeliveryChecked && model.isDropSelected && model.dropAddress != null) { // no delivery and drop address known
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(model.dropAddress.trim());
            } else {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
            }
        } else {
            tripProgressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));
            String pickTxt = Utils.getFromLocationText(createdTrip);
            pickLocationTag.setText(pickTxt);
            if (Utils.isNullOrEmpty(createdTrip.getTripToLocNull())) {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
            } else {
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(Utils.getToLocationText(createdTrip));
            }
        }

        trip_progress_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the booking panels. It also clears the controller's record of notified drivers,
     * unticks sharing and clears ride later. Any error is logged, so callers carry on.
     */
    private void hideSearchingDriverPopup() {
        try {
            controller.clearDriverListNotificationSent();
            cbShareRide.setChecked(false);
            layout_confirm_booking.setVisibility(View.GONE);
            trip_progress_layout.setVisibility(View.GONE);

            rideLaout.setVisibility(View.VISIBLE);
            isRideLater = false;
            showCategoriesLayout();
        } catch (Exception e) {
            Log.e(TAG, "hideSearchingDriverPopup: " + e.getMessage(), e);
        }
    }

    /**
     * Starts the ride-now search at radius index 0. The radius list is the category's list for the
     * current time, or the driver_radius constant when that is empty or zero. The list and the
     * index are stored so the search after the trip is saved can continue from them.
     */
    private void processRideNow() {
        controller.clearDriverListNotificationSent();
        CategoryActor categoryActor = getSelectedCategory();
        String defaultRadius = controller.getConstantsValueForKey("driver_radius");
        String radiusJson = categoryActor.getRadius(Calendar.getInstance().getTime());
        if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
            defaultRadius = radiusJson;
        }

        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(defaultRadius);

        searchNearbyDriversForTripBeforeTripCreated(0, defaultRadius);
    }

    /**
     * With favourite drivers stored for this category, the rider picks one first; otherwise the
     * scheduled trip is saved with no driver. Only the progress text and the pickup label change
     * here.
     */
    public void startTripApiForRideLater(PickDropSelectionModel model) {
        tripProgressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        String pickTxt = String.format("%s%s",
                Utils.isNullOrEmpty(model.pickUpAddressDetails) ? "" : model.pickUpAddressDetails + ", ",
                model.pickUpAddress.trim());
        pickLocationTag.setText(pickTxt);
        if (controller.getFavDriversResponse(catagorySt).size() > 0) {
            showFavDriverSelectionPage();
        } else {
            callTripApiForRIdeLater(model, null);
        }
    }

    /**
     * Decides which radius to try for a saved trip. A scheduled trip starts at index 0 with the
     * radius list for its own trip time. A ride now continues one index past the stored index,
     * using the stored list, or the category's current list when none is stored. For example a
     * stored index of 0 searches index 1, and -1 searches index 0. With no trip, the request is
     * cancelled.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory model) {
        int index = 0;
        if (model == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        CategoryActor categoryActor = controller.getCategoryById(model.getCategory_id());

        String defaultRadius = controller.getConstantsValueForKey("driver_radius");
        int radiusIndex = controller.pref.getRadiusIndex();
        String radiusJson = controller.pref.getRadiusJson();
        if (model.getIs_ride_later().equalsIgnoreCase("1")) {
            // scheduled trips always search from the first radius
            String radiusTemp = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(model.getTripDate()));
            if (!Utils.isNullOrEmptyOrZero(radiusTemp)) {
                defaultRadius = radiusTemp;
            }
            controller.clearDriverListNotificationSent();
        } else {
            // -1 means no stored position in the list, so the category's list for now is used and
            // index + 1 gives 0.
            if (radiusIndex != -1 && !Utils.isNullOrEmpty(radiusJson)) {
                defaultRadius = radiusJson;
            } else {
                String radiusTemp = categoryActor.getRadius(Calendar.getInstance().getTime());
                if (!Utils.isNullOrEmptyOrZero(radiusTemp)) {
                    defaultRadius = radiusTemp;
                }
            }
            index = radiusIndex + 1;
        }

        controller.pref.setRadiusIndex(index);
        controller.pref.setRadiusJson(defaultRadius);
        searchNearbyDriversForTripAfterTripCreated(index, defaultRadius, model);
    }

    /**
     * Searches drivers around the pickup at the given radius index. If any drivers are left after
     * the controller's filter, the trip is saved with them. An empty result retries at the next
     * index; when no radius exists for it, the rider gets a toast and the panel hides. A failed
     * request also hides it. If the given index has no radius, nothing is sent and the panel is
     * left as it is.
     */
    private void searchNearbyDriversForTripBeforeTripCreated(int radiusIndexxx, String json) {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        User user = controller.getLoggedUser();

        String radius = Utils.getRadiusForIndex(radiusIndexxx, json);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + model.pickUpLatLng.latitude);
            params.put("lng", "" + model.pickUpLatLng.longitude);
            params.put("miles", radius);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());
            showSearchingDriverPopup();

            // The tag lets onPause cancel this search while it is queued.
            WebService.executeRequest(
                    this,
                    params,
                    "https://api.ridehub.example/api/v1/driverapi/getnearbydriverlistsver1",
                    false,
                    "searchNearbyDriversForTripBeforeTripCreated",
                    (response, isSuccess, error) -> {
                        boolean needHideSearchingDriver = true;
                        if (isSuccess) {
                            List<Driver> list = Driver.parseResponseModelList(response.toString(), Driver.class);
                            List<Driver> filterdList = controller.getFilteredDrivers(list);
                            if (filterdList.size() > 0) {
                                callTripApi(filterdList);
                                needHideSearchingDriver = false;
                            } else {
                                int index = radiusIndexxx + 1;
                                String radiusX = Utils.getRadiusForIndex(index, json);
                                if (radiusX == null) {
                                    Toast.makeText(this, Localizer.getLocalizerString("k_r43_s3_no_driver_found"),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    searchNearbyDriversForTripBeforeTripCreated(index, json);
                                    needHideSearchingDriver = false;
                                }
                            }
                        } else {
                            Toast.makeText(
                                    MainScreenActivity.this,
                                    Localizer.getLocalizerString("k_2_s16_internet_unavailable"),
                                    Toast.LENGTH_LONG
                            ).show();
                        }

                        if (needHideSearchingDriver) {
                            hideSearchingDriverPopup();
                        }
                    }
            );
        }
    }


    /**
     * The same widening search for a trip already saved, centred on its scheduled pickup and using
     * the same tag, so onPause cancels it too. Found drivers get the request notification. When
     * radii run out or the call fails, a scheduled trip just hides the panel, while a ride now
     * gets the driver-not-found alert, which marks the trip expired. The panel is shown only for
     * ride now.
     */
    private void searchNearbyDriversForTripAfterTripCreated(
            int radiusIndex,
            String json,
            TripHistory tripModel) {

        if (tripModel == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        boolean isRideLater = tripModel.getIs_ride_later().equalsIgnoreCase("1");

        User user = controller.getLoggedUser();

        String radius = Utils.getRadiusForIndex(radiusIndex, json);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + tripModel.getTripScheduledPickLat());
            params.put("lng", "" + tripModel.getTripScheduledPickLng());
            params.put("miles", radius);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());

            if (!isRideLater) {
                showSearchingDriverPopup();
            }

            WebService.executeRequest(
                    this,
                    params,
                    "https://api.ridehub.example/api/v1/driverapi/getnearbydriverlistsver1",
                    false,
                    "searchNearbyDriversForTripBeforeTripCreated",
                    (response, isSuccess, error) -> {
                        if (isSuccess) {
                            List<Driver> list = Driver.parseResponseModelList(response.toString(), Driver.class);
                            List<Driver> filterdList = controller.getFilteredDrivers(list);
                            if (filterdList.size() > 0) {
                                sendDriverPushNotificationToAllDriver(filterdList, isRideLater, tripModel);
                            } else {
                                int index = radiusIndex + 1;
                                String radiusX = Utils.getRadiusForIndex(index, json);
                                if (radiusX == null) {
                                    if (isRideLater) {
                                        hideSearchingDriverPopup();
                                    } else {
                                        showDriverNotFountAlert(true);
                                    }
                                } else {
                                    searchNearbyDriversForTripAfterTripCreated(index, json, tripModel);
                                }
                            }
                        } else {
                            if (isRideLater) {
                                hideSearchingDriverPopup();
                            } else {
                                showDriverNotFountAlert(true);
                            }
                        }
                    }
            );
        } else {
            if (isRideLater) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
        }
    }

    /**
     * Refreshes the user profile on every start, which also rebuilds the side menu.
     */
    @Override
    public void onStart() {
        super.onStart();
        reSignIn();
    }

    /**
     * For a pending push with a trip_status and a non-zero trip_id, the push decides. paid,
     * completed, Cash and declined_payment go straight to navigation; other statuses open the
     * notification dialog, replacing a visible one. Missing push data, or no push, falls back to
     * the stored state.
     */
    private void processRunningTrip() {
        if (controller.isPush()) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                if (data == null || Utils.isNullOrEmpty(data.get("trip_status")) || Utils.isNullOrEmptyOrZero(data.get("trip_id"))) {
                    checkForRunningTrip();
                } else {
                    String status = data.get("trip_status");
                    if (status != null) {
                        if (status.equalsIgnoreCase("paid") ||
                                status.equalsIgnoreCase("completed") ||
                                status.equalsIgnoreCase("Cash") ||
                                status.equalsIgnoreCase("declined_payment")) {
                            startFragmentRouteNavigation();
                        } else {
                            if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            notificationPopuDialog = NotificationDialog.newInstance(this);
                            notificationPopuDialog.show(ft, "dsads");
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            checkForRunningTrip();
        }
    }

    /**
     * Dispatches on the stored status. "request" resumes waiting. A no-trip status clears the
     * stored data and asks the server for a pending trip. "expired" shows the driver-not-found
     * alert and resets. Anything else is treated as a running trip: polling and the receiver stop,
     * and navigation opens from the stored response, or the trip is fetched by id.
     */
    private void checkForRunningTrip() {
        controller.setPush(false);

        TripHistory model = ParseJson.getTripDetails(controller.pref.getTripResponce());
        String status = controller.pref.getTripStatus();

        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();

        // callTrip refills the search boxes only when the model has no usable shortest route.
        if (status != null && status.equals("request")) {
            callTrip(!pickDropModel.isShortestRouteAvailable());
        } else if (checkStatusForNoTrip()) {
            controller.pref.setTripRunningStatus(false);
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            getPendingTrip();
        } else if (status != null && status.equals("expired")) {
            showDriverNotFountAlert(false);
        } else {
            try {
                repeatTimerManagerNearByDriver.stopRepeatCall();
            } catch (Exception ignored) { }

            if (mNotificationReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
            if (model != null && model.getTripId() != null) {
                startFragmentRouteNavigation();
            } else {
                getTripByID();
            }
        }
    }


    /**
     * Restarts driver polling and checks the version, trip types and profile again. With no stored
     * status, or "dddd", it tidies an unselected pickup or drop, clears the map when neither is
     * set and checks for a running trip. With any other status, a pending push is processed,
     * "request" resumes waiting, and anything else makes the stored trip current and asks the
     * server for its status.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActivityOpened = true;
        if (controller.isNightModeOn() != isNightMode) {
            isNightMode = controller.isNightModeOn();
            setMapStyle();
        }

        startRouteAnimation();
        repeatTimerManagerNearByDriver.startRepeatCall();

        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();

        setupTripTypes();

        // Cleared 500 ms after resuming.
        new Handler().postDelayed(() -> this.isWaitingForActivityResult = false, 500L);

        setUserProfile();

        String status = controller.pref.getTripStatus();
        if (Utils.isNullOrEmpty(status) || status.equals("dddd")) {
            if (controller.getPickDropSelectionModelObserver() != null) {
                if (!controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }

                if (!controller.getPickDropSelectionModelObserver().isDropSelected) {
                    mainScreenSearchingHelper.onDropCancelClicked();
                }

                if (mMap != null &&
                        !controller.getPickDropSelectionModelObserver().isPickUpSelected &&
                        !controller.getPickDropSelectionModelObserver().isDropSelected) {
                    clearDriverMarker();
                    mMap.clear();
                    mainScreenSearchingHelper.manageUiAfterSearching();
                }

                showCategoriesLayout();
            }
            processRunningTrip();
        } else {
            if (controller.isPush()) {
                processRunningTrip();
            } else {
                PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                if (status.equals("request")) {
                    callTrip(!pickDropModel.isShortestRouteAvailable());
                } else {
                    TripHistory model = ParseJson.getTripDetails(controller.pref.getTripResponce());
                    if (model != null) {
                        createdTrip = model;
                        controller.setCurrentTrip(model);
                        callTripStatusApi();
                    }
                }
            }
        }
    }


    /**
     * Stops polling, dismisses the picker and cancels a queued pre-save driver search. Without a
     * saved trip the searching panel is closed, unless the favourite-driver page was opened on
     * top.
     */
    @Override
    public void onPause() {
        isActivityOpened = false;
        repeatTimerManagerNearByDriver.stopRepeatCall();
        clearRouteAnimation(false);
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        }

        WebService.cancelRequestInQueue(this, "searchNearbyDriversForTripBeforeTripCreated");
        if (createdTrip == null && !isWaitingForActivityResult) {
            hideSearchingDriverPopup();
        }
        super.onPause();
        try {
            if (dialogEstimatedData != null)
                dialogEstimatedData.dismiss();
        } catch (Exception ignored) {
        }
    }


    /**
     * The receiver may already be unregistered by a hand-off earlier in the screen's life.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        super.onDestroy();
    }


    /**
     * Cancels the status timer while the screen is hidden. onResume reads the status again for a
     * stored trip.
     */
    @Override
    public void onStop() {
        cancelCountDownTimer();
        super.onStop();
    }

    /**
     * Uploads the device position. It skips while a previous upload is out, without a logged user,
     * and at exactly 0,0.
     */
    private void updateUserLatLng(double latitude, double longitude) {

        if (isLocationUdated) {
            return;
        }

        if (controller.getLoggedUser() == null) {
            return;
        }

        if (latitude == 0 && longitude == 0) {
            return;
        }

        isLocationUdated = true;

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        // Sent as floats, so only about seven significant digits remain; for example 12.971598765
        // is sent as 12.971599.
        params.put("u_lat", String.valueOf((float) latitude));
        params.put("u_lng", String.valueOf((float) longitude));
        params.put("user_id", controller.getLoggedUser().getUserId());

        WebService.executeRequest(
                this,
                params,
                "https://api.ridehub.example/api/v1/userapi/updateuserprofile?",
                false,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        // Cleared on any answer, success or failure, so the next upload can go
                        // out.
                        isLocationUdated = false;
                    }
                }
        );
    }

    /**
     * Saves a ride-now trip using the drivers found by the radius search. The request carries
     * pickup, optional drop, the estimate's fare fields and the whole estimate as est_data,
     * distance in the city's unit, whole minutes, pay mode, card, tip and sharing. On success the
     * route is attached, the trip is stored with status "request" and every listed driver is
     * notified. Any failure hides the panel.
     */
    private void callTripApi(final List<Driver> driverList) {
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        CategoryActor category = getSelectedCategory();
        final RouteNew shortestRoute = pickDropModel.getShortestRoute();
        final boolean shortestRouteAvailable = pickDropModel.isShortestRouteAvailable();
        boolean networkConnected = isNetworkConnected();
        // true from isNetworkConnected means offline.
        if (networkConnected || pickDropModel == null || category == null) {
            if (networkConnected) {
                Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
            return;
        }
        boolean isPickUpValid = pickDropModel.isPickUpSelected && pickDropModel.pickUpLatLng != null &&
                !Utils.isNullOrEmpty(pickDropModel.pickUpAddress);
        if (!isPickUpValid) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            return;
        }
        // When the "eod" check passes, no drop location or fare estimate is required
        boolean isValidData = WebService.check("eod") || (pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null &&
                !Utils.isNullOrEmpty(pickDropModel.dropAddress) &&
                shortestRouteAvailable && category.getEstimateFareModel() != null
                && !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripBaseFare()));
        if (!isValidData) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        // A second save while one is in flight returns here silently, after the checks above have
        // passed.
        if (isCalling) {
            return;
        }
        isCalling = true;

        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("user_id", controller.getLoggedUser().getUserId());
        requestData.put("city_id", city.getCity_id());
        requestData.put("category_id", catagorySt);
        if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
            requestData.put("trip_customer_details", customerDetails);
        }


        if (pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null) {
            requestData.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            requestData.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            requestData.put("trip_search_result_addr", pickDropModel.dropAddress);
            requestData.put("trip_searched_addr", pickDropModel.dropAddress);
            requestData.put("trip_to_loc", pickDropModel.dropAddress);
        }
        requestData.put("trip_status", "request");
        requestData.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        requestData.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        // Ride now uses the current moment in the server's GMT format as trip_date.
        requestData.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        requestData.put("trip_from_loc", pickDropModel.pickUpAddress);

        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            requestData.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }
        String cityDistUnit = controller.checkCityDistanceUnit(city.getCity_id());
        if (category.getEstimateFareModel() != null) {
            if (category.getEstimateFareModel().getPromoCode() != null) {
                requestData.put("promo_id", category.getEstimateFareModel().getPromoId());
                requestData.put("trip_promo_code", category.getEstimateFareModel().getPromoCode());
                requestData.put("trip_promo_amt", category.getEstimateFareModel().getTripPromoAmt());
            }
            requestData.put("tax_amt", category.getEstimateFareModel().getTaxAmt());
            requestData.put("trip_base_fare", category.getEstimateFareModel().getTripBaseFare());

            requestData.put("trip_comp_commision", category.getEstimateFareModel().getTripCompCommission());
            requestData.put("trip_driver_commision", category.getEstimateFareModel().getTripDriverCommission());
            requestData.put("trip_pay_amount", category.getEstimateFareModel().getTripPayAmount());
            // Rounds minutes up to a whole number: 12.3 becomes 13 and 12.0 stays 12. It writes
            // back into minuts, so a later save sends the rounded value.
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) minuts + 1;
            }
            requestData.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            // distanceCover is in metres; 8,250 m becomes 8.25 km before conversion to the city's
            // unit.
            double distInKM = (distanceCover) * 0.001;
            double totalDist = controller.convertDistanceKmToUnit(distInKM, city.getCity_id());
            requestData.put("trip_distance", controller.formatDistanceValueForServer(totalDist));

            // The estimate gets these values before it is serialised into est_data, so est_data
            // carries the same distance, time and currency as the separate fields.
            category.getEstimateFareModel().setCityDistUnit(cityDistUnit);
            category.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(totalDist));
            category.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
            category.getEstimateFareModel().setTripCurrency(city.getCity_cur());
            String estDataJson = "{}";
            try {
                estDataJson = new Gson().toJson(category.getEstimateFareModel());
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            requestData.put("est_data", estDataJson);
        } else {
            requestData.put("trip_base_fare", "0.0");
            requestData.put("trip_pay_amount", "0.0");
            requestData.put("trip_distance", controller.formatDistanceValueForServer(0));
            requestData.put("trip_total_time", controller.formatTimeValueForServer(0));
        }
        requestData.put("trip_dunit", cityDistUnit);
        requestData.put("trip_currency", city.getCity_cur());
        requestData.put("is_delivery", "0");
        // Shared only when the rider ticked sharing and the category allows it with is_share "1".
        requestData.put("is_share", (pickDropModel.isRideSharing && category.getIs_share().equalsIgnoreCase("1")) ? "1" : "0");
        requestData.put("seats", "" + pickDropModel.getSeats());
        requestData.put("trip_type", "normal");
        requestData.put("trip_pay_mode", payMode);
        if (paymentMethod != null) {
            requestData.put("pay_card", paymentMethod.getId());
        }

        // A tip is sent only when positive; zero means no tip and the key is left out.
        if (tipAmount > 0) {
            requestData.put("trip_tip", "" + tipAmount);
        }
        String catName = category.getCat_name();
        if (catName != null) {
            requestData.put("cat_name", catName);
        }
        final boolean finalShortestRouteAvailable = shortestRouteAvailable;
        final RouteNew finalShortestRoute = shortestRoute;
        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                isCalling = false;
                rideLaout.setVisibility(View.VISIBLE);
                isRideLater = false;
                boolean isFailed = false;
                if (isSuccess) {
                    createdTrip = ParseJson.getTripDetails(response.toString());
                    if (createdTrip != null) {
                        // The route copies were taken before the request, so the polyline attached
                        // is the one the rider booked with.
                        if (finalShortestRoute != null && finalShortestRouteAvailable) {
                            addTripRoute(createdTrip.getTripId(), finalShortestRoute.getPolyline());
                        }
                        controller.setCurrentTrip(createdTrip);
                        controller.createReferenceForTripChat(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.pref.setTripId(createdTrip.getTripId());
                        controller.pref.setTripStatus("request");
                        // false keeps the panel open; when the notification answer arrives, the
                        // listed drivers are recorded and callTrip shows the waiting state.
                        sendDriverPushNotificationToAllDriver(driverList, false, createdTrip);
                    } else {
                        isFailed = true;
                    }
                } else {
                    // A null error shows the internet-settings prompt. In every failure the panel
                    // hides below.
                    if (error == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                    isFailed = true;
                }
                if (isFailed) {
                    hideSearchingDriverPopup();
                }
            }
        });

    }

    /**
     * Attaches the encoded route to the trip; a null polyline is sent as empty text. The answer is
     * only logged.
     */
    public void addTripRoute(String tripID, String routeData) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("trip_id", tripID);
        requestData.put("req_route_data", routeData == null ? "" : routeData);
        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    Log.d("TripRoute", response.toString());
                }
            }
        });
    }

    /**
     * Saves a scheduled trip for tripdate with is_ride_later "1" and an optional driver_id. A
     * drop, a route and a non-zero base fare are always required here, with no eod exception. On
     * success a chosen favourite driver is notified directly, or else a driver search begins. The
     * route is attached and an alert shows the scheduled time. The panel hides as soon as any
     * answer arrives.
     */
    private void callTripApiForRIdeLater(final PickDropSelectionModel pickDropModel, final Driver favDriver) {
        CategoryActor category = getSelectedCategory();
        final RouteNew shortestRoute = pickDropModel.getShortestRoute();
        final boolean shortestRouteAvailable = pickDropModel.isShortestRouteAvailable();
        boolean networkConnected = isNetworkConnected();
        if (networkConnected || pickDropModel == null || category == null) {
            if (networkConnected) {
                Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
            return;
        }
        boolean isValidData = pickDropModel.isDropSelected && !Utils.isNullOrEmpty(pickDropModel.dropAddress) &&
                shortestRoute != null && shortestRouteAvailable && category.getEstimateFareModel() != null
                && !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripBaseFare());
        if (!isValidData) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        if (isCalling) {
            return;
        }
        isCalling = true;

        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("user_id", controller.getLoggedUser().getUserId());
        if (favDriver!=null) {
            requestData.put("driver_id", favDriver.getDriverId());
        }
        requestData.put("city_id", city.getCity_id());
        requestData.put("category_id", catagorySt);
        if (customerDetails != null && !customerDetails.equalsIgnoreCase("") &&
                !customerDetails.isEmpty()) {
            requestData.put("trip_customer_details", customerDetails);
        }


        if (pickDropModel.isDropSelected) {
            requestData.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            requestData.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            requestData.put("trip_search_result_addr", pickDropModel.dropAddress);
            requestData.put("trip_searched_addr", pickDropModel.dropAddress);
            requestData.put("trip_to_loc", pickDropModel.dropAddress);
        }
        requestData.put("trip_status", "request");
        requestData.put("is_ride_later", "1");
        requestData.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        requestData.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        requestData.put("trip_date", tripdate);
        requestData.put("trip_from_loc", pickDropModel.pickUpAddress);
        requestData.put("is_share", (pickDropModel.isRideSharing && category.getIs_share().equalsIgnoreCase("1")) ? "1" : "0");
        requestData.put("seats", "" + pickDropModel.getSeats());

        String cityDistUnit = controller.checkCityDistanceUnit(city.getCity_id());
        requestData.put("trip_dunit", cityDistUnit);
        requestData.put("trip_currency", city.getCity_cur());

        if (category.getEstimateFareModel() != null) {
            if (category.getEstimateFareModel().getPromoCode() != null) {
                requestData.put("promo_id", category.getEstimateFareModel().getPromoId());
                requestData.put("trip_promo_code", category.getEstimateFareModel().getPromoCode());
                requestData.put("trip_promo_amt", category.getEstimateFareModel().getTripPromoAmt());
            }
            requestData.put("tax_amt", category.getEstimateFareModel().getTaxAmt());
            requestData.put("trip_base_fare", category.getEstimateFareModel().getTripBaseFare());

            requestData.put("trip_comp_commision", category.getEstimateFareModel().getTripCompCommission());
            requestData.put("trip_driver_commision", category.getEstimateFareModel().getTripDriverCommission());
            requestData.put("trip_pay_amount", category.getEstimateFareModel().getTripPayAmount());
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) minuts + 1;
            }
            requestData.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            double distInKM = (distanceCover) * 0.001;
            double totalDist = controller.convertDistanceKmToUnit(distInKM, city.getCity_id());
            requestData.put("trip_distance", controller.formatDistanceValueForServer(totalDist));

            category.getEstimateFareModel().setCityDistUnit(cityDistUnit);
            category.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(totalDist));
            category.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
            category.getEstimateFareModel().setTripCurrency(city.getCity_cur());
            String estDataJson = "{}";
            try {
                estDataJson = new Gson().toJson(category.getEstimateFareModel());
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            requestData.put("est_data", estDataJson);
        } else {
            requestData.put("trip_base_fare", "0.0");
            requestData.put("trip_pay_amount", "0.0");
            requestData.put("trip_distance", controller.formatDistanceValueForServer(0));
            requestData.put("trip_total_time", controller.formatTimeValueForServer(0));
        }
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            requestData.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        requestData.put("trip_type", "normal");
        requestData.put("trip_pay_mode", payMode);
        if (paymentMethod != null) {
            requestData.put("pay_card", paymentMethod.getId());
        }
        if (tipAmount > 0) {
            requestData.put("trip_tip", "" + tipAmount);
        }
        String catName = category.getCat_name();
        if (catName != null) {
            requestData.put("cat_name", catName);
        }

        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                isCalling = false;
                hideSearchingDriverPopup();
                if (isSuccess) {
                    TripHistory responseTrip = ParseJson.getTripDetails(response.toString());
                    if (responseTrip != null) {
                        controller.createReferenceForTripChat(responseTrip);
                        if (favDriver == null) {
                            getNearbyDriversForTripAfterTripCreated(responseTrip);
                        } else {
                            sendDriverPushNotificationToDriver(responseTrip, favDriver);
                        }
                        if (pickDropModel.isShortestRouteAvailable()) {
                            addTripRoute(responseTrip.getTripId(), pickDropModel.getShortestRoute().getPolyline());
                        }
                        // scheduledDate is turned into the server's GMT text and back into the
                        // app's local display text for the alert.
                        try {
                            String text = null;
                            String currentDate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                            currentDate = Utils.convertServerDateToAppLocalDate(currentDate);
                            text = Localizer.getLocalizerString("k_r41_s3_ride_scheduled") + " " + currentDate;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
                            builder.setMessage("" + text);
                            builder.setCancelable(false);
                            builder.setInverseBackgroundForced(false);
                            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int but) {
                                    mainScreenSearchingHelper.onPickUpCencelClicked();
                                    mainScreenSearchingHelper.onDropCancelClicked();
                                }
                            });
                            // The alert is skipped while the activity is finishing. Its button
                            // clears both pickup and drop.
                            if (!isFinishing()) {
                                alertDialog = builder.create();
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (error == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                }
            }
        });

    }

    /**
     * Notifies one chosen driver. Any device type other than "Android" is sent as an iOS token,
     * and an empty token is left out. The panel hides only on success.
     */
    private void sendDriverPushNotificationToDriver(TripHistory tripHistory, Driver driver) {
        if (tripHistory == null || tripHistory.getTripId() == null || driver == null)
            return;
        ArrayList<String> drivers_evn = new ArrayList<>();
        ArrayList<String> drivers_id = new ArrayList<>();
        ArrayList<String> android_tokens = new ArrayList<>();
        ArrayList<String> ios_tokens = new ArrayList<>();
        drivers_evn.add(driver.is_evn());
        drivers_id.add(driver.getDriver_id());
        if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals(""))
                android_tokens.add(driver.getD_device_token());
        } else {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                ios_tokens.add(driver.getD_device_token());
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripHistory.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripHistory.getIs_share());
        if (drivers_id.size() > 0) {
            params.put("drivers", TextUtils.join(",", drivers_id));
        }
        if (drivers_evn.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", drivers_evn));
        }
        if (ios_tokens.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_tokens));
        }
        if (android_tokens.size() > 0) {
            params.put("android", TextUtils.join(",", android_tokens));
        }
        params.put("data", Utils.prepareRequestData(tripHistory));
        showProgress();
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false, (Object response, boolean success, VolleyError error) -> {
            hideProgress();
            if (success) {
                hideSearchingDriverPopup();
            }
        });
    }

    /**
     * Cancels a pending status check and clears both the timer and its flag, so a new one can be
     * scheduled.
     */
    private void cancelCountDownTimer() {
        if (this.timerForTripStatus != null) {
            this.timerForTripStatus.cancel();
            isTimerStarted = false;
            this.timerForTripStatus = null;
        }
    }

    /**
     * Rebuilds the waiting state from the stored trip response. It fills the selection model from
     * the trip's pickup and optional drop, optionally writes them into the search boxes, clears
     * driver markers, shows the waiting panel and arms the status timer. A trip without pickup
     * coordinates gets the driver-not-found alert instead.
     */
    public void callTrip(boolean updateSearchUi) {
        String tripResponce = controller.pref.getTripResponce();
        cbShareRide.setChecked(false);
        setRideLaterButton();
        createdTrip = ParseJson.getTripDetails(tripResponce);
        controller.setCurrentTrip(createdTrip);
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        if (createdTrip != null && !Utils.isNullOrEmpty(createdTrip.getTripScheduledPickLat()) && !Utils.isNullOrEmpty(createdTrip.getTripScheduledPickLng())) {
            // Trip coordinates are text and are parsed with Double.parseDouble.
            pickDropSelectionModelObserver.setPickData(true, createdTrip.getTripFromLoc(), new LatLng(Double.parseDouble(createdTrip.getTripScheduledPickLat()), Double.parseDouble(createdTrip.getTripScheduledPickLng())));
            // getTripToLocNull decides whether the trip has a drop; null clears the drop on the
            // model.
            if (createdTrip.getTripToLocNull() != null) {
                pickDropSelectionModelObserver.setDropData(true, createdTrip.getTripToLoc(), new LatLng(Double.parseDouble(createdTrip.getTripScheduledDropLat()), Double.parseDouble(createdTrip.getTripScheduledDropLng())));
            } else {
                pickDropSelectionModelObserver.setDropData(false, null, null);
            }
            if (updateSearchUi) {
                mainScreenSearchingHelper.manageUiAfterSearching();
                if (pickDropSelectionModelObserver.pickUpAddress != null && !pickDropSelectionModelObserver.pickUpAddress.isEmpty()) {
                    if (pickDropSelectionModelObserver.dropAddress != null && !pickDropSelectionModelObserver.dropAddress.trim().isEmpty()) {
                        mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                        mainScreenSearchingHelper.edDropSearch.setText(pickDropSelectionModelObserver.dropAddress);
                        mainScreenSearchingHelper.manageButton(false, true);
                    }
                }
                mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                mainScreenSearchingHelper.edPickUpSearch.setText(pickDropSelectionModelObserver.pickUpAddress);
                mainScreenSearchingHelper.manageButton(true, true);
            }
            clearDriverMarker();
            notifyCategoryAdapterDataSetChanged();
            showSearchingDriverPopup();
            setTimerForTripStatusApi();
        } else {
            showDriverNotFountAlert(true);

        }
    }

    /**
     * Schedules one status check after DURATION_FOR_TRIP_STATUS_TIMER ms, and does nothing while
     * one is pending. The timer thread clears the flag and hands the call to the UI thread,
     * because callTripStatusApi changes views.
     */
    private void setTimerForTripStatusApi() {
        try {
            if (!isTimerStarted) {
                isTimerStarted = true;
                if (this.timerForTripStatus != null) this.timerForTripStatus.cancel();
                this.timerForTripStatus = new Timer();
                this.timerForTripStatus.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isTimerStarted = false;
                        MainScreenActivity.this.runOnUiThread(() -> {
                            callTripStatusApi();
                        });
                    }
                }, (long) DURATION_FOR_TRIP_STATUS_TIMER);
            }
        } catch (Exception e) {
            isTimerStarted = false;
            e.printStackTrace();
        }
    }

    /**
     * Builds comma-joined lists of driver ids, their evn values and their Android and iOS tokens,
     * and asks the server to send the request notification. shouldHideDialog picks the outcome:
     * true, used for scheduled trips, hides the panel; false records the drivers as notified and
     * enters the waiting state through callTrip. The answer's success flag is not read. With no
     * trip the request is cancelled; with no drivers the panel hides or the not-found alert shows.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> driverList, boolean shouldHideDialog, TripHistory tripHistory) {
        if (tripHistory == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        if (driverList == null || driverList.size() <= 0) {
            if (shouldHideDialog) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
            return;
        }
        ArrayList<String> drivers_evn = new ArrayList<>();
        ArrayList<String> android_tokens = new ArrayList<>();
        ArrayList<String> ios_tokens = new ArrayList<>();
        ArrayList<String> drivers_id = new ArrayList<>();
        for (Driver driver : driverList) {
            drivers_id.add(driver.getDriver_id());
            drivers_evn.add(driver.is_evn());
            if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals(""))
                    android_tokens.add(driver.getD_device_token());
            } else {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                    ios_tokens.add(driver.getD_device_token());
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripHistory.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripHistory.getIs_share());
        if (drivers_id.size() > 0) {
            params.put("drivers", TextUtils.join(",", drivers_id));
        }
        if (drivers_evn.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", drivers_evn));
        }
        if (ios_tokens.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_tokens));
        }
        if (android_tokens.size() > 0) {
            params.put("android", TextUtils.join(",", android_tokens));
        }
        params.put("data", Utils.prepareRequestData(tripHistory));
        isCalling = true;
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false, (Object response, boolean success, VolleyError error) -> {
            this.isCalling = false;
            if (shouldHideDialog) {
                hideSearchingDriverPopup();
            } else {
                controller.setDriverListNotificationSent(driverList);
                callTrip(false);
            }
        });
    }

    /**
     * Reads the trip's current status and acts on it. isTripStarted is checked first: accept,
     * arrive, begin, completed and paid_cancel open navigation. "cancel" resets, "request"
     * searches the next radius, and "expired" or a null status shows the not-found alert.
     * p_cancel_pickup offers a fresh screen, and p_cancel_drop shows the trip-complete alert. Any
     * other status is stored. A failed call arms the timer again.
     */
    private void callTripStatusApi() {
        if (controller.getLoggedUser() == null || this.createdTrip == null || this.createdTrip.getTripId() == null) {
            return;
        }
        this.tripProgressText.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("api_key", controller.getLoggedUser().getApiKey());
        hashMap.put("trip_id", this.createdTrip.getTripId());
        hashMap.put("user_id", controller.getLoggedUser().getUserId());
        WebService.executeRequest(this, hashMap, "https://app.ride-service.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object obj, boolean z, VolleyError volleyError) {
                isCalling = false;
                if (z) {
                    TripHistory tripDetails = ParseJson.getTripDetails(obj.toString());
                    if (tripDetails != null) {
                        createdTrip = tripDetails;
                        controller.setCurrentTrip(tripDetails);
                        if (tripDetails.getTripStatus() == null) {
                            // showDriverNotFountAlert(true) also marks the trip expired on the
                            // server.
                            showDriverNotFountAlert(true);
                        } else if (isTripStarted()) {
                            controller.pref.setTripResponce(obj.toString());
                            controller.setAccepted(true);
                            startFragmentRouteNavigation();
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("cancel")) {
                            updateOnCancel();
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("request")) {
                            getNearbyDriversForTripAfterTripCreated(createdTrip);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("expired")) {
                            showDriverNotFountAlert(false);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                            showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), true);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("paid_cancel")
                                || tripDetails.getTripStatus().equalsIgnoreCase("p_cancel_drop")
                                || tripDetails.getTripStatus().equalsIgnoreCase("completed")) {
                            showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                        } else {
                            // With the accepted flag already set, it is cleared and nothing shows.
                            // Otherwise it is set, the trip is marked running, polling and the
                            // receiver stop, and the confirmed alert shows.
                            controller.pref.setTripStatus(tripDetails.getTripStatus());
                            if (controller.isAccepted()) {
                                controller.setAccepted(false);
                            } else {
                                controller.setAccepted(true);
                                controller.pref.setTripRunningStatus(true);
                                repeatTimerManagerNearByDriver.stopRepeatCall();
                                LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"), false);
                            }
                        }
                    }
                } else {
                    setTimerForTripStatusApi();
                    if (volleyError == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                }
            }
        });
    }

    /**
     * Exact, case-sensitive match on accept, arrive, begin, completed and paid_cancel. A missing
     * or empty status returns false.
     */
    private boolean isTripStarted() {
        TripHistory tripHistory = this.createdTrip;
        String status = (tripHistory == null || Utils.isNullOrEmpty(tripHistory.getTripStatus())) ? null : this.createdTrip.getTripStatus();
        return status != null && (status.equals("accept") || status.equals("arrive") ||
                status.equals("begin") || status.equals("completed") || status.equals("paid_cancel"));
    }

    /**
     * One-button alert that moves on when pressed. With isCancelled true it wipes all stored trip
     * data and restarts this screen. With false it opens route navigation, marking it as a
     * receiver when any non-null delivery id is stored, even an empty one.
     */
    private void showDriverAcceptedRequestFountAlert(String message, String button, boolean isCancelled) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("" + message);
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The accepted flag is cleared and the controller notifies drivers before
                    // either branch runs.
                    if (controller.isAccepted()) {
                        controller.setAccepted(false);
                    }
                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                    if (isCancelled) {
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        cbShareRide.setChecked(false);
                        controller.pref.setTripStatus("");
                        controller.pref.setTripId("");
                        controller.pref.setDELIVERY_ID("");
                        controller.pref.setTripResponce("");
                        controller.pref.setLogData("[]");
                        controller.pref.setTripRunningStatus(false);
                        controller.setCurrentTrip(null);
                        createdTrip = null;
                        Intent intent = new Intent(MainScreenActivity.this, MainScreenActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MainScreenActivity.this, FragmentRouteNavigation.class);
                        if (controller.pref.getDELIVERY_ID() != null) {
                            intent.putExtra("receiver", "true");
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            });

            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored status, returns to the booking panels and shows the busy message. true
     * first marks the saved trip expired on the server, then resets; false resets at once. The
     * alert's OK button only closes it.
     */
    private void showDriverNotFountAlert(boolean isUpdateOnCancel) {
        try {
            controller.pref.setTripStatus("");
            hideSearchingDriverPopup();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancels whatever dialog the static alertDialog field holds at the moment of
                    // the tap.
                    alertDialog.cancel();
                }
            });
            isCalling = false;
            alertDialog = builder.create();
            alertDialog.show();

            if (!isUpdateOnCancel) {
                updateOnCancel();
            } else {
                updateTripAsExpired();
            }
        } catch (Exception e) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.getMessage(), e);
        }
    }

    /**
     * Marks the current trip expired on the server, then resets the screen whatever the answer.
     * With no current trip it resets at once.
     */
    private void updateTripAsExpired() {
        if (MainScreenActivity.controller.getCurrentTrip() == null) {
            updateOnCancel();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", MainScreenActivity.controller.getLoggedUser().getApiKey());
        params.put("user_id", MainScreenActivity.controller.getLoggedUser().getUserId());
        params.put("trip_id", MainScreenActivity.controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");
        // the api key is left out of the printed parameters
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("api_key");
        System.out.println("UPDATE_TRIP  Expired Params : " + logParams);
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/updatetrip?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError error) {
                Log.d(TAG, "onApiResponseListener: " + response);
                updateOnCancel();
            }
        });
    }

    /**
     * Loads categories for a city and saves the raw response in preferences, where
     * setDriversMarkerIcon later reads marker icons. A failed request keeps the old list.
     */
    private void getcategory(String city_id) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city_id);
        controller.getCategories(this, params, false, (Object response, boolean success, VolleyError error) -> {
            if (success) {
                String cat_response = response.toString();
                controller.pref.setCatagoryResponce(cat_response);
                displayCategoriesData(CategoryActor.parseResponseModelList(cat_response, CategoryActor.class));
            }
        });
    }

    /**
     * Rebuilds both category lists from scratch. It sorts by the category comparator, builds new
     * adapters on catList, resets the radius to driver_radius, resets the selection and refreshes
     * the tip label. An empty list shows the not-available labels. With exactly one category the
     * top and bottom pickup rows hide.
     */
    private void displayCategoriesData(List<CategoryActor> categoryActors) {

        timer.setText("-");
        setDriverListInCategoryAdapter();
        if (categoryActors.size() == 0) {
            serviceNotAvailable.setVisibility(View.VISIBLE);
            serviceNotAvailable1.setVisibility(View.VISIBLE);

        } else {
            serviceNotAvailable.setVisibility(View.GONE);
            serviceNotAvailable1.setVisibility(View.GONE);
        }

        locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
        if (categoryActors.size() > 1) {
            // Sorting only matters with two or more entries.
            Collections.sort(categoryActors, CategoryActor.comparator);
        }
        catList.clear();
        catList.addAll(categoryActors);
        showCategoriesLayout();
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoriesHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        verticalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, true, catList, city, notifyCarTypeChangeCallback,
                0, dialogEstimatedData);
        horizontalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, false, catList, city, notifyCarTypeChangeCallback,
                0, dialogEstimatedData);

        rvCategories.setAdapter(verticalCategoriesAdapter);
        rvCategoriesHorizontal.setAdapter(horizontalCategoriesAdapter);
        defaultRadius = controller.getConstantsValueForKey("driver_radius");
        // Must follow adapter creation: it selects on the new adapters and fetches drivers for
        // that selection.
        clearLastSelectedCategory();
        layoutTripTip.setVisibility(View.GONE);
        setTip();
        if(catList.size() == 1) {
            View top = findViewById(R.id.pickuptop);
            View bottom = findViewById(R.id.pickupbottom);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            pickup_layout_bottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the side menu from Utils.getSideMenuItems and connects it to the drawer. reSignIn
     * calls it after each successful profile fetch, so the menu and its header are rebuilt each
     * time.
     */
    private void manageLeftslider() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));
        setUserProfile();
        navrl = (RelativeLayout) findViewById(R.id.rv);
        final RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.list_slidermenu);
        mDrawerList.setLayoutManager(new LinearLayoutManager(MainScreenActivity.this));
        mDrawerList.setItemAnimator(new DefaultItemAnimator());

        ArrayList<NavDrawerItem> navDrawerItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem);
            }
        });

        mDrawerList.setAdapter(adapterNavDrawer);
        // drawer toggle that follows the drawer's open/close state
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.menu, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(navrl);
                mDrawerList.setVisibility(View.VISIBLE);

                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // The toggle is registered as the drawer listener, so closing the drawer invalidates the
        // options menu.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * True when more than one language is offered.
     */
    private boolean showLanguage() {
        return controller.getLangList("0").size() > 1;
    }

    /**
     * Fills the drawer header from the logged user and shows the complete-profile prompt unless
     * both phone and email are set. An image path that is null, empty or the literal "null" leaves
     * the picture as it is.
     */
    private void setUserProfile() {
        try {
            SimpleDraweeView imgProfile = (SimpleDraweeView) findViewById(R.id.side_m_profile_mage);
            final User loggedUserInfo = controller.getLoggedUser();
            if (loggedUserInfo != null) {
                if (loggedUserInfo.getUProfileImagePath() != null && !loggedUserInfo.getUProfileImagePath().equalsIgnoreCase("null") && !loggedUserInfo.getUProfileImagePath().equalsIgnoreCase("")) {
                    String imageUrl = loggedUserInfo.getUProfileImagePath();
                    String thumbnail = "https://image.rideapp.example/originals/" + imageUrl;
                    imgProfile.setImageURI(thumbnail);
                }

                TextView userName = (TextView) findViewById(R.id.ridername);
                userName.setText(loggedUserInfo.getUName(false));

                TextView userMobile = (TextView) (findViewById(R.id.tv_mobile_number));
                userMobile.setText(Utils.getUserPhoneEmail(loggedUserInfo));
                boolean isUserProfileValid = !Utils.isNullOrEmpty(loggedUserInfo.getUPhone()) && !Utils.isNullOrEmpty(loggedUserInfo.getUEmail());
                tvCompleteProfile.setVisibility(isUserProfileValid ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: "+e.getMessage(),e );

        }
    }


    /**
     * Without permission it asks for location instead. Before a route is drawn it zooms to the
     * device at level 18; after, it fits the saved route bounds with 200 px padding.
     */
    private void getMyLocation() {
        boolean hasLocationPer = UtilsKt.Companion.hasLocationPermission(this);
        if (!hasLocationPer) {
            getLocation();
            return;
        }
        if (isRouteNotDraw) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
            mMap.animateCamera(update);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(northeast);
            builder.include(southwest);

            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }


    }

    /**
     * Called from reSignIn only when the efd check passes.
     */
    private void getFavouriteDrivers() {
        User loggedUserInfo = controller.getLoggedUser();
        // Only a logged-in user can fetch favourite drivers. A successful response is stored in
        // preferences as a string.
        if (loggedUserInfo == null) {
            return;
        }
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());

        WebService.executeRequest(this, jsonParams, "https://app.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess)
                    controller.pref.setFavDriversResponse((String) response);
            }
        });

    }


    /**
     * The drawer toggle gets the item first; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Activate the navigation drawer toggle
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action bar actions click
        switch (item.getItemId()) {

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs whenever the selected category changes. It updates catagorySt and the polling radius.
     * With no selection it hides the tip row and resets pay mode and tip. Sharing controls show
     * only for a shareable category when rds passes, and seats above the category maximum are cut
     * down with a new estimate. Finally markers are cleared and drivers are fetched for the new
     * category.
     */
    @Override
    public void notifyCarTypeChange(int position) {
        String driver_radius = controller.getConstantsValueForKey("driver_radius");
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();

        CategoryActor mCategory = getSelectedCategory();
        catagorySt = mCategory != null ? mCategory.getCategory_id() : "0";

        if (mCategory != null) {
            String radius = mCategory.getRadius(Calendar.getInstance().getTime());
            if (Utils.isNullOrEmptyOrZero(radius)) {
                radius = driver_radius;
            }
            // Only the first radius polls; for example a list "3,6,9" gives 3.
            String[] radiusArr = radius.split(",");
            if (radiusArr.length > 0) {
                defaultRadius = radiusArr[0];
            } else {
                defaultRadius = driver_radius;
            }


        } else {
            layoutTripTip.setVisibility(View.GONE);
            clearPayMode();
            clearTip();
        }

        if (mCategory != null && mCategory.getIs_share().equals("1") && WebService.check("rds")) {
            layoutRideSharing.setVisibility(View.VISIBLE);
            layoutSeats.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            layoutSeats1.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            int seat = model.seats;
            // For example 4 seats with a category maximum of 3: seats become 3, that category's
            // estimate is dropped and a new estimate is requested.
            int catSeat = Integer.valueOf(mCategory.getCat_max_size());
            if (seat > catSeat) {
                mCategory.setEstimateFareModel(null);
                model.setSeats(catSeat);
                btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + controller.getPickDropSelectionModelObserver().getSeats()));
                btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + controller.getPickDropSelectionModelObserver().getSeats()));

                fareEstimate(null);
            }
        } else {
            layoutRideSharing.setVisibility(View.GONE);
            layoutSeats.setVisibility(View.GONE);
            layoutSeats1.setVisibility(View.GONE);
        }
        // Applies the current mode again, which turns Card without a card object into Cash.
        setPayMode(payMode, paymentMethod);

        mainScreenSearchingHelper.showBottomSlider();


        isRefreshDrivers = false;
        clearDriverMarker();
        setRideLaterButton();
        if (model != null && model.isPickUpSelected) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
        } else if (addressLat != 0 && addressLng != 0) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, addressLat, addressLng, false);
        }
        notifyCategoryAdapterDataSetChanged();
    }

    /* Handles a click on a side menu item. */
    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        Intent intent;
        if (navDrawerItem != null) {
            // Unlisted ids only close the drawer. Items needing the user read
            // controller.getLoggedUser directly.
            switch (navDrawerItem.getId()) {

                case 1://trip History
                    intent = new Intent(Controller.getInstance(), TripHistoryActivity.class);
                    intent.putExtra("userid", controller.getLoggedUser().getUserId());
                    intent.putExtra("fbuserproimg", "");
                    intent.putExtra("whologin", "");
                    intent.putExtra("password", "");
                    startActivity(intent);

                    break;
                case 2://My Emergency Contacts
                    intent = new Intent(Controller.getInstance(), EmergencyContactsActivity.class);
                    intent.putExtra("userid", controller.getLoggedUser().getUserId());
                    intent.putExtra("fbuserproimg", "");
                    intent.putExtra("whologin", "");
                    intent.putExtra("password", "");
                    intent.putExtra("accept", "");
                    intent.putExtra("lat", String.valueOf(latitude));
                    intent.putExtra("long", String.valueOf(longitude));
                    startActivity(intent);
                    break;
                case 3://invite friends
                    Intent sendIntent = new Intent();
                    String msg = controller.getConstantsValueForKeyEmpty("share_text");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                    break;
                case 4://about
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case 5://language selection
                    startActivity(new Intent(this, LanguageSelectionActivity.class));

                    break;
                case 6://notifications
                    intent = new Intent(this, NotificationActivity.class);
                    intent.putExtra("isFromFare", true);
                    startActivity(intent);
                    break;
                case 7://new booking
                    // Starts another copy of this screen in the opposite mode, with the delivery
                    // extra added only when this one is not in delivery mode. The current pickup
                    // and drop are cleared first.
                    intent = new Intent(this, MainScreenActivity.class);
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    cbShareRide.setChecked(false);
                    if (!isDeliveryChecked)
                        intent.putExtra("delivery", "yes");
                    startActivity(intent);
                    break;
                case 8://wallet
                    if(WebService.check("ewl")){
                        startActivity(new Intent(this, WalletActivityNew.class));
                    }
                    break;
                case 10://legal
                    startActivity(new Intent(this, LegalActivity.class));
                    break;
                case 11://fare info
                    // Fare info needs a city; without one it toasts, and the drawer still closes.
                    if (city == null) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intent = new Intent(this, FareInfoActivity.class);
                    intent.putExtra("city_id", city.getCity_id());
                    startActivity(intent);
                    break;
                case 12://payment methods
                    startActivity(new Intent(this, PaymentMethodsActivity.class));
                    break;
                case 13://refer and earn
                    startActivity(new Intent(this, ReferEarnActivity.class));
                    break;
                case 14://favourite drivers
                    startActivity(new Intent(this, FavouriteDriversActivity.class));
                    break;
                case 15://back to home screen, unless a trip is already created
                    if(createdTrip != null && createdTrip.getTripId() != null){
                        break;
                    }
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();

                    // As the task root, the home screen starts in a new, cleared task. Otherwise
                    // this screen finishes back to whatever opened it.
                    if (isTaskRoot()) {
                        Intent hostIntent = new Intent(this, HomeScreenActivity.class);
                        hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(hostIntent);
                    }else {
                        finish();
                    }

                    break;
                case 16://passengers
                    startActivity(new Intent(this, PassengersActivity.class).putExtra("isSelectable", false));

                    break;
                case 17://chat with us
                    intent = new Intent(this, WebPageActivity.class).putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"));
                    startActivity(intent);

                    break;
                case 18://app appearance
                    startActivity(new Intent(this, AppAppearanceActivity.class));
                    break;
                case 19://app settings
                    startActivity(new Intent(this, AppSettingsActivity.class));
                    break;
                case 20://app theme
                    startActivity(new Intent(this, AppThemeActivity.class));
                    break;

            }
            mDrawerLayout.closeDrawer(navrl);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Shows the bottom slider; the selection model read has no effect.
     */
    private void calculateFare() {
        controller.getPickDropSelectionModelObserver();

        mainScreenSearchingHelper.showBottomSlider();
    }

    // great-circle distance between two points, in kilometres
    private double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);

        dist = rad2deg(dist);

        // The central angle in degrees times 60 gives nautical miles, times 1.1515 statute miles,
        // times 1.609344 kilometres. Example: points one degree of latitude apart give 60 × 1.1515
        // × 1.609344 ≈ 111.19 km.
        dist = dist * 60 * 1.1515 * 1.609344;

        return dist;


    }

    /**
     * Binds every view field and wires the tip, pay-mode, seats, sharing and panel-toggle
     * controls. Everything that reads these fields depends on it, so onCreate calls it before any
     * other setup.
     */
    private void getAllView() {
        layoutPayMethod = findViewById(R.id.layoutPayMethod);
        layoutPayMethodPlaceHolder = findViewById(R.id.layoutPayMethodPlaceHolder);
        tvPayMethod = (TextView) findViewById(R.id.tvPayMethod);
        ivPayMethod = (ImageView) findViewById(R.id.ivPayMethod);
        btnAddTip = (TextView) findViewById(R.id.btnAddTip);
        btnAddRemoveTip = (MyCustomButton) findViewById(R.id.btnAddRemoveTip);
        etTipAmount = (EditText) findViewById(R.id.etTipAmount);
        layoutAddTip = findViewById(R.id.layoutAddTip);
        layoutTripTip = findViewById(R.id.layoutTripTip);
        btnAddTip.setText(Localizer.getLocalizerString("k_34_s6_save"));
        etTipAmount.setHint(Localizer.getLocalizerString("k_3_s18_entr_amt"));
        btnAddRemoveTip.setIconVisibility(false);
        imgbut = (ImageView) findViewById(R.id.drawicon);
        layout_confirm_booking = (LinearLayout) findViewById(R.id.layout_confirm_booking);
        rideLater = (TextView) findViewById(R.id.rideLater);
        tvConfirmBooking = (TextView) findViewById(R.id.tv_confirm_booking);
        cbShareRide = findViewById(R.id.cbShareRide);
        btnRideSharingSeats = findViewById(R.id.btnRideSharingSeats);
        btnRideSharingSeats1 = findViewById(R.id.btnRideSharingSeats1);
        layoutRideSharing = findViewById(R.id.layoutRideSharing);
        layoutSeats = findViewById(R.id.layoutSeats);
        layoutSeats1 = findViewById(R.id.layoutSeats1);
        pickup_layout_bottom = findViewById(R.id.pickup_layout_bottom);
        tripProgrss = (ProgressBar) findViewById(R.id.trip_progressbar);
        pickupLayout = (TextView) findViewById(R.id.picup_button);
        tripProgressText = (TextView) findViewById(R.id.progressText);
        rvCategories = (RecyclerView) findViewById(R.id.rvCategories);
        rvCategoriesHorizontal = (RecyclerView) findViewById(R.id.rvCategoriesHorizontal);
        togglePanelView = findViewById(R.id.togglePanelView);
        layoutHorizontalCategories = findViewById(R.id.layoutHorizontalCateogries);
        layoutRideButtons = findViewById(R.id.layoutRideButtons);
        layoutRideButtonsPlaceHolder = findViewById(R.id.layoutRideButtonsPlaceHolder);
        layoutVerticalCategories = (RelativeLayout) findViewById(R.id.layoutVerticalCategories);
        pickLocationTag = (TextView) findViewById(R.id.pick_locationTag);
        droplay = findViewById(R.id.droplay);
        lin = findViewById(R.id.lin);
        dropLocationTag = (TextView) findViewById(R.id.drop_LocationTag);
        drop_location_line = (LinearLayout) findViewById(R.id.drop_location_line);
        locationMarkerHad_ = (TextView) findViewById(R.id.locationMarkerHad);
        serviceNotAvailable = (TextView) findViewById(R.id.serviceNotAvailable);
        serviceNotAvailable1 = (TextView) findViewById(R.id.serviceNotAvailable1);
        timer = (TextView) findViewById(R.id.tv_duration_text);
        progressDriver = findViewById(R.id.refressh_driver_progressbar);
        driverTimer =  findViewById(R.id.timer_circle);
        llIntenetError = (LinearLayout) findViewById(R.id.error_no_internet);
        llGpsError = (LinearLayout) findViewById(R.id.error_no_gps);
        rideLaout = (LinearLayout) findViewById(R.id.rideLaout);
        promo_frame = (RelativeLayout) findViewById(R.id.fare_promo_layout);
        apply_coupon = (TextView) findViewById(R.id.applyCoupon);
        fare_et_promocode = (EditText) findViewById(R.id.fare_et_promocode);
        llGpsError.setOnClickListener(v -> onGPSErrorClick());
        llIntenetError.setOnClickListener(v -> onInternetErrorClick());
        findViewById(R.id.cancel_trip).setOnClickListener(v -> {
            onCancelTrip();
        });
        findViewById(R.id.fare_apply_promo).setOnClickListener(this::fareApplyPromoCode);
        trip_progress_layout = (RelativeLayout) findViewById(R.id.trip_progress_layout);
        // One button both adds and removes: with a tip set it clears it, otherwise it opens the
        // amount box.
        btnAddRemoveTip.setOnLayoutClickListener(new MyCustomButton.OnLayoutClickListener() {
            @Override
            public void onClickListener() {
                if (tipAmount > 0)
                    clearTip();
                else
                    showAddTip();
            }
        });

        btnAddTip.setOnClickListener(view -> {
            // Utils.getUSNumber normalises the typed text before parsing. Zero, a negative amount
            // or an empty box only toasts and closes the box; the old tip stays.
            String tipAmt = Utils.getUSNumber(etTipAmount.getText().toString());
            if (!tipAmt.isEmpty()) {
                float amount = Float.parseFloat(tipAmt);
                if (amount > 0) {
                    tipAmount = amount;
                    hideAddTipLayout();
                } else {
                    Toast.makeText(this,
                            Localizer.getLocalizerString("k_r1_s6_please_enter_amount"),
                            Toast.LENGTH_SHORT).show();
                    hideAddTipLayout();
                }
            } else {
                Toast.makeText(this,
                        Localizer.getLocalizerString("k_r1_s6_please_enter_amount"),
                        Toast.LENGTH_SHORT).show();
                hideAddTipLayout();
            }
            setTip();
        });
        etTipAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps at most two decimals and adds a leading zero. For example "12.345" becomes
            // "12.34" and ".5" becomes "0.5". setText runs this watcher again, but the new text
            // matches neither branch, so it stops.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.contains(".")) {
                    String fixedStr = str;
                    if (str.startsWith("."))
                        fixedStr = "0" + str;

                    String[] splArr = fixedStr.split("\\.");
                    String beforeDec = splArr[0];
                    String afterDec = splArr.length > 1 ? splArr[1] : "";

                    // keep at most two decimal places
                    if (afterDec.length() > 2) {
                        String amount = beforeDec + "." + afterDec.substring(0, 2);
                        etTipAmount.setText(amount);
                        etTipAmount.setSelection(amount.length());
                    } else if (str.startsWith(".")) {
                        etTipAmount.setText(fixedStr);
                        etTipAmount.setSelection(fixedStr.length());
                    }
                }
            }
        });
        layoutPayMethod.setOnClickListener(v -> {
            showPaymentOptions();
        });
        layoutSeats.setOnClickListener(v -> {
            openSeatsDialog();
        });
        layoutSeats1.setOnClickListener(v -> {
            openSeatsDialog();
        });
        // Ignored without a city. Ticking during ride later asks first and leaves sharing
        // unchanged. Otherwise it sets sharing on the model, resets seats to 1, shows the seat
        // pickers while ticked, then requests a new estimate and refreshes drivers.
        cbShareRide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (city == null) {
                return;
            }
            if (isRideLater && isChecked) {
                showRideSharingPopup();
                return;
            }
            layoutSeats.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            layoutSeats1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            if (pickDropSelectionModel != null) {
                pickDropSelectionModel.isRideSharing = isChecked;
                pickDropSelectionModel.setSeats(1);
                btnRideSharingSeats.setText(
                        String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropSelectionModel.getSeats() + ""));
                btnRideSharingSeats1.setText(
                        String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropSelectionModel.getSeats() + ""));
            }
            fareEstimate(null);
            callNearbyDrivers(true);
        });
        pickupLayout = (TextView) findViewById(R.id.picup_button);
        pickupLayout.setVisibility(View.VISIBLE);

        // The vertical category panel works as a bottom sheet; the toggle view expands it, or
        // collapses it when it is already expanded.
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(layoutVerticalCategories);

        togglePanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Lets the rider pick 1 up to the category maximum. The picker starts at 1 if its initial
     * number is above the maximum, otherwise at the current seats. Done stores a non-zero count,
     * re-estimates with any typed promo code and refreshes drivers.
     */
    private void openSeatsDialog() {
        CategoryActor category = getSelectedCategory();
        if (category == null) {
            return;
        }
        if (seatsDialog != null && seatsDialog.isShowing()) {
            return;
        }
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        final View dialogView = getLayoutInflater().inflate(R.layout.seats_details_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);

        final ElegantNumberButton enbSeats = (ElegantNumberButton) dialogView.findViewById(R.id.enbSeats);
        int seats = Integer.parseInt(enbSeats.getNumber());
        int maxSize = Integer.valueOf(category.getCat_max_size());
        if (seats > maxSize) {
            enbSeats.setNumber("1");
        } else {
            enbSeats.setNumber(pickDropModel.seats + "");
        }
        enbSeats.setRange(1, maxSize);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"));
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String numberOfSeat = enbSeats.getNumber();
                if (!numberOfSeat.trim().isEmpty() && Integer.parseInt(numberOfSeat) != 0) {
                    pickDropModel.setSeats(Integer.parseInt(numberOfSeat));
                    btnRideSharingSeats.setText(
                            String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropModel.getSeats() + ""));
                    btnRideSharingSeats1.setText(
                            String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropModel.getSeats() + ""));
                    // set fare again
                    fareEstimate(fare_et_promocode.getText().toString());
                    // refresh Driver base on number of seats
                    callNearbyDrivers(true);
                } else {
                    Toast.makeText(MainScreenActivity.this,
                            Localizer.getLocalizerString("k_75_s4_entr_num_seats"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        seatsDialog = alertDialogBuilder.create();
        try {
            seatsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        } catch (Exception e) {
        }
        seatsDialog.show();
    }
    /**
     * Entry point for every driver refresh. It does nothing without a city, category or user.
     * Otherwise, on the UI thread, it cancels any queued driver request and sends a new one, so an
     * older request is dropped first.
     */
    protected void getNearByDriver(final String category, final double latitude, final double longitude, final boolean refreshMap) {
        if (city == null || category == null || controller.getLoggedUser() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelNearByDriverApiCall();
                callDriverApi(category, refreshMap, latitude, longitude);
            }
        });
    }

    /**
     * Fetches drivers near a point within defaultRadius, filtered by sharing and seats.
     * category_id is left out for an empty or zero category. A success replaces the static
     * driverList and draws it around the pickup when one is chosen, else around the point asked.
     * In every case the poll is armed again while the repeat timer runs.
     */
    private void callDriverApi(String category, boolean refreshMap, double latitude, double longitude) {
        if (city == null || controller.getLoggedUser() == null) {
            return;
        }

        progressDriver.setVisibility(View.VISIBLE);
        driverTimer.setVisibility(View.GONE);
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        if (!Utils.isNullOrEmptyOrZero(category)) {
            params.put("category_id", category);
        }
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        params.put("miles", defaultRadius);
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing?"1":"0");
        params.put("seats", controller.getPickDropSelectionModelObserver().seats+"");

        WebService.executeRequest(this, params, "https://rides.example/api/v1/driverapi/getnearbydriverlistsver1", false, "NearByDrivers",
                (response, success, error) -> {
                    hideProgress();
                    if (success) {
                        driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                        if (!pickDropSelectionModel.isPickUpSelected) {
                            displayDriversOnMap(category, refreshMap, latitude, longitude);
                        } else {
                            displayDriversOnMap(category, refreshMap, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude);
                        }
                    } else {
                        progressDriver.setVisibility(View.GONE);
                        driverTimer.setVisibility(View.VISIBLE);
                    }
                    if (repeatTimerManagerNearByDriver.isRunning()) {
                        repeatTimerManagerNearByDriver.setTimerForRepeat();
                    }
                });
    }

    private void cancelNearByDriverApiCall() {
        WebService.cancelRequestInQueue(this, "NearByDrivers");
    }

    /**
     * Removes all driver markers from the map.
     */
    public void clearDriverMarker() {
        if (markers == null) {
            return;
        }
        for (Marker mrk : markers.values()) {
            if (mrk != null) {
                try {
                    mrk.remove();
                } catch (Exception ignored) {

                }
            }
        }
        markers.clear();
    }

    /**
     * Keeps markers in step with driverList. An empty list clears markers, and the whole map too
     * while no route is drawn. Otherwise a new category clears all markers, and the same category
     * removes only markers whose driver is gone. Each driver's marker is then moved and rotated,
     * or created with a placeholder icon and given its category icon. The time label is updated
     * from the nearest driver.
     */
    private void displayDriversOnMap(String category_id, boolean isMapZoom, double c_lat, double c_lng) {
        boolean isCategoryChanged = false;

        if (!lastCategoryDrivers.equals(category_id)) {
            lastCategoryDrivers = category_id;
            isCategoryChanged = true;
        }
        setDriverListInCategoryAdapter();

        if (driverList.size() == 0) {
            clearDriverMarker();
            if (isRouteNotDraw) {
                this.mMap.clear();
            }

            locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            timer.setText("-");
        } else {
            if (category_id != null && !category_id.equals("")
                    && !category_id.equals("0")) {
                locationMarkerHad_.setText(Localizer.getLocalizerString("k_r59_s3_veh_avail"));
            }
            if (isCategoryChanged) {
                clearDriverMarker();
            } else {
                // Stale ids are collected first and removed in a second loop, because removing
                // entries from the key set while iterating it would throw
                // ConcurrentModificationException.
                List<String> key = new ArrayList<>();
                for (String id : this.markers.keySet()) { // checks marker which is not in
                    // list... and...then remove the maker from  marker hashmap..
                    boolean isfound = false;
					for (Driver current : driverList) {
						if (id != null && current != null
								&& id.equals(current.getDriver_id())) {
							isfound = true;
						}
					}
                    if (!isfound)
                        key.add(id);  // add id of marker in key
                }
                for (String id : key) {
                    if (this.markers.get(id) != null) this.markers.get(id).remove();
                    this.markers.remove(id);   // thn remove marker from marker hashmap by id.
                }
            }
            checkNearByDriverDistance(c_lat, c_lng);  // distance manages for nearby driver
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Driver current : driverList) {


                // With a zero centre no driver is drawn or moved; markers kept by the comparison
                // above stay where they were.
                if (current != null && c_lat != 0 && c_lng != 0) {

                    if (current.getDriver_id() != null) {

                        LatLng location = new LatLng(Double.parseDouble(current.getD_lat()),
                                Double.parseDouble(current.getD_lng()));
                        float angle = 0;
                        if (current.getD_degree() != null && !current.getD_degree().equals("") && !(current.getD_degree().equals("null"))) {
                            angle = Float.parseFloat(current.getD_degree());
                        }


                        builder.include(location);
                        if (markers.containsKey(current.getDriver_id()) && markers.get(current.getDriver_id()) != null) {
                            markers.get(current.getDriver_id()).setPosition(location);
                            markers.get(current.getDriver_id()).setRotation(angle);
                        } else {
                            // Starts with a small transparent icon until the category image loads.
                            // The 0.5, 0.5 anchor centres the car on its point, and rotation turns
                            // it about that anchor.
                            Marker marker = this.mMap.addMarker(new MarkerOptions().position(location).

                                    rotation(angle).icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)));
                            setDriversMarkerIcon(current.getCategory_id(), marker);
                            marker.setAnchor((float) 0.5, (float) 0.5);
                            markers.put(current.getDriver_id(), marker);
                        }
                    }
                }
            }

            // Zooms to the device's own position (the latitude and longitude fields, not c_lat and
            // c_lng) at level 16.
            if (isMapZoom && isRouteNotDraw) {
                LatLng latLng = new LatLng(latitude, longitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mMap.moveCamera(cameraUpdate);
            }
            try {
                if (markerPickup != null)
                    markerPickup.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDriver.setVisibility(View.GONE);
        driverTimer.setVisibility(View.VISIBLE);
    }

    /**
     * This method accepts the category id and the marker and updates the default placeholder icon with the marker icon
     * @param categoryId id of the category of the driver
     * @param marker The marker for which the icon needs to be set. Can be null. marker is
     *               a reference to the marker drawn on the google map against a driver.
     */
    private void setDriversMarkerIcon(String categoryId, Marker marker) {
        if (categoryId == null || marker == null) {
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.car_top_view));
            }
            return;
        }
        /**
         * Returns the list of categories parsed from the category response saved in the preferences.
         */
        List<CategoryActor> categories = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        CategoryActor category = null;
        /**
         * Search for the category object whose id matches the category id passed
         * to this method and sets that CategoryActor object to the local "category" variable defined
         * above in the method.
         */
        if (categories != null) {
            for (CategoryActor current_category : categories) {

                // Category ids are matched ignoring case.
                if (current_category.getCategory_id().equalsIgnoreCase(categoryId)) {
                    category = current_category;
                    break;
                }
            }
        }

        if (category != null && category.getCat_map_icon_path() != null) {
            // Associate the url of the icon to be set on the marker (google map object) and then set to it to the marker.
            loadUserImage(category.getCat_map_icon_path(), marker);

        } else {
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.car_top_view));
        }
    }


    /**
     * This method is a wrapper method to initiate a image icon fetching request from the volley library.
     * @param image_path The path of the icon (from the server)
     * @param marker The marker for which the icon needs to be set on the google map.
     */
    public void loadUserImage(String image_path, final Marker marker) {
        Log.d(TAG, "loadUserImage: " + image_path);
        WebService.getImageLoader(this).get(image_path, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                // Volley's ImageLoader calls onResponse right away with no bitmap when the image
                // is not cached, then again when it loads, so an empty response is skipped rather
                // than treated as a failure.
                if (response.getBitmap() != null) {
                    Bitmap bitmap = response.getBitmap();
                    if (bitmap != null) {
                        setCurrentLocationMarkerImage(MainScreenActivity.this, bitmap, marker);
                    } else {
                        setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
                    }
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error while loading image.");
                setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
            }
        });
    }

    /**
     * This method sets and makes relevant changes to the drivers marker at the map.
     * @param context The context to be used.
     * @param bitmap The icon of the category set on the google map.
     * @param marker The marker on which the icon need to be set.
     */
    private void setCurrentLocationMarkerImage(Context context, Bitmap bitmap, Marker marker) {
        if (marker == null) {
            return;
        }

        // No bitmap falls back to the car_top_view drawable, so the marker still gets a car.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view);
        }
        /**
         * The icon is rendered into the car location layout and the result is scaled down to the marker size.
         */
        Bitmap markerBitmap = createDrawableFromView(context, bitmap);
        try {
            /**
             * In the below statement we set the marker icon on the drivers marker which belongs to the google map markers.
             */
            Bitmap absoluteImage = markerBitmap;
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(absoluteImage));
        } catch (Exception ex) {
            Log.e(TAG, "setCurrentLocationMarkerImage: " + ex.getMessage(), ex);

        }
    }

    /**
     * This method renders the given icon into the car location layout and scales the result so that it fits
     * into 56dp on both sides, the size needed for the icon on the map.
     * @param context The context from which this method is called.
     * @param bitmap The icon which we need to scale!
     * @return The scaled bitmap.
     */
    public Bitmap createDrawableFromView(Context context, Bitmap bitmap) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = mInflater.inflate(R.layout.car_location_view, null);

        ImageView imageView = (ImageView) marker
                .findViewById(R.id.ivCar);

        imageView.setImageBitmap(bitmap);

        // Use screen dimension for measuring and laying out the view

        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marker.setLayoutParams(layoutParams);
        // The raw pixel counts act as UNSPECIFIED measure specs, because their mode bits are zero,
        // so the view takes its natural size.
        marker.measure(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        marker.buildDrawingCache();

        Bitmap bitmap2 = Bitmap.createBitmap(
                marker.getMeasuredWidth(),
                marker.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap2);

        marker.draw(canvas);

        float scaleWidth = 0, scaleHeight = 0;

        // The factor fits the rendered view inside a 56 dp square while keeping its shape. For
        // example, if 56 dp is 112 px, a 224×160 px view gives factors 0.5 and 0.7; the smaller,
        // 0.5, is used, giving 112×80.
        scaleWidth = ((float) Utils.dpToPx(56, context))
                / (float) (bitmap2.getWidth());
        scaleHeight = ((float) Utils
                .dpToPx(56, context))
                / (float) (bitmap2.getHeight());

        float compressRatio = Math.min(scaleWidth, scaleHeight);

        int width = Math.round((float) compressRatio
                * (float) bitmap2.getWidth());

        int height = Math.round((float) compressRatio
                * (float) bitmap2.getHeight());

        bitmap = Bitmap.createScaledBitmap(bitmap2,
                width, height, true);

        return bitmap;

    }

    /**
     * This method accepts the latitude and longitude as currentLatitude and currentLongitude and returns the location object which holds
     * those values.
     * @param currentLatitude The latitude value that is passed as the current location.
     * @param currentLongitude The longitude value that is passed as current location.
     * @param bearing The bearing to be set on the location.
     * @return The method accepts all the parameters and returns the new location object.
     */
    private Location setLocationData(double currentLatitude, double currentLongitude, float bearing) {
        Location currentLocation = new Location("");
        currentLocation.setLatitude(currentLatitude);
        currentLocation.setLongitude(currentLongitude);
        currentLocation.setBearing(bearing);
        return currentLocation;
    }

    /**
     * This method updates the marker of a nearby driver while an animator runs.
     * @param driverId The id of the driver whose marker is updated. Markers are kept per driver id.
     * @param previousLocation The previous location of the driver
     * @param currentLocation The current location of the driver; the marker is set to its position and bearing.
     */
    public void animateNearByDriverMarkers(String driverId, Location previousLocation, Location currentLocation) {
        ValueAnimator markerAnimator = ValueAnimator.ofFloat(0, 1);
        markerAnimator.setDuration(500);
        markerAnimator.setInterpolator(new LinearInterpolator());
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Every frame sets the marker at currentLocation's position and bearing; no
                // in-between point is computed.
                LatLng newPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                if (markers.get(driverId) != null) {
                    markers.get(driverId).setPosition(newPosition);
                    markers.get(driverId).setAnchor((float) 0.5,(float) 0.5);
                    markers.get(driverId).setRotation(currentLocation.getBearing());
                }
            }
        });

        markerAnimator.start();

    }

    /**
     * This method shows the estimated time to the nearest driver, based on the distance from the given location
     * @param c_lat latitude of the location
     * @param c_lng longitude of the location
     */
    private void checkNearByDriverDistance(double c_lat, double c_lng) {
        try {
            if (driverList.size() == 0 || c_lat == 0 || c_lng == 0) {
                timer.setText("-");
                return;
            }
            controller.getPickDropSelectionModelObserver();
            double minDis = distance(c_lat, c_lng,
                    Double.parseDouble(driverList.get(0).getD_lat()), Double.parseDouble(driverList.get(0).getD_lng()));
            // Starts from the first driver's distance and keeps the smallest.
            for (Driver current : driverList) {    // for all the drivers in list
                double distance = distance(c_lat, c_lng, Double.parseDouble(current.getD_lat()), Double.parseDouble(current.getD_lng()));
                if (distance <= minDis) {           //  if this driver distance is less or same then make it minimum
                    minDis = distance;
                }
            }
            // Assumes 15 km/h: minutes = 60 × km / 15, with the decimals cut off and never shown
            // below 5. Example: the nearest driver 2.3 km away gives 9.2, shown as "9 mins"; 0.8
            // km gives 3.2, shown as 5.
            int time = Integer.parseInt(String.valueOf((60 * minDis) / 15).split("\\.")[0]); // extract minutes from distance
            timer.setText(String.format(Locale.getDefault(), "%d %s - ", Math.max(time, 5), Localizer.getLocalizerString("k_17_s4_mins")));  //  gets least 5 min
        } catch (Exception e) {
            System.out.print("" + e);
        }
    }


    /**
     * This method will called when user get his location on fast interval.
     *
     * @param mCurrentLocation the new location of the user
     */
    @Override
    public void onLocationChanged(Location mCurrentLocation) {
        this.mCurrentLocation = mCurrentLocation; // saves current location

        if (mCurrentLocation != null) {             // if current location exist

            mLastUpdateTime = DateFormat.getTimeInstance()   // save system time
                    .format(new Date());
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
            if (isRouteNotDraw) {
                LatLng latLng = new LatLng(latitude, longitude);
                // Only the first fix with the map ready moves the camera to zoom 16. While flag is
                // 1 that fix also loads the city if none is known and passes the location to the
                // searching helper.
                if (this.mMap != null && isLocationFirstTime) {
                    isLocationFirstTime = false;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                            16);
                    this.mMap.moveCamera(cameraUpdate);
                    if (!UtilsKt.Companion.hasLocationPermission(this)) {
                        return;
                    }
                    if (flag == 1) {
                        if (this.city == null) {
                            getCurrentCityCategories(new LatLng(latitude, longitude));  // gets current city in which rider is located
                        }
                        mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                        flag = 2;
                    }
                    this.mMap.setMyLocationEnabled(true);  // show the user's location on the map
                }
            }
            // isCanMakeApiCall runs first and updates its reference, then a 0,0 fix is still never
            // sent.
            if (this.isCanMakeApiCall(mCurrentLocation) && (mCurrentLocation.getLatitude() != 0.0 || mCurrentLocation.getLongitude() != 0.0))
                this.updateUserLatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    /**
     * This method is called on successful request of route between
     * origin and destination
     *
     * @param route the route found between origin and destination
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {

        // Accepts a route only if it has points and a polyline; otherwise both points are cleared.
        // It stores the route on the model, records distance and duration, clears old estimates
        // (or loads categories when no adapter exists yet) and requests a new estimate. It then
        // draws start and end markers and the animated line, and zooms to the route. A shared ride
        // of 40 km or more is refused.
        if (route == null || route.getPoints() == null || route.getPoints().size() == 0 || Utils.isNullOrEmpty(route.getPolyline())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"), Toast.LENGTH_SHORT).show();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        controller.getPickDropSelectionModelObserver().setRoutePolyline(route);
        List<Marker> startList = new ArrayList<>();
        List<Marker> endList = new ArrayList<>();
        isRouteNotDraw = false;


        distanceCover = route.getDistance().getValue(); // distance cover in meter
        // Example: 1,530 s gives 25.5 here, which callTripApi later rounds up to 26.
        minuts = route.getDuration().getValue() / 60.0;  // duration in minute

        if (this.getCategoryAdapter() != null) {

            this.clearCategoryAdapterEstimateFareModel();
        } else if (this.city != null) {

            // With no adapter yet, categories are loaded and the drop is cleared, so the rider
            // picks it again once they appear.
            this.getcategory(this.city.getCityId());
            this.mainScreenSearchingHelper.onDropCancelClicked();

        }
        fareEstimate(null);
        pickupLayout.setVisibility(View.VISIBLE);
        Marker sMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_15))
                .title(route.getStartAddress()).position(route.getStartLocation()));
        startList.add(sMarker);
        Marker eMarker = mMap.addMarker(new MarkerOptions()
                .title(route.getEndAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination11))
                .position(route.getEndLocation()));

        endList.add(eMarker);

        this.mainScreenSearchingHelper.centerMarkerLayout.setVisibility(View.GONE);

        isUpdatedLocation = false;

        drawPolyLineAndAnimateCar(route);

        this.setRouteZoomOnMap(route);
        if (this.getSelectedCategory() != null) {
            boolean isRideSharingEnabled = false;
            double distanceInKm = distanceCover * 0.001;

            if (controller.getPickDropSelectionModelObserver().isRideSharing && this.getSelectedCategory().getIs_share().equalsIgnoreCase("1")) {
                isRideSharingEnabled = true;
            }

            // if ride sharing
            if (isRideSharingEnabled && distanceInKm >= 40) {
                showRideSharingTripDistExceeded();
                mainScreenSearchingHelper.onPickUpCencelClicked();
                mainScreenSearchingHelper.onDropCancelClicked();
            }
        }
    }

    // Draws the route in grey, animates a black line along it and adds the pickup marker at its start
    private void drawPolyLineAndAnimateCar(RouteNew route) {
        // Fits the camera to every route point with only 2 px padding; setRouteZoomOnMap then
        // animates to the route bounds with 200 px.
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : route.getPoints()) {
            latLngBuilder.include(latLng);
        }
        LatLngBounds bounds = latLngBuilder.build();
        CameraUpdate track = CameraUpdateFactory
                .newLatLngBounds(bounds, 2);
        mMap.animateCamera(track);
        PolylineOptions polylineOptionsGray = new PolylineOptions();
        polylineOptionsGray.color(getResources().getColor(R.color.hint_color_new));
        polylineOptionsGray.width(8);
        polylineOptionsGray.startCap(new SquareCap());
        polylineOptionsGray.endCap(new SquareCap());
        polylineOptionsGray.jointType(JointType.ROUND);
        polylineOptionsGray.addAll(route.getPoints());

        final Polyline polylineGray = mMap.addPolyline(polylineOptionsGray);

        final PolylineOptions polylineOptionsBlack = new PolylineOptions();
        polylineOptionsBlack.width(8);
        polylineOptionsBlack.color(getResources().getColor(R.color.text_color_black_new));
        polylineOptionsBlack.startCap(new SquareCap());
        polylineOptionsBlack.endCap(new SquareCap());
        polylineOptionsBlack.jointType(JointType.ROUND);
        final Polyline polylineBlack = mMap.addPolyline(polylineOptionsBlack);
        final ValueAnimator polylineAnimator = ValueAnimator.ofInt(0, 100);
        polylineAnimator.setDuration(2000);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        polylineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                List<LatLng> points = polylineGray.getPoints();
                int percentValue = (int) valueAnimator.getAnimatedValue();
                // Each frame copies the first share of the grey line's points into the black one.
                // At 50% of a 300-point route, points 0 to 149 show; at 100% the whole line is
                // covered.
                List<LatLng> blackLatLng = points.subList(0, (int) ((points.size()) * (percentValue / 100.0f)));
                polylineBlack.setPoints(blackLatLng);
            }
        });

        polylineAnimator.start();
        // The pickup marker sits at the first route point. displayDriversOnMap removes it the next
        // time it draws a non-empty driver list.
        markerPickup = mMap.addMarker(new MarkerOptions()
                .position(route.getPoints().get(0))
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

    }


    /**
     * Returns the bearing in degrees from the first point to the second, or -1 if it cannot be determined.
     * @param myLatLng the start point
     * @param googleMapLatLng the end point
     * @return the bearing in degrees
     */
    private float getBearing(LatLng myLatLng, LatLng googleMapLatLng) {

        double lat = Math.abs(myLatLng.latitude - googleMapLatLng.latitude);
        double lng = Math.abs(myLatLng.longitude - googleMapLatLng.longitude);

        if (myLatLng.latitude < googleMapLatLng.latitude
                && myLatLng.longitude < googleMapLatLng.longitude) {
            // Worked quadrant by quadrant from north. Example: an end point 1° north and 1° east
            // gives atan(1) = 45°. Due south, with equal longitude, takes the third branch:
            // atan(0) + 180 = 180.
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (myLatLng.latitude >= googleMapLatLng.latitude
                && myLatLng.longitude < googleMapLatLng.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (myLatLng.latitude >= googleMapLatLng.latitude
                && myLatLng.longitude >= googleMapLatLng.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (myLatLng.latitude < googleMapLatLng.latitude
                && myLatLng.longitude >= googleMapLatLng.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }


    /**
     * Skips when offline. Otherwise it refreshes the user profile. For a parsed user it saves it,
     * refreshes the header and device token, loads favourite drivers when efd passes, builds the
     * side menu, and shows the ride-later button when rdl passes.
     */
    private void reSignIn() {
        if (isNetworkConnected()) {
            return;
        }
        showProgress();
        controller.getUserProfile((response, status, error) -> {

            hideProgress();

            if (status) {

                User user = User.parse(response.toString());
                if (null != user) {

                    controller.saveLoggedUser(user);
                    setUserProfile();
                    updateDeviceToken();
                    if (WebService.check("efd")) getFavouriteDrivers();
                    manageLeftslider();
                    rideLater.setVisibility(WebService.check("rdl") ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    // Opens the emergency contacts screen when the user has no first emergency contact
    private void checkEmergencyContact(User user) {
        String contact = null;
        if (user != null && user.getEmergency_contact_1() != null && !user.getEmergency_contact_1().equalsIgnoreCase("null")) {
            // The stored contact is split on "|" and only the first part is checked; a blank first
            // part counts as no contact.
            String[] temp = user.getEmergency_contact_1().split("\\|");
            if (temp.length > 0) {
                contact = temp[0];
                if (contact.trim().isEmpty()) {
                    contact = null;
                }
            }
        }
        if (contact == null) {
            Intent gotoEmergencyContacts = new Intent(this, EmergencyContactsActivity.class);
            gotoEmergencyContacts.putExtra("isFirstTime", true);
            startActivity(gotoEmergencyContacts);
        }
    }

    /**
     * This function takes the north-east and south-west bounds of the route between the pickup and the drop location
     * and zooms the map to these bounds using CameraUpdate.
     * @param route the route whose bounds are shown
     */
    private void setRouteZoomOnMap(RouteNew route) {
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        // The bounds are also kept in northeast and southwest for the my-location button.
        northeast = route.getBounds().getLatLngNorthEast();
        southwest = route.getBounds().getLatLngSouthWest();
        latLngBuilder.include(route.getBounds().getLatLngNorthEast());
        latLngBuilder.include(route.getBounds().getLatLngSouthWest());
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                latLngBuilder.build(), 200));
    }

    /**
     * Searches around the pickup when one is chosen, else around the last camera address; with
     * neither known nothing is sent. isRefresh is stored in isRefreshDrivers.
     */
    public void callNearbyDrivers(boolean isRefresh) {
        // get current lat lng from pickdropselectionmodel
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
            isRefreshDrivers = isRefresh;
            getNearByDriver(catagorySt,
                    pickDropSelectionModel.pickUpLatLng.latitude,
                    pickDropSelectionModel.pickUpLatLng.longitude,
                    false);

        } else if (addressLat != 0 && addressLng != 0) {
            isRefreshDrivers = isRefresh;
            getNearByDriver(catagorySt, addressLat, addressLng, false);
        }
    }


    /**
     * Returns true only when there is no active network. Every caller reads true as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() == null;
    }

    /**
     * Compares a fixed build number, 42, with the and_app_ver constant; a higher server number
     * opens the forced update dialog. An empty, "0" or non-numeric server value, or any error,
     * shows nothing.
     */
    private void checkVersionUpdateRequired() {
        try {
            int currentAppVersion = 42;

            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + serverVersion);
            Log.d("currentAppVersion", "" + currentAppVersion);
            if (serverVersion != null
                    && !serverVersion.trim().equalsIgnoreCase("")
                    && !serverVersion.equals("0")) {

                int servAppVersion = Integer.valueOf(serverVersion);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + currentAppVersion);

                if (currentAppVersion < servAppVersion) {
                    //Showing Dailog
                    showUpdateDialogForceFully();
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Update prompt that can be put off with a Later button; either button clears the showing
     * flag.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                (dialog, which) -> {
                    Utils.openStoreLink(this);
                    dialog.dismiss();
                    ishowingUpdateDailog = false;
                });

        builder.setNegativeButton(Localizer.getLocalizerString("k_r34_s3_1_later"), (dialog, which) -> {
            dialog.dismiss();
            ishowingUpdateDailog = false;
        });

        builder.show();
    }


    /**
     * The only button is update now. ishowingUpdateDailog keeps onResume from opening another copy
     * while this one shows. After the button it is cleared, so the next resume checks again.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                (dialog, which) -> {
                    Utils.openStoreLink(this);
                    dialog.dismiss();
                    ishowingUpdateDailog = false;


                });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Sends the destination to each of the two checked navigation apps that is installed; when
     * both are present, guideMe runs twice.
     */
    private void navigationMaps(NavigationApps.Apps whatApp, NavigationApps.LatLng latLng) {

        NavigationApps navigationApps = new NavigationApps(this);
        boolean wazeMapsInstalled = navigationApps.checkPackageOnly(NavigationApps.Apps.WAZE);
        boolean googleMapsInstalled = navigationApps.checkPackageOnly(NavigationApps.Apps.GOOGLE);

        if (wazeMapsInstalled)
            navigationApps.setDestination(whatApp, latLng).guideMe(true);

        if (googleMapsInstalled)
            navigationApps.setDestination(whatApp, latLng).guideMe(true);
    }

    /**
     * Requests fares for every category on the current route. It skips while one is loading, or
     * without pickup, drop, usable route or city. It sends distance in the city's unit, duration
     * rounded up, the polyline when present, an optional promo code, sharing and seats. The answer
     * fills each category's estimate, and a code closes the promo box. The coupon label and the
     * slider refresh even when the request fails.
     */
    protected void fareEstimate(final String promoCode) {
        // get selected pickup/dropoff
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        RouteNew route = pickDropSelectionModel.getShortestRoute();
        boolean hasShortestRouteAvailable = pickDropSelectionModel.isShortestRouteAvailable();
        setRideLaterButton();
        if (isEstimateLoading ||
                !pickDropSelectionModel.isPickUpSelected
                || !pickDropSelectionModel.isDropSelected
                || route == null
                || !hasShortestRouteAvailable
                || city == null) {
            return;
        }
        // The duration value divided by 60, then rounded up below: 25.5 becomes 26 and 25.0 stays
        // 25.
        double tripDurationInHours = (route.getDuration().getValue() / 60.0d);
        double tripDistanceInKM = (route.getDistance().getValue() * 0.001d);
        tripDistanceInKM = controller.convertDistanceKmToUnit(tripDistanceInKM, city.getCity_id());

        showProgress();
        Map<String, String> params = new HashMap<>();
        if (controller.getLoggedUser() != null) {
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());
        }
        params.put("trip_distance", controller.formatDistanceValueForServer(tripDistanceInKM));
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropSelectionModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropSelectionModel.dropUpLatLng.longitude));
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropSelectionModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropSelectionModel.pickUpLatLng.longitude));
        params.put("trip_to_loc", pickDropSelectionModel.dropAddress);
        params.put("trip_from_loc", pickDropSelectionModel.pickUpAddress);
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        if (route.getPolyline() != null
                && !route.getPolyline().isEmpty()
                && !route.getPolyline().equalsIgnoreCase("null"))
            params.put("polyline", route.getPolyline());
        double roundedHours = tripDurationInHours;
        int mins = (int) (tripDurationInHours);
        if ((tripDurationInHours - mins) > 0) {
            roundedHours = mins + 1;
        }
        params.put("trip_hrs", controller.formatTimeValueForServer(roundedHours));

        if (promoCode != null &&
                !promoCode.trim().isEmpty()) {
            params.put("promo_code", promoCode);
        }
        params.put("city_id", city.getCity_id());

        // ride share params
        params.put("is_share", pickDropSelectionModel.getIsRideSharing());
        params.put("seats", pickDropSelectionModel.getSeats() + "");

        isEstimateLoading = true;
        WebService.executeRequest(this, params, "https://api.ride-service.example/api/v1/tripapi/estimatetripfare?", (response, isSuccess, errorResponse) -> {
            hideProgress();
            isEstimateLoading = false;
            if (isSuccess) {
                try {
                    setCategoriesEstimateModel(new JSONObject(response.toString()).getJSONObject("response"));
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }
            if (promoCode != null && !promoCode.isEmpty()) {
                hidePromoLayout();
            }
            setupApplyCoupon();
            mainScreenSearchingHelper.showBottomSlider();

        });
    }


    /**
     * The label reads "coupon applied" in bold while the selected category's estimate carries a
     * promo, otherwise the regular apply text.
     */
    private void setupApplyCoupon() {
        if (isPromoApplied()) {
            apply_coupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
            Typeface tf = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
            apply_coupon.setTypeface(tf);
        } else {
            apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
            Typeface tf = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
            apply_coupon.setTypeface(tf);
        }
    }

    /**
     * False when there is no selection or no estimate yet.
     */
    private boolean isPromoApplied() {
        if (getSelectedCategory() != null && getSelectedCategory().getEstimateFareModel() != null) {
            return getSelectedCategory().getEstimateFareModel().isPromoApplied();
        }
        return false;
    }


    private void hidePromoLayout() {
        promo_frame.setVisibility(View.GONE);
        layout_confirm_booking.setVisibility(View.VISIBLE);
    }


    private void startRouteAnimation() {
    }

    public void clearRouteAnimation(boolean isFromCancelled) {
    }


    /**
     * Ride later shows only when rdl passes and the choice is not a shared ride, meaning sharing
     * ticked on a category with is_share "1". With no selection the button keeps its state.
     */
    private void setRideLaterButton() {
        if (controller.getPickDropSelectionModelObserver() != null
                && getSelectedCategory() != null) {
            boolean isRidesharing;
            isRidesharing = false;
            CategoryActor selectedCategory = getSelectedCategory();
            if (controller.getPickDropSelectionModelObserver().isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1")) {
                isRidesharing = true;
            }
            rideLater.setVisibility((WebService.check("rdl") && !isRidesharing) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same-location alert; OK clears the drop. It cannot be cancelled and only one copy shows at a
     * time.
     */
    public void showSameLocationPopup() {
        if (sameLocationDialog != null && sameLocationDialog.isShowing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                (dialog, which) -> {
                    dialog.dismiss();
                    mainScreenSearchingHelper.onDropCancelClicked();

                });
        builder.setCancelable(false);
        sameLocationDialog = builder.create();
        sameLocationDialog.show();
    }

    /**
     * This will reset tip to 0
     */
    public void clearTip() {
        tipAmount = 0;
        setTip();
    }

    /**
     * This will reset payMode to cash
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode(payMode);
    }

    /**
     * Opens the payment sheet for the current city; without a city it only toasts.
     */
    private void showPaymentOptions() {
        if (city != null) {
            ActionSheetDialog actionsheet = new ActionSheetDialog(this, city);
            actionsheet.show(getSupportFragmentManager().beginTransaction(), "Action");
            actionsheet.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the payment methods screen in pick mode. A returned card object switches pay mode to
     * Card; with none the mode stays as it was.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);

        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String paymentMethod = result.getData().getStringExtra("paymentMethod");
                Data paymentMethodObj = (Data) result.getData().getSerializableExtra("paymentMethodObj");

                if (paymentMethodObj != null) {
                    setPayMode("Card", paymentMethodObj);
                }
            }
        });
    }

    private void setPayMode(String payMode) {
        setPayMode(payMode, null);
    }


    /**
     * Card without a card object falls back to Cash. For Card the label is "****" plus the last
     * four digits, for example "****4242"; otherwise it is the mode name from Utils.
     */
    private void setPayMode(String payMode, Data paymentMethod) {
        if (payMode.equalsIgnoreCase("Card")
                && paymentMethod == null) {
            payMode = "Cash";
        }

        this.payMode = payMode;
        this.paymentMethod = paymentMethod;

        tvPayMethod.setText(payMode.equalsIgnoreCase("Card") ?
                getPaymentMethodCardLast4() : Utils.getPayMode(this.payMode));


        ivPayMethod.setImageResource(Utils.getPayModeIcon(this.payMode));
    }

    private String getPaymentMethodCardLast4() {
        if (paymentMethod != null &&
                paymentMethod.getCard() != null) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }
        return "";
    }

    /**
     * Swaps the tip button for the amount box and opens the keyboard on it.
     */
    private void showAddTip() {
        layoutAddTip.setVisibility(View.VISIBLE);
        btnAddRemoveTip.setVisibility(View.GONE);
        etTipAmount.setFocusable(true);
        etTipAmount.requestFocus();
        Utils.showKeyboard(this, etTipAmount);
    }

    /**
     * Swaps back to the tip button, empties the box and closes the keyboard.
     */
    private void hideAddTipLayout() {
        btnAddRemoveTip.setVisibility(View.VISIBLE);
        layoutAddTip.setVisibility(View.GONE);
        etTipAmount.setText("");
        Utils.hideKeyboard(this, etTipAmount);
    }

    /**
     * Shows the tip with the city's currency only when the tip is positive and a city is known;
     * otherwise the plain add-tip label.
     */
    private void setTip() {
        if (tipAmount > 0 && city != null) {

            btnAddRemoveTip.setText(String.format("%s: %s",
                    Localizer.getLocalizerString("k_16_s8_added_tip"),
                    controller.formatAmountWithCurrencyUnitOnly(tipAmount, city.getCity_cur())));

            btnAddRemoveTip.setDesc(Localizer.getLocalizerString("k_3_s4_clck_hr_to_rmv"));

        } else {
            btnAddRemoveTip.setDesc("");
            btnAddRemoveTip.setText(Localizer.getLocalizerString("k_16_s8_add_tip"));
        }
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    private void togglePanelViewHeight() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void onDirectionFinderStart() {
    }


    @Override
    public void onDirectionFinderSuccess(RouteNew route, int index) {


    }


    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Full-screen payment sheet for one city. Wallet shows only when ewl passes and the city's pay
     * options contain "wallet"; card and cash show when their keywords appear in the same text.
     * Each choice closes the sheet and sets the activity's pay mode, with card going through the
     * payment methods screen.
     */
    public static class ActionSheetDialog extends androidx.fragment.app.DialogFragment {
        private final Controller controller;
        private MainScreenActivity activity;

        private City city;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved city. */
        public ActionSheetDialog() {
            controller = Controller.getInstance();
        }

        public ActionSheetDialog(MainScreenActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            controller = Controller.getInstance();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The city is saved so a re-created sheet can rebuild its options.
            outState.putSerializable("city", city);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_FRAME,
                    android.R.style.Theme_Translucent);
            setCancelable(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.frag_actionsheet,
                    container, false);
            if (activity == null) {
                activity = (MainScreenActivity) getActivity();
                city = (City) savedInstanceState.getSerializable("city");
            }
            handleView(view);

            return view;
        }

        public void handleView(View view) {

            // contains is plain substring matching, so any options text holding "cash" shows the
            // cash row.
            String pay_option = city.getCity_pay_options();
            if (WebService.check("ewl")) {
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

            view.findViewById(R.id.action_card).setOnClickListener(v -> {
                ActionSheetDialog.this.dismiss();
                activity.setPaymentMethod();
            });

            //closing layout when clicked on main layout
            view.findViewById(R.id.action_main_view).setOnClickListener(v -> ActionSheetDialog.this.dismiss());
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

    /**
     * Full-screen dialog for a trip push. It shows the push's price text and presses OK itself
     * after 5 seconds. OK stores the trip status: delivery_receipt opens navigation, expired
     * resets the screen, and progress or payment statuses open navigation from the stored trip or
     * fetch it by id. It reaches the activity through the static field set in newInstance.
     */
    public static class NotificationDialog extends DialogFragment {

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
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inBundle) {
            // Clears the push flag so the same push is not handled again on resume, and counts
            // this dialog so the receiver opens no other.
            controller.setPush(false);
            mainScreenActivity.dialogCount++;
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            final View v = inflater.inflate(R.layout.dialog_notification, container, false);
            final Map<String, String> arr = controller.getRemoteMessageData();
            final String tripStatus = arr.get("trip_status");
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
                        // Removing the pending auto-click keeps OK from running twice when the
                        // rider taps first.
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainScreenActivity.dialogCount--;
                    // With no trip_status, the click lowers the count and closes the dialog. The
                    // stored status stays as it is.
                    if (tripStatus == null) {
                        if (getDialog() != null)
                            getDialog().dismiss();
                        return;
                    }
                    // Stored before acting, so onResume and checkForRunningTrip see the new
                    // status.
                    controller.pref.setTripStatus(tripStatus);

                    if (getDialog() != null)
                        getDialog().dismiss();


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
                        if (details != null && details.getTripId() != null) {
                            Intent i = new Intent(mainScreenActivity, FragmentRouteNavigation.class);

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

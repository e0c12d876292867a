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
import android.view.ViewGroup;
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
import com.velratra.taxizoneclients.modules.favDriverModule.FavDriverModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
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
import android.app.Activity;
import android.widget.Button;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import java.util.Locale;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.grepixutils.GrepixUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.Collections;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import com.velratra.taxizoneclients.utils.custom.ElegantNumberButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.SquareCap;
import java.text.DateFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import com.velratra.taxizoneclients.utils.NavigationApps;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Main booking screen: map, car categories, pickup and drop search, and ride-now, ride-later and
 * share-ride choices.
 *
 * Main booking screen: map, pickup and drop selection, category lists, ride-later scheduling and
 * booking confirmation. Category lists come in a vertical or a horizontal style, and each style
 * has its own adapter.
 *
 * Screen that creates trips: either an immediate request broadcast to a list of drivers, or a
 * scheduled ride sent to one favourite driver or to nearby drivers. The four interfaces are the
 * map, car-type, camera and route callbacks.
 *
 * Main booking screen that combines the map, the vehicle category lists, the ride-sharing and seat
 * controls, and the side drawer.
 *
 * Booking screen that shows the map, ride categories, tip, payment method, ride-sharing seats and
 * nearby drivers.
 *
 * Main booking screen: map, nearby drivers, fare estimates, payment mode, tips and app update
 * prompts.
 */
public class MainScreenActivityBackup extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG = MainScreenActivityBackup.class.getSimpleName();
    private static final boolean isdialoglist = false;
    /**
     * Category id of the current selection, or "0" when nothing is selected. notifyCarTypeChange
     * sets it, and driver searches, trip saves and the favourite-driver lookup read it. Being
     * static, it keeps its value across instances of this screen.
     */
    public static String catagorySt = "0";
    /**
     * Application object, assigned in onCreate from getApplication(). It is static so the static
     * nested NotificationDialog can read preferences and push data through it without an activity
     * instance.
     */
    public static Controller controller;
    /**
     * Handler that posts the route replay runnable. drawPolyLineAndAnimateCar creates a new one
     * for each route, onPause removes its callbacks, and only clearRouteAnimation(true) sets it
     * back to null.
     */
    public static Handler handlerRoute;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;

    /**
     * Nearby drivers from the latest successful callDriverApi response. Each response replaces the
     * whole list, and getCurrentCityCategories clears it when no city is found. Both category
     * adapters receive it through setDriverListInCategoryAdapter, and the marker code and the
     * arrival estimate iterate it.
     */
    public static List<Driver> driverList = new ArrayList<>();


    /**
     * True between onResume and onPause. Being public and static, it can be read without an
     * instance of this screen.
     */
    public static boolean isActivityOpened = false;
    /**
     * Delay handed to Timer.schedule, so it is in milliseconds, before callTripStatusApi checks
     * whether a driver answered. onCreate replaces the 40000 default with the parsed
     * u_ride_request_timer constant, and the value is shared by all instances.
     */
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    /**
     * Last alert built by the scheduled-ride, driver-accepted and driver-not-found flows. The
     * not-found OK button cancels whatever this field holds at click time, which is the most
     * recently created of these alerts.
     */
    public static AlertDialog alertDialog;
    /**
     * Activity that the nested NotificationDialog acts on. NotificationDialog.newInstance sets it
     * on every call, and the dialog's view code and OK handler use it for dialogCount, timers and
     * trip methods.
     */
    private static MainScreenActivityBackup mainScreenActivity;
    public String GETPLACESHIT = "places_hit";
    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    public TextView pickupLayout;
    public TextView btnAddTip;
    public EditText etTipAmount;
    /**
     * Device latitude from the last onLocationChanged fix. It stays 0.0 until the first fix, and
     * both updateUserLatLng and the camera-idle check treat exactly 0.0 as no position yet.
     * getMyLocation and the emergency contacts extra also read it.
     */
    public double latitude;
    public double longitude;
    public View layoutPayMethodPlaceHolder;
    public View layoutPayMethod;
    public View layoutAddTip;
    public View layoutRideSharing;
    public View layoutSeats;
    public View layoutSeats1;
    public LinearLayout layout_confirm_booking;
    public LinearLayout rideLaout;
    public MyCustomButton btnAddRemoveTip;
    public CheckBox cbShareRide;
    public TextView btnRideSharingSeats;
    public TextView btnRideSharingSeats1;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;
    public CategoriesVerticalRecyclerAdapter verticalCategoriesAdapter;
    public CategoriesVerticalRecyclerAdapter horizontalCategoriesAdapter;
    public Handler handler;
    public Runnable ruteRunnable;
    /**
     * True when the launching intent carries a "delivery" extra of any value. It changes the ride
     * button label, hides the drop row in the searching popup, and decides which mode drawer item
     * 7 restarts this screen in.
     */
    public boolean isDeliveryChecked = false;
    /**
     * Category id of the drivers last drawn. When displayDriversOnMap sees a different id, it
     * removes every marker instead of comparing driver ids, because the old markers belong to
     * another category.
     */
    public String lastCategoryDrivers = "";
    public boolean isUpdatedLocation = true;
    /**
     * Distance value of the last route from onDirectionFinderSuccess. Every use multiplies it by
     * 0.001 first: for the ride-sharing limit of 40, and, converted with convertDistanceKmToUnit,
     * for trip_distance. Example: 12500 becomes 12.5.
     */
    public double distanceCover = 0.0;
    /**
     * Route duration value divided by 60 in onDirectionFinderSuccess. The trip-save methods round
     * it up in place before sending trip_total_time, so after one save a value of 17.3 stays 18.
     */
    public double minuts = 0.0;
    /**
     * True until a route is drawn. While it is true, location fixes and camera idles may move the
     * camera, an empty driver list clears the whole map, and getMyLocation centres on the device.
     * Once it is false, the camera keeps the route framing.
     */
    public boolean isRouteNotDraw = true;
    public TextView locationMarkerHad_;
    public TextView apply_coupon, dropLocationTag, pickLocationTag;
    public EditText fare_et_promocode;
    /**
     * Payment mode sent as trip_pay_mode. setPayMode turns "Card" without a card object back into
     * "Cash", and clearPayMode resets it whenever the category selection or the panels are
     * cleared.
     */
    public String payMode = "Cash";
    public TextView timer;
    public RelativeLayout driverTimer;
    /**
     * Card chosen in PaymentMethodsActivity. When it is non-null its id is sent as pay_card, and
     * getPaymentMethodCardLast4 masks its number for the label.
     */
    public Data paymentMethod = null;
    /**
     * Tip entered by the rider. Only values above zero are sent as trip_tip or shown on the tip
     * button, and tapping the button while the tip is positive sets it back to 0.
     */
    public float tipAmount = 0;
    public RelativeLayout promo_frame;
    /**
     * Service city whose geofence contains the current point, or null outside every geofence or
     * inside a red zone. When it is null, booking, payment options, fare info and the tip label
     * stop, and driver refreshes return early.
     */
    public City city = null;
    public GoogleMap mMap;


    ImageView imgbut;
    TextView tvConfirmBooking;
    TextView rideLater;
    public LinearLayout llIntenetError;
    public LinearLayout llGpsError;
    public ProgressBar progressDriver;
    public View droplay;
    public LinearLayout drop_location_line;
    View pickup_layout_bottom;
    public View lin;
    View mapView;
    LatLng northeast;
    LatLng southwest;
    protected boolean isRefreshDrivers = false;
    int i = 0;
    /**
     * Starts at 1. On the first location fix the city is looked up if needed, the position goes to
     * the search helper, and this is set to 2 so that runs once. updateOnCancel sets it back to 1
     * when the map exists.
     */
    int flag = 1;
    String hatchBackPosition = "";
    /**
     * 1 while the confirm-booking panel shows, set by showBookinConfirmation. While it is 1, back
     * press calls removePromo instead of leaving the screen, and removePromo sets it back to 0.
     */
    int confirmFlag = 0;
    /**
     * True while the current booking is a scheduled ride. The ride-later button sets it,
     * bookingConfirmaiton reads it to choose the path, and the sharing checkbox reads it to ask
     * before mixing sharing with scheduling. Hiding the searching popup resets it.
     */
    boolean isRideLater = false;
    /**
     * True while a one-shot status timer is pending. setTimerForTripStatusApi does nothing while
     * it is set, so at most one callTripStatusApi is scheduled at a time.
     */
    boolean isTimerStarted = false;
    /**
     * One or more digits. matcher(...).matches() must cover the whole phone text, so spaces, plus
     * signs or dashes fail the passenger phone check.
     */
    Pattern pattern = Pattern.compile("\\d+");
    AlertDialog seatsDialog = null;
    AlertDialog sameLocationDialog = null;
    AlertDialog rideSharingPopupDialog = null;
    AlertDialog incompleteProfilePopupDialog = null;
    Dialog dialogEstimatedData = null;
    boolean isNightMode = false;
    // Drawer Layout
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    /**
     * Set before favourite driver selection is launched, so the onPause that the launch causes
     * keeps the searching popup. onResume clears it 500 ms later; after that, a pause hides the
     * popup again when no trip exists.
     */
    private boolean isWaitingForActivityResult = false;
    /**
     * Driver markers keyed by driver id, so a refresh moves and rotates existing markers and adds
     * only new ones. clearDriverMarker removes every marker from the map and empties this map.
     */
    private Map<String, Marker> markers = new HashMap<>();
    /**
     * Start-of-route marker added by drawPolyLineAndAnimateCar. displayDriversOnMap removes it
     * whenever it draws a non-empty driver list.
     */
    private Marker markerPickup;
    /**
     * Categories shown by both adapters. displayCategoriesData replaces its contents with the
     * sorted response, and clearLastSelectedCategory selects its first entry in the horizontal
     * list, or nothing when it is empty.
     */
    private List<CategoryActor> catList = new ArrayList<>();
    /**
     * True while an updateUserLatLng request is in flight. The request's callback clears it, so
     * position updates are never sent in parallel.
     */
    private boolean isLocationUdated = false;
    /**
     * Lets onLocationChanged move the camera to zoom 16 and run the first-fix setup only once per
     * activity instance.
     */
    private boolean isLocationFirstTime = true;
    private NavDrawerListAdapter adapterNavDrawer;
    private RecyclerView rvCategories;
    private RecyclerView rvCategoriesHorizontal;
    private RelativeLayout layoutVerticalCategories;
    private View layoutHorizontalCategories;
    private View layoutRideButtons, layoutRideButtonsPlaceHolder;
    private View togglePanelView;
    public View layoutTripTip;
    private ProgressBar tripProgrss;
    private ActionBarDrawerToggle mDrawerToggle;
    private RelativeLayout trip_progress_layout;
    private TextView tripProgressText;
    /**
     * Number of NotificationDialog views built but not yet confirmed. The dialog increments it
     * when its view is built and decrements it on OK, and the broadcast receiver shows a new
     * dialog only when it is 0.
     */
    private int dialogCount = 0;
    /**
     * One-shot timer that runs callTripStatusApi after DURATION_FOR_TRIP_STATUS_TIMER.
     * cancelCountDownTimer cancels it and sets it to null; onStop and a successful cancel call
     * that method.
     */
    private Timer timerForTripStatus;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * Moment chosen in the ride-later picker. The scheduled-ride confirmation formats it again for
     * its message.
     */
    private Date scheduledDate;
    private TextView tvCompleteProfile;
    /**
     * scheduledDate formatted by AppUtil in GMT server format. callTripApiForRIdeLater sends it as
     * trip_date, while ride-now sends the current time instead.
     */
    private String tripdate;
    /**
     * True while a trip save or a driver push request is in flight. Both save methods return early
     * while it is set and onCancelTrip ignores taps, so a second booking or a cancel cannot
     * overlap. The responses and showDriverNotFountAlert clear it.
     */
    private boolean isCalling;
    /**
     * Prevents overlapping fare estimate requests. fareEstimate returns at once while one runs, so
     * a call made during loading is dropped rather than queued.
     */
    private boolean isEstimateLoading;
    /**
     * Raw "isPickup" string extra, read with Boolean.valueOf in onCreate. "true" in any case puts
     * the launch location into pickup search; anything else, null included, puts it into drop
     * search.
     */
    private String isPickup;
    /**
     * Position last let through by isCanMakeApiCall; later fixes are measured against it.
     */
    private Location prevLocation;
    /**
     * NotificationDialog last shown by processRunningTrip. A visible one is dismissed before a new
     * one is shown.
     */
    private DialogFragment notificationPopuDialog;
    // Receiver when notification is come
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only one notification dialog at a time. While dialogCount is above 0 the broadcast
            // is ignored, and the open dialog keeps showing the data it read.
            if (dialogCount == 0) {
                try {
                    // Trip status is read from the controller's stored push payload, not from the
                    // intent. Any failure while reading it, such as a null payload, lands in the
                    // catch below and shows nothing.
                    String trip_status = (String) controller.getRemoteMessageData().get("trip_status");
                    // No trip status is stored: only progress or payment statuses open the dialog,
                    // and the stored status is reset to "" either way. Example: a push with
                    // trip_status "cancel" while nothing is stored shows no dialog.
                    if (controller.pref.getTripStatus().equals("")) {
                        if (trip_status != null && (trip_status.equals("accept") || trip_status.equals("arrive") || trip_status.equalsIgnoreCase("begin") || trip_status.equalsIgnoreCase("completed") || trip_status.equals("paid") || trip_status.equals("paid_cancel") || trip_status.equals("completed") || trip_status.equals("Cash") || trip_status.equals("declined_payment"))) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            DialogFragment fragment = NotificationDialog.newInstance(MainScreenActivityBackup.this);
                            fragment.show(ft, "dsads");
                        }
                        controller.pref.setTripStatus("");

                    } else if (trip_status == null || !trip_status.equals("completed")) {
                        // A trip status is already stored: every push except an exact,
                        // case-sensitive "completed" opens the dialog, including one without a
                        // trip_status.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        DialogFragment fragment = NotificationDialog.newInstance(MainScreenActivityBackup.this);
                        fragment.show(ft, "dsads");
                    }
                } catch (Exception ex) {
                    // notification data may be missing; nothing to show
                }

            }
        }
    };

    /**
     * Lets the camera-idle listener zoom to level 16 once, the first time the centre is non-zero
     * while no route is drawn. A centre of exactly 0,0 sets it back to false.
     */
    private boolean isZoomSet = false;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    /**
     * Point used for nearby drivers when no pickup is selected; the camera-idle listener sets it
     * to the chosen pickup or the camera centre. A value of 0 in either coordinate counts as
     * unknown, and callers then skip the driver request.
     */
    private double addressLat;
    private double addressLng;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    /**
     * Trip saved on the server for the current booking, or null. When it is set, the category
     * panels stay hidden, back press sends the app home, onPause keeps the searching popup, and
     * cancel goes through the server.
     */
    private TripHistory createdTrip;
    /**
     * JSON text with p_name and p_phone when the rider entered someone else's details, otherwise
     * null. The confirm listener resets it before each booking, and both save methods send it as
     * trip_customer_details only when it is non-empty.
     */
    private String customerDetails = null;
    /**
     * True while the server cancel request runs. A second cancel during that time only runs the
     * local reset.
     */
    private boolean isCancelingTrip = false;
    /**
     * Countdown from 40 used by isCanMakeApiCall. Each fix within 15 m of the last one let through
     * takes one off, and a fix that moved further, or the count reaching -1, resets it.
     */
    private int timeForSkipSameLocation = 40;
    private boolean ishowingUpdateDailog = false;
    private int promoFlag = 0;
    /**
     * Busy flag shared by getTripByID and getPendingTrip, so only one of these lookups runs at a
     * time. Each response clears it, whether or not it succeeded.
     */
    private boolean isCallingGetTripByID = false;
    /**
     * One-element list holding the last valid route from onDirectionFinderSuccess, or null.
     * Ride-now, ride-later and fare estimates all need it, and clearing the pickup or the map sets
     * it back to null.
     */
    private List<RouteNew> routes = null;
    private AlertDialog negaviteBalancePopup = null;

    /**
     * Confirm-booking tap. A negative wallet shows one blocking alert. Otherwise the rider gets a
     * yes-or-no question: Yes leads to an optional passenger-details form, No goes straight to
     * bookingConfirmaiton. customerDetails is reset first so details from an earlier booking are
     * not sent.
     */
    View.OnClickListener layout_confirm_bookingListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controller.isUserWalletNegative()) {
                // Repeat taps while the alert is visible do nothing. Its OK button nulls the
                // field, so the next tap builds a fresh alert.
                if (negaviteBalancePopup == null || !negaviteBalancePopup.isShowing()) {
                    negaviteBalancePopup = new AlertDialog.Builder(MainScreenActivityBackup.this)
                            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                            .setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"))
                            .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                    negaviteBalancePopup = null;
                                }
                            })
                            .create();

                    negaviteBalancePopup.show();
                }
            } else {
                customerDetails = null; // Resetting the details data if any entered by user.
                final Dialog dialog = new Dialog(MainScreenActivityBackup.this);
                Window window = dialog.getWindow();
                dialog.setContentView(R.layout.alert_popup_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.CENTER);
                dialog.findViewById(R.id.tvNotification).setVisibility(View.GONE);
                TextView dialogdata = dialog.findViewById(R.id.tvMessage);
                TextView dialogYesButton = dialog.findViewById(R.id.yes_btn);
                dialogYesButton.setText(Localizer.getLocalizerString("k_21_s4_yes"));
                TextView dialogNoButton = dialog.findViewById(R.id.no_btn);
                dialogNoButton.setText(Localizer.getLocalizerString("k_22_s4_no"));
                dialogdata.setText(Localizer.getLocalizerString("k_6_s12_ride_booking_msg"));
                // Yes closes the question and opens a passenger dialog. setCancelable(false)
                // blocks back, and touching outside is off too, so the rider leaves only through
                // close, skip or save.
                dialogYesButton.setOnClickListener(yesView -> {

                    dialog.dismiss();

                    final Dialog passengerDialog = new Dialog(MainScreenActivityBackup.this);
                    passengerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    passengerDialog.setCancelable(false);
                    passengerDialog.setContentView(R.layout.someone_else_dialog);

                    TextView passengerTitle = passengerDialog.findViewById(R.id.passengerTitle);
                    passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                    TextView save = passengerDialog.findViewById(R.id.save);
                    save.setText(Localizer.getLocalizerString("k_34_s6_save"));
                    TextView skip = passengerDialog.findViewById(R.id.skip);
                    skip.setText(Localizer.getLocalizerString("k_22_s8_skip"));
                    EditText passengerName = passengerDialog.findViewById(R.id.passengerName);
                    passengerName.setTypeface(tf);
                    passengerName.setHint(Localizer.getLocalizerString("k_s3_passenger_name"));
                    passengerName.requestFocus();
                    // Keyboard forced visible so the name field, which has just taken focus, can
                    // be typed into right away.
                    if (passengerDialog.getWindow()!=null){
                        passengerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    EditText passengerMobile = passengerDialog.findViewById(R.id.passengerMobile);
                    passengerMobile.setTypeface(tf);
                    passengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                    // An input filter caps the phone text at max_phone_length characters. A
                    // non-numeric constant makes parseInt throw while the dialog is being built.
                    passengerMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
                    ImageView imageView = passengerDialog.findViewById(R.id.close_button);
                    // Close dismisses without booking. Skip books with customerDetails still null.
                    // Save books only after its checks pass.
                    imageView.setOnClickListener(v1 -> {
                        passengerDialog.dismiss();
                    });
                    skip.setOnClickListener(v12 -> {
                        passengerDialog.dismiss();
                        bookingConfirmaiton();
                    });
                    save.setOnClickListener(v13 -> {
                        // Save checks an empty name first. It then checks that the phone length
                        // lies within min_phone_length..max_phone_length inclusive and that every
                        // character is a digit. Example with 8 and 12: "9876543" fails on length,
                        // "98765-4321" fails the digit pattern, "9876543210" passes.
                        String mobileNum = passengerMobile.getText().toString();
                        if (passengerName.getText().toString().isEmpty() && passengerName.getText().toString().equalsIgnoreCase("")) {
                            passengerName.requestFocus();
                            passengerName.setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                        } else if (mobileNum.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || mobileNum.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(mobileNum).matches()) {
                            passengerMobile.requestFocus();
                            passengerMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));

                        } else {
                            // Local JSONObject with the same name as the field. Only its string
                            // form is copied into the field, and only if at least one key was put
                            // before any exception.
                            JSONObject customerDetails = new JSONObject();
                            try {
                                customerDetails.put("p_name", passengerName.getText().toString());
                                customerDetails.put("p_phone", passengerMobile.getText().toString());
                            } catch (Exception e) {
                                // keep whatever was put before the failure
                            }
                            if (customerDetails.length() > 0) {
                                MainScreenActivityBackup.this.customerDetails = customerDetails.toString();
                            }

                            bookingConfirmaiton();
                            passengerDialog.dismiss();
                        }

                    });
                    passengerDialog.setCanceledOnTouchOutside(false);
                    passengerDialog.show();

                });
                // No books straight away, with customerDetails left null.
                dialogNoButton.setOnClickListener(noView -> {
                    dialog.dismiss();
                    bookingConfirmaiton();
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    };

    /**
     * Ride-sharing distance alert, kept in a field so repeated checks do not stack copies.
     */
    private AlertDialog dialogRSTDistExc = null;
    /**
     * Radius sent as "miles" by the map's nearby-driver request. displayCategoriesData sets it to
     * driver_radius, and notifyCarTypeChange sets it to the first entry of the selected category's
     * radius list.
     */
    private String defaultRadius = "0";
    /**
     * Camera centre at the previous idle. It is null until the first idle, and the new centre is
     * compared with it to decide whether to send the device position.
     */
    private Location lastLoctionNearBy;
    /**
     * Polling loop for map drivers, built with 5000 passed to RepeatTimerManager. Each repeat
     * fetches drivers at the chosen pickup, or else at the last camera address, and callDriverApi
     * re-arms the timer after each response. When no point is known, the callback re-arms itself,
     * so polling goes on until stopRepeatCall.
     */
    private RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {

        // Set once when this callback object is created, so the logged value is the time since
        // creation, not the time since the previous repeat.
        long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {
            Log.d("Get_Driver"," Time After Called:" + (System.currentTimeMillis() - timeDiff) );
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();

            // The pickup takes priority over the camera address, as in callNearbyDrivers.
            if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, false);

            } else if (addressLat != 0 && addressLng != 0) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, addressLat, addressLng, false);

            } else if (repeatTimerManagerNearByDriver.isRunning()) {
                // No point to search, so no response will re-arm the timer; it is re-armed here
                // directly.
                repeatTimerManagerNearByDriver.setTimerForRepeat();
            }
        }

        // Stopping also cancels an in-flight NearByDrivers request, so a late response cannot
        // redraw markers after the screen paused or a trip took over.
        @Override
        public void onStopRepeatPerfrom() {
            cancelNearByDriverApiCall();
        }
    }, 5000);

    /**
     * Checks the selection and sends the booking down the ride-later or the ride-now path. Checks
     * run in this order: a pick-drop model; a pickup with address and coordinates; a drop when
     * sharing; a drop unless WebService.check("eod") is true; network and a selected category; for
     * ride-now without "eod", a drop address, a route polyline and a non-zero base fare; and last
     * a resolved city. Each failure shows a message and stops.
     */
    private void bookingConfirmaiton() {
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();

        if (pickDropSelectionModel == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.pickUpAddress.length() > 0 && pickDropSelectionModel.pickUpLatLng != null) {
            if (pickDropSelectionModel.isRideSharing && !pickDropSelectionModel.isDropSelected) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                return;
            }

            // With check("eod") true the booking may go ahead without a drop; otherwise a drop
            // must be selected.
            if (WebService.check("eod") || pickDropSelectionModel.isDropSelected) {

                CategoryActor selectedCatogory = getSelectedCategory();
                // isNetworkConnected() returns true when there is no active network, so
                // isNetConnected here means offline. Offline shows the internet toast; a missing
                // category returns with no message. Both hide the searching popup.
                boolean isNetConnected = isNetworkConnected();
                if (isNetConnected || selectedCatogory == null) {
                    if (isNetConnected)
                        Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                    hideSearchingDriverPopup();
                    return;
                }

                // The empty branch means every ride-now requirement holds. If any is missing, the
                // drop is cleared through the search helper, so the rider picks it again and a new
                // route and estimate are fetched.
                if (!isRideLater && !WebService.check("eod")) {
                    if (pickDropSelectionModel.isDropSelected && !Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress) && routes != null && routes.size() != 0 && !Utils.isNullOrEmpty(routes.get(0).getPolyline()) && selectedCatogory.getEstimateFareModel() != null && !Utils.isNullOrEmptyOrZero(selectedCatogory.getEstimateFareModel().getTripBaseFare())) {

                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                        hideSearchingDriverPopup();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        return;
                    }
                }

                // city is checked last. Without one there are no drivers for the area and nothing
                // is sent.
                if (city != null) {
                    if (isRideLater) {
                        startTripApiForRideLater(pickDropSelectionModel);

                    } else {
                        processRideNow();
                    }
                }

                else {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r48_s3_no_dr_avail_city"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asked when sharing is checked during a ride-later flow. Yes leaves ride-later and returns
     * from the confirm panel through removePromo. No unchecks sharing, which runs the checkbox
     * listener again with false. The call is ignored while the popup is already visible.
     */
    private void showRideSharingPopup() {
        if (rideSharingPopupDialog != null && rideSharingPopupDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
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
     * Shown when a booking button is pressed without a phone or an email. The OK button, which
     * opens ProfileActivity, is the only way to close it, and the call is ignored while it is
     * already visible.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(MainScreenActivityBackup.this, ProfileActivity.class));
        });

        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Opens the system location source settings from the GPS error strip.
     */
    public void onGPSErrorClick() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Opens the system settings from the no-internet strip; the result callback does nothing.
     */
    public void onInternetErrorClick() {
        activityLauncher.launch(new Intent(android.provider.Settings.ACTION_SETTINGS), new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {

            }
        });
    }

    /**
     * Shows the GPS error strip when location is disabled and hides it when enabled. The null
     * check covers calls that arrive before getAllView has bound the view.
     */
    @Override
    public void updatedGpsStatus(boolean isEnabled) {
        super.updatedGpsStatus(isEnabled);
        try {
            if (llGpsError != null) {
                if (isEnabled) {
                    llGpsError.setVisibility(View.GONE);
                } else {
                    llGpsError.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throttles position uploads. The first fix always passes. A fix more than 15 m from the last
     * one let through passes and resets the countdown. Fixes within 15 m are blocked until the
     * countdown from 40 drops below 0: 40 such fixes return false, and the 41st returns true and
     * resets the count to 40.
     */
    private boolean isCanMakeApiCall(Location currLoc) {
        if (prevLocation == null) {
            prevLocation = currLoc;
            return true;
        }

        float distance = prevLocation.distanceTo(currLoc);
        if (distance <= 15) {
            timeForSkipSameLocation--;
            if (timeForSkipSameLocation < 0) {
                timeForSkipSameLocation = 40;
                prevLocation = currLoc;
                return true;
            } else {
                return false;
            }
        } else {
            timeForSkipSameLocation = 40;
            prevLocation = currLoc;
        }
        return true;
    }

    /**
     * getAllView runs first because every listener set here uses fields it assigns. After that it
     * reads the delivery extra and the status timer constant and wires the drawer, rental,
     * outstation, booking, profile and coupon buttons. It then starts the async map load,
     * registers the notification receiver, puts a launch location into pickup or drop search, and
     * sends the current FCM token to the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen_backup);
        controller = (Controller) getApplication();
        notifyCarTypeChangeCallback = this;
        isDeliveryChecked = getIntent().hasExtra("delivery");
        // A missing or non-numeric u_ride_request_timer makes parseInt throw here and stops
        // onCreate.
        DURATION_FOR_TRIP_STATUS_TIMER = Integer.parseInt(controller.getConstantsValueForKey("u_ride_request_timer"));
        isNightMode = controller.isNightModeOn();
        getAllView();

        ImageView iv = findViewById(R.id.imgMyLocation);
        TextView tv = findViewById(R.id.tv_edit_profile);
        tv.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        // The parent of the drawer button gets a TouchDelegate, so taps near the button also reach
        // it.
        final View parent = (View) imgbut.getParent();  // button: the view you want to enlarge hit area
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Posted to the parent so the hit rect is read after layout. Each side grows by 100 px.
        // Example: a button at 10,10 to 58,58 accepts taps from -90,-90 to 158,158 within the
        // parent.
        parent.post(new Runnable() {
            public void run() {
                final Rect rect = new Rect();
                imgbut.getHitRect(rect);
                rect.top -= 100;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 100; // increase bottom hit area
                rect.right += 100;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, imgbut));
            }
        });

        tvConfirmBooking.setOnClickListener(layout_confirm_bookingListner);

        TextView tvDrop = findViewById(R.id.msa_tv_drop);
        tvDrop.setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        // Toggles the drawer. manageLeftslider later sets a new listener on the same button that
        // always opens it, replacing this one.
        imgbut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                    mDrawerLayout.closeDrawer(navrl);
                } else if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(navrl);
                }
            }
        });

        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);

        // The rental and outstation tabs each open their own booking screen.
        tvBookingRental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainScreenActivityBackup.this, TripBookingRentalActivity.class);
                try {
                    // If building the scene transition throws, the catch starts the same intent
                    // without it.
                    ActivityOptions option = ActivityOptions
                            .makeSceneTransitionAnimation(MainScreenActivityBackup.this, new Pair[]{null});
                    startActivity(intent, option.toBundle());
                } catch (Exception e) {
                    startActivity(intent);
                }
            }
        });

        tvBookingOutstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainScreenActivityBackup.this, TripBookingOutstationActivity.class);
                try {
                    ActivityOptions option = ActivityOptions
                            .makeSceneTransitionAnimation(MainScreenActivityBackup.this, new Pair[]{null});
                    startActivity(intent, option.toBundle());
                } catch (Exception e) {
                    startActivity(intent);
                }
            }
        });

        // getMapAsync calls onMapReady later, so mMap stays null until then.
        if (mapFragment != null) {
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }
        tv.setOnClickListener(view -> {
            Intent intent = new Intent(MainScreenActivityBackup.this, ProfileActivity.class);
            startActivity(intent);
        });

        tvCompleteProfile = findViewById(R.id.tvCompleteProfile);
        tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        tvCompleteProfile.setOnClickListener(view -> {
            Intent intent = new Intent(MainScreenActivityBackup.this, ProfileActivity.class);
            startActivity(intent);
        });

        // Tints the indeterminate trip progress spinner with the theme colour.
        tripProgrss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme), PorterDuff.Mode.SRC_ATOP);
        // A tap on a row of either category list records its position and refreshes the bottom
        // slider; swipes do nothing.
        rvCategories.addOnItemTouchListener(getItemTouchListener(rvCategories));
        rvCategoriesHorizontal.addOnItemTouchListener(getItemTouchListener(rvCategoriesHorizontal));

        // Opens the promo entry only when the selected category already has an estimate and no
        // promo code. The confirm and ride-button panels hide while the promo frame shows, and the
        // keyboard is closed.
        apply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CategoryActor categoryActor = getSelectedCategory();
                if (categoryActor != null && categoryActor.getEstimateFareModel() != null && categoryActor.getEstimateFareModel().getPromoCode() == null) {
                    layout_confirm_booking.setVisibility(View.GONE);
                    rideLaout.setVisibility(View.GONE);
                    promo_frame.setVisibility(View.VISIBLE);
                    DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 0, 20, 50);

                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        });

        MarkerOptions markerOptions = new MarkerOptions();

        // Local broadcasts with action "some_custom_id" reach mNotificationReceiver. It is
        // unregistered in onDestroy, and also as soon as a trip moves to navigation or is
        // accepted.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));


        rideLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless check("endemo") is true, a null phone or an empty email blocks booking
                // and shows the profile popup.
                if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                    showIncompleteProfilePopup();
                    return;
                }

                // Scheduling and sharing are kept apart: sharing is unchecked before the date
                // picker opens.
                isRideLater = true;
                cbShareRide.setChecked(false);
                rideLaterProcess();
            }
        });

        // The ride button label depends on delivery mode.
        if (isDeliveryChecked) {
            pickupLayout.setText(Localizer.getLocalizerString("k_r16_s3_a1_delivery"));
        } else {
            pickupLayout.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        }
        pickupLayout.setVisibility(View.VISIBLE);
        pickupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                    showIncompleteProfilePopup();
                    return;
                }

                // Ride now: isRideLater is cleared, then the confirm panel opens if the selection
                // is valid.
                isRideLater = false;
                showBookinConfirmation();
            }
        });
        rideLaout.setVisibility(View.VISIBLE);

        // The helper is built after views and listeners exist; the launch-location code below and
        // most map callbacks use it.
        mainScreenSearchingHelper = new MainScreenSearchingHelper(this);
        iv.setOnClickListener((view) -> {
            try {
                getMyLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The launch intent may carry a place to put into the pickup or drop search field.
        if (getIntent().hasExtra("isPickup")) {
            isPickup = getIntent().getStringExtra("isPickup");
        }
        if (getIntent().hasExtra("locationPlace")) {
            String pickup = getIntent().getStringExtra("locationPlace");
            // Boolean.valueOf gives false for null and for any text other than "true" in any case,
            // so a missing isPickup sends the text to drop search.
            if (Boolean.valueOf(isPickup)) {
                mainScreenSearchingHelper.manageButton(true, false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edPickUpSearch.setText(pickup);
            } else {
                mainScreenSearchingHelper.manageButton(false, false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edDropSearch.setText(pickup);
            }
        }

        setLocalizeData();
        Log.d(TAG, "onCreate: end");
        // The token is fetched asynchronously. On success it is sent to the server; on failure it
        // is only logged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "onComplete: NewToken: " + task.getResult());
                String pushToken = task.getResult();
                DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), pushToken);
            } else {
                Log.e(TAG, "onComplete: " + task.getException().getMessage(), task.getException());
            }
        });
    }

    /**
     * Styles the map and moves the built-in location button. When no pickup is chosen, it looks up
     * the city at the initial camera target. It then installs the camera-idle listener that drives
     * city lookup, position uploads and driver refreshes. The my-location layer turns on here only
     * with location permission.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (mMap == null) {
            return;
        }

        setMapStyle();

        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);

        // Looks up views with ids 1 and 2 inside the map fragment's view. When the first exists,
        // the layout rules of the view with id 2 in its parent are changed so it sits at the
        // bottom, with a 50 px right margin and a 240 px bottom margin.
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 50, 240);

        }

        // Before a pickup is chosen, the city is resolved at the camera target so categories can
        // load before the first idle.
        PickDropSelectionModel pdm = controller.getPickDropSelectionModelObserver();
        if (pdm == null || !pdm.isPickUpSelected) {
            getCurrentCityCategories(mMap.getCameraPosition().target);
        }

        // Runs each time a pan or zoom settles.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Camera centre at rest; the rest of this callback works from it.
                LatLng center = mMap.getCameraPosition().target;

                PickDropSelectionModel pdm = controller.getPickDropSelectionModelObserver();
                LatLng currLoc = new LatLng(center.latitude, center.longitude);
                // The centre as a Location, so distanceTo can measure how far the camera moved
                // since the previous idle.
                Location prevLoc = new Location("Current Loc");
                prevLoc.setLatitude(center.latitude);
                prevLoc.setLongitude(center.longitude);

                prevLoc.setLatitude(center.latitude);
                prevLoc.setLongitude(center.longitude);

                // While no pickup is fixed, the city follows the camera; once a pickup is chosen,
                // the city stays with it.
                if (pdm == null || !pdm.isPickUpSelected) {
                    getCurrentCityCategories(center);
                }

                if (city != null) {

                    // Driver searches use the chosen pickup when there is one, and the camera
                    // centre otherwise.
                    if (pdm != null && pdm.isPickUpSelected) {
                        addressLat = pdm.pickUpLatLng.latitude;
                        addressLng = pdm.pickUpLatLng.longitude;
                    } else {
                        addressLat = center.latitude;
                        addressLng = center.longitude;
                    }

                    try {
                        // On the first idle lastLoctionNearBy is still null, so distanceTo throws
                        // and the catch just takes the centre. On later idles the device position
                        // is sent once the camera has moved 50 m or more, no upload is in flight
                        // and no route is drawn.
                        if (lastLoctionNearBy.distanceTo(prevLoc) >= 50 && !isLocationUdated) {
                            // updateUserLatLng sets and clears the flag itself around its request.
                            // A latitude or longitude of exactly 0.0 counts as "no position yet",
                            // so no update is sent.
                            if (isRouteNotDraw && (latitude != 0.0 && longitude != 0.0)) {
                                updateUserLatLng(latitude, longitude);
                            }
                        }
                    } catch (Exception e) {
                        addressLat = center.latitude;
                        addressLng = center.longitude;
                    }
                    // Copy of the centre, kept for the next idle's distance check.
                    lastLoctionNearBy = new Location(prevLoc);

                    if (center.latitude != 0 && center.longitude != 0) {

                        // The first non-zero centre zooms to level 16 once, and only while no
                        // route is drawn.
                        if (!isZoomSet && isRouteNotDraw) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLoc, 16));
                            isZoomSet = true;
                            addressLat = center.latitude;
                            addressLng = center.longitude;
                        }

                    } else {
                        isZoomSet = false;
                    }

                    // Driver markers refresh after every idle inside a city.
                    callNearbyDrivers(true);
                } else {
                    // Outside every city the old markers are removed. callNearbyDrivers still
                    // reaches getNearByDriver, which returns at once because city is null.
                    addressLat = center.latitude;
                    addressLng = center.longitude;
                    clearDriverMarker();
                    callNearbyDrivers(true);
                }
            }
        });

        // The built-in button stays off; the imgMyLocation view calls getMyLocation instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Without permission the method stops here, leaving the my-location layer off.
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            return;
        }
        mMap.setMyLocationEnabled(true);
    }

    /**
     * Applies the dark or the light raw style depending on isNightMode; onResume calls it again
     * when the night setting has changed. A missing resource is logged and the current style
     * stays.
     */
    private void setMapStyle() {
        if (mMap != null) {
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
     * Builds the listener used by both category lists; only a tap does anything.
     */
    private RecyclerView.OnItemTouchListener getItemTouchListener(RecyclerView rv) {
        return new MyTouchListener(Controller.getInstance(), rv,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onLeftSwipe(View view, int position) {
                    }

                    @Override
                    public void onRightSwipe(View view, int position) {
                    }

                    @Override
                    public void onClick(View view, int position) {
                        hatchBackPosition = position + "";
                        mainScreenSearchingHelper.showBottomSlider();
                    }
                });
    }

    /**
     * Vertical categories need both the "enahv" check and the "vrtcl_lyt_stl" feature; otherwise
     * the horizontal list is used. getSelectedCategory, getCategoryAdapter and
     * showCategoriesLayout all branch on this one test, so they always read the same list.
     */
    public boolean isShowVerticalLayout() {
        return (WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl"));
    }

    /**
     * Decodes a fixed encoded polyline with PolyUtil, puts a marker on its last point when there
     * are at least two points, and draws the line on the map. mMap must already be ready.
     */
    private void setTestPolyLine() {
        String points = "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC";
        List<LatLng> l = PolyUtil.decode(points);
        // The end marker needs a last point distinct from the first, so one point or none skips
        // it.
        if (l.size() >= 2) {
            LatLng To = l.get(l.size() - 1);
            MarkerOptions A = new MarkerOptions()
                    .position(To)
                    .title("Test")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_25));
            mMap.addMarker(A);
        }

        PolylineOptions polylineOptions = new PolylineOptions()
                .geodesic(true)
                .color(getResources().getColor(R.color.text_color_black_new))
                .width(8)
                .zIndex(4);
        polylineOptions.addAll(l);
        mMap.addPolyline(polylineOptions);
    }

    /**
     * Shows the rental tab and the outstation tab, each only when both its web check and its
     * preference feature are on. When neither is on, the plain ride-now title shows and the tab
     * row is hidden. onResume calls this too, so feature changes take effect on return.
     */
    private void setupTripTypes() {
        View txtRideNow = findViewById(R.id.textView4);
        View layoutTypes = findViewById(R.id.layoutTypes);
        View tvBookingRental = findViewById(R.id.tvBookingRental);
        View tvBookingOutstation = findViewById(R.id.tvBookingOutstation);


        boolean enaEr = WebService.check("er") && controller.pref.isFeatureEnabled("app_er");
        boolean enaEos = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos");

        if (enaEr || enaEos) {
            txtRideNow.setVisibility(View.GONE);
            layoutTypes.setVisibility(View.VISIBLE);

            tvBookingRental.setVisibility(enaEr ? View.VISIBLE : View.GONE);
            tvBookingOutstation.setVisibility(enaEos ? View.VISIBLE : View.GONE);
        } else {
            txtRideNow.setVisibility(View.VISIBLE);
            layoutTypes.setVisibility(View.GONE);
        }
    }

    /**
     * Moves from the ride buttons to the confirm panel once city, pickup and, for sharing or
     * without "eod", drop are valid. A shared ride in a sharing category is refused at a scaled
     * distance of 40 or more, and pickup and drop are cleared. Example: distanceCover 52300 gives
     * 52.3, so the distance alert shows.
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
        } else if (WebService.check("eod") || pickDropSelectionModel.isDropSelected) {
            if (getSelectedCategory() != null) {
                // Scaled by 0.001, the same scale onDirectionFinderSuccess uses for its check.
                double distance = distanceCover * 0.001;
                boolean isRST = controller.getPickDropSelectionModelObserver().isRideSharing && getSelectedCategory().getIs_share().equalsIgnoreCase("1");
                if (isRST && distance >= 40) {
                    showRideSharingTripDistExceeded();
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    return;
                }
            }
            // confirmFlag makes back press return to the ride buttons.
            confirmFlag = 1;
            layout_confirm_booking.setVisibility(View.VISIBLE);
            rideLaout.setVisibility(View.GONE);

            // The coupon entry appears only with the "epr" check, both points selected and a
            // stored shortest route.
            if (WebService.check("epr") &&
                    pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected
                    && pickDropSelectionModel.isShortestRouteAvailable()) {
                apply_coupon.setVisibility(View.VISIBLE);
            } else {
                apply_coupon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides which bottom panels show. With a saved trip, every booking panel hides. In vertical
     * style, the categories and buttons need a pickup (with "eod") or both points, and hiding them
     * resets payment to cash. In horizontal style the panels always show. In both styles the
     * payment row needs a city.
     */
    public void showCategoriesLayout() {

        if (createdTrip != null) {
            layoutVerticalCategories.setVisibility(View.GONE);
            layoutRideButtons.setVisibility(View.GONE);
            layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
            layoutPayMethod.setVisibility(View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(View.GONE);
            layoutHorizontalCategories.setVisibility(View.GONE);
        } else if (isShowVerticalLayout()) {
            // Read without a null check, so this branch expects the pick-drop model to exist.
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            layoutHorizontalCategories.setVisibility(View.GONE);
            boolean eod = WebService.check("eod");
            if ((eod && pickDropSelectionModel.isPickUpSelected) || (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected)) {
                layoutVerticalCategories.setVisibility(View.VISIBLE);
                layoutRideButtons.setVisibility(View.VISIBLE);
                layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
                layoutPayMethod.setVisibility(city != null ? View.VISIBLE : View.GONE);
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
            layoutPayMethod.setVisibility(city != null ? View.VISIBLE : View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(city != null ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Selected category from whichever adapter matches the current layout style, or null when that
     * adapter is missing or has no selection.
     */
    private CategoryActor getSelectedCategory() {
        if (isShowVerticalLayout()){
            return verticalCategoriesAdapter != null && verticalCategoriesAdapter.getCategoryActorSelected() != null ? verticalCategoriesAdapter.getCategoryActorSelected() :  null;

        }else {
            return horizontalCategoriesAdapter != null && horizontalCategoriesAdapter.getCategoryActorSelected() != null ? horizontalCategoriesAdapter.getCategoryActorSelected() :  null;

        }

    }

    /**
     * Resets the selection after the lists are rebuilt: the vertical list selects nothing and the
     * horizontal list selects its first category. notifyCarTypeChange then applies that to
     * catagorySt, the radius, the sharing controls and the drivers.
     */
    public void clearLastSelectedCategory() {

        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setCategoryActorSelected(null);
        }

        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.setCategoryActorSelected(catList != null && !catList.isEmpty() ? catList.get(0) : null);
        }
        notifyCarTypeChange(-1);
    }

    /**
     * Gives the current driverList to both adapters so each category row can use it.
     */
    private void setDriverListInCategoryAdapter() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setDrivers(driverList);
        }

        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.setDrivers(driverList);
        }
    }

    /**
     * Redraws both lists; each adapter is checked because either may not exist yet.
     */
    private void notifyCategoryAdapterDataSetChanged(){
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.notifyDataSetChanged();
        }

        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the current layout style, or null before categories load.
     */
    private CategoriesVerticalRecyclerAdapter getCategoryAdapter() {

        return isShowVerticalLayout() ? verticalCategoriesAdapter : horizontalCategoriesAdapter;
    }

    /**
     * Clears every category's old estimate in both adapters; a new route does this before its fare
     * request.
     */
    public void clearCategoryAdapterEstimateFareModel() {

        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.clearEstimateFareModel();
        }
        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.clearEstimateFareModel();
        }
    }

    /*Set Estimate model to category model*/
    private void setCategoriesEstimateModel(JSONObject estimateObject) {
        // Fills each category in both adapters with the estimate stored under its category id in
        // the response. A missing key throws JSONException and leaves that category's estimate
        // null, so stale prices are cleared. Each estimate found gets the pay amount converted
        // with the map city's currency rate, and an ExcDt built by writing a JSONObject and
        // reading it back with Gson.
        Gson gson = new Gson();
        if (verticalCategoriesAdapter != null) { /*vertical*/

            for (int i = 0; i < verticalCategoriesAdapter.getCatagories().size(); i++) {
                String respStr = null;
                EstimateFareModel estimateFareModel = null;
                try {
                    respStr = estimateObject.getString(verticalCategoriesAdapter.getCatagories().get(i).getCategory_id());
                    estimateFareModel = gson.fromJson(respStr, EstimateFareModel.class);

                } catch (JSONException e) {
                }
                if (estimateFareModel != null) {
                    // parseDouble throws on a null or non-numeric pay amount. That is not caught
                    // here, so it ends the loop and reaches the catch in fareEstimate.
                    double ridreAmtAfterProcess = MainScreenActivityBackup.controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    // The currency unit follows the logged user's city, while the amount and the
                    // rate follow the map city.
                    estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    estimateFareModel.setRiderAmt(ridreAmtAfterProcess + "");
                    estimateFareModel.setCurrMultiplier(MainScreenActivityBackup.controller.getExchangeRate(city.getCityId()) + "");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id())); /*User pg currency*/
                        jsonObject.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id())); /*user currency*/
                        jsonObject.put("u_city_id", controller.getLoggedUser().getCity_id()); /*user city id*/

                        jsonObject.put("pg_currency", controller.currencyPGUnit(city.getCityId())); /*city pg currency*/
                        jsonObject.put("city_id", city.getCityId()); /*city id*/
                        jsonObject.put("currency", controller.currencyUnit(city.getCityId())); /*city currency*/
                        jsonObject.put("exchange_rate", controller.getExchangeRate(city.getCityId())); /*exchange rate*/
                        jsonObject.put("rider_amt", ridreAmtAfterProcess); /*rider amount*/
                        ExcDt excDt = gson.fromJson(jsonObject.toString(), ExcDt.class);
                        estimateFareModel.setExcDt(excDt);
                    } catch (Exception e) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                    }
                }
                // Set for every category, found or not, so a null replaces an earlier estimate.
                verticalCategoriesAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
            }
            verticalCategoriesAdapter.notifyDataSetChanged();
        }

        // Same steps for the horizontal adapter, so both lists show the same prices.
        if (horizontalCategoriesAdapter != null) { /*horizontal*/
            for (int i = 0; i < horizontalCategoriesAdapter.getCatagories().size(); i++) {
                String respStr = null;
                EstimateFareModel estimateFareModel = null;
                try {
                    respStr = estimateObject.getString(horizontalCategoriesAdapter.getCatagories().get(i).getCategory_id());
                    estimateFareModel = gson.fromJson(respStr, EstimateFareModel.class);
                } catch (JSONException e) {
                }
                if (estimateFareModel != null) {
                    double ridreAmtAfterProcess = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    estimateFareModel.setRiderAmt(ridreAmtAfterProcess + "");
                    estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id())); /*User pg currency*/
                        jsonObject.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id())); /*user currency*/
                        jsonObject.put("u_city_id", controller.getLoggedUser().getCity_id()); /*user city id*/

                        jsonObject.put("pg_currency", controller.currencyPGUnit(city.getCityId())); /*city pg currency*/
                        jsonObject.put("city_id", city.getCityId()); /*city id*/
                        jsonObject.put("currency", controller.currencyUnit(city.getCityId())); /*city currency*/
                        jsonObject.put("exchange_rate", controller.getExchangeRate(city.getCityId())); /*exchange rate*/
                        jsonObject.put("rider_amt", ridreAmtAfterProcess); /*rider amount*/
                        ExcDt excDt = gson.fromJson(jsonObject.toString(), ExcDt.class);
                        estimateFareModel.setExcDt(excDt);
                    } catch (Exception e) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                    }
                }
                horizontalCategoriesAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
            }
            horizontalCategoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Alert for a shared trip at or past the distance limit of 40; at most one shows at a time.
     */
    private void showRideSharingTripDistExceeded() {
        if (dialogRSTDistExc != null && dialogRSTDistExc.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (di, i) -> di.dismiss());
        dialogRSTDistExc = builder.create();
        dialogRSTDistExc.show();
    }

    /**
     * Opens a date-time picker whose earliest and default time is now plus daily_time minutes;
     * example: daily_time 60 at 10:00 allows 11:00 onward. A time at or after the moment of
     * choosing is stored in scheduledDate and tripdate and leads to the confirm panel; an earlier
     * one shows a message. The call does nothing while the picker is showing.
     */
    private void rideLaterProcess() {
        controller.getPickDropSelectionModelObserver();
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            return;
        }

        // parseInt throws if daily_time is not a number.
        int dailyTime = Integer.parseInt(controller.getConstantsValueForKey("daily_time"));
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MINUTE, dailyTime);

        this.singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        //retrieve the SingleDateAndTimePicker

                        Handler handler = new Handler(Looper.getMainLooper());
                        // The minimum and the default are applied again 500 ms after display, on
                        // the main looper.
                        handler.postDelayed(new Runnable() {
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
                    // Compares with the time of choosing, not with the picker's minimum.
                    if (scheduledDate.getTime() >= c.getTimeInMillis()) {
                        this.scheduledDate = scheduledDate;
                        tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                        showBookinConfirmation();
                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                    }
                }).build();

        singleDateTimePicker.display();
    }

    /**
     * True when the stored status means no trip: "", "null", "eeee" or "assigned". A null status
     * returns false.
     */
    private boolean checkStatusForNoTrip() {
        String tripStatus = controller.pref.getTripStatus();
        if (tripStatus != null) {
            // Any other status, such as "request" or "accept", counts as a trip.
            if (tripStatus.equals("") || tripStatus.equals("null") || tripStatus.equals("eeee") || tripStatus.equals("") || tripStatus.equals("assigned")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every label from Localizer, then the trip-type tabs. The seat labels read the pick-drop
     * model, which must exist when onCreate runs.
     */
    private void setLocalizeData() {
        TextView tvBookRide = findViewById(R.id.textView4);
        TextView tvPickup = findViewById(R.id.msa_tv_pickup);
        TextView tvDrop = findViewById(R.id.msa_tv_drop);
        EditText etPickup = findViewById(R.id.msa_ed_pickup);
        EditText etDrop = findViewById(R.id.msa_ed_drop);
        TextView tvPickupDetails = findViewById(R.id.msa_tv_pickup_search_details);
        TextView tvCancelTrip = findViewById(R.id.cancel_trip);
        TextView tvRideLater = findViewById(R.id.rideLater);
        TextView tvConfirmBooking = findViewById(R.id.tv_confirm_booking);
        TextView tvApplyCoupon = findViewById(R.id.applyCoupon);
        Button btnApplyPromo = findViewById(R.id.fare_apply_promo);
        EditText etPromoCode = findViewById(R.id.fare_et_promocode);
        TextView tvServiceNotAvailable = findViewById(R.id.serviceNotAvailable);
        TextView tvServiceNotAvailable1 = findViewById(R.id.serviceNotAvailable1);
        TextView tvNoInternet = findViewById(R.id.tvNoInternetMsg);
        TextView tvToastText = findViewById(R.id.toast_text);
        etPickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        etDrop.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        etPromoCode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        tvBookRide.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        tvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        tvDrop.setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        tvPickupDetails.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        tvCancelTrip.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        tvRideLater.setText(Localizer.getLocalizerString("k_r34_s3_ride_later"));
        tvConfirmBooking.setText(Localizer.getLocalizerString("k_r71_s3_confirm_booking"));
        tvApplyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        btnApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        tvServiceNotAvailable.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvServiceNotAvailable1.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvNoInternet.setText(Localizer.getLocalizerString("k_38_s4_internet_connection_failed"));
        tvToastText.setText(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        ((TextView) findViewById(R.id.tvVersion)).setText(String.format(Locale.ENGLISH, "v%s", "2.1.3"));
        cbShareRide.setText(Localizer.getLocalizerString("k_96_s4_share_ride"));
        // The seat labels show the current count in brackets after the localized label.
        btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));
        btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));


        TextView tvBookingNow = findViewById(R.id.tvBookingNow);
        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);
        tvBookingNow.setBackgroundResource(R.color.transparent);
        tvBookingNow.setTextColor(getResources().getColor(R.color.white_new));
        tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));
        setupTripTypes();
    }

    /**
     * Fetches the trip whose id is stored in preferences. On success the response is stored,
     * accepted is set and startFragmentRouteNavigation takes over; a failure only clears the busy
     * flag. Does nothing without a logged user or while a lookup runs.
     */
    private void getTripByID() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> map = new HashMap<>();
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("trip_id", controller.pref.getTripid());
            System.out.println("GetTripByID : " + map);
            WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                    isCallingGetTripByID = false;
                    if (isSuccess) {
                        createdTrip = ParseJson.getTripDetails(response.toString());
                        controller.setCurrentTrip(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.setAccepted(true);
                        startFragmentRouteNavigation();
                    }
                }
            });
        }
    }

    /**
     * Get pending Trip
     */
    private void getPendingTrip() {
        // Asks for one pending trip of the logged user. A "paid_cancel" trip is stored and
        // FareActivity opens with this screen finished. Any other trip is stored as running and
        // accepted, and startFragmentRouteNavigation opens navigation. An empty list or a failure
        // leaves the screen as it is.
        if (controller.getLoggedUser() == null) {
            return;
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> map = new HashMap<>();
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("user_id", controller.getLoggedUser().getUserId());
            map.put("limit", "1");
            System.out.println("getPendingTrip : " + map);
            WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/getpendingtrips?", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                    isCallingGetTripByID = false;
                    if (isSuccess) {
                        ArrayList<TripHistory> tripHistoryList = ParseJson.getTripHistory(response.toString(), controller.getLoggedUser().getUserId());
                        if (tripHistoryList != null && tripHistoryList.size() > 0) {
                            createdTrip = tripHistoryList.get(0);
                            // "paid_cancel" in any case goes to the fare screen instead of
                            // navigation.
                            if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                                controller.setCurrentTrip(createdTrip);
                                controller.createReferenceForTripChat(createdTrip);
                                controller.pref.setTripResponce(response.toString());
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripRunningStatus(true);
                                controller.pref.setTripId(createdTrip.getTripId());
                                Intent intent = new Intent(MainScreenActivityBackup.this, FareActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                controller.setCurrentTrip(createdTrip);
                                controller.createReferenceForTripChat(createdTrip);
                                controller.pref.setTripResponce(response.toString());
                                controller.setAccepted(true);
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripId(createdTrip.getTripId());
                                controller.pref.setTripRunningStatus(true);
                                startFragmentRouteNavigation();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Get the rider's latest trip with status "paid_cancel"
     */
    private void getRiderCanceledTrips() {
        // Requests the user's latest "paid_cancel" trip. When one with an id comes back, it is
        // stored and FareActivity opens. Failures show a connection message, or the server's
        // message for a ServerError.
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("trip_status", "paid_cancel");
        map.put("limit", String.valueOf(1));
        map.put("offset", String.valueOf(0));
        WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/getusertrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    TripHistory trip = ParseJson.getTripDetails(response.toString());
                    if (trip != null && trip.getTripId() != null) {
                        controller.setCurrentTrip(trip);
                        controller.createReferenceForTripChat(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.pref.setTripStatus(trip.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(trip.getTripId());
                        Intent intent = new Intent(MainScreenActivityBackup.this, FareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // The error body is parsed as JSON with a "message" key, and that text is
                        // passed to Localizer as a key; bodies that fail to parse are only
                        // printed.
                        String errorResponse = new String(error.networkResponse.data);
                        try {
                            JSONObject message = new JSONObject(errorResponse);
                            Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("" + message.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops driver polling and the notification receiver first. When the stored response parses to
     * a trip with an id, it opens FragmentRouteNavigation and finishes. Otherwise it wipes the
     * stored trip, log, delivery and estimate data and the screen stays. A null stored response
     * does neither.
     */
    private void startFragmentRouteNavigation() {
        try {
            this.repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
        String data = controller.pref.getTripResponce();
        if (data != null) {
            TripHistory trip = ParseJson.getTripDetails(data);
            if (trip != null && trip.getTripId() != null) {
                Intent intent = new Intent(this, FragmentRouteNavigation.class);
                startActivity(intent);
                finish();
            } else {
                // A stored response without a valid trip is wiped so later resumes do not try it
                // again.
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
     * Finds the service city for a point and loads its categories. With several cities, the first
     * whose geofence contains the point wins; a single city without geofence coordinates covers
     * every point. A point in a red zone gets no city. No city clears the drivers and categories
     * and shows the not-available labels. Needs loaded constants and cities; exceptions are
     * logged.
     */
    public void getCurrentCityCategories(LatLng point) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0 && controller.getCities() != null) {
                // The previous city is kept to decide whether categories must be fetched again,
                // and city is nulled meanwhile, so a miss leaves it null.
                City tempCity = this.city;
                this.city = null;
                clearDriverMarker();
                List<City> geoCityGeofence = controller.getCities();
                if (geoCityGeofence.size() > 0) {
                    if (geoCityGeofence.size() > 1) {
                        for (int i = 0; i < geoCityGeofence.size(); i++) {
                            if (geoCityGeofence.get(i).isPoint(point)) {
                                city = geoCityGeofence.get(i);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                break;
                            }
                        }
                    } else {
                        // A single city with a geofence is used only when the point lies inside
                        // it.
                        if (geoCityGeofence.get(0).getGeoFenceCords() != null && geoCityGeofence.get(0).getGeoFenceCords().size() != 0) {
                            boolean containsLocation = geoCityGeofence.get(0).isPoint(point);
                            if (containsLocation) {
                                city = geoCityGeofence.get(0);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            }
                        } else {
                            // A single city with no geofence coordinates counts as everywhere.
                            city = controller.getCities().get(0);
                        }
                    }
                }
                // The red-zone test runs after the geofence match and overrides it.
                if (city != null && Utils.isInRedZone(point)) {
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
                    // Categories are fetched only when there was no city before or the id changed,
                    // so panning inside one city does not reload them.
                    if (tempCity == null || (city.getCity_id() != null && !city.getCity_id().equals(tempCity.getCity_id()))) {
                        getcategory(city.getCity_id());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Cancel button. A saved trip is cancelled on the server; otherwise only local state resets.
     * Taps are ignored while a save or push request runs.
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
     * Local reset after a cancel, expiry or failed search. It runs
     * controller.sendDriverPushNotificationToAllDriverAfterTripAccept, then clears pickup, drop,
     * stored trip data, route, map, markers, payment and tip, shows the category panels and resets
     * the search UI.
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
        routes = null;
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
     * Promo apply button. An empty code shows a message and returns to the confirm panel.
     * Otherwise the keyboard closes and fareEstimate runs with the code; its response returns to
     * the confirm panel.
     */
    public void fareApplyPromoCode(View view) {
        if (fare_et_promocode.getText().toString().length() == 0) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
            layout_confirm_booking.setVisibility(View.VISIBLE);
            promo_frame.setVisibility(View.GONE);
        } else {
            try {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fareEstimate(fare_et_promocode.getText().toString());
        }
    }

    /**
     * Cancels the created trip on the server; without one, only resets the local trip state.
     */
    private void updateTripAsCancelledOnRequest() {
        // A cancel already in progress, or no trip id, falls back to the local reset only.
        if (isCancelingTrip || controller == null || createdTrip == null || createdTrip.getTripId() == null) {
            updateOnCancel();
            return;
        }
        isCancelingTrip = true;
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("trip_id", createdTrip.getTripId());
        map.put("trip_status", "cancel");
        System.out.println("UPDATE_TRIP  Expired Params : " + map);
        WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/updatetrip?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    updateOnCancel();
                    // A successful cancel resets local state, restarts driver polling and stops
                    // the status timer. A failed request leaves the trip and its popup as they
                    // are.
                    repeatTimerManagerNearByDriver.startRepeatCall();
                    cancelCountDownTimer();
                }
                isCancelingTrip = false;
            }
        });
    }

    /**
     * Lets the rider choose a favourite driver for a scheduled ride. A returned driver is passed
     * to callTripApiForRIdeLater; a cancelled result sends nothing. The flag keeps the searching
     * popup through the pause that this launch causes.
     */
    private void showFavDriverSelectionPage() {
        isWaitingForActivityResult = true;
        Intent i = new Intent(MainScreenActivityBackup.this, FavouriteDriverSelectionActivity.class);
        i.putExtra("categoryId", catagorySt);
        activityLauncher.launch(i, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                Driver driver = (Driver) data.getSerializableExtra("driver");
                callTripApiForRIdeLater(controller.getPickDropSelectionModelObserver(), driver);
            }
        });
    }

    /**
     * Back press order: close the date picker; close the drawer; with a saved trip, move the app
     * to the home screen without finishing this screen; leave the confirm or promo panel; and only
     * otherwise clear pickup and drop and finish normally.
     */
    @Override
    public void onBackPressed() {
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        } else if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
            mDrawerLayout.closeDrawer(navrl);
        } else if (createdTrip != null && createdTrip.getTripId() != null) {
            // After trip has been created , user try to pressed back .
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (promoFlag == 1 || confirmFlag == 1)
            removePromo();
        else {
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
            super.onBackPressed();
        }
    }

    /**
     * Returns from the confirm or promo panel to the ride buttons and leaves ride-later mode. It
     * restores the coupon label and font, empties the promo field, and re-estimates without a
     * coupon so promo prices are replaced.
     */
    private void removePromo() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.VISIBLE);

        isRideLater = false;
        confirmFlag = 0;
        promoFlag = 0;

        promo_frame.setVisibility(View.GONE);

        apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        apply_coupon.setTypeface(myCustomFont);

        mainScreenSearchingHelper.showBottomSlider();
        fare_et_promocode.setText(R.string.blank);
        // A null coupon asks for plain prices.
        fareEstimate(null);
    }

    /**
     * Hides every booking panel and shows progress with the addresses. Before a trip exists, the
     * addresses come from the pick-drop model; after a save they come from createdTrip. The drop
     * row hides in delivery mode or when there is no drop.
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
        if (createdTrip == null) {
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            tripProgressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));

            pickLocationTag.setText(Utils.getFromLocationText(pickDropSelectionModel.pickUpAddress, pickDropSelectionModel.pickUpAddressDetails));

            // Before saving, the drop row shows only outside delivery mode with a selected,
            // non-null drop.
            if (!isDeliveryChecked && pickDropSelectionModel.isDropSelected && pickDropSelectionModel.dropAddress != null) {
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(pickDropSelectionModel.dropAddress.trim());
            } else {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);

            }
        } else {
            // After saving, the text changes from searching to waiting for a reply.
            tripProgressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));
            pickLocationTag.setText(Utils.getFromLocationText(createdTrip));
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
     * Reverse of showSearchingDriverPopup. It clears the controller's notified-driver list,
     * unchecks sharing (which runs that listener), leaves ride-later mode and restores the panels
     * through showCategoriesLayout. Exceptions are only logged.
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
     * Starts a ride-now search at radius index 0. The radius list is the selected category's value
     * for the current time when it is non-empty and non-zero, and driver_radius otherwise. Index
     * and list are stored so the search after saving can continue from the next index.
     */
    private void processRideNow() {
        controller.clearDriverListNotificationSent();

        CategoryActor selectedCategory = getSelectedCategory();
        String radius = controller.getConstantsValueForKey("driver_radius");
        String radiusJson = selectedCategory.getRadius(Calendar.getInstance().getTime());

        if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
            radius = radiusJson;
        }
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(radius);
        searchNearbyDriversForTripBeforeTripCreated(0, radius);
    }

    /**
     * Shows wait text with the pickup. If any favourite drivers are known for the category it asks
     * for one; otherwise it saves the scheduled trip for nearby drivers.
     */
    public void startTripApiForRideLater(PickDropSelectionModel pickDropSelectionModel) {
        tripProgressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));

        // Pickup text is the details, a comma and the address, or just the address when there are
        // no details.
        pickLocationTag.setText(String.format("%s%s", (Utils.isNullOrEmpty(pickDropSelectionModel.pickUpAddressDetails) ? "" : pickDropSelectionModel.pickUpAddressDetails + ", "), pickDropSelectionModel.pickUpAddress.trim()));

        List<FavDriverModel> favDriversResponse = controller.getFavDriversResponse(catagorySt);
        if (favDriversResponse.size() > 0) {
            showFavDriverSelectionPage();

        } else {
            callTripApiForRIdeLater(pickDropSelectionModel, null);

        }
    }

    /**
     * Picks the radius step for a search after the trip is saved. Ride-now moves one past the
     * stored index with the stored list; when the stored index is -1 or the list empty, it uses
     * the category list for now. Example: stored index 0 with "2,5,10" searches at index 1.
     * Ride-later starts at 0 with the category list for the trip date and clears the notified
     * list.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory trip) {

        // A null trip clears the busy flag and cancels.
        if (trip == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }
        CategoryActor categoryActor = controller.getCategoryById(trip.getCategory_id());
        String radius = controller.getConstantsValueForKey("driver_radius");
        int currIndex = 0;
        int processingIndex = 0;
        int radiusIndex = controller.pref.getRadiusIndex();
        String radiusJSon = controller.pref.getRadiusJson();
        // A trip flag of "1" means scheduled; anything else is ride-now.
        boolean isRideNow = !trip.getIs_ride_later().equalsIgnoreCase("1");
        if (isRideNow) {
            currIndex = radiusIndex + 1;

            if (radiusIndex == -1 || Utils.isNullOrEmpty(radiusJSon)) {
                String radiusJson = categoryActor.getRadius(Calendar.getInstance().getTime());
                if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
                    radius = radiusJson;
                }

            } else
                radius = radiusJSon;
            processingIndex = currIndex;
        } else {
            String radiusJson = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));
            if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
                radius = radiusJson;
            }
            controller.clearDriverListNotificationSent();
        }
        // The new index and list are stored so the next status check continues from here.
        controller.pref.setRadiusIndex(processingIndex);
        controller.pref.setRadiusJson(radius);

        searchNearbyDriversForTripAfterTripCreated(processingIndex, radius, trip);
    }

    /**
     * Searches drivers at the pickup for one radius step and recurses through the following steps
     * while nobody is found. Example with a two-step list: step 0 finds nobody, step 1 finds two
     * drivers, and callTripApi saves the trip for them. When the next step is null, "no driver"
     * shows and the popup hides. A null radius at the starting index sends nothing.
     */
    private void searchNearbyDriversForTripBeforeTripCreated(int radiusIndex, String radiusJson) {

        int currIndex = 0;

        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        User loggedUser = controller.getLoggedUser();

        currIndex = radiusIndex;


        String spaceInMeters = Utils.getRadiusForIndex(currIndex, radiusJson);

        // The code treats null as having no entry at this index.
        if (spaceInMeters != null) {

            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + pickDropSelectionModel.pickUpLatLng.latitude);
            params.put("lng", "" + pickDropSelectionModel.pickUpLatLng.longitude);
            params.put("miles", spaceInMeters);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing
                    ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());


            // The popup shows before the request so the rider sees the search; every failure below
            // hides it again.
            showSearchingDriverPopup();

            // Tagged so onPause can cancel it with cancelRequestInQueue.
            WebService.executeRequest(MainScreenActivityBackup.this, params, "https://app.rides.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                    "searchNearbyDriversForTripBeforeTripCreated", (response, isSuccess, error) -> {
                boolean isShowPopup = true;
                if (isSuccess) {
                    // This local driverList hides the static field, so the map's drivers stay as
                    // they were.
                    List<Driver> driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                    List<Driver> filteredDrivers = controller.getFilteredDrivers(driverList);
                    if (filteredDrivers.size() > 0) {
                        isShowPopup = false;
                        callTripApi(filteredDrivers);
                    } else {
                        if (Utils.getRadiusForIndex(radiusIndex + 1, radiusJson) == null) {
                            Toast.makeText(this, Localizer.getLocalizerString("k_r43_s3_no_driver_found"), Toast.LENGTH_LONG).show();
                        } else {
                            isShowPopup = false;
                            searchNearbyDriversForTripBeforeTripCreated(radiusIndex + 1, radiusJson);
                        }
                    }
                } else {
                    Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                }
                // The popup stays only when a trip save or a further search has taken over.
                if (isShowPopup)
                    hideSearchingDriverPopup();
            });
        }
    }

    /**
     * Same step-by-step search after the trip exists, at the trip's scheduled pickup. Drivers
     * found get the trip push; with none, the next index is tried. When the steps run out or the
     * request fails, ride-later just hides the popup, and ride-now shows the not-found alert,
     * which marks the trip expired.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int radiusIndex, String radiusJson, TripHistory trip) {

        if (trip == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }
        boolean isRideNow = !trip.getIs_ride_later().equalsIgnoreCase("1");

        User loggedUser = controller.getLoggedUser();
        String spaceInMeters = Utils.getRadiusForIndex(radiusIndex, radiusJson);
        if (spaceInMeters == null) {
            if (!isRideNow)
                hideSearchingDriverPopup();
            else
                showDriverNotFountAlert(true);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("category_id", catagorySt);
        params.put("lat", "" + trip.getTripScheduledPickLat());
        params.put("lng", "" + trip.getTripScheduledPickLng());
        params.put("miles", spaceInMeters);
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
        params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
        params.put("city_id", city.getCity_id());

        // Ride-later trips search without the popup.
        if (isRideNow)
            showSearchingDriverPopup();

        // Uses the same tag as the pre-save search, so onPause cancels this one too.
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "searchNearbyDriversForTripBeforeTripCreated", (response, isSuccess, error) -> {
            if (isSuccess) {
                List<Driver> driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                List<Driver> filteredDrivers = controller.getFilteredDrivers(driverList);
                if (filteredDrivers.size() > 0) {
                    sendDriverPushNotificationToAllDriver(filteredDrivers, !isRideNow, trip);
                } else {

                    // The next step is tried only when one exists.
                    if (Utils.getRadiusForIndex(radiusIndex + 1, radiusJson) != null)
                        searchNearbyDriversForTripAfterTripCreated(radiusIndex + 1, radiusJson, trip);
                    else {
                        if (!isRideNow)
                            hideSearchingDriverPopup();
                        else
                            showDriverNotFountAlert(true);
                    }
                }
            } else {
                if (!isRideNow)
                    hideSearchingDriverPopup();
                else
                    showDriverNotFountAlert(true);
            }
        });
    }

    /**
     * Reloads the profile on every start while online; that also builds the drawer and sets
     * ride-later visibility.
     */
    @Override
    public void onStart() {
        super.onStart();

        reSignIn();
    }

    /**
     * After a push, a payload without trip status or trip id falls back to the stored-state check.
     * Final statuses (paid, completed, Cash, declined_payment) go straight to navigation; other
     * statuses replace any visible notification dialog with a new one. Without a push, the stored
     * state is checked.
     */
    private void processRunningTrip() {
        if (controller.isPush()) {
            try {
                Map<String, String> remoteMessageData = controller.getRemoteMessageData();
                if (remoteMessageData == null || Utils.isNullOrEmpty(remoteMessageData.get("trip_status")) || Utils.isNullOrEmptyOrZero(remoteMessageData.get("trip_id"))) {
                    checkForRunningTrip();

                } else {
                    String status = remoteMessageData.get("trip_status");
                    if (status != null) {
                        if ((status.equalsIgnoreCase("paid")) || (status.equalsIgnoreCase("completed")) || (status
                                .equalsIgnoreCase("Cash")) || (status.equalsIgnoreCase("declined_payment"))) {
                            startFragmentRouteNavigation();
                        } else {
                            if (notificationPopuDialog != null && notificationPopuDialog.isVisible())
                                notificationPopuDialog.dismiss();

                            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                            notificationPopuDialog = NotificationDialog.newInstance(MainScreenActivityBackup.this);
                            notificationPopuDialog.show(mFragmentTransaction, "dsads");
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else {
            checkForRunningTrip();
        }
    }

    /**
     * Clears the push flag, then acts on the stored status. "request" resumes the search screen. A
     * no-trip status clears stored data and looks for a pending trip. "expired" shows the
     * not-found alert. Any other status stops polling and the receiver, then opens navigation or
     * fetches the trip.
     */
    private void checkForRunningTrip() {
        controller.setPush(false);
        TripHistory trip = ParseJson.getTripDetails(controller.pref.getTripResponce());

        String tripStatus = controller.pref.getTripStatus();
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();

        // A drawn shortest route means the UI already matches, so callTrip skips rebuilding the
        // search fields.
        if (tripStatus != null && tripStatus.equals("request")) {
            callTrip(!pickDropSelectionModelObserver.isShortestRouteAvailable());

        } else if (checkStatusForNoTrip()) {
            // Stale trip data is cleared before asking the server for a pending trip.
            controller.pref.setTripRunningStatus(false);
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            getPendingTrip();

        } else if (tripStatus != null && tripStatus.equals("expired")) {
            showDriverNotFountAlert(false);

        } else {
            try {
                repeatTimerManagerNearByDriver.stopRepeatCall();
            } catch (Exception e) {

            }
            if (mNotificationReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);

            // With no stored trip id, the trip is fetched by the stored id first.
            if (trip != null && trip.getTripId() != null)
                startFragmentRouteNavigation();
            else
                getTripByID();
        }
    }

    /**
     * Marks the screen open, reapplies the map style if night mode changed, resumes route replay
     * and driver polling, and checks the app version unless an update dialog is showing. Tabs and
     * profile are refreshed. A stored status other than "dddd" then resumes the trip: push
     * handling, the search screen or a status check. With no status, search fields and map are
     * reset to match the pick-drop model, and processRunningTrip looks for running trips.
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
        // Cleared after 500 ms, so the pause caused by a returning activity result does not hide
        // the searching popup.
        new Handler().postDelayed(() -> isWaitingForActivityResult = false, 500);
        setUserProfile();
        String tripStatus = controller.pref.getTripStatus();
        if (!Utils.isNullOrEmpty(tripStatus) && !tripStatus.equals("dddd")) {
            if (controller.isPush()) {
                processRunningTrip();
            } else {
                PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
                // A trip still in "request" brings back the search screen and schedules a status
                // check.
                if (tripStatus.equals("request")) {
                    callTrip(!pickDropSelectionModelObserver.isShortestRouteAvailable());
                } else {
                    TripHistory trip = ParseJson.getTripDetails(controller.pref.getTripResponce());

                    // Any other status restores createdTrip from the stored response and asks the
                    // server for its status now.
                    if (trip != null) {
                        createdTrip = trip;
                        controller.setCurrentTrip(createdTrip);
                        callTripStatusApi();
                    }
                }
            }
        } else {
            if (controller.getPickDropSelectionModelObserver() != null) {
                if (!controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }

                if (!controller.getPickDropSelectionModelObserver().isDropSelected) {
                    mainScreenSearchingHelper.onDropCancelClicked();
                }

                // With neither point selected, old markers, route and map drawings are cleared.
                if (mMap != null && !controller.getPickDropSelectionModelObserver().isPickUpSelected
                        && !controller.getPickDropSelectionModelObserver().isDropSelected) {
                    clearDriverMarker();
                    routes = null;
                    mMap.clear();

                    mainScreenSearchingHelper.manageUiAfterSearching();
                }
                showCategoriesLayout();
            }
            processRunningTrip();
        }
    }

    /**
     * Stops polling and route replay, closes the picker, cancels a pending pre-save search, and
     * hides the searching popup unless a trip exists or an activity result is awaited.
     */
    @Override
    public void onPause() {
        isActivityOpened = false;
        repeatTimerManagerNearByDriver.stopRepeatCall();

        clearRouteAnimation(false);

        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        }
        // Only the pre-save search is cancelled here; a trip save already sent keeps running.
        WebService.cancelRequestInQueue(this, "searchNearbyDriversForTripBeforeTripCreated");
        if (createdTrip == null && !isWaitingForActivityResult)
            hideSearchingDriverPopup();
        super.onPause();
        try {
            // The estimate detail dialog closes with the screen; errors from dismissing it are
            // ignored.
            if (dialogEstimatedData != null) {
                dialogEstimatedData.dismiss();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Unregisters the notification receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);

        super.onDestroy();
    }

    /**
     * Stops the status timer whenever the screen stops being visible; onResume schedules a new
     * check when a trip is pending.
     */
    @Override
    public void onStop() {
        cancelCountDownTimer();
        super.onStop();
    }

    /**
     * Sends the device position to the user profile. It is skipped while a send is in flight,
     * without a logged user, or at exactly 0,0. The response callback clears the busy flag.
     */
    private void updateUserLatLng(double latitude, double longitude) {
        if (isLocationUdated) return;

        if (controller.getLoggedUser() == null) return;

        if (latitude == 0.0 && longitude == 0.0) return;

        isLocationUdated = true;

        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        // Coordinates are cast to float before formatting, so they are sent rounded to float
        // precision.
        map.put("u_lat", String.valueOf((float) latitude));
        map.put("u_lng", String.valueOf((float) longitude));
        map.put("user_id", controller.getLoggedUser().getUserId());
        System.out.print("updateUserLatLng Params : u_lat=" + map.get("u_lat") + ", u_lng=" + map.get("u_lng"));

        WebService.executeRequest(this, map, "https://app.rides.example/api/v1/userapi/updateuserprofile?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {

                isLocationUdated = false;

            }
        });

    }

    /**
     * Saves a ride-now trip for the drivers found by the pre-save search. With a network, it
     * checks the pickup, then (unless "eod") drop, route and base fare, clearing whichever point
     * failed. It then builds the request from the pick-drop model, the selected category's
     * estimate, route time and distance, payment, tip and passenger details. On success the trip
     * is stored with status "request" and pushed to the drivers.
     */
    private void callTripApi(final List<Driver> drivers) {
        final  PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        CategoryActor selectedCategory = getSelectedCategory();
        boolean networkConnected = isNetworkConnected();
        // isNetworkConnected() is true when there is no active network, so !networkConnected means
        // online; the else branch below handles offline and missing data.
        if (!networkConnected && pickDropSelectionModelObserver != null && selectedCategory != null) {
                if ( !pickDropSelectionModelObserver.isPickUpSelected || pickDropSelectionModelObserver.pickUpLatLng == null || Utils.isNullOrEmpty(pickDropSelectionModelObserver.pickUpAddress)) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }  else if ( !WebService.check("eod") && ( !pickDropSelectionModelObserver.isDropSelected || pickDropSelectionModelObserver.dropUpLatLng == null || Utils.isNullOrEmpty(pickDropSelectionModelObserver.dropAddress)
                        ||  routes==null || routes.size()==0 || Utils.isNullOrEmpty(routes.get(0).getPolyline()) || (selectedCategory.getEstimateFareModel()==null) || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()) ) ) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                } else{
                    // A save already running makes this call return.
                    if (isCalling)
                        return;
                    isCalling = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("api_key", controller.getLoggedUser().getApiKey());
                    params.put("user_id", controller.getLoggedUser().getUserId());
                    params.put("city_id", city.getCity_id());
                    params.put("category_id", catagorySt);

                    if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
                        params.put("trip_customer_details", customerDetails);
                    }

                    if (pickDropSelectionModelObserver.isDropSelected && pickDropSelectionModelObserver.dropUpLatLng!=null) {
                        params.put("trip_scheduled_drop_lat", "" + pickDropSelectionModelObserver.dropUpLatLng.latitude);
                        params.put("trip_scheduled_drop_lng", "" + pickDropSelectionModelObserver.dropUpLatLng.longitude);
                        params.put("trip_search_result_addr", pickDropSelectionModelObserver.dropAddress);
                        params.put("trip_searched_addr", pickDropSelectionModelObserver.dropAddress);
                        params.put("trip_to_loc", pickDropSelectionModelObserver.dropAddress);
                    }
                    params.put("trip_status", "request");
                    params.put("trip_scheduled_pick_lat", "" + pickDropSelectionModelObserver.pickUpLatLng.latitude);
                    params.put("trip_scheduled_pick_lng", "" + pickDropSelectionModelObserver.pickUpLatLng.longitude);
                    // Ride-now sends the current time in GMT server format.
                    params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                    params.put("trip_from_loc", pickDropSelectionModelObserver.pickUpAddress);
                    if(pickDropSelectionModelObserver.isPickUpDetailsEntered && pickDropSelectionModelObserver.pickUpAddressDetails!=null){
                        params.put("pickup_notes", pickDropSelectionModelObserver.pickUpAddressDetails);
                    }

                    String unit = controller.checkCityDistanceUnit(city.getCity_id());

                    if(selectedCategory.getEstimateFareModel()!=null) {
                        if(selectedCategory.getEstimateFareModel().getPromoCode() != null){
                            params.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                            params.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
                            params.put("trip_promo_amt", selectedCategory.getEstimateFareModel().getTripPromoAmt());
                        }
                        params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
                        params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

                        params.put("trip_comp_commision", selectedCategory.getEstimateFareModel().getTripCompCommission());
                        params.put("trip_driver_commision", selectedCategory.getEstimateFareModel().getTripDriverCommission());
                        params.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
                        // Partial minutes are rounded up in place; example: 12.2 becomes 13, while
                        // 13.0 stays 13.
                        if (minuts - (int) minuts > 0)
                            minuts = (int) minuts + 1;
                        params.put("trip_total_time", controller.formatTimeValueForServer(minuts));

                        // Scaled by 0.001, then converted to the city's distance unit.
                        double temp_dist = distanceCover * 0.001;
                        temp_dist = controller.convertDistanceKmToUnit(temp_dist, city.getCity_id());
                        params.put("trip_distance", controller.formatDistanceValueForServer(temp_dist));


                        // The same formatted values go into the estimate model, so est_data
                        // matches the request.
                        selectedCategory.getEstimateFareModel().setCityDistUnit(unit);
                        selectedCategory.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(temp_dist));
                        selectedCategory.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
                        selectedCategory.getEstimateFareModel().setTripCurrency(city.getCity_cur());
                        String estDate="{}";
                        try {
                            estDate = new Gson().toJson(selectedCategory.getEstimateFareModel());
                        }catch (Exception e){
                            Log.e(TAG, "callTripApi: "+e.getMessage(),e);
                        }
                        params.put("est_data", estDate);
                    }else{
                        // Without an estimate, zero fare, distance and time are sent.
                        params.put("trip_base_fare", "0.0");
                        params.put("trip_pay_amount", "0.0");
                        params.put("trip_distance", controller.formatDistanceValueForServer(0.0));
                        params.put("trip_total_time", controller.formatTimeValueForServer(0.0));
                    }

                    params.put("trip_dunit", unit);
                    params.put("trip_currency", city.getCity_cur());
                    params.put("is_delivery", "0");
                    // Sharing is sent only when the rider chose it and the category allows it.
                    params.put("is_share", pickDropSelectionModelObserver.isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1") ? "1" : "0");
                    params.put("seats", ""+pickDropSelectionModelObserver.getSeats());
                    params.put("trip_type","normal");
                    params.put("trip_pay_mode",payMode);


                    if(paymentMethod != null) {
                        params.put("pay_card", paymentMethod.getId());
                    }
                    if (tipAmount > 0) {
                        params.put("trip_tip", tipAmount+"");
                    }

                    String catName = selectedCategory.getCat_name();
                    if(catName!=null){
                        params.put("cat_name",catName);
                    }
                    WebService.executeRequest(this, params, "https://backend.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            isCalling = false;
                            rideLaout.setVisibility(View.VISIBLE);
                            isRideLater=false;
                            if (isSuccess) {
                                // On success the route polyline is stored for the trip, and the
                                // trip becomes the current one with status "request".
                                createdTrip = ParseJson.getTripDetails(response.toString());
                                if (createdTrip != null) {
                                    if(routes != null && routes.size()>0) {
                                        addTripRoute(createdTrip.getTripId(), routes.get(0).getPolyline());
                                    }
                                    controller.setCurrentTrip(createdTrip);
                                    controller.createReferenceForTripChat(createdTrip);
                                    controller.pref.setTripResponce(response.toString());
                                    controller.pref.setTripId(createdTrip.getTripId());
                                    controller.pref.setTripStatus("request");
                                    // false here means that after the push, callTrip(false) keeps
                                    // the popup and schedules the status check.
                                    sendDriverPushNotificationToAllDriver(drivers,false,createdTrip);
                                }else{
                                    hideSearchingDriverPopup();
                                }
                            } else {
                                // A failure with no error object shows the connection settings
                                // dialog; every failure hides the popup.
                                if (error == null) {
                                    GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                                }
                                hideSearchingDriverPopup();
                            }
                        }
                    });
                }

        } else {

            // Offline shows the internet message; a missing model or category only hides the
            // popup.
            if (networkConnected) {
                Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
        }
    }

    /**
     * Stores the requested route polyline for a trip on the server; a null polyline is sent as
     * empty text. The response is only logged.
     */
    public void addTripRoute(final String tripId,final String routePolyline) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", routePolyline==null?"":routePolyline);
        WebService.executeRequest(this, params, "https://backend.example/api/v1/tripdataapi/addupdatedata", false,new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess){
                    Log.d("TripRoute",response.toString());
                }
            }
        });
    }

    /**
     * Saves a scheduled trip. It needs a drop, a route and a base fare whatever "eod" says, and
     * sends trip_date from the picker, is_ride_later 1 and, with a favourite driver, driver_id. On
     * success the trip is pushed to that driver or nearby drivers are searched. The route is then
     * stored, and a scheduled-ride alert shows whose OK clears pickup and drop.
     */
    private void callTripApiForRIdeLater(final PickDropSelectionModel pickDropModel, final Driver favDriver) {
        CategoryActor selectedCategory = getSelectedCategory();
        boolean networkConnected = isNetworkConnected();
        if (!networkConnected && pickDropModel != null && selectedCategory != null) {
                // Unlike ride-now, there is no "eod" exception here.
                if ( !pickDropModel.isDropSelected || Utils.isNullOrEmpty(pickDropModel.dropAddress)
                        ||  routes==null || routes.size()==0 || Utils.isNullOrEmpty(routes.get(0).getPolyline()) || (selectedCategory.getEstimateFareModel()==null) || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()) ) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                } else {
                    if (isCalling)
                        return;
                    isCalling = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("api_key", controller.getLoggedUser().getApiKey());
                    params.put("user_id", controller.getLoggedUser().getUserId());
                    // Only a chosen favourite driver is named; otherwise the request carries no
                    // driver.
                    if (favDriver != null)
                        params.put("driver_id", favDriver.getDriverId());


                    params.put("city_id", city.getCity_id());
                    params.put("category_id", catagorySt);
                    if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
                        params.put("trip_customer_details", customerDetails);
                    }

                    if (pickDropModel.isDropSelected) {
                        params.put("trip_scheduled_drop_lat", "" + pickDropModel.dropUpLatLng.latitude);
                        params.put("trip_scheduled_drop_lng", "" + pickDropModel.dropUpLatLng.longitude);
                        params.put("trip_search_result_addr", pickDropModel.dropAddress);
                        params.put("trip_searched_addr", pickDropModel.dropAddress);
                        params.put("trip_to_loc", pickDropModel.dropAddress);
                    }

                    params.put("trip_status", "request");
                    params.put("is_ride_later", "1");
                    params.put("trip_scheduled_pick_lat", "" + pickDropModel.pickUpLatLng.latitude);
                    params.put("trip_scheduled_pick_lng", "" + pickDropModel.pickUpLatLng.longitude);
                    // The picker listener sets tripdate, so ride-later must go through
                    // rideLaterProcess first.
                    params.put("trip_date", tripdate);
                    params.put("trip_from_loc", pickDropModel.pickUpAddress);
                    params.put("is_share", pickDropModel.isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1") ? "1" : "0");
                    params.put("seats", ""+pickDropModel.getSeats());

                    String unit = controller.checkCityDistanceUnit(city.getCity_id());
                    params.put("trip_dunit", unit);
                    params.put("trip_currency", city.getCity_cur());

                    if(selectedCategory.getEstimateFareModel()!=null) {
                        if(selectedCategory.getEstimateFareModel().getPromoCode() != null){
                            params.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                            params.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
                            params.put("trip_promo_amt", selectedCategory.getEstimateFareModel().getTripPromoAmt());
                        }
                        params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
                        params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

                        params.put("trip_comp_commision", selectedCategory.getEstimateFareModel().getTripCompCommission());
                        params.put("trip_driver_commision", selectedCategory.getEstimateFareModel().getTripDriverCommission());
                        params.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
                        if (minuts - (int) minuts > 0)
                            minuts = (int) minuts + 1;
                        params.put("trip_total_time", controller.formatTimeValueForServer(minuts));

                        double temp_dist = distanceCover * 0.001;
                        temp_dist = controller.convertDistanceKmToUnit(temp_dist, city.getCity_id());
                        params.put("trip_distance", controller.formatDistanceValueForServer(temp_dist));

                        selectedCategory.getEstimateFareModel().setCityDistUnit(unit);
                        selectedCategory.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(temp_dist));
                        selectedCategory.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
                        selectedCategory.getEstimateFareModel().setTripCurrency(city.getCity_cur());
                        String estDate="{}";
                        try {
                            estDate = new Gson().toJson(selectedCategory.getEstimateFareModel());
                        }catch (Exception e){
                            Log.e(TAG, "callTripApi: "+e.getMessage(),e);
                        }
                        params.put("est_data", estDate);
                    }else{
                        params.put("trip_base_fare", "0.0");
                        params.put("trip_pay_amount", "0.0");
                        params.put("trip_distance", controller.formatDistanceValueForServer(0.0));
                        params.put("trip_total_time", controller.formatTimeValueForServer(0.0));
                    }

                    if(pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails!=null){
                        params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
                    }

                    params.put("trip_type","normal");
                    params.put("trip_pay_mode",payMode);

                    if(paymentMethod != null) {
                        params.put("pay_card", paymentMethod.getId());
                    }
                    if (tipAmount > 0) {
                        params.put("trip_tip", tipAmount+"");
                    }

                    String catName = selectedCategory.getCat_name();
                    if(catName!=null){
                        params.put("cat_name",catName);
                    }
                    WebService.executeRequest(this, params, "https://backend.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            isCalling = false;
                            // The popup hides on any response; a scheduled trip does not keep the
                            // searching state.
                            hideSearchingDriverPopup();
                            if (isSuccess) {
                                // This local createdTrip hides the field, so the screen does not
                                // enter the waiting state for a scheduled trip.
                                TripHistory createdTrip = ParseJson.getTripDetails(response.toString());
                                if (createdTrip != null) {
                                    controller.createReferenceForTripChat(createdTrip);

                                    if(favDriver==null)
                                        getNearbyDriversForTripAfterTripCreated(createdTrip);
                                    else
                                        sendDriverPushNotificationToDriver(createdTrip,favDriver);
                                    if(pickDropModel.isShortestRouteAvailable()){
                                        MainScreenActivityBackup.this.addTripRoute(createdTrip.getTripId(),pickDropModel.getShortestRoute().getPolyline());
                                    }
                                    try {
                                        // The message is the scheduled text followed by
                                        // scheduledDate, formatted for the server and converted
                                        // back for local display.
                                        final String msg = Localizer.getLocalizerString("k_r41_s3_ride_scheduled")+" "+Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
                                        builder.setMessage(msg + "");
                                        builder.setCancelable(false);
                                        builder.setInverseBackgroundForced(false);
                                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mainScreenSearchingHelper.onPickUpCencelClicked();
                                                mainScreenSearchingHelper.onDropCancelClicked();
                                            }
                                        });
                                        // No alert is shown while the screen is finishing.
                                        if (!isFinishing()) {
                                            alertDialog = builder.create();
                                            alertDialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if(error == null){
                                    GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                                }
                            }
                        }
                    });
                }

        } else {

            if (networkConnected) {
                Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
        }
    }

    /**
     * Pushes a scheduled trip to the one chosen favourite driver. An Android token goes in
     * "android", and a token from any other device type goes in "ios"; empty tokens are left out.
     * Success hides the searching popup.
     */
    private void sendDriverPushNotificationToDriver(TripHistory tripObj, final Driver driverObj) {

        if (tripObj == null || tripObj.getTripId() == null || driverObj == null) {
            return;
        }

        List<String> driverEvnList = new ArrayList<>();
        List<String> driverList = new ArrayList<>();
        List<String> androidList = new ArrayList<>();
        List<String> iosList = new ArrayList<>();


        driverEvnList.add(driverObj.is_evn());
        driverList.add(driverObj.getDriver_id());


        // A null or non-Android device type sends the token to the ios list.
        if (driverObj.getD_device_type() != null && driverObj.getD_device_type().equals("Android")) {
            if (driverObj.getD_device_token() != null && !driverObj.getD_device_token().equals("")) {
                androidList.add(driverObj.getD_device_token());
            }
        } else {
            if (driverObj.getD_device_token() != null && !driverObj.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driverObj.getD_device_token());
                iosList.add(driverObj.getD_device_token());
            }
        }


        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripObj.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripObj.getIs_share());

        if (driverList.size() > 0) {
            params.put("drivers", TextUtils.join(",", driverList));
        }
        if (driverEvnList.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", driverEvnList));
        }
        if (iosList.size() > 0) {
            params.put("ios", TextUtils.join(",", iosList));
        }
        if (androidList.size() > 0) {
            params.put("android", TextUtils.join(",", androidList));
        }

        // Trip details travel in "data" as prepared by Utils.prepareRequestData.
        params.put("data", Utils.prepareRequestData(tripObj));


        showProgress();
        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, isSuccess, error) -> {
                    hideProgress();
                    if (isSuccess) {
                        hideSearchingDriverPopup();
                    }
                });
    }


    /**
     * Cancels and clears the pending status timer and its started flag; does nothing when no timer
     * exists.
     */
    private void cancelCountDownTimer() {
        if (timerForTripStatus != null) {
            timerForTripStatus.cancel();
            isTimerStarted = false;
            timerForTripStatus = null;
        }
    }


    /**
     * Rebuilds the waiting state for a trip in "request". It reads the stored trip, copies its
     * pickup and drop into the pick-drop model, optionally refills the search fields, shows the
     * searching popup and schedules the next status check. A trip without pickup coordinates goes
     * to the not-found alert instead.
     */
    public void callTrip(boolean updateUI) {
        String tripResponce = controller.pref.getTripResponce();
        cbShareRide.setChecked(false);
        setRideLaterButton();

        TripHistory tripObj = ParseJson.getTripDetails(tripResponce);
        createdTrip = tripObj;
        controller.setCurrentTrip(createdTrip);

        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();

        // A missing trip or empty pickup coordinates end the wait with the not-found alert.
        if (createdTrip == null || Utils.isNullOrEmpty(tripObj.getTripScheduledPickLat()) || Utils.isNullOrEmpty(tripObj.getTripScheduledPickLng())) {
            showDriverNotFountAlert(true);
            return;
        }

        // parseDouble needs numeric coordinates; the check above only ensures they are not empty.
        pickDropSelectionModelObserver.setPickData(true, tripObj.getTripFromLoc(), new LatLng(Double.parseDouble(tripObj.getTripScheduledPickLat()), Double.parseDouble(tripObj.getTripScheduledPickLng())));

        // A drop in the trip becomes the drop; otherwise the drop is cleared.
        if (tripObj.getTripToLocNull() != null) {
            pickDropSelectionModelObserver.setDropData(true, tripObj.getTripToLoc(), new LatLng(Double.parseDouble(tripObj.getTripScheduledDropLat()), Double.parseDouble(tripObj.getTripScheduledDropLng())));
        } else {
            pickDropSelectionModelObserver.setDropData(false, null, null);
        }

        if (updateUI) {
            mainScreenSearchingHelper.manageUiAfterSearching();
            if (pickDropSelectionModelObserver.pickUpAddress != null && !pickDropSelectionModelObserver.pickUpAddress.isEmpty()
                    && pickDropSelectionModelObserver.dropAddress != null && !pickDropSelectionModelObserver.dropAddress.trim().isEmpty()) {
                // The flag is set before each setText so the helper can tell this text came from
                // the trip, not from typing.
                mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                mainScreenSearchingHelper.edDropSearch.setText(pickDropSelectionModelObserver.dropAddress);
                mainScreenSearchingHelper.manageButton(false, true);
            }

            mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
            mainScreenSearchingHelper.edPickUpSearch.setText(pickDropSelectionModelObserver.pickUpAddress);
            mainScreenSearchingHelper.manageButton(true, true);
        }


        // Map drivers are cleared while the screen waits for a reply.
        clearDriverMarker();
        notifyCategoryAdapterDataSetChanged();

        showSearchingDriverPopup();

        setTimerForTripStatusApi();
    }

    // Schedules a single trip status check after the polling delay
    private void setTimerForTripStatusApi() {
        // One-shot: schedules callTripStatusApi after the delay unless one is already pending. The
        // flag clears when the timer fires, and also when scheduling throws.
        try {
            if (!isTimerStarted) {
                isTimerStarted = true;
                if (timerForTripStatus != null) timerForTripStatus.cancel();
                timerForTripStatus = new Timer();
                timerForTripStatus.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread; the status call moves to the UI thread because
                        // it changes views.
                        isTimerStarted = false;
                        runOnUiThread(() -> callTripStatusApi());
                    }
                }, DURATION_FOR_TRIP_STATUS_TIMER);
            }
        } catch (Exception e) {
            isTimerStarted = false;
            e.printStackTrace();
        }
    }

    /**
     * Pushes a saved trip to a list of drivers. Example: A on Android with token a, B with no
     * device type and token b, and C on Android with an empty token give drivers "A,B,C", android
     * "a" and ios "b". For ride-now the notified list is stored and callTrip(false) waits for a
     * reply; for ride-later the popup hides. An empty list hides the popup (ride-later) or shows
     * the not-found alert.
     */
    private void sendDriverPushNotificationToAllDriver(final List<Driver> driversList, final boolean hidePopupAfterServiceCall, TripHistory tripObj) {
        if (tripObj == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        if (driversList != null && driversList.size() > 0) {
            List<String> driverEvnList = new ArrayList<>();
            List<String> driverList = new ArrayList<>();
            List<String> iosList = new ArrayList<>();
            List<String> androidList = new ArrayList<>();


            for (Driver driver : driversList) {
                driverList.add(driver.getDriver_id());
                driverEvnList.add(driver.is_evn());


                if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        androidList.add(driver.getD_device_token());
                    }
                } else {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                        iosList.add(driver.getD_device_token());
                    }
                }
            }


            Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            params.put("trip_id", tripObj.getTripId());
            params.put("trip_status", "request");
            params.put("sound", Utils.getSoundFileFromStatus("request"));
            params.put("is_share", tripObj.getIs_share());

            if (driverList.size() > 0) {
                params.put("drivers", TextUtils.join(",", driverList));
            }
            if (driverEvnList.size() > 0) {
                params.put("driver_evn", TextUtils.join(",", driverEvnList));
            }

            if (iosList.size() > 0) {
                params.put("ios", TextUtils.join(",", iosList));
            }
            if (androidList.size() > 0) {
                params.put("android", TextUtils.join(",", androidList));
            }
            params.put("data", Utils.prepareRequestData(tripObj));


            // Busy while the push runs, so cancel taps are ignored until it answers.
            isCalling = true;
            WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/sendnotificationontripsave?", false,
                    (response, isSuccess, error) -> {
                        isCalling = false;
                        if (hidePopupAfterServiceCall) {
                            hideSearchingDriverPopup();
                        } else {
                            // Ride-now stores who was notified, then re-enters callTrip to wait
                            // for a reply.
                            controller.setDriverListNotificationSent(driversList);
                            callTrip(false);
                        }
                    });
        } else {
            if (hidePopupAfterServiceCall) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
        }
    }


    /**
     * Polls the saved trip's status once and acts on it. Started statuses open navigation;
     * "cancel" resets; "request" widens the search; "expired" shows not-found; a driver's pickup
     * cancel offers a restart. Other statuses are stored, and the first such reply marks the trip
     * accepted and shows the confirmed alert. A failed request reschedules the timer.
     */
    private void callTripStatusApi() {
        if (controller.getLoggedUser() == null || createdTrip == null || createdTrip.getTripId() == null) {
            return;
        }

        // The wait text changes to loading while the check runs.
        tripProgressText.setText(Localizer.getLocalizerString("k_r30_s3_loading"));

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", createdTrip.getTripId());
        params.put("user_id", controller.getLoggedUser().getUserId());


        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {

            @Override
            public void onApiResponseListener(Object response,
                                              boolean isSuccess, VolleyError error) {
                isCalling = false;
                if (isSuccess) {
                    TripHistory tripObj = ParseJson.getTripDetails(response.toString());
                    if (tripObj != null) {
                        createdTrip = tripObj;
                        controller.setCurrentTrip(tripObj);

                        if (tripObj.getTripStatus() != null) {
                            // isTripStarted reads createdTrip, which this response has just
                            // replaced.
                            if (isTripStarted()) {
                                controller.pref.setTripResponce(response.toString());
                                controller.setAccepted(true);
                                startFragmentRouteNavigation();
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("cancel")) {
                                updateOnCancel();
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("request")) {
                                // Still "request" after the delay means nobody accepted, so the
                                // search moves to the next radius step.
                                getNearbyDriversForTripAfterTripCreated(createdTrip);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("expired")) {
                                showDriverNotFountAlert(false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), true);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("paid_cancel")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("p_cancel_drop")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("completed")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else {
                                // Any other status is stored. accepted toggles, so only the first
                                // such reply stops polling, unregisters the receiver and shows the
                                // confirmation.
                                controller.pref.setTripStatus(tripObj.getTripStatus());

                                if (!controller.isAccepted()) {
                                    controller.setAccepted(true);
                                    controller.pref.setTripRunningStatus(true);
                                    repeatTimerManagerNearByDriver.stopRepeatCall();
                                    LocalBroadcastManager.getInstance(MainScreenActivityBackup.this).unregisterReceiver(mNotificationReceiver);

                                    showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"), false);
                                } else {
                                    controller.setAccepted(false);
                                }
                            }
                        } else {
                            // A trip without a status is treated as nobody found.
                            showDriverNotFountAlert(true);
                        }
                    }
                } else {
                    // A failed check retries after the same delay.
                    setTimerForTripStatusApi();
                    if (error == null)
                        GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));


                }
            }
        });


    }


    /**
     * True for "accept", "arrive", "begin", "completed" or "paid_cancel" on createdTrip; false
     * when there is no trip or no status.
     */
    private boolean isTripStarted() {
        String status = null;
        if (createdTrip != null && !Utils.isNullOrEmpty(createdTrip.getTripStatus())) {
            status = createdTrip.getTripStatus();
        }
        return status != null && (status.equals("accept") || status.equals("arrive") ||
                status.equals("begin") || status.equals("completed") || status.equals("paid_cancel"));
    }


    /**
     * Alert that cannot be cancelled. OK clears accepted and runs
     * controller.sendDriverPushNotificationToAllDriverAfterTripAccept. A cancelled trip then wipes
     * trip state and restarts this screen; otherwise navigation opens, with receiver "true" when a
     * delivery id is stored.
     */
    private void showDriverAcceptedRequestFountAlert(String msgStatus, String positiveButtonText, final boolean isCancelledTrip) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
            builder.setMessage("" + msgStatus);
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(positiveButtonText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (controller.isAccepted()) {
                                controller.setAccepted(false);
                            }
                            controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                            if (isCancelledTrip) {
                                MainScreenActivityBackup.controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                                cbShareRide.setChecked(false);
                                MainScreenActivityBackup.controller.pref.setTripStatus("");
                                MainScreenActivityBackup.controller.pref.setTripId("");
                                MainScreenActivityBackup.controller.pref.setDELIVERY_ID("");
                                MainScreenActivityBackup.controller.pref.setTripResponce("");
                                MainScreenActivityBackup.controller.pref.setLogData("[]");
                                MainScreenActivityBackup.controller.pref.setTripRunningStatus(false);
                                MainScreenActivityBackup.controller.setCurrentTrip(null);
                                createdTrip = null;
                                Intent mainActivity = new Intent(MainScreenActivityBackup.this, MainScreenActivityBackup.class);
                                startActivity(mainActivity);
                                finish();
                            } else {
                                Intent mainActivity = new Intent(MainScreenActivityBackup.this, FragmentRouteNavigation.class);
                                if (controller.pref.getDELIVERY_ID() != null)
                                    mainActivity.putExtra("receiver", "true");
                                startActivity(mainActivity);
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
     * Clears the stored status, hides the popup and shows the driver-busy alert. With
     * updateStatusAsCancel and a current trip, the trip is marked expired on the server, and that
     * response runs the local reset.
     */
    private void showDriverNotFountAlert(boolean updateStatusAsCancel) {
        try {


                controller.pref.setTripStatus("");


            hideSearchingDriverPopup();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels whatever alertDialog holds when OK is tapped.
                            alertDialog.cancel();
                        }
                    });

            // Clears the busy flag so the rider can book or cancel again.
            isCalling = false;
            alertDialog = builder.create();
            alertDialog.show();
            // true marks the current trip expired on the server before updateOnCancel. false, or
            // no current trip, only calls updateOnCancel.
            if (!updateStatusAsCancel || controller.getCurrentTrip() == null) {
                updateOnCancel();
            } else {
                updateTripAsExpired();
            }

        } catch (Exception e) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.getMessage(), e);
        }
    }

    /**
     * Marks the current trip expired on the server; the local reset runs whatever the response.
     */
    private void updateTripAsExpired() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");


        System.out.println("UPDATE_TRIP  Expired Params : trip_id=" + params.get("trip_id") + ", trip_status=" + params.get("trip_status"));
        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/updatetrip?", false,
                new WebService.WebRequestResponseListener() {

                    @Override
                    public void onApiResponseListener(Object response,
                                                      boolean isSuccess, VolleyError error) {
                        Log.d(TAG, "onApiResponseListener: " + response);
                        updateOnCancel();
                    }
                });

    }


    /**
     * Fetches categories for a city id, caches the raw response in preferences for
     * setDriversMarkerIcon, and displays them. A failure leaves the current lists.
     */
    private void getcategory(String cityid) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", cityid);

        controller.getCategories(MainScreenActivityBackup.this, params, false, (response, isSuccess, error) -> {
            if (isSuccess) {
                String jsonResponce = response.toString();
                controller.pref.setCatagoryResponce(jsonResponce);
                List<CategoryActor> categoryActors = CategoryActor.parseResponseModelList(jsonResponce, CategoryActor.class);
                displayCategoriesData(categoryActors);
            }
        });
    }

    /**
     * Shows a category list. An empty list shows the not-available labels. The list is sorted with
     * CategoryActor.comparator, both adapters are rebuilt on catList, and then the default
     * selection, the tip and the pickup layout are set by the count.
     */
    private void displayCategoriesData(List<CategoryActor> list) {

        timer.setText("-");
        setDriverListInCategoryAdapter();
        if(list.size()==0){
            serviceNotAvailable.setVisibility(View.VISIBLE);
            serviceNotAvailable1.setVisibility(View.VISIBLE);
        }
        else{
            serviceNotAvailable.setVisibility(View.GONE);
            serviceNotAvailable1.setVisibility(View.GONE);
        }
        locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));

        // Sorting is skipped for 0 or 1 entries.
        if (list.size() > 1)
            Collections.sort(list, CategoryActor.comparator);

        // catList is refilled in place rather than replaced.
        catList.clear();
        catList.addAll(list);

        showCategoriesLayout();
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoriesHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters are recreated every time, so earlier selection and estimates are dropped.
        verticalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, true, catList, city, notifyCarTypeChangeCallback, 0, dialogEstimatedData);
        horizontalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, false, catList, city, notifyCarTypeChangeCallback, 0, dialogEstimatedData);
        rvCategories.setAdapter(verticalCategoriesAdapter);
        rvCategoriesHorizontal.setAdapter(horizontalCategoriesAdapter);
        defaultRadius = controller.getConstantsValueForKey("driver_radius");

        // The default selection runs after the adapters exist, since it reads and sets their
        // selection.
        clearLastSelectedCategory();
        layoutTripTip.setVisibility(View.GONE);
        setTip();

        // With one category, the upper and lower pickup views hide; with more, the bottom pickup
        // view shows.
        if (catList.size()==1){

            View uppertop = findViewById(R.id.pickuptop);
            View upperBottom = findViewById(R.id.pickupbottom);
            uppertop.setVisibility(View.GONE);
            upperBottom.setVisibility(View.GONE);


        }
        else{
            pickup_layout_bottom.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Builds the side drawer: scrim colour, profile header, and the menu from
     * Utils.getSideMenuItems with displayView as its click handler. It also sets the drawer toggle
     * and a drawer-button listener that opens the drawer and closes the keyboard. reSignIn calls
     * it after each successful profile reload, so the menu is rebuilt then.
     */
    private void manageLeftslider() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(getResources().getColor(
                R.color.nearTransparent));
        setUserProfile();
        navrl = (RelativeLayout) findViewById(R.id.rv);
        RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.list_slidermenu);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        mDrawerList.setItemAnimator(new DefaultItemAnimator());
        ArrayList<NavDrawerItem> arrayList = Utils.getSideMenuItems();
        // A menu tap calls displayView with the tapped item.
        mDrawerList.setAdapter(adapterNavDrawer = new NavDrawerListAdapter(this, arrayList, this::displayView));
        mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.menu, /* nav drawer icon to replace 'Up' caret */
                R.string.app_name, /* "open drawer" description */
                R.string.app_name/* "close drawer" description */) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {

            }

        };
        // Replaces the onCreate listener; this one always opens the drawer.
        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(navrl);
                mDrawerList.setVisibility(View.VISIBLE);
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }


    /**
     * True when more than one language is listed for key "0".
     */
    private boolean showLanguage() {
        return controller.getLangList("0").size() > 1;
    }

    /**
     * Fills the drawer header with the profile picture, the name and the phone or email. The
     * complete-profile prompt shows when phone or email is empty. Errors are logged.
     */
    private void setUserProfile() {
        try {
            SimpleDraweeView userProfImg = findViewById(R.id.side_m_profile_mage);
            User user = controller.getLoggedUser();
            if (user != null) {
                String path = user.getUProfileImagePath();
                // A path of null, "null" or empty keeps the current image; any other path is
                // joined to the image host.
                if (path != null && !path.equalsIgnoreCase("null") && !path.equalsIgnoreCase("")) {
                    path = "https://image.rideapp.example/originals/" + user.getUProfileImagePath();
                    userProfImg.setImageURI(path);
                }
                ((TextView) findViewById(R.id.ridername)).setText(user.getUName(false));
                ((TextView) findViewById(R.id.tv_mobile_number)).setText(Utils.getUserPhoneEmail(user));
                tvCompleteProfile.setVisibility(Utils.isNullOrEmpty(user.getUPhone()) || Utils.isNullOrEmpty(user.getUEmail()) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            Log.e(TAG, "setUserProfile: " + ex.getMessage(), ex);
        }
    }

    /**
     * My-location button. Without permission it goes to getLocation. With no route drawn it zooms
     * to level 18 on the device; with a route it fits the saved route corners with 200 px padding.
     */
    private void getMyLocation() {
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            getLocation();
            return;
        }
        if (isRouteNotDraw) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18); //move the camera and zoom in
            mMap.animateCamera(update);
        } else {
            // setRouteZoomOnMap sets northeast and southwest each time a route is drawn.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(northeast);
            builder.include(southwest);
            LatLngBounds bounds = builder.build();
            int padding = 200; // offset from edges of the map in pixels
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            mMap.animateCamera(cu);
        }
    }

    /**
     * Fetches the user's favourite drivers and stores the raw response in preferences; a failure
     * keeps the old value.
     */
    private void getFavouriteDrivers() {
        if (controller.getLoggedUser() == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("api_key", controller.getLoggedUser().getApiKey());
        WebService.executeRequest(this, map, "https://app.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers", false, (response, isSuccess, error) -> {
            if (isSuccess) {
                controller.pref.setFavDriversResponse((String) response);
            }
        });
    }

    /**
     * The drawer toggle gets the menu item first.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the selected category. It sets catagorySt and sets defaultRadius to the first radius
     * entry. Sharing controls show when the category shares and "rds" is on, and seats are clamped
     * to the category maximum. Payment, the ride-later button and the driver markers are
     * refreshed. With no selection, tip and payment reset.
     */
    @Override
    public void notifyCarTypeChange(int catId) {
        String ssDriverRadius = controller.getConstantsValueForKey("driver_radius");
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        CategoryActor selectedCategory = getSelectedCategory();
        // "0" when nothing is selected.
        catagorySt = selectedCategory != null ? selectedCategory.getCategory_id() : "0";

        if (selectedCategory != null) {
            String radius = selectedCategory.getRadius(Calendar.getInstance().getTime());
            if(Utils.isNullOrEmptyOrZero(radius))
               radius=ssDriverRadius;

            // Example: radius "3,6,10" gives defaultRadius "3"; an empty or zero radius falls back
            // to driver_radius first.
            String[] rds = radius.split(",");
            if (rds.length > 0) {
                defaultRadius = rds[0];
            } else defaultRadius = ssDriverRadius;

        } else {
            layoutTripTip.setVisibility(View.GONE);
            clearPayMode();
            clearTip();
        }

        if (selectedCategory != null && selectedCategory.getIs_share().equals("1") && WebService.check("rds")) {
            layoutRideSharing.setVisibility(View.VISIBLE);
            layoutSeats.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            layoutSeats1.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            int seat = pickDropSelectionModel.seats, catMaxSeat = Integer.valueOf(selectedCategory.getCat_max_size());

            // Seats above the category maximum are cut to it and the estimate is requested again;
            // example: 4 seats with a maximum of 3 become 3.
            if (seat > catMaxSeat) {
                selectedCategory.setEstimateFareModel(null);
                pickDropSelectionModel.setSeats(catMaxSeat);
                btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + controller.getPickDropSelectionModelObserver().getSeats()));
                btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + controller.getPickDropSelectionModelObserver().getSeats()));
                fareEstimate(null);
            }
        } else {
            layoutRideSharing.setVisibility(View.GONE);
            layoutSeats.setVisibility(View.GONE);
            layoutSeats1.setVisibility(View.GONE);
        }

        // Reapplies the current mode, so a Card without a card object falls back to Cash.
        setPayMode(payMode, paymentMethod);
        mainScreenSearchingHelper.showBottomSlider();

        //clear map
        isRefreshDrivers = false;
        // The previous category's markers go before the new category's drivers load.
        clearDriverMarker();
        setRideLaterButton();
        // Drivers reload at the pickup, or else at the camera address.
        if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, false);
        } else if (addressLat != 0 && addressLng != 0) {
            isRefreshDrivers = true;
            this.getNearByDriver(catagorySt, addressLat, addressLng, false);
        }

        notifyCategoryAdapterDataSetChanged();
    }

    /**
     * Handles a drawer item by id. The items are: history, emergency contacts with the current
     * position, sharing the share_text constant, about, language, notifications, delivery toggle,
     * wallet (with "ewl"), legal, fare info (needs a city), payment methods, referrals,
     * favourites, leave to home, passengers, chat page, appearance, settings and theme. Unknown
     * ids do nothing, and the drawer closes afterwards.
     */
    @Override
    public void displayView(NavDrawerItem item) {

        if (item != null) {
            switch (item.getId()) {
                case 1:
                    Intent i = new Intent(Controller.getInstance(), TripHistoryActivity.class);
                    i.putExtra("userid", controller.getLoggedUser().getUserId());
                    i.putExtra("fbuserproimg", "");
                    i.putExtra("whologin", "");
                    i.putExtra("password", "");
                    startActivity(i);
                    break;


                case 2:

                    Intent intent2 = new Intent(Controller.getInstance(), EmergencyContactsActivity.class);
                    intent2.putExtra("userid", controller.getLoggedUser().getUserId());
                    intent2.putExtra("fbuserproimg", "");
                    intent2.putExtra("whologin", "");
                    intent2.putExtra("password", "");
                    intent2.putExtra("accept", "");
                    // The emergency screen gets the last device position as text, 0.0 before any
                    // fix.
                    intent2.putExtra("lat", String.valueOf(latitude));
                    intent2.putExtra("long", String.valueOf(longitude));
                    startActivity(intent2);
                    break;


                case 3:

                    Intent sendIntent = new Intent();
                    String msg = controller.getConstantsValueForKeyEmpty("share_text");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(sendIntent, "Share"));


                    break;


                case 4:
                    startActivity(new Intent(this, AboutActivity.class));
                    break;

                case 5:

                    startActivity(new Intent(MainScreenActivityBackup.this, LanguageSelectionActivity.class));
                    break;
                case 6:
                    Intent mIntent = new Intent(this, NotificationActivity.class);
                    mIntent.putExtra("isFromFare", true);
                    startActivity(mIntent);
                    break;
                case 7:
                    // Restarts this screen in the other mode after clearing pickup, drop and
                    // sharing; the delivery extra is added only when the current screen is not in
                    // delivery mode.
                    Intent intent = new Intent(this, MainScreenActivityBackup.class);
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    cbShareRide.setChecked(false);
                    if(!isDeliveryChecked)
                        intent.putExtra("delivery", "yes");
                    startActivity(intent);
                    break;
                case 8:

                    if (WebService.check("ewl")) {
                        startActivity(new Intent(this, WalletActivityNew.class));
                    }
                    break;
                case 10:
                    startActivity(new Intent(this, LegalActivity.class));
                    break;
                case 11:
                    // Fare info needs a city; without one a message shows and the drawer closes.
                    if (city == null) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent fareIntent = new Intent(this, FareInfoActivity.class);
                    fareIntent.putExtra("city_id", city.getCity_id());
                    startActivity(fareIntent);
                    break;
                case 12:
                    startActivity(new Intent(this, PaymentMethodsActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(this, ReferEarnActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(this, FavouriteDriversActivity.class));
                    break;
                case 15:
                    // Leaving is blocked while a trip exists. As task root, this screen opens
                    // HomeScreenActivity in a new cleared task; otherwise it finishes.
                    if (createdTrip == null || createdTrip.getTripId() == null) {
                        mainScreenSearchingHelper.onPickUpCencelClicked();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        if (isTaskRoot()) {
                            Intent intent1 = new Intent(this, HomeScreenActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        } else finish();
                    }
                    break;

                case 16:
                    startActivity(new Intent(this, PassengersActivity.class).putExtra("isSelectable", false));
                    break;

                case 17:
                    startActivity(new Intent(this, WebPageActivity.class)
                            .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"))
                            .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"))
                    );
                    break;
                case 18:
                    startActivity(new Intent(this, AppAppearanceActivity.class));
                    break;
                case 19:

                    startActivity(new Intent(this, AppSettingsActivity.class));
                    break;
                case 20:

                    startActivity(new Intent(this, AppThemeActivity.class));
                    break;

                default:
                    break;

            }

            // Runs for every item, unknown ids included.
            mDrawerLayout.closeDrawer(navrl);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Passes configuration changes to the drawer toggle once it exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Only refreshes the bottom slider.
     */
    private void calculateFare() {
        controller.getPickDropSelectionModelObserver();
        mainScreenSearchingHelper.showBottomSlider();
    }

    // great-circle distance in kilometres
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        // Spherical law of cosines: acos gives the central angle, rad2deg turns it into degrees,
        // times 60 nautical miles per degree and 1.1515 statute miles per nautical mile, then
        // times 1.609344 km per mile. Example: points one degree of latitude apart give 60 ×
        // 1.1515 × 1.609344 ≈ 111.2 km.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        return (dist * 1.609344);
    }

    /**
     * Binds views and sets listeners for tip, payment, seats, sharing, cancel, promo, the error
     * strips and the vertical sheet toggle. onCreate calls it before everything else because later
     * code uses these fields.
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
        // Hides the tip button's icon.
        btnAddRemoveTip.setIconVisibility(false);

        imgbut = findViewById(R.id.drawicon);
        layout_confirm_booking = (LinearLayout) findViewById(R.id.layout_confirm_booking);
        rideLater = (TextView) findViewById(R.id.rideLater);
        tvConfirmBooking = (TextView) findViewById(R.id.tv_confirm_booking);

        cbShareRide = (CheckBox) findViewById(R.id.cbShareRide);
        btnRideSharingSeats = (TextView) findViewById(R.id.btnRideSharingSeats);
        btnRideSharingSeats1 = (TextView) findViewById(R.id.btnRideSharingSeats1);
        layoutRideSharing = findViewById(R.id.layoutRideSharing);
        layoutSeats = findViewById(R.id.layoutSeats);
        layoutSeats1 = findViewById(R.id.layoutSeats1);
        pickup_layout_bottom = findViewById(R.id.pickup_layout_bottom);
        tripProgrss = (ProgressBar) findViewById(R.id.trip_progressbar);
        pickupLayout = (TextView) findViewById(R.id.picup_button);
        tripProgressText = (TextView) findViewById(R.id.progressText);
        rvCategories = (RecyclerView) findViewById(R.id.rvCategories);
        rvCategoriesHorizontal = (RecyclerView) findViewById(R.id.rvCategoriesHorizontal);
        togglePanelView = (View) findViewById(R.id.togglePanelView);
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
        progressDriver = (ProgressBar) findViewById(R.id.refressh_driver_progressbar);
        driverTimer = (RelativeLayout) findViewById(R.id.timer_circle);
        llIntenetError = findViewById(R.id.error_no_internet);
        llGpsError = findViewById(R.id.error_no_gps);
        rideLaout = (LinearLayout) findViewById(R.id.rideLaout);
        promo_frame = (RelativeLayout) findViewById(R.id.fare_promo_layout);
        apply_coupon = (TextView) findViewById(R.id.applyCoupon);
        fare_et_promocode = (EditText) findViewById(R.id.fare_et_promocode);

        // The error strips open location settings or system settings.
        llGpsError.setOnClickListener(view -> onGPSErrorClick());
        llIntenetError.setOnClickListener(view -> onInternetErrorClick());

        // The cancel button on the searching popup goes through onCancelTrip.
        findViewById(R.id.cancel_trip).setOnClickListener(view -> onCancelTrip());
        findViewById(R.id.fare_apply_promo).setOnClickListener(this::fareApplyPromoCode);

        trip_progress_layout = (RelativeLayout) findViewById(R.id.trip_progress_layout);

        // The tip button toggles: a positive tip is cleared; otherwise the amount field opens.
        btnAddRemoveTip.setOnLayoutClickListener(new MyCustomButton.OnLayoutClickListener() {
            @Override
            public void onClickListener() {
                if (tipAmount > 0) {
                    clearTip();
                } else {
                    showAddTip();
                }
            }
        });
        // Tip save: the text goes through Utils.getUSNumber and parseFloat, and only a positive
        // amount becomes the tip. Empty text or zero shows a message. The field closes either way
        // and the label refreshes. Example: "12.50" sets 12.5.
        btnAddTip.setOnClickListener(view -> {
            String etTipAmountStr = Utils.getUSNumber(etTipAmount.getText().toString());
            if (!etTipAmountStr.isEmpty()) {
                float amt = Float.parseFloat(etTipAmountStr);
                if (amt > 0) {
                    tipAmount = amt;
                    hideAddTipLayout();
                } else {
                    Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                    hideAddTipLayout();
                }
            } else {
                Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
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

            // Keeps at most two decimals and puts a zero before a leading dot.
            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing ".567" gives "0.567", which is cut to "0.56"; ".5" becomes
                // "0.5"; "12.3" is left alone. setText runs this watcher again, and the second run
                // finds nothing to change.
                String str = editable.toString();
                if (str.contains(".")) {
                    String fixedStr = str.startsWith(".") ? "0" + str : str;
                    String[] parts = fixedStr.split("\\.");
                    String part1 = parts[0];
                    String part2 = parts.length > 1 ? parts[1] : "";
                    if (part2.length() > 2) {
                        String newTxt = part1 + "." + part2.substring(0, 2);
                        etTipAmount.setText(newTxt);
                        etTipAmount.setSelection(newTxt.length());
                    } else if (str.startsWith(".")) {
                        etTipAmount.setText(fixedStr);
                        etTipAmount.setSelection(fixedStr.length());
                    }

                }
            }
        });
        // The payment row opens the payment options sheet; both seat rows open the seats dialog.
        layoutPayMethod.setOnClickListener(view -> showPaymentOptions());
        layoutSeats.setOnClickListener(view -> openSeatsDialog());
        layoutSeats1.setOnClickListener(view -> openSeatsDialog());
        // Sharing checkbox. Without a city nothing happens. Checking it during a ride-later flow
        // asks first and leaves the rest to the popup. Otherwise the seat rows follow the box, the
        // model's sharing flag is set, seats reset to 1, the fare is re-estimated and drivers
        // refresh.
        cbShareRide.setOnCheckedChangeListener((compoundButton, rideSharing) -> {
            if (city == null) return;
            if (isRideLater) {
                if (rideSharing) {
                    showRideSharingPopup();
                    return;
                }
            }
            layoutSeats.setVisibility(rideSharing ? View.VISIBLE : View.GONE);
            layoutSeats1.setVisibility(rideSharing ? View.VISIBLE : View.GONE);
            if (controller.getPickDropSelectionModelObserver() != null) {
                PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                // The sharing flag is written to the shared model, so estimates, driver searches
                // and trip saves all read it.
                pickDropSelectionModel.isRideSharing = rideSharing;
                pickDropSelectionModel.setSeats(1);
                btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
                btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
            }
            fareEstimate(null);
            callNearbyDrivers(true);
        });

        // The same view bound earlier in this method, bound again and shown.
        pickupLayout = (TextView) findViewById(R.id.picup_button);
        pickupLayout.setVisibility(View.VISIBLE);

        // The vertical categories panel works as a bottom sheet; the toggle view expands it, or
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
     * Seat picker for a shared ride, limited to 1 up to the category maximum. Done with an empty
     * or zero value shows a message. Otherwise seats are set, the labels updated, the fare
     * re-estimated with the current promo text and drivers refreshed. Nothing happens without a
     * category or while the dialog is showing.
     */
    private void openSeatsDialog() {
        CategoryActor categoryActor = getSelectedCategory();
        if (categoryActor == null) return;
        if (seatsDialog != null && seatsDialog.isShowing()) {
            return;
        }
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        LayoutInflater layoutInflater = getLayoutInflater();
        final View promtpsView = layoutInflater.inflate(R.layout.seats_details_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainScreenActivityBackup.this);
        ElegantNumberButton enbSeats = (ElegantNumberButton) promtpsView.findViewById(R.id.enbSeats);
        // The starting number is the picker's own initial value. When it is above the maximum it
        // resets to 1; otherwise the model's current seats are shown.
        int seats = Integer.parseInt(enbSeats.getNumber());
        int maxSeats = Integer.valueOf(categoryActor.getCat_max_size());
        if (seats > maxSeats) {
            enbSeats.setNumber("1");
        } else {
            enbSeats.setNumber("" + pickDropSelectionModel.seats);
        }
        enbSeats.setRange(1, maxSeats);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"));
        alertDialogBuilder.setView(promtpsView);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = enbSeats.getNumber();
                if (number.trim().isEmpty() || Integer.parseInt(number) == 0) {
                    Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_75_s4_entr_num_seats"), Toast.LENGTH_SHORT).show();
                } else {
                    pickDropSelectionModel.setSeats(Integer.parseInt(number));
                    btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
                    btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
                    fareEstimate(fare_et_promocode.getText().toString());
                    callNearbyDrivers(true);
                }
            }
        });

        // The positive button is fetched before show(), inside a try, so any failure there is
        // ignored.
        seatsDialog = alertDialogBuilder.create();
        try {
            seatsDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        } catch (Exception e) {

        }
        seatsDialog.show();
    }

    /**
     * Refreshes map drivers for a category and a point; needs a city, a category and a logged
     * user. Any pending NearByDrivers request is cancelled first, so only the newest response
     * draws markers.
     */
    protected void getNearByDriver(String category, double lat, double lng, boolean isZoom) {
        if (city == null || category == null)
            return;
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelNearByDriverApiCall();
                    callDriverApi(category, isZoom, lat, lng);
                }
            });
    }

    /**
     * Sends the nearby-driver request with the map radius and the sharing options, tagged
     * "NearByDrivers". A success replaces driverList and draws it around the pickup if one is
     * selected, or else around the requested point. A failure hides the spinner. Either way the
     * polling timer is re-armed while polling runs.
     */
    private void callDriverApi(String category, boolean isZoom, final double lat, final double lng) {
        if (city == null) {
            return;
        }
        final User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;
        progressDriver.setVisibility(View.VISIBLE);
        driverTimer.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("city_id", city.getCity_id());
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        // The map radius is defaultRadius, the first step of the selected category's list.
        params.put("miles", defaultRadius);
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
        params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);

        WebService.executeRequest(MainScreenActivityBackup.this, params,
                "https://api.rides.example/api/v1/driverapi/getnearbydriverlistsver1",
                false,
                "NearByDrivers", (response, success, error) -> {
                hideProgress();
                if (success) {
                    driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                    PickDropSelectionModel pickOrDropModel = controller.getPickDropSelectionModelObserver();
                    if (!pickOrDropModel.isPickUpSelected) {
                        displayDriversOnMap(category, isZoom, lat, lng);
                    } else {
                        displayDriversOnMap(category, isZoom, pickOrDropModel.pickUpLatLng.latitude, pickOrDropModel.pickUpLatLng.longitude);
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

    /**
     * Drops a pending map driver request by its tag.
     */
    private void cancelNearByDriverApiCall() {
        WebService.cancelRequestInQueue(this, "NearByDrivers");
    }

    /**
     * Removes every driver marker from the map and empties the marker map; removal errors are
     * ignored.
     */
    public void clearDriverMarker() {
        if (markers == null)
            return;
        for (Marker marker : markers.values()) {
            if (marker != null) {
                try {
                    marker.remove();
                } catch (Exception ignore) {
                }
            }
        }
        markers.clear();
    }

    /**
     * Draws driverList as markers. An empty list clears the markers, and with no route drawn the
     * whole map too. Otherwise markers are compared by driver id, or all removed when the category
     * changed; the nearest-driver time updates; existing markers move and rotate, and new ones are
     * added. The pickup marker is then removed.
     */
    private void displayDriversOnMap(String category_id, boolean move, double lat, double lng) {
        // true when the selected car type has changed
        boolean isTypeUpdated = false;
        if (!lastCategoryDrivers.equals(category_id)) {
            lastCategoryDrivers = category_id;
            isTypeUpdated = true;
        }

        setDriverListInCategoryAdapter();
        if (driverList.size() == 0) {
            clearDriverMarker();
            // With no route drawn, the whole map is cleared, including other markers.
            if (isRouteNotDraw) {
                routes = null;
                mMap.clear();
            }
            locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            timer.setText("-");
        } else {
            if (category_id != null && !category_id.equals("") && !category_id.equals("0")) {
                locationMarkerHad_.setText(Localizer.getLocalizerString("k_r59_s3_veh_avail"));
            }

            // check previous marker still have it on driver list if not then remove it.
            if (isTypeUpdated) {
                clearDriverMarker();
            } else {
                // Keys no longer in the list are collected first and removed after the loop.
                // Example: markers A, B and C with drivers B, C and D: A is removed, B and C move,
                // and D is added below.
                List<String> keysToRemove = new ArrayList<>();
                for (String key : markers.keySet()) {
                    boolean found = false;
                    for (Driver driver : driverList) {
                        if (key != null && driver != null && key.equals(driver.getDriver_id())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        keysToRemove.add(key);
                    }
                }
                // Removing keys after the loop to avoid ConcurrentModificationException
                for (String key : keysToRemove) {
                    if (markers.get(key) != null) {
                        markers.get(key).remove();
                    }
                    markers.remove(key);
                }
            }
            // Update the arrival time shown for the nearest driver
            checkNearByDriverDistance(lat, lng);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Driver driver : driverList) {
                // A driver is skipped when the reference point is 0 in either coordinate or the
                // driver id is null.
                if (driver != null && lat != 0 && lng != 0 && driver.getDriver_id() != null) {
                    LatLng place = new LatLng(Double.parseDouble(driver.getD_lat()), Double
                            .parseDouble(driver.getD_lng()));
                    float degree;
                    if (driver.getD_degree() != null && !driver.getD_degree().equals("") && !driver
                            .getD_degree().equals("null")) {
                        // Empty or "null" degree text means no rotation.
                        degree = Float.parseFloat(driver.getD_degree());
                    } else {
                        degree = 0.0f;
                    }

                    builder.include(place);
                    if (markers.containsKey(driver.getDriver_id()) && markers.get(driver.getDriver_id()) != null) {
                        markers.get(driver.getDriver_id()).setPosition(place);
                        markers.get(driver.getDriver_id()).setRotation(degree);
                    } else {
                        // New markers start with a transparent icon; setDriversMarkerIcon then
                        // sets the category icon, possibly after a network load.
                        Marker marker = mMap.addMarker(new MarkerOptions().position(place).rotation
                                (degree).icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)));
                        setDriversMarkerIcon(driver.getCategory_id(), marker);
                        // Anchored at the centre, so rotation turns the icon in place.
                        marker.setAnchor(0.5f, 0.5f);
                        markers.put(driver.getDriver_id(), marker);
                    }
                }
            }
            // The camera moves to the device position only with move set and no route drawn.
            if (move && isRouteNotDraw) {
                LatLng PickLatLng = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(PickLatLng, 16));
            }
            try {
                if (markerPickup != null) {
                    markerPickup.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        progressDriver.setVisibility(View.GONE);
        driverTimer.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the driver's category in the cached category response and loads its map icon,
     * joining a relative path to the server base. An unknown category or a null id gets the
     * default car icon.
     */
    private void setDriversMarkerIcon(String categoryId, Marker marker) {
        if (categoryId != null && marker != null) {
            // Get the categories list from SharedPreferences
            List<CategoryActor> categoryModels = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            // The category list is parsed from the cached response on each call.
            CategoryActor foundedCategory = null;

            // Search for the category model with matching category_id
            if (categoryModels != null) {
                for (CategoryActor categoryModel : categoryModels) {
                    if (categoryModel.getCategory_id().equalsIgnoreCase(categoryId)) {
                        foundedCategory = categoryModel;
                        break;
                    }
                }
            }
            if (foundedCategory != null) {
                String iconUrl = "" + foundedCategory.getCat_map_icon_path();
                if (!iconUrl.toLowerCase().startsWith("http")) {
                    iconUrl = "https://backend.example/" + iconUrl;
                }
                loadUserImage(iconUrl, marker);
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
            }
        } else {
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
            }
        }
    }

    /**
     * Loads a marker icon through the shared Volley ImageLoader. Volley may first call onResponse
     * with an empty container, which is ignored here. The call that carries a bitmap sets the
     * icon, and an error sets the default car.
     */
    public void loadUserImage(String imageURL, Marker marker) {
        Log.d(TAG, "loadUserImage: " + imageURL);
        ImageLoader imageLoader = WebService.getImageLoader(this);
        imageLoader.get(imageURL, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    Bitmap bitmap = response.getBitmap();
                    if (bitmap != null) {
                        setCurrentLocationMarkerImage(MainScreenActivityBackup.this, bitmap, marker);
                    } else {
                        setCurrentLocationMarkerImage(MainScreenActivityBackup.this, null, marker);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error while loading image.");
                setCurrentLocationMarkerImage(MainScreenActivityBackup.this, null, marker);
            }
        });

    }

    /**
     * Sets a marker's icon from a bitmap drawn into the car layout; a null bitmap uses the default
     * car resource. Does nothing for a null marker.
     */
    private void setCurrentLocationMarkerImage(Context context, Bitmap bit, Marker marker) {
        if (marker == null) {
            return;
        }
        if (bit == null) {
            bit = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view);
        }

        Bitmap bitmap = createDrawableFromView(context, bit);
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } catch (Exception e) {
            Log.e(TAG, "setCurrentLocationMarkerImage: " + e.getMessage(), e);
        }
    }

    /**
     * Renders the car layout holding the given bitmap into a new bitmap and scales it to fit a 56
     * dp square with its aspect ratio kept. The layout is measured with the screen size values as
     * specs and drawn onto a canvas. Example: if 56 dp is 168 px and the view measures 336 × 168,
     * the scales are 0.5 and 1.0, the smaller wins, and the result is 168 × 84.
     */
    public Bitmap createDrawableFromView(Context context, Bitmap bit) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.car_location_view, null);
        ImageView imageView = marker.findViewById(R.id.ivCar);
        imageView.setImageBitmap(bit);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        int bitmapDimension = 56;
        marker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT));
        marker.measure(width, height);

        marker.layout(0, 0, width, height);
        marker.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker
                .getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        float widthScale = (float) Utils.dpToPx(bitmapDimension, context) / bitmap.getWidth();
        float heightScale = (float) Utils.dpToPx(bitmapDimension, context) / bitmap.getHeight();
        float scaleFactor = Math.min(widthScale, heightScale);
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), true);

        return bitmap;
    }

    /**
     * Location with the given coordinates and bearing, and an empty provider name.
     */
    private Location setLocationData(double latitude, double longitude, float degree) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setBearing(degree);
        return location;
    }

    /**
     * A 500 ms linear animator for one driver marker; each frame places the marker at
     * finalPosition with its bearing.
     */
    public void animateNearByDriverMarkers(String driverId, final Location startPosition, final
    Location finalPosition) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LatLng startPosition = new LatLng(finalPosition.getLatitude(), finalPosition
                        .getLongitude());
                if (markers.get(driverId) != null) {
                    markers.get(driverId).setPosition(startPosition);
                    markers.get(driverId).setAnchor(0.5f, 0.5f);
                    markers.get(driverId).setRotation(finalPosition.getBearing());
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Estimates arrival time from the nearest driver at 15 per hour: minutes = km × 60 / 15, cut
     * to a whole number, with a minimum of 5. Example: 2.6 km gives 10.4, shown as 10; 0.8 km
     * gives 3, raised to 5. No drivers or a 0 point shows "-". Parsing errors are printed.
     */
    private void checkNearByDriverDistance(double c_lat, double c_lang) {
        try {
            if (driverList.size() != 0 && c_lat != 0 && c_lang != 0) {
                controller.getPickDropSelectionModelObserver();
                double temp_distance = distance(c_lat, c_lang, Double.parseDouble(driverList.get(0)
                        .getD_lat()), Double.parseDouble(driverList.get(0).getD_lng()));
                for (Driver driver : driverList) {
                    double distance = distance(c_lat, c_lang, Double.parseDouble(driver.getD_lat()),
                            Double.parseDouble(driver.getD_lng()));
                    if (distance <= temp_distance) {
                        temp_distance = distance;
                    }
                }
                double speed = 15.0;
                int timing = Integer.parseInt(String.valueOf(((temp_distance * 60) / speed))
                        .split("\\.")[0]);
                timing = Math.max(timing, 5);
                timer.setText(String.format(Locale.getDefault(), "%d %s - ", timing, Localizer
                        .getLocalizerString("k_17_s4_mins")));
            } else {
                timer.setText("-");
            }
        } catch (Exception e) {
            System.out.print("" + e);
        }

    }

    /**
     * Stores each device fix. On the first fix, the camera moves to zoom 16; with permission, the
     * city is resolved, the search helper gets the position and the my-location layer turns on.
     * Every fix may upload the position, throttled by isCanMakeApiCall.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        if (mCurrentLocation != null) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
            if (isRouteNotDraw) {
                LatLng startPositionForCamera = new LatLng(latitude, longitude);
                if (mMap != null) {
                    if (isLocationFirstTime) {
                        isLocationFirstTime = false;
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPositionForCamera, 16));
                        if (!UtilsKt.Companion.hasLocationPermission(this)) {
                            return;
                        }
                        // flag makes this first-fix setup run once.
                        if (flag == 1) {
                            if (city == null) {
                                getCurrentCityCategories(new LatLng(latitude, longitude));
                            }
                            mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                            flag = 2;
                        }
                        mMap.setMyLocationEnabled(true);
                    }
                }
            }
            // isCanMakeApiCall runs first, so its countdown advances on every fix.
            if (isCanMakeApiCall(location) && (location.getLatitude() != 0 || mCurrentLocation
                    .getLatitude() != 0)) {
                updateUserLatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        }
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        if (route == null || route.getPoints() == null || route.getPoints().size() == 0 || Utils
                .isNullOrEmpty(route.getPolyline())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"),
                    Toast.LENGTH_SHORT).show();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }

        List<RouteNew> routeNews = new ArrayList<>();
        routeNews.add(route);
        routes = routeNews;
        controller.getPickDropSelectionModelObserver().setRoutePolyline(route);
        List<Marker> originMarkers = new ArrayList<>();
        List<Marker> destinationMarkers = new ArrayList<>();
        // From here on the camera keeps the route framing.
        isRouteNotDraw = false;

        distanceCover = route.getDistance().getValue();
        minuts = route.getDuration().getValue() / 60.0;
        // With adapters present, old estimates are cleared before the new fare request; without
        // them, categories load for the city and the drop is cleared.
        if (getCategoryAdapter() != null) {
            clearCategoryAdapterEstimateFareModel();
        } else if (city != null) {
            getcategory(city.getCityId());
            mainScreenSearchingHelper.onDropCancelClicked();
        }
        fareEstimate(null);

        pickupLayout.setVisibility(View.VISIBLE);

        originMarkers.add(mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marker_15)).title(route
                .getStartAddress()).position(route.getStartLocation())));

        destinationMarkers.add(mMap.addMarker(new MarkerOptions().title(route
                .getEndAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable
                .destination11)).position(route.getEndLocation())));

        mainScreenSearchingHelper.centerMarkerLayout.setVisibility(View.GONE);

        isUpdatedLocation = false;
        drawPolyLineAndAnimateCar(route);
        setRouteZoomOnMap(route);

        if (getSelectedCategory() != null) {
            double mDistance = distanceCover * .001;
            boolean isSharing = false;
            if (controller.getPickDropSelectionModelObserver().isRideSharing) {
                if (getSelectedCategory().getIs_share().equalsIgnoreCase("1")) {
                    isSharing = true;
                }
            }
            // The fare request has already gone out; clearing the points resets the screen.
            if (isSharing && mDistance >= 40) {
                showRideSharingTripDistExceeded();
                mainScreenSearchingHelper.onPickUpCencelClicked();
                mainScreenSearchingHelper.onDropCancelClicked();
            }
        }
    }

    /**
     * Frames all route points with 2 px padding, draws a full grey line and an empty black line
     * over it, then animates the black line from start to end over 2000 ms. A pickup marker goes
     * on the first point. A runnable replays the animation 3000 ms later and re-posts itself
     * through startRouteAnimation.
     */
    private void drawPolyLineAndAnimateCar(RouteNew route) {
        // Create LatLngBounds from the route points
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : route.getPoints()) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();

        // Move camera to fit bounds
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 2);
        mMap.animateCamera(cameraUpdate);

        // Define properties for the PolylineOptions
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.hint_color_new));
        polylineOptions.width(8f);
        polylineOptions.startCap(new SquareCap());
        polylineOptions.endCap(new SquareCap());
        polylineOptions.jointType(JointType.ROUND);
        polylineOptions.addAll(route.getPoints());

        final Polyline greyPolyLine = mMap.addPolyline(polylineOptions);
        PolylineOptions blackPolylineOptions = new PolylineOptions();
        blackPolylineOptions.width(8f);
        blackPolylineOptions.color(getResources().getColor(R.color.text_color_black_new));
        blackPolylineOptions.startCap(new SquareCap());
        blackPolylineOptions.endCap(new SquareCap());
        blackPolylineOptions.jointType(JointType.ROUND);
        final Polyline blackPolyline = mMap.addPolyline(blackPolylineOptions);


        final ValueAnimator polyLineAnimator = ValueAnimator.ofInt(0, 100);

        polyLineAnimator.setDuration(2000);
        polyLineAnimator.setInterpolator(new LinearInterpolator());
        polyLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                List<LatLng> points = greyPolyLine.getPoints();
                int percentValue = (int) valueAnimator.getAnimatedValue();

                int size = points.size();
                // Example: at 50% with 120 points, the first 60 are drawn.
                int newPoints = (int) (size * (percentValue / 100.0f));


                List<LatLng> p = points.subList(0, newPoints);
                blackPolyline.setPoints(p);
            }
        });

        polyLineAnimator.start();


        markerPickup =
                mMap.addMarker(new MarkerOptions().position(route.getPoints().get(0)).flat(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

        handlerRoute = new Handler();
        ruteRunnable = new Runnable() {
            @Override
            public void run() {
                // Replay the route animation and schedule the next run
                polyLineAnimator.start();
                startRouteAnimation();
            }
        };

        handlerRoute.postDelayed(ruteRunnable, 3000);
    }

    /**
     * Posts the replay runnable again after 3000 ms, only while the model has a shortest route;
     * errors are ignored.
     */
    private void startRouteAnimation() {
        try {
            if (controller.getPickDropSelectionModelObserver() != null && controller
                    .getPickDropSelectionModelObserver().isShortestRouteAvailable()) {
                if (handlerRoute != null && ruteRunnable != null) {
                    handlerRoute.postDelayed(ruteRunnable, 3000);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Removes pending replays. With needToReset, the handler and the runnable are dropped, so
     * startRouteAnimation cannot restart them.
     */
    public void clearRouteAnimation(boolean needToReset) {
        try {
            if (handlerRoute != null && ruteRunnable != null) {
                handlerRoute.removeCallbacks(ruteRunnable);
            }
        } catch (Exception e) {
        }
        try {
            if (handlerRoute != null) {
                handlerRoute.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }

        if (needToReset) {
            handlerRoute = null;
            ruteRunnable = null;
        }
    }

    /**
     * Bearing from begin to end in degrees, from the angle between the coordinate differences,
     * with the quadrant chosen by the direction each coordinate changes. Example: same latitude
     * with end to the east gives atan(∞) = 90, then 90 - 90 + 90 = 90.
     */
    private float getBearing(LatLng begin, LatLng end) {
        double lat = Math.abs(begin.latitude - end.latitude);
        double lng = Math.abs(begin.longitude - end.longitude);
        //Calculate angle
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            // End north and east of begin: 0 to 90.
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            // End east, at the same latitude or south: 90 to 180.
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            // End west or at the same longitude, and at the same latitude or south: 180 to 270.
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            // End north and west: 270 to 360.
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }

    /**
     * isNetworkConnected() true means offline, so offline does nothing. Online shows progress and
     * reloads the profile. A parsed user is saved, then the header, the device token, the
     * favourites (with "efd"), the drawer and the ride-later button are refreshed.
     */
    private void reSignIn() {
        if (isNetworkConnected()) {

        } else {
            showProgress();
            controller.getUserProfile((response, success, error) -> {
                hideProgress();
                if (success) {
                    User rootModel = User.parse(response.toString());
                    if(rootModel!=null) {
                        controller.saveLoggedUser(rootModel);
                        setUserProfile();
                        updateDeviceToken();
                        if(WebService.check("efd")){
                            getFavouriteDrivers();
                        }
                        manageLeftslider();
                        rideLater.setVisibility(WebService.check("rdl")?View.VISIBLE:View.GONE);
                    }
                }

            });


        }
    }

    /**
     * checks if first emergency contact is added to this device
     * opens Emergency Contact Activity to enter it
     * also sets flag isFirstTime in bundle param passed to activity
     *
     * @param user
     */
    private void checkEmergencyContact(User user) {
        // Takes the first emergency contact as the text before the first "|"; example: "x|123"
        // gives "x". Null, "null" or a blank first part count as no contact and open the contacts
        // screen with isFirstTime.
        String firstContact = null;
        if (user != null)
            if (user.getEmergency_contact_1() != null) {
                if (!user.getEmergency_contact_1().equalsIgnoreCase("null")) {
                    String[] parts = user.getEmergency_contact_1().split("\\|");
                    if (parts.length > 0 && !parts[0].trim().isEmpty())
                        firstContact = parts[0];
                }
            }

        if (firstContact == null) {


            Intent intent = new Intent(this, EmergencyContactsActivity.class);
            intent.putExtra("isFirstTime", true);
            startActivity(intent);
        }
    }

    /**
     * Frames the route's bounds with 200 px padding and keeps the corners for getMyLocation.
     */
    private void setRouteZoomOnMap(RouteNew route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        northeast = route.getBounds().getLatLngNorthEast();
        southwest = route.getBounds().getLatLngSouthWest();
        builder.include(route.getBounds().getLatLngNorthEast());
        builder.include(route.getBounds().getLatLngSouthWest());
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

    }

    /**
     * Refreshes drivers at the pickup, or else at the last camera address; with neither known,
     * nothing is sent. The flag is kept in the field for the request.
     */
    public void callNearbyDrivers(boolean isRefreshDrivers) {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null && model.isPickUpSelected) {
            this.isRefreshDrivers = isRefreshDrivers;
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
        } else {
            if (addressLat != 0 && addressLng != 0) {
                this.isRefreshDrivers = isRefreshDrivers;
                getNearByDriver(catagorySt, addressLat, addressLng, false);
            }
        }
    }

    /**
     * it checks for internet connection.
     *
     * @return true if there is no active network
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active.
        return activeNetwork == null;
    }

    /**
     * Compares the and_app_ver constant with the fixed current version number 42 in the code; a
     * higher server number opens the forced update dialog. An empty value or "0" does nothing, and
     * a non-numeric one is swallowed by the catch.
     */
    private void checkVersionUpdateRequired() {
        try {

            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", serverVersion + "");

            int currentAppVersion = 42;

            Log.d("currentAppVersion", currentAppVersion + "");

            if (serverVersion != null) {
                if (!serverVersion.trim().equalsIgnoreCase("")) {

                    if (!serverVersion.equals("0")) {
                        int servAppVersion = Integer.valueOf(serverVersion);
                        Log.d("servAppVersion", servAppVersion + "");


                        int currAppVersion = 42;
                        Log.d("currAppVersion", currAppVersion + "");
                        if (currAppVersion < servAppVersion) {

                            showUpdateDialogForceFully();

                        }
                        //else nothing to do

                    } //else Update not required
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Optional update prompt with update-now and later buttons; both clear the showing flag.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.openStoreLink(MainScreenActivityBackup.this);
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
     * update dialog to force user
     */
    public void showUpdateDialogForceFully() {
        // There is no negative button and it cannot be cancelled, so the store button is the only
        // way out. The flag stays set until that button is pressed, which keeps onResume from
        // opening another prompt.
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.openStoreLink(MainScreenActivityBackup.this);
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void navigationMaps(final NavigationApps.Apps apps, NavigationApps.LatLng latLng) {
        NavigationApps navigationApps = new NavigationApps(this);
        boolean isWaZeInstalled = navigationApps.checkPackageOnly(NavigationApps.Apps.WAZE);
        boolean isGoogleInstalled = navigationApps.checkPackageOnly(NavigationApps.Apps.GOOGLE);
        if (isWaZeInstalled)
            navigationApps.setDestination(apps, latLng).guideMe(true);
        if (isGoogleInstalled)
            navigationApps.setDestination(apps, latLng).guideMe(true);
    }


    /**
     * Requests fare estimates for every category once pickup, drop, a route and a city exist.
     * Distance is scaled by 0.001 and converted to the city unit; hours are the duration value
     * over 60, rounded up. A non-empty coupon is sent as promo_code, and its result returns to the
     * confirm panel, marked as applied on success. Calls made while loading are dropped.
     */
    protected void fareEstimate(final String couponCode) {
        final PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        setRideLaterButton();
        if (isEstimateLoading) {
            return;
        }

        // A missing pickup, drop, route or city sends nothing and leaves the estimates as they
        // are.
        if (model.isPickUpSelected && model.isDropSelected
                && routes != null && routes.size() != 0 && city != null) {

            RouteNew route = routes.get(0);
            double tripHours = (route.getDuration().getValue() / 60.0);
            double Dis = route.getDistance().getValue() * 0.001;
            double distanceKmToUnit =
                    controller.convertDistanceKmToUnit(Dis, city.getCity_id());
            showProgress();

            Map<String, String> params = new HashMap<>();
            if (controller.getLoggedUser() != null) {
                params.put("api_key", controller.getLoggedUser().getApiKey());
                params.put("user_id", controller.getLoggedUser().getUserId());
            }
            params.put("trip_distance", controller.formatDistanceValueForServer(distanceKmToUnit));
            params.put("trip_scheduled_drop_lat", String.valueOf(model.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(model.dropUpLatLng.longitude));
            params.put("trip_scheduled_pick_lat", String.valueOf(model.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(model.pickUpLatLng.longitude));
            params.put("trip_to_loc", model.dropAddress);
            params.put("trip_from_loc", model.pickUpAddress);
            params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

            if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
                params.put("polyline", route.getPolyline());
            }

            // round a partial value up to the next whole number
            double hours;
            // Example: 125 / 60 = 2.083 sends 3; 120 / 60 = 2 sends 2.
            if (tripHours - (int) tripHours > 0) {
                hours = (int) tripHours + 1;
            } else {
                hours = tripHours;
            }

            params.put("trip_hrs", controller.formatTimeValueForServer(hours));
            if (couponCode != null && !couponCode.trim().isEmpty()) {
                params.put("promo_code", couponCode);
            }
            params.put("city_id", city.getCity_id());
            // The sharing flag and the seat count change prices, so seat and sharing changes call
            // this again.
            params.put("is_share", model.getIsRideSharing());
            params.put("seats", model.getSeats() + "");
            isEstimateLoading = true;
            WebService.executeRequest(this, params,
                    "https://app.rideservice.example/api/v1/tripapi/estimatetripfare?", (response, success, error) -> {

                        hideProgress();
                        isEstimateLoading = false;
                        if (success) {
                            try {
                                JSONObject rootObject = new JSONObject(response.toString());
                                //set catagories prices

                                final JSONObject responseObject = rootObject.getJSONObject("response");
                                // Prices are keyed by category id inside "response"; parsing
                                // errors are printed.
                                setCategoriesEstimateModel(responseObject);
                            } catch (Exception e) {
                                hideProgress();
                                e.printStackTrace();
                            }
                        }

                    // Coupon path: success shows the applied label in bold; failure returns to the
                    // confirm panel without it.
                    if (couponCode != null && !couponCode.isEmpty()) {
                    if (success) {
                        layout_confirm_booking.setVisibility(View.VISIBLE);
                        promo_frame.setVisibility(View.GONE);
                        apply_coupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
                        Typeface customFont = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                        apply_coupon.setTypeface(customFont);
                    }else {

                    layout_confirm_booking.setVisibility(View.VISIBLE);
                    promo_frame.setVisibility(View.GONE);
                  }
                }
                // The slider refreshes after every estimate response.
                mainScreenSearchingHelper.showBottomSlider();
                    });
        }
    }


    /**
     * Hides ride-later when the "rdl" check is off, or for a shared ride in a sharing category.
     * Needs a model and a selection; otherwise the button is left as it is.
     */
    private void setRideLaterButton() {
        if (controller.getPickDropSelectionModelObserver() == null || getSelectedCategory() == null)
            return;
        boolean isRideOption = false;
        CategoryActor selectedCategory = getSelectedCategory();
        boolean isRideSharing = controller.getPickDropSelectionModelObserver().isRideSharing;
        if (isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1")) {
            isRideOption = true;
        }
        rideLater.setVisibility(!WebService.check("rdl") || isRideOption ? View.GONE : View.VISIBLE);

    }

    /**
     * Alert for choosing the same place as pickup and drop; OK clears the drop. At most one shows
     * at a time.
     */
    public void showSameLocationPopup() {
        if (sameLocationDialog != null && sameLocationDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mainScreenSearchingHelper.onDropCancelClicked();
            }
        });
        builder.setCancelable(false);
        sameLocationDialog = builder.create();
        sameLocationDialog.show();
    }

    //    region Tip
    public void clearTip() {
        // A zero tip removes it from the label and from requests.
        tipAmount = 0;
        setTip();
    }


    /**
     * Back to cash with no card; the label and icon update.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode(payMode);
    }

    /**
     * Payment options sheet built for the current city; without a city a message shows instead.
     */
    private void showPaymentOptions() {
        if (city != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(),
                    "Action");
            actionSheetDialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens payment methods for a ride. A returned card object sets Card mode; anything else keeps
     * the current mode.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);

        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {


                String paymentMethod = result.getData().getStringExtra("paymentMethod");
                Data paymentMethodObj = (Data) result.getData().getSerializableExtra("paymentMethodObj");
                if (paymentMethodObj != null) {
                    setPayMode("Card", paymentMethodObj);
                }
            }
        });
    }

//    EndRegion
    // region Booking Actions

    private void setPayMode(String paymentMethod) {
        setPayMode(paymentMethod, null);
    }

    /**
     * Card needs a card object, or it becomes Cash. The label shows the masked card for Card and
     * the mode name otherwise.
     */
    private void setPayMode(String paymentMethod, Data paymentMethodObj) {
        if (paymentMethod.equalsIgnoreCase("Card") && paymentMethodObj == null)
            paymentMethod = "Cash";
        payMode = paymentMethod;
        this.paymentMethod = paymentMethodObj;
        tvPayMethod.setText(paymentMethod.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(payMode));
        ivPayMethod.setImageResource(Utils.getPayModeIcon(payMode));
    }


    /**
     * Example: last4 "4242" gives "****4242"; no card gives "".
     */
    private String getPaymentMethodCardLast4() {
        if (paymentMethod == null || paymentMethod.getCard() == null)
            return "";
        return String.format("****%s", paymentMethod.getCard().getLast4());
    }
//    endregion


    //  region Add tip

    private void showAddTip() {
        // Shows the tip amount field in place of the tip button and opens the keyboard.
        layoutAddTip.setVisibility(View.VISIBLE);
        btnAddRemoveTip.setVisibility(View.GONE);
        etTipAmount.setFocusable(true);
        etTipAmount.requestFocus();
        Utils.showKeyboard(this, etTipAmount);
    }

    /**
     * Brings back the tip button, empties the field and closes the keyboard.
     */
    private void hideAddTipLayout() {
        btnAddRemoveTip.setVisibility(View.VISIBLE);
        layoutAddTip.setVisibility(View.GONE);
        etTipAmount.setText("");
        Utils.hideKeyboard(this, etTipAmount);
    }

    /**
     * When the tip is positive and a city exists, the label shows the tip in the city's currency
     * with a remove hint; otherwise it shows the add-tip label.
     */
    private void setTip() {
        if (tipAmount > 0 && city != null) {
            btnAddRemoveTip.setText(String.format("%s: %s", Localizer.getLocalizerString("k_16_s8_added_tip"),

                    controller.formatAmountWithCurrencyUnitOnly(tipAmount, city.getCity_cur())));
            btnAddRemoveTip.setDesc(Localizer.getLocalizerString("k_3_s4_clck_hr_to_rmv"));

        } else {
            btnAddRemoveTip.setDesc("");
            btnAddRemoveTip.setText(Localizer.getLocalizerString("k_16_s8_add_tip"));
        }
    }

    /**
     * Empty override, so setTitle calls change nothing on this screen.
     */
    @Override
    public void setTitle(CharSequence title) {

    }

    private void togglePanelViewHeight() {

    }

    /**
     * Example: 180 degrees gives π radians.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    @Override
    public void onDirectionFinderStart() {

    }

    @Override
    public void onDirectionFinderSuccess(RouteNew rn, int routeIndex) {}

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

	/**
	 * Full-screen dialog for a trip push. It counts itself in the activity's dialogCount, shows
	 * the price text from the payload and confirms itself after 5000 ms. Confirming stores the
	 * trip status, then opens navigation, resets after expiry, or does nothing more, depending on
	 * the status.
	 */
	public static class NotificationDialog extends DialogFragment {

		/**
		 * Stores the activity in the outer class's static field that the dialog code reads; the
		 * last call wins.
		 */
		static NotificationDialog newInstance(MainScreenActivityBackup mainActivity) {
			NotificationDialog f = new NotificationDialog();
			mainScreenActivity = mainActivity;

			return f;
		}

		@Override
		public void onStart() {
			super.onStart();
			Dialog mDialog = getDialog();
			if (mDialog != null && null != mDialog.getWindow()) {
				// Full-size window with a transparent background.
				mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				mDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(getResources().getColor(R.color.transparent)));
			}

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The push counts as handled once shown, so the flag is cleared.
			controller.setPush(false);
			// The count goes up when the view is built and down on OK.
			mainScreenActivity.dialogCount++;

			if (getDialog().getWindow() != null)
				getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			final View v = inflater.inflate(R.layout.dialog_notification,
					container, false);

			final Map<String, String> data = controller
					.getRemoteMessageData();
			// A null payload throws here.
			final String tripStatus = data.get("trip_status");

			final Handler customHandler = new Handler();
			// Confirms the notification automatically after five seconds
			final Runnable updateTimerThread = new Runnable() {
				public void run() {
					(v.findViewById(R.id.noti_dialog_ok)).performClick();
				}
			};
			customHandler.postDelayed(updateTimerThread, 5000);
			Log.e("tripStatusnds", tripStatus + "");

			((TextView) v.findViewById(R.id.noti_dialog_message))
					.setText(data.get("price"));

			(v.findViewById(R.id.noti_dialog_ok))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try {
								// The auto-confirm is cancelled when the rider taps first.
								customHandler.removeCallbacks(updateTimerThread);
							} catch (Exception e) {
								e.printStackTrace();
							}
							mainScreenActivity.dialogCount--;
							// With no trip_status, the count is still decremented and the dialog
							// is dismissed, but nothing else runs.
							if (tripStatus == null && getDialog() != null)
								getDialog().dismiss();
							// The stored status also steers the next onResume.
							if (tripStatus != null) {
								controller.pref.setTripStatus(tripStatus);
								if (getDialog() != null)
									getDialog().dismiss();
								// "delivery_receipt" stops polling and the receiver and opens
								// navigation at once.
								if (tripStatus.equals("delivery_receipt")) {

									try {
										mainScreenActivity.repeatTimerManagerNearByDriver
												.stopRepeatCall();
									} catch (Exception ignored) {
									}
									if (mainScreenActivity != null
											&& mainScreenActivity.mNotificationReceiver != null)
										LocalBroadcastManager.getInstance(
												mainScreenActivity)
												.unregisterReceiver(
														mainScreenActivity.mNotificationReceiver);

									Intent i = new Intent(mainScreenActivity,
											FragmentRouteNavigation.class);
									mainScreenActivity.startActivity(i);
									mainScreenActivity.finish();
								} else if(tripStatus.equalsIgnoreCase("expired"))
								{
									// "expired" runs the controller's after-accept driver
									// notification, stops the timer and resets the screen.
									controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
									try {
										mainScreenActivity.cancelCountDownTimer();
									} catch (Exception ignored) {
									}
									mainScreenActivity.updateOnCancel();
								}
								else if (tripStatus.equals("accept") || tripStatus.equals("arrive")
										|| tripStatus.equalsIgnoreCase("begin") || tripStatus.equalsIgnoreCase("completed")
										|| tripStatus.equals("paid") || tripStatus.equals("paid_cancel")
										|| tripStatus.equals("completed")|| tripStatus.equals("Cash")|| tripStatus.equals("declined_payment")) {
									// Started or finished statuses open navigation for the stored
									// trip, or fetch the trip by id when none is stored.
									controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
									try {
										mainScreenActivity.repeatTimerManagerNearByDriver
												.stopRepeatCall();
									} catch (Exception ignored) {
									}
									if (mainScreenActivity != null
											&& mainScreenActivity.mNotificationReceiver != null)
										LocalBroadcastManager.getInstance(
												mainScreenActivity)
												.unregisterReceiver(
														mainScreenActivity.mNotificationReceiver);

									TripHistory tripHistory = ParseJson.getTripDetails(controller.pref.getTripResponce());
									if (tripHistory != null
											&& tripHistory.getTripId() != null) {
										Intent goNavigation = new Intent(
												mainScreenActivity,
												FragmentRouteNavigation.class);

										// receiver "true" is passed when a delivery id is stored.
										if (controller.pref.getDELIVERY_ID() != null) {
											goNavigation.putExtra("receiver", "true");
										}

										mainScreenActivity
												.startActivity(goNavigation);
										mainScreenActivity.finish();
									} else
										mainScreenActivity.getTripByID();
								}
							}
						}
					});

			setDialogNotificationLocalizeData(v);
			return v;
		}

		/**
		 * Header and OK text come from Localizer.
		 */
		private void setDialogNotificationLocalizeData(View rootView) {
			TextView tvDialogHeader = (TextView) rootView.findViewById(R.id.tvDialogNotificationHeader);
			TextView tvOk = (TextView) rootView.findViewById(R.id.noti_dialog_ok);

			tvDialogHeader.setText(Localizer.getLocalizerString("k_r16_s6_message"));
			tvOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
		}
	}


	/**
	 * Payment method sheet for a city. It shows the wallet (with "ewl"), card and cash options
	 * according to the city's pay options text, and hands the choice back to the activity.
	 */
	public static class ActionSheetDialog extends DialogFragment {
		private final Controller controller;
		private MainScreenActivityBackup activity;
		private City city;

		/** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved city. */
		public ActionSheetDialog() {
			controller = Controller.getInstance();
		}

		/**
		 * Used by showPaymentOptions with the activity and the city.
		 */
		public ActionSheetDialog(MainScreenActivityBackup activity,
				City city) {
			this.activity = activity;
			this.city = city;
			controller = Controller.getInstance();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			final View view = inflater.inflate(R.layout.frag_actionsheet,
					container, false);
			if (activity == null) {
				activity = (MainScreenActivityBackup) getActivity();
				city = (City) savedInstanceState.getSerializable("city");
			}
			handleView(view);
			return view;
		}

		/**
		 * Each option shows when its keyword appears anywhere in the city's pay options text;
		 * example: "cash,wallet" hides the card option.
		 */
		public void handleView(View view) {
			String pay_options = city.getCity_pay_options();

			if (WebService.check("ewl")) {
				if (pay_options.contains("wallet")) {
					view.findViewById(R.id.action_wallet).setVisibility(
							View.VISIBLE);
				} else {
					view.findViewById(R.id.action_wallet).setVisibility(
							View.GONE);
				}
			} else {
				view.findViewById(R.id.action_wallet).setVisibility(View.GONE);
			}

			if (pay_options.contains("stripe")) {
				view.findViewById(R.id.action_card).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.action_card).setVisibility(View.GONE);
			}

			if (pay_options.contains("cash")) {
				view.findViewById(R.id.action_cash).setVisibility(View.VISIBLE);

			} else {
				view.findViewById(R.id.action_cash).setVisibility(View.GONE);
			}

			view.findViewById(R.id.action_cancel).setOnClickListener(
					v -> dismiss());

			// Cash and wallet set the mode directly; card opens payment methods first.
			view.findViewById(R.id.action_cash).setOnClickListener(v -> {
				dismiss();
				activity.setPayMode("Cash");

			});

			view.findViewById(R.id.action_wallet).setOnClickListener(v -> {
				dismiss();
				activity.setPayMode("Wallet");

			});

			view.findViewById(R.id.action_card).setOnClickListener(v -> {
				dismiss();
				activity.setPaymentMethod();
			});

			// Tapping the outer area dismisses the sheet.
			view.findViewById(R.id.action_main_view).setOnClickListener(v -> dismiss());

			setPayWithDialogLocalizeData(view);
		}

		private void setPayWithDialogLocalizeData(View rootView) {
			TextView tvActionSheetTitle = (TextView) rootView.findViewById(R.id.action_sheet_title);

			TextView tvActionCash = (TextView) rootView.findViewById(R.id.action_cash);
			TextView tvActionWallet = (TextView) rootView.findViewById(R.id.action_wallet);
			TextView tvActionCard = (TextView) rootView.findViewById(R.id.action_card);
			TextView tvActionCancel = (TextView) rootView.findViewById(R.id.action_cancel);

			tvActionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));

			tvActionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
			tvActionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
			tvActionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));

			tvActionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
		}

		/**
		 * The city is saved so onCreateView can restore it when the sheet is recreated.
		 */
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putSerializable("city", city);
		}

		/**
		 * Frameless translucent style; back dismisses the sheet.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			final int style = DialogFragment.STYLE_NO_FRAME;
			final int theme = android.R.style.Theme_Translucent;
			setStyle(style, theme);
			setCancelable(true);
		}
	}
}

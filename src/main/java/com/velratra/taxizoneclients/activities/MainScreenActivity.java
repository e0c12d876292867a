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

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener{

    private static final String TAG = MainScreenActivity.class.getSimpleName();
    private static MainScreenActivity mainScreenActivity;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;
    private static final boolean isdialoglist = false;
    public static List<Driver> driverList = new ArrayList<>();
    public static boolean isActivityOpened = false;
    public static String catagorySt = "0";
    public static Controller controller;
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    public static AlertDialog alertDialog;
    public String GETPLACESHIT = "places_hit";
    public boolean isDeliveryChecked = false;
    public double latitude;
    public double longitude;
    private double addressLat;
    private double addressLng;
    public String lastCategoryDrivers = "";
    public boolean isUpdatedLocation = true;
    public TextView btnAddTip;
    public CheckBox cbShareRide;
    public GoogleMap mMap;
    View mapView;
    public View layoutSeats;
    public View layoutSeats1;
    public TextView locationMarkerHad_;
    View pickup_layout_bottom;
    public View droplay;
    public LinearLayout drop_location_line;
    public LinearLayout rideLaout;
    public RelativeLayout driverTimer;
    public TextView dropLocationTag;
    public TextView pickLocationTag;
    public TextView pickupLayout;
    public TextView btnRideSharingSeats;
    public TextView btnRideSharingSeats1;
    public Handler handler;
    public double distanceCover = 0.0;
    public double minuts = 0.0;
    public boolean isRouteNotDraw = true;
    public String payMode = "Cash";
    public Data paymentMethod = null;
    public float tipAmount = 0;
    public City city = null;
    public MyCustomButton btnAddRemoveTip;
    public EditText etTipAmount;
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
    public View layoutRideSharing;
    public View layoutTripTip;
    public TextView timer;
    public LinearLayout layout_confirm_booking;
    LatLng northeast, southwest;
    public View lin;
    public ProgressBar progressDriver;
    int i = 0;
    int flag = 1;
    String hatchBackPosition = "";
    int confirmFlag = 0;
    TextView tvConfirmBooking, rideLater;
    boolean isRideLater = false;
    boolean isTimerStarted = false;
    Pattern pattern = Pattern.compile("\\d+");
    AlertDialog seatsDialog = null;
    AlertDialog rideSharingPopupDialog = null;
    AlertDialog incompleteProfilePopupDialog = null;
    Dialog dialogEstimatedData = null;
    View.OnClickListener layout_confirm_bookingListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A negative wallet blocks booking before any dialog is built. Only one
            // outstanding-balance popup is shown at a time. Pressing OK clears the field so a
            // later tap can build a new one.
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
            // This is cleared on every tap so passenger details from an earlier booking are not
            // sent again. Only the Save path below sets it.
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

            // "Yes" opens the passenger-details dialog, and booking happens only from its Save or
            // Skip buttons.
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
                // The length filter stops input at max_phone_length. Integer.parseInt throws
                // NumberFormatException if that constant is not a decimal integer string.
                phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

                ImageView close_button = (ImageView) detailsDialog.findViewById(R.id.close_button);
                // The close button only dismisses the dialog and does not book, unlike Skip.
                close_button.setOnClickListener(view1 -> detailsDialog.dismiss());
                // Skip books without passenger details, so customerDetails stays null.
                skip.setOnClickListener(view12 -> {
                    detailsDialog.dismiss();
                    bookingConfirmaiton();
                });

                save.setOnClickListener(view13 -> {
                    String phone = phoneEt.getText().toString();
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

                        JSONObject customer = new JSONObject();
                        try {
                            customer.put("p_name", nameEt.getText().toString());
                            customer.put("p_phone", phoneEt.getText().toString());
                        } catch (Exception e) {
                        }
                        // After both puts the object has 2 keys. If a put throws, it may hold
                        // fewer, and with 0 keys customerDetails stays null.
                        if (customer.length() > 0) {
                            customerDetails = customer.toString();
                        }
                        // The booking starts before the details dialog is dismissed, using the
                        // customerDetails just set.
                        bookingConfirmaiton();
                        detailsDialog.dismiss();
                    }
                });
                detailsDialog.setCanceledOnTouchOutside(false);
                detailsDialog.show();

            });
            // "No" books at once without passenger details.
            btn2.setOnClickListener(view -> {
                dialog.dismiss();
                bookingConfirmaiton();
            });

            // Both dialogs ignore outside touches, so the user must choose an explicit button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    };

    ImageView imgbut;
    private TextView tvCompleteProfile;
    AlertDialog sameLocationDialog = null;
    boolean isNightMode = false;
    private TripHistory createdTrip;
    private Marker markerPickup;
    private boolean isCalling;
    private boolean isEstimateLoading;
    private String isPickup;
    private boolean isWaitingForActivityResult = false;
    private Map<String, Marker> markers = new HashMap<>();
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
    private DialogFragment notificationPopuDialog;
    private Date scheduledDate;
    private String tripdate;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private Timer timerForTripStatus;
    private RelativeLayout trip_progress_layout;
    private ProgressBar tripProgrss;
    private TextView tripProgressText;
    private boolean isLocationUdated = false;
    private Location prevLocation;
    private Location lastLoctionNearBy;
    private boolean isLocationFirstTime = true;
    private int dialogCount = 0;
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is only shown while dialogCount is 0. Exceptions from reading the message
            // data or showing the fragment are swallowed, so in that case no dialog appears.
            if (dialogCount == 0) {
                try {
                    String data = (String) controller.getRemoteMessageData().get("trip_status");
                    if (controller.pref.getTripStatus().equals("")) {
                        // When no trip status is stored, only the listed trip_status values open
                        // the dialog, and the stored status is then reset to empty. When a status
                        // is stored, any value except "completed" opens it, including a missing
                        // one.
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
    private boolean isZoomSet = false;
    private String customerDetails = null;
    private int timeForSkipSameLocation = 40;
    private boolean ishowingUpdateDailog = false;
    private int promoFlag = 0;
    private boolean isCancelingTrip = false;
    private boolean isCallingGetTripByID = false;
    private AlertDialog negaviteBalancePopup = null;
    private AlertDialog dialogRSTDistExc = null;
    private String defaultRadius = "0";

    // Refreshes nearby drivers every 5 seconds around the selected pickup point, or the last known address.
    private RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        // This is set once, when the callback is created, so the logged value is the time since
        // creation, not the time since the previous run.
        long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {
            Log.d("Get_Driver", " Time After Called:" + (System.currentTimeMillis() - timeDiff));
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
                // Set to true before each timer-driven request, and this callback never resets it.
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
            // Stopping the repeat also cancels any nearby-driver request still in flight.
            cancelNearByDriverApiCall();
        }
    }, 5000);

    /**
     * Checks run in this order: a pickup with an address and coordinates, a drop for ride sharing,
     * then a drop when the "eod" check is off. Only then are the category, the city and the
     * ride-now or ride-later path handled.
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

            if (isNetworkConnected || selectedCategory == null) {
                if (isNetworkConnected) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                }
                // Without a selected category the searching popup is hidden and no trip is
                // started.
                if (selectedCategory == null) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_LONG).show();

                }
                hideSearchingDriverPopup();
            } else {
                // This applies only to ride now when the "eod" check is off. The booking needs a
                // drop address, a shortest route and an estimate with a non-zero base fare.
                // Otherwise the drop selection is cleared through onDropCancelClicked and the
                // booking stops.
                if (!isRideLater && !WebService.check("eod") && ((!pickDropSelectionModel.isDropSelected || Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress)) || pickDropSelectionModel.getShortestRoute() == null || !pickDropSelectionModel.isShortestRouteAvailable() || selectedCategory.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()))) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    return;

                }
                // Without a resolved city nothing is booked, and a toast reports that no drivers
                // are available in the city.
                if (city != null) {
                    // Ride later passes the current selection to startTripApiForRideLater, while
                    // ride now goes through processRideNow.
                    if (isRideLater) {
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

}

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

public class MainScreenActivityBackup extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {


    private static final String TAG = MainScreenActivityBackup.class.getSimpleName();
    private static final boolean isdialoglist = false;
    public static String catagorySt = "0";
    public static Controller controller;
    public static Handler handlerRoute;
    private final int TIME_AFTER_UPDATE_LOCATION = 40;

    public static List<Driver> driverList = new ArrayList<>();


    public static boolean isActivityOpened = false;
    private static int DURATION_FOR_TRIP_STATUS_TIMER = 40000;
    public static AlertDialog alertDialog;
    private static MainScreenActivityBackup mainScreenActivity;
    public String GETPLACESHIT = "places_hit";
    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    public TextView pickupLayout;
    public TextView btnAddTip;
    public EditText etTipAmount;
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
    public boolean isDeliveryChecked = false;
    public String lastCategoryDrivers = "";
    public boolean isUpdatedLocation = true;
    public double distanceCover = 0.0;
    public double minuts = 0.0;
    public boolean isRouteNotDraw = true;
    public TextView locationMarkerHad_;
    public TextView apply_coupon, dropLocationTag, pickLocationTag;
    public EditText fare_et_promocode;
    public String payMode = "Cash";
    public TextView timer;
    public RelativeLayout driverTimer;
    public Data paymentMethod = null;
    public float tipAmount = 0;
    public RelativeLayout promo_frame;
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
    int flag = 1;
    String hatchBackPosition = "";
    int confirmFlag = 0;
    boolean isRideLater = false;
    boolean isTimerStarted = false;
    Pattern pattern = Pattern.compile("\\d+");
    AlertDialog seatsDialog = null;
    AlertDialog sameLocationDialog = null;
    AlertDialog rideSharingPopupDialog = null;
    AlertDialog incompleteProfilePopupDialog = null;
    Dialog dialogEstimatedData = null;
    boolean isNightMode = false;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    private boolean isWaitingForActivityResult = false;
    private Map<String, Marker> markers = new HashMap<>();
    private Marker markerPickup;
    private List<CategoryActor> catList = new ArrayList<>();
    private boolean isLocationUdated = false;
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
    private int dialogCount = 0;
    private Timer timerForTripStatus;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private Date scheduledDate;
    private TextView tvCompleteProfile;
    private String tripdate;
    private boolean isCalling;
    private boolean isEstimateLoading;
    private String isPickup;
    private Location prevLocation;
    private DialogFragment notificationPopuDialog;
    // Receiver when notification is come
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Notifications are ignored while dialogCount is non-zero; only a zero count lets the
            // trip-status dialog appear.
            if (dialogCount == 0) {
                try {
                    // Read as a String from the remote message data; a failed cast or missing data
                    // throws and is swallowed by the catch below, so nothing is shown.
                    String trip_status = (String) controller.getRemoteMessageData().get("trip_status");
                    // With no stored trip status, the dialog appears only for the listed statuses.
                    // With a stored status, it appears for every status except "completed",
                    // including a missing one.
                    if (controller.pref.getTripStatus().equals("")) {
                        // Only "begin" and "completed" are compared ignoring case; every other
                        // status must match exactly.
                        if (trip_status != null && (trip_status.equals("accept") || trip_status.equals("arrive") || trip_status.equalsIgnoreCase("begin") || trip_status.equalsIgnoreCase("completed") || trip_status.equals("paid") || trip_status.equals("paid_cancel") || trip_status.equals("completed") || trip_status.equals("Cash") || trip_status.equals("declined_payment"))) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            DialogFragment fragment = NotificationDialog.newInstance(MainScreenActivityBackup.this);
                            fragment.show(ft, "dsads");
                        }
                        // Runs whether or not the dialog was shown, so the stored status stays
                        // empty after this branch.
                        controller.pref.setTripStatus("");

                    } else if (trip_status == null || !trip_status.equals("completed")) {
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

    private boolean isZoomSet = false;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private double addressLat;
    private double addressLng;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private TripHistory createdTrip;
    private String customerDetails = null;
    private boolean isCancelingTrip = false;
    private int timeForSkipSameLocation = 40;
    private boolean ishowingUpdateDailog = false;
    private int promoFlag = 0;
    private boolean isCallingGetTripByID = false;
    private List<RouteNew> routes = null;
    private AlertDialog negaviteBalancePopup = null;

    View.OnClickListener layout_confirm_bookingListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controller.isUserWalletNegative()) {
                // Keeps a single negative-balance popup at a time. The field is nulled on OK so
                // the next tap builds a fresh dialog.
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
                // Details are only set again in the passenger dialog's save path, so they do not
                // carry over from an earlier attempt into this booking.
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
                // Yes asks for passenger details. Skip books without them, save books with them,
                // and the close button dismisses without booking.
                dialogYesButton.setOnClickListener(yesView -> {

                    dialog.dismiss();

                    final Dialog passengerDialog = new Dialog(MainScreenActivityBackup.this);
                    passengerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable and not closed by an outside touch, so only close, skip or
                    // save leave this dialog.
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
                    if (passengerDialog.getWindow()!=null){
                        passengerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    EditText passengerMobile = passengerDialog.findViewById(R.id.passengerMobile);
                    passengerMobile.setTypeface(tf);
                    passengerMobile.setHint(Localizer.getLocalizerString("k_s3_passenger_phone"));
                    // The "max_phone_length" constant must parse as a decimal integer, or
                    // Integer.parseInt throws NumberFormatException.
                    passengerMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
                    ImageView imageView = passengerDialog.findViewById(R.id.close_button);
                    imageView.setOnClickListener(v1 -> {
                        passengerDialog.dismiss();
                    });
                    skip.setOnClickListener(v12 -> {
                        passengerDialog.dismiss();
                        bookingConfirmaiton();
                    });
                    save.setOnClickListener(v13 -> {
                        String mobileNum = passengerMobile.getText().toString();
                        if (passengerName.getText().toString().isEmpty() && passengerName.getText().toString().equalsIgnoreCase("")) {
                            passengerName.requestFocus();
                            passengerName.setError(Localizer.getLocalizerString("k_s3_please_passenger_name"));
                        } else if (mobileNum.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || mobileNum.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(mobileNum).matches()) {
                            passengerMobile.requestFocus();
                            passengerMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));

                        } else {
                            // This local shadows the field; the field is written through
                            // MainScreenActivityBackup.this below.
                            JSONObject customerDetails = new JSONObject();
                            try {
                                customerDetails.put("p_name", passengerName.getText().toString());
                                customerDetails.put("p_phone", passengerMobile.getText().toString());
                            } catch (Exception e) {
                                // keep whatever was put before the failure
                            }
                            // Stored only if at least one key went in. If the first put fails, the
                            // field stays null and booking goes on without details.
                            if (customerDetails.length() > 0) {
                                MainScreenActivityBackup.this.customerDetails = customerDetails.toString();
                            }

                            // Booking starts before the dialog is dismissed.
                            bookingConfirmaiton();
                            passengerDialog.dismiss();
                        }

                    });
                    passengerDialog.setCanceledOnTouchOutside(false);
                    passengerDialog.show();

                });
                dialogNoButton.setOnClickListener(noView -> {
                    dialog.dismiss();
                    bookingConfirmaiton();
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    };

    private AlertDialog dialogRSTDistExc = null;
    private String defaultRadius = "0";
    private Location lastLoctionNearBy;
    /**
     * The callback runs repeatedly while the timer manager is running; 5000 is the repeat value
     * passed to RepeatTimerManager.
     */
    private RepeatTimerManager repeatTimerManagerNearByDriver = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {

        // Set once when the callback is created, so the logged value grows from that moment, not
        // from the previous run.
        long timeDiff = System.currentTimeMillis();

        @Override
        public void onRepeatPerfrom() {
            Log.d("Get_Driver"," Time After Called:" + (System.currentTimeMillis() - timeDiff) );
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();

            // Location source in priority order: the selected pickup point, then
            // addressLat/addressLng. Both of those must be non-zero, so a point exactly on the
            // equator or prime meridian counts as unset.
            if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, false);

            } else if (addressLat != 0 && addressLng != 0) {
                isRefreshDrivers = true;
                getNearByDriver(catagorySt, addressLat, addressLng, false);

            } else if (repeatTimerManagerNearByDriver.isRunning()) {
                repeatTimerManagerNearByDriver.setTimerForRepeat();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
            // Stopping the repeat also cancels any nearby-driver request still in progress.
            cancelNearByDriverApiCall();
        }
    }, 5000);

    /**
     * Checks run in order, and each failure shows a toast and returns. The model must exist, and
     * the pickup needs a non-empty address and coordinates. Ride sharing needs a drop. A drop is
     * needed unless WebService.check("eod") is true, and a city must be set. Only then is a
     * ride-later or ride-now request started.
     */
    private void bookingConfirmaiton() {
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();

        if (pickDropSelectionModel == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.pickUpAddress.length() > 0 && pickDropSelectionModel.pickUpLatLng != null) {
            // Ride sharing always needs a drop location, even when WebService.check("eod") would
            // otherwise allow booking without one.
            if (pickDropSelectionModel.isRideSharing && !pickDropSelectionModel.isDropSelected) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                return;
            }

            if (WebService.check("eod") || pickDropSelectionModel.isDropSelected) {

                // The selected category and network state are read once here and used for the
                // checks below.
                CategoryActor selectedCatogory = getSelectedCategory();
                boolean isNetConnected = isNetworkConnected();
                if (isNetConnected || selectedCatogory == null) {
                    if (isNetConnected)
                        Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                    hideSearchingDriverPopup();
                    return;
                }

                // Immediate rides without "eod" must have a drop address, at least one route whose
                // first polyline is non-empty, and a non-zero estimated base fare on the selected
                // category. Otherwise the drop selection is cleared through onDropCancelClicked so
                // the user picks it again.
                if (!isRideLater && !WebService.check("eod")) {
                    if (pickDropSelectionModel.isDropSelected && !Utils.isNullOrEmpty(pickDropSelectionModel.dropAddress) && routes != null && routes.size() != 0 && !Utils.isNullOrEmpty(routes.get(0).getPolyline()) && selectedCatogory.getEstimateFareModel() != null && !Utils.isNullOrEmptyOrZero(selectedCatogory.getEstimateFareModel().getTripBaseFare())) {

                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                        hideSearchingDriverPopup();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        return;
                    }
                }

                // Without a resolved city no request is made, and the user is told no drivers are
                // available in the city.
                if (city != null) {
                    // isRideLater chooses the scheduled-trip request over the immediate ride flow.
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

}

package com.velratra.taxizoneclients.activities;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.ElegantNumberButton;
import com.velratra.taxizoneclients.utils.custom.MyCustomButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static Controller controller;

    /**
     * Holds the drivers from the latest successful nearby-drivers response.
     */
    public static List<Driver> driverList;

    TextView rideLater;
    /* Links */
    TextView tvConfirmBooking;

    public CheckBox cbShareRide;

    public TextView btnRideSharingSeats;

    public TextView btnRideSharingSeats1;

    public View layoutPayMethod;

    public View layoutSeats;

    public View layoutSeats1;
    public View layoutPayMethodPlaceHolder;

    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    public EditText etTipAmount;
    public View layoutAddTip;
    public View layoutTripTip;
    View pickup_layout_bottom;
    /* Links to UI elements */
    public TextView pickupLayout;

    public MyCustomButton btnAddRemoveTip;
    /* Ride sharing */
    public View layoutRideSharing;
    /* Current Trip */
    private ProgressBar tripProgrss;
    private TextView tripProgressText;
    private RecyclerView rvCategories;
    private RecyclerView rvCategoriesHorizontal;
    private View togglePanelView;
    private View layoutHorizontalCategories;
    private View layoutRideButtons, layoutRideButtonsPlaceHolder;
    private RelativeLayout layoutVerticalCategories;

    public EditText fare_et_promocode;
    public RelativeLayout promo_frame;
    public TextView apply_coupon;
    public LinearLayout rideLaout;

    /* Driver markers */
    private Map<String, Marker> markers;

    /**
     * Zero means no tip. The save button only ever stores positive values here.
     */
    public float tipAmount;
    AlertDialog seatsDialog;
    public TextView pickLocationTag;
    public TextView locationMarkerHad_;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;
    public TextView timer;
    public TextView btnAddTip;
    public ProgressBar progressDriver;
    public City city;
    ImageView imgbut;
    public TextView dropLocationTag;
    public LinearLayout drop_location_line;
    public LinearLayout llGpsError;
    public LinearLayout llIntenetError;
    public View droplay;
    public View lin;
    public RelativeLayout driverTimer;
    private RepeatTimerManager repeatTimerManagerNearByDriver;
    public LinearLayout layout_confirm_booking;
    /**
     * While true, checking share ride shows a popup instead of enabling seats.
     */
    boolean isRideLater;
    private RelativeLayout trip_progress_layout;
    private String defaultRadius;
    /**
     * Binds every view and listener. It must run before any handler reads these fields.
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
        btnAddRemoveTip.setOnLayoutClickListener(new MyCustomButton.OnLayoutClickListener() {
            @Override
            public void onClickListener() {
                // One button serves both actions: with a positive tip it clears the tip, otherwise
                // it opens the add-tip layout.
                if (tipAmount > 0)
                    clearTip();
                else
                    showAddTip();
            }
        });

        // Only a non-empty entry above zero replaces tipAmount. Empty or zero input shows a toast
        // and keeps the previous tip. The add-tip layout is hidden and setTip runs on every path.
        btnAddTip.setOnClickListener(view -> {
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

            // Calling setText below fires this watcher again; the second pass finds at most two
            // decimals and no leading dot, so it changes nothing and the recursion stops. The
            // cursor is moved to the end because setText would otherwise reset it.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Text without a dot is left alone. Examples: ".5" becomes "0.5", and "12.345"
                // becomes "12.34". For "12." the split gives only "12", so afterDec is empty and
                // the text is kept as typed.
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
        // When city is null the checkbox still changes state, but seats, fare and drivers are not
        // updated. When the ride is for later, checking it only shows the sharing popup and
        // returns, so seats stay hidden.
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
                // Every toggle resets the seat count to 1. Both seat labels are rewritten to
                // match, because they show the same value in two layouts.
                pickDropSelectionModel.setSeats(1);
                btnRideSharingSeats.setText(
                        String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropSelectionModel.getSeats() + ""));
                btnRideSharingSeats1.setText(
                        String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), pickDropSelectionModel.getSeats() + ""));
            }
            // Fare and nearby drivers are refreshed because the share flag and the seat count go
            // into both requests.
            fareEstimate(null);
            callNearbyDrivers(true);
        });
        pickupLayout = (TextView) findViewById(R.id.picup_button);
        pickupLayout.setVisibility(View.VISIBLE);

        // The toggle expands the sheet from any state other than expanded, including collapsed and
        // hidden, and collapses it only when it is fully expanded.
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

    private void openSeatsDialog() {
        CategoryActor category = getSelectedCategory();
        if (category == null) {
            return;
        }
        // Returns early so that repeated taps never stack a second seats dialog.
        if (seatsDialog != null && seatsDialog.isShowing()) {
            return;
        }
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        final View dialogView = getLayoutInflater().inflate(R.layout.seats_details_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);

        final ElegantNumberButton enbSeats = (ElegantNumberButton) dialogView.findViewById(R.id.enbSeats);
        // The value compared with the category maximum is the inflated button's own starting
        // number, not the model's seat count. If it exceeds the maximum it becomes "1"; otherwise
        // the model's seats are shown.
        int seats = Integer.parseInt(enbSeats.getNumber());
        int maxSize = Integer.valueOf(category.getCat_max_size());
        if (seats > maxSize) {
            enbSeats.setNumber("1");
        } else {
            enbSeats.setNumber(pickDropModel.seats + "");
        }
        // The picker is limited to 1 through the selected category's cat_max_size.
        enbSeats.setRange(1, maxSize);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"));
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String numberOfSeat = enbSeats.getNumber();
                // A blank or zero count leaves the model unchanged and only shows a toast.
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
        // Any exception while styling the positive button is swallowed, so the dialog is still
        // shown.
        try {
            seatsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        } catch (Exception e) {
        }
        seatsDialog.show();
    }
    /**
     * Returns without a request when city, category or the logged user is null. Otherwise it runs
     * on the UI thread, and a pending "NearByDrivers" request is cancelled first so that only the
     * newest request draws markers.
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

    private void callDriverApi(String category, boolean refreshMap, double latitude, double longitude) {
        if (city == null || controller.getLoggedUser() == null) {
            return;
        }

        // The driver progress bar replaces the timer circle while a request is pending.
        // hideProgress runs on every response.
        progressDriver.setVisibility(View.VISIBLE);
        driverTimer.setVisibility(View.GONE);
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        // category_id is left out when Utils.isNullOrEmptyOrZero reports true for it.
        if (!Utils.isNullOrEmptyOrZero(category)) {
            params.put("category_id", category);
        }
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        // defaultRadius is sent under the key "miles".
        params.put("miles", defaultRadius);
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing?"1":"0");
        params.put("seats", controller.getPickDropSelectionModelObserver().seats+"");

        // The tag "NearByDrivers" must match the one in cancelNearByDriverApiCall, or older
        // requests cannot be cancelled.
        WebService.executeRequest(this, params, "https://rides.example/api/v1/driverapi/getnearbydriverlistsver1", false, "NearByDrivers",
                (response, success, error) -> {
                    hideProgress();
                    if (success) {
                        // The shared static driverList is replaced only after a successful
                        // response; failures keep the previous list.
                        driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
                        // Once a pickup is chosen, markers are drawn around the pickup point
                        // instead of the coordinates used for the request.
                        if (!pickDropSelectionModel.isPickUpSelected) {
                            displayDriversOnMap(category, refreshMap, latitude, longitude);
                        } else {
                            displayDriversOnMap(category, refreshMap, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude);
                        }
                    }
                    // The repeat timer is rescheduled after every response, failed ones included,
                    // but only while it is running. Polling therefore continues through errors and
                    // does not overlap a pending call.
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
        // Does nothing until the marker map exists.
        if (markers == null) {
            return;
        }
        for (Marker mrk : markers.values()) {
            if (mrk != null) {
                // A marker that fails to remove is ignored so the rest are still removed.
                try {
                    mrk.remove();
                } catch (Exception ignored) {

                }
            }
        }
        // Clearing the map keeps entries for removed markers from being reused.
        markers.clear();
    }
}

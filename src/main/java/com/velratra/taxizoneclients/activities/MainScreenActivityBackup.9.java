package com.velratra.taxizoneclients.activities;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

/**
 * Booking screen that shows the map, ride categories, tip, payment method, ride-sharing seats and
 * nearby drivers.
 */
public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback,
        NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    ImageView imgbut;
    TextView tvConfirmBooking;
    TextView rideLater;
    public View layoutAddTip;
    public City city;
    private RecyclerView rvCategories, rvCategoriesHorizontal;
    private View layoutHorizontalCategories;
    private RelativeLayout layoutVerticalCategories;
    private TextView tripProgressText;

    private ProgressBar tripProgrss;
    public ProgressBar progressDriver;
    public EditText etTipAmount;

    public TextView tvPayMethod;
    public TextView btnAddTip;
    public MyCustomButton btnAddRemoveTip;
    public float tipAmount;

    public View layoutTripTip;
    public ImageView ivPayMethod;

    public View layoutPayMethod,
            layoutPayMethodPlaceHolder;
    private View togglePanelView, layoutRideButtons, layoutRideButtonsPlaceHolder;

    private RelativeLayout trip_progress_layout;
    public LinearLayout drop_location_line;
    public LinearLayout layout_confirm_booking;

    public TextView locationMarkerHad_,
            pickLocationTag, dropLocationTag, pickupLayout;

    public LinearLayout llIntenetError,
            llGpsError;

    public TextView serviceNotAvailable, serviceNotAvailable1;
    public RelativeLayout driverTimer;
    public TextView timer;

    public CheckBox cbShareRide;
    public TextView btnRideSharingSeats, btnRideSharingSeats1;
    public View layoutRideSharing;

    View pickup_layout_bottom;
    public View lin, droplay, layoutSeats, layoutSeats1;

    public LinearLayout rideLaout;

    /**
     * Static, so the controller is shared by all instances of this screen.
     */
    public static Controller controller;
    public static List<Driver> driverList;

    public RelativeLayout promo_frame;
    public EditText fare_et_promocode;
    public TextView apply_coupon;

    /**
     * Driver markers on the map, keyed by string. clearDriverMarker removes them all.
     */
    private Map<String, Marker> markers;
    private String defaultRadius;

    boolean isRideLater;
    AlertDialog seatsDialog;
    private RepeatTimerManager repeatTimerManagerNearByDriver;

    /**
     * Looks up the screen's views and wires their listeners. The layout must already be set, or
     * the lookups find nothing.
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

        llGpsError.setOnClickListener(view -> onGPSErrorClick());
        llIntenetError.setOnClickListener(view -> onInternetErrorClick());

        findViewById(R.id.cancel_trip).setOnClickListener(view -> onCancelTrip());
        findViewById(R.id.fare_apply_promo).setOnClickListener(this::fareApplyPromoCode);

        trip_progress_layout = (RelativeLayout) findViewById(R.id.trip_progress_layout);

        btnAddRemoveTip.setOnLayoutClickListener(new MyCustomButton.OnLayoutClickListener() {
            @Override
            public void onClickListener() {
                // The same button clears a positive tip or, with no tip set, opens the tip entry.
                if (tipAmount > 0) {
                    clearTip();
                } else {
                    showAddTip();
                }
            }
        });
        btnAddTip.setOnClickListener(view -> {
            String etTipAmountStr = Utils.getUSNumber(etTipAmount.getText().toString());
            // Empty input or an amount of zero or less shows a toast and hides the entry, leaving
            // tipAmount as it was. setTip runs on every path.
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
                String str = editable.toString();
                if (str.contains(".")) {
                    // A trailing dot such as "12." splits into one part, so part2 is empty and the
                    // text is kept as typed.
                    String fixedStr = str.startsWith(".") ? "0" + str : str;
                    String[] parts = fixedStr.split("\\.");
                    String part1 = parts[0];
                    String part2 = parts.length > 1 ? parts[1] : "";
                    // Setting the text below fires afterTextChanged again. The second pass leaves
                    // the text alone because it then has at most two decimals and no leading dot.
                    // For example, ".567" becomes "0.56" in one step.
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
        layoutPayMethod.setOnClickListener(view -> showPaymentOptions());
        layoutSeats.setOnClickListener(view -> openSeatsDialog());
        layoutSeats1.setOnClickListener(view -> openSeatsDialog());
        cbShareRide.setOnCheckedChangeListener((compoundButton, rideSharing) -> {
            // Toggling has no effect on seats, fare or drivers until a city is known.
            if (city == null) return;
            // When riding later, turning sharing on only shows the popup and returns. The seat
            // rows, the model's seats and the fare are then left unchanged.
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
                pickDropSelectionModel.isRideSharing = rideSharing;
                // Seats go back to 1 whenever sharing is switched, either on or off.
                pickDropSelectionModel.setSeats(1);
                btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
                btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + pickDropSelectionModel.getSeats()));
            }
            // The fare is re-estimated without the promo code here. The seats dialog passes the
            // typed code instead.
            fareEstimate(null);
            callNearbyDrivers(true);
        });

        pickupLayout = (TextView) findViewById(R.id.picup_button);
        pickupLayout.setVisibility(View.VISIBLE);

        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(layoutVerticalCategories);
        togglePanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded, including dragging or settling, expands the
                // sheet.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
            }
        });

    }

    private void openSeatsDialog() {
        CategoryActor categoryActor = getSelectedCategory();
        if (categoryActor == null) return;
        // An already open seats dialog is not stacked with a second one.
        if (seatsDialog != null && seatsDialog.isShowing()) {
            return;
        }
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        LayoutInflater layoutInflater = getLayoutInflater();
        final View promtpsView = layoutInflater.inflate(R.layout.seats_details_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainScreenActivityBackup.this);
        ElegantNumberButton enbSeats = (ElegantNumberButton) promtpsView.findViewById(R.id.enbSeats);
        // A fresh button's starting number is checked against the category maximum. If it is above
        // the maximum, 1 is shown; otherwise the model's current seats are shown.
        int seats = Integer.parseInt(enbSeats.getNumber());
        int maxSeats = Integer.valueOf(categoryActor.getCat_max_size());
        if (seats > maxSeats) {
            enbSeats.setNumber("1");
        } else {
            enbSeats.setNumber("" + pickDropSelectionModel.seats);
        }
        // Seats can only be picked from 1 up to the category's max size.
        enbSeats.setRange(1, maxSeats);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"));
        alertDialogBuilder.setView(promtpsView);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = enbSeats.getNumber();
                // Empty or zero input shows a toast and keeps the previous seat count.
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

        seatsDialog = alertDialogBuilder.create();
        // Any exception from the button lookup is ignored, so the dialog is still shown.
        try {
            seatsDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        } catch (Exception e) {

        }
        seatsDialog.show();
    }

    protected void getNearByDriver(String category, double lat, double lng, boolean isZoom) {
        // No request is made without a city, a category and a logged-in user.
        if (city == null || category == null)
            return;
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;


            // Any queued "NearByDrivers" request is cancelled before a new one is sent. Only the
            // newest position is then answered, and a slow older response cannot redraw the
            // markers.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelNearByDriverApiCall();
                    callDriverApi(category, isZoom, lat, lng);
                }
            });
    }

    private void callDriverApi(String category, boolean isZoom, final double lat, final double lng) {
        if (city == null) {
            return;
        }
        final User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;
        // The spinner replaces the countdown until the response comes back. hideProgress runs for
        // both success and failure.
        progressDriver.setVisibility(View.VISIBLE);
        driverTimer.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("city_id", city.getCity_id());
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        params.put("miles", defaultRadius);
        // The pick/drop model must already be set here, because both fields are read without a
        // null check.
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
        params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);

        WebService.executeRequest(MainScreenActivityBackup.this, params,
                "https://api.rides.example/api/v1/driverapi/getnearbydriverlistsver1",
                false,
                "NearByDrivers", (response, success, error) -> {
                hideProgress();
                if (success) {
                    // driverList is static, so every instance sees the list from the last
                    // successful response.
                    driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                    PickDropSelectionModel pickOrDropModel = controller.getPickDropSelectionModelObserver();
                    // Once a pickup is selected, drivers are drawn around the pickup point rather
                    // than the point the request was made for.
                    if (!pickOrDropModel.isPickUpSelected) {
                        displayDriversOnMap(category, isZoom, lat, lng);
                    } else {
                        displayDriversOnMap(category, isZoom, pickOrDropModel.pickUpLatLng.latitude, pickOrDropModel.pickUpLatLng.longitude);
                    }
                }
                // The poll is rescheduled only while the timer still runs. Stopping the timer ends
                // the loop after the request in flight returns, whether it succeeded or not.
                if (repeatTimerManagerNearByDriver.isRunning()) {
                    repeatTimerManagerNearByDriver.setTimerForRepeat();
                }
        });

    }

    /**
     * The tag must match the one used in callDriverApi, or nothing is cancelled.
     */
    private void cancelNearByDriverApiCall() {
        WebService.cancelRequestInQueue(this, "NearByDrivers");
    }

    public void clearDriverMarker() {
        if (markers == null)
            return;
        for (Marker marker : markers.values()) {
            if (marker != null) {
                // A failing removal is ignored so the other markers are still removed. The map is
                // then emptied, so no entries remain afterwards.
                try {
                    marker.remove();
                } catch (Exception ignore) {
                }
            }
        }
        markers.clear();
    }


}

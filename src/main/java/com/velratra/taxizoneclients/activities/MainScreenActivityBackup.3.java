package com.velratra.taxizoneclients.activities;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.adapters.CategoriesVerticalRecyclerAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.MyTouchListener;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main booking screen: map, pickup and drop selection, category lists, ride-later scheduling and
 * booking confirmation. Category lists come in a vertical or a horizontal style, and each style
 * has its own adapter.
 */
public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    public static List<Driver> driverList;
    public CategoriesVerticalRecyclerAdapter horizontalCategoriesAdapter, verticalCategoriesAdapter;
    private View layoutRideButtons, layoutHorizontalCategories, layoutRideButtonsPlaceHolder;
    /**
     * Only taps matter here. A tap stores the row position and opens the bottom slider. Swipes are
     * ignored.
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
                        // The position is kept as text, so row 2 is stored as "2".
                        hatchBackPosition = position + "";
                        mainScreenSearchingHelper.showBottomSlider();
                    }
                });
    }

    public GoogleMap mMap;
    private static final String TAG;
    public static Controller controller;
    public double distanceCover;
    public City city;
    public LinearLayout layout_confirm_booking;
    public TextView apply_coupon;
    public LinearLayout rideLaout;
    private TripHistory createdTrip;

    public View layoutPayMethod, layoutPayMethodPlaceHolder;
    private String tripdate;
    private Date scheduledDate;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private RelativeLayout layoutVerticalCategories;
    int i;
    String hatchBackPosition;
    int confirmFlag;

    private List<CategoryActor> catList;

    private AlertDialog dialogRSTDistExc;

    public boolean isShowVerticalLayout() {
        // The vertical style needs both the server check and the local feature flag. If either is
        // off, the horizontal style is used.
        return (WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl"));
    }

    private void setTestPolyLine() {
        String points = "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC";
        List<LatLng> l = PolyUtil.decode(points);
        // The end marker needs at least two decoded points. The polyline is added even when there
        // are fewer.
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

    private void setupTripTypes() {
        View txtRideNow = findViewById(R.id.textView4);
        View layoutTypes = findViewById(R.id.layoutTypes);
        View tvBookingRental = findViewById(R.id.tvBookingRental);
        View tvBookingOutstation = findViewById(R.id.tvBookingOutstation);


        // Each trip type needs both its server check and its local flag. If neither type is
        // enabled, the single ride-now label is shown instead of the type row.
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

    private void showBookinConfirmation() {
        // Without a city nothing can be booked, so this check comes before any pickup or drop
        // check.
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
                // Scales distanceCover by 1/1000 before comparing it with 40. For example, 42500
                // becomes 42.5, which is over the ride-sharing limit.
                double distance = distanceCover * 0.001;
                // A trip counts as ride sharing only when the selection asks for it and the
                // selected category has is_share "1" (any case).
                boolean isRST = controller.getPickDropSelectionModelObserver().isRideSharing && getSelectedCategory().getIs_share().equalsIgnoreCase("1");
                // When the limit is exceeded, the dialog is shown and both pickup and drop are
                // cleared, so the user must choose again before confirming.
                if (isRST && distance >= 40) {
                    showRideSharingTripDistExceeded();
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    return;
                }
            }
            // Set whenever the confirm layout replaces the ride layout.
            confirmFlag = 1;
            layout_confirm_booking.setVisibility(View.VISIBLE);
            rideLaout.setVisibility(View.GONE);

            // The coupon entry appears only when "epr" is on, both points are chosen and a
            // shortest route is known.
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

    public void showCategoriesLayout() {

        // An existing trip hides every category, ride and payment row, whichever layout style is
        // active.
        if (createdTrip != null) {
            layoutVerticalCategories.setVisibility(View.GONE);
            layoutRideButtons.setVisibility(View.GONE);
            layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
            layoutPayMethod.setVisibility(View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(View.GONE);
            layoutHorizontalCategories.setVisibility(View.GONE);
        } else if (isShowVerticalLayout()) {
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            layoutHorizontalCategories.setVisibility(View.GONE);
            boolean eod = WebService.check("eod");
            // In vertical style the categories appear after the pickup is set when "eod" is on.
            // Otherwise they need both pickup and drop. When hidden, the chosen pay mode is also
            // cleared.
            if ((eod && pickDropSelectionModel.isPickUpSelected) || (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected)) {
                layoutVerticalCategories.setVisibility(View.VISIBLE);
                layoutRideButtons.setVisibility(View.VISIBLE);
                layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
                // Payment rows depend on a known city.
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
     * Reads from the adapter that matches the current layout style. Returns null if that adapter
     * is absent or has no selection.
     */
    private CategoryActor getSelectedCategory() {
        if (isShowVerticalLayout()){
            return verticalCategoriesAdapter != null && verticalCategoriesAdapter.getCategoryActorSelected() != null ? verticalCategoriesAdapter.getCategoryActorSelected() :  null;

        }else {
            return horizontalCategoriesAdapter != null && horizontalCategoriesAdapter.getCategoryActorSelected() != null ? horizontalCategoriesAdapter.getCategoryActorSelected() :  null;

        }

    }

    public void clearLastSelectedCategory() {

        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setCategoryActorSelected(null);
        }

        if (horizontalCategoriesAdapter != null) {
            // Vertical selection is reset to none. Horizontal selection falls back to the first
            // category, or to none when the list is null or empty.
            horizontalCategoriesAdapter.setCategoryActorSelected(catList != null && !catList.isEmpty() ? catList.get(0) : null);
        }
        // -1 signals that no car type is chosen.
        notifyCarTypeChange(-1);
    }

    private void setDriverListInCategoryAdapter() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setDrivers(driverList);
        }

        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.setDrivers(driverList);
        }
    }

    private void notifyCategoryAdapterDataSetChanged(){
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.notifyDataSetChanged();
        }

        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.notifyDataSetChanged();
        }
    }

    private CategoriesVerticalRecyclerAdapter getCategoryAdapter() {

        return isShowVerticalLayout() ? verticalCategoriesAdapter : horizontalCategoriesAdapter;
    }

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
        // Fills both adapters from the same response, which maps each category id to its estimate.
        Gson gson = new Gson();
        if (verticalCategoriesAdapter != null) { /*vertical*/

            for (int i = 0; i < verticalCategoriesAdapter.getCatagories().size(); i++) {
                String respStr = null;
                EstimateFareModel estimateFareModel = null;
                try {
                    // A category missing from the response throws here and is caught. Its estimate
                    // then stays null, which clears any earlier estimate at the assignment below.
                    respStr = estimateObject.getString(verticalCategoriesAdapter.getCatagories().get(i).getCategory_id());
                    estimateFareModel = gson.fromJson(respStr, EstimateFareModel.class);

                } catch (JSONException e) {
                }
                if (estimateFareModel != null) {
                    // The trip amount is parsed as a double and converted with the selected city's
                    // rate. This step needs city to be non-null.
                    double ridreAmtAfterProcess = MainScreenActivityBackup.controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    // Rider currency comes from the logged user's city, while the amount and
                    // multiplier use the selected city.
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
                        // ExcDt is built by round-tripping through JSON. The keys above must match
                        // ExcDt's serialized field names, or those fields stay unset.
                        ExcDt excDt = gson.fromJson(jsonObject.toString(), ExcDt.class);
                        estimateFareModel.setExcDt(excDt);
                    } catch (Exception e) {
                        // If this fails, the estimate is still stored, just without ExcDt.
                        Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                    }
                }
                verticalCategoriesAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
            }
            // One refresh after the whole loop, rather than once per row.
            verticalCategoriesAdapter.notifyDataSetChanged();
        }

        if (horizontalCategoriesAdapter != null) { /*horizontal*/
            for (int i = 0; i < horizontalCategoriesAdapter.getCatagories().size(); i++) {
                String respStr = null;
                EstimateFareModel estimateFareModel = null;
                try {
                    // Same mapping as the vertical loop. Missing ids leave a null estimate.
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

    private void showRideSharingTripDistExceeded() {
        // Prevents stacking a second dialog while one is visible. The dialog is not cancelable, so
        // only OK closes it.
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

    private void rideLaterProcess() {
        controller.getPickDropSelectionModelObserver();
        // Prevents opening a second picker while one is on screen.
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            return;
        }

        // "daily_time" is a lead time in minutes, so 30 makes now+30 min the earliest and default
        // slot. A non-integer value makes parseInt throw.
        int dailyTime = Integer.parseInt(controller.getConstantsValueForKey("daily_time"));
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MINUTE, dailyTime);

        this.singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        //retrieve the SingleDateAndTimePicker

                        Handler handler = new Handler(Looper.getMainLooper());
                        // After display, the same minimum and default date are applied again on
                        // the main thread, 500 ms later. The date is computed once, when the
                        // picker opens.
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
                    // This check compares against the moment of choosing, not against the lead
                    // time. Earlier times only show a message.
                    if (scheduledDate.getTime() >= c.getTimeInMillis()) {
                        this.scheduledDate = scheduledDate;
                        // The trip time is kept both as a Date and as a GMT server-format string
                        // before confirmation runs.
                        tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                        showBookinConfirmation();
                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                    }
                }).build();

        singleDateTimePicker.display();
    }
}

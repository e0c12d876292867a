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

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG;
    // Layouts
    public LinearLayout rideLaout;
    public View layoutPayMethod;
    public View layoutPayMethodPlaceHolder;
    private View layoutRideButtons;
    private View layoutRideButtonsPlaceHolder;
    public TextView apply_coupon;

    private RelativeLayout layoutVerticalCategories;
    private View layoutHorizontalCategories;
    // Adapters
    public CategoriesVerticalRecyclerAdapter verticalCategoriesAdapter;
    public CategoriesVerticalRecyclerAdapter horizontalCategoriesAdapter;
    // Booking Request
    private TripHistory createdTrip;
    public City city;
    int confirmFlag, i;
    String hatchBackPosition;
    // Map & Location
    public static Controller controller;
    public GoogleMap mMap;
    public double distanceCover;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    // Ride Later
    private String tripdate;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private Date scheduledDate;

    private AlertDialog dialogRSTDistExc;
    private List<CategoryActor> catList;
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static List<Driver> driverList;

    private RecyclerView.OnItemTouchListener getItemTouchListener(RecyclerView recyclerView) {
        return new MyTouchListener(Controller.getInstance(), recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position is kept as a string, so position 2 becomes "2".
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

    public boolean isShowVerticalLayout() {
        // The vertical layout needs both the "enahv" check and the "vrtcl_lyt_stl" feature. If
        // either is off, the horizontal style is used.
        return WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl");
    }

    private void setTestPolyLine(){
        String testPolylineString = "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC";
        List<LatLng> list =  PolyUtil.decode(testPolylineString);
        // A marker goes at the last decoded point only when there are at least two points. The
        // polyline is added even when the list is empty.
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

    private void setupTripTypes() {
        View tvBooking = findViewById(R.id.textView4);
        View rgBookingType = findViewById(R.id.layoutTypes);
        View tvBookingRental = findViewById(R.id.tvBookingRental);
        View tvBookingOutstation = findViewById(R.id.tvBookingOutstation);

        boolean erIsEnabledAndCarIsActive = WebService.check("er") && controller.pref.isFeatureEnabled("app_er");
        boolean eosIsEnabledAndCarIsActive = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos");
        // The booking-type row replaces the plain label when rental or outstation is allowed. Each
        // option is then shown or hidden on its own.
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

    private void showBookinConfirmation() {

        // No city means no service, so the check runs before any pickup or drop validation.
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
            // With no category selected, the ride-sharing distance check is skipped and
            // confirmation goes ahead.
            if (getSelectedCategory() != null) {
                // distanceCover is scaled by 0.001 into kilometres, so 40000 becomes 40.0 and is
                // refused by the ride-sharing check below, while 39999 (39.999) passes.
                double distanceInKM = distanceCover * 0.001d;
                boolean shouldVerifyRideSharing = controller.getPickDropSelectionModelObserver().isRideSharing
                        && getSelectedCategory().getIs_share().equalsIgnoreCase("1");
                if (shouldVerifyRideSharing) {
                    // The 40 km limit includes 40 itself. On refusal both pickup and drop are
                    // cleared and confirmation is never shown, so the user must pick both points
                    // again.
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
            // The coupon entry appears only when "epr" is enabled, both points are selected and a
            // shortest route exists. Every other case hides it.
            if (WebService.check("epr") && pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected && pickDropSelectionModel.isShortestRouteAvailable()) {
                apply_coupon.setVisibility(View.VISIBLE);
            } else {
                apply_coupon.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout layout_confirm_booking;

    public void showCategoriesLayout() {
        // Once a trip exists, all category, ride-button and payment views stay hidden whatever the
        // layout style.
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
            // In the vertical style, categories appear once a pickup is chosen when "eod" is
            // enabled, otherwise only once both pickup and drop are chosen.
            if ((WebService.check("eod") && pickDropSelectionModel.isPickUpSelected)||
                    (pickDropSelectionModel.isPickUpSelected && pickDropSelectionModel.isDropSelected)) {
                layoutVerticalCategories.setVisibility(View.VISIBLE);
                layoutRideButtons.setVisibility(View.VISIBLE);
                layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
                layoutPayMethod.setVisibility(View.GONE);
                // Only the placeholder is shown, and only when a city is known. layoutPayMethod
                // itself is always hidden here.
                layoutPayMethodPlaceHolder.setVisibility(city != null ? View.VISIBLE : View.GONE);
            } else {
                layoutVerticalCategories.setVisibility(View.GONE);
                layoutRideButtons.setVisibility(View.GONE);
                layoutRideButtonsPlaceHolder.setVisibility(View.GONE);
                layoutPayMethod.setVisibility(View.GONE);
                layoutPayMethodPlaceHolder.setVisibility(View.GONE);
                // Hiding the categories also resets the payment mode, so a stale choice is not
                // carried into the next selection.
                clearPayMode();
            }
        } else {
            // The horizontal style shows categories and ride buttons regardless of pickup or drop
            // selection.
            layoutVerticalCategories.setVisibility(View.GONE);
            layoutHorizontalCategories.setVisibility(View.VISIBLE);
            layoutRideButtons.setVisibility(View.VISIBLE);
            layoutRideButtonsPlaceHolder.setVisibility(View.VISIBLE);
            layoutPayMethod.setVisibility(View.GONE);
            layoutPayMethodPlaceHolder.setVisibility(city != null ? View.VISIBLE : View.GONE);
        }
    }

    private CategoryActor getSelectedCategory() {
        // Only the adapter for the active layout style is consulted. The result is null when that
        // adapter is missing or has no selection, even if the other adapter has one.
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

    public void clearLastSelectedCategory() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.setCategoryActorSelected(null);
        }
       if (horizontalCategoriesAdapter != null) {
            // The vertical adapter is cleared to no selection. The horizontal one falls back to
            // the first category, or null when catList is null or empty.
            horizontalCategoriesAdapter.setCategoryActorSelected((catList != null && !catList.isEmpty()) ? catList.get(0) : null);
        }
        notifyCarTypeChange(-1);
    }

    private void setDriverListInCategoryAdapter() {
        if (verticalCategoriesAdapter != null) {
            // Both adapters receive the same static driverList reference.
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

    /**
     * May return null if the adapter for the active style has not been created.
     */
    private CategoriesVerticalRecyclerAdapter getCategoryAdapter() {
        if (isShowVerticalLayout()) {
            return verticalCategoriesAdapter;
        } else {
            return horizontalCategoriesAdapter;
        }
    }

    public void clearCategoryAdapterEstimateFareModel() {
        if (verticalCategoriesAdapter != null) {
            verticalCategoriesAdapter.clearEstimateFareModel();
        }
        if (horizontalCategoriesAdapter != null) {
            horizontalCategoriesAdapter.clearEstimateFareModel();
        }
    }

    /**
     * Estimates are keyed by category_id. A category whose key is missing gets null, which also
     * wipes any estimate set earlier. Both adapters are filled the same way, so either layout
     * style shows current fares.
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
                    // city is dereferenced for every category that has an estimate, so it must be
                    // set before estimates arrive. getTripPayAmount must be a numeric string,
                    // because the parse has no catch.
                    double riderAmountToBGiven = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                    // The rider currency follows the logged-in user's city, while the amount and
                    // multiplier use the selected city's exchange rate.
                    estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    estimateFareModel.setRiderAmt(riderAmountToBGiven + "");
                    estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");
                    try {
                        // ExcDt is built by passing a JSONObject through Gson, so these key names
                        // must match the ExcDt fields. If this fails, the error is logged and the
                        // model is kept without ExcDt.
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



    private void showRideSharingTripDistExceeded() {
        // At most one such dialog exists at a time. A repeat call while it is showing does
        // nothing.
        if (dialogRSTDistExc != null && dialogRSTDistExc.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through OK.
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
        });
        dialogRSTDistExc = builder.create();
        dialogRSTDistExc.show();
    }


    private void rideLaterProcess() {
        controller.getPickDropSelectionModelObserver();

        // A new picker is built only when none is currently displayed, so repeated taps do not
        // stack dialogs.
        if (singleDateTimePicker == null || !singleDateTimePicker.isDisplaying()) {
            // "daily_time" is read as whole minutes, and a non-integer value throws. For example
            // "30" at 10:00 makes 10:30 both the earliest and the default time.
            int dailyTimeInMin = Integer.parseInt(controller.getConstantsValueForKey("daily_time"));
            final Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, dailyTimeInMin);

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            // The same minimum and default are applied again on the main thread
                            // 500 ms after display, on top of the builder values.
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
                        // The chosen time is compared only with the current time. The daily_time
                        // lower bound comes from the picker's minimum date.
                        if (scheduledDate.getTime() >= c.getTimeInMillis()) {
                            this.scheduledDate = scheduledDate;
                            // scheduledDate and tripdate are set before confirmation, so they hold
                            // the time the confirmation screen refers to. tripdate uses the server
                            // format in GMT zero.
                            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(this.scheduledDate);
                            showBookinConfirmation();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"), Toast.LENGTH_SHORT).show();
                        }
                    }).build();


            singleDateTimePicker.display();

        }
    }

}

package com.velratra.taxizoneclients.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NavigationApps;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.MyCustomButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Main booking screen. It finds nearby drivers, requests fare estimates for the selected pickup
 * and drop, and holds the rider's choice of payment mode and tip for the booking.
 */
public class MainScreenActivity extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static String catagorySt;
    public static Controller controller;
    int i = 0;
    public RelativeLayout promo_frame;
    public ImageView ivPayMethod;
    public TextView tvPayMethod;
    public View layoutAddTip;
    public EditText etTipAmount;
    public MyCustomButton btnAddRemoveTip;
    public TextView apply_coupon;


    public City city;

    public String payMode;
    public Data paymentMethod;
    public LinearLayout layout_confirm_booking;


    /**
     * Zero means no tip. setTip only shows an amount when this is above zero.
     */
    public float tipAmount = 0;

    protected boolean isRefreshDrivers = false;

    TextView rideLater;

    private MainScreenSearchingHelper mainScreenSearchingHelper;

    private double addressLng;
    private double addressLat;

    AlertDialog sameLocationDialog;
    private boolean ishowingUpdateDailog;


    /**
     * Searches around the selected pickup first. If no pickup is selected, it falls back to the
     * stored address coordinates. If neither is available, nothing is requested.
     */
    public void callNearbyDrivers(boolean isRefresh) {
        // get current lat lng from pickdropselectionmodel
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
            // Set just before the request so the result handler sees the refresh flag for this
            // call.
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


    private boolean isEstimateLoading;

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() == null;
    }

    /**
     * Compares the fixed local value 42 with the server constant "and_app_ver", and forces the
     * update dialog when the server value is higher. If the value is null, blank or "0", the check
     * is skipped. A non-numeric value makes Integer.valueOf throw; that is caught, so no dialog
     * appears.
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

    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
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
     * Same as showUpdateDialog but with no negative button, and it cannot be cancelled. The only
     * way to close it is the update button, which opens the store listing.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    dialog.dismiss();
                    ishowingUpdateDailog = false;


                });

        builder.setCancelable(false);

        builder.show();
    }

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
     * Requests fare estimates for the current pickup and drop.
     */
    protected void fareEstimate(final String promoCode) {
        // get selected pickup/dropoff
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        RouteNew route = pickDropSelectionModel.getShortestRoute();
        boolean hasShortestRouteAvailable = pickDropSelectionModel.isShortestRouteAvailable();
        // Runs before the guard so the ride-later button is refreshed even when no estimate is
        // requested.
        setRideLaterButton();
        // isEstimateLoading stops a second request while one is in flight. Both points, a shortest
        // route and a city are needed, because the parameters below read all of them.
        if (isEstimateLoading ||
                !pickDropSelectionModel.isPickUpSelected
                || !pickDropSelectionModel.isDropSelected
                || route == null
                || !hasShortestRouteAvailable
                || city == null) {
            return;
        }
        // Duration value divided by 60, e.g. 90 becomes 1.5.
        double tripDurationInHours = (route.getDuration().getValue() / 60.0d);
        // Distance value scaled by 0.001, e.g. 12500 becomes 12.5. It is then converted to the
        // city's unit.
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
        // The polyline is sent only when it is non-empty and not the literal text "null".
        if (route.getPolyline() != null
                && !route.getPolyline().isEmpty()
                && !route.getPolyline().equalsIgnoreCase("null"))
            params.put("polyline", route.getPolyline());
        // Rounds any fraction up to the next whole number, e.g. 1.5 becomes 2 and 2.0 stays 2.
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

        // Set just before the request. It is cleared in the callback whatever the outcome, so a
        // failed call does not block later estimates.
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
            // The promo layout is closed only for calls made with a code. A plain estimate leaves
            // it as it was.
            if (promoCode != null && !promoCode.isEmpty()) {
                hidePromoLayout();
            }
            // Runs after the estimate is stored, so the coupon label reflects the promo flag of
            // the new response.
            setupApplyCoupon();
            mainScreenSearchingHelper.showBottomSlider();

        });
    }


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
     * False when no category is selected or it has no estimate yet.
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
     * Ride later is hidden when sharing is requested and the selected category allows sharing
     * ("1"). It also needs WebService.check("rdl"). The button is left untouched when there is no
     * selection model or category.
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
     * Returns early if the dialog is already up, so repeated calls do not stack dialogs. Pressing
     * OK cancels the drop selection.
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
     * Payment options depend on the city, so without one only a toast is shown.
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

    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);

        // The pay mode changes only when a card object comes back. A cancelled screen or missing
        // object keeps the current mode.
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
     * "Card" with no payment method falls back to "Cash", so the mode never shows a card that is
     * not there.
     */
    private void setPayMode(String payMode, Data paymentMethod) {
        if (payMode.equalsIgnoreCase("Card")
                && paymentMethod == null) {
            payMode = "Cash";
        }

        this.payMode = payMode;
        this.paymentMethod = paymentMethod;

        // For a card the label is the masked last four digits, e.g. "****4242". Other modes use
        // their display name.
        tvPayMethod.setText(payMode.equalsIgnoreCase("Card") ?
                getPaymentMethodCardLast4() : Utils.getPayMode(this.payMode));


        ivPayMethod.setImageResource(Utils.getPayModeIcon(this.payMode));
    }

    private String getPaymentMethodCardLast4() {
        if (paymentMethod != null &&
                paymentMethod.getCard() != null) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }
        // Empty when no card details are present, so the label shows nothing rather than a partial
        // mask.
        return "";
    }

    private void showAddTip() {
        layoutAddTip.setVisibility(View.VISIBLE);
        btnAddRemoveTip.setVisibility(View.GONE);
        etTipAmount.setFocusable(true);
        etTipAmount.requestFocus();
        Utils.showKeyboard(this, etTipAmount);
    }

    /**
     * Clears the entered text so the next opening starts empty.
     */
    private void hideAddTipLayout() {
        btnAddRemoveTip.setVisibility(View.VISIBLE);
        layoutAddTip.setVisibility(View.GONE);
        etTipAmount.setText("");
        Utils.hideKeyboard(this, etTipAmount);
    }

    private void setTip() {
        // A city is needed to format the tip in its currency. Otherwise the button shows the plain
        // "add tip" text.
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

    /**
     * Example: 180 becomes π.
     */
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

}

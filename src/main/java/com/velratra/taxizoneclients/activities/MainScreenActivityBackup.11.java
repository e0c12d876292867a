package com.velratra.taxizoneclients.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.velratra.taxizoneclients.model.User;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Main booking screen: map, nearby drivers, fare estimates, payment mode, tips and app update
 * prompts.
 */
public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static Controller controller;
    public static String catagorySt;
    protected boolean isRefreshDrivers;
    public GoogleMap mMap;
    int i = 0;
    LatLng northeast;
    LatLng southwest;
    TextView rideLater;
    AlertDialog sameLocationDialog;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    public City city;
    public  TextView apply_coupon;
    public  RelativeLayout promo_frame;
    public LinearLayout layout_confirm_booking;

    private void reSignIn() {
        // The profile is fetched only when isNetworkConnected() returns false, which it does when
        // an active network exists.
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
                        // Favourite drivers are loaded only when the "efd" check passes, and
                        // ride-later visibility follows the "rdl" check.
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
        // The stored contact is split on "|" and only its first part counts; null, the literal
        // "null" or a blank first part all open the contacts screen with isFirstTime set.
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

    private void setRouteZoomOnMap(RouteNew route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The route corners are kept in fields, and the camera fits both with 200 pixels of
        // padding.
        northeast = route.getBounds().getLatLngNorthEast();
        southwest = route.getBounds().getLatLngSouthWest();
        builder.include(route.getBounds().getLatLngNorthEast());
        builder.include(route.getBounds().getLatLngSouthWest());
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

    }

    public void callNearbyDrivers(boolean isRefreshDrivers) {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null && model.isPickUpSelected) {
            this.isRefreshDrivers = isRefreshDrivers;
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
        } else {
            // Without a selected pickup, the stored address is used, but a zero latitude or
            // longitude is treated as unset and no request is made. The refresh flag is stored
            // only when a request is actually made.
            if (addressLat != 0 && addressLng != 0) {
                this.isRefreshDrivers = isRefreshDrivers;
                getNearByDriver(catagorySt, addressLat, addressLng, false);
            }
        }
    }

    private boolean ishowingUpdateDailog = false;

    /**
     * it checks for internet connection.
     *
     * @return true if there is no active network
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork == null;
    }

    private void checkVersionUpdateRequired() {
        try {

            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", serverVersion + "");

            // The installed version is fixed at 42 here. A null, blank or "0" server value skips
            // the check. A non-numeric value throws inside the try and is ignored, so no dialog
            // appears.
            int currentAppVersion = 42;

            Log.d("currentAppVersion", currentAppVersion + "");

            if (serverVersion != null) {
                if (!serverVersion.trim().equalsIgnoreCase("")) {

                    if (!serverVersion.equals("0")) {
                        int servAppVersion = Integer.valueOf(serverVersion);
                        Log.d("servAppVersion", servAppVersion + "");


                        int currAppVersion = 42;
                        Log.d("currAppVersion", currAppVersion + "");
                        // Only a strictly higher server version forces the update, so "43" shows
                        // the dialog and "42" does not.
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

    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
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
        ishowingUpdateDailog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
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
        // Each installed app leads to its own guideMe call with the same apps argument, so with
        // both installed the request is made twice.
        if (isWaZeInstalled)
            navigationApps.setDestination(apps, latLng).guideMe(true);
        if (isGoogleInstalled)
            navigationApps.setDestination(apps, latLng).guideMe(true);
    }


    private List<RouteNew> routes;
    private boolean isEstimateLoading;

    protected void fareEstimate(final String couponCode) {
        final PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        setRideLaterButton();
        // Only one estimate request runs at a time; the flag is set just before the request and
        // cleared in its callback on success and failure alike. The ride-later button is still
        // refreshed before this check.
        if (isEstimateLoading) {
            return;
        }

        // An estimate needs both pickup and drop selected, at least one route and a known city;
        // otherwise nothing is sent and the bottom slider is not shown. Only the first route is
        // used.
        if (model.isPickUpSelected && model.isDropSelected
                && routes != null && routes.size() != 0 && city != null) {

            RouteNew route = routes.get(0);
            // The route duration value is divided by 60 and later rounded up to a whole number, so
            // 150 gives 2.5 and is sent as 3, while 120 gives exactly 2 and is sent unchanged.
            double tripHours = (route.getDuration().getValue() / 60.0);
            // The distance value is scaled by 0.001 before the city-specific unit conversion, so
            // 12345 becomes 12.345 and is then converted using the selected city's id.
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

            // The polyline is omitted when it is empty or holds the literal text "null".
            if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
                params.put("polyline", route.getPolyline());
            }

            // round a partial value up to the next whole number
            double hours;
            // Any positive fractional part rounds up to the next whole number.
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
                                setCategoriesEstimateModel(responseObject);
                            } catch (Exception e) {
                                hideProgress();
                                e.printStackTrace();
                            }
                        }

                    // Coupon UI changes only when a non-empty code was passed. On success the
                    // applied text is shown in bold; on failure the promo frame is just hidden.
                    // The bottom slider is shown after every response.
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
                mainScreenSearchingHelper.showBottomSlider();
                    });
        }
    }


    private void setRideLaterButton() {
        if (controller.getPickDropSelectionModelObserver() == null || getSelectedCategory() == null)
            return;
        boolean isRideOption = false;
        CategoryActor selectedCategory = getSelectedCategory();
        boolean isRideSharing = controller.getPickDropSelectionModelObserver().isRideSharing;
        // Ride-later is hidden when the "rdl" check fails, or when ride sharing is on and the
        // selected category is shareable ("1"). It returns early if there is no selection model or
        // category.
        if (isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1")) {
            isRideOption = true;
        }
        rideLater.setVisibility(!WebService.check("rdl") || isRideOption ? View.GONE : View.VISIBLE);

    }

    public void showSameLocationPopup() {
        // Returns early if the dialog is already showing, so repeated calls never stack popups. OK
        // cancels the drop selection.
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

    //   region Estimate Variables
    public String payMode;
    public Data paymentMethod;
    public float tipAmount;
    public MyCustomButton btnAddRemoveTip;
    public ImageView ivPayMethod;
    public TextView tvPayMethod;
    public View layoutAddTip;
    public EditText etTipAmount;
    private double addressLat;
    private double addressLng;
    //  endregion

    //    region Tip
    public void clearTip() {
        // Resetting to zero makes setTip show the plain "add tip" button again.
        tipAmount = 0;
        setTip();
    }


    public void clearPayMode() {
        // Cash is the default mode and needs no card object.
        payMode = "Cash";
        paymentMethod = null;
        setPayMode(payMode);
    }

    private void showPaymentOptions() {
        // Payment options depend on the city; without one, only a "service not available" toast is
        // shown.
        if (city != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(),
                    "Action");
            actionSheetDialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);

        activityLauncher.launch(intent, result -> {
            // Pay mode changes only when the result is OK and carries a card object. Any other
            // result leaves the current mode unchanged.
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

    private void setPayMode(String paymentMethod, Data paymentMethodObj) {
        // A "Card" mode without a card object falls back to "Cash", so card mode always has a card
        // to label.
        if (paymentMethod.equalsIgnoreCase("Card") && paymentMethodObj == null)
            paymentMethod = "Cash";
        payMode = paymentMethod;
        this.paymentMethod = paymentMethodObj;
        tvPayMethod.setText(paymentMethod.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(payMode));
        ivPayMethod.setImageResource(Utils.getPayModeIcon(payMode));
    }


    private String getPaymentMethodCardLast4() {
        if (paymentMethod == null || paymentMethod.getCard() == null)
            return "";
        // Shows the last four digits behind asterisks, or an empty label when no card is set.
        return String.format("****%s", paymentMethod.getCard().getLast4());
    }
//    endregion



    //  region Add tip

    private void showAddTip() {
        layoutAddTip.setVisibility(View.VISIBLE);
        btnAddRemoveTip.setVisibility(View.GONE);
        etTipAmount.setFocusable(true);
        etTipAmount.requestFocus();
        Utils.showKeyboard(this, etTipAmount);
    }

    /**
     * Clears the typed amount so reopening starts empty. tipAmount itself is left as it was.
     */
    private void hideAddTipLayout() {
        btnAddRemoveTip.setVisibility(View.VISIBLE);
        layoutAddTip.setVisibility(View.GONE);
        etTipAmount.setText("");
        Utils.hideKeyboard(this, etTipAmount);
    }

    private void setTip() {
        // The tip label appears only for a positive amount with a known city. Otherwise the button
        // reverts to its "add tip" text with no description.
        if (tipAmount > 0 && city != null) {
            btnAddRemoveTip.setText(String.format("%s: %s", Localizer.getLocalizerString("k_16_s8_added_tip"),

                    controller.formatAmountWithCurrencyUnitOnly(tipAmount, city.getCity_cur())));
            btnAddRemoveTip.setDesc(Localizer.getLocalizerString("k_3_s4_clck_hr_to_rmv"));

        } else {
            btnAddRemoveTip.setDesc("");
            btnAddRemoveTip.setText(Localizer.getLocalizerString("k_16_s8_add_tip"));
        }
    }

    @Override
    public void setTitle(CharSequence title) {

    }

    private void togglePanelViewHeight() {

    }

    private double deg2rad(double deg) {
        // For example, 180 degrees gives Math.PI.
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


}

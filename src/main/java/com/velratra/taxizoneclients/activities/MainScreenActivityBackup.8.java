package com.velratra.taxizoneclients.activities;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.adapters.CategoriesVerticalRecyclerAdapter;
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity;
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity;
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity;
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Main booking screen that combines the map, the vehicle category lists, the ride-sharing and seat
 * controls, and the side drawer.
 */
public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    private static final String TAG = MainScreenActivityBackup.class.getSimpleName();

    /**
     * Category id last chosen in notifyCarTypeChange, or "0" when none is selected. It is static,
     * so it is shared by every instance.
     */
    public static String catagorySt;

    public TextView locationMarkerHad_;


    private ActionBarDrawerToggle mDrawerToggle;
    public static Controller controller;
    public double latitude, longitude;
    // Drawer Layout
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    public GoogleMap mMap;
    private NavDrawerListAdapter adapterNavDrawer;
    public View layoutRideSharing;
    public View layoutSeats, layoutSeats1;
    public View layoutTripTip;
    public CheckBox cbShareRide;
    public TextView btnRideSharingSeats, btnRideSharingSeats1;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;
    private RecyclerView rvCategories;
    private List<CategoryActor> catList;
    public String payMode;
    public Data paymentMethod;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    public CategoriesVerticalRecyclerAdapter verticalCategoriesAdapter, horizontalCategoriesAdapter;
    private RecyclerView rvCategoriesHorizontal;
    public City city;
    private String defaultRadius;
    View pickup_layout_bottom;
    protected boolean isRefreshDrivers;
    ImageView imgbut;
    private TextView tvCompleteProfile;
    /**
     * Fallback search position used when no pickup is selected. Zero means unset.
     */
    private double addressLat, addressLng;
    public TextView timer;
    public boolean isRouteNotDraw;
    private TripHistory createdTrip;
    public boolean isDeliveryChecked;
    LatLng southwest;
    LatLng northeast;
    Dialog dialogEstimatedData;


    /**
     * Rebuilds both category lists from the given categories. An empty list shows the
     * service-unavailable labels instead of rows.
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

        // Sorting is skipped for zero or one item because the order cannot change.
        if (list.size() > 1)
            Collections.sort(list, CategoryActor.comparator);

        // The shared list is refilled in place, so the vertical and horizontal adapters created
        // below hold the same instance and always show the same items.
        catList.clear();
        catList.addAll(list);

        showCategoriesLayout();
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoriesHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        verticalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, true, catList, city, notifyCarTypeChangeCallback, 0, dialogEstimatedData);
        horizontalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, false, catList, city, notifyCarTypeChangeCallback, 0, dialogEstimatedData);
        rvCategories.setAdapter(verticalCategoriesAdapter);
        rvCategoriesHorizontal.setAdapter(horizontalCategoriesAdapter);
        defaultRadius = controller.getConstantsValueForKey("driver_radius");

        clearLastSelectedCategory();
        layoutTripTip.setVisibility(View.GONE);
        setTip();

        // With exactly one category there is nothing to choose between, so the upper pickup views
        // are hidden.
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
     * imgbut and tvCompleteProfile must already be bound before this runs, because it attaches a
     * listener to one and setUserProfile updates the other.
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
        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(navrl);
                mDrawerList.setVisibility(View.VISIBLE);
                if (v != null) {
                    // Hides the soft keyboard so it does not cover the opened drawer.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // Without this listener the toggle never receives the drawer open and close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }


    /**
     * The language entry is worth showing only when the "0" list holds more than one language.
     */
    private boolean showLanguage() {
        return controller.getLangList("0").size() > 1;
    }

    /**
     * Exceptions are logged rather than thrown, so a missing view or bad user data does not stop
     * the drawer from being set up.
     */
    private void setUserProfile() {
        try {
            SimpleDraweeView userProfImg = findViewById(R.id.side_m_profile_mage);
            User user = controller.getLoggedUser();
            if (user != null) {
                String path = user.getUProfileImagePath();
                // The literal text "null" is treated the same as an absent image path.
                if (path != null && !path.equalsIgnoreCase("null") && !path.equalsIgnoreCase("")) {
                    path = "https://image.rideapp.example/originals/" + user.getUProfileImagePath();
                    userProfImg.setImageURI(path);
                }
                ((TextView) findViewById(R.id.ridername)).setText(user.getUName(false));
                ((TextView) findViewById(R.id.tv_mobile_number)).setText(Utils.getUserPhoneEmail(user));
                // The complete-profile prompt shows when either the phone number or the email is
                // missing.
                tvCompleteProfile.setVisibility(Utils.isNullOrEmpty(user.getUPhone()) || Utils.isNullOrEmpty(user.getUEmail()) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            Log.e(TAG, "setUserProfile: " + ex.getMessage(), ex);
        }
    }

    /**
     * Without location permission this only requests location and leaves the camera unchanged.
     */
    private void getMyLocation() {
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            getLocation();
            return;
        }
        if (isRouteNotDraw) {
            // With no route drawn, the camera zooms to level 18 on the current coordinates.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18); //move the camera and zoom in
            mMap.animateCamera(update);
        } else {
            // northeast and southwest must both be set before this branch runs, because the bounds
            // are built from just these two points.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(northeast);
            builder.include(southwest);
            LatLngBounds bounds = builder.build();
            // Keeps the route corners 200 px away from the map edges.
            int padding = 200; // offset from edges of the map in pixels
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            mMap.animateCamera(cu);
        }
    }

    private void getFavouriteDrivers() {
        // With no logged-in user the request is never sent.
        if (controller.getLoggedUser() == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("api_key", controller.getLoggedUser().getApiKey());
        // The raw response is cached in preferences as a string.
        WebService.executeRequest(this, map, "https://app.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers", false, (response, isError, error) -> controller.pref.setFavDriversResponse((String) response));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle is asked first so that the drawer icon opens and closes the drawer before any
        // other menu handling runs.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyCarTypeChange(int catId) {
        String ssDriverRadius = controller.getConstantsValueForKey("driver_radius");
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        CategoryActor selectedCategory = getSelectedCategory();
        // Stays "0" when no category is selected, and that value is then sent with the
        // nearby-driver request below.
        catagorySt = selectedCategory != null ? selectedCategory.getCategory_id() : "0";

        if (selectedCategory != null) {
            String radius = selectedCategory.getRadius(Calendar.getInstance().getTime());
            if(Utils.isNullOrEmptyOrZero(radius))
               radius=ssDriverRadius;

            // A radius may hold several comma-separated values and only the first is used, so
            // "5,10" gives defaultRadius "5". Only a string made of nothing but commas splits to
            // an empty array, which falls back to the driver_radius constant.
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
            // Integer.valueOf throws NumberFormatException if the category's max size is not a
            // plain integer.
            int seat = pickDropSelectionModel.seats, catMaxSeat = Integer.valueOf(selectedCategory.getCat_max_size());

            // If the chosen seat count is above the new category's limit, the stale estimate is
            // dropped, seats are clamped to the limit, both seat labels are refreshed and the fare
            // is estimated again.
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

        setPayMode(payMode, paymentMethod);
        mainScreenSearchingHelper.showBottomSlider();

        //clear map
        isRefreshDrivers = false;
        clearDriverMarker();
        setRideLaterButton();
        if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, false);
        } else if (addressLat != 0 && addressLng != 0) {
            isRefreshDrivers = true;
            this.getNearByDriver(catagorySt, addressLat, addressLng, false);
        }

        notifyCategoryAdapterDataSetChanged();
    }

    @Override
    public void displayView(NavDrawerItem item) {

        // A null item is ignored. Any other item closes the drawer afterwards, even an id with no
        // matching case.
        if (item != null) {
            switch (item.getId()) {
                // Cases 1 and 2 read the logged-in user directly, so both require someone to be
                // logged in.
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
                    // Relaunches this screen with pickup and drop cleared. The delivery extra is
                    // added only when delivery is not currently checked, so the new screen
                    // switches mode.
                    Intent intent = new Intent(this, MainScreenActivityBackup.class);
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    cbShareRide.setChecked(false);
                    if(!isDeliveryChecked)
                        intent.putExtra("delivery", "yes");
                    startActivity(intent);
                    break;
                case 8:

                    // The wallet opens only when the "ewl" feature check passes. Otherwise the
                    // item just closes the drawer.
                    if (WebService.check("ewl")) {
                        startActivity(new Intent(this, WalletActivityNew.class));
                    }
                    break;
                case 10:
                    startActivity(new Intent(this, LegalActivity.class));
                    break;
                case 11:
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
                    // Leaving is allowed only while no trip has been created. The pickup and drop
                    // selections are cleared first.
                    if (createdTrip == null || createdTrip.getTripId() == null) {
                        mainScreenSearchingHelper.onPickUpCencelClicked();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        // As the task root there is no screen to go back to, so home is started in
                        // a fresh task. Otherwise finishing returns to the previous screen.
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
        // Pass any configuration change to the drawer toggle
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }


    private void calculateFare() {
        controller.getPickDropSelectionModelObserver();
        mainScreenSearchingHelper.showBottomSlider();
    }

    // great-circle distance in kilometres
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        // Spherical law of cosines: the central angle in degrees times 60 gives nautical miles,
        // times 1.1515 statute miles, then times 1.609344 kilometres. For two equator points 1° of
        // longitude apart, acos(cos 1°) = 1°, so 60 * 1.1515 = 69.09 miles, or about 111.19 km.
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
}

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
import com.velratra.taxizoneclients.utils.SlideMenuClickListener;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.android.volley.VolleyError;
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

public class MainScreenActivity extends BaseActivity implements
        OnMapReadyCallback,
        NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener,
        DirectionFinderListener{

    private static final String TAG;
    public static Controller controller;
    View pickup_layout_bottom;
    private RecyclerView rvCategories;
    /* Global Variable */
    public GoogleMap mMap;
    public static String catagorySt;
    private List<CategoryActor> catList;
    public CategoriesVerticalRecyclerAdapter verticalCategoriesAdapter;
    public CategoriesVerticalRecyclerAdapter horizontalCategoriesAdapter;

    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private RecyclerView rvCategoriesHorizontal;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    private NavDrawerListAdapter adapterNavDrawer;
    private TextView tvCompleteProfile;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;

    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private TripHistory createdTrip;
    public TextView timer;

    private ActionBarDrawerToggle mDrawerToggle;
    public double latitude;
    public double longitude;

    public TextView locationMarkerHad_;
    protected boolean isRefreshDrivers;
    private String defaultRadius;
    private double addressLat;
    private double addressLng;
    public View layoutTripTip;
    public String payMode;
    public Data paymentMethod;
    public CheckBox cbShareRide;

    public TextView btnRideSharingSeats;
    public View layoutRideSharing;
    public View layoutSeats;

    public TextView btnRideSharingSeats1;
    public View layoutSeats1;

    public City city;
    Dialog dialogEstimatedData;
    LatLng southwest, northeast;
    public boolean isRouteNotDraw;

    public boolean isDeliveryChecked;

    ImageView imgbut;

    private void displayCategoriesData(List<CategoryActor> categoryActors) {

        timer.setText("-");
        setDriverListInCategoryAdapter();
        // An empty list shows both "not available" labels. A non-empty one hides them again, so
        // the labels never keep a stale state between calls.
        if (categoryActors.size() == 0) {
            serviceNotAvailable.setVisibility(View.VISIBLE);
            serviceNotAvailable1.setVisibility(View.VISIBLE);

        } else {
            serviceNotAvailable.setVisibility(View.GONE);
            serviceNotAvailable1.setVisibility(View.GONE);
        }

        locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
        // Sorting changes the caller's list in place, and lists with fewer than two entries are
        // left as they are.
        if (categoryActors.size() > 1) {
            Collections.sort(categoryActors, CategoryActor.comparator);
        }
        // Both adapters are built on this same list instance, so it is refilled in place and never
        // replaced.
        catList.clear();
        catList.addAll(categoryActors);
        showCategoriesLayout();
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoriesHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        verticalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, true, catList, city, notifyCarTypeChangeCallback,
                0, dialogEstimatedData);
        horizontalCategoriesAdapter = new CategoriesVerticalRecyclerAdapter(this, false, catList, city, notifyCarTypeChangeCallback,
                0, dialogEstimatedData);

        rvCategories.setAdapter(verticalCategoriesAdapter);
        rvCategoriesHorizontal.setAdapter(horizontalCategoriesAdapter);
        defaultRadius = controller.getConstantsValueForKey("driver_radius");
        clearLastSelectedCategory();
        layoutTripTip.setVisibility(View.GONE);
        setTip();
        // With only one category there is nothing to pick, so the pickup top and bottom sections
        // are hidden. Otherwise the bottom layout is made visible.
        if(catList.size() == 1) {
            View top = findViewById(R.id.pickuptop);
            View bottom = findViewById(R.id.pickupbottom);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            pickup_layout_bottom.setVisibility(View.VISIBLE);
        }

    }

    private void manageLeftslider() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));
        setUserProfile();
        navrl = (RelativeLayout) findViewById(R.id.rv);
        final RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.list_slidermenu);
        mDrawerList.setLayoutManager(new LinearLayoutManager(MainScreenActivity.this));
        mDrawerList.setItemAnimator(new DefaultItemAnimator());

        ArrayList<NavDrawerItem> navDrawerItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem);
            }
        });

        mDrawerList.setAdapter(adapterNavDrawer);
        // drawer toggle that follows the drawer's open/close state
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.menu, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(navrl);
                mDrawerList.setVisibility(View.VISIBLE);

                // Opening the drawer also hides the soft keyboard, so it does not cover the menu.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    private boolean showLanguage() {
        // The language entry is worth showing only when more than one language is available.
        return controller.getLangList("0").size() > 1;
    }

    private void setUserProfile() {
        try {
            SimpleDraweeView imgProfile = (SimpleDraweeView) findViewById(R.id.side_m_profile_mage);
            final User loggedUserInfo = controller.getLoggedUser();
            if (loggedUserInfo != null) {
                // The path is also compared with the literal text "null", because a stored path
                // can hold that string.
                if (loggedUserInfo.getUProfileImagePath() != null && !loggedUserInfo.getUProfileImagePath().equalsIgnoreCase("null") && !loggedUserInfo.getUProfileImagePath().equalsIgnoreCase("")) {
                    String imageUrl = loggedUserInfo.getUProfileImagePath();
                    String thumbnail = "https://image.rideapp.example/originals/" + imageUrl;
                    imgProfile.setImageURI(thumbnail);
                }

                TextView userName = (TextView) findViewById(R.id.ridername);
                userName.setText(loggedUserInfo.getUName(false));

                TextView userMobile = (TextView) (findViewById(R.id.tv_mobile_number));
                userMobile.setText(Utils.getUserPhoneEmail(loggedUserInfo));
                // The complete-profile prompt stays visible unless the user has both a phone
                // number and an email.
                boolean isUserProfileValid = !Utils.isNullOrEmpty(loggedUserInfo.getUPhone()) && !Utils.isNullOrEmpty(loggedUserInfo.getUEmail());
                tvCompleteProfile.setVisibility(isUserProfileValid ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: "+e.getMessage(),e );

        }
    }



    private void getMyLocation() {
        boolean hasLocationPer = UtilsKt.Companion.hasLocationPermission(this);
        // Without location permission the camera is not moved. getLocation is called instead and
        // the method stops here.
        if (!hasLocationPer) {
            getLocation();
            return;
        }
        // With no drawn route, the camera zooms to level 18 on the current position. Otherwise it
        // fits the route's bounds with 200 px padding, which needs northeast and southwest to be
        // set.
        if (isRouteNotDraw) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
            mMap.animateCamera(update);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(northeast);
            builder.include(southwest);

            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }


    }

    private void getFavouriteDrivers() {
        User loggedUserInfo = controller.getLoggedUser();
        // Only a logged-in user can fetch favourite drivers. The response, cached or fresh, is
        // stored in preferences as a string.
        if (loggedUserInfo == null) {
            return;
        }
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", controller.getLoggedUser().getUserId());
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());

        WebService.executeRequest(this, jsonParams, "https://app.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isCachedResponse, VolleyError error) {
                controller.pref.setFavDriversResponse((String) response);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Activate the navigation drawer toggle
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action bar actions click
        switch (item.getItemId()) {

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void notifyCarTypeChange(int position) {
        String driver_radius = controller.getConstantsValueForKey("driver_radius");
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();

        CategoryActor mCategory = getSelectedCategory();
        // "0" stands for no selected category, and it is what the nearby-driver search below
        // receives in that case.
        catagorySt = mCategory != null ? mCategory.getCategory_id() : "0";

        if (mCategory != null) {
            String radius = mCategory.getRadius(Calendar.getInstance().getTime());
            // A category radius that is null, empty or zero falls back to the global driver_radius
            // constant.
            if (Utils.isNullOrEmptyOrZero(radius)) {
                radius = driver_radius;
            }
            // A radius may hold several comma-separated values, and only the first is used, so
            // "3,5,10" gives "3". A string made only of commas splits to an empty array, which is
            // the case the fallback below covers.
            String[] radiusArr = radius.split(",");
            if (radiusArr.length > 0) {
                defaultRadius = radiusArr[0];
            } else {
                defaultRadius = driver_radius;
            }


        } else {
            layoutTripTip.setVisibility(View.GONE);
            clearPayMode();
            clearTip();
        }

        if (mCategory != null && mCategory.getIs_share().equals("1") && WebService.check("rds")) {
            layoutRideSharing.setVisibility(View.VISIBLE);
            layoutSeats.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            layoutSeats1.setVisibility(cbShareRide.isChecked() ? View.VISIBLE : View.GONE);
            int seat = model.seats;
            // Integer.valueOf throws NumberFormatException if the category's max size is not a
            // plain integer.
            int catSeat = Integer.valueOf(mCategory.getCat_max_size());
            // When the chosen seat count is above the new category's maximum, it is clamped to
            // that maximum. The cached estimate is dropped and the fare is requested again, so the
            // price always matches the clamped seat count.
            if (seat > catSeat) {
                mCategory.setEstimateFareModel(null);
                model.setSeats(catSeat);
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


        // The flag is reset before the markers are cleared, and it is set again only when a driver
        // search is actually issued.
        isRefreshDrivers = false;
        clearDriverMarker();
        setRideLaterButton();
        // A selected pickup point takes priority over the address coordinates. A coordinate of
        // exactly 0 counts as unset, so a point at latitude or longitude 0 starts no search.
        if (model != null && model.isPickUpSelected) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
        } else if (addressLat != 0 && addressLng != 0) {
            isRefreshDrivers = true;
            getNearByDriver(catagorySt, addressLat, addressLng, false);
        }
        notifyCategoryAdapterDataSetChanged();
    }

    /* Handles a click on a side menu item. */
    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        Intent intent;
        if (navDrawerItem != null) {
            switch (navDrawerItem.getId()) {

                case 1://trip History
                    intent = new Intent(Controller.getInstance(), TripHistoryActivity.class);
                    intent.putExtra("userid", controller.getLoggedUser().getUserId());
                    intent.putExtra("fbuserproimg", "");
                    intent.putExtra("whologin", "");
                    intent.putExtra("password", "");
                    startActivity(intent);

                    break;
                case 2://My Emergency Contacts
                    intent = new Intent(Controller.getInstance(), EmergencyContactsActivity.class);
                    intent.putExtra("userid", controller.getLoggedUser().getUserId());
                    intent.putExtra("fbuserproimg", "");
                    intent.putExtra("whologin", "");
                    intent.putExtra("password", "");
                    intent.putExtra("accept", "");
                    intent.putExtra("lat", String.valueOf(latitude));
                    intent.putExtra("long", String.valueOf(longitude));
                    startActivity(intent);
                    break;
                case 3://invite friends
                    Intent sendIntent = new Intent();
                    String msg = controller.getConstantsValueForKeyEmpty("share_text");
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                    break;
                case 4://about
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case 5://language selection
                    startActivity(new Intent(this, LanguageSelectionActivity.class));

                    break;
                case 6://notifications
                    intent = new Intent(this, NotificationActivity.class);
                    intent.putExtra("isFromFare", true);
                    startActivity(intent);
                    break;
                case 7://new booking
                    intent = new Intent(this, MainScreenActivity.class);
                    // A new booking clears the shared pickup and drop state before the new screen
                    // starts, so it does not inherit the current selection.
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                    cbShareRide.setChecked(false);
                    // The "delivery" extra is added only when isDeliveryChecked is false.
                    if (!isDeliveryChecked)
                        intent.putExtra("delivery", "yes");
                    startActivity(intent);
                    break;
                case 8://wallet
                    // The wallet opens only when WebService.check("ewl") passes. Otherwise the tap
                    // just closes the drawer.
                    if(WebService.check("ewl")){
                        startActivity(new Intent(this, WalletActivityNew.class));
                    }
                    break;
                case 10://legal
                    startActivity(new Intent(this, LegalActivity.class));
                    break;
                case 11://fare info
                    intent = new Intent(this, FareInfoActivity.class);
                    intent.putExtra("city_id", city.getCity_id());
                    startActivity(intent);
                    break;
                case 12://payment methods
                    startActivity(new Intent(this, PaymentMethodsActivity.class));
                    break;
                case 13://refer and earn
                    startActivity(new Intent(this, ReferEarnActivity.class));
                    break;
                case 14://favourite drivers
                    startActivity(new Intent(this, FavouriteDriversActivity.class));
                    break;
                // Leaving for the home screen does nothing while a trip with an id exists.
                // Otherwise the pickup and drop selections are cleared first.
                case 15://back to home screen, unless a trip is already created
                    if(createdTrip != null && createdTrip.getTripId() != null){
                        break;
                    }
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                    mainScreenSearchingHelper.onDropCancelClicked();
                    controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();

                    // When this is the only activity in the task, a fresh HomeScreenActivity
                    // starts and the task is cleared. Otherwise finishing returns to the screen
                    // below.
                    if (isTaskRoot()) {
                        Intent hostIntent = new Intent(this, HomeScreenActivity.class);
                        hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(hostIntent);
                    }else {
                        finish();
                    }

                    break;
                case 16://passengers
                    startActivity(new Intent(this, PassengersActivity.class).putExtra("isSelectable", false));

                    break;
                case 17://chat with us
                    intent = new Intent(this, WebPageActivity.class).putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"));
                    startActivity(intent);

                    break;
                case 18://app appearance
                    startActivity(new Intent(this, AppAppearanceActivity.class));
                    break;
                case 19://app settings
                    startActivity(new Intent(this, AppSettingsActivity.class));
                    break;
                case 20://app theme
                    startActivity(new Intent(this, AppThemeActivity.class));
                    break;

            }
            // The drawer closes after every item, including ids that match no case.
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
        // Pass any configuration change to the drawer toggles
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }


    private void calculateFare() {
        controller.getPickDropSelectionModelObserver();

        mainScreenSearchingHelper.showBottomSlider();
    }

    // great-circle distance between two points, in kilometres
    private double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        // Spherical law of cosines with all inputs in degrees. The result is the cosine of the
        // central angle between the two points, and acos below turns it into radians.
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);

        dist = rad2deg(dist);

        // Converts the central angle to kilometres. Degrees times 60 gives nautical miles, times
        // 1.1515 gives statute miles, and times 1.609344 gives kilometres. For two points one
        // degree apart on the same meridian, theta is 0, acos returns one degree, and 60 * 1.1515
        // * 1.609344 comes to about 111.19 km.
        dist = dist * 60 * 1.1515 * 1.609344;

        return dist;


    }
}

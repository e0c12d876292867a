package com.velratra.taxizoneclients.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG = MainScreenActivity.class.getSimpleName();
    /**
     * Reference of the app controller
     */
    public static Controller controller;

    public GoogleMap mMap;

    public TextView pickupLayout;
    public TextView timer, locationMarkerHad_;
    public RelativeLayout driverTimer;
    TextView rideLater;
    public ProgressBar progressDriver;
    /** Drivers shown near the rider **/
    public static List<Driver> driverList;

    private MainScreenSearchingHelper mainScreenSearchingHelper;
    public String lastCategoryDrivers;
    /**
     * Driver markers on the map, keyed by driver id.
     */
    private Map<String, Marker> markers;
    public boolean isUpdatedLocation = false;
    private boolean isLocationFirstTime = true;
    /**
     * Distance covered from one location to another
     */
    public double distanceCover = 0;
    /**
     * Time required to move from one location to another location
     */
    public double minuts = 0;
    public double latitude;
    public double longitude;
    public boolean isRouteNotDraw = true;
    /**
     * Object of the city in which rider is currently located
     */
    public City city;
    /**
     * When 1, the first location fix loads the city categories and the searching helper's current location; it is then set to 2.
     */
    int flag;
    private Marker markerPickup;
    LatLng northeast, southwest;
    private void displayDriversOnMap(String category_id, boolean isMapZoom, double c_lat, double c_lng) {
        boolean isCategoryChanged = false;

        // lastCategoryDrivers must be non-null here. A change of category drops every driver
        // marker so that icons of the old category are not reused.
        if (!lastCategoryDrivers.equals(category_id)) {
            lastCategoryDrivers = category_id;
            isCategoryChanged = true;
        }
        setDriverListInCategoryAdapter();

        if (driverList.size() == 0) {
            clearDriverMarker();
            // GoogleMap.clear removes polylines and route markers as well, so the map is cleared
            // only while no route is drawn.
            if (isRouteNotDraw) {
                this.mMap.clear();
            }

            locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            timer.setText("-");
        } else {
            if (category_id != null && !category_id.equals("")
                    && !category_id.equals("0")) {
                locationMarkerHad_.setText(Localizer.getLocalizerString("k_r59_s3_veh_avail"));
            }
            if (isCategoryChanged) {
                clearDriverMarker();
            } else {
                List<String> key = new ArrayList<>();
                // The ids are collected first and removed afterwards, because removing from the
                // map while iterating its keySet would throw ConcurrentModificationException.
                for (String id : this.markers.keySet()) { // checks marker which is not in
                    // list... and...then remove the maker from  marker hashmap..
                    boolean isfound = false;
					for (Driver current : driverList) {
						if (id != null && current != null
								&& id.equals(current.getDriver_id())) {
							isfound = true;
						}
					}
                    if (!isfound)
                        key.add(id);  // add id of marker in key
                }
                for (String id : key) {
                    if (this.markers.get(id) != null) this.markers.get(id).remove();
                    this.markers.remove(id);   // thn remove marker from marker hashmap by id.
                }
            }
            checkNearByDriverDistance(c_lat, c_lng);  // distance manages for nearby driver
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Driver current : driverList) {


                // With a rider position of exactly 0 on either axis, no driver markers are placed.
                if (current != null && c_lat != 0 && c_lng != 0) {

                    if (current.getDriver_id() != null) {

                        // The driver coordinates must parse as numbers. Empty or non-numeric text
                        // throws out of this method.
                        LatLng location = new LatLng(Double.parseDouble(current.getD_lat()),
                                Double.parseDouble(current.getD_lng()));
                        float angle = 0;
                        // An empty value or the literal text "null" leaves the marker unrotated.
                        if (current.getD_degree() != null && !current.getD_degree().equals("") && !(current.getD_degree().equals("null"))) {
                            angle = Float.parseFloat(current.getD_degree());
                        }


                        builder.include(location);
                        // Existing markers are moved and rotated in place, so a driver's icon is
                        // not reloaded on every refresh.
                        if (markers.containsKey(current.getDriver_id()) && markers.get(current.getDriver_id()) != null) {
                            markers.get(current.getDriver_id()).setPosition(location);
                            markers.get(current.getDriver_id()).setRotation(angle);
                        } else {
                            // A transparent placeholder is shown until the category icon loads
                            // asynchronously.
                            Marker marker = this.mMap.addMarker(new MarkerOptions().position(location).

                                    rotation(angle).icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)));
                            setDriversMarkerIcon(current.getCategory_id(), marker);
                            // Centering the anchor makes the rotation turn the car around its
                            // middle.
                            marker.setAnchor((float) 0.5, (float) 0.5);
                            markers.put(current.getDriver_id(), marker);
                        }
                    }
                }
            }

            // The camera centers on the rider at zoom 16, not on the drivers.
            if (isMapZoom && isRouteNotDraw) {
                LatLng latLng = new LatLng(latitude, longitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mMap.moveCamera(cameraUpdate);
            }
            try {
                if (markerPickup != null)
                    markerPickup.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDriver.setVisibility(View.GONE);
        driverTimer.setVisibility(View.VISIBLE);
    }

    /**
     * This method accepts the category id and the marker and updates the default placeholder icon with the marker icon
     * @param categoryId id of the category of the driver
     * @param marker The marker for which the icon needs to be set. Can be null. marker is
     *               a reference to the marker drawn on the google map against a driver.
     */
    private void setDriversMarkerIcon(String categoryId, Marker marker) {
        // A null category id gets the default car icon, and a null marker is ignored.
        if (categoryId == null || marker == null) {
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.car_top_view));
            }
            return;
        }
        /**
         * Returns the list of categories parsed from the category response saved in the preferences.
         */
        List<CategoryActor> categories = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        CategoryActor category = null;
        /**
         * Search for the category object whose id matches the category id passed
         * to this method and sets that CategoryActor object to the local "category" variable defined
         * above in the method.
         */
        if (categories != null) {
            for (CategoryActor current_category : categories) {

                // Ids are matched ignoring case, and the first matching category wins.
                if (current_category.getCategory_id().equalsIgnoreCase(categoryId)) {
                    category = current_category;
                    break;
                }
            }
        }

        // Categories without an icon path, or ids not found in the saved response, fall back to
        // the default car icon.
        if (category != null && category.getCat_map_icon_path() != null) {
            // Associate the url of the icon to be set on the marker (google map object) and then set to it to the marker.
            loadUserImage(category.getCat_map_icon_path(), marker);

        } else {
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.car_top_view));
        }
    }


    /**
     * This method is a wrapper method to initiate a image icon fetching request from the volley library.
     * @param image_path The path of the icon (from the server)
     * @param marker The marker for which the icon needs to be set on the google map.
     */
    public void loadUserImage(String image_path, final Marker marker) {
        Log.d(TAG, "loadUserImage: " + image_path);
        WebService.getImageLoader(this).get(image_path, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                // Volley's ImageLoader can call onResponse with a null bitmap before the image is
                // fetched. Skipping that call keeps the placeholder icon until the real response
                // arrives.
                if (response.getBitmap() != null) {
                    Bitmap bitmap = response.getBitmap();
                    if (bitmap != null) {
                        setCurrentLocationMarkerImage(MainScreenActivity.this, bitmap, marker);
                    } else {
                        setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
                    }
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error while loading image.");
                // On a load error the marker gets the default car icon.
                setCurrentLocationMarkerImage(MainScreenActivity.this, null, marker);
            }
        });
    }

    /**
     * This method sets and makes relevant changes to the drivers marker at the map.
     * @param context The context to be used.
     * @param bitmap The icon of the category set on the google map.
     * @param marker The marker on which the icon need to be set.
     */
    private void setCurrentLocationMarkerImage(Context context, Bitmap bitmap, Marker marker) {
        if (marker == null) {
            return;
        }

        // A missing bitmap is replaced with the default car icon before rendering.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view);
        }
        /**
         * The icon is rendered into the car location layout and the result is scaled down to the marker size.
         */
        Bitmap markerBitmap = createDrawableFromView(context, bitmap);
        try {
            /**
             * In the below statement we set the marker icon on the drivers marker which belongs to the google map markers.
             */
            Bitmap absoluteImage = markerBitmap;
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(absoluteImage));
        } catch (Exception ex) {
            Log.e(TAG, "setCurrentLocationMarkerImage: " + ex.getMessage(), ex);

        }
    }

    /**
     * This method renders the given icon into the car location layout and scales the result so that it fits
     * into 56dp on both sides, the size needed for the icon on the map.
     * @param context The context from which this method is called.
     * @param bitmap The icon which we need to scale!
     * @return The scaled bitmap.
     */
    public Bitmap createDrawableFromView(Context context, Bitmap bitmap) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = mInflater.inflate(R.layout.car_location_view, null);

        ImageView imageView = (ImageView) marker
                .findViewById(R.id.ivCar);

        imageView.setImageBitmap(bitmap);

        // Use screen dimension for measuring and laying out the view

        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marker.setLayoutParams(layoutParams);
        marker.measure(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        marker.buildDrawingCache();

        // The raw pixel counts carry no MeasureSpec mode bits, so they act as unspecified specs
        // and the view keeps its wrap_content size. A layout that measures to zero width or height
        // makes createBitmap throw.
        Bitmap bitmap2 = Bitmap.createBitmap(
                marker.getMeasuredWidth(),
                marker.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap2);

        marker.draw(canvas);

        float scaleWidth = 0, scaleHeight = 0;

        scaleWidth = ((float) Utils.dpToPx(56, context))
                / (float) (bitmap2.getWidth());
        scaleHeight = ((float) Utils
                .dpToPx(56, context))
                / (float) (bitmap2.getHeight());

        // Taking the smaller ratio keeps the aspect ratio and fits both sides within 56dp, scaling
        // up as well as down. For example, a 224x112 px view with 56dp equal to 112 px gives
        // ratios 0.5 and 1.0, so the result is 112x56.
        float compressRatio = Math.min(scaleWidth, scaleHeight);

        int width = Math.round((float) compressRatio
                * (float) bitmap2.getWidth());

        int height = Math.round((float) compressRatio
                * (float) bitmap2.getHeight());

        bitmap = Bitmap.createScaledBitmap(bitmap2,
                width, height, true);

        return bitmap;

    }

    /**
     * This method accepts the latitude and longitude as currentLatitude and currentLongitude and returns the location object which holds
     * those values.
     * @param currentLatitude The latitude value that is passed as the current location.
     * @param currentLongitude The longitude value that is passed as current location.
     * @param bearing The bearing to be set on the location.
     * @return The method accepts all the parameters and returns the new location object.
     */
    private Location setLocationData(double currentLatitude, double currentLongitude, float bearing) {
        // An empty provider name is used because the location is built here rather than coming
        // from a provider.
        Location currentLocation = new Location("");
        currentLocation.setLatitude(currentLatitude);
        currentLocation.setLongitude(currentLongitude);
        currentLocation.setBearing(bearing);
        return currentLocation;
    }

    /**
     * This method updates the marker of a nearby driver while an animator runs.
     * @param driverId The id of the driver whose marker is updated. Markers are kept per driver id.
     * @param previousLocation The previous location of the driver
     * @param currentLocation The current location of the driver; the marker is set to its position and bearing.
     */
    public void animateNearByDriverMarkers(String driverId, Location previousLocation, Location currentLocation) {
        ValueAnimator markerAnimator = ValueAnimator.ofFloat(0, 1);
        // The update runs for 500 ms with a linear interpolator.
        markerAnimator.setDuration(500);
        markerAnimator.setInterpolator(new LinearInterpolator());
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Every frame sets the marker to the final position and bearing. Markers removed
                // meanwhile are skipped by the null check.
                LatLng newPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                if (markers.get(driverId) != null) {
                    markers.get(driverId).setPosition(newPosition);
                    markers.get(driverId).setAnchor((float) 0.5,(float) 0.5);
                    markers.get(driverId).setRotation(currentLocation.getBearing());
                }
            }
        });

        markerAnimator.start();

    }

    /**
     * This method shows the estimated time to the nearest driver, based on the distance from the given location
     * @param c_lat latitude of the location
     * @param c_lng longitude of the location
     */
    private void checkNearByDriverDistance(double c_lat, double c_lng) {
        try {
            if (driverList.size() == 0 || c_lat == 0 || c_lng == 0) {
                timer.setText("-");
                return;
            }
            controller.getPickDropSelectionModelObserver();
            // The first driver seeds the minimum. With <=, the last of several equally close
            // drivers wins, which does not change the shown value.
            double minDis = distance(c_lat, c_lng,
                    Double.parseDouble(driverList.get(0).getD_lat()), Double.parseDouble(driverList.get(0).getD_lng()));
            for (Driver current : driverList) {    // for all the drivers in list
                double distance = distance(c_lat, c_lng, Double.parseDouble(current.getD_lat()), Double.parseDouble(current.getD_lng()));
                if (distance <= minDis) {           //  if this driver distance is less or same then make it minimum
                    minDis = distance;
                }
            }
            // The distance is turned into minutes at 15 units per hour, and the fraction is cut
            // off by splitting the text at the dot. For example, minDis 2.3 gives 9.2 and then 9,
            // while 0.5 gives 2, which the next line raises to 5.
            int time = Integer.parseInt(String.valueOf((60 * minDis) / 15).split("\\.")[0]); // extract minutes from distance
            timer.setText(String.format(Locale.getDefault(), "%d %s - ", Math.max(time, 5), Localizer.getLocalizerString("k_17_s4_mins")));  //  gets least 5 min
        } catch (Exception e) {
            System.out.print("" + e);
        }
    }


    /**
     * This method will called when user get his location on fast interval.
     *
     * @param mCurrentLocation the new location of the user
     */
    @Override
    public void onLocationChanged(Location mCurrentLocation) {
        this.mCurrentLocation = mCurrentLocation; // saves current location

        if (mCurrentLocation != null) {             // if current location exist

            mLastUpdateTime = DateFormat.getTimeInstance()   // save system time
                    .format(new Date());
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
            if (isRouteNotDraw) {
                LatLng latLng = new LatLng(latitude, longitude);
                if (this.mMap != null && isLocationFirstTime) {
                    isLocationFirstTime = false;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                            16);
                    this.mMap.moveCamera(cameraUpdate);
                    // Without permission the method returns here. Because isLocationFirstTime is
                    // already false, the city load, flag change and my-location layer are not
                    // retried on later fixes, and the server update below is skipped for this fix.
                    if (!UtilsKt.Companion_2.hasLocationPermission(this)) {
                        return;
                    }
                    if (flag == 1) {
                        if (this.city == null) {
                            getCurrentCityCategories(new LatLng(latitude, longitude));  // gets current city in which rider is located
                        }
                        mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                        flag = 2;
                    }
                    // setMyLocationEnabled needs location permission, which is why the permission
                    // check comes first.
                    this.mMap.setMyLocationEnabled(true);  // show the user's location on the map
                }
            }
            // A fix at exactly 0,0 is not sent to the server.
            if (this.isCanMakeApiCall(mCurrentLocation) && (mCurrentLocation.getLatitude() != 0.0 || mCurrentLocation.getLongitude() != 0.0))
                this.updateUserLatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    /**
     * This method is called on successful request of route between
     * origin and destination
     *
     * @param route the route found between origin and destination
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {

        // An unusable route resets both the pickup and the drop selection.
        if (route == null || route.getPoints() == null || route.getPoints().size() == 0 || Utils.isNullOrEmpty(route.getPolyline())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"), Toast.LENGTH_SHORT).show();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        controller.getPickDropSelectionModelObserver().setRoutePolyline(route);
        List<Marker> startList = new ArrayList<>();
        List<Marker> endList = new ArrayList<>();
        // Set before drawing, so later driver refreshes neither clear the map nor move the camera
        // back to the rider.
        isRouteNotDraw = false;


        // The route distance is in meters and the duration in seconds. For example, 1500 s gives
        // 25.0 minutes.
        distanceCover = route.getDistance().getValue(); // distance cover in meter
        minuts = route.getDuration().getValue() / 60.0;  // duration in minute

        if (this.getCategoryAdapter() != null) {

            this.clearCategoryAdapterEstimateFareModel();
        } else if (this.city != null) {

            this.getcategory(this.city.getCityId());
            this.mainScreenSearchingHelper.onDropCancelClicked();

        }
        fareEstimate(null);
        pickupLayout.setVisibility(View.VISIBLE);
        Marker sMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_15))
                .title(route.getStartAddress()).position(route.getStartLocation()));
        startList.add(sMarker);
        Marker eMarker = mMap.addMarker(new MarkerOptions()
                .title(route.getEndAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination11))
                .position(route.getEndLocation()));

        endList.add(eMarker);

        this.mainScreenSearchingHelper.centerMarkerLayout.setVisibility(View.GONE);

        isUpdatedLocation = false;

        drawPolyLineAndAnimateCar(route);

        // This camera animation starts after the one in drawPolyLineAndAnimateCar and replaces it,
        // so the final framing uses the route bounds with 200 px padding.
        this.setRouteZoomOnMap(route);
        if (this.getSelectedCategory() != null) {
            boolean isRideSharingEnabled = false;
            // 40000 m gives 40.0 km, which already counts as exceeding the ride-sharing limit
            // below.
            double distanceInKm = distanceCover * 0.001;

            if (controller.getPickDropSelectionModelObserver().isRideSharing && this.getSelectedCategory().getIs_share().equalsIgnoreCase("1")) {
                isRideSharingEnabled = true;
            }

            // if ride sharing
            if (isRideSharingEnabled && distanceInKm >= 40) {
                showRideSharingTripDistExceeded();
                mainScreenSearchingHelper.onPickUpCencelClicked();
                mainScreenSearchingHelper.onDropCancelClicked();
            }
        }
    }

    // Draws the route in grey, animates a black line along it and adds the pickup marker at its start
    private void drawPolyLineAndAnimateCar(RouteNew route) {
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : route.getPoints()) {
            latLngBuilder.include(latLng);
        }
        // build throws IllegalStateException on an empty builder. The caller has already rejected
        // routes without points.
        LatLngBounds bounds = latLngBuilder.build();
        CameraUpdate track = CameraUpdateFactory
                .newLatLngBounds(bounds, 2);
        mMap.animateCamera(track);
        PolylineOptions polylineOptionsGray = new PolylineOptions();
        polylineOptionsGray.color(getResources().getColor(R.color.hint_color_new));
        polylineOptionsGray.width(8);
        polylineOptionsGray.startCap(new SquareCap());
        polylineOptionsGray.endCap(new SquareCap());
        polylineOptionsGray.jointType(JointType.ROUND);
        polylineOptionsGray.addAll(route.getPoints());

        final Polyline polylineGray = mMap.addPolyline(polylineOptionsGray);

        final PolylineOptions polylineOptionsBlack = new PolylineOptions();
        polylineOptionsBlack.width(8);
        polylineOptionsBlack.color(getResources().getColor(R.color.text_color_black_new));
        polylineOptionsBlack.startCap(new SquareCap());
        polylineOptionsBlack.endCap(new SquareCap());
        polylineOptionsBlack.jointType(JointType.ROUND);
        final Polyline polylineBlack = mMap.addPolyline(polylineOptionsBlack);
        final ValueAnimator polylineAnimator = ValueAnimator.ofInt(0, 100);
        polylineAnimator.setDuration(2000);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        polylineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                List<LatLng> points = polylineGray.getPoints();
                int percentValue = (int) valueAnimator.getAnimatedValue();
                // The end index grows with the animated percentage. For example, with 40 points at
                // 50%, the first 20 points are drawn black, and at 100% the whole route is.
                List<LatLng> blackLatLng = points.subList(0, (int) ((points.size()) * (percentValue / 100.0f)));
                polylineBlack.setPoints(blackLatLng);
            }
        });

        polylineAnimator.start();
        // This marker is removed the next time drivers are displayed.
        markerPickup = mMap.addMarker(new MarkerOptions()
                .position(route.getPoints().get(0))
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

    }


    /**
     * Returns the bearing in degrees from the first point to the second, or -1 if it cannot be determined.
     * @param myLatLng the start point
     * @param googleMapLatLng the end point
     * @return the bearing in degrees
     */
    private float getBearing(LatLng myLatLng, LatLng googleMapLatLng) {

        double lat = Math.abs(myLatLng.latitude - googleMapLatLng.latitude);
        double lng = Math.abs(myLatLng.longitude - googleMapLatLng.longitude);

        // The four branches cover every ordering of the two coordinates, working on raw degree
        // differences. For example, from 0,0 to 1,1 gives atan(1) = 45, and from 1,0 to 0,1 gives
        // 90 - 45 + 90 = 135. Identical points give 0/0, which is NaN.
        if (myLatLng.latitude < googleMapLatLng.latitude
                && myLatLng.longitude < googleMapLatLng.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (myLatLng.latitude >= googleMapLatLng.latitude
                && myLatLng.longitude < googleMapLatLng.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (myLatLng.latitude >= googleMapLatLng.latitude
                && myLatLng.longitude >= googleMapLatLng.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (myLatLng.latitude < googleMapLatLng.latitude
                && myLatLng.longitude >= googleMapLatLng.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }


    private void reSignIn() {
        if (isNetworkConnected()) {
            return;
        }
        showProgress();
        controller.getUserProfile((response, status, error) -> {

            hideProgress();

            // On success, the user is saved before the profile, token, favourites and menu are
            // refreshed. The "efd" and "rdl" checks gate the favourite drivers and the ride-later
            // button.
            if (status) {

                User user = User.parse(response.toString());
                if (null != user) {

                    controller.saveLoggedUser(user);
                    setUserProfile();
                    updateDeviceToken();
                    if (WebService.check("efd")) getFavouriteDrivers();
                    manageLeftslider();
                    rideLater.setVisibility(WebService.check("rdl") ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    // Opens the emergency contacts screen when the user has no first emergency contact
    private void checkEmergencyContact(User user) {
        String contact = null;
        if (user != null && user.getEmergency_contact_1() != null && !user.getEmergency_contact_1().equalsIgnoreCase("null")) {
            // Only the part before the first '|' counts as the contact. The text "null" or a blank
            // first part opens the contacts screen with isFirstTime set.
            String[] temp = user.getEmergency_contact_1().split("\\|");
            if (temp.length > 0) {
                contact = temp[0];
                if (contact.trim().isEmpty()) {
                    contact = null;
                }
            }
        }
        if (contact == null) {
            Intent gotoEmergencyContacts = new Intent(this, EmergencyContactsActivity.class);
            gotoEmergencyContacts.putExtra("isFirstTime", true);
            startActivity(gotoEmergencyContacts);
        }
    }

    /**
     * This function takes the north-east and south-west bounds of the route between the pickup and the drop location
     * and zooms the map to these bounds using CameraUpdate.
     * @param route the route whose bounds are shown
     */
    private void setRouteZoomOnMap(RouteNew route) {
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        // The route corners are kept in fields for later use.
        northeast = route.getBounds().getLatLngNorthEast();
        southwest = route.getBounds().getLatLngSouthWest();
        latLngBuilder.include(route.getBounds().getLatLngNorthEast());
        latLngBuilder.include(route.getBounds().getLatLngSouthWest());
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                latLngBuilder.build(), 200));
    }

}

package com.velratra.taxizoneclients.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback, NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    public boolean isRouteNotDraw = true;

    public GoogleMap mMap;
    private Marker markerPickup;
    public double latitude, longitude;
    private boolean isLocationFirstTime = true;
    int flag = 0;

    private MainScreenSearchingHelper mainScreenSearchingHelper;

    /**
     * Static, so the list is shared by every instance of this activity.
     */
    public static List<Driver> driverList = new ArrayList<>();
    private Map<String, Marker> markers = new HashMap<>();
    public TextView locationMarkerHad_;
    public ProgressBar progressDriver;
    public TextView pickupLayout;
    public RelativeLayout driverTimer;
    public TextView timer;
    public String lastCategoryDrivers = "";
    private List<RouteNew> routes;
    public boolean isUpdatedLocation = false;
    public City city;
    public double distanceCover, minuts;
    public static Controller controller;
    /**
     * Static, so only the most recent route's handler is reachable from clearRouteAnimation.
     */
    public static Handler handlerRoute;
    public Runnable ruteRunnable;

    private void displayDriversOnMap(String category_id, boolean move, double lat, double lng) {
        // true when the selected car type has changed
        boolean isTypeUpdated = false;
        if (!lastCategoryDrivers.equals(category_id)) {
            lastCategoryDrivers = category_id;
            isTypeUpdated = true;
        }

        setDriverListInCategoryAdapter();
        if (driverList.size() == 0) {
            clearDriverMarker();
            // Map and routes are cleared only while no route is drawn, so an empty driver list
            // never wipes a displayed trip.
            if (isRouteNotDraw) {
                routes = null;
                mMap.clear();
            }
            locationMarkerHad_.setText(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"));
            timer.setText("-");
        } else {
            if (category_id != null && !category_id.equals("") && !category_id.equals("0")) {
                locationMarkerHad_.setText(Localizer.getLocalizerString("k_r59_s3_veh_avail"));
            }

            // check previous marker still have it on driver list if not then remove it.
            if (isTypeUpdated) {
                clearDriverMarker();
            } else {
                List<String> keysToRemove = new ArrayList<>();
                for (String key : markers.keySet()) {
                    boolean found = false;
                    for (Driver driver : driverList) {
                        if (key != null && driver != null && key.equals(driver.getDriver_id())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        keysToRemove.add(key);
                    }
                }
                // Removing keys after the loop to avoid ConcurrentModificationException
                for (String key : keysToRemove) {
                    if (markers.get(key) != null) {
                        markers.get(key).remove();
                    }
                    markers.remove(key);
                }
            }
            // Update the arrival time shown for the nearest driver
            checkNearByDriverDistance(lat, lng);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Driver driver : driverList) {
                // Drivers are skipped while the pickup coordinate is still zero, so no markers
                // appear before a location is known.
                if (driver != null && lat != 0 && lng != 0 && driver.getDriver_id() != null) {
                    LatLng place = new LatLng(Double.parseDouble(driver.getD_lat()), Double
                            .parseDouble(driver.getD_lng()));
                    float degree;
                    if (driver.getD_degree() != null && !driver.getD_degree().equals("") && !driver
                            .getD_degree().equals("null")) {
                        degree = Float.parseFloat(driver.getD_degree());
                    } else {
                        degree = 0.0f;
                    }

                    builder.include(place);
                    if (markers.containsKey(driver.getDriver_id()) && markers.get(driver.getDriver_id()) != null) {
                        markers.get(driver.getDriver_id()).setPosition(place);
                        markers.get(driver.getDriver_id()).setRotation(degree);
                    } else {
                        // New markers start with a transparent icon because setDriversMarkerIcon
                        // may load the real one asynchronously.
                        Marker marker = mMap.addMarker(new MarkerOptions().position(place).rotation
                                (degree).icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)));
                        setDriversMarkerIcon(driver.getCategory_id(), marker);
                        marker.setAnchor(0.5f, 0.5f);
                        markers.put(driver.getDriver_id(), marker);
                    }
                }
            }
            if (move && isRouteNotDraw) {
                LatLng PickLatLng = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(PickLatLng, 16));
            }
            // Removing the pickup marker is kept separate so a failure there cannot skip hiding
            // the progress bar below.
            try {
                if (markerPickup != null) {
                    markerPickup.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        progressDriver.setVisibility(View.GONE);
        driverTimer.setVisibility(View.VISIBLE);
    }

    private void setDriversMarkerIcon(String categoryId, Marker marker) {
        if (categoryId != null && marker != null) {
            // Get the categories list from SharedPreferences
            List<CategoryActor> categoryModels = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            CategoryActor foundedCategory = null;

            // Search for the category model with matching category_id
            if (categoryModels != null) {
                for (CategoryActor categoryModel : categoryModels) {
                    if (categoryModel.getCategory_id().equalsIgnoreCase(categoryId)) {
                        foundedCategory = categoryModel;
                        break;
                    }
                }
            }
            if (foundedCategory != null) {
                String iconUrl = "" + foundedCategory.getCat_map_icon_path();
                // The prefix check is case-insensitive and also accepts https. Any other value is
                // treated as a path on the backend host.
                if (!iconUrl.toLowerCase().startsWith("http")) {
                    iconUrl = "https://backend.example/" + iconUrl;
                }
                loadUserImage(iconUrl, marker);
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
            }
        } else {
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
            }
        }
    }

    private static final String TAG;

    public void loadUserImage(String imageURL, Marker marker) {
        Log.d(TAG, "loadUserImage: " + imageURL);
        ImageLoader imageLoader = WebService.getImageLoader(this);
        imageLoader.get(imageURL, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley can call back first with isImmediate true and no bitmap when the image is
                // not cached. Skipping that call keeps the transparent placeholder until the real
                // response arrives.
                if (response.getBitmap() != null) {
                    Bitmap bitmap = response.getBitmap();
                    if (bitmap != null) {
                        setCurrentLocationMarkerImage(MainScreenActivityBackup.this, bitmap, marker);
                    } else {
                        setCurrentLocationMarkerImage(MainScreenActivityBackup.this, null, marker);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error while loading image.");
                setCurrentLocationMarkerImage(MainScreenActivityBackup.this, null, marker);
            }
        });

    }

    private void setCurrentLocationMarkerImage(Context context, Bitmap bit, Marker marker) {
        if (marker == null) {
            return;
        }
        if (bit == null) {
            bit = BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view);
        }

        Bitmap bitmap = createDrawableFromView(context, bit);
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } catch (Exception e) {
            Log.e(TAG, "setCurrentLocationMarkerImage: " + e.getMessage(), e);
        }
    }

    /**
     * Renders the car layout around the bitmap, then scales it to fit a 56 dp square while keeping
     * aspect ratio.
     */
    public Bitmap createDrawableFromView(Context context, Bitmap bit) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.car_location_view, null);
        ImageView imageView = marker.findViewById(R.id.ivCar);
        imageView.setImageBitmap(bit);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        int bitmapDimension = 56;
        marker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT));
        marker.measure(width, height);

        marker.layout(0, 0, width, height);
        marker.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker
                .getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        float widthScale = (float) Utils.dpToPx(bitmapDimension, context) / bitmap.getWidth();
        float heightScale = (float) Utils.dpToPx(bitmapDimension, context) / bitmap.getHeight();
        // E.g. a 200×100 bitmap with 56 dp = 112 px gives scales 0.56 and 1.12. The smaller one
        // wins, so the result is 112×56.
        float scaleFactor = Math.min(widthScale, heightScale);
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), true);

        return bitmap;
    }

    private Location setLocationData(double latitude, double longitude, float degree) {
        // The provider name is left empty. The Location only carries coordinates and bearing for
        // animation.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setBearing(degree);
        return location;
    }

    /**
     * Runs for 500 ms. Every frame looks up the marker again, so a driver removed mid-animation is
     * skipped.
     */
    public void animateNearByDriverMarkers(String driverId, final Location startPosition, final
    Location finalPosition) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LatLng startPosition = new LatLng(finalPosition.getLatitude(), finalPosition
                        .getLongitude());
                if (markers.get(driverId) != null) {
                    markers.get(driverId).setPosition(startPosition);
                    markers.get(driverId).setAnchor(0.5f, 0.5f);
                    markers.get(driverId).setRotation(finalPosition.getBearing());
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Shows the arrival time of the nearest driver. A zero pickup coordinate or an empty list
     * shows "-". On a parse failure the exception is caught and the timer keeps its previous text.
     */
    private void checkNearByDriverDistance(double c_lat, double c_lang) {
        try {
            if (driverList.size() != 0 && c_lat != 0 && c_lang != 0) {
                controller.getPickDropSelectionModelObserver();
                double temp_distance = distance(c_lat, c_lang, Double.parseDouble(driverList.get(0)
                        .getD_lat()), Double.parseDouble(driverList.get(0).getD_lng()));
                for (Driver driver : driverList) {
                    double distance = distance(c_lat, c_lang, Double.parseDouble(driver.getD_lat()),
                            Double.parseDouble(driver.getD_lng()));
                    if (distance <= temp_distance) {
                        temp_distance = distance;
                    }
                }
                double speed = 15.0;
                // Whole minutes at 15 units of distance per hour, truncated at the decimal point,
                // e.g. 2.5 → 2.5 * 60 / 15 = 10.0 → 10. Values under 5 are raised to 5.
                int timing = Integer.parseInt(String.valueOf(((temp_distance * 60) / speed))
                        .split("\\.")[0]);
                timing = Math.max(timing, 5);
                timer.setText(String.format(Locale.getDefault(), "%d %s - ", timing, Localizer
                        .getLocalizerString("k_17_s4_mins")));
            } else {
                timer.setText("-");
            }
        } catch (Exception e) {
            System.out.print("" + e);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        if (mCurrentLocation != null) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
            if (isRouteNotDraw) {
                LatLng startPositionForCamera = new LatLng(latitude, longitude);
                if (mMap != null) {
                    // The camera jump and one-time setup run only for the first fix. The flag is
                    // cleared before the permission check, so this block is not retried later.
                    if (isLocationFirstTime) {
                        isLocationFirstTime = false;
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPositionForCamera, 16));
                        // setMyLocationEnabled requires location permission, so return before
                        // reaching it.
                        if (!UtilsKt.Companion.hasLocationPermission(this)) {
                            return;
                        }
                        // flag moves from 1 to 2 here, so the city lookup and search helper start
                        // at most once.
                        if (flag == 1) {
                            if (city == null) {
                                getCurrentCityCategories(new LatLng(latitude, longitude));
                            }
                            mainScreenSearchingHelper.CurrentLocation(latitude, longitude);
                            flag = 2;
                        }
                        mMap.setMyLocationEnabled(true);
                    }
                }
            }
            if (isCanMakeApiCall(location) && (location.getLatitude() != 0 || mCurrentLocation
                    .getLatitude() != 0)) {
                updateUserLatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        }
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        // An empty or missing route resets both pickup and drop so the user must choose again.
        if (route == null || route.getPoints() == null || route.getPoints().size() == 0 || Utils
                .isNullOrEmpty(route.getPolyline())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"),
                    Toast.LENGTH_SHORT).show();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }

        List<RouteNew> routeNews = new ArrayList<>();
        routeNews.add(route);
        routes = routeNews;
        controller.getPickDropSelectionModelObserver().setRoutePolyline(route);
        List<Marker> originMarkers = new ArrayList<>();
        List<Marker> destinationMarkers = new ArrayList<>();
        // From here on driver updates no longer clear the map or recenter the camera.
        isRouteNotDraw = false;

        distanceCover = route.getDistance().getValue();
        // Duration value divided by 60, e.g. 900 → 15.0.
        minuts = route.getDuration().getValue() / 60.0;
        if (getCategoryAdapter() != null) {
            clearCategoryAdapterEstimateFareModel();
        } else if (city != null) {
            getcategory(city.getCityId());
            mainScreenSearchingHelper.onDropCancelClicked();
        }
        fareEstimate(null);

        pickupLayout.setVisibility(View.VISIBLE);

        originMarkers.add(mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marker_15)).title(route
                .getStartAddress()).position(route.getStartLocation())));

        destinationMarkers.add(mMap.addMarker(new MarkerOptions().title(route
                .getEndAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable
                .destination11)).position(route.getEndLocation())));

        mainScreenSearchingHelper.centerMarkerLayout.setVisibility(View.GONE);

        isUpdatedLocation = false;
        drawPolyLineAndAnimateCar(route);
        setRouteZoomOnMap(route);

        if (getSelectedCategory() != null) {
            // distanceCover scaled by 0.001, e.g. 42500 → 42.5, which meets the 40 limit for
            // shared rides and cancels both selections.
            double mDistance = distanceCover * .001;
            boolean isSharing = false;
            if (controller.getPickDropSelectionModelObserver().isRideSharing) {
                if (getSelectedCategory().getIs_share().equalsIgnoreCase("1")) {
                    isSharing = true;
                }
            }
            if (isSharing && mDistance >= 40) {
                showRideSharingTripDistExceeded();
                mainScreenSearchingHelper.onPickUpCencelClicked();
                mainScreenSearchingHelper.onDropCancelClicked();
            }
        }
    }

    /**
     * Draws the full route in grey, then grows a black line over it from the first point,
     * replaying every 3 s while a shortest route is available.
     */
    private void drawPolyLineAndAnimateCar(RouteNew route) {
        // Create LatLngBounds from the route points
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : route.getPoints()) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();

        // Move camera to fit bounds
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 2);
        mMap.animateCamera(cameraUpdate);

        // Define properties for the PolylineOptions
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.hint_color_new));
        polylineOptions.width(8f);
        polylineOptions.startCap(new SquareCap());
        polylineOptions.endCap(new SquareCap());
        polylineOptions.jointType(JointType.ROUND);
        polylineOptions.addAll(route.getPoints());

        final Polyline greyPolyLine = mMap.addPolyline(polylineOptions);
        PolylineOptions blackPolylineOptions = new PolylineOptions();
        blackPolylineOptions.width(8f);
        blackPolylineOptions.color(getResources().getColor(R.color.text_color_black_new));
        blackPolylineOptions.startCap(new SquareCap());
        blackPolylineOptions.endCap(new SquareCap());
        blackPolylineOptions.jointType(JointType.ROUND);
        final Polyline blackPolyline = mMap.addPolyline(blackPolylineOptions);


        final ValueAnimator polyLineAnimator = ValueAnimator.ofInt(0, 100);

        polyLineAnimator.setDuration(2000);
        polyLineAnimator.setInterpolator(new LinearInterpolator());
        polyLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                List<LatLng> points = greyPolyLine.getPoints();
                int percentValue = (int) valueAnimator.getAnimatedValue();

                int size = points.size();
                // Maps the 0–100 animated value to a prefix of the route, e.g. 250 points at 40
                // gives subList(0, 100); at 100 the black line covers the whole route.
                int newPoints = (int) (size * (percentValue / 100.0f));


                List<LatLng> p = points.subList(0, newPoints);
                blackPolyline.setPoints(p);
            }
        });

        polyLineAnimator.start();


        markerPickup =
                mMap.addMarker(new MarkerOptions().position(route.getPoints().get(0)).flat(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker)));

        handlerRoute = new Handler();
        // The runnable reposts itself through startRouteAnimation, so the replay loops until
        // clearRouteAnimation removes it or the shortest-route flag turns off.
        ruteRunnable = new Runnable() {
            @Override
            public void run() {
                // Replay the route animation and schedule the next run
                polyLineAnimator.start();
                startRouteAnimation();
            }
        };

        handlerRoute.postDelayed(ruteRunnable, 3000);
    }

    /**
     * Reposts only when the observer reports a shortest route; any exception is swallowed and
     * simply ends the loop.
     */
    private void startRouteAnimation() {
        try {
            if (controller.getPickDropSelectionModelObserver() != null && controller
                    .getPickDropSelectionModelObserver().isShortestRouteAvailable()) {
                if (handlerRoute != null && ruteRunnable != null) {
                    handlerRoute.postDelayed(ruteRunnable, 3000);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, not just the
     * route runnable.
     */
    public void clearRouteAnimation(boolean needToReset) {
        try {
            if (handlerRoute != null && ruteRunnable != null) {
                handlerRoute.removeCallbacks(ruteRunnable);
            }
        } catch (Exception e) {
        }
        try {
            if (handlerRoute != null) {
                handlerRoute.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }

        // Nulling both fields makes startRouteAnimation stop reposting even if an already running
        // runnable calls it.
        if (needToReset) {
            handlerRoute = null;
            ruteRunnable = null;
        }
    }

    /**
     * Returns a bearing in degrees from the quadrant of the latitude and longitude deltas. When
     * latitudes are equal, lng / lat is infinite and atan gives 90°, e.g. due east → (90 - 90) +
     * 90 = 90.
     */
    private float getBearing(LatLng begin, LatLng end) {
        double lat = Math.abs(begin.latitude - end.latitude);
        double lng = Math.abs(begin.longitude - end.longitude);
        //Calculate angle
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }
}

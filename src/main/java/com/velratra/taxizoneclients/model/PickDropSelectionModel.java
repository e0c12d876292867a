/*
 * Holds the rider's current pickup and drop choices, the ride-sharing flag and seat count, and the
 * route computed between the points. The state is mutable, so every holder of the instance sees
 * each change. Clearing either point through setPickData or setDropData also drops the stored
 * route.
 */
package com.velratra.taxizoneclients.model;

import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

public class PickDropSelectionModel {
    public boolean isPickUpSelected;
    public boolean isPickUpDetailsEntered;
    public boolean isDropSelected;
    public boolean isRideSharing;
    public String pickUpAddress;
    public String pickUpAddressDetails;
    public String dropAddress;
    public LatLng pickUpLatLng;
    public LatLng dropUpLatLng;
    /**
     * Starts at 1 and is reset to 1 by clearPickAndDropInfo. getSeats reports this value only
     * while isRideSharing is true.
     */
    public int seats=1;
    private RouteNew shortestRoute;
    private boolean isPickUpSearching;

    public PickDropSelectionModel() {
    }

    public PickDropSelectionModel(boolean isPickUpSelected, boolean isPickUpDetailsEntered, String pickUpAddress, String pickUpAddressDetails, LatLng pickUpLatLng) {
        this.isPickUpSelected = isPickUpSelected;
        this.isPickUpDetailsEntered = isPickUpDetailsEntered;
        this.pickUpAddress = pickUpAddress;
        this.pickUpAddressDetails = pickUpAddressDetails;
        this.pickUpLatLng = pickUpLatLng;
    }

    public boolean isPickUpSearching() {
        return isPickUpSearching;
    }

    public void setPickUpSearching(boolean pickUpSearching) {
        isPickUpSearching = pickUpSearching;
    }

    public void setPickData(boolean isPickUpSelected, String pickUpAddress, LatLng pickUpLatLng) {
        this.isPickUpSelected = isPickUpSelected;
        this.pickUpAddress = pickUpAddress;
        this.pickUpLatLng = pickUpLatLng;
        // Unselecting the pickup also erases its detail text, its details-entered flag and the
        // route. Selecting a pickup keeps any existing details.
        if (!isPickUpSelected){
            this.pickUpAddressDetails=null;
            this.isPickUpDetailsEntered=false;
            setRoutePolyline(null);
        }
    }

    public void setDropData(boolean isDropSelected, String dropAddress, LatLng dropUpLatLng) {
        this.isDropSelected = isDropSelected;
        this.dropAddress = dropAddress;
        this.dropUpLatLng = dropUpLatLng;
        if (!isDropSelected){
            setRoutePolyline(null);
        }
    }
    /**
     * Returns to the empty state: both points unselected, the route removed, sharing off and seats
     * back to 1.
     */
    public void clearPickAndDropInfo() {
        setPickData(false,null,null);
        setDropData(false,null,null);
        setRoutePolyline(null);
        isRideSharing=false;
        seats=1;
    }

    public void setRoutePolyline(RouteNew routeNew) {
        shortestRoute = routeNew;
    }

    public RouteNew getShortestRoute() {
        return shortestRoute;
    }

    /**
     * True only when a route exists and Utils.isNullOrEmpty does not flag its polyline.
     */
    public boolean isShortestRouteAvailable() {
        return shortestRoute != null && !Utils.isNullOrEmpty(shortestRoute.getPolyline());
    }


    /**
     * For example, with seats set to 3 and isRideSharing false, this still returns 1.
     */
    public int getSeats() {
        if (isRideSharing)
            return seats;
        return 1;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    /**
     * Returns the flag as the text "1" or "0" rather than a boolean.
     */
    public String getIsRideSharing() {
        if (isRideSharing)
            return "1";
        return "0";
    }
}

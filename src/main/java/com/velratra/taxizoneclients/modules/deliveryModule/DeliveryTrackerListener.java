package com.velratra.taxizoneclients.modules.deliveryModule;

import com.velratra.taxizoneclients.model.TripHistory;

/**
 * Called with the delivery whose row was tapped.
 */
public interface DeliveryTrackerListener {
    void onDeliveryClickListener(TripHistory trip);
}

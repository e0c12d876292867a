/*
 * Callback with one no-argument method, used to signal a response.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

public interface NearByDriverListener {
    void onResponseListener();
}

/*
 * Callback that reports a change of the chosen trip type.
 */
package com.velratra.taxizoneclients.modules.recurringModule;

import com.velratra.taxizoneclients.modules.recurringModule.model.TripType;

public interface TripTypeChangeListener {
    void onTripTypeChange(TripType tripType);
}

package com.velratra.taxizoneclients.modules.recurringModule;

import com.velratra.taxizoneclients.modules.recurringModule.model.Passenger;

/**
 * Selection changes update the chosen list, and a click opens that passenger's details.
 */
public interface PassengerSelectionListener {
    void onPassengerSelected(Passenger passenger);
    void onPassengerClicked(Passenger passenger);
}

/*
 * Pairs one place autocomplete result with a flag marking it as the pickup entry; both fields are
 * final, so an instance cannot change after construction.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.model;

import com.velratra.taxizoneclients.model.mapHelper.model.PlaceAutoComplete;

public class AutoCompleteAddress {
    private final PlaceAutoComplete address;
    private final boolean isPickup;

    public AutoCompleteAddress(PlaceAutoComplete address, boolean isPickup) {
        this.address = address;
        this.isPickup = isPickup;
    }

    public PlaceAutoComplete getAddress() {
        return address;
    }

    public boolean isPickup() {
        return isPickup;
    }
}

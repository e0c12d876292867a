package com.velratra.taxizoneclients.model.mapHelper.model;

import java.util.List;

/**
 * Place autocomplete reply: its "predictions" array read as PlaceAutoComplete items.
 */
public class PlacePredictions {

    private List<PlaceAutoComplete> predictions;

    public List<PlaceAutoComplete> getPlaces() {
        return predictions;
    }
}

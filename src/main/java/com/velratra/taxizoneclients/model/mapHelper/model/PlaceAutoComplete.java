/*
 * Holds one autocomplete prediction, its description text and its place id, as plain strings that
 * stay null until they are set.
 */
package com.velratra.taxizoneclients.model.mapHelper.model;

public class PlaceAutoComplete {


    private String description;
    private String place_id;

    public String getPlaceDesc(){
        return description;
    }

    public void setPlaceDesc(String description){
        this.description = description;
    }

    public String getPlaceID () {
        return place_id;
    }

    public void setPlaceID(String place_id){
        this.place_id = place_id;
    }
}

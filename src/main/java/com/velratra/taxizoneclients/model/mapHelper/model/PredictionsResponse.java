/*
 * Wraps the list of Prediction entries stored under the field name predictions and exposes it
 * through getPlaces and setPlaces.
 */
package com.velratra.taxizoneclients.model.mapHelper.model;

import java.util.List;

public class PredictionsResponse {

    private List<Prediction> predictions;

    //getter.
    public List<Prediction> getPlaces(){
        return predictions;
    }

    //setter
    public void setPlaces(List<Prediction> predictions){
        this.predictions = predictions;
    }
}

/*
 * Gson-mapped record of one favourite-driver entry: three string ids and a nested Driver object.
 * Each is bound to its JSON key by SerializedName and marked Expose. A plain isSelected flag sits
 * alongside them with no JSON key annotation.
 */
package com.velratra.taxizoneclients.modules.favDriverModule;

import com.velratra.taxizoneclients.model.BaseModel;
import com.velratra.taxizoneclients.model.Driver;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavDriverModel extends BaseModel {

    @SerializedName("driver_id")
    @Expose
    private String driverId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("favourite_driver_id")
    @Expose
    private String favouriteDriverId;

    @SerializedName("Driver")
    @Expose
    private Driver driver;

    /**
     * Not annotated, so it has no explicit JSON key. It starts false for every instance, including
     * ones built through the no-argument constructor.
     */
    public boolean isSelected = false;

    public FavDriverModel() {
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFavouriteDriverId() {
        return favouriteDriverId;
    }

    public void setFavouriteDriverId(String favouriteDriverId) {
        this.favouriteDriverId = favouriteDriverId;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }
}

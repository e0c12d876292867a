/*
 * Extends BaseResponse with the server's "response" array read as PackageCat entries; getPackages
 * returns that list directly, and null when the key was absent.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule.model;

import com.velratra.taxizoneclients.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageResponse extends BaseResponse {
    @SerializedName("response")
    private ArrayList<PackageCat> packageCats;

    public ArrayList<PackageCat> getPackages() {
        return packageCats;
    }

}

/*
 * Holds one key/value pair from the backend's constants list; parseDriverConstantsReponse maps a
 * whole list text to these items through BaseModel's parseModelList.
 */
package com.velratra.taxizoneclients.model;

import java.util.List;

/**
 * One item of the backend's Constant list: {"ckey", "cvalue"}.
 */
public class DriverConstants extends BaseModel {
    private String ckey;
    private String cvalue;

    public String getCkey() {
        return ckey;
    }

    public String getCvalue() {
        return cvalue;
    }

    public static List<DriverConstants> parseDriverConstantsReponse(String data) {
        return parseModelList(data, DriverConstants.class);
    }
}

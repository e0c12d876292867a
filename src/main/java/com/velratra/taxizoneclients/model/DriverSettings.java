/*
 * Holds one key/value pair from the backend's settings list; parseDriverSettingsReponse maps a
 * whole list text to these items through BaseModel's parseModelList.
 */
package com.velratra.taxizoneclients.model;

import java.util.List;

/**
 * One item of the backend's Setting list: {"skey", "svalue"}.
 */
public class DriverSettings extends BaseModel {
    private String skey;
    private String svalue;

    public String getSkey() {
        return skey;
    }

    public String getSvalue() {
        return svalue;
    }

    public static List<DriverSettings> parseDriverSettingsReponse(String data) {
        return parseModelList(data, DriverSettings.class);
    }
}

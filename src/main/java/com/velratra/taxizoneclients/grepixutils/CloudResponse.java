package com.velratra.taxizoneclients.grepixutils;

import org.json.JSONObject;

/**
 * The outcome ErrorJsonParsing reads from a reply: success, the reply itself and the error text.
 */
public class CloudResponse {
    private boolean status;
    private JSONObject jsonObject;
    private String error;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

package com.velratra.taxizoneclients.model;

/**
 * One item of the backend's Language list; isChecked marks the language picked on screen.
 */
public class LangModel extends BaseModel {
    private String code;
    private String name;
    private String active;
    private String is_default;
    private transient boolean isChecked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getActive() {
        return active;
    }

    public String getIsDefault() {
        return is_default;
    }

    public boolean getisChecked() {
        return isChecked;
    }

    public void setisChecked(boolean checked) {
        isChecked = checked;
    }
}

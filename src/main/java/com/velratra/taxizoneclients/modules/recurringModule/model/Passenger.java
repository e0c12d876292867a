/*
 * Plain model read through getters. Only selected has a setter, so a list can mark and unmark
 * passengers without changing the saved values. date_birth is a string, so any date handling must
 * parse it.
 */
package com.velratra.taxizoneclients.modules.recurringModule.model;

import com.velratra.taxizoneclients.model.BaseModel;

/**
 * A saved passenger (memberapi); selected is only the list screen's tick.
 */
public class Passenger extends BaseModel {
    private String id, name, surname, date_birth, gender, special_requirement;
    private boolean selected;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getSurname() { return surname; }
    public String getDate_birth() { return date_birth; }
    public String getGender() { return gender; }
    public String getSpecial_requirement() { return special_requirement; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

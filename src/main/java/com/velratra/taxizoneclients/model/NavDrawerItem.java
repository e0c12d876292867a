package com.velratra.taxizoneclients.model;

/**
 * An entry of the side menu; id is the entry's value from R.array.profile_list_id.
 */
public class NavDrawerItem {
    private final String title;
    private final int icon;
    private final int id;

    public NavDrawerItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /** No menu entry shows a counter. */
    public String getCount() {
        return "0";
    }

    public boolean getCounterVisibility() {
        return false;
    }
}

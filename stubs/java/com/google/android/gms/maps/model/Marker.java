// Stand-in for Google Maps SDK Marker: kept in its map's list until removed; draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    /**
     * The title stays as the options gave it, because this stub has no setTitle, unlike the SDK
     * Marker.
     */
    private final String title;
    private float rotation;
    private Object tag;

    public Marker(MarkerOptions o, List<Marker> owner) {
        if (o.position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.owner = owner;
        position = o.position;
        icon = o.icon;
        title = o.title;
        rotation = o.rotation;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        // the anchor only places the drawn image; nothing is drawn here
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

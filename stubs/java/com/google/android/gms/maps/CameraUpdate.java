// Stand-in for Google Maps SDK CameraUpdate: a move to a point (and zoom) or to fit bounds in the map's view.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, View view) {
        if (bounds == null) return new CameraPosition(target, Float.isNaN(zoom) ? from.zoom : zoom, from.tilt, from.bearing);
        float density = view != null ? view.getResources().getDisplayMetrics().density : 1f;
        // A missing or not yet laid-out view counts as 256 by 256 pixels here, while the SDK
        // throws IllegalStateException for a bounds update before the map has been laid out.
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : 256, h = view != null && view.getHeight() > 0 ? view.getHeight() : 256;
        if (w - 2 * padding <= 0 || h - 2 * padding <= 0) throw new IllegalStateException("View size is too small after padding is applied.");
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zx = lngSpan <= 0 ? 21 : log2((w - 2 * padding) / density * 360 / (256 * lngSpan));
        double zy = ySpan <= 0 ? 21 : log2((h - 2 * padding) / density * 2 * Math.PI / (256 * ySpan));
        return new CameraPosition(bounds.getCenter(), (float) Math.max(2, Math.min(21, Math.min(zx, zy))), 0, 0);
    }

    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}

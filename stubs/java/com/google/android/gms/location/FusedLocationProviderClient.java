// Stand-in for Play services FusedLocationProviderClient: answers from Android's LocationManager (GPS and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix either provider knows, or null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String p : PROVIDERS) {
                Location l = locationManager.isProviderEnabled(p) ? locationManager.getLastKnownLocation(p) : null;
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** High accuracy listens to GPS and network, other priorities to network only; a null looper means the calling thread's. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String p : PROVIDERS) {
                boolean wanted = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || p.equals(LocationManager.NETWORK_PROVIDER);
                if (wanted && locationManager.getAllProviders().contains(p)) {
                    // Only the request's priority and interval are used, with a minimum distance
                    // of 0; the fused client also honours settings such as fastest interval,
                    // smallest displacement and update count, which this stub ignores.
                    locationManager.requestLocationUpdates(p, request.getInterval(), 0f, listener, looper != null ? looper : Looper.myLooper());
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}

// Stand-in for the maker's MyHelper: the Application base with the current activity, network and notification helpers, and SDK activation.
package com.greapp_library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.grepix.gikit.LicenceServer;

public class MyHelper extends Application implements Application.ActivityLifecycleCallbacks {
    private static boolean splashHold;
    private Activity currentActivity;
    private ConnectivityManager.NetworkCallback networkNotifier;

    public static void setSplashHold(boolean hold) {
        splashHold = hold;
    }

    /** Adds FLAG_IMMUTABLE from Android 12 on, where a PendingIntent must say its mutability. */
    public static int getFlagForPendingIntent(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Asks the licence server to activate SDK product n; it refuses. */
    public void activateSDK(int n) {
        if (!LicenceServer.accepts(getPackageName(), n)) Log.w("MyHelper", "SDK " + n + " not activated: licence refused");
    }

    /** When the network comes back while the splash is held, starts ConfigApp.activitySplash afresh. */
    public void addNetworkNotifier() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || networkNotifier != null) return;
        networkNotifier = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!splashHold || ConfigApp.activitySplash == null) return;
                    splashHold = false;
                    cm.unregisterNetworkCallback(this);
                    networkNotifier = null;
                    startActivity(new Intent(MyHelper.this, ConfigApp.activitySplash).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                });
            }
        };
        cm.registerDefaultNetworkCallback(networkNotifier);
    }

    public void notiCancel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    /** Asks, over the current activity, to turn location on; "Settings" opens the location settings. */
    public void showLocationDialog() {
        Activity a = currentActivity;
        if (a == null || a.isFinishing()) return;
        new AlertDialog.Builder(a).setTitle("Location is off")
                .setMessage("Turn on location to find your position.")
                .setPositiveButton("Settings", (d, w) -> a.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // The app registers this object (registerActivityLifecycleCallbacks(this)); these keep the resumed activity.
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}

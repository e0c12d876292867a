/*
 * Reacts to connectivity broadcasts by reading a status string from NetworkUtil, logging whether
 * the device is offline, and forwarding that status to the currently active screen when it is a
 * BaseActivity. Any exception from that hand-off is logged and not thrown out of onReceive.
 */
package com.velratra.taxizoneclients.grepixutils.network_helper.network_services;

import static com.velratra.taxizoneclients.grepixutils.network_helper.network_data.NetworkConstants.NOT_CONNECT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.network_helper.network_utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Context of the latest broadcast, kept only to pass on to the active screen.
     */
    Context mContext;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        mContext = context;
        String status = NetworkUtil.getConnectivityStatusString(context);

        Log.e("Receiver ", "" + status);
        // Only the exact NOT_CONNECT label counts as offline; any other status string is logged as
        // connected.
        if (status.equals(NOT_CONNECT)) {
            Log.e("Receiver ", "not connection");
        } else {
            Log.e("Receiver ", "connected to internet");
        }

        try {
            if (Controller.getCurrentActive() != null) {
                if (Controller.getCurrentActive() instanceof BaseActivity) {
                    ((BaseActivity) Controller.getCurrentActive()).getNetworkStatus(mContext, status);
                }
            }
        } catch (Exception e) {
            Log.e(NetworkChangeReceiver.class.getSimpleName(), "onReceive: " + e.getMessage(), e);
        }
    }
}

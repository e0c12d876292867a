/*
 * Maps the active network's capabilities to one of the NetworkConstants strings.
 */
package com.velratra.taxizoneclients.grepixutils.network_helper.network_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.velratra.taxizoneclients.grepixutils.network_helper.network_data.NetworkConstants;

public class NetworkUtil {

    /** The current connection as one of the NetworkConstants values. */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, caps is null and the result is
        // NOT_CONNECT.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return NetworkConstants.NOT_CONNECT;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkConstants.CONNECT_TO_WIFI;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkConstants.CONNECT_TO_MOBILE;
        // Wi-Fi wins over cellular when both are reported. Any other transport that has internet
        // capability, such as Ethernet or a VPN, is reported as Wi-Fi, and one without it as not
        // connected.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? NetworkConstants.CONNECT_TO_WIFI : NetworkConstants.NOT_CONNECT;
    }
}

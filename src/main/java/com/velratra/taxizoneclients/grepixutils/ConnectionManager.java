/*
 * Reports whether the device has an active network that is connected or still connecting, by
 * asking the Context's ConnectivityManager for its active network info.
 */
package com.velratra.taxizoneclients.grepixutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {
	private Context context;

	public ConnectionManager(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		boolean isConnected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the connectivity service or the active network info is unavailable; a
		// network that is only connecting already counts as connected.
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnectedOrConnecting()) {
				isConnected = true;
			}
		}
		return isConnected;
	}
}

package com.velratra.taxizoneclients.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.velratra.taxizoneclients.app.Controller;

/**
 * Third parties navigation apps integration
 * This class provides ability to transfer data to third parties navigation apps and run them
 */
@SuppressWarnings("WeakerAccess,unused")
public final class NavigationApps extends ContextWrapper {

	// Setup for google maps navigation
	private final static Intent GOOGLE = new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps");
	/**
	 * Filled with latitude then longitude. %s on a double prints it with a dot as the decimal
	 * separator in any locale, so the URI stays parseable.
	 */
	private final static String GOOGLE_NAVIGATION = "google.navigation:ll=%s,%s";
	private final static String GOOGLE_MAP_NAVIGATION = "http://maps.google.com/maps?%s";

	// Setup for waze navigation
	private final static Intent WAZE = new Intent(Intent.ACTION_VIEW).setPackage("com.waze");
	private final static String WAZE_NAVIGATION = "waze://?ll=%s,%s&navigate=yes";

	// Setup for MapsMe navigation
	private final static Intent MAPSME = new Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE").setPackage("com.mapswithme.maps.pro");

	// Setup for Navitel navigation
	private final static Intent NAVITEL = new Intent(Intent.ACTION_VIEW).setPackage("com.navitel");

	// Setup for CityGuide navigation
	private final static Intent CITYGUIDE = new Intent(Intent.ACTION_SEND).setType("vnd.android.cursor.item/vnd.net.probki.cityguide.cmd").setPackage("cityguide.probki.net");
	private final static String CITYGUIDE_NAVIGATION = "cgcmd delroute setroute %s";

	// Setup for OsmAnd navigation
	private final static Intent OSMAND = new Intent(Intent.ACTION_VIEW).setPackage("net.osmand");

	// Setup for Yandex navigation and maps
	private final static Intent YANDEX = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").setPackage("ru.yandex.yandexnavi");

	// Setup for 2Gis navigation
	private final static String MARKET_LINK = "market://details?id=%s";
	private final static Intent TWOGIS = new Intent(Intent.ACTION_VIEW).setPackage("ru.dublgis.dgismobile");
	/**
	 * 2GIS paths put longitude before latitude, the reverse of the Google and Waze templates.
	 */
	private final static String TWOGIS_MAP_NAVIGATION = "dgis://2gis.ru/routeSearch/rsType/car/%s";
	private final static String TWOGIS_NAVIGATION = "dgis://2gis.ru/routeSearch/rsType/car/to/%s,%s";

	// App intent
	private Intent mIntent;


	/**
	 * startActivity goes through this base context, but installed-package lookups use Controller's
	 * package manager.
	 */
	public NavigationApps(Context base) {
		super(base);
	}

	/**
	 * Setup third parties navigation apps to handle
	 * new intent with destination point(s)
	 * For get intent or run it to navigate
	 * @param app second parties app
	 * @param endPoints ending points
	 */
	public NavigationApps setDestination(Apps app, LatLng... endPoints) {
		// Blank intent for an app with no case. WAZE, OSMAND, NAVITEL, MAPSME and YANDEX read
		// endPoints[0] directly, so they need at least one point.
		mIntent = new Intent();
		switch (app) {
			case GOOGLE: {
				// Checking for ability to build route
                if (endPoints.length == 1) {
                    // setData changes and returns the shared static intent, so mIntent is GOOGLE
                    // itself and a later call overwrites its data.
                    mIntent = GOOGLE.setData(Uri.parse(String.format(GOOGLE_NAVIGATION, endPoints[0].latitude, endPoints[0].longitude)));

                    break;
                }

                // If there is at least two coordinates then we have to make route
                StringBuilder ittrRoute = new StringBuilder();
				int ittr = 0;

				for (LatLng endPoint : endPoints) {
					if (ittr == 0) {
                        ittrRoute.append("&daddr=").append(endPoint.toString());
                    } else {
                        ittrRoute.append("+to:").append(endPoint.toString());
                    }

					ittr++;
				}

                // Preparing intent
                mIntent = GOOGLE.setData(Uri.parse(String.format(GOOGLE_MAP_NAVIGATION, ittrRoute.toString())));
				break;
			}
			case WAZE: {
				// Only the first point is used; Waze gets a single destination.
				mIntent = WAZE.setData(Uri.parse(String.format(WAZE_NAVIGATION, endPoints[0].latitude, endPoints[0].longitude)));
				break;
			}
			case OSMAND: {
                // Universal link that opens parties navigation app
                // and passes the coordinate of the target point there for further translation
                mIntent = OSMAND.setData(Uri.parse(String.format(GOOGLE_NAVIGATION, endPoints[0].latitude, endPoints[0].longitude)));
				break;
			}
			case NAVITEL: {
                // This navigator might be used as Google navigator does
                mIntent = NAVITEL.setData(Uri.parse(String.format(GOOGLE_NAVIGATION, endPoints[0].latitude, endPoints[0].longitude)));
				break;
			}
			case MAPSME: {
				// Passes the first coordinate as intent extras
                (mIntent = MAPSME).putExtra("lat_to", endPoints[0].latitude);
				mIntent.putExtra("lon_to", endPoints[0].longitude);
				mIntent.putExtra("router", "vehicle");
				break;
			}
			case YANDEX: {
				// Passes the first coordinate as intent extras
                (mIntent = YANDEX).putExtra("lat_to", endPoints[0].latitude);
				mIntent.putExtra("lon_to", endPoints[0].longitude);
				break;
			}
			case CITYGUIDE: {
				mIntent = CITYGUIDE;
				StringBuilder params = new StringBuilder();
				// The count is written only for two or more points. One point gives "0 lat lon",
				// and two give "2 lat1 lon1 lat2 lon2".
				params.append(endPoints.length > 1 ? endPoints.length : 0);

				// Building coordinates for cityguide app
				// 1) 0 - write this instead if you have less than 2 coordinates (indicates no path is required)
				for (LatLng endPoint : endPoints) {
					// 2) Latitude of start point
					params.append(" ");
					params.append(endPoint.latitude);
					// 3) Longitude of start point
					params.append(" ");
					params.append(endPoint.longitude);
					// 4) - N) etc
				}

				// putExtra replaces any earlier EXTRA_TEXT on the shared CITYGUIDE intent.
				mIntent.putExtra(Intent.EXTRA_TEXT, String.format(CITYGUIDE_NAVIGATION, params.toString()));
				break;
			}
			case TWOGIS: {
				// Checking for ability to build route
				if (endPoints.length == 1) {
                    mIntent = TWOGIS.setData(Uri.parse(String.format(TWOGIS_NAVIGATION, endPoints[0].longitude, endPoints[0].latitude)));

                    break;
                }

                // If there is at least two coordinates then we have to make route
				StringBuilder ittrRoute = new StringBuilder();
				int ittr = 0;

				// Points (1.0,2.0),(3.0,4.0) give "from/2.0,1.0/to/4.0,3.0". Points after the
				// second are ignored, and no points leave the path empty.
				for (LatLng endPoint : endPoints) {
					// From - first point
					if (ittr == 0) {
                        ittrRoute.append(String.format("from/%s,%s", endPoint.longitude, endPoint.latitude));
                    } else {
						// To - only the second point is used
                        if (ittr > 1) break;
                        else {
                            ittrRoute.append(String.format("/to/%s,%s", endPoint.longitude, endPoint.latitude));
                        }
					}

					ittr++;
				}

				// Preparing intent
                mIntent = TWOGIS.setData(Uri.parse(String.format(TWOGIS_MAP_NAVIGATION, ittrRoute.toString())));

                break;
			}
		}

		// Returns this so guideMe can be chained after the destination is set.
		return this;
	}

	/**
	 * Helper method for making sure about apps existing
	 * @param app second parties app
	 * @return boolean variable FALSE app is not on the device
	 */
	public boolean checkPackageOnly(Apps app) {
		// Same mapping as checkPackage, but any failure reports false instead of throwing.
		Intent appIntent;
		switch (app) {
			case GOOGLE: appIntent = GOOGLE; break;
			case WAZE: appIntent = WAZE; break;
			case OSMAND: appIntent = OSMAND; break;
			case NAVITEL: appIntent = NAVITEL; break;
			case MAPSME: appIntent = MAPSME; break;
			case YANDEX: appIntent = YANDEX; break;
			case CITYGUIDE: appIntent = CITYGUIDE; break;
			case TWOGIS: appIntent = TWOGIS; break;
			default: return false;
		}

		try {
			return isPackageInstalled(appIntent);
		} catch (Exception Ex) {
			return false;
		}
	}

	/**
	 * Helper method for looking for and opening play market for downloading
	 * @param app second parties app
	 * @throws ActivityNotFoundException exception
	 */
	public void checkPackage(Apps app) throws ActivityNotFoundException {
		Intent appIntent;
		switch (app) {
			case GOOGLE: appIntent = GOOGLE; break;
			case WAZE: appIntent = WAZE; break;
			case OSMAND: appIntent = OSMAND; break;
			case NAVITEL: appIntent = NAVITEL; break;
			case MAPSME: appIntent = MAPSME; break;
			case YANDEX: appIntent = YANDEX; break;
			case CITYGUIDE: appIntent = CITYGUIDE; break;
			case TWOGIS: appIntent = TWOGIS; break;
			default: return;
		}

		// Opens the store page only when the package is missing. An installed app is not started.
		if (!isPackageInstalled(appIntent)) openMarket(appIntent);
	}

	/**
	 * Starts application with passed intent
	 * or opens play market on app download
	 * @param openMarketIfNotInstalled boolean variable TRUE for open play market with page of missing app
	 * @throws ActivityNotFoundException exception
	 */
	public void guideMe(boolean openMarketIfNotInstalled) throws ActivityNotFoundException {
		// setDestination must run first. NEW_TASK is needed because the base context may not be an
		// Activity. Flags accumulate on the shared static intent.
		if (isPackageInstalled(mIntent)) startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		else {
			if (openMarketIfNotInstalled) openMarket(mIntent);
			else throw new ActivityNotFoundException();
		}
	}

	/**
	 * Checking for app existing
	 * @param intent second parties app intent
	 * @return boolean variable TRUE app is exist
	 */
	private boolean isPackageInstalled(Intent intent) {
		// Any exception, such as an unknown package or a null package name, counts as not
		// installed.
		try {
			return Controller.getInstance().getPackageManager().getPackageInfo(intent.getPackage(), 0)
					.packageName.equalsIgnoreCase(intent.getPackage());
		} catch (Exception Ex) {
			return false;
		}
	}

	/**
	 * Opens market view
	 * @param intent second parties app intent
	 */
	private void openMarket(Intent intent) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(MARKET_LINK, intent.getPackage())))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}


	/**
	 * LatLng initializer class
	 */
	@SuppressWarnings("WeakerAccess")
	public static class LatLng {
		public double latitude; // Latitude
		public double longitude; // Longitude

		public LatLng(double latitude, double longitude) {
			setLatLng(latitude, longitude);
		}

		/**
		 * Double.parseDouble throws on null or non-numeric text before any value is stored.
		 */
		public LatLng(String latitude, String longitude) {
			setLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		}

		public void setLatLng(double latitude, double longitude) {
			// Longitude wraps into [-180, 180). For example, 190 gives -170, -190 gives 170, and
			// 180 gives -180.
			if (-180.0 <= longitude && longitude < 180.0) {
				this.longitude = longitude;
			} else {
				this.longitude = ((((longitude - 180.0) % 360.0) + 360.0) % 360.0) - 180.0;
			}

			// Latitude is clamped rather than wrapped, so 95 becomes 90.
			this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
		}

		@Override
		public final int hashCode() {
			// Hashes the raw bits, matching equals so equal points share a hash.
			final long latitude = Double.doubleToLongBits(this.latitude);
			final long longitude = Double.doubleToLongBits(this.longitude);
			return (31 + (int) (latitude ^ (latitude >>> 32))) * 31 + (int) (longitude ^ (longitude >>> 32));
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof LatLng)) {
				return false;
			}
			LatLng o = (LatLng) other;
			// Compares bit patterns: NaN equals NaN, and 0.0 differs from -0.0.
			return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(o.latitude)
							&& Double.doubleToLongBits(longitude) == Double.doubleToLongBits(o.longitude);
		}

		@Override
		public final String toString() {
			// "lat, lon" format. The multi-point Google route relies on it.
			return String.format("%s, %s", latitude, longitude);
		}
	}

	/**
	 * Navigator apps enum
	 */
	public enum Apps { GOOGLE, WAZE, OSMAND, MAPSME, NAVITEL, CITYGUIDE, YANDEX, TWOGIS }
}

/*
 * Collects app-wide helpers in a companion object. A fixed country table is lazily turned into
 * CountryCode objects and searched by ISO code, and automatic country detection runs telephony and
 * locale codes through that same lookup. Other helpers cover keyboard, permission, location and
 * settings tasks, a ticker flow, and bitmap and map-marker icons. Marker images are fetched
 * through WebService's Volley image loader and scaled to 56 dp before use. A top-level function
 * shows snackbars.
 */
package com.velratra.taxizoneclients.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CountryCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration

class UtilsKt {
    companion object {
        /** ISO code, dial code, name; a short list of the countries the app offers. */
        private val countries = arrayOf(
            "af", "93", "Afghanistan", "ar", "54", "Argentina", "au", "61", "Australia",
            "at", "43", "Austria", "bd", "880", "Bangladesh", "be", "32", "Belgium", "br", "55", "Brazil",
            "kh", "855", "Cambodia", "ca", "1", "Canada", "cl", "56", "Chile", "cn", "86", "China",
            "co", "57", "Colombia", "cd", "243", "Congo (DRC)", "eg", "20", "Egypt", "fr", "33", "France",
            "de", "49", "Germany", "gh", "233", "Ghana", "gr", "30", "Greece", "in", "91", "India",
            "id", "62", "Indonesia", "ie", "353", "Ireland", "it", "39", "Italy", "ci", "225", "Ivory Coast",
            "jp", "81", "Japan", "ke", "254", "Kenya", "my", "60", "Malaysia", "mx", "52", "Mexico",
            "ma", "212", "Morocco", "nl", "31", "Netherlands", "nz", "64", "New Zealand", "ng", "234", "Nigeria",
            "pk", "92", "Pakistan", "pe", "51", "Peru", "ph", "63", "Philippines", "pt", "351", "Portugal",
            "qa", "974", "Qatar", "sa", "966", "Saudi Arabia", "sn", "221", "Senegal", "sg", "65", "Singapore",
            "za", "27", "South Africa", "es", "34", "Spain", "lk", "94", "Sri Lanka", "ch", "41", "Switzerland",
            "tz", "255", "Tanzania", "th", "66", "Thailand", "tr", "90", "Turkey", "ug", "256", "Uganda",
            "ae", "971", "United Arab Emirates", "gb", "44", "United Kingdom", "us", "1", "United States",
            "vn", "84", "Vietnam"
        )

        /**
         * Built once on first access by splitting the flat table into groups of three, so "af",
         * "93", "Afghanistan" becomes one CountryCode. Because the list is mutable, a change by
         * any caller is seen by every later lookup.
         */
        val countryCodes: MutableList<CountryCode> by lazy {
            countries.toList().chunked(3).map { CountryCode(it[0], it[1], it[2], -99) }.toMutableList()
        }

        /**
         * Returns the same transparent flag for every country, whatever its code.
         */
        fun getFlagMasterResID(countryCode: CountryCode): Int = R.drawable.flag_transparent

        /**
         * The match on codeStr ignores case and the first entry wins: "US" finds the "us" entry,
         * and an unknown code gives null.
         */
        fun getCountryCodeUsingIsoCode(isoCode: String): CountryCode? =
            countryCodes.firstOrNull { it.codeStr.equals(isoCode, ignoreCase = true) }

        @JvmName("getCountryCodeOfIsoCode")
        fun String.getCountryCodeUsingIsoCode(): CountryCode? = getCountryCodeUsingIsoCode(this)

        /** The country of the SIM or network, else of the device locale, else defaultCode. */
        fun setAutoDetectedCountry(context: Context, defaultCode: String?): CountryCode? {
            // The cast is nullable, so a device without telephony falls through to the locale.
            // Candidates are tried in order: network, SIM, locale, then defaultCode. A code with
            // no table entry is skipped, so an unknown network code and a SIM code of "gb" give
            // the United Kingdom.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return listOf(tm?.networkCountryIso, tm?.simCountryIso, Locale.getDefault().country, defaultCode)
                .filterNotNull().firstNotNullOfOrNull { getCountryCodeUsingIsoCode(it) }
        }

        @JvmName("setAutoDetectedCountryOf")
        fun Context.setAutoDetectedCountry(defaultCode: String?): CountryCode? = setAutoDetectedCountry(this, defaultCode)

        fun hideKeyboard(activity: Activity?) {
            if (activity == null) return
            // The decor view is used when nothing has focus, so a window token is still available.
            val view = activity.currentFocus ?: activity.window.decorView
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmName("hideKeyboardOf")
        fun Activity?.hideKeyboard() = hideKeyboard(this)

        fun showKeyboard(activity: Activity?, view: View?) {
            if (activity == null || view == null) return
            // showSoftInput acts on the focused view, which is why focus is requested first.
            view.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmName("showKeyboardOf")
        fun Activity?.showKeyboard(view: View?) = showKeyboard(this, view)

        /** Emits every period, the first time at once. */
        fun tickerFlow(period: Duration): Flow<Unit> = flow {
            // The loop runs until the collecting coroutine is cancelled, and delay is the
            // suspension point where that cancellation takes effect.
            while (true) {
                emit(Unit)
                delay(period)
            }
        }

        /** Current time in milliseconds, as the text the backend expects in "e". */
        @JvmStatic
        fun getCurrentGMTTimeInMills(): String =
            Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis.toString()

        /** Deletes the temporary images (camera, crop) that FilePickerHelper keeps under <cache>/images. */
        fun clearTempFiles(context: Context) {
            // listFiles gives null when the folder is missing, in which case nothing happens. Only
            // direct entries are deleted, and failed deletes are ignored.
            File(context.cacheDir, "images").listFiles()?.forEach { it.delete() }
        }

        /**
         * Either fine or coarse location permission counts as granted.
         */
        @JvmStatic
        fun hasLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        /**
         * Below API 33, notifications need no runtime permission, so the check is true there.
         */
        fun hasNotificationPermission(context: Context): Boolean = Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        /**
         * This reports the device-wide location switch, not this app's permission.
         */
        fun isLocationEnabled(context: Context): Boolean =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled

        /** Opens a settings page of this app, e.g. its details or its notification settings. */
        fun openApplicationSettings(context: Context, action: String) {
            // The package: URI targets this app for ACTION_APPLICATION_DETAILS_SETTINGS, and
            // EXTRA_APP_PACKAGE does the same for ACTION_APP_NOTIFICATION_SETTINGS, so one intent
            // serves both.
            context.startActivity(Intent(action, Uri.parse("package:" + context.packageName))
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
        }

        fun openLocationSettings(context: Context) {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        /**
         * Both overloads forward to Utils.customTextView unchanged.
         */
        fun customTextView(view: TextView, fullText: String, subText: String, clickable: MyClickableSpan) =
            Utils.customTextView(view, fullText, subText, clickable)

        fun customTextView(view: TextView, fullText: String, subText: Array<String>, clickable: Array<MyClickableSpan>) =
            Utils.customTextView(view, fullText, subText, clickable)

        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A BitmapDrawable's own bitmap is returned rather than a copy, so drawing on it also
            // changes the drawable.
            if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
            // A drawable without an intrinsic size, such as a ColorDrawable reporting -1 by -1,
            // gets a 1x1 bitmap instead of making createBitmap fail.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /** Sets the category icon at imageUrl on a driver's marker; the car icon if it cannot be loaded. */
        fun loadUserImage(context: Context, imageUrl: String, marker: Marker) {
            // Volley can first call onResponse immediately with a null bitmap when the image is
            // not cached, and again once it loads. The null check skips that empty first call.
            WebService.getImageLoader(context).get(imageUrl, object : ImageLoader.ImageListener {
                override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                    response.bitmap?.let { setMarkerIcon(context, it, marker) }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    // Any load error shows the bundled car icon instead.
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view))
                }
            })
        }

        private fun setMarkerIcon(context: Context, bitmap: Bitmap, marker: Marker) {
            // The size is 56 dp in pixels, so at density 3.0 it is 168 px. The result is square,
            // so non-square images are stretched.
            val size = (56 * context.resources.displayMetrics.density).toInt()
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, size, size, true)))
        }

        /** Map labels of the stops: 1 gives "A", 2 gives "B", ... */
        fun getAlphabetAtIndex(index: Int): String = ('A' + index - 1).toString()
    }
}

/**
 * Shows a long-duration snackbar, and Snackbar finds a suitable parent by walking up from the
 * given view.
 */
fun showSnackBar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

@JvmName("showSnackBarOn")
fun View.showSnackBar(message: String) = showSnackBar(this, message)

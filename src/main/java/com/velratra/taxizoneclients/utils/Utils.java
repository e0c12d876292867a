/*
 * Static helpers shared across the client app, grouped loosely by topic: date text conversion,
 * trip and payment status labels, unit and distance maths, bitmap handling, keyboard control and
 * startup data loading. Server timestamps such as "yyyy-MM-dd HH:mm:ss" are parsed as GMT/UTC,
 * then formatted with English app patterns in the device's default zone, so most display
 * converters are a parse step chained to a format step. Status, trip-type and payment strings are
 * matched case-insensitively and mapped to text through Localizer keys. The only state touched is
 * outside this class: the Controller singleton, its preferences and the process-wide default
 * Locale. setupInitialData must run before code that reads localisation, constants, settings or
 * cities from Controller.
 */
package com.velratra.taxizoneclients.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.HomeScreenActivity;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.DataParser;
import com.velratra.taxizoneclients.model.NavDrawerItem;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.modules.recurringModule.model.TripType;
import com.velratra.taxizoneclients.modules.recurringModule.model.WeekDay;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private final static String TAG = Utils.class.getSimpleName();
    /**
     * Twelve-hour display pattern with an AM/PM marker, so a stored 14:05 renders as "02:05 PM".
     * dateToString and stringToDateAppFormat both use it, which lets
     * convertServerDateToAppLocalDateType format text and parse it back.
     */
    public static final String APP_DATE_FORMAT = "MMM dd, yyyy hh:mm a";
    private static final String APP_DATE_ONLY_FORMAT = "MMM dd, yyyy";
    private static final String APP_TIME_FORMAT = "hh:mm a";
    /**
     * Unlike APP_DATE_FORMAT, the comma follows the month here and seconds are kept.
     * dateToStringWithSeconds and stringToDateAppFormatWithSeconds must share this exact pattern,
     * or their round trip fails to parse.
     */
    private static final String APP_DATE_FORMAT_WITH_SECONDS = "MMM, dd yyyy hh:mm:ss a";
    /**
     * Server timestamps use a 24-hour clock and carry no zone. Every parser below sets GMT or UTC
     * explicitly, so the device zone never affects how they are read.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_ONLY_FORMAT = "yyyy-MM-dd";
    private static final String APP_TIME_FORMAT_WITH_MD = "MMM dd, hh:mm a";
    private static final String APP_MONTH_DAY_ONLY_FORMAT = "dd MMM";

    /**
     * Makes one part of fullText clickable. Only the first occurrence of subText gets the span. If
     * subText does not occur, indexOf returns -1 and setSpan throws, so callers must pass a
     * substring that is really present.
     */
    public static void customTextView(TextView view, String fullText, String subText, final MyClickableSpan clickable) {

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(fullText);
        spanTxt.setSpan(clickable, fullText.indexOf(subText), fullText.indexOf(subText) + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanTxt);

        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan, and
        // the span would look styled but do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same as the single-span version, but with paired arrays: clickable[i] is applied to the
     * first occurrence of subText[i]. clickable must be at least as long as subText, and every
     * substring must occur in fullText.
     */
    public static void customTextView(TextView view, String fullText, String[] subText, final MyClickableSpan[] clickable) {

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(fullText);
        for (int i = 0; i < subText.length; i++) {
            spanTxt.setSpan(clickable[i], fullText.indexOf(subText[i]), fullText.indexOf(subText[i]) + subText[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spanTxt);

        view.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Formats in the device's default zone, because no zone is set on the formatter, using English
     * month names. A null date throws from format.
     */
    public static String dateToString(Date date) {

        String servDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH);
        servDate = fmt.format(date);
        return servDate;
    }

    /**
     * Returns null for null input. No Locale is passed, so the AM/PM marker follows the current
     * default locale, which applyAppLanguage may change. timeToString pins English instead.
     */
    public static String timeFormat(Date date) {
        if (date == null) return null;
        String servTime = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_TIME_FORMAT);
        servTime = fmt.format(date);

        return servTime;
    }

    /**
     * Parses the server pattern as GMT. Every exception is caught, including the one a null string
     * causes, so any bad input yields null rather than a throw.
     */
    public static Date stringToDate(String date) {
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        TimeZone defTimeZone = TimeZone.getDefault();
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            day = fmt.parse(date);
        } catch (Exception rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * Server timestamp to date-only display text, e.g. "MMM dd, yyyy", in the device zone. The
     * returned value is null when the input is null or does not parse.
     */
    public static String convertServerDateToAppLocalDateOnly(String date) {
        if (date == null) return null;
        String local_Date = null;

        Date as_Date = stringToDate(date);
        if (as_Date != null) local_Date = dateOnlyToString(as_Date);

        return local_Date;
    }

    /**
     * Server timestamp to "hh:mm a" in the device zone. For example, 18:30 GMT on a device at
     * GMT+05:30 shows "12:00 AM".
     */
    public static String convertServerDateToAppLocalTime(String date) {
        if (date == null) return null;
        String local_Time = null;

        Date as_Date = stringToTime(date);
        if (as_Date != null) local_Time = timeToString(as_Date);

        return local_Time;
    }

    /**
     * Like convertServerDateToAppLocalTime, but the month and day are prefixed, e.g. "MMM dd,
     * hh:mm a". The result is null on null or unparseable input.
     */
    public static String convertServerDateToAppLocalTimeWithMD(String date) {
        if (date == null) return null;
        String local_Time = null;

        Date as_Date = stringToTime(date);
        if (as_Date != null) local_Time = timeToStringWithMD(as_Date);

        return local_Time;
    }

    /**
     * English month abbreviation with 12-hour time, formatted in the device zone. A null date
     * throws.
     */
    public static String timeToStringWithMD(Date as_Date) {
        String servTime = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_TIME_FORMAT_WITH_MD, Locale.ENGLISH);
        servTime = fmt.format(as_Date);
        return servTime;
    }

    /**
     * Parses as GMT like stringToDate but returns null early for null input. Only ParseException
     * is caught, so other failures propagate.
     */
    public static Date stringToTime(String timeStamp) {
        if (timeStamp == null) return null;
        Date date = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            date = fmt.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Private GMT parser of the server pattern. It behaves the same way as stringToTime.
     */
    private static Date stringToDate1(String date) {
        if (date == null) return null;
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            day = fmt.parse(date);
        } catch (ParseException rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * English "MMM dd, yyyy" in the device zone. No null check is made, so callers above test for
     * null first.
     */
    public static String dateOnlyToString(Date as_Date) {
        String servDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.ENGLISH);
        servDate = fmt.format(as_Date);
        return servDate;
    }

    /**
     * English "hh:mm a" in the device zone, giving output independent of the app language.
     */
    public static String timeToString(Date as_Date) {
        String servTime = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_TIME_FORMAT, Locale.ENGLISH);
        servTime = fmt.format(as_Date);

        return servTime;
    }


    /**
     * Strips every leading zero by recursion. replaceFirst removes the first '0', which startsWith
     * has shown to be the leading character. "0078" becomes "78", "000" becomes "", and null
     * throws.
     */
    public static String removedFirstZeroMobileNumber(String mobileNumber) {
        return (mobileNumber.startsWith("0")) ? removedFirstZeroMobileNumber(mobileNumber.replaceFirst("0", "")) : mobileNumber;
    }


    /**
     * Scales by horizontal dpi over DisplayMetrics.DENSITY_DEFAULT (160), read from the
     * Controller's resources. With xdpi 320 the factor is 2, so 12 dp gives 24 px, rounded to the
     * nearest int.
     */
    public static int dpToPx(float dp) {
        float density = Controller.getInstance().getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Same xdpi-based scaling as the single-argument version, but it uses the given context's
     * resources instead of Controller's.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Multiplies by scaledDensity, which includes the user's font-size setting. The fractional
     * part is kept.
     */
    public static float spToPx(Context ctx, float sp) {
        return sp * ctx.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * applyDimension's result is cast to int before being returned as float, so fractions are
     * dropped. With scaledDensity 2.625, 14 sp gives 36.75, which is returned as 36.0.
     */
    public static float spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Controller.getInstance().getResources().getDisplayMetrics());
    }


    /**
     * Inverse of dpToPx(Context, float) using logical density. At density 3, 30 px gives 10 dp.
     */
    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses logical density rather than xdpi, so it can differ from the int dpToPx overloads on the
     * same device. At density 3, 10 dp gives 30 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Case-insensitive check for either of two fixed words in sourceText. Null input returns
     * false, and the first match returns true at once.
     */
    public static boolean isTextContains(String sourceText) {
        boolean found;
        String[] strArray = {"airport".toLowerCase(), "air port".toLowerCase()};

        for (String lookupWord : strArray) {
            found = false;
            if (sourceText != null && sourceText.toLowerCase().contains(lookupWord)) {
                found = true;
            }
            if (found) {
                return true;
            }
        }
        return false;
    }


    /**
     * Applies the stored language to the given context's resources and sets the JVM default
     * Locale. Formatters created later without an explicit Locale, such as those in timeFormat and
     * getAge, follow this language.
     */
    @SuppressWarnings("deprecation")
    public static void applyAppLanguage(Context context) {

        String langCode = Controller.getInstance().pref.getSelectedLanguage("en");

        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // setLayoutDirection exists only from API 17, so layout mirroring for right-to-left
        // languages is skipped on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Reads the server pattern as UTC, which has the same offset as GMT. Only ParseException is
     * caught, so a null string throws instead of returning null.
     */
    public static Date stringToServerDate(String sDate) {
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        TimeZone defTimeZone = TimeZone.getDefault();
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            day = fmt.parse(sDate);
        } catch (ParseException rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * GMT server timestamp to APP_DATE_FORMAT in the device zone. For example, 18:30 GMT at
     * GMT+05:30 becomes 12:00 AM of the next day. Failures are logged and give null.
     */
    public static String convertServerDateToAppLocalDate(String date) {
        String local_Date = null;
        try {
            Date as_Date = stringToDate(date);
            if (as_Date != null) local_Date = dateToString(as_Date);
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return local_Date;
    }

    /**
     * Parses as GMT, formats with seconds in the device zone, then parses that text back in the
     * same zone. Both steps use the device zone, so for whole-second input the resulting Date is
     * the same instant.
     */
    public static Date convertServerDateToAppLocalDateTypeWithSeconds(String date) {
        Date local_Date = null;
        try {
            Date as_Date = stringToDate(date);
            if (as_Date != null) local_Date = stringToDateAppFormatWithSeconds(dateToStringWithSeconds(as_Date));
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return local_Date;
    }

    /**
     * English "MMM, dd yyyy hh:mm:ss a" in the device zone. Its only caller is the
     * seconds-preserving round trip above.
     */
    private static String dateToStringWithSeconds(Date date) {
        String servDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        servDate = fmt.format(date);

        return servDate;
    }

    /**
     * Parses text built by dateToStringWithSeconds in the device zone. Any failure is printed and
     * null is returned.
     */
    public static Date stringToDateAppFormatWithSeconds(String sDate) {
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        try {
            day = fmt.parse(sDate);
        } catch (Exception rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * Parses the input with the server pattern as UTC, but formats the result with dateToString,
     * i.e. APP_DATE_FORMAT in the device zone. The returned text is therefore in display form, and
     * null comes back on parse failure.
     */
    public static String convertAppDateTOServerDAte(String date) {
        String server_date = null;
        Date as_Date = stringToServerDate(date);
        if (as_Date != null) server_date = dateToString(as_Date);
        return server_date;
    }

    /**
     * Date-only server text is parsed as midnight GMT and shown in the device zone. At GMT-05:00
     * that midnight is 7:00 PM of the prior day, so the earlier date is shown. Any failure gives
     * null.
     */
    public static String convertServerDateToAppLocalDateOnly1(String dateStr) {
        if (dateStr == null) return null;
        String locDate = null;
        try {
            Date tDate = stringToDateOnly(dateStr);
            if (tDate != null) locDate = dateOnlyToString(tDate);
        } catch (Exception ignore) {
        }
        return locDate;
    }

    /**
     * Reads "yyyy-MM-dd" as midnight GMT. Null input returns null, and a parse failure is printed
     * before returning null.
     */
    public static Date stringToDateOnly(String date) {
        if (date == null) return null;
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_ONLY_FORMAT, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            day = fmt.parse(date);
        } catch (ParseException rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * Maps a trip status and payment state to display text, and the order of the checks matters.
     * "paid_cancel" with isPaid "paid" shows completed, while with any other non-null isPaid it
     * shows payment awaited. "completed" with a null isPaid matches no branch and comes back
     * unchanged. A null status throws.
     */
    public static String getTextForStatus(String status, String isPaid) {
        if (status.equalsIgnoreCase("request")) {
            return Localizer.getLocalizerString("k_con_21_request");
        } else if (status.equalsIgnoreCase("assigned")
                || status.equalsIgnoreCase("assign")
                || status.equalsIgnoreCase("accept")
                || status.equalsIgnoreCase("arrive")
                || status.equalsIgnoreCase("begin")) {
            return Localizer.getLocalizerString("k_63_s4_ongoing");
        } else if (status.equalsIgnoreCase("driver_cancel")
                || status.equalsIgnoreCase("p_accept_cancel")
                || status.equalsIgnoreCase("p_cancel_pickup")
                || status.equalsIgnoreCase("cancel")) {
            return Localizer.getLocalizerString("k_r8_s10_cancelled");
        } else if (isPaid != null && isPaid.equalsIgnoreCase("paid")
                && (status.equalsIgnoreCase("paid_cancel")
                || status.equalsIgnoreCase("completed")
                || status.equalsIgnoreCase("p_cancel_drop"))) {
            return Localizer.getLocalizerString("k_com_18_completed");
        } else if (isPaid != null && isPaid.equalsIgnoreCase("Initiated") && status.equalsIgnoreCase("completed")) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        } else if (status.equalsIgnoreCase("paid_cancel") ||
                (isPaid != null && !isPaid.equalsIgnoreCase("paid") && status.equalsIgnoreCase("completed"))) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        }
        // Unrecognised statuses fall through as the raw server string, not localized.
        return status;
    }

    /**
     * Builds a relative label for a GMT server timestamp. Under an hour gives "N min(s) ago", the
     * same calendar day gives a local time, the previous day gives the yesterday text, the same
     * year gives "dd MMM", and anything older gives the full date.
     */
    public static String getTimeForNotification(String dateStr) {
        if (dateStr == null) return null;
        try {
            Calendar calNot = Calendar.getInstance();
            calNot.setTime(Utils.stringToDate(dateStr));

            Calendar calNow = Calendar.getInstance();
            // The current time is taken as GMT server-format text and re-parsed through
            // stringToDate, so both instants pass through the same parser.
            calNow.setTime(Utils.stringToDate(AppUtil.getCurrentDateInGMTZeroInServerFormat()));

            long interval = getDateInterval(calNot.getTime(), calNow.getTime());
            // The interval is in seconds, so 150 s gives minute 2 and the plural "mins" key. A
            // future timestamp gives a negative interval, which also falls into this branch.
            if (interval < 60 * 60) {
                int minute = (int) (interval / 60);
                // Zero, one and any negative minute value all use the singular key.
                if (minute <= 1) {
                    return String.format(Locale.ENGLISH, "%d %s %s", minute, Localizer.getLocalizerString("k_17_s4_min"), Localizer.getLocalizerString("k_6_s16_ago"));
                } else {
                    return String.format(Locale.ENGLISH, "%d %s %s", minute, Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_6_s16_ago"));
                }

            } else {
                // Calendars from getInstance use the device zone, so "same day" is judged by local
                // date fields even though parsing was done in GMT.
                if (Utils.isSameDay(calNot, calNow))
                    return Utils.convertServerDateToAppLocalTime(dateStr);
                else {
                    // isYesterday moves calNow back one day in place. The isSameYear check that
                    // follows therefore compares against the previous day, not against now.
                    if (Utils.isYesterday(calNot, calNow))
                        return Localizer.getLocalizerString("k_6_s16_yesterday");
                    else {
                        if (Utils.isSameYear(calNot, calNow))
                            return Utils.convertServerDateToAppLocalMonthDayOnly(dateStr);
                        else {
                            return Utils.convertServerDateToAppLocalDateOnly(dateStr);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * dd MMM
     */
    public static String convertServerDateToAppLocalMonthDayOnly(String dateStr) {
        if (dateStr == null) return null;
        String locDate = null;
        try {
            Date tDate = stringToMonthDayOnly(dateStr);
            if (tDate != null) locDate = monthDayOnlyToString(tDate);
        } catch (Exception ignore) {
        }
        return locDate;
    }

    /**
     * English day and month abbreviation in the device zone. The only caller passes a non-null
     * Date.
     */
    private static String monthDayOnlyToString(Date date) {
        String servDate = "";
        SimpleDateFormat fmt = new SimpleDateFormat(APP_MONTH_DAY_ONLY_FORMAT, Locale.ENGLISH);
        servDate = fmt.format(date);

        return servDate;
    }

    /**
     * Despite the name, this parses the full server pattern as GMT and is the same as
     * stringToTime. Null input returns null.
     */
    public static Date stringToMonthDayOnly(String date) {
        if (date == null) return null;
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            day = fmt.parse(date);
        } catch (ParseException rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * Whole minutes from start to stop. Division truncates toward zero, so 119,999 ms gives 1, and
     * stop before start gives a negative value.
     */
    public static long getDateIntervalMinute(Date dateStart, Date dateStop) {
        long diff = dateStop.getTime() - dateStart.getTime();
        long minute = diff / (60 * 1000);

        return minute;
    }


    /**
     * Whole seconds, truncated toward zero. 1,999 ms gives 1. getTimeForNotification relies on
     * this unit.
     */
    public static long getDateInterval(Date dateStart, Date dateStop) {

        long diff = dateStop.getTime() - dateStart.getTime();
        long sec = (diff / (1000));

        return sec;
    }

    /**
     * Raw millisecond difference, which is negative when dateStop is earlier than dateStart.
     */
    public static long getDateIntervalMiliSecond(Date dateStart, Date dateStop) {

        long diff = dateStop.getTime() - dateStart.getTime();
        return diff;
    }

    /**
     * Compares year, month and day-of-month as each Calendar reports them in its own zone. Two
     * calendars in different zones can disagree for the same instant.
     */
    public static boolean isSameDay(Calendar check, Calendar target) {

        return
                check.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                        && check.get(Calendar.MONTH) == target.get(Calendar.MONTH)
                        && check.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Mutates target: one day is subtracted before the comparison, and it is not restored. Callers
     * that reuse target afterwards see the shifted date.
     */
    public static boolean isYesterday(Calendar check, Calendar target) {
        target.add(Calendar.DAY_OF_YEAR, -1);
        return
                check.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                        && check.get(Calendar.MONTH) == target.get(Calendar.MONTH)
                        && check.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares only the year field, in each calendar's own zone.
     */
    public static boolean isSameYear(Calendar check, Calendar target) {
        return check.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    /**
     * True only when both year and month match, so the same month in different years returns
     * false.
     */
    public static boolean isSameMonth(Calendar check, Calendar target) {
        return check.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && check.get(Calendar.MONTH) == target.get(Calendar.MONTH);
    }

    /**
     * A drop point exists if either the actual or the scheduled drop location is set. The literal
     * text "null" and a single space count as absent, per isNullOrEmpty.
     */
    public static boolean isDropAvailable(TripHistory tripHistory) {
        return !isNullOrEmpty(tripHistory.getActual_to_loc()) || !isNullOrEmpty(tripHistory.getTripToLoc());
    }


    /**
     * Matches the type case-insensitively against four known types. Anything else gets the generic
     * booking label, and a null type throws.
     */
    public static String getTextForTripType(String trip_type) {
        if (trip_type.equalsIgnoreCase("outstation"))
            return Localizer.getLocalizerString("k_9_s40_outstation");
        else if (trip_type.equalsIgnoreCase("rental"))
            return Localizer.getLocalizerString("k_9_s40_rental");
        else if (trip_type.equalsIgnoreCase("recurring"))
            return Localizer.getLocalizerString("k_9_s40_recurring");
        else if (trip_type.equalsIgnoreCase("delivery"))
            return Localizer.getLocalizerString("k_3_s21_dlvry");
        else
            return Localizer.getLocalizerString("k_10_s40_booking");
    }

    /**
     * Returns the name of the first category whose id matches case-insensitively, skipping null
     * ids. The result is null when none matches or the list is empty.
     */
    public static String getCategoryNameFromCatList(List<CategoryActor> mCatList, String categoryId) {
        for (CategoryActor ca : mCatList) {
            if (ca.getCategory_id() != null && ca.getCategory_id().equalsIgnoreCase(categoryId)) {
                return ca.getCat_name();
            }
        }
        return null;
    }

    /**
     * The argument is multiplied by 60,000 ms, so each unit counts as one minute even though the
     * parameter is named seconds. Each positive part is appended with its localized unit, and a
     * plural key is used above 1. Parts of 0 days, 2 hours and 5 minutes give "2<hrs> 5<mins>".
     */
    public static String getDurationText(long seconds) {
        TimePeriodMillis timePeriod = new TimePeriodMillis(seconds * 60 * 1000);
        String timeString = "";
        if (timePeriod.getDays() > 0) {
            timeString += String.format(Locale.getDefault(), "%d%s", timePeriod.getDays(), Localizer.getLocalizerString("k_s3_day"));
        }
        // A space is added after any existing text even when the next part is zero. Parts of 1
        // day, 1 hour and 0 minutes therefore end with a trailing space.
        if (!timeString.isEmpty()) timeString += " ";
        if (timePeriod.getHours() > 0) {
            timeString += String.format(Locale.getDefault(), "%d%s", timePeriod.getHours(),
                    Localizer.getLocalizerString(timePeriod.getHours() > 1 ? "k_s3_hrs" : "k_s3_hr"));
        }
        if (!timeString.isEmpty()) timeString += " ";
        if (timePeriod.getMinutes() > 0) {
            timeString += String.format(Locale.getDefault(), "%d%s", timePeriod.getMinutes(),
                    Localizer.getLocalizerString(timePeriod.getMinutes() > 1 ? "k_17_s4_mins" : "k_17_s4_min"));
        }
        // Seconds are shown only when days, hours and minutes all added nothing. An empty string
        // is returned when no part is positive.
        if (timeString.isEmpty()) {
            if (timePeriod.getSeconds() > 0) {
                timeString += String.format(Locale.getDefault(), "%d%s", timePeriod.getSeconds(),
                        Localizer.getLocalizerString(timePeriod.getSeconds() > 1 ? "k_17_s4_secs" : "k_17_s4_sec"));
            }
        }
        return timeString;
    }

    /**
     * Applies one 500 ms Fade as both the enter and the exit transition of the activity's window.
     */
    public static void setFade(Activity activity) {
        Fade fade = new Fade();
        fade.setDuration(500);
        activity.getWindow().setEnterTransition(fade);
        activity.getWindow().setExitTransition(fade);
    }

    /**
     * Builds a 12-character numeric id. The first digit is '1'..'9', since nextInt(9) gives 0..8,
     * so the id never starts with zero. The other eleven digits are '0'..'9'. Uniqueness is not
     * checked.
     */
    public static String generateRefId() {
        Random rand = new Random();
        char[] ans = new char[12];
        ans[0] = (char) (rand.nextInt(9) + '1');
        for (int i = 1; i < 12; i++) {
            ans[i] = (char) (rand.nextInt(10) + '0');
        }
        return new String(ans);
    }

    /**
     * Returns null when the file is missing, cannot be opened, or BitmapFactory cannot decode it.
     * The stream is closed by try-with-resources.
     */
    public static Bitmap getImageFromStorage(String path) {
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    bitmap = BitmapFactory.decodeStream(fis);
                }
            } else {
                Log.d(TAG, "User Local Image not found!");
            }
        } catch (IOException e) {
            Log.e(TAG, "getImageFromStorage: " + e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Images that already fit are returned as the same object. Otherwise the smaller ratio is
     * used, so 4000x3000 with maxSize 1000 gives min(0.25, 0.333) = 0.25 and a 1000x750 result.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        if (width <= maxSize && height <= maxSize) {
            return image;
        }

        // Scale so the larger side fits into maxSize while keeping the aspect ratio
        float scaleFactor = Math.min((float) maxSize / width, (float) maxSize / height);

        return Bitmap.createScaledBitmap(image, (int) (width * scaleFactor), (int) (height * scaleFactor), true);

    }

    /**
     * For content URIs the rotation in degrees comes from the MediaStore ORIENTATION column. For
     * other schemes it is read from the file's EXIF tag via getPath. A null scheme or null cursor
     * throws NullPointerException from requireNonNull.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri imgPath) throws IOException {
        ExifInterface ei;

        if (Objects.requireNonNull(imgPath.getScheme()).equals("content")) {
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = context.getContentResolver().query(imgPath, projection, null, null, null);
            try {
                // An empty cursor means no orientation row, so the image is returned unrotated.
                // The finally block closes the cursor on every path.
                if (Objects.requireNonNull(c).moveToFirst()) {
                    int rotation = (c.getInt(0));
                    return rotateImage(img, rotation);
                } else {
                    return img;
                }
            } finally {
                if (c != null) c.close();
            }
        } else {
            // Only the 90, 180 and 270 EXIF values are handled. Mirrored and transposed
            // orientations fall to the default and are returned unchanged.
            ei = new ExifInterface(imgPath.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);
                default:
                    return img;
            }
        }
    }

    /**
     * Decodes the file, then rotates it by its EXIF orientation, defaulting to UNDEFINED. When
     * decoding yields null, only the default branch returns safely, so a path must point to a
     * decodable image. ExifInterface throws IOException for unreadable files.
     */
    public static Bitmap getRotatedImage(String path) throws IOException {
        Bitmap img = getImageFromStorage(path);
        ExifInterface ei = new ExifInterface(path);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * The width is fixed at 728 px and the height scales proportionally, even though the variable
     * is named targetHeight. 1456x1000 gives a ratio of 0.5 and a 728x500 result. Smaller images
     * are scaled up.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        int targetHeight = 728;
        double aspectRatio = (double) targetHeight / (double) bitmap.getWidth();
        int finalHeight = (int) (bitmap.getHeight() * aspectRatio);
        return Bitmap.createScaledBitmap(bitmap, targetHeight, finalHeight, true);
    }

    /**
     * Returns a new filtered bitmap rotated about the origin. For 90 and 270 degrees, width and
     * height swap.
     */
    public static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    /**
     * JPEG at quality 100. Base64.DEFAULT inserts a line break every 76 output characters, so
     * receivers must accept embedded newlines.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }

    /**
     * Same as the JPEG version with a caller-chosen format. PNG is lossless and ignores the
     * quality value.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }

    /**
     * Cancels every notification this app has posted, not just trip ones.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Red for the four cancel statuses listed in isTripCancelled, and the label colour for
     * everything else, including null.
     */
    public static int getTextColorForStatus(String status, Context context) {
        if (status != null && isTripCancelled(status)) {
            return context.getResources().getColor(R.color.red);
        }
        return context.getResources().getColor(R.color.label_color_new);
    }

    /**
     * Uses the same four cancel statuses as the cancelled branch of getTextForStatus.
     * "p_cancel_drop" is not among them. Null gives false.
     */
    public static boolean isTripCancelled(String tripStatus) {
        return tripStatus != null && (tripStatus.equalsIgnoreCase("driver_cancel")
                || tripStatus.equalsIgnoreCase("p_accept_cancel")
                || tripStatus.equalsIgnoreCase("p_cancel_pickup")
                || tripStatus.equalsIgnoreCase("cancel"));
    }

    /**
     * Only "accept", "arrive" and "begin" count. "assign" and "assigned", which getTextForStatus
     * labels as ongoing, return false here.
     */
    public static boolean isTripOnGoing(String tripStatus) {
        return tripStatus != null && (tripStatus.equalsIgnoreCase("accept") || tripStatus.equalsIgnoreCase("arrive") || tripStatus.equalsIgnoreCase("begin"));
    }

    /**
     * True if the point falls inside any red-zone polygon from Controller, as judged by
     * City.isPoint. An empty list, or any exception while checking, gives false.
     */
    public static boolean isInRedZone(LatLng point) {
        List<ArrayList<LatLng>> fenceList;
        try {
            fenceList = Controller.getInstance().getRedZonesGeofences();
            for (ArrayList<LatLng> fence : fenceList) {
                if (City.isPoint(point, fence)) return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "isInRedZone: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * The default label sits on the "NGN" case, so any unlisted currency code returns "NG". A null
     * currency throws, because switch on a null String does.
     */
    public static String getCountryForCurrency(String currency) {
        switch (currency) {
            default:
            case "NGN":
                return "NG";
            case "KES":
                return "KE";
            case "GHS":
                return "GH";
            case "TZS":
                return "TZ";
            case "ZAR":
                return "ZA";
        }
    }

    /**
     * Trip types with ids 0, 1 and 2 in display order. Callers that store the id depend on this
     * numbering.
     */
    public static List<TripType> getTripTypes() {
        List<TripType> list = new ArrayList<>();
        list.add(new TripType(Localizer.getLocalizerString("k_333_cstm"), 0));
        list.add(new TripType(Localizer.getLocalizerString("k_333_dly"), 1));
        list.add(new TripType(Localizer.getLocalizerString("k_333_evry_wkdy"), 2));
        return list;
    }

    /**
     * Day ids run 0 for Sunday to 6 for Saturday, matching the order added. The English short
     * names are used as Localizer keys.
     */
    public static List<WeekDay> getWeekDays() {
        List<WeekDay> list = new ArrayList<>();
        list.add(new WeekDay(Localizer.getLocalizerString("Sun"), 0));
        list.add(new WeekDay(Localizer.getLocalizerString("Mon"), 1));
        list.add(new WeekDay(Localizer.getLocalizerString("Tue"), 2));
        list.add(new WeekDay(Localizer.getLocalizerString("Wed"), 3));
        list.add(new WeekDay(Localizer.getLocalizerString("Thu"), 4));
        list.add(new WeekDay(Localizer.getLocalizerString("Fri"), 5));
        list.add(new WeekDay(Localizer.getLocalizerString("Sat"), 6));
        return list;
    }

    /**
     * Index 0 is the select-gender placeholder, so real choices sit at 1 (male) and 2 (female).
     * getGenderArray uses the same order.
     */
    public static ArrayList<String> getGenderList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(Localizer.getLocalizerString("k_r33_s2_sel_gndr"));
        list.add(Localizer.getLocalizerString("k_r33_s2_male"));
        list.add(Localizer.getLocalizerString("k_r33_s2_female"));
        return list;
    }

    /**
     * Array form of getGenderList with the same three keys in the same order, including the
     * placeholder at index 0.
     */
    public static String[] getGenderArray() {
        String[] genders = new String[3];
        genders[0] = Localizer.getLocalizerString("k_r33_s2_sel_gndr");
        genders[1] = Localizer.getLocalizerString("k_r33_s2_male");
        genders[2] = Localizer.getLocalizerString("k_r33_s2_female");
        return genders;
    }


    /**
     * True for null, empty, the text "null", any numeric zero such as "0.00", and any text that
     * fails Double parsing, such as "abc", after logging. "5" gives false.
     */
    public static boolean isNullOrEmptyOrZero(String value) {
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("null")) {
            return true;
        }
        try {
            double d = Double.parseDouble(value);
            return d == 0;
        } catch (Exception e) {
            Log.e(TAG, "isNullOrEmptyOrZero: " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * Only null and "" count as empty. Unlike isNullOrEmpty, the text "null" returns false.
     */
    public static boolean isNullOrEmptyOnly(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Treats null, "", the text "null" in any case, and exactly one space as empty. Two spaces or
     * other whitespace count as a value.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("null") || value.equalsIgnoreCase(" ");
    }


    /**
     * Opens this app's page in the store; with no app to show it, the update link is only logged.
     */
    public static void openStoreLink(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity to handle update link", e);
        }
    }

    /**
     * Never throws. Null, empty, "null" or unparseable text all give 0.0, so a real zero cannot be
     * told apart from bad input.
     */
    public static double stringToDouble(String stringValue) {
        if (stringValue == null || stringValue.isEmpty() || stringValue.equalsIgnoreCase("null")) {
            return 0.0d;
        } else {
            try {
                return Double.parseDouble(stringValue);
            } catch (Exception e) {
                Log.e(TAG, "stringToDouble: " + e.getMessage(), e);
            }
            return 0.0d;
        }
    }

    /**
     * A null trip gives false, but a trip with a null status throws. "expired" and "p_cancel_drop"
     * count here, while "p_accept_cancel" does not.
     */
    public static boolean isCancelledOrCompleted(TripHistory trip) {
        return trip != null && (trip.getTripStatus().equalsIgnoreCase("driver_cancel")
                || trip.getTripStatus().equalsIgnoreCase("p_cancel_pickup")
                || trip.getTripStatus().equalsIgnoreCase("p_cancel_drop")
                || trip.getTripStatus().equalsIgnoreCase("completed")
                || trip.getTripStatus().equalsIgnoreCase("expired")
                || trip.getTripStatus().equalsIgnoreCase("cancel"));
    }

    /**
     * Empty string instead of null, so tracker subtitles never show "null" for missing timestamps.
     */
    public static String convertServerDateToAppLocalDateForTracker(String tm_acc) {
        tm_acc = Utils.convertServerDateToAppLocalDate(tm_acc);
        return (tm_acc == null) ? "" : tm_acc;
    }

    /**
     * Appends to three parallel lists that the caller must supply, and nothing is cleared first. A
     * cancelled trip adds two entries to each list, and the five known statuses add four to each.
     * Any other status adds four subtitles but no titles or flags.
     */
    public static void getTitlesForDeliveryStatusStep(TripHistory trip, ArrayList<String> titleArray, ArrayList<String> subtitleArray, ArrayList<Boolean> isSelected) {

        if (trip != null) {
            // Cancelled trips get a two-step tracker: the request time, then a fixed cancelled
            // message.
            if (isTripCancelled(trip.getTripStatus())) {
                //"Request Booking", "Cancelled", "Trip Cancelled"
                titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                titleArray.add(Localizer.getLocalizerString("k_r8_s10_cancelled"));
                subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTripDate()));
                subtitleArray.add(Localizer.getLocalizerString("k_n_s41_trip_cancelled"));
                isSelected.add(true);
                isSelected.add(true);

            } else {
                //... will update here according to the status like accept, arrive pick up etc.

                if (trip.getTripStatus().equalsIgnoreCase("request")) {
                    titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s33_pen_accept"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s34_await_pikp"));
                    titleArray.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));
                    isSelected.add(true);
                    isSelected.add(false);
                    isSelected.add(false);
                    isSelected.add(false);
                } else if (trip.getTripStatus().equalsIgnoreCase("assign") ||
                        trip.getTripStatus().equalsIgnoreCase("accept")) {
                    titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s34_await_pikp"));
                    titleArray.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(false);
                    isSelected.add(false);
                } else if (trip.getTripStatus().equalsIgnoreCase("arrive")) {
                    titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    titleArray.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(false);
                } else if (trip.getTripStatus().equalsIgnoreCase("begin")) {
                    titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    titleArray.add(Localizer.getLocalizerString("k_new_s21_out_for_delivery"));
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(true);
                } else if (trip.getTripStatus().equalsIgnoreCase("completed")) {
                    titleArray.add(Localizer.getLocalizerString("k_n_s22_req_buking"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s35_accept"));
                    titleArray.add(Localizer.getLocalizerString("k_n_s39_pickedup"));
                    titleArray.add(Localizer.getLocalizerString("k_33_s4_deliver"));
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(true);
                    isSelected.add(true);
                }
                //-------------------- Date Array: ----------------------------------
                subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTripDate()));
                subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTm_acc()));


                // While the status is "arrive" the third step shows the arrival time, and
                // otherwise the pickup time.
                if (trip.getTripStatus().equalsIgnoreCase("arrive"))
                    subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTm_arr()));
                else
                    subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTripPickupTime()));

                // The fourth subtitle is the drop time when completed, a localized en-route
                // message during "begin", and blank otherwise.
                if (trip.getTripStatus().equalsIgnoreCase("completed"))
                    subtitleArray.add(Utils.convertServerDateToAppLocalDateForTracker(trip.getTripDropTime()));
                else if (trip.getTripStatus().equalsIgnoreCase("begin")) {
                    subtitleArray.add(Localizer.getLocalizerString("k_new_s21_dlvry_wl_arv_sn"));
                } else subtitleArray.add("");

            }

        }

    }

    /**
     * Payment is awaited for "paid_cancel" whatever the payment status is, or for "completed" when
     * a non-null payment status is anything but "Paid". A null payment status on a completed trip
     * gives false.
     */
    public static boolean isPaymentAwaited(TripHistory trip) {
        String payStatus = trip.getTripPayStatus();
        String status = trip.getTripStatus();
        return status != null && (status.equalsIgnoreCase("paid_cancel") ||
                (payStatus != null && !payStatus.equalsIgnoreCase("Paid") && status.equalsIgnoreCase("completed"))
        );
    }

    /**
     * True only for a prepaid trip, with flag "1", still in "request" with a non-null payment
     * status other than "Paid". getIsPrepaid must not be null, or this throws.
     */
    public static boolean isPaymentAwaitedPrepaid(TripHistory trip) {
        String payStatus = trip.getTripPayStatus();
        String status = trip.getTripStatus();
        return (trip.getIsPrepaid().equalsIgnoreCase("1") && status != null && payStatus != null && status.equalsIgnoreCase("request") &&
                !payStatus.equalsIgnoreCase("Paid"));
    }

    /**
     * Straight-line distance in meters between coordinates given as text, via Location.distanceTo.
     * Any parse failure is logged and returns 0.
     */
    public static float distance(String lat1, String lng1, String lat2, String lng2) {

        float d = 0;

        try {
            Location loc1 = new Location("point A");

            loc1.setLatitude(Double.parseDouble(lat1));
            loc1.setLongitude(Double.parseDouble(lng1));

            Location loc2 = new Location("point B");

            loc2.setLatitude(Double.parseDouble(lat2));
            loc2.setLongitude(Double.parseDouble(lng2));

            d = loc1.distanceTo(loc2);   // in meter

        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }

        return d;
    }

    /**
     * Get Distance b/w Two Lat Lng in Kms
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        float meter = distanceInMeter(lat1, lng1, lat2, lng2);
        double showDistance = meter / 1000.0f;
        return showDistance;
    }

    /**
     * Get Distance b/w Two Lat Lng in Meters
     */
    public static float distanceInMeter(double lat1, double lng1, double lat2, double lng2) {

        float d = 0;

        try {
            Location loc1 = new Location("point A");

            loc1.setLatitude(lat1);
            loc1.setLongitude(lng1);

            Location loc2 = new Location("point B");

            loc2.setLatitude(lat2);
            loc2.setLongitude(lng2);

            d = loc1.distanceTo(loc2);   // in meter

        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }

        return d;
    }


    /**
     * Meters between two LatLng values. There is no catch here, so a null argument throws.
     */
    public static float distance(LatLng latLng1, LatLng latLng2) {

        //----------------------location A -----------------------
        Location loc1 = new Location("point A");
        loc1.setLatitude(latLng1.latitude);
        loc1.setLongitude(latLng1.longitude);


        Location loc2 = new Location("point B");
        loc2.setLatitude(latLng2.latitude);
        loc2.setLongitude(latLng2.longitude);


        return loc1.distanceTo(loc2);   // in meter
    }

    /**
     * The year difference is reduced by one if today's day-of-year is before the birth
     * day-of-year. A difference of 30 with today at day 100 and birth at day 200 gives 29.
     * Unparseable input returns 0, and parsing uses the default locale and zone.
     */
    public static int getAge(String dob) {

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = fmt.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (startDate == null)
            return 0;
        Calendar cal = Calendar.getInstance();
        Calendar dobCal = Calendar.getInstance();

        dobCal.setTime(startDate);
        dobCal.set(dobCal.get(Calendar.YEAR), dobCal.get(Calendar.MONTH), dobCal.get(Calendar.DATE));

        int age = cal.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);

        // Day-of-year comparison can be off by one around leap years, because the same calendar
        // date has a different index after February in leap years.
        if (cal.get(Calendar.DAY_OF_YEAR) < dobCal.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * Converts the displayed gender text back to the "Male" or "Female" value. Empty-like input
     * and unmatched text are returned unchanged.
     */
    public static String getGenderValueFromLocalizedText(String value) {
        if (isNullOrEmpty(value)) {
            return value;
        } else if (value.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_male"))) {
            return "Male";
        } else if (value.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_female"))) {
            return "Female";
        }
        return value;
    }

    /**
     * Reverse of getGenderValueFromLocalizedText. Other values are returned unchanged and null
     * stays null.
     */
    public static String getGenderLocalizedTextFromValue(String value) {
        if (value == null)
            return null;
        else if (value.equalsIgnoreCase("Male")) {
            return Localizer.getLocalizerString("k_r33_s2_male");
        } else if (value.equalsIgnoreCase("Female")) {
            return Localizer.getLocalizerString("k_r33_s2_female");
        }
        return value;
    }

    /**
     * Picks the home activity only when both WebService checks pass, and otherwise the main screen
     * activity. The type parameter is not used.
     */
    public static <T> Class getHomeScreenClass() {
        if (WebService.check("erc") && WebService.check("edl")) {
            return getHomeScreenActivityClass();
        }
        return getMainScreenClass();
    }

    public static <T> Class getMainScreenClass() {
        return MainScreenActivity.class;
    }

    public static <T> Class getHomeScreenActivityClass() {
        return HomeScreenActivity.class;
    }

    /**
     * Reads a static flag kept by HomeScreenActivity. Its accuracy depends on that activity
     * updating the flag.
     */
    public static boolean isHomeScreenActivityOpened() {
        return HomeScreenActivity.isActivityOpened;
    }

    public static boolean isMainScreenActivityOpened() {
        return MainScreenActivity.isActivityOpened;
    }

    public static <T> Class getAuthActivity() {
        return MainActivity.class;
    }

    /**
     * Parses as GMT, formats in the device zone with APP_DATE_FORMAT, then parses back in that
     * zone. The pattern has no seconds, so a time of 12:34:56 comes back as 12:34:00.
     */
    public static Date convertServerDateToAppLocalDateType(String date) {
        Date local_Date = null;
        try {
            Date as_Date = stringToDate(date);
            if (as_Date != null) local_Date = stringToDateAppFormat(dateToString(as_Date));
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return local_Date;
    }

    /**
     * Parses APP_DATE_FORMAT text in the device zone with English month names. Failures are
     * printed and give null.
     */
    public static Date stringToDateAppFormat(String sDate) {
        Date day = null;
        SimpleDateFormat fmt = new SimpleDateFormat(Utils.APP_DATE_FORMAT, Locale.ENGLISH);

        try {
            day = fmt.parse(sDate);
        } catch (Exception rx) {
            rx.printStackTrace();
        }
        return day;
    }

    /**
     * The checks are ordered. Card plus wallet wins even if cash is also set, then cash plus
     * wallet. When all three are empty or zero the result is "--". Next comes card alone, then
     * wallet alone, and whatever remains shows as cash.
     */
    public static String getTextForTripPayMode(NewTransaction tx) {
        if (tx == null)
            return "--";
        else if (!Utils.isNullOrEmptyOrZero(tx.getrCard()) && !Utils.isNullOrEmptyOrZero(tx.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_card_wallet");
        } else if (!Utils.isNullOrEmptyOrZero(tx.getrCash()) && !Utils.isNullOrEmptyOrZero(tx.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_cash_wallet");
        } else if (Utils.isNullOrEmptyOrZero(tx.getrCash()) && Utils.isNullOrEmptyOrZero(tx.getrWallet()) && Utils.isNullOrEmptyOrZero(tx.getrCard())) {
            return "--";
        } else if (!Utils.isNullOrEmptyOrZero(tx.getrCard())) {
            return Localizer.getLocalizerString("k_r39_s9_card_pay");
        } else if (!Utils.isNullOrEmptyOrZero(tx.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        }
        return Localizer.getLocalizerString("k_r39_s9_cash");
    }

    /**
     * Localizes the three known modes case-insensitively. Empty-like or unknown values are
     * returned unchanged.
     */
    public static String getPayMode(String payMode) {
        if (isNullOrEmpty(payMode))
            return payMode;
        else if (payMode.equalsIgnoreCase("Cash")) {
            return Localizer.getLocalizerString("k_r39_s9_cash");
        } else if (payMode.equalsIgnoreCase("Wallet")) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        } else if (payMode.equalsIgnoreCase("Card")) {
            return Localizer.getLocalizerString("k_r39_s9_card");
        }
        return payMode;
    }

    /**
     * Icon for a pay mode. Cash, unknown and empty values all share the cash icon.
     */
    public static int getPayModeIcon(String payMode) {
        if (isNullOrEmpty(payMode))
            return R.drawable.ic_cash_theme;
        else if (payMode.equalsIgnoreCase("Cash")) {
            return R.drawable.ic_cash_theme;
        } else if (payMode.equalsIgnoreCase("Wallet")) {
            return R.drawable.ic_wallet_theme;
        } else if (payMode.equalsIgnoreCase("Card")) {
            return R.drawable.ic_card_p;
        }
        return R.drawable.ic_cash_theme;
    }

    /**
     * Picks one value from a comma-separated list. With "890.33,900.3,55", index 1 gives "900.3"
     * and index 5 gives null. A single value without commas is returned only for index 0. Index -1
     * or empty input gives null.
     */
    public static String getRadiusForIndex(int radiusIndex, String radiusList) {
        if (!isNullOrEmpty(radiusList) && radiusIndex != -1) {
            //890.33,900.3,55,60,89
            if (!radiusList.contains(",") && radiusIndex == 0) {
                return radiusList;
            } else {
                String[] radiusArr = radiusList.split(",");
                if (radiusArr.length > radiusIndex)
                    return radiusArr[radiusIndex];
            }
        }
        return null;
    }

    /**
     * Normalizes number text to ASCII digits with US rules, so "1,234" parses to 1234. When the
     * separator in the literal is present, the part before it is parsed whole and the part after
     * it digit by digit, then they are joined with ".". On any exception the value seen so far is
     * returned.
     */
    public static String getUSNumber(String referral_code) {
        String mRefCode = referral_code;
        if (mRefCode != null && !mRefCode.isEmpty()) {
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            try {
                if (mRefCode.contains("٫")) {
                    Number number = format.parse(mRefCode.split("٫")[0].trim());
                    String decimals = getUSNumberWithZero(mRefCode.split("٫")[1].trim());
                    mRefCode = number + "." + decimals;
                } else {
                    mRefCode = format.parse(mRefCode).toString();
                }
            } catch (Exception e) {
                Log.e("Utils", "getUSNumber: " + e.getMessage(), e);
            }
        }
        return mRefCode;
    }

    /**
     * Converts each character separately through getUSNumber, so leading zeros survive. "05" stays
     * "05", where parsing it whole would give "5".
     */
    public static String getUSNumberWithZero(String referral_code) {
        String mRefCode = referral_code;
        if (mRefCode != null && !mRefCode.isEmpty()) {
            StringBuilder code = new StringBuilder("");
            for (int i = 0; i < mRefCode.length(); i++) {
                String letter = getUSNumber("" + mRefCode.charAt(i));
                code.append(letter);
            }
            return code.toString();
        }
        return mRefCode;
    }

    /**
     * Known transaction types map to localized labels. "Change Payment" shares the transfer label,
     * empty-like input gives "", and unknown types pass through.
     */
    public static String getTextForTransType(String trans_type) {
        if (isNullOrEmpty(trans_type)) {
            return "";
        }
        if (trans_type.equalsIgnoreCase("Transfer")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        } else if (trans_type.equalsIgnoreCase("Received")) {
            return Localizer.getLocalizerString("k_19_s8_received");
        } else if (trans_type.equalsIgnoreCase("Trip")) {
            return Localizer.getLocalizerString("k_r2_s8_ride");
        } else if (trans_type.equalsIgnoreCase("Recharge")) {
            return Localizer.getLocalizerString("k_19_s8_rchrg");
        } else if (trans_type.equalsIgnoreCase("Reward")) {
            return Localizer.getLocalizerString("k_r2_s8_reward");
        } else if (trans_type.equalsIgnoreCase("Refund Transfer")) {
            return Localizer.getLocalizerString("k_19_s8_rfnd");
        } else if (trans_type.equalsIgnoreCase("Change Payment")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        }
        return trans_type;
    }

    /**
     * Prefers the actual pickup location over the scheduled one, then passes that text on with the
     * pickup notes. A null trip gives "".
     */
    public static String getFromLocationText(TripHistory data) {
        if (data == null) {
            return "";
        }

        String from_loc = data.getTripFromLoc();
        String actual_FromLoc = data.getActual_from_loc();
        String fromActualLocationText;
        fromActualLocationText = !isNullOrEmpty(actual_FromLoc) ? actual_FromLoc : from_loc;
        String notes = data.getPickup_notes();
        return getFromLocationText(fromActualLocationText, notes);
    }

    /**
     * With notes, the result is the location, a newline, the localized special-notes label and the
     * notes. Otherwise it is the location alone, which may be null.
     */
    public static String getFromLocationText(String fromActualLocationText, String notes) {
        String fromLocText;
        if (!isNullOrEmpty(notes)) {
            fromLocText = String.format("%s\n%s %s", fromActualLocationText,
                    Localizer.getLocalizerString("k_1_s8_special_notes"), notes);
        } else
            fromLocText = fromActualLocationText;
        return fromLocText;
    }

    /**
     * Prefers the actual drop location over the scheduled one. The result may still be null when
     * both are missing.
     */
    public static String getToLocationText(TripHistory data) {
        if (data == null) {
            return "";
        }
        String to_loc = data.getTripToLoc();
        String actual_ToLoc = data.getActual_to_loc();
        String toLocText;
        if (!isNullOrEmpty(actual_ToLoc))
            toLocText = actual_ToLoc;
        else
            toLocText = to_loc;
        return toLocText;
    }

    /**
     * Loads the bundled localisations first and then the combined data file, so Controller holds
     * both before screens read them.
     */
    public static void setupInitialData(Controller controller) {
        setupLocalisations(controller);
        setupAllInOne(controller);
    }

    /**
     * Reads localisations.json from assets. It stores latest_version when present and non-null,
     * and stores "response" only when it is a JSON object. A JSON error is printed and leaves
     * Controller unchanged.
     */
    private static void setupLocalisations(Controller controller) {
        long start = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "setupLocalisations: start: " + start);
        try {
            String jsonStr = Utils.getTextFileFromAssets(controller, "localisations.json");
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("latest_version") && !jsonObj.isNull("latest_version")) {
                controller.pref.setLatestVersionLD(jsonObj.getString("latest_version"));
            }
            if (jsonObj.has("response")) {
                if (jsonObj.get("response") instanceof JSONObject) {
                    controller.setLocalizeData(jsonObj.getJSONObject("response").toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "setupLocalisations: end: " + end);
    }

    /**
     * Reads allinone.json from assets and stores the Constant, Setting, City and Language arrays
     * in Controller as JSON text. Each array is stored only when present, an array, and non-empty.
     * Any failure is printed and skipped.
     */
    private static void setupAllInOne(Controller controller) {
        long start = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "setupAllInOne: start: " + start);
        Map<String, Object> responseMap = null;
        try {
            String jsonStr = Utils.getTextFileFromAssets(controller, "allinone.json");
            responseMap = DataParser.parseResponseObject(jsonStr);
            if (responseMap.containsKey("response")) {
                Object responseObj = responseMap.get("response");
                JSONObject response;
                if (responseObj instanceof JSONObject) {
                    response = (JSONObject) responseObj;
                    try {
                        // An empty array leaves the matching Controller value as it was, so one
                        // missing section does not clear previously stored data.
                        if (response.has("Constant") && response.get("Constant") instanceof JSONArray) {
                            if (response.getJSONArray("Constant").length() > 0)
                                controller.setConstantsList(response.getJSONArray("Constant").toString());
                        }
                        if (response.has("Setting") && response.get("Setting") instanceof JSONArray) {
                            if (response.getJSONArray("Setting").length() > 0)
                                controller.setSettingsList(response.getJSONArray("Setting").toString());

                        }
                        if (response.has("City") && response.get("City") instanceof JSONArray) {
                            if (response.getJSONArray("City").length() > 0)
                                controller.setCities(response.getJSONArray("City").toString());

                        }
                        if (response.has("Language") && response.get("Language") instanceof JSONArray) {
                            if (response.getJSONArray("Language").length() > 0)
                                controller.setLocalizeLang(response.getJSONArray("Language").toString());

                        }
                        Log.d("TAG", "parseAllPreFetchData: ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "setupAllInOne: end: " + end);
    }

    /**
     * Returns "" when the asset cannot be opened. The JSON parsers that receive "" throw, and
     * their callers catch that.
     */
    private static String getTextFileFromAssets(Controller controller, String filename) {
        String json = "";
        try (InputStream is = controller.getAssets().open(filename)) {

            // The buffer is sized from available() and filled by one read call. The bytes are
            // decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Builds "+<code><phone>" only when both parts are present, so code "44" and phone "7000" give
     * "+447000". The phone is put on a line above the email when both exist. Either one alone, or
     * "", is returned otherwise.
     */
    public static String getUserPhoneEmail(User loggedUser) {
        if (loggedUser == null) return "";
        String phone = loggedUser.getUPhone();
        if (!Utils.isNullOrEmpty(phone) && !Utils.isNullOrEmpty(loggedUser.getC_code())) {
            phone = String.format(Locale.ENGLISH, "+%s%s", loggedUser.getC_code(), phone);
        }
        if (!Utils.isNullOrEmpty(phone)) {
            if (!Utils.isNullOrEmpty(loggedUser.getUEmail()))
                return phone + "\n" + loggedUser.getUEmail();
            else {
                return phone;
            }
        } else {
            if (!Utils.isNullOrEmpty(loggedUser.getUEmail()))
                return loggedUser.getUEmail();
        }
        return "";
    }

    /**
     * Builds the drawer list in a fixed order. Each item pairs an icon index in nav_drawer_icons
     * with an index in profile_list_id, and those resource arrays must be long enough. Optional
     * items depend on WebService checks, and the last two items are always added.
     */
    public static ArrayList<NavDrawerItem> getSideMenuItems() {

        int[] tabIds = Controller.getInstance().getResources().getIntArray(R.array.profile_list_id);
        TypedArray navMenuIcons = Controller.getInstance().getResources().obtainTypedArray(R.array.nav_drawer_icons);

        ArrayList<NavDrawerItem> NavigationList = new ArrayList<>();

        if (WebService.check("erc") && WebService.check("edl"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_r4_s3_book_rride"), navMenuIcons.getResourceId(10, -1), tabIds[15]));
        NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_6_s4_a1_your_rides"), navMenuIcons.getResourceId(0, -1), tabIds[0]));

        if (WebService.check("ewl"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s10_wallet"), navMenuIcons.getResourceId(6, -1), tabIds[7]));

        if (WebService.check("est"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_3_s5_payemnt"), navMenuIcons.getResourceId(7, -1), tabIds[12]));

        NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_contacts_title"), navMenuIcons.getResourceId(1, -1), tabIds[1]));

        if (WebService.check("erc"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_5_s40_psngrs"), navMenuIcons.getResourceId(11, -1), tabIds[16]));
        if (WebService.check("en"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_15_s4_a1_notifications"), navMenuIcons.getResourceId(5, -1), tabIds[5]));

        if (WebService.check("enahv"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_appearance"), navMenuIcons.getResourceId(13, -1), tabIds[18]));
        if (WebService.check("etld"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_theme"), navMenuIcons.getResourceId(15, -1), tabIds[20]));
        if (WebService.check("evn"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_app_stngs"), navMenuIcons.getResourceId(14, -1), tabIds[19]));
        if (WebService.check("erf"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_a1_referrals"), navMenuIcons.getResourceId(8, -1), tabIds[13]));

        if (WebService.check("efd"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_s10_fav_dvrs"), navMenuIcons.getResourceId(9, -1), tabIds[14]));
        if (WebService.check("efi"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_fare_info"), navMenuIcons.getResourceId(16, -1), tabIds[11]));

        if (showLanguage())
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_12_s4_a1_language"), navMenuIcons.getResourceId(4, -1), tabIds[4]));
        // The legal item is given -1 instead of an icon resource.
        if (WebService.check("elg"))
            NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_legal"), -1, tabIds[10]));

        NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_invite"), navMenuIcons.getResourceId(2, -1), tabIds[2]));
        NavigationList.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s4_about"), navMenuIcons.getResourceId(3, -1), tabIds[3]));

        // The TypedArray is recycled only after its last getResourceId call. Reading it afterwards
        // would fail.
        navMenuIcons.recycle();

        return NavigationList;
    }

    /**
     * The language entry is shown only when Controller lists more than one language.
     */
    private static boolean showLanguage() {
        return Controller.getInstance().getLangList("0").size() > 1;
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name. The name must be the resource
     * name without a file extension.
     */
    public static boolean checkIfFileExistInRawFolderByName(Context context, String fileName) {
        return context.getResources().getIdentifier(fileName, "raw", context.getPackageName()) != 0;
    }

    /**
     * Maps a status or payment event to a sound file name. "cancel" and "paid_cancel" share one
     * sound, as do "cash" and "Initiated". "hide_alert" and unknown values give null, and a null
     * status throws.
     */
    public static String getSoundFileFromStatus(String trip_status) {
        String sound_file_name = null;
        if (trip_status.equalsIgnoreCase("request")) {
            sound_file_name = "snd_r_d_trp_rqst.caf";

        } else if (trip_status.equalsIgnoreCase("request_delivery")) {
            sound_file_name = "snd_r_d_dlvry_rqst.caf";

        } else if (trip_status.equalsIgnoreCase("cancel")) {
            sound_file_name = "snd_r_d_trp_cncld.caf";

        } else if (trip_status.equalsIgnoreCase("paid_cancel")) {
            sound_file_name = "snd_r_d_trp_cncld.caf";

        } else if (trip_status.equalsIgnoreCase("change_destination")) {
            sound_file_name = "snd_r_d_trp_dst_chngd.caf";

        } else if (trip_status.equalsIgnoreCase("accept_payment_promo")) {
            sound_file_name = "snd_r_d_prmo_aplid.caf";

        } else if (trip_status.equalsIgnoreCase("card_wallet")) {
            sound_file_name = "snd_r_d_pay_card_wlt.caf";

        } else if (trip_status.equalsIgnoreCase("card")) {
            sound_file_name = "snd_r_d_pay_card.caf";

        } else if (trip_status.equalsIgnoreCase("wallet")) {
            sound_file_name = "snd_r_d_pay_wlt.caf";

        } else if (trip_status.equalsIgnoreCase("cash")) {
            sound_file_name = "snd_r_d_pay_cash.caf";
        } else if (trip_status.equalsIgnoreCase("Initiated")) {
            sound_file_name = "snd_r_d_pay_cash.caf";
        } else if (trip_status.equalsIgnoreCase("hide_alert")) {
        }
        return sound_file_name;
    }

    /**
     * Reads the picked contact's display name and first phone number. A map with "name" and
     * "phone" is returned only when both were found. Null arguments, no row, no phone or any
     * exception give null.
     */
    public static Map<String, String> getContactDetailsFromUri(Activity activity, Uri contactData) {
        if (activity != null && contactData != null) {
            Cursor cursor = null;
            Cursor phones = null;
            try {
                cursor = activity.getContentResolver().query(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String number = null;
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // The phone lookup runs only when HAS_PHONE_NUMBER is "1", filtering the phone
                    // table by the contact's _ID.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        phones = activity.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        phones.moveToFirst();
                        number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (number != null) {
                            // "+1 (555) 010" becomes "+1555010".
                            number = number.replaceAll("[^0-9+]", ""); // keep only digits and '+'
                        }
                        try {
                            phones.close();
                        } catch (Exception ignore) {
                        }
                    }

                    try {
                        cursor.close();
                    } catch (Exception ignore) {
                    }

                    if (number != null && name != null) {
                        Map<String, String> details = new HashMap<>();
                        details.put("name", name);
                        details.put("phone", number);
                        return details;
                    }
                    return null;
                }
            } catch (Exception e) {
                Log.e("Utils", "getContactDetailsFromUri: " + e.getMessage(), e);
            } finally {
                if (phones != null) phones.close();
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }

    /**
     * Keeps only digits and restores a leading "+" if the input had one, so "+1 555-010" becomes
     * "+1555010". Null stays null.
     */
    public static String getCleanedPhoneNumber(String mobile) {
        if (mobile == null) return null;
        boolean hasPlus = mobile.startsWith("+");
        mobile = mobile.replaceAll("[\\D]", "");
        if (!hasPlus) return "" + mobile;
        else return "+" + mobile;
    }

    /**
     * HMAC-SHA512 over UTF-8 bytes of data, keyed by UTF-8 bytes of libKey. The 64-byte digest is
     * Base64-encoded to 88 characters, and Base64.DEFAULT adds line breaks, so comparisons must
     * match that form.
     */
    public static String computeHmacSha512(String data, String libKey) throws Exception {
        Mac sha512_HMAC = Mac.getInstance("HmacSHA512");
        SecretKeySpec secretKey = new SecretKeySpec(libKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512");
        sha512_HMAC.init(secretKey);
        byte[] bytes = sha512_HMAC.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Serializes the trip and logged-in user into {"trip": {..., "User": {...}}} with short keys.
     * org.json's put with a null value removes the key, so absent fields are omitted.
     */
    public static String prepareRequestData(TripHistory trip) {
        User user = Controller.getInstance().getLoggedUser();
        JSONObject jsonObj = new JSONObject();
        JSONObject trip_obj;
        JSONObject user_obj;
        // With no logged-in user the empty object "{}" is returned. Any JSON error later also
        // leaves whatever was built so far, which may be "{}".
        if (user == null) return jsonObj.toString();
        try {
            trip_obj = new JSONObject()
                    .put("amt", trip.getTripPayAmount())
                    .put("ctid", trip.getCity_id())
                    .put("cid", trip.getCategory_id())
                    .put("d", trip.getTripDistance())
                    .put("irl", trip.getIs_ride_later())
                    .put("da", trip.getTripDate())
                    .put("cd", trip.getTrip_customer_details())
                    .put("cn", trip.getCat_name())
                    .put("tt", trip.getTrip_type())
                    .put("pcn", trip.getPkg_cat_name())
                    .put("st", trip.getSeats())
                    .put("trip_id", trip.getTripId())
                    .put("trip_status", trip.getTripStatus())
                    .put("plat", trip.getTripScheduledPickLat())
                    .put("plng", trip.getTripScheduledPickLng())
                    .put("dlat", trip.getTripScheduledDropLat())
                    .put("dlng", trip.getTripScheduledDropLng())
                    .put("ploc", trip.getTripFromLoc())
                    .put("dloc", trip.getTripToLoc())
                    .put("pn", trip.getPickup_notes())
                    .put("recurring_trip_id", trip.getRecurring_trip_id())
                    .put("tms", trip.getTrip_members());
            user_obj = new JSONObject()
                    .put("user_id", user.getUser_id())
                    .put("un", user.getUName(true))
                    .put("ufn", user.getUFname())
                    .put("uln", user.getULname())
                    .put("upim", user.getUProfileImagePath())
                    .put("dt", user.getUDeviceType())
                    .put("dto", user.getUDeviceToken());
            // the user object is nested inside the trip object
            trip_obj.put("User", user_obj);
            jsonObj.put("trip", trip_obj);
        } catch (Exception e) {
        }
        return jsonObj.toString();
    }

    /**
     * Posts to the activity's main looper, so it can be called from any thread and the work runs
     * later. With nothing focused, a fresh View is used, whose window token is null. All
     * exceptions are swallowed.
     */
    public static void hideKeyboard(final Activity activity) {
        try {
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View currentFocusedView = activity.getCurrentFocus();
                        if (currentFocusedView == null) {
                            currentFocusedView = new View(activity);
                        }
                        if (inputMethodManager != null)
                            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Hides the keyboard for the given view's window, posted to the main thread. A null view
     * throws inside run, which is swallowed.
     */
    public static void hideKeyboard(final Activity activity, final View editText) {
        try {
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Asks the input method to show the keyboard for the focused view, or for a new unattached
     * View when nothing has focus. The request runs later on the main thread.
     */
    public static void showKeyboard(final Activity activity) {
        try {
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        View focusedView = activity.getCurrentFocus();
                        if (focusedView == null) {
                            focusedView = new View(activity);
                        }
                        if (imm != null)
                            imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns at once when either argument is null. The show request is then posted to the main
     * thread with SHOW_IMPLICIT.
     */
    public static void showKeyboard(final Activity activity, final View editText) {
        try {
            if (activity == null || editText == null) return;
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Linear scan that keeps the first route with the smallest distance value, since ties do not
     * replace it because the comparison is strict. A null or empty list gives null.
     */
    public static RouteNew findMinDistanceRoute(List<RouteNew> routes) {
        if (routes == null || routes.isEmpty()) return null;
        RouteNew minRoute = routes.get(0);
        for (int i = 1; i < routes.size(); i++) {
            RouteNew route = routes.get(i);
            if (route.getDistance().getValue() < minRoute.getDistance().getValue()) {
                minRoute = route;
            }
        }
        return minRoute;
    }
}

package com.app.clickreward.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: e-mail check, toasts, the generic error text, the no-route distance marker and
 * the date conversions between what the screens show and what the services send.
 */
public class Utils {

    /**
     * The message shown when a call fails or its answer cannot be used.
     */
    public static final String UNPROPER_RESPONSE = "Something went wrong. Please try again.";

    /**
     * The distance a store gets when there is no driving route to it; StoresAdapter then shows
     * "No Driving Route Available" instead of a distance.
     */
    public static final String Static_distance = "-1";

    /** Dates as the date pickers write them and the profile shows them, e.g. 25-12-1990. */
    private static final String DISPLAY_DATE = "dd-MM-yyyy";
    /** The service's date of birth, a date at midnight, e.g. 1990-12-25T00:00:00. */
    private static final String SERVER_BIRTH_DATE = "yyyy-MM-dd'T'00:00:00";
    /** A plain service date, e.g. a notification's schedule date 2024-03-05. */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** A service date-time, e.g. a transaction's 2024-03-05T14:30:00. */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /** How a notification's date is shown, e.g. 05 Mar 2024. */
    private static final String READABLE_DATE = "dd MMM yyyy";
    /** How a transaction's date-time is shown, e.g. 05 Mar 2024, 02:30 PM. */
    private static final String READABLE_DATE_TIME = "dd MMM yyyy, hh:mm a";

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * "25-12-1990" gives "1990-12-25T00:00:00". Text that is not a dd-MM-yyyy date is returned
     * as it is.
     */
    public static String getServerBirthDate(String date) {
        String converted = convert(date, DISPLAY_DATE, SERVER_BIRTH_DATE);
        return converted != null ? converted : date;
    }

    /**
     * The service's date of birth back to dd-MM-yyyy: "1990-12-25T00:00:00" (or "1990-12-25")
     * gives "25-12-1990". Only the leading yyyy-MM-dd is read; other text is returned as it is.
     */
    public static String showFormattedBirthDate(String date) {
        if (date == null || date.trim().length() < SERVER_DATE.length()) {
            return date;
        }
        String converted = convert(date.trim().substring(0, SERVER_DATE.length()), SERVER_DATE, DISPLAY_DATE);
        return converted != null ? converted : date;
    }

    /**
     * A notification's schedule date: "2024-03-05" gives "05 Mar 2024". Other text is returned
     * as it is.
     */
    public static String getFormattedDate(String date) {
        String converted = convert(date, SERVER_DATE, READABLE_DATE);
        return converted != null ? converted : date;
    }

    /**
     * A transaction's date-time: "2024-03-05T14:30:00" gives "05 Mar 2024, 02:30 PM". Other text
     * is returned as it is.
     */
    public static String showFormattedDateTime(String dateTime) {
        String converted = convert(dateTime, SERVER_DATE_TIME, READABLE_DATE_TIME);
        return converted != null ? converted : dateTime;
    }

    /**
     * Parses text with one pattern and writes it with another, in English whatever the device
     * language. Returns null unless the whole (trimmed) text matches the first pattern.
     */
    private static String convert(String text, String fromPattern, String toPattern) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.ENGLISH);
        from.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = from.parse(trimmed, position);
        if (date == null || position.getIndex() != trimmed.length()) {
            return null;
        }
        return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
    }
}

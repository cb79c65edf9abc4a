package com.talletia.iptvclient.android.idmnc.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Small conversions and checks shared by the legacy screens.
 */
public class Utility {

    /** Converts a size in dp to pixels on this display. */
    public static float convertDpToPixel(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** Converts a size in pixels to dp on this display. */
    public static float convertPixelsToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A phone number of 9 to 15 digits, optionally starting with "+". */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{9,15}");
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A date of birth as shown in the form, such as "05/01/1990"; the month is zero-based. */
    public static String getDateOfBirthEditTextView(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year);
    }

    /** A date of birth as the API takes it, such as "1990-01-05"; the month is zero-based. */
    public static String getDateOfBirthFormat(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }
}

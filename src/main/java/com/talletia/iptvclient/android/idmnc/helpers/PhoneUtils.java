package com.talletia.iptvclient.android.idmnc.helpers;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

/**
 * Facts about this phone that the screens and API calls use.
 */
public class PhoneUtils {

    /** The id this app registers the device under (the one stored at first start). */
    public static String getDeviceId(Context context) {
        return new AuthSession(context).getDeviceId();
    }

    /**
     * The phone's identifier for login calls. The IMEI itself is closed to apps, so the per-app
     * Android id stands for it.
     */
    public static String getPhoneIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getScreenResolutionWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenResolutionHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void hidePhoneKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

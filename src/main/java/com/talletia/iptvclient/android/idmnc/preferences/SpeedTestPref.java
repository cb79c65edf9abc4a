/*
 * Stores the speed-test endpoint URL, a threshold, a measurement period and the last measured
 * speed in the private "speed_test" preferences file. Each value has its own key, setter and
 * getter.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SpeedTestPref {

    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "speed_test";

    private static final String KEY_URL = "url";
    private static final String KEY_THRESHOLD = "threshold";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_SPEED = "speed";

    // Constructor
    public SpeedTestPref(Context context){
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is shared by every setter. Each setter calls commit, which writes to disk
        // synchronously, so the setter blocks until the write finishes.
        editor = pref.edit();
    }

    public void saveUrl(String url) {
        editor.putString(KEY_URL, url);
        editor.commit();
    }

    public void setNetworkThreshold(int threshold) {
        editor.putInt(KEY_THRESHOLD, threshold);
        editor.commit();
    }

    public void setNetworkPeriod(int period) {
        editor.putInt(KEY_PERIOD, period);
        editor.commit();
    }

    public void setNetworkSpeed(float networkSpeed) {
        editor.putFloat(KEY_SPEED, networkSpeed);
        editor.commit();
    }

    public String getUrl() {
        return pref.getString(KEY_URL, "");
    }

    /**
     * Returns 150 until setNetworkThreshold has been called. The period getter likewise returns 5
     * and the speed getter 0.0 until their setters have run.
     */
    public int getNetworkThreshold() {
        return pref.getInt(KEY_THRESHOLD, 150);
    }

    public int getNetworkPeriod() {
        return pref.getInt(KEY_PERIOD, 5);
    }

    public float getNetworkSpeed() {
        return pref.getFloat(KEY_SPEED, 0.0f);
    }
}

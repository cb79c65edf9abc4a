/*
 * Keeps the push-messaging token and a pending deeplink in the private "push_notification"
 * preferences file. A newly issued token is staged with setNewToken. hasTokenChanged compares it
 * with the last accepted token, and renewToken copies the staged value over the accepted one.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PushNotification {

    // Shared preferences file name
    private static final String PREF_NAME = "push_notification";

    /**
     * These keys are prefixed with the fully qualified class name, so renaming or moving the class
     * changes them and strands the values already stored.
     */
    private static final String KEY_TOKEN = PushNotification.class.getName() + ".TOKEN";
    private static final String KEY_NEW_TOKEN = PushNotification.class.getName() + ".NEW_TOKEN";
    private static final String KEY_DEEPLINK = PushNotification.class.getName() + ".DEEPLINK";

    // Shared Preferences
    private SharedPreferences mSharedPreferences;

    public PushNotification(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void renewToken(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_TOKEN, getNewToken());
        editor.apply();
    }

    public void setNewToken(String newToken) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_NEW_TOKEN, newToken);
        editor.apply();
    }

    public boolean hasTokenChanged() {
        // Both reads default to "", so with neither key set the result is false. After renewToken
        // the two values match until setNewToken stores a different one.
        return !mSharedPreferences.getString(KEY_TOKEN, "").equals(mSharedPreferences.getString(KEY_NEW_TOKEN, ""));
    }

    public String getNewToken(){
        return mSharedPreferences.getString(KEY_NEW_TOKEN, null);
    }

    public void setDeeplink(String deeplink) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_DEEPLINK, deeplink);
        editor.apply();
    }

    public String getDeeplink() {
        return mSharedPreferences.getString(KEY_DEEPLINK, "");
    }

}

/*
 * Stand-in for the entry class of the QG push and engagement SDK (com.syleza.sdk), which no
 * registry serves. There is no QG server behind it: a message counts as a QG message when it is a
 * JSON object with a "type", the field the SDK's notification service dispatches on, and the FCM
 * id is only logged. Only the members the app calls are here.
 */
package com.syleza.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class QG {
    private static final String TAG = "QG";

    private QG() {
    }

    public static boolean isQGMessage(String message) {
        if (message == null) {
            return false;
        }
        try {
            return new JSONObject(message).has("type");
        } catch (JSONException e) {
            return false;
        }
    }

    public static void logFcmId(Context context) {
        if (context == null) {
            return;
        }
        Log.d(TAG, "FCM id not reported: no QG server in this build");
    }
}

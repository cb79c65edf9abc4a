/*
 * Stand-in for the notification job service of the QG push SDK (com.syleza.sdk), which no
 * registry serves. The SDK's own service (src/main/java/com/syleza/sdk/NotificationJobIntentService.java)
 * needs the rest of the SDK (NotificationUtils, NotificationRenderer, InAppManager, ...) and stays
 * out of the build; this plain renderer stand-in accepts the enqueued QG work and logs the
 * message type instead of drawing a notification.
 */
package com.syleza.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationJobIntentService extends JobIntentService {
    private static final String TAG = "NotificationJobIntentService";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (!"QG".equalsIgnoreCase(intent.getAction()) || bundle == null) {
            return;
        }
        String message = bundle.getString("message");
        try {
            Log.d(TAG, "QG message of type " + new JSONObject(message).optString("type") + " not rendered");
        } catch (JSONException | NullPointerException e) {
            Log.d(TAG, "QG message not readable: " + e.getMessage());
        }
    }
}

/*
 * Receives Firebase Cloud Messaging events and forwards selected data messages to
 * NotificationJobIntentService for background handling. A message is forwarded only when its data
 * map has a message entry that QG.isQGMessage accepts. Token refreshes are passed on through
 * QG.logFcmId.
 */
package com.talletia.iptvclient.android.idmnc.firebase.notification.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syleza.sdk.NotificationJobIntentService;
import com.syleza.sdk.QG;

import java.util.Map;

public class NowFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        if(data.containsKey("message")) {
            // Messages without this key, or whose text QG.isQGMessage rejects, fall through and
            // are dropped.
            if(QG.isQGMessage(data.get("message").toString())) {

                Bundle payloadBundle = new Bundle();
                payloadBundle.putString("message", data.get("message").toString());

                Context context = getApplicationContext();

                // Checked after the bundle is built, so a null sender or context ends the call
                // with nothing enqueued.
                if (from == null || context == null) {
                    return;
                }

                Intent intent = new Intent(context, NotificationJobIntentService.class);
                intent.setAction("QG");
                intent.putExtras(payloadBundle);
                // Work is queued under the fixed job ID 1000 with action QG and the message text
                // as the only extra.
                JobIntentService.enqueueWork(context, NotificationJobIntentService.class, 1000, intent);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        QG.logFcmId(getApplicationContext());
    }

}

/*
 * Routes a tap on a OneSignal notification to an activity chosen from the payload's additional
 * data. The type field picks the destination: 1 opens a movie detail screen, 3 the channel player
 * and 4 a series detail screen. Every other value, including 0, 2, 5 and unknown ones, opens the
 * splash screen. Notifications with no additional data also open the splash screen, while data
 * without a type starts nothing.
 */
package com.talletia.iptvclient.android.idmnc.firebase.notification.onesignal;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.channelplayer.ChannelPlayerActivity;
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity;

import org.json.JSONObject;

public class OneSignalHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Each Intent carries FLAG_ACTIVITY_NEW_TASK, which startActivity requires when this context
     * is not an Activity.
     */
    private final Context context;
    /**
     * Overwritten on every notification that carries data, so these fields hold the last payload's
     * values.
     */
    private String promoCode;
    private String type;
    private String videoID;

    public OneSignalHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        new AuthSession(context);

        if (data != null) {
            // optString with a null fallback yields null for a missing key, which the null checks
            // below rely on.
            promoCode = data.optString("promo_code", null);
            type = data.optString("type", null);
            videoID = data.optString("video_id", null);

            if (type != null) {
                // Types "1" and "4" with no video_id leave this splash screen Intent as it is, and it
                // is still passed to startActivity.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (type.equals("0")){
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type.equals("1")){
                    // Movie
                    if (videoID != null) {
                        intent = DetailMovieActivity.intentDetailMovie(context,videoID,null);
                        intent.putExtra("EXTRA_BOOLEAN_NOTIFICATION",true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else if (type.equals("2")){
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type.equals("3")){
                    // Channel
                    intent = new Intent(context, ChannelPlayerActivity.class);
                    // The channel player receives the ID through this extra rather than through a
                    // factory method like the detail screens.
                    intent.putExtra("ID_CHANNEL",videoID);
                    intent.putExtra("EXTRA_BOOLEAN_NOTIFICATION",true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (type.equals("4")){
                    // Series
                    if (videoID != null) {
                        intent = DetailSeriesActivity.intentDetailSeries(context,videoID,null);
                        intent.putExtra("EXTRA_BOOLEAN_NOTIFICATION",true);
                        // SINGLE_TOP is added only for series, so a series screen already on top
                        // of the stack receives the Intent instead of a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                } else if (type.equals("5")){
                    intent = new Intent(context, SplashActivity.class);
                    // CLEAR_TASK clears the existing task before the splash screen starts, unlike
                    // the other branches.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // Undefined type
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    }
}

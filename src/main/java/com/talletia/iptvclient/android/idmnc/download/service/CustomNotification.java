/*
 * Builds and posts the download notifications: one grouped progress notification per active
 * download with a group summary, and separate completed or failed notices.
 * buildProgressNotification walks the download list and posts a custom-layout notification for
 * each downloading, removing or restarting item, under an id taken from its request id. On API 26
 * and up it then cancels entries in the same group that no longer match an active download, and it
 * returns the summary for the caller to post. The completed and failed builders post their notices
 * themselves, each on its own channel. Two things are shared across calls: the field builder and
 * the tap intent created in the constructor. Settings left on the field builder by one call
 * therefore persist into the next unless overwritten.
 */
package com.talletia.iptvclient.android.idmnc.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil;
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomNotification {
    /**
     * Only the group summary and buildNotification use this builder. Per-download, completed and
     * failed notifications each build on a fresh local builder.
     */
    private final NotificationCompat.Builder notificationBuilder;
    /**
     * buildNotification treats this value as "no title". 0 is not a valid resource id, so it can
     * safely mark the absent case.
     */
    private static final int NULL_STRING_ID = 0;
    /**
     * Channel for the group summary and for each per-download progress notification.
     */
    private final String CHANNEL_ID;
    /**
     * Tap target for every progress and summary notification. It opens MainActivity and is created
     * once, in the constructor.
     */
    private PendingIntent pendingIntent;

    public CustomNotification(Context context, String channelId) {
        this.CHANNEL_ID = channelId;
        // Holding the application context rather than the passed one keeps a short-lived Context
        // such as an Activity from being retained by this long-lived builder.
        this.notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        // Must run here: buildProgressNotification reads pendingIntent and would otherwise pass
        // null as the content intent.
        setIntentData(context);
    }

    private void setIntentData(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("NOTIF_DOWNLOAD", true);
        intent.setAction(Intent.ACTION_VIEW);
        // With FLAG_IMMUTABLE, the NOTIF_DOWNLOAD extra and ACTION_VIEW are fixed when the intent
        // is created and cannot be changed by whoever fires it.
        this.pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Meant to be called repeatedly with the full current download list. Each call re-posts every
     * active download's notification, prunes stale ones, and rebuilds the summary on the shared
     * builder, which it returns.
     */
    public Notification buildProgressNotification(
            Context context,
            PendingIntent contentIntent,
            @Nullable String message,
            List<Download> downloads) {
        // True when the configuration's night bits equal UI_MODE_NIGHT_YES. That case selects
        // white text below; any other mode uses the black_alpha_98 color.
        boolean isLightTheme = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Defaults used when nothing is active: the summary then shows an empty title, 0% and the
        // formatted size of 0 bytes.
        int percent = 0;
        long size = 0;
        String title = "";
        List<Download> downloadActive = new ArrayList<>();

        // Downloading, removing and restarting count as active. Queued, stopped, completed and
        // failed downloads are left out.
        for (Download download : downloads) {
            if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_REMOVING || download.state == Download.STATE_RESTARTING) {
                downloadActive.add(download);
            }
        }

        if (!downloadActive.isEmpty()) {
            // The summary mirrors only the first active download in list order, not a total.
            // getPercentDownloaded returns a float and the cast truncates it, so 42.9 becomes 42.
            percent = (int) downloadActive.get(0).getPercentDownloaded();
            // The byte count is kept as a long so large downloads are formatted correctly.
            size = downloadActive.get(0).getBytesDownloaded();
            // The request's custom data bytes are decoded as UTF-8 and used as the display title.
            title = Util.fromUtf8Bytes(downloadActive.get(0).request.data);
        }

        // Loops over every download, not just the active list. The id parse below therefore runs
        // for all of them, even though only active ones are posted.
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);

            // A fresh builder per download stops one download's views and settings from carrying
            // into another's notification.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(
                            context,
                            CHANNEL_ID
                    );

            // The notification id is the integer before the first underscore, so "1234_hd" gives
            // 1234. With no underscore, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException; a non-numeric prefix throws NumberFormatException.
            // Either one aborts the whole call.
            int idDownload = Integer.parseInt(download.request.id.substring(0, download.request.id.indexOf("_")));

            if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_REMOVING || download.state == Download.STATE_RESTARTING) {
                int percentDownload = (int) download.getPercentDownloaded();
                long downloadSize = download.getBytesDownloaded();
                String data = Util.fromUtf8Bytes(download.request.data);

                RemoteViews notificationLayoutCollapse = new RemoteViews(context.getPackageName(), R.layout.notification_download_collapsed);
                RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.notification_download_expanded);
                // Line breaks are stripped so the collapsed title stays on one line. The expanded
                // title at 97 keeps them.
                notificationLayoutCollapse.setTextViewText(R.id.tv_title, data.replace("\n", ""));

                // The bar's max is 100, so the whole-number percent is used directly. The final
                // false makes the bar determinate.
                notificationLayoutCollapse.setProgressBar(R.id.progress_horizontal_download, 100, percentDownload, false);
                notificationLayoutCollapse.setTextViewText(R.id.tv_percentage, percentDownload + "%");

                notificationLayoutExpanded.setTextViewText(R.id.tv_title, data);
                notificationLayoutExpanded.setProgressBar(R.id.progress_horizontal_download, 100, percentDownload, false);
                notificationLayoutExpanded.setTextViewText(R.id.tv_percentage, percentDownload + "%");
                // Shows the percent with the formatted byte count, for example "42% (" +
                // formatFileSize(bytes) + ")".
                notificationLayoutExpanded.setTextViewText(R.id.tv_progress_size, percentDownload + "% (" + DownloadUtil.formatFileSize(downloadSize) + ")");

                // Cancel action for NotificationIntentService. It carries no download id, and with
                // request code 0 every download gets the same PendingIntent.
                Intent cancelIntent = new Intent(context, NotificationIntentService.class);
                cancelIntent.setAction("cancel");
                PendingIntent cancelPendingIntent =
                        PendingIntent.getService(
                                context,
                                0,
                                cancelIntent,
                                PendingIntent.FLAG_IMMUTABLE
                        );

                notificationLayoutExpanded.setOnClickPendingIntent(R.id.tv_cancel, cancelPendingIntent);
                // Both the cancel and pause views are hidden while a download is in progress. The
                // cancel click target set just above is therefore not shown.
                notificationLayoutExpanded.setViewVisibility(R.id.tv_cancel, View.GONE);
                notificationLayoutExpanded.setViewVisibility(R.id.tv_pause, View.GONE);

                if (isLightTheme) {
                    notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.white));

                } else {
                    notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.black_alpha_98));

                }

                // Sets the text colors on both layouts. For the collapsed layout it writes the
                // same values as the block above.
                if (isLightTheme) {
                    notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.white));
                    notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.white));

                    notificationLayoutExpanded.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.white));
                    notificationLayoutExpanded.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.white));
                    notificationLayoutExpanded.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.white));
                    notificationLayoutExpanded.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.white));
                    notificationLayoutExpanded.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.white));
                } else {
                    notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.black_alpha_98));

                    notificationLayoutExpanded.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutExpanded.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutExpanded.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutExpanded.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.black_alpha_98));
                    notificationLayoutExpanded.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.black_alpha_98));
                }

                notificationBuilder.setSmallIcon(R.drawable.ic_download_new);
                notificationBuilder.setColor(context.getResources().getColor(R.color.blue_tier_6));
                notificationBuilder.setContentTitle(data);
                notificationBuilder.setContentText("");
                notificationBuilder.setCustomContentView(notificationLayoutCollapse);
                notificationBuilder.setCustomBigContentView(notificationLayoutExpanded);
                notificationBuilder.setContentIntent(pendingIntent);
                // Ongoing, so the user cannot swipe the entry away while the download is active.
                notificationBuilder.setOngoing(true);
                notificationBuilder.setShowWhen(true);
                // Matches the summary's group at 252. The stale-entry check at 194 looks for the
                // substring "downloading" in the group key.
                notificationBuilder.setGroup(context.getPackageName() + "downloading");
                notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

                Notification notification = notificationBuilder.build();

                // Posted under the parsed id, so a later call with the same download updates this
                // entry in place rather than adding a new one.
                NotificationUtil.setNotification(context, idDownload, notification);
            }
        }


        // checkNotNull throws if the system returns no NotificationManager.
        NotificationManager notificationManager =
                Assertions.checkNotNull(
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any download-group notification whose id matches no active download is
            // cancelled. Posting null through NotificationUtil cancels that id.
            for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
                // Used only as a flag: the list is non-empty when this notification's id equals
                // the parsed id of some active download.
                List<Boolean> isContain = new ArrayList<>();
                for (Download download : downloadActive) {
                    int id = Integer.parseInt(download.request.id.substring(0, download.request.id.indexOf("_")));

                    if (statusBarNotification.getId() == id) {
                        isContain.add(true);
                    }
                }

                // For example, a download that just completed drops out of downloadActive, so on
                // the next call its progress entry with id 1234 is found here and cancelled.
                if (isContain.isEmpty() && statusBarNotification.getGroupKey().contains("downloading")) {
                    NotificationUtil.setNotification(context, statusBarNotification.getId(), null);
                }
            }
        }

        // ----- start -- group notification ----- //

        RemoteViews notificationLayoutCollapse = new RemoteViews(context.getPackageName(), R.layout.notification_download_collapsed);
        // The summary is built on the shared field builder, not a fresh one. Its values come from
        // the first active download gathered at 67.
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.notification_download_expanded);

        notificationLayoutCollapse.setTextViewText(R.id.tv_title, title);
        notificationLayoutCollapse.setProgressBar(R.id.progress_horizontal_download, 100, percent, false);
        notificationLayoutCollapse.setTextViewText(R.id.tv_percentage, percent + "%");

        notificationLayoutExpanded.setTextViewText(R.id.tv_title, title);
        notificationLayoutExpanded.setProgressBar(R.id.progress_horizontal_download, 100, percent, false);
        notificationLayoutExpanded.setTextViewText(R.id.tv_percentage, percent + "%");
        notificationLayoutExpanded.setTextViewText(R.id.tv_progress_size, percent + "% (" + DownloadUtil.formatFileSize(size) + ")");

        notificationLayoutExpanded.setViewVisibility(R.id.tv_cancel, View.GONE);
        notificationLayoutExpanded.setViewVisibility(R.id.tv_pause, View.GONE);

        if (isLightTheme) {
            notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.white));
            notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.white));
            notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.white));
            notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.white));
            notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.white));

            notificationLayoutExpanded.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.white));
            notificationLayoutExpanded.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.white));
            notificationLayoutExpanded.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.white));
            notificationLayoutExpanded.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.white));
            notificationLayoutExpanded.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.white));
        } else {
            notificationLayoutCollapse.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutCollapse.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutCollapse.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutCollapse.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutCollapse.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.black_alpha_98));

            notificationLayoutExpanded.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutExpanded.setTextColor(R.id.tv_percentage, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutExpanded.setTextColor(R.id.tv_progress_size, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutExpanded.setTextColor(R.id.tv_pause, context.getResources().getColor(R.color.black_alpha_98));
            notificationLayoutExpanded.setTextColor(R.id.tv_cancel, context.getResources().getColor(R.color.black_alpha_98));
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_download_new);
        notificationBuilder.setColor(context.getResources().getColor(R.color.blue_tier_6));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText("");
        notificationBuilder.setCustomContentView(notificationLayoutCollapse);
        notificationBuilder.setCustomBigContentView(notificationLayoutExpanded);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setGroup(context.getPackageName() + "downloading");
        // Marks this as the group summary, so the system can bundle the per-download entries
        // beneath it. It is returned, not posted, here.
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        // ----- end -- group notification ----- //

        return notificationBuilder.build();
    }

    /**
     * Posts a completion notice on the download_complete channel under the same parsed id as the
     * download's progress entry, replacing that entry. It sets no content intent and no group, and
     * it is not ongoing, so the user can dismiss it.
     */
    public void buildDownloadCompletedNotification(Context context, Download download) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(
                        context,
                        "download_complete"
                );

        int idDownload = Integer.parseInt(download.request.id.substring(0, download.request.id.indexOf("_")));
        String data = Util.fromUtf8Bytes(download.request.data);

        // ---- start collapse ---- //
        RemoteViews notificationLayoutCollapse = new RemoteViews(context.getPackageName(), R.layout.notification_download_collapsed);

        // The collapsed view hides the progress bar and percentage. Its title shows the fixed
        // completion string, and the size line shows the request data.
        notificationLayoutCollapse.setTextViewText(R.id.tv_title, context.getString(R.string.text_download_complete));
        notificationLayoutCollapse.setViewVisibility(R.id.progress_horizontal_download, View.GONE);
        notificationLayoutCollapse.setViewVisibility(R.id.tv_percentage, View.GONE);
        notificationLayoutCollapse.setTextViewText(R.id.tv_progress_size, data);
        // ---- end collapse ----//

        // ----- start expanded -----//
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.notification_download_expanded);

        notificationLayoutExpanded.setTextViewText(R.id.tv_title, context.getString(R.string.text_download_complete));
        notificationLayoutExpanded.setViewVisibility(R.id.tv_cancel, View.GONE);
        notificationLayoutExpanded.setTextViewText(R.id.tv_progress_size, data);
        // Relabels the pause view with the play string. It is left visible, but this method
        // attaches no click intent to it.
        notificationLayoutExpanded.setTextViewText(R.id.tv_pause, context.getString(R.string.txt_play));
        // ----- end expanded ------//

        notificationBuilder.setSmallIcon(R.drawable.ic_download_done_new);
        notificationBuilder.setColor(context.getResources().getColor(R.color.blue_tier_6));
        notificationBuilder.setContentTitle(data);
        notificationBuilder.setContentText("");
        notificationBuilder.setCustomContentView(notificationLayoutCollapse);
        notificationBuilder.setCustomBigContentView(notificationLayoutExpanded);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        Notification notification = notificationBuilder.build();

        NotificationUtil.setNotification(context, idDownload, notification);
    }

    /**
     * Same id scheme as the completion notice, on the download_failed channel. Only a collapsed
     * view is set, so there is no custom expanded layout.
     */
    public void buildDownloadFailedNotification(Context context, Download download) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(
                        context,
                        "download_failed"
                );

        int idDownload = Integer.parseInt(download.request.id.substring(0, download.request.id.indexOf("_")));
        String data = Util.fromUtf8Bytes(download.request.data);

        // ---- start collapse ---- //
        RemoteViews notificationLayoutCollapse = new RemoteViews(context.getPackageName(), R.layout.notification_download_collapsed);

        notificationLayoutCollapse.setTextViewText(R.id.tv_title, context.getString(R.string.text_download_failed));
        notificationLayoutCollapse.setViewVisibility(R.id.progress_horizontal_download, View.GONE);
        notificationLayoutCollapse.setViewVisibility(R.id.tv_percentage, View.GONE);
        notificationLayoutCollapse.setTextViewText(R.id.tv_progress_size, data);
        // ---- end collapse ----//

        notificationBuilder.setSmallIcon(R.drawable.ic_close_white);
        notificationBuilder.setColor(context.getResources().getColor(R.color.blue_tier_6));
        notificationBuilder.setContentTitle(data);
        notificationBuilder.setContentText("");
        notificationBuilder.setCustomContentView(notificationLayoutCollapse);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        Notification notification = notificationBuilder.build();

        NotificationUtil.setNotification(context, idDownload, notification);
    }

    /**
     * Overload that returns a Notification instead of posting it. The title is fixed to the
     * completed string, and the caller supplies the icon, tap intent and message.
     */
    public Notification buildDownloadCompletedNotification(
            Context context,
            int smallIconResourceId,
            @Nullable PendingIntent contentIntent,
            @Nullable String message) {
        return buildEndStateNotification(
                context,
                smallIconResourceId,
                contentIntent,
                message,
                R.string.exo_download_completed);
    }

    private Notification buildEndStateNotification(
            Context context,
            int smallIconResourceId,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            int titleStringId) {
        // End-state settings: a progress max of 0 removes the progress bar, the notification is
        // not ongoing, and its post time is shown.
        return buildNotification(
                context,
                smallIconResourceId,
                contentIntent,
                message,
                titleStringId,
                /* progressMax= */ 0,
                /* progress= */ 0,
                /* progressIndeterminate= */ false,
                /* ongoing= */ false,
                /* showWhen= */ true);
    }

    private Notification buildNotification(
            Context context,
            int smallIconResourceId,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            @StringRes int titleStringId,
            int progressMax,
            int progress,
            boolean progressIndeterminate,
            boolean ongoing,
            boolean showWhen) {
        // Mutates the shared field builder. Anything not set here, such as the custom views,
        // group, summary flag, color and content text, keeps its value from the last
        // buildProgressNotification call on this instance.
        notificationBuilder.setSmallIcon(smallIconResourceId);
        notificationBuilder.setContentTitle(
                titleStringId == NULL_STRING_ID ? null : context.getResources().getString(titleStringId));
        notificationBuilder.setContentIntent(contentIntent);
        // A non-null message becomes BigTextStyle text, shown in full when expanded. A null
        // message clears any style left by an earlier call.
        notificationBuilder.setStyle(
                message != null ? new NotificationCompat.BigTextStyle().bigText(message) : null);
        notificationBuilder.setProgress(progressMax, progress, progressIndeterminate);
        notificationBuilder.setOngoing(ongoing);
        notificationBuilder.setShowWhen(showWhen);
        return notificationBuilder.build();
    }
}

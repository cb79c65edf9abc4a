/*
 * Runs media downloads as a foreground service on top of the library's DownloadService. It takes
 * its DownloadManager from DownloadUtil, schedules work through PlatformScheduler on API 21 and
 * up, and asks CustomNotification for the foreground progress notification. A listener registered
 * on the manager reacts to terminal states. On completion it logs analytics, reports the finished
 * download through the presenter and posts a completion notice. On failure or removal it deletes
 * the cached record, and on failure it also posts a failed notice.
 */
package com.talletia.iptvclient.android.idmnc.download.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.CacheDownloadManagement;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDao;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase;
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity;
import com.talletia.iptvclient.android.idmnc.ui.download.ExoDownloadServicePresenter;
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity;

import id.cyvobex.network.api.response.ResponseStartDownload;

import java.util.List;

public class ExoDownloadService extends DownloadService {
    /**
     * The foreground progress summary is shown under this id. Terminal notices start one higher so
     * they do not overwrite it.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    /**
     * Job id under which PlatformScheduler registers its job.
     */
    private static final int JOB_ID = 1;
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    public ExoDownloadService() {
        // Uses the library's default update interval for the foreground notification. A
        // description resource of 0 gives the channel no description.
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                R.string.exo_download_notification_channel_name,
                /* channelDescriptionResourceId= */ 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        DownloadManager downloadManager = DownloadUtil.getDownloadManager(this);
        DownloadNotificationHelper downloadNotificationHelper =
                DownloadUtil.getDownloadNotificationHelper(this);
        // Each call registers a new TerminalStateNotificationHelper on the manager returned by
        // DownloadUtil. Its terminal-notice ids begin at 2.
        downloadManager.addListener(
                new TerminalStateNotificationHelper(
                        this, downloadNotificationHelper, FOREGROUND_NOTIFICATION_ID + 1));
        // Allows up to 50 downloads to run at the same time.
        downloadManager.setMaxParallelDownloads(50);
        return downloadManager;
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // PlatformScheduler is built on JobScheduler, which needs API 21. Below that, null means
        // the service has no scheduler to restart it when requirements are met.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    protected Notification getForegroundNotification(
            List<Download> downloads, @Requirements.RequirementFlags int notMetRequirements) {
        // notMetRequirements is not consulted. The notification is built from the download list
        // alone, with a null content intent and message.
        return DownloadUtil.getCustomNotification(this)
                .buildProgressNotification(
                        this,
                        /* contentIntent= */ null,
                        /* message= */ null,
                        downloads
                );
    }

    /**
     * Creates and displays notifications for downloads when they complete or fail.
     */
    private static final class TerminalStateNotificationHelper implements DownloadManager.Listener, ExoDownloadServiceContract.View {
        private final Context context;
        private final DownloadNotificationHelper notificationHelper;
        private final CustomNotification customNotification;
        private int nextNotificationId;
        private final DownloadDatabase downloadDatabase;
        private final DownloadDao downloadDao;
        private final CacheDownloadManagement cacheDownloadManagement;
        private final UserSession userSession;
        private final AuthSession authSession;
        private final ExoDownloadServicePresenter downloadPresenter;

        public TerminalStateNotificationHelper(
                Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId) {
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            // Incremented after each terminal notice, giving ids 2, 3, 4 and so on, so earlier
            // notices are kept rather than replaced.
            nextNotificationId = firstNotificationId;
            this.customNotification = DownloadUtil.getCustomNotification(context);
            this.downloadDatabase = DownloadDatabase.Companion.getDatabase(context);
            this.downloadDao = downloadDatabase.getCacheDao();
            this.cacheDownloadManagement = new CacheDownloadManagement(this.downloadDao);
            this.userSession = new UserSession(context);
            this.authSession = new AuthSession(context);
            // The presenter receives the token at construction, while finishDownload below passes
            // the session's token again at call time.
            this.downloadPresenter = new ExoDownloadServicePresenter(
                    authSession.getToken(),
                    authSession.getDeviceId(),
                    LocaleHelper.getLanguage(context),
                    this
            );
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            Notification notification;
            String data = Util.fromUtf8Bytes(download.request.data);

            if (download.state == Download.STATE_COMPLETED) {
                // Any exception here, including a request id with no underscore, is caught, so an
                // analytics failure does not stop the completion handling.
                try {
                    AnalyticsManager.getInstance().logEventDownload(
                            download.request.id.substring(0, download.request.id.indexOf("_")),
                            ParamValue.FINISH_DOWNLOAD
                    );
                } catch (Exception e) {
                    // skip
                }

                Intent resultIntent;
                // Logged-in users are sent to MainActivity with the NOTIF_DOWNLOAD extra.
                // Otherwise the intro screen opens, started in a new task.
                if (authSession.isLoggedIn()) {
                    resultIntent = new Intent(context, MainActivity.class);
                    resultIntent.putExtra("NOTIF_DOWNLOAD", true);
                    resultIntent.setAction(Intent.ACTION_VIEW);
                } else {
                    resultIntent = new Intent(context, IntroductionAuthActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

                downloadPresenter.finishDownload(
                        authSession.getToken(),
                        download.request.id
                );

                // Built with the library's DownloadNotificationHelper, not CustomNotification, and
                // posted at 565 under nextNotificationId.
                notification =
                        notificationHelper.buildDownloadCompletedNotification(
                                context,
                                R.drawable.ic_download_done_new,
                                pendingIntent,
                                data
                        );
            } else if (download.state == Download.STATE_FAILED || download.state == Download.STATE_REMOVING) {
                // Unlike the analytics call, this parse is not wrapped in a try block. A request
                // id without an underscore throws here.
                int index = download.request.id.indexOf("_");
                String resultId = download.request.id.substring(0, index);

                // The cache record is keyed by the id prefix and the current user id. It is
                // deleted for both failed and removing downloads.
                cacheDownloadManagement.deleteCache(resultId, userSession.getUserId());
                // A removal deletes the cache record but posts no notice.
                if (download.state == Download.STATE_REMOVING) {
                    return;
                }
                notification =
                        notificationHelper.buildDownloadFailedNotification(
                                context,
                                R.drawable.ic_payment_failed,
                                null,
                                data
                        );
            } else {
                // Every other state, such as downloading or queued, changes nothing here.
                return;
            }

            NotificationUtil.setNotification(context, nextNotificationId++, notification);
        }

        /**
         * The view-contract callbacks below have empty bodies, so this listener takes no action on
         * the presenter's results, including those of finishDownload.
         */
        @Override
        public void refreshToken() {

        }

        @Override
        public void userLogout() {

        }

        @Override
        public void onRefreshTokenFailed(String message, int status) {

        }

        @Override
        public void onRefreshTokenSuccess() {

        }

        @Override
        public void onGetTokenVisitor() {

        }

        @Override
        public void onFinishDownloadFailed(String message, int status) {

        }

        @Override
        public void onFinishDownloadSuccess(ResponseStartDownload responseStartDownload) {

        }

        @Override
        public Context getViewContext() {
            return null;
        }
    }
}

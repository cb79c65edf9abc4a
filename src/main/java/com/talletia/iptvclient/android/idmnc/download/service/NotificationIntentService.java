package com.talletia.iptvclient.android.idmnc.download.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.DownloadService;

/**
 * Handles the buttons of the download progress notification: "cancel" removes the downloads in
 * progress.
 */
public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && "cancel".equals(intent.getAction())) {
            DownloadService.sendRemoveAllDownloads(this, ExoDownloadService.class, false);
        }
    }
}

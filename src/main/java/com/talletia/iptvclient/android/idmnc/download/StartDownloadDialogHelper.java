package com.talletia.iptvclient.android.idmnc.download;

import android.content.Context;
import android.os.StatFs;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.CacheDownloadManagement;
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel;
import com.talletia.iptvclient.android.idmnc.download.service.ExoDownloadService;

import id.cyvobex.network.models.nextgen.DownloadQuality;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts one download: prepares the media, lets the user pick a video quality in the track sheet
 * and checks the free storage for its estimated size; once the screen has registered the download
 * (startDownloadWithIndex) it queues it with the download service and records it in the download
 * cache. The outcome goes back to the {@link DownloadDialogListener}.
 */
public class StartDownloadDialogHelper implements DownloadHelper.Callback,
        TrackSelectionSheetFragment.OnTrackSelectedListener {

    private static final String TAG = "StartDownloadDialog";

    /** What the tracker is told about a download being started. */
    public interface DownloadDialogListener {
        void onTrackSelected(String videoDuration, String videoSize, int position);

        void onTrackSelectionDismissed();

        void onStorageFull();

        boolean onDownloadPrepared(Double videoSize);
    }

    private final Context context;
    private final DefaultDrmSessionManager drmSessionManager;
    private final FragmentManager fragmentManager;
    private final DownloadHelper downloadHelper;
    private final CacheDownloadManagement cacheDownloadManagement;
    private final DownloadModel downloadModel;
    private final HttpDataSource.Factory httpDataSourceFactory;
    private final MediaItem mediaItem;
    private final int durationMinutes;
    private final DownloadDialogListener listener;
    private final int stateNetwork;

    private final List<Format> videoFormats = new ArrayList<>();
    private boolean trackSelected;

    public StartDownloadDialogHelper(Context context, DefaultDrmSessionManager drmSessionManager,
                                     FragmentManager fragmentManager, DownloadHelper downloadHelper,
                                     CacheDownloadManagement cacheDownloadManagement,
                                     DownloadModel downloadModel,
                                     HttpDataSource.Factory httpDataSourceFactory,
                                     MediaItem mediaItem, int durationMinutes,
                                     DownloadDialogListener listener, int stateNetwork) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.fragmentManager = fragmentManager;
        this.downloadHelper = downloadHelper;
        this.cacheDownloadManagement = cacheDownloadManagement;
        this.downloadModel = downloadModel;
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.mediaItem = mediaItem;
        this.durationMinutes = durationMinutes;
        this.listener = listener;
        this.stateNetwork = stateNetwork;
        downloadHelper.prepare(this);
    }

    public void release() {
        downloadHelper.release();
    }

    // DownloadHelper.Callback

    @Override
    public void onPrepared(DownloadHelper helper) {
        videoFormats.clear();
        ArrayList<DownloadQuality> qualities = new ArrayList<>();
        if (helper.getPeriodCount() > 0) {
            Tracks tracks = helper.getTracks(/* periodIndex= */ 0);
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
                for (int i = 0; i < group.length; i++) {
                    if (!group.isTrackSupported(i)) continue;
                    Format format = group.getTrackFormat(i);
                    qualities.add(new DownloadQuality(videoFormats.size(),
                            format.height != Format.NO_VALUE ? format.height + "p" : ""));
                    videoFormats.add(format);
                }
            }
        }
        if (videoFormats.isEmpty()) {
            // Nothing to choose (audio only or a single stream): the whole media is offered.
            onTrackSelected(-1);
            return;
        }
        TrackSelectionSheetFragment.Companion.newInstance(qualities, this).show(fragmentManager, null);
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        Log.e(TAG, "Failed to start download", e);
        listener.onTrackSelectionDismissed();
        release();
    }

    // TrackSelectionSheetFragment.OnTrackSelectedListener

    /**
     * A quality was picked: when the storage holds its estimated size, the screen is told the
     * duration, size and index, registers the download and then calls
     * {@link #startDownloadWithIndex(int)}.
     */
    @Override
    public void onTrackSelected(int index) {
        trackSelected = true;
        Format format = index >= 0 && index < videoFormats.size() ? videoFormats.get(index) : null;
        double sizeMb = estimateSizeMb(format);
        if (availableMb() < sizeMb) {
            listener.onStorageFull();
            release();
            return;
        }
        listener.onTrackSelected(String.valueOf(durationMinutes),
                DownloadUtil.formatFileSize((long) (sizeMb * 1024 * 1024)), index);
    }

    @Override
    public void onTrackDismissed() {
        listener.onTrackSelectionDismissed();
        if (!trackSelected) {
            release();
        }
    }

    /**
     * Queues the download of the video quality at the given index (all of the media when it has
     * no video qualities) with the download service, and records it in the download cache. The
     * request carries its estimated size in MB in its keySetId (see DownloadUtil.fromByteArray).
     *
     * @throws IndexOutOfBoundsException when the index is no offered quality.
     */
    public void startDownloadWithIndex(int index) {
        Format format = videoFormats.isEmpty() ? null : videoFormats.get(index);
        double sizeMb = estimateSizeMb(format);
        if (!listener.onDownloadPrepared(sizeMb)) {
            release();
            return;
        }
        if (format != null) {
            DefaultTrackSelector.Parameters parameters =
                    DownloadHelper.getDefaultTrackSelectorParameters(context).buildUpon()
                            .setMaxVideoSize(format.width, format.height)
                            .setForceHighestSupportedBitrate(true)
                            .build();
            for (int period = 0; period < downloadHelper.getPeriodCount(); period++) {
                downloadHelper.clearTrackSelections(period);
                downloadHelper.addTrackSelection(period, parameters);
            }
        }
        DownloadRequest request = downloadHelper.getDownloadRequest(
                mediaItem.mediaId, Util.getUtf8Bytes(downloadModel.getTitle()));
        request = request.copyWithKeySetId(
                ByteBuffer.allocate(4).putInt((int) Math.round(sizeMb)).array());
        Requirements requirements = new Requirements(
                stateNetwork == 1 ? Requirements.NETWORK : Requirements.NETWORK_UNMETERED);
        DownloadService.sendSetRequirements(context, ExoDownloadService.class, requirements, false);
        DownloadService.sendAddDownload(context, ExoDownloadService.class, request, false);

        downloadModel.setSize((int) Math.round(sizeMb));
        cacheDownloadManagement.addCache(downloadModel);
        release();
    }

    // Internal

    /** Size in MB of the given video stream over the content's duration (0 when unknown). */
    private double estimateSizeMb(@Nullable Format format) {
        if (format == null) return 0;
        int bitrate = format.bitrate != Format.NO_VALUE ? format.bitrate
                : Math.max(format.averageBitrate, format.peakBitrate);
        if (bitrate <= 0) return 0;
        double bytes = (double) bitrate * durationMinutes * 60 / 8;
        return bytes / (1024 * 1024);
    }

    private double availableMb() {
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        return statFs.getAvailableBytes() / (1024.0 * 1024.0);
    }
}

/*
 * Contract for a download store keyed by file path. It offers per-path state queries (completed,
 * failed, paused, stopped, pending, removed, registered), progress as a percentage and byte
 * counts, and removal and clearing. It also exposes the ExoPlayer DownloadManager,
 * DataSource.Factory, notification helper and cache directory. Raw key data is read and written
 * under a cache key, a data type and a file name.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;

public interface DownloadCache {
    boolean isDownloaded(String filePath);

    float getDownloadPercentage(String filePath);

    boolean isPaused(String filePath);

    void removeDownload(String filePath);

    long getDownloadedBytes(String filePath);

    void clearAll();

    boolean isCompleted(String filePath);

    String getDownloadState(String filePath);

    boolean isFailed(String filePath);

    boolean isStopped(String filePath);

    /**
     * Returns an untyped android.util.Pair, so callers must cast both first and second.
     */
    Pair getByteRange(String filePath);

    boolean isPending(String filePath);

    boolean isRemoved(String filePath);

    void release();

    void touch(String filePath);

    void addListener(DownloadListener listener);

    MediaItem toMediaItem(DownloadItem file);

    DownloadNotificationHelper getNotificationHelper();

    File getCacheDirectory();

    DataSource.Factory getDataSourceFactory();

    byte[] readKeyData(String cacheKey, String dataType, String fileName);

    void writeKeyData(String cacheKey, String dataType, String fileName, int offset, byte[] data);

    boolean isRegistered(String filePath);

    DownloadManager getDownloadManager();
}

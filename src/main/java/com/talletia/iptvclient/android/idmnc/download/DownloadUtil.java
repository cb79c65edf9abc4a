package com.talletia.iptvclient.android.idmnc.download;

import android.content.Context;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.download.service.CustomNotification;
import com.talletia.iptvclient.android.idmnc.download.service.ExoDownloadService;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The app-wide objects of offline downloads (one download manager, cache, tracker and notification
 * helpers, made on first use) and the device facts the API calls send (device name, Widevine id).
 */
public final class DownloadUtil {

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private static final String USER_AGENT = "ExoPlayer/" + Build.VERSION.RELEASE;

    private static DatabaseProvider databaseProvider;
    private static File downloadDirectory;
    private static Cache downloadCache;
    private static HttpDataSource.Factory httpDataSourceFactory;
    private static DownloadManager downloadManager;
    private static DownloadTracker downloadTracker;
    private static DownloadNotificationHelper downloadNotificationHelper;
    private static CustomNotification customNotification;

    private DownloadUtil() {
    }

    /**
     * Renderers for the players of downloaded content; extension renderers are preferred when
     * asked for and present.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode = preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode);
    }

    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(USER_AGENT);
        }
        return httpDataSourceFactory;
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(
                    context, ExoDownloadService.DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    public static synchronized CustomNotification getCustomNotification(Context context) {
        if (customNotification == null) {
            customNotification = new CustomNotification(
                    context.getApplicationContext(), ExoDownloadService.DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return customNotification;
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadManager;
    }

    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        ensureDownloadManagerInitialized(context);
        return downloadTracker;
    }

    private static synchronized void ensureDownloadManagerInitialized(Context context) {
        if (downloadManager == null) {
            Context appContext = context.getApplicationContext();
            downloadManager = new DownloadManager(
                    appContext,
                    getDatabaseProvider(appContext),
                    getDownloadCache(appContext),
                    getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool(/* nThreads= */ 6));
            downloadTracker = new DownloadTracker(appContext, getHttpDataSourceFactory(), downloadManager);
        }
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache = new SimpleCache(
                    downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(/* type= */ null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * 0 when the item can be downloaded, else the string resource telling why it cannot: it must
     * be an http(s) stream, and its DRM, if any, must be Widevine on a device that has it. Its ad
     * tag (PlayerUtil gives every item one) has no part in a download.
     */
    public static int getDownloadUnsupportedStringId(@Nullable MediaItem mediaItem) {
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return R.string.exo_download_failed;
        }
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        Uri uri = localConfiguration.uri;
        String scheme = uri.getScheme();
        if (!("http".equals(scheme) || "https".equals(scheme))) {
            return R.string.exo_download_failed;
        }
        MediaItem.DrmConfiguration drmConfiguration = localConfiguration.drmConfiguration;
        if (drmConfiguration != null
                && (!C.WIDEVINE_UUID.equals(drmConfiguration.scheme) || !isWideVineDRMAvailable())) {
            return R.string.exo_download_failed;
        }
        return 0;
    }

    /**
     * A byte count as text, in the largest unit that keeps it at or above one: "512 B", "1.5 MB".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        digitGroups = Math.min(digitGroups, units.length - 1);
        if (digitGroups == 0) return size + " B";
        return String.format(Locale.US, "%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    /**
     * Reads the size a download request carries in its keySetId: the first four bytes, big-endian.
     */
    public static int fromByteArray(byte[] bytes) {
        if (bytes == null || bytes.length < 4) return 0;
        return ByteBuffer.wrap(bytes, 0, 4).getInt();
    }

    /**
     * Device name as the API takes it, such as "Samsung SM-G991B".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return "";
        char first = s.charAt(0);
        return Character.isUpperCase(first) ? s : Character.toUpperCase(first) + s.substring(1);
    }

    public static boolean isWideVineDRMAvailable() {
        return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
    }

    /**
     * The device's Widevine unique id as lower-case hex; it names the device to the API. A device
     * without Widevine gets a random id instead (the caller stores it, so it stays the same).
     */
    public static String getWideVineId() {
        if (isWideVineDRMAvailable()) {
            MediaDrm mediaDrm = null;
            try {
                mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
                byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                if (id != null && id.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : id) sb.append(String.format(Locale.US, "%02x", b));
                    return sb.toString();
                }
            } catch (Exception e) {
                // falls through to a generated id
            } finally {
                if (mediaDrm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mediaDrm.close();
                    else mediaDrm.release();
                }
            }
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}

/*
 * Builds a Widevine DRM session manager for one piece of content and hands the outcome to a
 * WidevineListener instead of returning it. initializeDrm looks up the scheme UUID and calls
 * buildDrmSessionManagerV18. That method wires an HTTP license callback, sent with the configured
 * user agent, into a DefaultDrmSessionManager. initializeDrm then reports either the manager or an
 * error message through the listener.
 */
package id.brisaza.exoplayer.helper.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import id.brisaza.exoplayer.model.PlayerConfig;

import java.util.UUID;

public class WidevineHelper {
    /**
     * Name passed to Util.getDrmUuid; if that method returns no UUID for it, initialization
     * reports "Unsupported Drm".
     */
    private static final String drmScheme = "widevine";
    private MediaDrm mediaDrm;
    private final String userAgent;
    private final WidevineListener listener;

    public WidevineHelper(String userAgent, WidevineListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    /**
     * Content that is null or not marked as DRM skips setup and ends at the null-session error. On
     * UnsupportedSchemeException the unsupported error is reported first; the manager is still
     * null, so the null-session error follows it. The early return for a missing UUID keeps that
     * case to a single error.
     */
    public void initializeDrm(PlayerConfig config, boolean allowOfflineDownload) {
        DefaultDrmSessionManager drmSessionManager = null;
        if (config != null && config.isDrmContent()) {
            try {
                UUID drmSchemeUuid = Util.getDrmUuid(drmScheme);
                if (drmSchemeUuid == null) {
                    listener.onDrmInitializeError("Unsupported Drm");
                    return;
                }
                // No extra key request headers are passed here, so the property loop in the
                // builder is skipped, and multi-session is turned on.
                drmSessionManager = buildDrmSessionManagerV18(drmSchemeUuid,
                        config.getDrmUrl(), null, true);
                listener.onDrmInitializeSuccess(drmSessionManager);
            } catch (UnsupportedSchemeException e) {
                e.printStackTrace();
                listener.onDrmInitializeError("Unsupported Drm");
            }
        }
        if (drmSessionManager == null)
            listener.onDrmInitializeError("Drm Session Is Null");
    }

    private DefaultDrmSessionManager buildDrmSessionManagerV18(UUID uuid,
                                                               String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession)
            throws UnsupportedSchemeException {

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, httpDataSourceFactory);
        if (keyRequestPropertiesArray != null) {
            // Reads the array as name/value pairs. The bound length - 1 drops an unpaired trailing
            // name, so {"a","1","b"} sets only a=1.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }

        return new DefaultDrmSessionManager.Builder()
                .setMultiSession(multiSession)
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(drmCallback);
    }

    /**
     * Clearing the field after release makes a second call do nothing.
     */
    public void releaseMediaDrm() {
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
    }
}

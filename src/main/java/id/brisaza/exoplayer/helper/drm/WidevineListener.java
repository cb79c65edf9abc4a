/*
 * Receives the result of Widevine setup: a built session manager or an error message.
 */
package id.brisaza.exoplayer.helper.drm;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

public interface WidevineListener {
    void onDrmInitializeSuccess(DefaultDrmSessionManager drmSessionManager);
    void onDrmInitializeError(String message);
}

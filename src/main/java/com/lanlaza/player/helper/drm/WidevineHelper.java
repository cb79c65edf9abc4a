/*
 * Prepares the NexPlayer engine for WV DRM playback and releases it again. initDrm acts only on a
 * WidevineConfig. It points the engine's media DRM key server at the config's proxy server and
 * creates a NexWVDRM. It then initializes the manager with the engine library path, a certificate
 * file under the app's files dir and the same proxy, and finally sets an engine property.
 * deinitDrm releases the manager only if initDrm created one.
 */
package com.lanlaza.player.helper.drm;

import android.content.Context;

import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexWVDRM;
import com.lanlaza.player.model.drm.DRMConfig;
import com.lanlaza.player.model.drm.WidevineConfig;

public class WidevineHelper implements DrmHelper {
    private Context context;
    private NexPlayer mNexPlayer;
    /**
     * Null until initDrm receives a WidevineConfig; deinitDrm treats null as nothing to release.
     */
    private NexWVDRM mNexWVDRM = null;
    private static final String TAG = "WidevineHelper";

    public WidevineHelper(Context context, NexPlayer nexPlayer) {
        this.context = context;
        mNexPlayer = nexPlayer;
    }

    @Override
    public void initDrm(DRMConfig drmConfig) {
        // Other DRMConfig subtypes are ignored silently.
        if (drmConfig instanceof WidevineConfig) {
            WidevineConfig widevineConfig= (WidevineConfig)drmConfig;

            mNexPlayer.setNexMediaDrmKeyServerUri(widevineConfig.getProxyServer());
            mNexWVDRM = new NexWVDRM();
            // Certificate path in app internal storage, e.g. a files dir of /a/files gives
            // /a/files/wvcert.
            String wvCertFile = this.context.getFilesDir().getAbsolutePath() + "/wvcert";
            String strLibPath = this.context.getApplicationInfo().nativeLibraryDir;
            // The engine library path is built from the app native library dir, so it must match where the
            // native library is installed.
            strLibPath += "/libnexplayerengine.so";

            // The config's proxy server is passed a second time here, to the manager. A result of
            // 0 turns on the manager's logs, and any other value is dropped without a report.
            int iRet = mNexWVDRM.initDRMManagerMulti(mNexPlayer, strLibPath, wvCertFile, widevineConfig.getProxyServer(), 0);
            if (iRet == 0) {
                mNexWVDRM.enableWVDRMLogs(true);
            }
            // Applied whether or not the manager init succeeded.
            mNexPlayer.setProperties(215, 3);
        }
    }

    @Override
    public void deinitDrm() {
        if (mNexWVDRM != null) {
            mNexWVDRM.releaseDRMManager();
        }
    }
}

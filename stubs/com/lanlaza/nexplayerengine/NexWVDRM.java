// Stand-in for com.lanlaza.nexplayerengine.NexWVDRM (NexPlayer SDK Widevine module, not served).
// There is no licence service behind it, so setting up the DRM manager is always refused.
package com.lanlaza.nexplayerengine;

public class NexWVDRM {
    private boolean logsEnabled;

    public int initDRMManagerMulti(NexPlayer player, String engineLibPath, String certPath, String keyServerUrl, int offlineMode) {
        return NexPlayer.NexErrorCode.DRM_INIT_FAILED.getIntegerCode();
    }

    public void enableWVDRMLogs(boolean enable) {
        logsEnabled = enable;
    }

    public void releaseDRMManager() {
    }
}

// Stand-in for com.lanlaza.nexplayerengine.NexALFactory (NexPlayer SDK, not served): the engine's
// codec/renderer factory. It loads no native library; init records the settings and succeeds.
package com.lanlaza.nexplayerengine;

import android.content.Context;

public class NexALFactory {
    private boolean initialized;
    private String deviceModel;

    public boolean init(Context context, String deviceModel, String strategy, int logLevel, int colorFormat) {
        this.deviceModel = deviceModel;
        initialized = context != null;
        return initialized;
    }

    public void release() {
        initialized = false;
    }
}

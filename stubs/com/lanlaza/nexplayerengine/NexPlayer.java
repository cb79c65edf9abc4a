// Stand-in for com.lanlaza.nexplayerengine.NexPlayer (NexPlayer SDK engine, not served). It has
// no decoder: it keeps the engine's state machine (closed, stopped, playing, paused), the
// position last started or sought to, the properties set on it, and reports each command's
// completion and state change to the event receivers on the main thread, as the engine does.
// DRM set-up through it is refused (no licence service behind it).
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NexPlayer {

    public static final int NEXPLAYER_STATE_NONE = 0;
    public static final int NEXPLAYER_STATE_CLOSED = 1;
    public static final int NEXPLAYER_STATE_STOP = 2;
    public static final int NEXPLAYER_STATE_PLAY = 3;
    public static final int NEXPLAYER_STATE_PAUSE = 4;

    public static final int NEXPLAYER_ASYNC_CMD_OPEN_LOCAL = 1;
    public static final int NEXPLAYER_ASYNC_CMD_OPEN_STREAMING = 2;
    public static final int NEXPLAYER_ASYNC_CMD_START_STREAMING = 6;
    public static final int NEXPLAYER_ASYNC_CMD_STOP = 8;
    public static final int NEXPLAYER_ASYNC_CMD_PAUSE = 9;
    public static final int NEXPLAYER_ASYNC_CMD_RESUME = 10;
    public static final int NEXPLAYER_ASYNC_CMD_SEEK = 11;

    public static final int NEXPLAYER_TYPE_STREAMING = 1;

    public static final int CONTENT_INFO_INDEX_MEDIA_DURATION = 1;

    public enum NexErrorCategory {
        NO_ERROR, BASE, API, AUTH, SYSTEM, CONTENT_ERROR, NETWORK, NOT_SUPPORT, DOWNLOADER, GENERAL,
        PROTOCOL, INTERNAL
    }

    public enum NexErrorCode {
        NONE(0x0, "No error", NexErrorCategory.NO_ERROR),
        HAS_NO_EFFECT(0x1, "Method has no effect", NexErrorCategory.BASE),
        INVALID_PARAMETER(0x2, "Invalid parameter", NexErrorCategory.API),
        INVALID_INFO(0x3, "Invalid information", NexErrorCategory.API),
        INVALID_STATE(0x4, "Invalid state", NexErrorCategory.API),
        MEMORY_OPERATION(0x5, "Memory operation failed", NexErrorCategory.SYSTEM),
        NOT_SUPPORT_DRM(0x6, "DRM not supported", NexErrorCategory.NOT_SUPPORT),
        SOURCE_OPEN_TIMEOUT(0x8, "Source open timed out", NexErrorCategory.NETWORK),
        ERROR_NETWORK_PROTOCOL(0x9, "Network protocol error", NexErrorCategory.PROTOCOL),
        DRM_INIT_FAILED(0x10, "DRM initialisation failed", NexErrorCategory.AUTH),
        UNKNOWN(0xF, "Unknown error", NexErrorCategory.GENERAL),
        ERROR_INTERNAL(0x70000, "Internal error", NexErrorCategory.INTERNAL);

        private final int code;
        private final String desc;
        private final NexErrorCategory category;

        NexErrorCode(int code, String desc, NexErrorCategory category) {
            this.code = code;
            this.desc = desc;
            this.category = category;
        }

        public int getIntegerCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public NexErrorCategory getCategory() {
            return category;
        }

        /** The code with that value, or null for a value the engine does not define. */
        public static NexErrorCode fromIntegerValue(int value) {
            for (NexErrorCode errorCode : values()) {
                if (errorCode.code == value) {
                    return errorCode;
                }
            }
            return null;
        }
    }

    public enum NexProperty {
        SUPPORT_ABR, DATA_INACTIVITY_TIMEOUT, PREFER_AV
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<NexEventReceiver> receivers = new ArrayList<>();
    private final Map<NexProperty, Integer> properties = new HashMap<>();
    private final Map<Integer, Integer> propertiesById = new HashMap<>();
    private boolean initialized;
    private int state = NEXPLAYER_STATE_NONE;
    private int position;
    private NexContentInformation contentInfo;
    private NexALFactory alFactory;
    private String mediaDrmKeyServerUri;

    public boolean init(Context context, int logLevel) {
        initialized = true;
        state = NEXPLAYER_STATE_CLOSED;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setNexALFactory(NexALFactory factory) {
        alFactory = factory;
    }

    public void addEventReceiver(NexEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public int getState() {
        return state;
    }

    public int open(String path, String smiPath, String externalPdPath, int type, int transportType) {
        if (!initialized || state != NEXPLAYER_STATE_CLOSED) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        if (path == null || path.isEmpty()) {
            return NexErrorCode.INVALID_PARAMETER.getIntegerCode();
        }
        contentInfo = new NexContentInformation();
        position = 0;
        changeState(NEXPLAYER_STATE_STOP);
        completeCommand(type == NEXPLAYER_TYPE_STREAMING ? NEXPLAYER_ASYNC_CMD_OPEN_STREAMING : NEXPLAYER_ASYNC_CMD_OPEN_LOCAL);
        return 0;
    }

    public int start(int msec) {
        if (state != NEXPLAYER_STATE_STOP) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        position = Math.max(0, msec);
        changeState(NEXPLAYER_STATE_PLAY);
        completeCommand(NEXPLAYER_ASYNC_CMD_START_STREAMING);
        return 0;
    }

    public int stop() {
        if (state != NEXPLAYER_STATE_PLAY && state != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        changeState(NEXPLAYER_STATE_STOP);
        completeCommand(NEXPLAYER_ASYNC_CMD_STOP);
        return 0;
    }

    public int pause() {
        if (state != NEXPLAYER_STATE_PLAY) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        changeState(NEXPLAYER_STATE_PAUSE);
        completeCommand(NEXPLAYER_ASYNC_CMD_PAUSE);
        return 0;
    }

    public int resume() {
        if (state != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        changeState(NEXPLAYER_STATE_PLAY);
        completeCommand(NEXPLAYER_ASYNC_CMD_RESUME);
        return 0;
    }

    public int seek(int msec) {
        if (state != NEXPLAYER_STATE_PLAY && state != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        position = Math.max(0, msec);
        completeCommand(NEXPLAYER_ASYNC_CMD_SEEK);
        return 0;
    }

    public int gotoCurrentLivePosition() {
        if (state != NEXPLAYER_STATE_PLAY && state != NEXPLAYER_STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        return 0;
    }

    public int close() {
        if (state == NEXPLAYER_STATE_NONE || state == NEXPLAYER_STATE_CLOSED) {
            return NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        contentInfo = null;
        position = 0;
        changeState(NEXPLAYER_STATE_CLOSED);
        return 0;
    }

    public void release() {
        initialized = false;
        receivers.clear();
        state = NEXPLAYER_STATE_NONE;
    }

    public int getCurrentPosition() {
        return position;
    }

    public NexContentInformation getContentInfo() {
        return contentInfo;
    }

    public int getContentInfoInt(int index) {
        if (contentInfo != null && index == CONTENT_INFO_INDEX_MEDIA_DURATION) {
            return contentInfo.mMediaDuration;
        }
        return 0;
    }

    public String getDetailedError() {
        return "";
    }

    public int setProperty(NexProperty property, int value) {
        properties.put(property, value);
        return 0;
    }

    public int getProperty(NexProperty property) {
        Integer value = properties.get(property);
        return value != null ? value : 0;
    }

    public int setProperties(int property, int value) {
        propertiesById.put(property, value);
        return 0;
    }

    public void setDebugLogs(int codecLog, int rendererLog, int protocolLog) {
    }

    public void setNexMediaDrmKeyServerUri(String uri) {
        mediaDrmKeyServerUri = uri;
    }

    public void setVMLogging(Context context, int level) {
    }

    public void setVMOfflineMode(int mode) {
    }

    public void storeVMOfflineKey(int store) {
    }

    /** Refused: there is no Verimatrix licence service behind this engine. */
    public int initVMDRM(Context context, String proxyAddress, String companyName, String storePath) {
        return NexErrorCode.DRM_INIT_FAILED.getIntegerCode();
    }

    public int deinitVMDRM() {
        return 0;
    }

    private void changeState(final int newState) {
        final int oldState = state;
        state = newState;
        for (final NexEventReceiver receiver : new ArrayList<>(receivers)) {
            mainHandler.post(() -> receiver.onStateChanged(NexPlayer.this, newState, oldState));
        }
    }

    private void completeCommand(final int command) {
        for (final NexEventReceiver receiver : new ArrayList<>(receivers)) {
            mainHandler.post(() -> receiver.onAsyncCmdComplete(NexPlayer.this, command, 0, 0, 0));
        }
    }
}

// Stand-in for com.lanlaza.nexplayerengine.NexABRController (NexPlayer SDK, not served): keeps
// whether adaptive bitrate is on and the fixed target bandwidth, and reports a target change to
// its listener.
package com.lanlaza.nexplayerengine;

public class NexABRController {

    public enum SegmentOption { DEFAULT, QUICKMIX, NO_QUICKMIX }

    public enum TargetOption { DEFAULT, BELOW, ABOVE, MATCH }

    public interface IABREventListener {
        void onMinMaxBandWidthChanged(NexPlayer.NexErrorCode result, int minBW, int maxBW);

        void onTargetBandWidthChanged(NexPlayer.NexErrorCode result, int targetBW, int segOpt);
    }

    private final NexPlayer player;
    private IABREventListener listener;
    private boolean abrEnabled = true;
    private int targetBandWidth;

    public NexABRController(NexPlayer player) {
        this.player = player;
    }

    public void setIABREventListener(IABREventListener listener) {
        this.listener = listener;
    }

    public void setABREnabled(boolean enabled) {
        abrEnabled = enabled;
    }

    public int setTargetBandWidth(int bandWidth, SegmentOption segmentOption, TargetOption targetOption) {
        if (player == null || !player.isInitialized()) {
            return NexPlayer.NexErrorCode.INVALID_STATE.getIntegerCode();
        }
        targetBandWidth = bandWidth;
        if (listener != null) {
            listener.onTargetBandWidthChanged(NexPlayer.NexErrorCode.NONE, bandWidth, segmentOption.ordinal());
        }
        return 0;
    }
}

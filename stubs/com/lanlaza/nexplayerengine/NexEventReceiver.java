// Stand-in for com.lanlaza.nexplayerengine.NexEventReceiver (NexPlayer SDK, not served): the
// engine's event callbacks, each doing nothing unless a receiver overrides it.
package com.lanlaza.nexplayerengine;

public class NexEventReceiver {
    public void onAsyncCmdComplete(NexPlayer nexPlayer, int command, int result, int param1, int param2) {
    }

    public void onStatusReport(NexPlayer nexPlayer, int msg, int param1) {
    }

    public void onEndOfContent(NexPlayer nexPlayer) {
    }

    public void onTime(NexPlayer nexPlayer, int millisec) {
    }

    public void onError(NexPlayer nexPlayer, NexPlayer.NexErrorCode errorCode) {
    }

    public void onBufferingBegin(NexPlayer nexPlayer) {
    }

    public void onBufferingEnd(NexPlayer nexPlayer) {
    }

    public void onBuffering(NexPlayer nexPlayer, int progressInPercent) {
    }

    public void onStateChanged(NexPlayer nexPlayer, int pre, int now) {
    }

    public void onVideoRenderCreate(NexPlayer nexPlayer, int width, int height, Object rgbBuffer) {
    }

    public void onTextRenderRender(NexPlayer nexPlayer, int trackIndex, NexClosedCaption textInfo) {
    }

    public void onVMDRMError(NexPlayer nexPlayer, int errorCode) {
    }

    public void onVMDRMOutputControlSettings(NexPlayer nexPlayer, NexVMOutputControlSettings settings) {
    }

    public void onVMDRMOperatorDataSettings(NexPlayer nexPlayer, NexVMOperatorDataSettings settings) {
    }
}

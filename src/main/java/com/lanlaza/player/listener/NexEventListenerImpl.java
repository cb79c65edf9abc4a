/*
 * Turns NexPlayer engine callbacks into UI updates and reports through a PlayerInteractor. An open
 * completion clears old error and buffer state, stores the content info, reports play and sets the
 * caption type. In engine state 2 it also starts ads and then playback at a resume position, and
 * the start-streaming completion later sets the seek bar duration. onTime keeps the last
 * timestamp, which a stop completion reports unless onEndOfContent already reported the stop;
 * endOfContentReported carries that hand-off. onError shows an error view, reports to the adapter,
 * then on the handler stops or closes the player depending on its state.
 */
package com.lanlaza.player.listener;

import android.util.Log;

import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexVMOperatorDataSettings;
import com.lanlaza.nexplayerengine.NexVMOutputControlSettings;
import com.lanlaza.player.PlayerInteractor;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.widget.ErrorViewPlayer;

public class NexEventListenerImpl extends NexEventReceiver {
    private final String TAG = NexEventListenerImpl.class.getSimpleName();
    private final PlayerInteractor interactor;
    /**
     * Last timestamp from onTime, reported as the position reached when a stop completes without
     * end of content.
     */
    private int streamingDurration;
    /**
     * Set when end of content already reported the stop, so the stop completion does not report again.
     */
    private volatile boolean endOfContentReported;
    //closedcaption
    private NexContentInformation mContentInfo;
    /**
     * Total duration read on the handler after streaming starts; in this class it is only logged
     * at stop.
     */
    private int duration = 0;

    public NexEventListenerImpl(PlayerInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Dispatches on the engine's command code; error is the command's result, checked only in the
     * open cases.
     */
    @Override
    public void onAsyncCmdComplete(NexPlayer nexPlayer, int command, int error, int parameter1, int parameter2) {
        Log.d(TAG, "onAsyncCmdComplete : Command(" + command +
                "), Result(" + error + ")");
        switch (command) {
            case 6: // start streaming
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_START_STREAMING - App");
                // Posted to the handler so the seek bar and duration text are updated there; the
                // one duration value sets the interactor's max, the seek bar max and its label.
                interactor.getHandler().post(
                        () -> {
                            // total content duration
                            duration = interactor.getNexPlayer().getContentInfoInt(1);
                            interactor.setMaxDuration(duration);
                            interactor.getSeekBarPlayer().setMax(duration);
                            interactor.getSeekBarPlayer().setDurationTimeText(duration);
                        });
                break;
            case 8: // stop
                Log.d(TAG, "onAsyncCmdComplete: total durr : " + duration);
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_STOP - App " + interactor.getSeekBarPlayer().getProgress());
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_STOP - App " + streamingDurration);
                // Trace: onEndOfContent sets the flag and then calls stop, so this completion sees
                // true and skips a second onStop. A stop from elsewhere sees false and reports
                // with the last onTime timestamp. The flag is cleared in both cases so the next
                // stop reports.
                if (!endOfContentReported) {
                    interactor.getPlayerAdapter().onStop(interactor.getPlayerConfig(), false, streamingDurration);
                }
                endOfContentReported = false;
                break;
            case 11: // seek
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_SEEK - App");
                // While the interactor still marks a seek as started, another seek goes to the
                // seek bar's current progress, and a non-zero return ends the seek. Otherwise the
                // flag is cleared, and the return acts like a break, as nothing follows the
                // switch.
                if (interactor.getBoolSeekStarted()) {
                    int retVal = interactor.getNexPlayer().seek(interactor.getSeekBarPlayer().getProgress());
                    if (retVal != 0) {
                        interactor.setBoolSeekStarted(false);
                    }
                } else {
                    interactor.setBoolSeekStarted(false);
                    return;
                }
                break;
            case 9: // pause
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_PAUSE - App duration : " + nexPlayer.getCurrentPosition());
                break;

            case 1:
            case 2: // open
                // Both open codes first clear the error view, error flag, end-of-content flag and
                // buffer status, so state from the previous item does not carry over, even when
                // the open failed.
                interactor.getErrorViewPlayer().hide();
                interactor.setErrorStatus(false);
                endOfContentReported = false;
                interactor.clearBufferStatus();
                Log.d(TAG, "NEXPLAYER_ASYNC_CMD_OPEN_STREAMING - App");
                if (error == 0) {
                    // Content info is read only after a successful open and shared with the
                    // interactor and the caption painter.
                    mContentInfo = interactor.getNexPlayer().getContentInfo();
                    interactor.setContentInfo(mContentInfo);

                    interactor.getPlayerAdapter().onPlay(interactor.getPlayerConfig().getUrlContent());
                    interactor.getNexCaptionPainter().setCaptionType(mContentInfo.mCaptionType);
                    //Add this block code for vast to check state of nexplayer before start
                    if (interactor.getNexPlayer().getState() == 2) {
                        //Check show ads here
                        interactor.startAd();
                        // Resume only for continuous, non-CHANNEL_LIVE configs: a continuous item
                        // with last duration 120000 starts at 120000, while a live channel or a
                        // non-continuous item starts at 0.
                        int startTime =
                                (interactor.getPlayerConfig().isContinous()
                                        && interactor.getPlayerConfig().getPlayerMode()
                                        != PlayerMode.CHANNEL_LIVE)
                                        ? interactor.getPlayerConfig().getLastDuration() : 0;
                        interactor.getNexPlayer().start(startTime);

                        // A negative media duration marks the content as live; this class never
                        // sets it back to false.
                        if (mContentInfo.mMediaDuration < 0) {
                            interactor.setIsLive(true);
                        }
                    }
                } else {
                    // Failed opens go to onError with the mapped code, which onError also handles
                    // when null.
                    onError(nexPlayer, NexPlayer.NexErrorCode.fromIntegerValue(error));
                }
                break;
            default:
                //Do nothing
                break;
        }
    }

    @Override
    public void onStatusReport(NexPlayer nexPlayer, int type, int value) {
        // Status type 9 refreshes the content info and caption type, the same steps as a
        // successful open.
        if (type == 9) {
            //closedcaption
            mContentInfo = interactor.getNexPlayer().getContentInfo();
            interactor.setContentInfo(mContentInfo);
            Log.d(TAG, "onStatusReport: ");
            interactor.getNexCaptionPainter().setCaptionType(mContentInfo.mCaptionType);
        }
    }

    @Override
    public void onEndOfContent(NexPlayer nexPlayer) {
        Log.d(TAG, "run: " + nexPlayer.getState());
        // The stop and its report run on the handler. The flag is set before stop so the stop
        // completion skips its own onStop, and this report carries true with the full media
        // duration rather than the last timestamp.
        interactor.getHandler().post(
                () -> {
                    endOfContentReported = true;
                    interactor.getNexPlayer().stop();
                    interactor.setPlayButtonStatus(true);
                    interactor.getPlayerAdapter().onStop(interactor.getPlayerConfig(), true,
                            nexPlayer.getContentInfo().mMediaDuration);
                });
        // Called directly on the callback's thread, not through the handler.
        interactor.vastEndOfContent();
    }

    @Override
    public void onTime(NexPlayer nexPlayer, int timeStamp) {
        // Each time update refreshes the progress UI and stores the timestamp used by the stop
        // report.
        interactor.showProgressBar(timeStamp);
        streamingDurration = timeStamp;
    }

    @Override
    public void onError(NexPlayer nexPlayer, NexPlayer.NexErrorCode errorCode) {
        Log.e(TAG, "onError: " + errorCode);
        interactor.setErrorStatus(true);
        String sDetailError = nexPlayer.getDetailedError();
        // sNewLine separates the description from the detailed error in the NETWORK, GENERAL and
        // PROTOCOL logs, and is added only when the detailed error is not empty.
        String sNewLine = "";
        if (!"".equals(sDetailError))
            sNewLine = "\n";
        // A null code is only logged: no error view or adapter report, though the state cleanup
        // below still runs.
        if (errorCode == null){
            Log.d(TAG, "onError : Unknown Error Occured with Invalid errorcode object");
        }
        else {
            // Each listed category shows an error layout and reports the content URL to the
            // adapter. Only NETWORK uses the network layout. AUTH, NOT_SUPPORT and GENERAL show
            // and report getDesc(), NETWORK shows name() but reports getDesc(), and the rest use
            // name(). A category not listed gets neither.
            switch (errorCode.getCategory()) {
                case BASE: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "An internal error occurred while attempting to open the media: " + errorCode.name());


                    break;
                }
                case API: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "An internal error occurred while attempting to open the media: " + errorCode.name());

                    break;
                }
                case AUTH: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.getDesc());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.getDesc());
                    Log.d(TAG, "You are not authorized to view this content, or it was not possible to verify your authorization, for the following reason:\n\n" + errorCode.getDesc());

                    break;
                }
                case SYSTEM: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "SYSTEM has the problem\n\n(" + errorCode.name() + ")");

                    break;
                }
                case CONTENT_ERROR: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "The content cannot be played back, probably because of an error in the format of the content (0x" + Integer.toHexString(errorCode.getIntegerCode()) + ": " + errorCode.name() + ").");

                    break;
                }
                case NETWORK: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.NETWORK_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.getDesc());
                    Log.d(TAG, "The content cannot be played back because of a problem with the network.  This may be temporary, and trying again later may resolve the problem.\n(" + errorCode.getDesc() + sNewLine + nexPlayer.getDetailedError() + ")");

                    break;
                }
                case NOT_SUPPORT: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.getDesc());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.getDesc());
                    Log.d(TAG, "The content can not be played back because it uses a feature which is not supported by NexPlayer.\n\n(" + errorCode.getDesc() + ")");

                    break;
                }
                case DOWNLOADER: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "Download has the problem\n\n(" + errorCode.name() + ")");

                    break;
                }
                case GENERAL: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.getDesc());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.getDesc());
                    Log.d(TAG, "The content cannot be played back for the following reason:\n\n" + errorCode.getDesc() + sNewLine + nexPlayer.getDetailedError());

                    break;
                }
                case NO_ERROR: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "An internal error occurred while attempting to open the media: " + errorCode.name());

                    break;
                }
                case PROTOCOL: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "The content cannot be played back because of a protocol error.  This may be due to a problem with the network or a problem with the server you are trying to access.  Trying again later may resolve the problem.\n(" + errorCode.name() + sNewLine + nexPlayer.getDetailedError() + ")");

                    break;
                }
                case INTERNAL: {
                    interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, errorCode.name());
                    interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), errorCode.name());
                    Log.d(TAG, "An internal error occurred while attempting to open the media: " + errorCode.name());

                    break;
                }
            }
        }
        // Cleanup runs on the handler for every error, null code included: engine states 3 and 4
        // are stopped, state 2 closes the player, and any other state is left as is.
        interactor.getHandler().post(() -> {
                int playerState = interactor.getNexPlayer().getState();
                switch (playerState) {
                    case 3:
                    case 4:
                        interactor.getNexPlayer().stop();
                        break;
                    case 2:
                        interactor.closePlayer();

                }
        });
    }

    @Override
    public void onBufferingBegin(NexPlayer nexPlayer) {
        super.onBufferingBegin(nexPlayer);
        // Buffering hides the controller and shows the buffer status; onBufferingEnd reverses
        // both.
        interactor.setVisibilityController(false);
        interactor.showBufferStatus();
    }

    @Override
    public void onBufferingEnd(NexPlayer nexPlayer) {
        super.onBufferingEnd(nexPlayer);
        interactor.clearBufferStatus();
        interactor.setVisibilityController(true);
    }

    @Override
    public void onBuffering(NexPlayer nexPlayer, int i) {
        super.onBuffering(nexPlayer, i);
        // Each buffering report shows the buffer status again.
        interactor.showBufferStatus();
    }

    @Override
    public void onStateChanged(NexPlayer nexPlayer, int i, int i1) {
        super.onStateChanged(nexPlayer, i, i1);
        Log.d(TAG, "onStateChanged: " + nexPlayer.getState());

        // Reads the current state from the player instead of the callback's arguments. State 3
        // hides the play button, states 4, 2 and 1 show it, and any other state leaves it as it
        // is.
        if (nexPlayer.getState() == 3) {
            interactor.setPlayButtonStatus(false);
        } else if (nexPlayer.getState() == 4) {
            interactor.setPlayButtonStatus(true);
        } else if (nexPlayer.getState() == 2) {
            interactor.setPlayButtonStatus(true);
        } else if (nexPlayer.getState() == 1) {
            interactor.setPlayButtonStatus(true);
        }
    }

    @Override
    public void onVideoRenderCreate(NexPlayer nexPlayer, int i, int i1, Object obj) {
        // Only passes the call on to the base receiver.
        super.onVideoRenderCreate(nexPlayer, i, i1, obj);
    }

    @Override
    public void onTextRenderRender(NexPlayer nexPlayer, int renderFormat, NexClosedCaption closedCaption) {
        // Every rendered caption goes straight to the caption painter.
        interactor.getNexCaptionPainter().setDataSource(closedCaption);
    }

    @Override
    public void onVMDRMError(NexPlayer nexPlayer, int errorCode) {
        NexPlayer.NexErrorCode nex_ErrorCode = NexPlayer.NexErrorCode.fromIntegerValue(errorCode);
        // An unmapped code falls back to its hex form, e.g. 255 gives 0xff. Unlike onError, this
        // shows and reports the error but sets no error status and leaves the player state alone.
        String desc = nex_ErrorCode != null ? nex_ErrorCode.getDesc() : "0x" + Integer.toHexString(errorCode);
        Log.d(TAG, "VMDRM Error[0x" + Integer.toHexString(errorCode) + "] " + desc);
        interactor.getErrorViewPlayer().showError(ErrorViewPlayer.ErrorLayoutType.CONTENT_ERROR, desc);
        interactor.getPlayerAdapter().onError(interactor.getPlayerConfig().getUrlContent(), desc);
    }

    @Override
    public void onVMDRMOutputControlSettings(NexPlayer nexPlayer, NexVMOutputControlSettings nexVMOutputControlSettings) {
        // Logs the output control settings field by field; nothing is applied.
        Log.d(TAG, "VM Output Control Settings=============");
        Log.d(TAG, "    DwightCavendish_Enabled : " + nexVMOutputControlSettings.mDwightCavendish_Enabled);
        Log.d(TAG, "    HDCP_Enable : " + nexVMOutputControlSettings.mHDCP_Enabled);
        Log.d(TAG, "    BestEffort_Enabled : " + nexVMOutputControlSettings.mBestEffort_Enabled);
        Log.d(TAG, "    CIT_Analog_Enabled : " + nexVMOutputControlSettings.mCIT_Analog_Enabled);
        Log.d(TAG, "    CIT_Digital_Enabled : " + nexVMOutputControlSettings.mCIT_Digital_Enabled);
        Log.d(TAG, "    DOT_Enabled : " + nexVMOutputControlSettings.mDOT_Enabled);
        Log.d(TAG, "    Anti_Mirroring_Enabled : " + nexVMOutputControlSettings.mAnti_Mirroring_Enabled);
        Log.d(TAG, "    ACP_Level : " + nexVMOutputControlSettings.mCCACP_Level);
        Log.d(TAG, "    ccCGMS_A_Level : " + nexVMOutputControlSettings.mCCCGMS_A_Level);
    }

    @Override
    public void onVMDRMOperatorDataSettings(NexPlayer nexPlayer, NexVMOperatorDataSettings nexVMOperatorDataSettings) {
        Log.d(TAG, "VM Operator Data Settings=============");
        Log.d(TAG, "    Global : " + nexVMOperatorDataSettings.mGlobal);
        Log.d(TAG, "    Data(" + nexVMOperatorDataSettings.mDataSize + ")");
        // Prints mDataSize entries of mData as ints, relying on mData holding at least that many.
        for (int i = 0; i < nexVMOperatorDataSettings.mDataSize; i++)
            Log.d(TAG, "     data[" + i + "] = " + (int) nexVMOperatorDataSettings.mData[i]);
    }
}

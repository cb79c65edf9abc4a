/*
 * Declares everything the player screen exposes to the listeners and helpers that drive playback.
 * The getters hand out the NexPlayer and its renderer, caption painter, handler, seek bar, error
 * view, adapter and config. The setters and commands let a helper change the screen's playback
 * flags (live, ads, error, seeking, controller visibility, buffering display), move to the current
 * position, start an ad or stop and close the player. The interface keeps no state of its own, so
 * how these flags are stored and what each command does is left to the implementing screen.
 */
package com.lanlaza.player;

import android.os.Handler;

import com.lanlaza.nexplayerengine.NexCaptionPainter;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexVideoRenderer;
import com.lanlaza.player.listener.PlayerAdapter;
import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.widget.ErrorViewPlayer;
import com.lanlaza.player.widget.PlayerSeekBar;

/**
 * What the player screen offers to the NexPlayer event listener, the video renderer listener and
 * the VAST helper: its player, views, config and playback state.
 */
public interface PlayerInteractor {
    void stopPlayer();

    void setupTimer(boolean startTimer);

    ErrorViewPlayer getErrorViewPlayer();

    PlayerAdapter getPlayerAdapter();

    void setContentInfo(NexContentInformation contentInformation);

    NexPlayer getNexPlayer();

    NexVideoRenderer getNexVideoRender();

    NexCaptionPainter getNexCaptionPainter();

    Handler getHandler();

    PlayerSeekBar getSeekBarPlayer();

    PlayerConfig getPlayerConfig();

    void setPlayButtonStatus(boolean isPlaying);

    int getCurrDuration();

    boolean isLiveContent();

    void showProgressBar(int currProgress);

    void showBufferStatus();

    void clearBufferStatus();

    void closePlayer();

    void setVisibilityController(boolean isShown);

    boolean isControllerShown();

    boolean isAdsShown();

    void setErrorStatus(boolean error);

    void setAdsStatus(boolean adsShown);

    void setIsLive(boolean isLive);

    void goToCurrentPos();

    int getMaxDuration();

    void setMaxDuration(int maxDuration);

    boolean getBoolSeekStarted();

    void setBoolSeekStarted(boolean boolSeekStarted);

    void startAd();

    void vastEndOfContent();
}

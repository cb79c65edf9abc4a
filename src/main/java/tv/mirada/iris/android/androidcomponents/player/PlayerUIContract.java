/*
 * Declares the player screen contract. View is what a presenter asks of the screen: loading,
 * errors, controls, trickplay, startover, parental prompts and cast state. Presenter is what the
 * screen and other components ask of playback, tracks and parental state. Callback reports a
 * single playing result.
 */
package tv.mirada.iris.android.androidcomponents.player;

import androidx.fragment.app.Fragment;

import java.util.Map;

import tv.mirada.iris.android.androidcomponents.common.Resumable;
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.player.Player;

import unnamed.ContentListener;

/**
 * Player UI contract.
 */
public class PlayerUIContract {

    /**
     * View contract.
     */
    public interface View extends Resumable {

        CastContentHelper getCastHelper();

        /**
         * The listener passed in lets the screen offer a retry.
         */
        void showError(ContentListener retry);

        void refreshChannelInfo();

        void showLoading();

        void hideLoading();

        void showPlayerError(ContentListener listener);

        void showPlaybackError();

        void showPlayer();

        void showLogin();

        Fragment getFragment();

        void showControls();

        void hideControls();

        void hideOverlay();

        /**
         * LivePlayerUIPresenter passes 0 here whenever a new event arrives.
         */
        void seekToPosition(long pos);

        void refreshCastState();

        void showThumbnail();

        void showTrickplay(int thumbAdapterPosition);

        void showStartover();

        /**
         * Shown when the first startover feature is on but the second is off.
         */
        void showStartoverUnavailable();

        void hideStartover();

        void hideBanner();

        void showEndOfContent();

        /**
         * LivePlayerUIPresenter passes a runnable that reapplies the blocked event and channel.
         */
        void showParentalPrompt(Runnable runnable, boolean kidsPIN);

        /**
         * Called when the parental check finds nothing blocking.
         */
        void hideBlockedScreen();

        void showAd();

        void runWhenReady(Runnable... runnables);

    }

    /**
     * Presenter contract.
     */
    public interface Presenter {

        void attachView(BasicPlayerUIContract.View view);

        void setControlsVisible(boolean visible);

        void setChannelId(String id);

        /**
         * True means live playback at the edge; in LivePlayerUIPresenter it also resets the start
         * position.
         */
        void setActive(boolean active);

        boolean isAvailableForPlayback();

        boolean isStartoverAllowed();

        void startPlayback();

        void reloadContent();

        long getCurrentPosition();

        long getBufferedPosition();

        long getDuration();

        boolean isBuffering();

        void pausePlayback();

        /**
         * Mutes audio and prompts when content blocks, and unmutes otherwise.
         */
        void updateParentalStatus();

        void zapNext();

        void zapPrevious();

        boolean isStartoverEnabled();

        void stopPlayback();

        Channel getChannel();

        Event getEvent();

        String getContentId();

        void setResizeMode(Player.MediaResizeMode resizeMode);

        void loadCastContent();

        String getChannelName();

        Map getAudioTracks();

        Map getSubtitleTracks();

        Player.Track getSelectedAudioTrack();

        Player.Track getSelectedSubtitleTrack();

        boolean isMuted();

        void onEventReady(Event event);

        void onChannelReady(Channel channel);

        void release();

        void onLanguageChanged(String s);

        SessionSettings getSessionSettings();

        /**
         * Whether the content can be handed to a TV (set-top box or remote control) from the
         * player.
         */
        boolean isCasting();

    }

    /**
     * Has a single method, so a lambda can supply it.
     */
    @FunctionalInterface
    public interface Callback {

        void onResult(boolean playing);

    }

}

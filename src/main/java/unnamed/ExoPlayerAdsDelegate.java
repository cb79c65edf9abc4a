/*
 * Ad playback control for an ExoPlayer-backed controller that keeps its state locally: friendly
 * obstruction views in a weak map, the ad listener, an ad session, and a mode field that getVolume
 * reports. isPlayingAd combines a local isAd flag with the ExoPlayer's own answer. pause and
 * resume do nothing, and release clears the local state and detaches the container and view holder
 * from the controller's advertisement manager.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ExoPlayerAdsDelegate implements PlaybackControl, PlaybackLifecycle {
    public final PlaybackController playerHolder;
    public final WeakHashMap friendlyViews;
    public int mode;
    public boolean isAd;
    public PlaybackPresenter2 listener;
    public AdsConfig adSession;

    public ExoPlayerAdsDelegate(PlaybackController playerHolder) {
        this.playerHolder = playerHolder;
        this.friendlyViews = new WeakHashMap();
    }

    @Override
    public final List getFriendlyObstructions() {
        Set<Object> keys = friendlyViews.keySet();
        return CollectionUtils.toList(keys);
    }

    @Override
    public final void addFriendlyObstruction(Object obj) {
        // Weak keys let dropped views leave the list; non-View obstructions are ignored.
        WeakHashMap weakHashMap = this.friendlyViews;
        View view = null;
        if (obj instanceof View) {
            view = (View)obj;
        }
        if (view != null) {
            weakHashMap.put(view, String.valueOf(obj));
        }
    }

    @Override
    public final int getVolume() {
        // The volume reported is the mode field as stored.
        return this.mode;
    }

    @Override
    public final void setAdEventListener(PlaybackPresenter2 listener4) {
        this.listener = listener4;
    }

    @Override
    public final boolean isPlayingAd() {
        // The local flag wins; otherwise the player is asked only when it reports command 16
        // available, and a null player gives false.
        if (isAd) return true;
        PlaybackController playerHolder = this.playerHolder;
        ExoPlayer exoPlayer = playerHolder.player;
        boolean commandAvailable = false;
        if (exoPlayer != null) {
            commandAvailable = exoPlayer.isCommandAvailable(16);
        }
        if (!commandAvailable) {
            return false;
        }
        ExoPlayer exoPlayer2 = playerHolder.player;
        boolean playingAd = false;
        if (exoPlayer2 != null) {
            playingAd = exoPlayer2.isPlayingAd();
        }
        return playingAd;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void release() {
        this.listener = null;
        PlaybackController playerHolder = this.playerHolder;
        AdErrorListener adErrorListener = playerHolder.daiAdvertisementManager;
        // Logs the container reset before it is cleared on the advertisement manager.
        KotlinHelpers.logDebug("DaiAdvertisementManager", "setAdvertisementContainer: null");
        adErrorListener.advertisementContainer = null;
        PlaybackController playbackController = playerHolder;
        playbackController.daiAdvertisementManager.adViewHolder = null;
        // Clearing views and session after the manager fields leaves nothing from this ad run on
        // either side.
        this.friendlyViews.clear();
        this.adSession = null;
    }

    @Override
    public final void resume() {
    }
}

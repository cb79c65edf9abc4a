/*
 * Implements ad playback control either locally or by forwarding each call to a PlaybackControl
 * component on the holder's current player, chosen per call by useLocalPlayer. In local mode it
 * keeps friendly obstruction views, an ad listener and an isAdPlaying flag, and reads volume from
 * the holder's adsManager. In forwarding mode each call is looked up on the player and falls back
 * to a neutral result when there is no player or no component. pause and resume act on the
 * holder's controls listener and adsManager in either mode.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdPlaybackDelegate implements PlaybackControl, PlaybackLifecycle {
    public final PlayerProxy2 playerHolder;
    /**
     * Keys are weakly held, so views that are dropped elsewhere leave the obstruction list without
     * an explicit remove; each value is the view's string form.
     */
    public final WeakHashMap friendlyViews;
    public boolean active;
    public boolean isAdPlaying;
    /**
     * Read on every call, so flipping it mid-session only changes where later calls go; state
     * already stored locally or in the player component stays where it is.
     */
    public boolean useLocalPlayer;
    public PlaybackPresenter2 listener;

    public AdPlaybackDelegate(PlayerProxy2 playerHolder) {
        this.playerHolder = playerHolder;
        this.friendlyViews = new WeakHashMap();
        this.active = true;
    }

    @Override
    public final List getFriendlyObstructions() {
        // Nothing is added to this map while forwarding, so in that mode the list holds only views
        // kept from earlier local use.
        Set obstructions = this.friendlyViews.keySet();
        return CollectionUtils.toList(obstructions);
    }

    @Override
    public final void addFriendlyObstruction(Object obstruction) {
        if (this.useLocalPlayer) {
            WeakHashMap weakHashMap = this.friendlyViews;
            View view = null;
            // In local mode, obstructions that are not Views are ignored.
            if (obstruction instanceof View) {
                view = (View)obstruction;
            }
            if (view != null) {
                weakHashMap.put(view, String.valueOf(obstruction));
            }
        } else {
            // With no player or no PlaybackControl component, the obstruction is dropped.
            Player2 player = this.playerHolder.player;
            if (player != null) {
                PlaybackControl playbackControl = (PlaybackControl) player.getComponent(KClassLookup.get(PlaybackControl.class));
                if (playbackControl != null) {
                    playbackControl.addFriendlyObstruction(obstruction);
                    return;
                }
            }
        }
    }

    @Override
    public final int getVolume() {
        if (this.useLocalPlayer) {
            return this.playerHolder.adsManager.volume;
        }
        Player2 player = this.playerHolder.player;
        if (player != null) {
            PlaybackControl playbackControl = (PlaybackControl) player.getComponent(KClassLookup.get(PlaybackControl.class));
            if (playbackControl != null) {
                return playbackControl.getVolume();
            }
        }
        // Forwarding without a player or component reports volume 0.
        return 0;
    }

    @Override
    public final void setAdEventListener(PlaybackPresenter2 listener3) {
        if (this.useLocalPlayer) {
            this.listener = listener3;
        } else {
            Player2 player = this.playerHolder.player;
            if (player != null) {
                PlaybackControl playbackControl = (PlaybackControl) player.getComponent(KClassLookup.get(PlaybackControl.class));
                if (playbackControl != null) {
                    playbackControl.setAdEventListener(listener3);
                    return;
                }
            }
        }
    }

    @Override
    public final boolean isPlayingAd() {
        if (this.useLocalPlayer) {
            return this.isAdPlaying;
        }
        Player2 player = this.playerHolder.player;
        if (player != null) {
            PlaybackControl playbackControl = (PlaybackControl) player.getComponent(KClassLookup.get(PlaybackControl.class));
            if (playbackControl != null) {
                return playbackControl.isPlayingAd();
            }
        }
        // Forwarding without a player or component reports no ad playing.
        return false;
    }

    @Override
    public final void pause() {
        PlayerProxy2 playerProxy2 = this.playerHolder;
        // Stops the controls listener and marks the ads manager paused, with no check of
        // useLocalPlayer.
        playerProxy2.controlsListener.stop();
        playerProxy2.adsManager.paused = true;
    }

    @Override
    public final void release() {
        if (this.useLocalPlayer) {
            // Local release clears views and listener but leaves isAdPlaying and active unchanged.
            this.friendlyViews.clear();
            this.listener = null;
        } else {
            Player2 player = this.playerHolder.player;
            if (player != null) {
                PlaybackControl playbackControl = (PlaybackControl) player.getComponent(KClassLookup.get(PlaybackControl.class));
                if (playbackControl != null) {
                    playbackControl.release();
                }
            }
        }
    }

    @Override
    public final void resume() {
        PlayerProxy2 playerProxy2 = this.playerHolder;
        AdProgressTicker ticker = playerProxy2.controlsListener.ticker;
        // The ticker is restarted only if one exists; the paused flag is cleared either way.
        if (ticker != null) {
            ticker.start();
        }
        playerProxy2.adsManager.paused = false;
    }
}

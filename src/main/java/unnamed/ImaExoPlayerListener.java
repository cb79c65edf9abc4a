/*
 * Turns ExoPlayer callbacks on the ad player into IMA VideoAdPlayer callbacks and ad break phase
 * changes, using the callback list, current ad media info, video view and first-frame flag held by
 * the AdsLoaderProvider owner. Buffering and errors go out to every registered IMA callback. The
 * ENDED state and any position discontinuity both go to AdsLoaderProvider.onPlaybackEnded. PLAYING
 * is sent to the ad break listeners on the first rendered frame, guarded by the owner's flag.
 */
package unnamed;

import tv.mirada.iris.android.player.adverts.AdVideoView;
import kotlin.jvm.internal.Intrinsics;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;

public final class ImaExoPlayerListener implements Player.Listener {
    /**
     * Shared with the player code; this listener reads and updates its fields but never replaces
     * it.
     */
    public final AdsLoaderProvider owner;

    public ImaExoPlayerListener(AdsLoaderProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            CoreUtils.logDebug("ImaExoPlayer", "ad player started");
            AdVideoView videoView = (AdVideoView) this.owner.adVideoView;
            // The runnable is posted to the video view's handler, so its work runs on that
            // handler's thread rather than inside this callback.
            videoView.handler.post(new AdVideoViewRunnable(videoView, 0));
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        AdsLoaderProvider provider = this.owner;
        // Player state 2 is STATE_BUFFERING and 4 is STATE_ENDED; idle and ready states do nothing
        // here.
        if (i != 2) {
            if (i == 4) {
                AdsLoaderProvider.onPlaybackEnded(provider);
                return;
            }
            return;
        }
        // Every registered IMA callback hears about buffering for the current ad's media info.
        for (VideoAdPlayer.VideoAdPlayerCallback onBuffering : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) provider.callbacks) {
            onBuffering.onBuffering(provider.adMediaInfo);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        AdsLoaderProvider provider = this.owner;
        // Every player error is reported to each callback as onError for the current ad; the
        // exception itself is not passed on.
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) provider.callbacks) {
            videoAdPlayerCallback.onError(provider.adMediaInfo);
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Intrinsics.checkNotNullParameter(positionInfo, "oldPosition");
        Intrinsics.checkNotNullParameter(positionInfo2, "newPosition");
        // Any discontinuity, whatever its reason, is handled the same way as playback reaching
        // STATE_ENDED.
        AdsLoaderProvider.onPlaybackEnded(this.owner);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
        AdsLoaderProvider provider = this.owner;
        // The owner's flag makes PLAYING go out once per ad, until other code resets it.
        if (!provider.firstFrameRendered) {
            CoreUtils.logDebug("ImaExoPlayer", "on first frame rendered");
            for (AdBreakListener adBreakListener : (ArrayList<AdBreakListener>) provider.adBreakListeners) {
                AdBreakPhase adBreakPhase = AdBreakPhase.PLAYING;
                adBreakListener.callback.onPhaseChanged(adBreakPhase);
            }
            // Set only after every listener has been told.
            provider.firstFrameRendered = true;
        }
    }
}

/*
 * A player view that passes each content aspect-ratio change on to the controller's video
 * container and, when an ad config is present, to the ad video view too.
 */
package unnamed;

import tv.mirada.iris.android.player.adverts.AdVideoView;
import android.content.Context;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class AspectRatioAwarePlayerView extends StyledPlayerView {
    public final PlaybackController playerHolder;

    public AspectRatioAwarePlayerView(PlaybackController playerHolder, Context context) {
        super(context);
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onContentAspectRatioChanged(AspectRatioFrameLayout aspectRatioFrameLayout, float f) {
        // The superclass handling runs first, then the same ratio f is copied to the other views.
        super.onContentAspectRatioChanged(aspectRatioFrameLayout, f);
        PlaybackController playerHolder = this.playerHolder;
        playerHolder.videoContainer.setAspectRatio(f);
        AdsConfig adsConfig = playerHolder.adCallback.config;
        // With no config, only the main container gets the new ratio.
        if (adsConfig != null) {
            ((AdVideoView)adsConfig).videoView.setAspectRatio(f);
        }
    }
}

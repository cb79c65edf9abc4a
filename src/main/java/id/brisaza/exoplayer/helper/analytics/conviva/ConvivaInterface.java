/*
 * Declares a deprecated contract: client setup from a Context, a session from a PlayerConfig,
 * attaching an ExoPlayer, a setup check and session teardown.
 */
package id.brisaza.exoplayer.helper.analytics.conviva;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import id.brisaza.exoplayer.model.PlayerConfig;

/**
 * this is deprecated version
 * */
@Deprecated
public interface ConvivaInterface {

    void initialize(Context context);

    void createSession(PlayerConfig config);

    void attachPlayer(ExoPlayer exoPlayer);

    boolean isClientInitialized();

    void destroySession();
}

/*
 * Callbacks for playback starting, stopping with its config and last duration, and failing with a
 * message.
 */
package com.lanlaza.player.listener;

import com.lanlaza.player.model.PlayerConfig;

public interface PlayerAdapter {
    void onPlay(String url);
    void onStop(PlayerConfig playerConfig, boolean complete, int lastDuration);
    void onError(String url, String message);
}

/*
 * Declares callbacks for player closing, readiness, finished playback, channel and event selection
 * by channel id, and event progress in percent.
 */
package tv.mirada.iris.android.androidcomponents.player;

import tv.mirada.iris.android.androidinterface.model.Event;

public interface LivePlayerUIListener {
    void onPlayerClosed();

    void onPlayerReady();

    void onPlaybackFinished();

    void onChannelSelected(String channelId);

    void onEventSelected(String channelId);

    void onEventProgress(Event event, int progressPercent);
}

/*
 * A MetrixHelperInterface implementation that tracks nothing. Each method writes the same "Metrix
 * disabled!" line to Logger under the "MetrixHelper" tag and returns. It ignores all arguments and
 * stores no state, so callers can invoke the methods in any order and pass null events, channels,
 * player info or screen names.
 */
package tv.mirada.iris.android.shared.brireria.helper

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo

class DummyMetrixHelper : MetrixHelperInterface {
    override fun initialize() {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun trackError(errorCode: String, errorMessage: String) {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun reset() {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun trackPlaybackEvent(playing: Boolean, programEvent: Event?, channel: Channel?) {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun updatePlayerInfo(playerOperationalUpdateInfo: PlayerOperationalUpdateInfo?) {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    /**
     * The position is discarded, yet each call still adds one log line.
     */
    override fun trackPosition(position: Long) {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun trackStart() {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun trackStop() {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }

    override fun trackScreen(screenName: String?) {
        Logger.log("MetrixHelper", "Metrix disabled!")
    }
}

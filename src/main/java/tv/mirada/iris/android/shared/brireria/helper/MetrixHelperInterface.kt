/*
 * Declares the tracking calls its implementations share: setup and reset, playback start, stop,
 * position and state, player info, errors and screen views.
 */
package tv.mirada.iris.android.shared.brireria.helper

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo

interface MetrixHelperInterface {

    fun initialize()

    fun trackError(errorCode: String, errorMessage: String)

    fun reset()

    /**
     * Event and Channel are nullable, so implementations must accept a playback change with no
     * known programme or channel.
     */
    fun trackPlaybackEvent(playing: Boolean, programEvent: Event?, channel: Channel?)

    fun updatePlayerInfo(playerOperationalUpdateInfo: PlayerOperationalUpdateInfo?)

    fun trackPosition(position: Long)

    fun trackStart()

    fun trackStop()

    fun trackScreen(screenName: String?)
}

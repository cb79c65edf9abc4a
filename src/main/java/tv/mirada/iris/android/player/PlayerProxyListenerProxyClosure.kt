/*
 * Passes each player event, unchanged, to every entry in proxy.listeners in list order. A
 * signal-status change also pauses the ads scheduler's current wait on any non-OK status and
 * resumes it on OK, so the ad delay only counts down while the signal is good.
 */
package tv.mirada.iris.android.player

internal class PlayerProxyListenerProxyClosure(private val proxy: PlayerProxy) : Player.Listener {
    override fun onBufferingChanged(buffering: Boolean) {
        proxy.listeners.forEach {
            it.onBufferingChanged(buffering)
        }

    }

    override fun onStarted() {
        proxy.listeners.forEach {
            it.onStarted()
        }
    }

    override fun onStateChanged(oldState: Player.State?, newState: Player.State?) {
        proxy.listeners.forEach {
            it.onStateChanged(oldState, newState)
        }

    }

    override fun onTrackChanged(trackType: Player.TrackType?, trackId: String?) {
        proxy.listeners.forEach {
            it.onTrackChanged(trackType, trackId)
        }
    }

    override fun onSignalStatusChanged(old: Player.SignalStatus, new: Player.SignalStatus) {
        // This runs before the listeners are told, so the wait already matches the new status when
        // they react.
        if (new.status != Player.SignalStatus.Status.OK) proxy.adsScheduler.waitCondition?.pause()
        else proxy.adsScheduler.waitCondition?.resume()

        proxy.listeners.forEach {
            it.onSignalStatusChanged(old, new)
        }
    }

    override fun onTracksChanged(tracks: List<Player.Track>) {
        proxy.listeners.forEach {
            it.onTracksChanged(tracks)
        }
    }

    /**
     * Sends the current player's track list again, for listeners that follow a player change.
     */
    fun refresh() {
        // With no current player, an empty list is sent.
        onTracksChanged(proxy.currentPlayer?.getAvailableTracks() ?: emptyList())
    }

    override fun onEnded() {
        proxy.listeners.forEach {
            it.onEnded()
        }
    }
}

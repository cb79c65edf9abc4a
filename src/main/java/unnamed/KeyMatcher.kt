package unnamed

import java.util.function.Predicate
import tv.mirada.iris.android.player.Player

/** Matches the track of the given type that has the given id. */
class KeyMatcher(private val type: Player.TrackType, private val trackId: String) : Predicate<Player.Track> {
    override fun test(track: Player.Track): Boolean = track.trackType == type && track.id == trackId
}

/*
 * Contract for a track manager: it stores tracks, selects and prefers tracks per track type, and
 * tells listeners when the track list or the selection changes.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.player.Player.Track
import tv.mirada.iris.android.player.Player.TrackType

interface ITracksManager {
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun clearTracks()
    /**
     * Because the map is keyed by track type, it holds at most one track for each type.
     */
    fun getTrackMap(): LinkedHashMap<TrackType, Track>
    fun getSelectedTrack(type: TrackType): Track?
    fun getAllTracks(): ArrayList<Track>
    fun getTracks(type: TrackType): ArrayList<Track>
    fun selectTrack(type: TrackType, id: String?)
    fun setTracks(tracks: List<Track>)
    fun setPreferredTrack(type: TrackType, id: String)

    interface Listener {
        fun onTracksChanged()
        fun onTrackSelectionChanged()
    }

    interface TracksPreferences {
        fun getPreferredLanguage(type: TrackType): String?
    }



}

/*
 * Keeps the current track list and one selected track per type, and notifies listeners when either
 * changes. Requests made before any tracks exist are parked as pending ids or languages, and the
 * first non-empty setTracks applies them, with findTrack and TracksPreferences supplying defaults.
 * Later setTracks calls carry each selection over by id, then by language, and remember the id of
 * a selection that vanished so it can come back.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.player.Player.Track
import tv.mirada.iris.android.player.ITracksManager.Listener
import tv.mirada.iris.android.player.ITracksManager.TracksPreferences

internal class TracksManager(mTracksPreferences: TracksPreferences) :
    ITracksManager {
    val preferences: TracksPreferences = mTracksPreferences

    private val listeners = mutableSetOf<Listener>()
    private val tracks = ArrayList<Track>()

    /**
     * getTrackMap returns this same instance, so callers see later changes.
     */
    private val selectedTracks = LinkedHashMap<Player.TrackType, Track>()

    /**
     * Pending id per type; a null value means no track of that type is auto-selected on first
     * load.
     */
    private val preferredTrackIds = mutableMapOf<Player.TrackType, String?>()
    /**
     * Pending language per type, used only on first load when the type has no id entry.
     */
    private val preferredLanguages = mutableMapOf<Player.TrackType, String>()

    override fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun getSelectedTrack(trackType: Player.TrackType): Track? {
        return selectedTracks[trackType]
    }

    override fun selectTrack(trackType: Player.TrackType, trackId: String?)
    {
        var tracksChanged = false

        if (tracks.isNotEmpty())
        {
            if(trackId != null)
            {
                // Unknown ids are ignored, and listeners hear onTracksChanged only when the
                // selection really changes.
                val track = tracks.find { it.id == trackId && it.trackType == trackType }

                if(track != null && selectedTracks[trackType] != track)
                {
                    selectedTracks[trackType] = track
                    tracksChanged = true
                }
            }
            else
            {
                if (selectedTracks.remove(trackType) != null )
                    tracksChanged = true
            }
        }
        else
        {
            // With no tracks yet, the id, even a null one, is parked for setTracks and no listener
            // is notified.
            preferredTrackIds[trackType] = trackId
        }

        if(tracksChanged)
            notifyTracksChanged()
    }

    override fun getAllTracks() = tracks

    override fun getTracks(trackType: Player.TrackType) = ArrayList(tracks.filter { it.trackType == trackType })

    override fun getTrackMap(): LinkedHashMap<Player.TrackType, Track> = selectedTracks

    override fun setTracks(tracks: List<Track>) {

        // Uses list equality, so an element-wise equal list is a no-op with no callbacks.
        if (this.tracks != tracks) {
            var selectedTracksChanged = false

            if (this.tracks.isEmpty())
            {
                // Holds because an empty update removes every selection and clearTracks empties
                // both.
                assert(selectedTracks.isEmpty())

                for (trackType in Player.TrackType.values()) {
                    if (preferredTrackIds.containsKey(trackType) || preferredLanguages.containsKey(trackType)) {

                        //priority for track Id first (exact match is required)
                        if (preferredTrackIds.containsKey(trackType)) {
                            // A non-null id wins over a language; an id that matches nothing
                            // leaves the type for the default step below.
                            if (preferredTrackIds[trackType] != null) {
                                val matchingTrack =
                                    tracks.find { it.trackType == trackType && it.id == preferredTrackIds[trackType] }

                                if (matchingTrack != null) {
                                    selectedTracks[matchingTrack.trackType] = matchingTrack
                                    selectedTracksChanged = true
                                }
                            }
                        }
                        //else consider language
                        else {
                            // Takes the first track of the type whose language matches ignoring
                            // case; for example, a preference of EN picks an en track.
                            val matchingTrack = tracks.find {
                                it.trackType == trackType &&
                                        it.language.equals(
                                            preferredLanguages[trackType],
                                            ignoreCase = true
                                        )
                            }

                            if (matchingTrack != null) {
                                selectedTracks[matchingTrack.trackType] = matchingTrack
                                selectedTracksChanged = true
                            }
                        }
                    }

                    // Gives a default to every type that is still empty, unless a null id asked
                    // for none; for example, selectTrack(SUBTITLE, null) before loading yields no
                    // subtitle.
                    if ((!selectedTracks.containsKey(trackType) &&
                                (!preferredTrackIds.containsKey(trackType)
                                        || preferredTrackIds[trackType] != null))
                    ) {
                        val defaultTrack = findTrack(
                            tracks,
                            trackType,
                            preferences.getPreferredLanguage(trackType)
                        )

                        if (defaultTrack != null) {
                            selectedTracks[trackType] = defaultTrack
                            selectedTracksChanged = true
                        }
                    }
                }
            }
            else
            {
                // Pending non-null ids are applied again first, so a track remembered below is
                // selected again when it reappears.
                for (trackType in Player.TrackType.values()) {
                    //first if we have track id to match

                    if (preferredTrackIds.containsKey(trackType) && preferredTrackIds[trackType] != null) {
                            val matchingTrack = tracks.find {
                                it.trackType == trackType && it.id == preferredTrackIds[trackType]
                            }
                        if (matchingTrack != null) {
                            selectedTracks[matchingTrack.trackType] = matchingTrack
                            selectedTracksChanged = true
                        }
                    }

                    if(selectedTracks.containsKey(trackType))
                    {
                        // A track with the same id in the new list replaces the old instance
                        // without counting as a change.
                        val existingTrack = tracks.find { it.trackType == trackType && it.id == selectedTracks[trackType]!!.id }

                        if(existingTrack != null)
                        {
                            if(existingTrack != selectedTracks[trackType])
                                selectedTracks[trackType] = existingTrack
                        }

                        else {

                            // When the id is gone, this falls back to the old track's language, or
                            // else parks its id and clears the type; either case counts as a
                            // change.
                            val candidateTrack =
                                findTrack(tracks, trackType, selectedTracks[trackType]!!.language)

                            if (candidateTrack != null) selectedTracks[trackType] = candidateTrack
                            else {
                                if (selectedTracks[trackType] != null) {
                                    preferredTrackIds[trackType] = selectedTracks[trackType]!!.id
                                }

                                selectedTracks.remove(trackType)
                            }
                            selectedTracksChanged = true
                        }
                    }
                    else if (trackType == Player.TrackType.SUBTITLE)
                        // Marks subtitles as off, so if the list is later emptied and refilled,
                        // the first-load step picks no default subtitle.
                        preferredTrackIds[trackType] = null

                }
            }

            // Refilled in place, so the list that getAllTracks returned stays current.
            this.tracks.clear()
            this.tracks.addAll(tracks)

            // Any list change fires onTrackSelectionChanged, then onTracksChanged only if a
            // selection moved; iterating a copy lets listeners unregister during callbacks.
            for (trackListener in ArrayList(listeners)) trackListener.onTrackSelectionChanged()

            if (selectedTracksChanged) notifyTracksChanged()
        }
    }

    /**
     * Also drops pending preferences, without notifying anyone, so the next setTracks takes the
     * first-load path with only TracksPreferences defaults.
     */
    override fun clearTracks() {
        tracks.clear()
        selectedTracks.clear()
        preferredTrackIds.clear()
        preferredLanguages.clear()
    }

    override fun setPreferredTrack(trackType: Player.TrackType, language: String) {
        if (tracks.isEmpty()) {
            // Without tracks, the language is only parked for the first load.
            preferredLanguages[trackType] = language
        } else {
            // Takes the last match with a non-empty language; for example, audio a1 en and a2 EN
            // gives a2. It then selects that track and notifies only if it differs from the
            // current one.
            val trackId = this.getTracks(trackType).map {
                it.id to it.language
            }.filter{
                it.second.isNotEmpty() && it.second.equals(language, ignoreCase = true)
            }.map{
                it.first
            }.lastOrNull()

            val requestedTrack = if (trackId != null) tracks.find { it.id == trackId && it.trackType == trackType } else null

            if(requestedTrack != null && selectedTracks[trackType] != requestedTrack)
            {
                selectedTracks[trackType] = requestedTrack
                notifyTracksChanged()
            }
        }
    }


    private fun notifyTracksChanged() {
        for (trackListener in ArrayList(listeners)) trackListener.onTracksChanged()
    }

    companion object {
        /**
         * Returns the first track of the type in the language, ignoring case. Otherwise it returns
         * the first track of the type, but for types other than AUDIO and VIDEO only when a
         * language was given. So SUBTITLE with a null language returns null, while fr with no
         * French subtitle returns the first subtitle.
         */
        fun findTrack(tracks: List<Track>, trackType: Player.TrackType, language: String?): Track? {
            var match: Track? = null

            if (language != null) {
                match = tracks.find { track ->
                    track.trackType == trackType && track.language.equals(
                        language,
                        ignoreCase = true
                    )
                }
            }

            if (match == null && (trackType == Player.TrackType.AUDIO || trackType == Player.TrackType.VIDEO || language != null)) {
                match = tracks.find {
                    it.trackType == trackType
                }
            }
            return match
        }
    }
}

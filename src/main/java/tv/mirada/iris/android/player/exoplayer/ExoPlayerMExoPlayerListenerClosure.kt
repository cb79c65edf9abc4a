/*
 * Reacts to ExoPlayer's player callbacks and copies what they report into the shared ExoPlayer
 * wrapper passed in. Timed metadata goes out as user text, and playback-state changes become
 * signal status, rebuffer statistics and an optional MediaDrm check. Track changes rebuild the
 * wrapper's availableTracks and defaultTracks. Every handler reads and writes fields of that one
 * exoPlayer instance, so onTracksChanged depends on the availableTracks that its own earlier runs
 * built. Errors either rejoin a live stream or go to errorHelper, and timeline changes only report
 * whether the newest window is dynamic.
 */
package tv.mirada.iris.android.player.exoplayer

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import tv.mirada.iris.android.player.Player.SignalStatus
import tv.mirada.iris.android.player.Player.State
import tv.mirada.iris.android.player.Player.Track
import tv.mirada.iris.android.player.Player.TrackType.AUDIO
import tv.mirada.iris.android.player.Player.TrackType.SUBTITLE
import tv.mirada.iris.android.player.Player.TrackType.THUMBNAIL
import tv.mirada.iris.android.player.Player.TrackType.VIDEO
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.model.OfflinePlayerAsset
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import java.util.UUID

class ExoPlayerMExoPlayerListenerClosure(private val exoPlayer: ExoPlayer) : Player.Listener {
    /**
     * Walks every metadata entry and sends text to onUserTextReceived of every entry in
     * exoPlayer.trackList. An EventMessage payload is decoded as UTF-8, and an ID3 frame with id
     * TXXX sends its first value. Other entry types, and ID3 frames with other ids, are ignored.
     */
    override fun onMetadata(metadata: Metadata) {
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            entry.toString()
            if (entry is EventMessage) {
                for (listener in exoPlayer.trackList) {
                    String(entry.messageData, Charsets.UTF_8)
                    listener.onUserTextReceived(String(entry.messageData, Charsets.UTF_8))
                }
            } else if (entry is TextInformationFrame) {
                val textInformationFrame = entry
                if ("TXXX" == textInformationFrame.id) {
                    textInformationFrame.values[0]
                    for (listener in exoPlayer.trackList) {
                        listener.onUserTextReceived(textInformationFrame.values[0])
                    }
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * Maps the new ExoPlayer state onto the wrapper in three steps. First, READY, BUFFERING and
     * ENDED each set a signal status or send an ended notification, while IDLE changes nothing
     * here. Next comes rebuffer accounting against the previous state kept in exoPlayer.sessionId.
     * Last, observers are notified and the DRM check runs, driven by whatever signalStatus holds
     * afterwards.
     */
    override fun onPlaybackStateChanged(state: Int) {
        PlayerLogger.debug("ExoPlayer", "onPlayerStateChanged state $state")
        // Stays null unless the DRM branch below finds a non-WV scheme on the current asset.
        var drmName: UUID? = null

        when (state) {
            Player.STATE_READY -> {
                val signalStatus = SignalStatus(
                    SignalStatus.Status.OK,
                    SignalStatus.Reason.UNKNOWN,
                    0,
                    null
                )
                exoPlayer.updateSignalStatus(signalStatus, false)
                // READY reports status OK with reason UNKNOWN and also clears lastUri.
                exoPlayer.lastUri = null
            }
            Player.STATE_BUFFERING -> {
                val signalStatus = SignalStatus(
                    SignalStatus.Status.NO_VIDEO,
                    SignalStatus.Reason.UNKNOWN,
                    0,
                    null
                )
                // Buffering is reported as NO_VIDEO, and the constructor's UNKNOWN reason is
                // overwritten with BUFFERING before the update.
                signalStatus.reason = SignalStatus.Reason.BUFFERING
                exoPlayer.updateSignalStatus(signalStatus, false)
            }
            Player.STATE_ENDED -> {
                // The wrapper state is set before listeners are told, so an onEnded handler that
                // reads state already sees ENDED.
                exoPlayer.state = State.ENDED
                for (listener in exoPlayer.listeners) {
                    listener.onEnded()
                }
            }
        }

        // sessionId holds the last state this method saw and is replaced with the new one here, so
        // the checks below compare old and new.
        val previousState = exoPlayer.sessionId
        exoPlayer.sessionId = state
        val operationalHelper = exoPlayer.operationalHelper
        // Buffering entered from any state but idle counts as a rebuffer: the stopwatch starts on
        // the first one and resumes on later ones, and underrunCount is incremented per
        // rebuffer.
        if (previousState != Player.STATE_IDLE && state == Player.STATE_BUFFERING) {
            if (!operationalHelper.stopWatch.isStarted) {
                operationalHelper.stopWatch.start()
            } else if (operationalHelper.stopWatch.isSuspended) {
                operationalHelper.stopWatch.resume()
            }
            operationalHelper.underrunCount++
        }

        // Leaving buffering suspends the stopwatch, so it only adds up time spent rebuffering.
        // Example: READY→BUFFERING starts it with underrunCount 1, BUFFERING→READY suspends it,
        // and a second READY→BUFFERING resumes it and makes the count 2. IDLE→BUFFERING is not
        // counted, and the BUFFERING→READY after it suspends nothing if the stopwatch was never
        // started.
        if (previousState == Player.STATE_BUFFERING && state != Player.STATE_BUFFERING) {
            if (operationalHelper.stopWatch.isStarted && !operationalHelper.stopWatch.isSuspended) {
                operationalHelper.stopWatch.suspend()
            }
        }

        val statusName: String = exoPlayer.signalStatus.status.name
        exoPlayer.statusObservable.notifyObservers(statusName)
        val signalStatus = exoPlayer.signalStatus
        // The MediaDrm check runs only while the status is not OK with reason DRM; any other
        // status goes to the else branch, which calls stopMediaDrmCheck.
        if (signalStatus.status != SignalStatus.Status.OK
            && signalStatus.reason === SignalStatus.Reason.DRM
        ) {
            exoPlayer.stopMediaDrmCheck()
            // A new MediaDrm is opened only when none exists. If the constructor throws
            // UnsupportedSchemeException, the trace is printed and mediaDrm stays null, so a later
            // state change under the same DRM condition tries again.
            if (exoPlayer.mediaDrm == null) {
                PlayerLogger.debug("ExoPlayer", "Start check MediaDRM")
                val asset = exoPlayer.currentAsset
                if (asset is StreamingPlayerAsset) {
                    // WV leaves drmName null, so Widevine assets never open a MediaDrm here, while
                    // other schemes are mapped to a UUID through getDrmUuid. An asset that is
                    // neither streaming nor offline also leaves it null.
                    when (asset.drm) {
                        PlayerAsset.DRM.WV -> {}
                        else -> drmName = ExoPlayer.getDrmUuid(asset.drm)
                    }
                } else if (asset is OfflinePlayerAsset) {
                    when ((asset as OfflinePlayerAsset).drm) {
                        PlayerAsset.DRM.WV -> {}
                        else -> drmName = ExoPlayer.getDrmUuid((asset as OfflinePlayerAsset).drm)
                    }
                }

                if (drmName != null) {
                    try {
                        exoPlayer.mediaDrm = MediaDrm(drmName)
                        // The HDCP check runnable is posted only after mediaDrm has been assigned.
                        exoPlayer.testHandler.post(exoPlayer.hdcpCheckRunnable)
                    } catch (e: UnsupportedSchemeException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            exoPlayer.stopMediaDrmCheck()
        }
    }

    /**
     * A BehindLiveWindowException means playback fell behind the live window. The player is then
     * moved to its default position and prepared again rather than reporting an error, and both
     * calls are skipped when mediaPlayer is null. Every other error goes to errorHelper with
     * source OTHER.
     */
    override fun onPlayerError(error: PlaybackException) {
        error.toString()
        if (error.cause is BehindLiveWindowException) {
            exoPlayer.mediaPlayer?.seekToDefaultPosition()
            exoPlayer.mediaPlayer?.prepare()
        } else {
            exoPlayer.errorHelper.manageError(
                error,
                ManageExoPlayerErrorHelper.PlayerErrorSource.OTHER
            )
        }
    }

    /**
     * Live state comes from the last window's isDynamic flag, read into the reused
     * exoPlayer.window. With 3 windows, window index 2 is read; an empty timeline reports false.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val windowIsDynamic =
            if (timeline.windowCount > 0) timeline.getWindow(
                timeline.windowCount - 1,
                exoPlayer.window
            ).isDynamic else false
        exoPlayer.updateLive(windowIsDynamic)
    }

    /**
     * Runs in two phases. While a player exists, it rebuilds the offered track list from the
     * selector's mapped info and publishes it. It then scans the selected tracks in the callback's
     * Tracks to update defaultTracks. Inside the if block the local tracks list shadows the
     * parameter, and after the block tracks.groups again means the ExoPlayer Tracks argument.
     */
    override fun onTracksChanged(tracks: Tracks) {
        if (exoPlayer.mediaPlayer != null) {
            val tracks: MutableList<Track> = mutableListOf()
            val mappedTrackInfo = exoPlayer.trackSelector!!.currentMappedTrackInfo

            // Video
            if (mappedTrackInfo != null) {
                // At most one video track is offered, always with id "0", and only when video type
                // support is RENDERER_SUPPORT_PLAYABLE_TRACKS.
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS
                ) {
                    tracks.add(Track("0", VIDEO))
                }
            }

            // Audio and subtitles
            if (mappedTrackInfo != null) {
                // Renderers are sorted by mediaPlayer's renderer type at the same index as
                // mappedTrackInfo. Each audio or text renderer restarts its own counter at 0, so
                // ids are unique only within one type from one renderer.
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    when (exoPlayer.mediaPlayer!!.getRendererType(i)) {
                        C.TRACK_TYPE_AUDIO -> {
                            // Get all supported tracks
                            val audioFormats: MutableList<Format> = ArrayList()
                            val audioTrackGroupsArray = mappedTrackInfo.getTrackGroups(i)
                            for (j in 0 until audioTrackGroupsArray.length) {
                                val trackGroup = audioTrackGroupsArray[j]
                                for (k in 0 until trackGroup.length) {
                                    // Only tracks reported as FORMAT_HANDLED are collected; all
                                    // others are skipped.
                                    if (mappedTrackInfo.getTrackSupport(
                                            i,
                                            j,
                                            k
                                        ) == RendererCapabilities.FORMAT_HANDLED
                                    ) {
                                        audioFormats.add(trackGroup.getFormat(k))
                                    }
                                }
                            }
                            // Keep one track per language
                            val distinctLanguages: MutableSet<String?> = HashSet()
                            val uniqueLanguagesList = ArrayList<Format>()
                            for (format in audioFormats) {
                                val language = format.language
                                // HashSet.add returns false for a language already seen, so the
                                // first format for each language wins, and a null language counts
                                // as one key. Example: en 2ch, en 6ch, fr gives track "0" for en
                                // 2ch and "1" for fr.
                                if (distinctLanguages.add(language)) {
                                    uniqueLanguagesList.add(format)
                                }
                            }
                            var counter = 0
                            for (uniqueAudioFormat in uniqueLanguagesList) {
                                // The language is turned into ISO-3 form, and null codecs become
                                // an empty string.
                                tracks.add(
                                    Track(
                                        counter++.toString(),
                                        AUDIO,
                                        ExoPlayer.toIso3Language(
                                            uniqueAudioFormat.language
                                        ),
                                        uniqueAudioFormat.codecs ?: "",
                                        channelCount = uniqueAudioFormat.channelCount
                                    )
                                )
                            }
                        }
                        C.TRACK_TYPE_TEXT -> {
                            // Get all supported tracks
                            val textFormats: MutableList<Format> = ArrayList()
                            val textTrackGroupsArray = mappedTrackInfo.getTrackGroups(i)
                            for (j in 0 until textTrackGroupsArray.length) {
                                val trackGroup = textTrackGroupsArray[j]
                                for (k in 0 until trackGroup.length) {
                                    if (mappedTrackInfo.getTrackSupport(
                                            i,
                                            j,
                                            k
                                        ) == RendererCapabilities.FORMAT_HANDLED
                                    ) {
                                        textFormats.add(trackGroup.getFormat(k))
                                    }
                                }
                            }

                            // Remove duplicates
                            val distinctLanguages: MutableSet<String?> = HashSet()
                            val uniqueLanguagesList = ArrayList<Format>()
                            for (format in textFormats) {
                                val language = format.language
                                // Same first-per-language rule as for audio, but subtitle tracks
                                // carry no channel count.
                                if (distinctLanguages.add(language)) {
                                    uniqueLanguagesList.add(format)
                                }
                            }
                            var counter = 0
                            for (uniqueLang in uniqueLanguagesList) {
                                tracks.add(
                                    Track(
                                        counter++.toString(),
                                        SUBTITLE,
                                        ExoPlayer.toIso3Language(uniqueLang.language),
                                        uniqueLang.codecs ?: ""
                                    )
                                )
                            }
                        }
                    }
                }

                // Find thumbnails
                val unassignedTrackGroups =
                    exoPlayer.trackSelector!!.currentMappedTrackInfo?.unmappedTrackGroups
                // Thumbnail tracks come from track groups that no renderer took, filtered by
                // ExoPlayer.isThumbnailFormat. They carry only width and height, and their ids are
                // counted across all such groups.
                if (unassignedTrackGroups != null && unassignedTrackGroups.length > 0) {
                    var counter = 0
                    for (i in 0 until unassignedTrackGroups.length) {
                        val trackGroup = unassignedTrackGroups[i]
                        for (j in 0 until trackGroup.length) {
                            val format = trackGroup.getFormat(j)
                            if (ExoPlayer.isThumbnailFormat(format)) {
                                tracks.add(
                                    Track(
                                        counter++.toString(),
                                        THUMBNAIL,
                                        videoWidth = format.width,
                                        videoHeight = format.height
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Listeners are notified only when the list actually changes, posted to the main
            // handler with the list captured now.
            if (exoPlayer.availableTracks != tracks) {
                // While an ad plays, the new list is dropped rather than stored, so a later call
                // outside the ad can still publish it. Meanwhile the selection scan below keeps
                // using the previous availableTracks.
                if (!exoPlayer.mediaPlayer!!.isPlayingAd) {
                    exoPlayer.availableTracks = tracks
                    for (listener in exoPlayer.listeners) {
                        // Each listener gets its own post carrying the same list instance that
                        // availableTracks now refers to.
                        exoPlayer.mainHandler.post { listener.onTracksChanged(tracks) }
                    }
                } else {
                    PlayerLogger.debug(
                        "ExoPlayer",
                        "Skipping the tracks update because the ad playback is ongoing"
                    )
                }
            }
        }
        // Every type starts as unchecked and turns true only when a selected track matches an
        // entry in availableTracks. Types still false at the end are removed from defaultTracks.
        // THUMBNAIL is not in this map, so its default entry is never removed here.
        val tracksChecked = mutableMapOf(
            Pair(AUDIO, false),
            Pair(VIDEO, false),
            Pair(SUBTITLE, false)
        )
        for (group in tracks.groups) {
            for (i in 0 until group.length) {
                if (group.isTrackSelected(i)) {
                    val format = group.getTrackFormat(i)
                    when (group.type) {
                        C.TRACK_TYPE_AUDIO -> {
                            // Audio is matched by ISO-3 language and channel count; with
                            // per-language dedup, a selected track whose channel count differs
                            // from the kept one falls back to matching by language alone.
                            val selectedAudioTrack = exoPlayer.availableTracks.firstOrNull {
                                (it.trackType == AUDIO)
                                        && (it.language == ExoPlayer.toIso3Language(format.language))
                                        && (it.channelCount == format.channelCount)
                            } ?: exoPlayer.availableTracks.firstOrNull {
                                (it.trackType == AUDIO)
                                        && (it.language == ExoPlayer.toIso3Language(format.language))
                            }

                            selectedAudioTrack?.let {
                                tracksChecked[AUDIO] = true
                                if (it != exoPlayer.defaultTracks[AUDIO]) {
                                    exoPlayer.defaultTracks[AUDIO] = it
                                    // A changed audio default clears the AUDIO entry of
                                    // selectedLanguages, then notifies with the matched track's
                                    // id. An unchanged match only marks AUDIO as checked.
                                    exoPlayer.selectedLanguages[AUDIO] = null
                                    exoPlayer.notifyTrackSelected(AUDIO, it.id)
                                }
                            }
                        }
                        C.TRACK_TYPE_VIDEO -> {
                            // Video uses the single VIDEO track. Its size and pixel ratio are
                            // overwritten from the selected format on the Track object held in
                            // availableTracks, and this happens before the comparison with
                            // defaultTracks.
                            val selectedVideoTrack =
                                exoPlayer.availableTracks.firstOrNull { it.trackType == VIDEO }
                            selectedVideoTrack?.let { selectedTrack ->
                                selectedTrack.videoHeight = format.height
                                selectedTrack.videoWidth = format.width
                                selectedTrack.pixelAspectRatio = format.pixelWidthHeightRatio
                                tracksChecked[VIDEO] = true
                                if (selectedTrack != exoPlayer.defaultTracks[VIDEO]) {
                                    exoPlayer.defaultTracks[VIDEO] = selectedTrack
                                    exoPlayer.selectedLanguages[VIDEO] = null
                                    exoPlayer.notifyTrackSelected(
                                        VIDEO,
                                        selectedTrack.id
                                    )
                                }
                            }
                        }
                        C.TRACK_TYPE_TEXT -> {
                            // Subtitles are matched by ISO-3 language only, mirroring the
                            // one-per-language list built above.
                            val selectedSubtitleTrack = exoPlayer.availableTracks.firstOrNull {
                                (it.trackType == SUBTITLE)
                                        && (it.language == ExoPlayer.toIso3Language(format.language))
                            }
                            selectedSubtitleTrack?.let {
                                tracksChecked[SUBTITLE] = true
                                if (it != exoPlayer.defaultTracks[SUBTITLE]) {
                                    tracksChecked[SUBTITLE] = true
                                    exoPlayer.defaultTracks[SUBTITLE] = it
                                    exoPlayer.selectedLanguages[SUBTITLE] = null
                                    exoPlayer.notifyTrackSelected(SUBTITLE, it.id)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with subtitles switched off no text track is selected, so SUBTITLE stays false
        // and its defaultTracks entry is removed without any notifyTrackSelected call.
        val unselectedTracks = tracksChecked.filter { !it.value }
        for (unselectedTrackType in unselectedTracks.entries) {
            unselectedTrackType.key.name
            exoPlayer.defaultTracks.remove(unselectedTrackType.key)
        }
    }
}

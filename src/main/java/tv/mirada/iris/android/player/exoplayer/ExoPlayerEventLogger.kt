/*
 * Implements the player analytics listener so that most playback, decoder, DRM and track callbacks
 * compute the seconds elapsed since the start time, formatted by one US-locale formatter shared
 * through the companion object. Format-change callbacks also build the library's one-line
 * description of the new format. Metadata events go to logMetadata, which walks each entry and
 * builds a summary string for the ID3 and event-message types it recognises. The loading,
 * audio-underrun and video-size callbacks are empty, and a playback-parameter change only builds a
 * speed and pitch string.
 */
package tv.mirada.iris.android.player.exoplayer

import android.os.SystemClock
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import java.text.NumberFormat
import java.util.Locale

/**
 * Listens to player analytics events and formats their details; the formatted text is not output anywhere.
 */
class ExoPlayerEventLogger : AnalyticsListener {

   companion object {
       /**
        * Locale.US keeps the decimal separator a dot whatever the device locale is.
        */
       private val timeFormat: NumberFormat = NumberFormat.getInstance(Locale.US)
       init {
           // Setting both the minimum and the maximum to 2 gives exactly two decimals, and with
           // grouping off 1234.5 becomes "1234.50", not "1,234.50".
           timeFormat.minimumFractionDigits = 2
           timeFormat.maximumFractionDigits = 2
           timeFormat.isGroupingUsed = false
       }


       /**
        * Reads entries by index from 0 to length - 1, so an empty Metadata skips the loop. The
        * when has no else branch, so other entry types produce nothing.
        */
       fun logMetadata(metadata: Metadata) {
           // Any Throwable from reading or formatting an entry is caught and dropped here. Because
           // the try wraps the whole loop, one bad entry ends the walk without reaching the player
           // callback.
           try {
               for (i in 0 until metadata.length()) {
                   val frame = metadata.get(i)
                   when (frame) {
                       is TextInformationFrame -> {
                           String.format(
                               "%s: value=%s",
                               frame.id,
                               frame.value
                           )
                       }
                       is UrlLinkFrame -> {
                           String.format(
                               "%s: url=%s",
                               frame.id,
                               frame.url
                           )
                       }
                       is PrivFrame -> {
                           String.format(
                               "%s: owner=%s",
                               frame.id,
                               frame.owner
                           )
                       }
                       is GeobFrame -> {
                           String.format(
                               "%s: mimeType=%s, filename=%s, description=%s",
                               frame.id,
                               frame.mimeType,
                               frame.filename,
                               frame.description
                           )
                       }
                       is ApicFrame -> {
                           String.format(
                               "%s: mimeType=%s, description=%s",
                               frame.id,
                               frame.mimeType,
                               frame.description
                           )
                       }
                       is CommentFrame -> {
                           String.format(
                               "%s: language=%s, description=%s",
                               frame.id,
                               frame.language,
                               frame.description
                           )
                       }
                       is Id3Frame -> {
                           // This is the catch-all for other ID3 frames. It must stay after the
                           // specific frame branches, because those types are Id3Frame subclasses
                           // and when takes the first match.
                           String.format("%s", frame.id)
                       }
                       is EventMessage -> {
                           // EventMessage is not an ID3 frame, so the branch order above does not
                           // affect it. Here %d formats its long id.
                           String.format(
                               "EMSG: scheme=%s, id=%d, value=%s",
                               frame.schemeIdUri,
                               frame.id,
                               frame.value
                           )
                       }
                   }
               }
           } catch (e: Throwable) {
           }
       }

   }

    /**
     * Because this is fixed at 0, the elapsed times below count from the origin of
     * elapsedRealtime, which is device boot.
     */
    private val startTimeMs: Long = 0

    /**
     * Measures against the monotonic elapsedRealtime clock, so changes to the wall clock do not
     * affect the result.
     */
    fun logElapsedTime() {
        val eventTimeMs: Long = SystemClock.elapsedRealtime() - startTimeMs
        // C.TIME_UNSET is the library's marker for an unknown time. Formatting is skipped only
        // when the difference equals it exactly.
        if (eventTimeMs != C.TIME_UNSET)
            // Dividing by 1000f gives seconds as a float, which is widened to Double for
            // NumberFormat. For example, 1500 ms formats as "1.50".
            timeFormat.format((eventTimeMs / 1000f).toDouble())
    }

    /**
     * The new state value is not read; only the elapsed time is computed.
     */
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        logElapsedTime()
    }

    // ExoPlayer reports decoder events per track type: the audio and video callbacks below share
    // one body each.
    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logElapsedTime()
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logElapsedTime()
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        logElapsedTime()
    }

    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        logElapsedTime()
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        logElapsedTime()
        // Format.toLogString builds the library's compact description of the new audio format.
        // decoderReuseEvaluation may be null and is not read.
        Format.toLogString(format)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        logElapsedTime()
        // Builds the same kind of description as the audio path, here for the video format.
        Format.toLogString(format)
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logElapsedTime()
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logElapsedTime()
    }

    /**
     * The Tracks argument is not inspected.
     */
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // Tracks-changed events only record the elapsed time, like the other callbacks.
        logElapsedTime()
    }

    /**
     * Left empty, so loading changes are not timed.
     */
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
    }

    /**
     * The PlaybackException is received, but only the elapsed time is computed from this event.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        logElapsedTime()
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackSuppressionReason: Int) {
        logElapsedTime()
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters,
    ) {
        // Formats speed and pitch to two decimals in the default locale; with a dot locale, speed
        // 1.5 and pitch 1 give "[speed=1.50, pitch=1.00]". Unlike the neighbouring callbacks, this
        // one does not compute elapsed time.
        String.format(
            "[speed=%.2f, pitch=%.2f]",
            playbackParameters.speed, playbackParameters.pitch
        )
    }

    /**
     * The dropped-frame count and the window length are not read.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        logElapsedTime()
    }

    /**
     * Left empty, so audio underruns are not timed.
     */
    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
    }

    /**
     * Each DRM key and session callback from here down to onDrmSessionReleased only computes
     * elapsed time. The manager error's exception is not read.
     */
    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        logElapsedTime()
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        logElapsedTime()
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        logElapsedTime()
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        logElapsedTime()
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        logElapsedTime()
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        logElapsedTime()
    }

    /**
     * Metadata goes straight to the companion formatter without computing elapsed time.
     */
    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        logMetadata(metadata)
    }

    /**
     * Left empty, so size changes are not timed.
     */
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // Only converts the render output to its string form; renderTimeMs is not read.
        output.toString()
    }
}

/*
 * Builds debug-overlay text from a Player and a CodecQualityInfo snapshot and keeps no state, so
 * its helpers can be called in any order. Track and state helpers give plain text with line
 * breaks, while getCommonInfoText wraps values in HTML-like font markup through formatLabel and
 * formatValue.
 */
package tv.mirada.iris.android.player.exoplayer

import java.util.concurrent.TimeUnit
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.model.CodecQualityInfo

object MiradaPlayerDebugTextBuilder {

    /**
     * Gives the state name, then the signal status and reason; each shows as null when
     * getSignalStatus returns null.
     */
    fun getStateText(player: Player) =
            "${player.getState().name} \n " +
                    "SignalStatus:${player.getSignalStatus()?.status?.name}(Reason:${player.getSignalStatus()?.reason?.name})"

    /**
     * Hours are not wrapped at 24, while minutes and seconds are taken modulo 60; 3,725,000 ms
     * gives 01:02:05 and 90,000,000 ms gives 25:00:00.
     */
    fun formatDuration(millis: Long): String = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
    )

    /**
     * Numbers audio tracks from 1 in list order, one per line, with twelve spaces before each
     * entry after the first; no audio tracks gives an empty string.
     */
    fun getAudioTracksText(player: Player) =
            player.getAvailableTracks().filter { it.trackType == Player.TrackType.AUDIO }.foldIndexed("") { index, acc, track ->
                "$acc${
                if (index == 0) {
                    ""
                } else {
                    "            "
                }}${index+1}{language: ${track.language} ,coding: ${track.coding} ,channelCount: ${track.channelCount}}\n"
            }

    /**
     * Every entry, the last included, ends with a newline and two tabs; no subtitle tracks gives
     * an empty string.
     */
    fun getSubtitleTracksText(player: Player) =
            player.getAvailableTracks().filter { it.trackType == Player.TrackType.SUBTITLE }.foldIndexed("") { index, acc, track ->
                "$acc${index+1}{language: ${track.language} ,coding: ${track.coding}}\n\t\t"
            }


    enum class PlayerType {
        ExoPlayer,
        TIFPlayer,
        UNKNOWN
    }

    /**
     * Output is HTML-like markup; each value segment ends with a line break, so the label and its
     * counters share one line.
     */
    fun formatValue(string: String) = " <font color=#848484>$string</font><br>"
    fun formatLabel(string: String) = "<font color=#ffffff>$string</font>"

    /**
     * Adds one line per decoder that is present and running: audio and video show decoded,
     * rendered, dropped, skipped output, skipped input and underflow counts, and subtitles show
     * only skipped output. A null snapshot or no running decoder gives an empty string.
     */
    fun getCommonInfoText(codecQualityInfo: CodecQualityInfo?): String {
        var res = ""
        var audioDecoderCounters = codecQualityInfo?.audioDecoderCounters
        var videoDecoderCounters = codecQualityInfo?.videoDecoderCounters
        var subtitleDecoderCounters = codecQualityInfo?.subtitleDecoderCounters
        if (audioDecoderCounters != null) {
            // A stopped decoder becomes null here, so the check below leaves it out.
            audioDecoderCounters = run {
                if (audioDecoderCounters.decoderIsRunning){
                    audioDecoderCounters
                } else {
                    null
                }
            }
            if (audioDecoderCounters != null) {
                res += formatLabel("Audio ") + formatValue(
                        "" +
                                "(${audioDecoderCounters.decodedOutputBufferCount}, " +
                                "${audioDecoderCounters.renderedOutputBufferCount}, " +
                                "${audioDecoderCounters.droppedBufferCount}, " +
                                "${audioDecoderCounters.skippedOutputBufferCount}, " +
                                "${audioDecoderCounters.skippedInputBufferCount}, " +
                                "${audioDecoderCounters.underflowInputBufferCount})"
                )
            }
        }
        if (videoDecoderCounters != null) {
            videoDecoderCounters = run {
                if (videoDecoderCounters.decoderIsRunning){
                    videoDecoderCounters
                } else {
                    null
                }
            }
            if (videoDecoderCounters != null) {
                res += formatLabel("Video ") + formatValue(
                        "" +
                                "(${videoDecoderCounters.decodedOutputBufferCount}, " +
                                "${videoDecoderCounters.renderedOutputBufferCount}, " +
                                "${videoDecoderCounters.droppedBufferCount}, " +
                                "${videoDecoderCounters.skippedOutputBufferCount}, " +
                                "${videoDecoderCounters.skippedInputBufferCount}, " +
                                "${videoDecoderCounters.underflowInputBufferCount})"
                )
            }
        }
        if (subtitleDecoderCounters != null) {
            subtitleDecoderCounters = run {
                if (subtitleDecoderCounters.decoderIsRunning){
                    subtitleDecoderCounters
                } else {
                    null
                }
            }
            if (subtitleDecoderCounters != null) {
                res += "${formatLabel("Subtitles ")}${formatValue("(${subtitleDecoderCounters.skippedOutputBufferCount})")}"
            }
        }
        return res
    }


}

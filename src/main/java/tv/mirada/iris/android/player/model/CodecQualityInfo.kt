/*
 * Exposes decoder counters for video, audio and subtitles. DecoderCounters fields are mutable and
 * start at false or zero, so one instance can be updated in place.
 */
package tv.mirada.iris.android.player.model

interface CodecQualityInfo {
    val videoDecoderCounters: DecoderCounters
    val audioDecoderCounters: DecoderCounters
    val subtitleDecoderCounters: DecoderCounters

    data class DecoderCounters(
        var decoderIsRunning: Boolean = false,
        var decodedOutputBufferCount: Int = 0,
        var renderedOutputBufferCount: Int = 0,
        var droppedBufferCount: Int = 0,
        var skippedInputBufferCount: Int = 0,
        var skippedOutputBufferCount: Int = 0,
        var underflowInputBufferCount: Int = 0
    )
}

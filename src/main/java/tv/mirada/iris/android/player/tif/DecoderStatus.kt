/*
 * Groups decoder counters per stream; audio, video and subtitle Stats are each nullable and
 * independent.
 */
package tv.mirada.iris.android.player.tif

data class DecoderStatus(val audioStats: Stats?, val videoStats: Stats?, val subtitlesStats: Stats?){
    data class Stats(val enabled: Boolean, val numDecoded: Int, val numRendered: Int, val numDropped: Int, val numErrors: Int, val numOverflows: Int, val numUnderflows: Int)
}

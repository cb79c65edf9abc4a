/*
 * Holds track, streaming and modulation quality info in nullable, mutable fields.
 */
package tv.mirada.iris.android.player.model

@Deprecated("/jdoe")
class PlayerOperationalInfo {

    var tracks: ArrayList<PlayerTrackInfo>? = null
    var streamingInfo: StreamingInfo? = null
    var modulationQualityInfo: ModulationQualityInfo? = null

    /**
     * tracks must be set before calling, since it is read with !!; each track goes on its own
     * indented line.
     */
    override fun toString(): String {
        var trackList = ""
        for (i in 0 until tracks!!.size) {
            trackList += """    ${tracks!![i]}
"""
        }
        return """
             PlayerOperationalInfo{
             tracks=
             $trackList
             , streaming=$streamingInfo}
             """.trimIndent()
    }


}

/*
 * Mutable implementation of StreamingInfo whose fields start empty, plus a list of rendition
 * sizes.
 */
package tv.mirada.iris.android.player.model

@Deprecated("/jdoe")
class PlayerStreamingInfo : StreamingInfo {

    override var streamURI: String = ""
    /**
     * Bitrates and subtitle tracks are untyped lists, so callers must cast their elements.
     */
    override var availableBitrates: ArrayList<Any> =
        ArrayList()
    override var videoProfile: PlayerProfileInfo = PlayerProfileInfo()
        get() = field
    override var audioProfile: PlayerProfileInfo = PlayerProfileInfo()
        get() = field

    override var subtitleTracks: ArrayList<Any> = ArrayList()

    /** Sizes of the video renditions, as "widthxheight". */
    var streamingQuality: ArrayList<String> = ArrayList()
    /**
     * Prints the URI, bitrates and both profiles, but leaves out subtitleTracks and
     * streamingQuality.
     */
    override fun toString(): String {
        return "PlayerStreamingInfo{" +
                "streamURI='" + streamURI + '\'' +
                ", availableBitrates=" + availableBitrates +
                ", audioProfile=" + videoProfile +
                ", videoProfile=" + audioProfile +
                '}'
    }
}

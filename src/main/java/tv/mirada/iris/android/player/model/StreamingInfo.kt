/*
 * Read-only view of a stream's URI, bitrates, audio and video profiles and subtitle tracks.
 */
package tv.mirada.iris.android.player.model

@Deprecated("/jdoe")
interface StreamingInfo {

    val streamURI: String


    val availableBitrates: ArrayList<Any>

    val audioProfile: PlayerProfileInfo

    val videoProfile: PlayerProfileInfo

    val subtitleTracks: ArrayList<Any>

}

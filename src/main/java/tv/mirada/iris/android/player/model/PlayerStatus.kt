package tv.mirada.iris.android.player.model

@Deprecated("/jdoe")
interface PlayerStatus {

    /** Provides the current list of playback qualities available
     * @param codecQuality: Playback qualities for video, audio and subtitles*/
    val codecQualityInfo: PlayerCodecQualityInfo
}

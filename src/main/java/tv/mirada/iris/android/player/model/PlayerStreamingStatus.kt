package tv.mirada.iris.android.player.model

/**
 * Adds streaming resources and sizes to the codec qualities from PlayerStatus.
 */
@Deprecated("/jdoe")
interface PlayerStreamingStatus : PlayerStatus {

    /** Provides the current list of playback resources available
     * @param streamingInfo: Playback resources, including available bitrates and qualities for the manifest.*/
    val streamingInfo: StreamingInfo

    /** Provides the current list of playback qualities available
     * @param streamingQuality: Playback qualities sizes*/
    val streamingQualityInfo: StreamingQualityInfo
}

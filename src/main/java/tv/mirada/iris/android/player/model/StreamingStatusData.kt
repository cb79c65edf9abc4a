package tv.mirada.iris.android.player.model

/**
 * The status a streaming player reports: its codec counters, the stream's resources and the
 * buffering figures, as read in one getStatus call.
 */
class StreamingStatusData(
    playerCodecQualityInfo: PlayerCodecQualityInfo,
    playerStreamingInfo: StreamingInfo,
    playerStreamingQualityInfo: StreamingQualityInfo
) : PlayerStreamingStatus {
    override val codecQualityInfo: PlayerCodecQualityInfo = playerCodecQualityInfo
    override val streamingInfo: StreamingInfo = playerStreamingInfo
    override val streamingQualityInfo: StreamingQualityInfo = playerStreamingQualityInfo
}

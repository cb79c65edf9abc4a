package unnamed

/**
 * Configuración de reproducción de vídeo.
 *
 * @property url Url del vídeo.
 * @property duration Duración del vídeo.
 * @property period Periodo entre comprobaciones periódicas.
 * @property playerThresholds Umbrales del reproductor.
 * @property networkThresholds Umbrales de red.
 */
class VideoPlaybackConfig {
    /**
     * JSON keys differ from the field names. Missing durations and periods stay 0, and missing
     * objects stay null.
     */
    @JsonField("videoUrl")
    private var url: String? = null
    @JsonField("videoDuration")
    private var duration: Long = 0
    @JsonField("periodicPeriod")
    private var period: Long = 0
    @JsonField("playerThresholds")
    private var playerThresholds: PlayerThresholds? = null
    @JsonField("networkThresholds")
    private var networkThresholds: NetworkThresholds? = null
}

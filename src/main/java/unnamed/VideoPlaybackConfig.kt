package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.bootstrap.comms.bootstrap.PlayerThresholds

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
    @SerializedName("videoUrl")
    private var url: String? = null
    @SerializedName("videoDuration")
    private var duration: Long = 0
    @SerializedName("periodicPeriod")
    private var period: Long = 0
    @SerializedName("playerThresholds")
    private var playerThresholds: PlayerThresholds? = null
    @SerializedName("networkThresholds")
    private var networkThresholds: NetworkThresholds? = null
}

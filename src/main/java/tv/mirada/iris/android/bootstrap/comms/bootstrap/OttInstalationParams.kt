/*
 * Gson model of the OTT block built from the housecheck or OttParams entry. Keys absent from the
 * JSON leave the lateinit fields uninitialised and the two Long fields at 0.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.SerializedName

class OttInstalationParams {
    @SerializedName("networkThresholds")
    private lateinit var networkThresholds: NetworkThresholds
    @SerializedName("playerThresholds")
    private lateinit var playerThresholds: PlayerThresholds
    @SerializedName("periodicPeriod")
        private val periodicPeriod: Long = 0
    @SerializedName("videoUrl")
    private lateinit var videoUrl: String
    @SerializedName("videoDuration")
    private val videoDuration: Long = 0
}

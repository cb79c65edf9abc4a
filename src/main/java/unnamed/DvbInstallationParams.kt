/*
 * Holds DVB installation settings that Gson fills from JSON: network parameters, a CasConfig, min
 * and max thresholds for power, BER and SNR, and a list of regional parameters. Every property is
 * private, so other Kotlin code cannot read the values directly.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.bootstrap.comms.bootstrap.CasConfig

data class DvbInstallationParams(
    @field:SerializedName("networkParameters")
    private val networkParameters: NetworkParameters,
    @field:SerializedName("casConfig")
    private val casConfig: CasConfig,
    @field:SerializedName("powerMinThreshold")
    private val powerMinThreshold: Int,
    @field:SerializedName("powerMaxThreshold")
    private val powerMaxThreshold: Int,
    @field:SerializedName("berMinThreshold")
    private val berMinThreshold: Int,
    @field:SerializedName("berMaxThreshold")
    private val berMaxThreshold: Int,
    @field:SerializedName("snrMinThreshold")
    private val snrMinThreshold: Int,
    @field:SerializedName("snrMaxThreshold")
    private val snrMaxThreshold: Int,
    @field:SerializedName("regionalParams")
    private val regionalParams: MutableList<Any>
)

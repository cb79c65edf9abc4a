/*
 * Gson model of the DVB block that BootstrapDataBuilder decodes from the dvbInstallationParams or
 * DvbParams entry. It nests NetworkParameters, CasConfig and a list of RegionalParams, and carries
 * integer min and max thresholds for power, ber and snr. Only the two nested objects carry
 * @Expose, which matters only to a Gson configured to require it, so the plain Gson() in
 * BootstrapDataBuilder reads every field.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DvbInstallationParams(
    @SerializedName("networkParameters") @Expose private val networkParameters: NetworkParameters,
    @SerializedName("casConfig") @Expose private val casConfig: CasConfig,
    @SerializedName("powerMinThreshold") private val powerMinThreshold: Int,
    @SerializedName("powerMaxThreshold") private val powerMaxThreshold: Int,
    @SerializedName("berMinThreshold") private val berMinThreshold: Int,
    @SerializedName("berMaxThreshold") private val berMaxThreshold: Int,
    @SerializedName("snrMinThreshold") private val snrMinThreshold: Int,
    @SerializedName("snrMaxThreshold") private val snrMaxThreshold: Int,
    @SerializedName("regionalParams") private val regionalParams: List<RegionalParams>
)

/*
 * Gson model of one entry in the DVB regionalParams list: a region with its serviceIdHousecheck
 * and installationFrequency integers.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.SerializedName

data class RegionalParams(
    @SerializedName("region") private val region: String,
    @SerializedName("serviceIdHousecheck") private val serviceIdHousecheck: Int,
    @SerializedName("installationFrequency") private val installationFrequency: Int
)

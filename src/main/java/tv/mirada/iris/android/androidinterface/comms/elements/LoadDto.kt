/*
 * Gson-mapped load description holding a URL, a method and a string-to-string params map, plus
 * slot, node count, parental rating and recommendation localisation values.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto

data class LoadDto(
    @SerializedName(value = "url")
    val url: String?,
    @SerializedName(value = "population")
    val population: String?,
    @SerializedName(value = "personalised")
    val personalised: Boolean?,
    @SerializedName(value = "method")
    val method: String?,
    @SerializedName(value = "params")
    val params: Map<String, String>?,
    @SerializedName(value = "slotId")
    val slotId: String?,
    @SerializedName(value = "nodesCount")
    val nodesCount: Int?,
    @SerializedName(value = "parentalRating")
    val parentalRating: Int?,
    @SerializedName(value = "recommLocalisation")
    val recommLocalisation: List<String>?,
    @SerializedName(value = "appDetails")
    val appDetails: AppDetailsDto? = null
)

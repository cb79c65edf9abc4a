package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

/**
 * Body of the "query" call that searches: the fields loadQuery sends as a form.
 */
data class PowerSearchDto(
    @SerializedName(value = "bouquetIds")
    val bouquetIds: String?,
    @SerializedName(value = "broadcastType")
    val broadcastType: String?,
    @SerializedName(value = "deviceId")
    val deviceId: String?,
    @SerializedName(value = "includeAdult")
    val includeAdult: Boolean?,
    @SerializedName(value = "language")
    val language: String?,
    @SerializedName(value = "partition")
    val partition: String?,
    @SerializedName(value = "phrase")
    val phrase: String?,
    @SerializedName(value = "region")
    val region: String?,
    @SerializedName(value = "target")
    val target: String?
)

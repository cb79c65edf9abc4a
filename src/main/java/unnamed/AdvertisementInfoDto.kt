/*
 * Gson-mapped holder for advertising settings: an asset key, a ppid and an API key, each optional.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdvertisementInfoDto(
    @SerializedName("assetKey") val assetKey: String?,
    @SerializedName("ppid") val ppid: String?,
    @SerializedName("apiKey") val apiKey: String?,
)

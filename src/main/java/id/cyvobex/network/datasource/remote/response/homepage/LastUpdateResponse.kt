/*
 * Gson model holding the single nullable "last_updated" number, read into lastUpdate.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

data class LastUpdateResponse(
    @SerializedName("last_updated")
    val lastUpdate: Long?
)

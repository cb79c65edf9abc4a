/*
 * Holds a tracking token and an external id that Gson reads from the token and extId JSON keys.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

data class TrackingInfoDto(
    @SerializedName("token") val token: String?,
    @SerializedName("extId") val externalId: String?
)

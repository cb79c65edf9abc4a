/*
 * Carries the DEEPLINK_ANDROID string list from a config JSON object.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class DeeplinkConfigResponse(
    @SerializedName("DEEPLINK_ANDROID")  var deeplinkAndroid: List<String>?
)

/*
 * Gson-mapped holder for the string list under the "DEEPLINK_ANDROID" key, which is null when
 * absent.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class DeeplinkConfig(
    @SerializedName("DEEPLINK_ANDROID") var deeplinkAndroid: List<String>? = null,
)

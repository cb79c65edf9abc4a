/*
 * Carries a URL plus an optional list of params, read from JSON by Gson.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

data class UnresolvedUrlDto(
    @SerializedName("url") val url: String,
    @SerializedName("params") val params: List<String>?
)

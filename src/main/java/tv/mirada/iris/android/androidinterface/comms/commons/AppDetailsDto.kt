/*
 * Gson model of app details: a package id, LoadDto settings, a URL and string parameters.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.elements.LoadDto

/**
 * Every field is nullable and defaults to null, so callers must handle absent keys.
 */
data class AppDetailsDto(
    @SerializedName("packageId")
    val packageId: String? = null,
    @SerializedName("load")
    val load: LoadDto? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("params")
    val params: Map<String, String>? = null,
)

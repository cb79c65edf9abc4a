package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

/**
 * Body of the "query" call that runs a node's select action: the action url and its parameters,
 * as getSelectNodeAction sends them in the query string.
 */
data class SelectActionDto(
    @SerializedName(value = "url")
    val url: String?,
    @SerializedName(value = "params")
    val params: Map<String, String>?
)

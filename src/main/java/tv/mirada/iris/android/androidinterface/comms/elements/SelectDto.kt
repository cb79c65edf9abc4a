/*
 * Gson-mapped selection payload whose nullable fields name a target, such as a URL, channel, page
 * or app, together with a request method and string params. Every constructor parameter has a
 * default, so Kotlin also emits a no-arg constructor and keys missing from the JSON stay null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto

/**
 * Three property names differ from their JSON keys: channelId is "channelServiceId", reference is
 * "appReference" and operatorPackageId is "packageId".
 */
data class SelectDto (
    @SerializedName("type") var type: String? = null,
    @SerializedName("context") var context: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("channelServiceId") var channelId: String? = null,
    @SerializedName("pageId") var pageId: Int? = null,
    @SerializedName("appReference") var reference: String? = null,
    @SerializedName("appFriendlyName") var appFriendlyName: String? = null,
    @SerializedName("personalised") var personalised: Boolean? = null,
    @SerializedName("method") var method: String? = null,
    @SerializedName("params") var params: Map<String, String>? = null,
    @SerializedName("appDetails") var appDetails: AppDetailsDto? = null,
    @SerializedName("packageId") var operatorPackageId: String? = null
)

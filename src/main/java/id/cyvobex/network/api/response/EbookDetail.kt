/*
 * Maps e-book detail JSON; each field defaults to an empty string when built in Kotlin without it.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class EbookDetail(
    @SerializedName("image_url")
    val image: String? = "",
    @SerializedName("deeplink_url")
    val deeplink: String? = "",
    @SerializedName("extended_details")
    val descriptionHtml: String? = ""
)

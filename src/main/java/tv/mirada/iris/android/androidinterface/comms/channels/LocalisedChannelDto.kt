/*
 * Gson model of one language's channel text and image links, read from abbreviated keys.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto

/**
 * language is private, so outside code sees it only through equals, hashCode and toString.
 */
data class LocalisedChannelDto(
    @SerializedName("des")
    val description: String? = null,
    @SerializedName("img_lnk")
    val imageLinkByTypeDto: ImageLinkByTypeDto? = null,
    @SerializedName("lan")
    private val language: String,
    @SerializedName("nam")
    val name: String
)

/*
 * Gson-mapped per-language text and media for one item: titles, label, message and name, alongside
 * image, image-link and video-link objects. No field has a default, so building one in Kotlin
 * takes all seventeen values, though each may be null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto

data class LocalisationDto(
    @SerializedName(value = "language")
    val language: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "contentTitle")
    val contentTitle: String?,
    @SerializedName(value = "subtitle")
    val subtitle: String?,
    @SerializedName(value = "episodeTitle")
    val episodeTitle: String?,
    @SerializedName(value = "images")
    val image: ElementsImageDto?,
    @SerializedName(value = "focusedImages")
    val focusedImage: ElementsImageDto?,
    @SerializedName(value = "selectedImages")
    val selectedImage: ElementsImageDto?,
    @SerializedName(value = "label")
    val label: String?,
    @SerializedName(value = "imgLnks")
    val imageLink: ImageLinkDto?,
    @SerializedName(value = "focusedImgLnks")
    val focusedImageLink: ImageLinkDto?,
    @SerializedName(value = "selectedImgLnks")
    val selectedImageLink: ImageLinkDto?,
    @SerializedName(value = "msg")
    val message: String?,
    @SerializedName(value = "vidLnks")
    val videoLink: VideoLinkDto?,
    @SerializedName(value = "vidLnksLive")
    val videoLinkLive: VideoLinkDto?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value ="logoImgLnks")
    val logoImgLnks: ImageLinkDto?
)

/*
 * Describes one homepage banner read from JSON, including its nested content and deeplink category
 * objects.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null and callers must check before use.
 */
data class BannerResponse(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("type")
	val type: Int?,

	@field:SerializedName("image_url")
	val imageUrl: String?,

	@field:SerializedName("next_url")
	val nextUrl: String?,

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("content")
	val content: BannerContentResponse?,

	@field:SerializedName("image_popup")
	val imagePopup: String?,

	@field:SerializedName("deeplink_category")
	val deeplinkCategory: DeepLinkCategoryResponse?
)

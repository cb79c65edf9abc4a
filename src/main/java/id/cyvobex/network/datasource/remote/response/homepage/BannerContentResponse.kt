/*
 * Carries a banner's nested content block as it is parsed from JSON.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * The Any? fields get Gson's generic types, so a numeric id arrives as a Double.
 */
data class BannerContentResponse(

	@field:SerializedName("id")
	val id: Any?,

	@field:SerializedName("synopsis")
	val synopsis: String?,

	@field:SerializedName("tags")
	val tags: Any?,

	@field:SerializedName("type")
	val type: String?
)

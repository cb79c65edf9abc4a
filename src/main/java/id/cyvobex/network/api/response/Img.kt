package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Image URLs of a content item; big_poster_url is the path appended to the image base URL.
 */
data class Img(

	@field:SerializedName("big_poster_url")
	val bigPosterUrl: String? = null
)

/*
 * Holds a content item's id and price, each null when its JSON key is absent.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

data class ContentCoreResponse(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("price")
	val price: Int?
)

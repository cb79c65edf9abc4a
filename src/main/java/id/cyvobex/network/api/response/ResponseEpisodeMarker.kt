/*
 * Holds a marker number and its content_core_id, both mapped by Gson from the JSON keys named in
 * the annotations.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseEpisodeMarker(
	@field:SerializedName("marker")
	val marker: Int,

	@field:SerializedName("content_core_id")
	val contentCore: Int
)

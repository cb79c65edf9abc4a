/*
 * Holds one homepage cluster entry parsed from JSON, with its type, title, description, image and
 * API URL as strings.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * isConnected is typed as String, so callers compare text rather than a Boolean.
 */
data class HomepageClusterResponse(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("description")
	val description: String?,

	@field:SerializedName("type")
	val type: String?,

	@field:SerializedName("is_connected")
	val isConnected: String?,

	@field:SerializedName("api_url")
	val apiUrl: String?,

	@field:SerializedName("image_url")
	val imageUrl: String?,

	@field:SerializedName("title")
	val title: String?
)

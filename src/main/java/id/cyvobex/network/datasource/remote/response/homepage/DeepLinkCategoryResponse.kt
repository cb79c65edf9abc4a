/*
 * Describes where a banner links, with public and internal deeplink strings plus an active flag.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * isActive is nullable, so a missing key reads as null rather than false.
 */
data class DeepLinkCategoryResponse(

	@field:SerializedName("section")
	val section: String?,

	@field:SerializedName("is_active")
	val isActive: Boolean?,

	@field:SerializedName("deeplink")
	val deeplink: String?,

	@field:SerializedName("internal_deeplink")
	val internalDeeplink: String?,

	@field:SerializedName("deeplink_url")
	val deeplinkUrl: String?
)

/*
 * Gson model for a TVOD status check: a required content_status boolean plus an optional
 * ex_content_status string.
 */
package id.cyvobex.network.models.nextgen.tvod

import com.google.gson.annotations.SerializedName

data class TvodStatus(
	@field:SerializedName("content_status")
	val contentStatus: Boolean,

	@field:SerializedName("ex_content_status")
	val expiredContent: String? = "",
)

package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * A self-care diagnose category.
 */
data class ResponseCategoryDiagnose(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("category")
	val category: String? = null,
)

package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A self-care FAQ category; its id is the category_id the FAQ list is requested with.
 */
@Parcelize
data class ResponseCategoryFaq(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("category")
	val categoryTitle: String? = null,

	@field:SerializedName("provider")
	val providerName: String? = null,

	@field:SerializedName("parent_id")
	val parentId: String? = null,
) : Parcelable

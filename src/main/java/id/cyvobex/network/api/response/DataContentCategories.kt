/*
 * Holds one content item from a network API response as Gson deserializes it, with each property
 * bound to its JSON key by SerializedName, so the Kotlin names can change without touching the
 * wire format.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use: absent
 * keys keep these defaults (isTvod stays false), while an explicit JSON null still yields null.
 * Flags such as free or exclusive stay raw strings. Only isRecommended and isTvod are var, so
 * changing them alters equals and hashCode.
 */
data class DataContentCategories(

	@field:SerializedName("end_date")
	val endDate: String? = null,

	@field:SerializedName("cluster_categories")
	val clusterCategories: List<Any?>? = null,

	@field:SerializedName("img")
	val img: Img? = null,

	@field:SerializedName("year")
	val year: Int? = null,

	@field:SerializedName("directors")
	val directors: List<String>? = null,

	@field:SerializedName("rating")
	val rating: String? = null,

	@field:SerializedName("duration_minute")
	val durationMinute: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("subcategory_id")
	val subcategoryId: Int? = null,

	@field:SerializedName("branded")
	val branded: String? = null,

	@field:SerializedName("content_type")
	val contentType: String? = null,

	@field:SerializedName("category_id")
	val categoryId: Int? = null,

	@field:SerializedName("sorting")
	val sorting: Int? = null,

	@field:SerializedName("exclusive")
	val exclusive: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("free")
	val free: String? = null,

	@field:SerializedName("start_date")
	val startDate: String? = null,

	@field:SerializedName("original")
	val original: String? = null,

	@field:SerializedName("synopsis")
	val synopsis: String? = null,

	@field:SerializedName("recommended")
	val recommended: String? = null,

	@field:SerializedName("tags")
	val tags: List<String>? = null,

	@field:SerializedName("actors")
	val actors: List<String>? = null,

	@field:SerializedName("bundles")
	val bundles: List<Int>? = null,

	@field:SerializedName("category")
	val category: String? = null,
	@field:SerializedName("subcategory_name")
	val subcategory: String? = null,
  @field:SerializedName("isRecommended")
	var isRecommended: String? = null,
  @field:SerializedName("isTvod")
  var isTvod: Boolean? = false
)

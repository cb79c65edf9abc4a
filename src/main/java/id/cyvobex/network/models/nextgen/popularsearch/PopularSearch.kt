/*
 * Holds one popular-search entry as Gson reads it from JSON, with each property filled from the
 * key named in its SerializedName annotation. Every property is nullable and defaults to null, so
 * missing or null keys leave that property null instead of failing the parse. Most yes/no flags
 * arrive as strings; only isConnect is a Boolean.
 */
package id.cyvobex.network.models.nextgen.popularsearch

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use, which keeps absent keys at null. Properties typed Any get whatever Gson
 * builds for that JSON value, such as a String, a Double or a map. The keys "is_recommended" and
 * "isRecommended" fill isRecommended and newRecommended separately.
 */
data class PopularSearch(
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("big_poster")
    val bigPoster: String? = null,
    @SerializedName("sub_category")
    val subCategory: String? = null,
    @SerializedName("synopsis_en")
    val synopsisEn: Any? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("directors")
    val directors: List<String>? = null,
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("duration_minute")
    val durationMinute: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url_square_poster")
    val urlSquarePoster: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("tags_descriptions")
    val tagsDescriptions: List<String>? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("sub_category_en")
    val subCategoryEn: String? = null,
    @SerializedName("category_en")
    val categoryEn: String? = null,
    @SerializedName("is_original")
    val isOriginal: String? = null,
    @SerializedName("url_portrait_poster")
    val urlPortraitPoster: Any? = null,
    @SerializedName("is_exclusive")
    val isExclusive: String? = null,
    @SerializedName("countries")
    val countries: List<Any?>? = null,
    @SerializedName("synopsis")
    val synopsis: String? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("actors")
    val actors: List<String>? = null,
    @SerializedName("is_geoblock")
    val isGeoblock: String? = null,
    @SerializedName("url_web_banner_detail")
    val urlWebBannerDetail: Any? = null,
    @SerializedName("is_recommended")
    val isRecommended: String? = null,
    @SerializedName("is_branded")
    val isBranded: String? = null,
    @SerializedName("is_connect")
    val isConnect: Boolean? = null,
    @SerializedName("url_wide_poster")
    val urlWidePoster: String? = null,
    @SerializedName("is_free")
    val isFree: String? = null,
    @SerializedName("thumb_poster")
    val thumbPoster: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("isRecommended")
    val newRecommended: String? = null
)

package id.cyvobex.network.models.legacy.contentdetail

import com.google.gson.annotations.SerializedName

/**
 * Detail of a movie.
 */
data class Film(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("content_core_id")
    var contentCoreId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("synopsis")
    var synopsis: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("year")
    var year: String = "",
    @SerializedName("director")
    var director: String = "",
    @SerializedName("actor")
    var actor: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = "",
    @SerializedName("category_id")
    var categoryId: String = "",
    @SerializedName("category")
    var categoryName: String = "",
    @SerializedName("subcategory_id")
    var subcategoryId: String = "",
    @SerializedName("duration_minute")
    var durationMinute: Int = 0,
    @SerializedName("views_count")
    var viewsCount: Int = 0,
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("sku_android")
    var skuAndroid: String? = null,
    @SerializedName("isTvod")
    var isTvod: Boolean = false,
    @SerializedName("is_upcoming")
    var isUpcoming: Boolean = false
)

/*
 * Maps one poster or content entry of the homepage JSON into a Kotlin object through Gson, with
 * each property bound to the JSON key in its SerializedName annotation rather than to its Kotlin
 * name. The class holds only data: no method converts, checks or defaults a value, so whatever
 * Gson reads is what callers get. Nested objects for the content core, images and deep-link
 * category are parsed into their own response types in the same pass.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because a key absent from the JSON, or sent as null, leaves that
 * property null. For example, the input {"id": 5, "title": "Drama"} yields id 5, title "Drama" and
 * null for all the others, including img and contentCore, so callers must null-check before use.
 * Flags such as isFree, isOriginal, free and recommended are typed as strings, so callers compare
 * text, while isTvod is read as a Boolean. As a data class, two instances with equal properties
 * are equal and hash alike.
 */
data class PosterContentResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("parent_id")
    val parentID: Int?,

    @SerializedName("channel_title")
    val channelTitle: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("year")
    val year: String?,

    @SerializedName("synopsis")
    val synopsis: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("content_type")
    val contentType: String?,

    @SerializedName("start_date")
    val startDate: String?,

    @SerializedName("end_date")
    val endDate: String?,

    @SerializedName("rating")
    val rating: String?,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("category_id")
    val categoryID: Int?,

    @SerializedName("subcategory_id")
    val subcategoryID: Int?,

    @SerializedName("badge_type")
    val badgeType: String?,

    @SerializedName("isFree")
    val isFree: String?,

    @SerializedName("isOriginal")
    val isOriginal: String?,

    @SerializedName("free")
    val free: String?,

    @SerializedName("original")
    val original: String?,

    @SerializedName("recommended")
    val recommended: String?,

    @SerializedName("duration_minute")
    val durationMinute: Int?,

    @SerializedName("total_episode")
    val totalEpisode: Int?,

    @SerializedName("content_core_id")
    val contentCoreId: Int?,

    @SerializedName("content_core")
    val contentCore: ContentCoreResponse?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("category_name")
    val categoryName: String?,

    @SerializedName("subcategory")
    val subcategory: Int?,

    @SerializedName("subcategory_name")
    val subcategoryName: String?,

    @SerializedName("channel_number")
    val channelNumber: String?,

    @SerializedName("path_trailer")
    val pathTrailer: String?,

    @SerializedName("sorting_direction")
    val sortingDirection: String?,

    @SerializedName("img")
    val img: ImageResponse?,

    @SerializedName("thumb_url")
    val thumbUrl: String?,

    @SerializedName("banner_url")
    val bannerUrl: String?,

    @SerializedName("big_poster")
    val bigPoster: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("url_wide_poster")
    val urlWidePoster: String?,

    @SerializedName("url_portrait_poster")
    val urlPortraitPoster: String?,

    @SerializedName("url_square_poster")
    val urlSquarePoster: String?,

    @SerializedName("url_web_banner_detail")
    val urlWebBannerDetail: String?,

    @SerializedName("thumb_poster")
    val thumbPoster: String?,

    @SerializedName("price")
    val price: Int?,

    @SerializedName("isTvod")
    val isTvod: Boolean?,

    @SerializedName("sku_ios")
    val skuIos: String?,

    @SerializedName("sku_android")
    val skuAndroid: String?,

    @SerializedName("partner_type")
    val partnerType: String?,

    @SerializedName("deeplink_category")
    val deeplinkCategory: DeepLinkCategoryResponse?

)

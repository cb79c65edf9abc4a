package id.cyvobex.network.models.legacy.contentdetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.Season
import kotlinx.parcelize.Parcelize

/**
 * Detail of a series with its seasons.
 */
@Parcelize
data class Series(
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
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = "",
    @SerializedName("path_trailer")
    var pathTrailer: String? = null,
    @SerializedName("category_id")
    var categoryId: String = "",
    @SerializedName("category")
    var categoryName: String = "",
    @SerializedName("subcategory_id")
    var subcategoryId: String = "",
    @SerializedName("views_count")
    var viewsCount: Int = 0,
    @SerializedName("seasons")
    var seasons: ArrayList<Season> = arrayListOf(),
    @SerializedName("subcategory")
    var subcategoryName: String = ""
) : Parcelable

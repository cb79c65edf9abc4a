/*
 * Holds one content item's metadata as parsed by Gson from JSON, with each field mapped to its
 * JSON key, and lets it pass between Android components as a Parcelable. writeToParcel writes
 * every field in one fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * Because a parcel carries no field names, adding, removing or reordering a field on one side only
 * shifts every later read. Seasons are nested using Season's own writeToParcel and CREATOR.
 */
package id.cyvobex.network.models.nextgen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.Season

/**
 * likesCount is the only parameter without a default, so Kotlin callers must always pass it.
 * contentCoreId, seasons, startDate, endDate and isDolby are the only nullable properties, and the
 * parcel code keeps null for exactly these.
 */
data class Content(
    @SerializedName("actor")
    var actor: String = "",
    @SerializedName("banner_url")
    var bannerUrl: String = "",
    @SerializedName("category_id")
    var categoryId: String = "",
    @SerializedName("category")
    var categoryName: String = "",
    @SerializedName("content_core_id")
    var contentCoreId: String? = "",
    @SerializedName("director")
    var director: String = "",
    @SerializedName("duration_minute")
    var durationMinute: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("likes_count")
    var likesCount: Int,
    @SerializedName("path_trailer")
    var pathTrailer: String = "",
    @SerializedName("rating")
    var rating: String = "",
    @SerializedName("seasons")
    var seasons: List<Season>? = null,
    @SerializedName("show_likes_count")
    var showLikesCount: String = "",
    @SerializedName("show_views_count")
    var showViewsCount: String = "",
    @SerializedName("subcategory_id")
    var subcategoryId: String = "",
    @SerializedName("subcategory")
    var subcategoryName: String = "",
    @SerializedName("synopsis")
    var synopsis: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("views_count")
    var viewsCount: Int = 0,
    @SerializedName("year")
    var year: String = "",
    @SerializedName("is_upcoming")
    var isUpcoming: Boolean = false,
    @SerializedName("start_date")
    var startDate: String? = "",
    @SerializedName("end_date")
    var endDate: String? = "",
    @SerializedName("content_package_type")
    var contentPackageType: String = "",
    @SerializedName("url_wide_poster")
    var urlWidePoster: String = "",
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("isTvod")
    var isTvod: Boolean = false,
    @SerializedName("isDolby")
    var isDolby: String? = "",
    @SerializedName("dolby_vision_atmos_img_url")
    var dolbyImageUrl: String = "",
    @SerializedName("sku_android")
    var skuAndroid: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // Arguments are named, but they are evaluated in the order written, so this list
                // must match writeToParcel exactly. Every non-null String uses !!, so a null
                // string read at one of those positions throws NullPointerException instead of
                // falling back to the default.
                return Content(
                    actor = parcel.readString()!!,
                    bannerUrl = parcel.readString()!!,
                    categoryId = parcel.readString()!!,
                    categoryName = parcel.readString()!!,
                    contentCoreId = parcel.readString(),
                    director = parcel.readString()!!,
                    durationMinute = parcel.readString()!!,
                    id = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    likesCount = parcel.readInt(),
                    pathTrailer = parcel.readString()!!,
                    rating = parcel.readString()!!,
                    seasons = if (parcel.readInt() == 0) {
                        // A leading 0 means writeToParcel found a null list and wrote no size
                        // after it, so nothing more is read for seasons.
                        null
                    } else {
                        // The flag was nonzero, so the next int is the count. For example, a value
                        // of 2 means two Season records follow back to back.
                        val size = parcel.readInt()
                        ArrayList<Season>(size).apply {
                            repeat(size) {
                                // Each Season reads its own fields from the same parcel, so the
                                // read position moves past it before the next Season begins.
                                add(Season.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    showLikesCount = parcel.readString()!!,
                    showViewsCount = parcel.readString()!!,
                    subcategoryId = parcel.readString()!!,
                    subcategoryName = parcel.readString()!!,
                    synopsis = parcel.readString()!!,
                    tag = parcel.readString()!!,
                    thumbUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    type = parcel.readString()!!,
                    viewsCount = parcel.readInt(),
                    year = parcel.readString()!!,
                    isUpcoming = parcel.readInt() != 0,
                    startDate = parcel.readString(),
                    endDate = parcel.readString(),
                    contentPackageType = parcel.readString()!!,
                    urlWidePoster = parcel.readString()!!,
                    price = parcel.readInt(),
                    isTvod = parcel.readInt() != 0,
                    isDolby = parcel.readString(),
                    dolbyImageUrl = parcel.readString()!!,
                    skuAndroid = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actor)
        dest.writeString(bannerUrl)
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(contentCoreId)
        dest.writeString(director)
        dest.writeString(durationMinute)
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeInt(likesCount)
        dest.writeString(pathTrailer)
        dest.writeString(rating)
        // Presence flag, then the size and each season
        seasons?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Each Season appends its fields right after the size, in list order, and the same
            // flags are passed on to it.
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeString(showLikesCount)
        dest.writeString(showViewsCount)
        dest.writeString(subcategoryId)
        dest.writeString(subcategoryName)
        dest.writeString(synopsis)
        dest.writeString(tag)
        dest.writeString(thumbUrl)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeInt(viewsCount)
        dest.writeString(year)
        // Booleans are written as 1 or 0. The reading side treats any nonzero int as true.
        dest.writeInt(if (isUpcoming) 1 else 0)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(contentPackageType)
        dest.writeString(urlWidePoster)
        dest.writeInt(price)
        // This int must stay between price and isDolby, because createFromParcel reads isTvod at
        // this same position.
        dest.writeInt(if (isTvod) 1 else 0)
        dest.writeString(isDolby)
        dest.writeString(dolbyImageUrl)
        // skuAndroid is the last value written, and it must also be the last value read in
        // createFromParcel. Any new field has to be added at the same place on both sides.
        dest.writeString(skuAndroid)
    }
}

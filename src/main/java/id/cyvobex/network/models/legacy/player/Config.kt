/*
 * Config holds one playback item's settings, filled by Gson from the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must always change together. Nullable Int and Boolean fields are stored as a presence flag (0 or
 * 1) followed by the value. limitedView uses the same flag and then LimitedViewing's own
 * parceling.
 */
package id.cyvobex.network.models.legacy.player

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedViewing

data class Config(
    @SerializedName("a")
    var a: String = "",
    @SerializedName("contentCore_id")
    var contentCoreId: String = "",
    @SerializedName("content_id")
    var contentId: String = "",
    @SerializedName("drm")
    var drm: Boolean = false,
    @SerializedName("has_catchup")
    var has_catchup: Int? = 0,
    @SerializedName("catchup")
    var catchup: Boolean? = false,
    @SerializedName("drm_license_url")
    var drm_license_url: String? = "",
    @SerializedName("episode")
    val episode: Int? = null,
    @SerializedName("hls")
    var hls: String = "",
    @SerializedName("k")
    var key: String = "",
    @SerializedName("last_duration")
    var lastDuration: Int = 0,
    @SerializedName("mpd")
    var mpd: String = "",
    @SerializedName("season_id")
    val seasonId: Int? = null,
    @SerializedName("url")
    var url: String = "",
    @SerializedName("ad")
    var ad: String = "",
    @SerializedName("is_drm")
    var is_drm: Boolean = false,
    @SerializedName("is_catchup")
    var is_catchup: Boolean = false,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("tags")
    var tags: MutableList<String>? = null,
    @SerializedName("subcategory_id")
    var subcategory_id: Int = 0,
    @SerializedName("big_poster")
    var big_poster: String = "",
    @SerializedName("views_count")
    var views_count: Int = 0,
    @SerializedName("content_package_type")
    var contentType: String? = "",
    @SerializedName("show_popup_limited_viewing")
    var showPopUp: Boolean = false,
    @SerializedName("limited_viewing")
    var limitedView: LimitedViewing? = null
) : Parcelable {
    // True only when has_catchup is exactly 1, so null, 0 and values such as 2 all give false. It
    // does not consult catchup or is_catchup.
    fun hasCatchup(): Boolean = has_catchup == 1
    
    // Each argument is read in the sequence writeToParcel wrote it. Non-null string fields use !!,
    // so a null at one of those positions throws a NullPointerException. For a nullable Int, flag
    // 0 yields null after reading one int, while flag 1 followed by 5 yields 5 after reading two
    // ints.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if(parcel.readInt() != 0) LimitedViewing.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(contentCoreId)
        parcel.writeString(contentId)
        parcel.writeInt(if (drm) 1 else 0)
        // The flag comes first so the reader knows whether a value int follows. Null writes just
        // 0, while 3 writes 1 and then 3.
        if (has_catchup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(has_catchup!!)
        }
        if (catchup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean becomes 1 or 0 after the presence flag, so false is written as
            // the pair 1, 0.
            parcel.writeInt(if (catchup!!) 1 else 0)
        }
        parcel.writeString(drm_license_url)
        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode)
        }
        parcel.writeString(hls)
        parcel.writeString(key)
        parcel.writeInt(lastDuration)
        parcel.writeString(mpd)
        if (seasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonId)
        }
        parcel.writeString(url)
        parcel.writeString(ad)
        parcel.writeInt(if (is_drm) 1 else 0)
        parcel.writeInt(if (is_catchup) 1 else 0)
        parcel.writeString(title)
        // A null tags list round-trips as null through writeStringList and createStringArrayList.
        parcel.writeStringList(tags)
        parcel.writeInt(subcategory_id)
        parcel.writeString(big_poster)
        parcel.writeInt(views_count)
        parcel.writeString(contentType)
        parcel.writeInt(if (showPopUp) 1 else 0)
        // This must stay last, because the constructor reads the flag and then lets
        // LimitedViewing.CREATOR consume the nested fields.
        if (limitedView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitedView?.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because Android looks up that field to rebuild Config
    // instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one banner's display fields, which the Gson SerializedName annotations map to snake_case
 * JSON keys, and implements Parcelable by hand so a banner can travel in a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because the parcel stores
 * no field names.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataBannerList(
    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("description")
    val desc: String? = null,

    @SerializedName("size")
    val size: String? = null,

    @SerializedName("color")
    val color: String? = null,

    @SerializedName("price")
    val price: Int? = -1,

    @SerializedName("next_episode")
    val nextEpisode: Int? = -1,

    @SerializedName("shop_now")
    val shopUrl: String? = null,

): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: six strings, then two ints that each
     * follow a flag, then shopUrl. A 0 flag gives null, not the -1 default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(brand)
        parcel.writeString(desc)
        parcel.writeString(size)
        parcel.writeString(color)
        // Each nullable Int is written as a presence flag followed by its value. For example, a
        // price of 500 writes 1 and then 500, while a null price writes only 0.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price)
        } else {
            parcel.writeInt(0)
        }
        if (nextEpisode != null) {
            parcel.writeInt(1)
            parcel.writeInt(nextEpisode)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shopUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataBannerList> {
        override fun createFromParcel(parcel: Parcel): DataBannerList {
            return DataBannerList(parcel)
        }

        override fun newArray(size: Int): Array<DataBannerList?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries two optional URLs, filled from the JSON keys named in the annotations, and can be passed
 * between Android components as a Parcelable.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BannerList(
    @SerializedName("banner_url")
    val bannerUrl: String? = null,
    @SerializedName("image_banner_url")
    val imageBannerUrl: String? = null
):Parcelable {
    companion object CREATOR : Parcelable.Creator<BannerList> {
        override fun createFromParcel(parcel: Parcel): BannerList {
            return BannerList(parcel)
        }

        override fun newArray(size: Int): Array<BannerList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings in the same order writeToParcel writes them, and null values come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerUrl)
        parcel.writeString(imageBannerUrl)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

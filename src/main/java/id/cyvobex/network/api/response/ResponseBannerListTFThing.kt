/*
 * Pairs a content id and a show time with a list of DataBannerList entries and flattens them into
 * a Parcel. Each of the two nullable numbers is written after a presence flag. The list is written
 * as its size, followed by each banner in DataBannerList's own format, so the constructor must
 * read in exactly that sequence.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponseBannerListTFThing(
    @SerializedName("content_core_id")
    val contentCoreId: Int? = null,

    @SerializedName("showtime")
    val showTime: Double? = 0.0,

    @SerializedName("banner_list")
    var bannerList: List<DataBannerList>

): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        // banner count followed by each banner
        parcel.readInt().let { count ->
            ArrayList<DataBannerList>(count).apply {
                // Each banner is read by DataBannerList's creator, as many times as the count
                // says; a count of 2 reads two banner records back to back.
                repeat(count) { add(DataBannerList.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (contentCoreId != null) {
            parcel.writeInt(1)
            parcel.writeInt(contentCoreId)
        } else {
            parcel.writeInt(0)
        }
        if (showTime != null) {
            parcel.writeInt(1)
            parcel.writeDouble(showTime)
        } else {
            parcel.writeInt(0)
        }
        // An empty list writes only 0, which the constructor reads back as an empty list.
        parcel.writeInt(bannerList.size)
        for (banner in bannerList) {
            banner.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseBannerListTFThing> {
        override fun createFromParcel(parcel: Parcel): ResponseBannerListTFThing {
            return ResponseBannerListTFThing(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBannerListTFThing?> {
            return arrayOfNulls(size)
        }
    }

}

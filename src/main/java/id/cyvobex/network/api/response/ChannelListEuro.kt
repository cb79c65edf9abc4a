/*
 * A channel entry that Gson fills from JSON and that hand-written Parcelable code writes to a
 * Parcel and rebuilds from one.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A channel listed in the Euro event section (ResponseUeroEvent.channelList).
 */
data class ChannelListEuro(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("url_wide_poster")
    val url_wide_poster: String? = "",
    @SerializedName("type")
    val type: String? = ""
) : Parcelable {

    /**
     * Reads the four strings in the order writeToParcel writes them: id, title, url_wide_poster,
     * type. Change both orders together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url_wide_poster)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it when rebuilding the object. newArray returns an array
     * of nulls for the reader to fill.
     */
    companion object CREATOR : Parcelable.Creator<ChannelListEuro> {
        override fun createFromParcel(parcel: Parcel): ChannelListEuro = ChannelListEuro(parcel)

        override fun newArray(size: Int): Array<ChannelListEuro?> = arrayOfNulls(size)
    }
}

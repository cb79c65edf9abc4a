/*
 * A self-care channel entry with its id and channel name, parsed by Gson and written to a Parcel
 * by hand.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A channel included in a self-care add-on package.
 */
data class ListChannelSelfCare(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("channel_name")
    val channelName: String? = null
) : Parcelable {

    /**
     * Reads id and then channelName, the order writeToParcel uses. Swapping one side alone swaps
     * the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(channelName)
    }

    override fun describeContents(): Int = 0

    /**
     * Companion named CREATOR so the platform can rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ListChannelSelfCare> {
        override fun createFromParcel(parcel: Parcel): ListChannelSelfCare = ListChannelSelfCare(parcel)

        override fun newArray(size: Int): Array<ListChannelSelfCare?> = arrayOfNulls(size)
    }
}

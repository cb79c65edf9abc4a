/*
 * Carries an event payload from the API: a pairing flag, background image, title, row value and
 * optional channel list. Gson maps it from JSON, and it is Parcelable so it can pass between
 * Android components. writeToParcel and the parcel constructor must stay in lockstep. A 1/0
 * presence flag comes before the nullable row and the list, and the reader takes fields in exactly
 * the written order.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseUeroEvent(
    @SerializedName("isPairing")
    val isPairing: Boolean = false,
    @SerializedName("bgImage")
    val bgImage: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("row")
    val row: Int? = -1,
    @SerializedName("channel_list")
    var channelList: List<ChannelListEuro>? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. The Boolean is stored as an Int, and any
     * nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        // presence flag, then size, then each element
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ChannelListEuro>(size)
            for (i in 0 until size) {
                list.add(ChannelListEuro.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPairing) 1 else 0)
        parcel.writeString(bgImage)
        parcel.writeString(title)
        // A null row writes only the 0 flag, so the reader reads no value Int. For example, row 3
        // writes 1 and then 3.
        if (row == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(row!!)
        }
        if (channelList == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelList!!.size)
            for (i in channelList!!) {
                // Each channel writes itself inline after the size, and ChannelListEuro.CREATOR
                // reads them back in the same order.
                i.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseUeroEvent> {
        override fun createFromParcel(parcel: Parcel): ResponseUeroEvent {
            return ResponseUeroEvent(parcel)
        }

        override fun newArray(size: Int): Array<ResponseUeroEvent?> {
            return arrayOfNulls(size)
        }
    }

}

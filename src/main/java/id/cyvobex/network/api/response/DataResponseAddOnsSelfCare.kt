/*
 * Models an add-on package with an optional list of channels, filled by Gson from JSON and passed
 * between Android components as a Parcelable. Four strings are written first, then the channel
 * list as a presence flag, a size and each element written by its own writeToParcel. The Parcel
 * constructor reads this back in the same order, rebuilding each element through
 * ListChannelSelfCare.CREATOR.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataResponseAddOnsSelfCare(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("list_channel")
    val listChannelSelfcare: List<ListChannelSelfCare>? = null
) : Parcelable {
    /**
     * Every field is nullable, so a null string written by writeToParcel simply comes back as null
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // For two channels the stream holds 1, then 2, then two element records, and the size
            // presizes the list.
            val size = parcel.readInt()
            val list = ArrayList<ListChannelSelfCare>(size)
            for (index in 0 until size) {
                list.add(ListChannelSelfCare.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeString(price)
        // Presence flag, then size and elements when the list is set
        if (listChannelSelfcare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listChannelSelfcare.size)
            for (channel in listChannelSelfcare) {
                channel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataResponseAddOnsSelfCare> {
        override fun createFromParcel(parcel: Parcel): DataResponseAddOnsSelfCare {
            return DataResponseAddOnsSelfCare(parcel)
        }

        override fun newArray(size: Int): Array<DataResponseAddOnsSelfCare?> {
            return arrayOfNulls(size)
        }
    }
}

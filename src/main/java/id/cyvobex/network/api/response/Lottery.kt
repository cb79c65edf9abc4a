/*
 * Holds one lottery entry that Gson fills from the annotated JSON keys, and copies it into and out
 * of a Parcel. The writer and CREATOR.createFromParcel must keep one order: description, time flag
 * and value, title, coupon list.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Lottery(
    @SerializedName("description")
    var description: String? = null,

    @SerializedName("time")
    var time: Int? = -1,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("coupon")
    var couponCode: List<String>

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // presence flag first, then the value
        val time = this.time
        // A null time writes only flag 0, while a value such as -1 writes 1 then -1, so the reader
        // knows whether to read a second int.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(time)
        }
        parcel.writeString(title)
        parcel.writeStringList(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lottery> {
        override fun createFromParcel(parcel: Parcel): Lottery {
            return Lottery(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Lottery?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Wraps an optional LimitedMessage together with a pop-up type and a timer, parsed by Gson and
 * passed on as a Parcelable. Each nullable non-string field is preceded by a 0/1 presence flag,
 * and createFromParcel reads that flag before deciding whether a value follows.
 */
package id.cyvobex.network.models.nextgen.limitedviewing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LimitedViewing(
    @SerializedName("message_to_show") var message: LimitedMessage? = null,
    @SerializedName("popup_type") var type: String? = "",
    @SerializedName("timer") var timer: Int? = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested message's six strings follow its flag directly in this same parcel.
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message!!.writeToParcel(dest, flags)
        }

        dest.writeString(type)
        // For example, a timer of 30 writes 1 and then 30, while a null timer writes only 0.
        if (timer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timer!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<LimitedViewing> {
        override fun createFromParcel(parcel: Parcel): LimitedViewing {
            return LimitedViewing(
                if (parcel.readInt() == 0) null else LimitedMessage.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LimitedViewing?> {
            return arrayOfNulls(size)
        }
    }
}

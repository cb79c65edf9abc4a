/*
 * Holds a title, a description and two button labels, parsed by Gson and passed on as a
 * Parcelable. Its JSON keys "message_desc", "btn_yes" and "btn_no" differ from LimitedMessage's
 * keys, so the two classes do not parse the same payload alike.
 */
package id.cyvobex.network.models.nextgen.limitedviewing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LimitedViewingMessage(
    @SerializedName("message_title") var title: String? = "",
    @SerializedName("message_desc") var desc: String? = "",
    @SerializedName("btn_yes") var btnYes: String? = "",
    @SerializedName("btn_no") var btnNo: String? = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in constructor order, and createFromParcel reads them back by
     * position alone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(btnYes)
        dest.writeString(btnNo)
    }

    companion object CREATOR : Parcelable.Creator<LimitedViewingMessage> {
        override fun createFromParcel(parcel: Parcel): LimitedViewingMessage {
            return LimitedViewingMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LimitedViewingMessage?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the title, body, button labels, image reference and action type of a pop-up message. Gson
 * fills it from JSON using the serialized names, and it travels between Android components as a
 * Parcelable. The parcel carries no field tags, so writeToParcel and createFromParcel must use the
 * same order for all six strings.
 */
package id.cyvobex.network.models.nextgen.limitedviewing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LimitedMessage(
        @SerializedName("message_title") var titleMessage: String? = "",
        @SerializedName("message_body") var descMessage: String? = "",

        @SerializedName("button_yes")var buttonYes: String? = "",
        @SerializedName("button_no")var buttonNo: String? = "",

        @SerializedName("image_popup")var imagePopUp: String? = "",
        @SerializedName("action_type")var actionType: String? = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each string is written in constructor order. A null field is written as a null string and
     * read back as null, not as the empty-string default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleMessage)
        dest.writeString(descMessage)

        dest.writeString(buttonYes)
        dest.writeString(buttonNo)

        dest.writeString(imagePopUp)
        dest.writeString(actionType)
    }


    companion object CREATOR : Parcelable.Creator<LimitedMessage> {
        override fun createFromParcel(parcel: Parcel): LimitedMessage {
            // These arguments are positional and mirror the write order in writeToParcel, so
            // swapping any two would silently mix up fields.
            return LimitedMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LimitedMessage?> {
            return arrayOfNulls(size)
        }
    }
}

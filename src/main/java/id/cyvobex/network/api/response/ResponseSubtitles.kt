/*
 * Holds one subtitle entry from the API, with two subtitle file references and a display label.
 * Gson maps it from JSON, and it is Parcelable so it can pass between Android components.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseSubtitles(
    @SerializedName("srtfile")
    val srtfile: String,
    @SerializedName("vttfile")
    val vttfile: String,
    @SerializedName("label")
    val label: String
) :Parcelable{
    /**
     * Reads the three strings in the same order writeToParcel writes them. The !! makes a null
     * string in the parcel throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(srtfile)
        parcel.writeString(vttfile)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseSubtitles> {
        override fun createFromParcel(parcel: Parcel): ResponseSubtitles {
            return ResponseSubtitles(parcel)
        }

        override fun newArray(size: Int): Array<ResponseSubtitles?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an ad slot's height and width, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package id.cyvobex.network.models.nextgen.listingads

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdsSize(
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("width")
    var width: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdsSize> {
            override fun createFromParcel(parcel: Parcel): AdsSize {
                // Kotlin evaluates arguments left to right, so the first read is height and the
                // second width, matching the order writeToParcel writes them.
                return AdsSize(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<AdsSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}

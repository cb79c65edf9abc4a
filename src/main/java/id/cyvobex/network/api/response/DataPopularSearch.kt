/*
 * Holds one popular-search result with three poster strings, an id and a type. Gson fills it from
 * JSON, and it can pass between Android components as a Parcelable.
 */
package id.cyvobex.network.api.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DataPopularSearch(
    @SerializedName("big_poster")
    val bigPoster: String,
    @SerializedName("thumb_poster")
    val thumbPoster: String,
    @SerializedName("url_wide_poster")
    val urlWidePoster: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order is three strings, then id as an int, then type. createFromParcel reads
        // in exactly this order, so reordering either side shifts every later value.
        out.writeString(bigPoster)
        out.writeString(thumbPoster)
        out.writeString(urlWidePoster)
        out.writeInt(id)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<DataPopularSearch> {
        override fun createFromParcel(parcel: Parcel): DataPopularSearch {
            // Every field here is non-null, so each string read uses !!, and a null slot fails
            // with NullPointerException.
            val bigPoster = parcel.readString()!!
            val thumbPoster = parcel.readString()!!
            val urlWidePoster = parcel.readString()!!
            val id = parcel.readInt()
            val type = parcel.readString()!!

            return DataPopularSearch(
                bigPoster,
                thumbPoster,
                urlWidePoster,
                id,
                type
            )
        }

        /**
         * newArray supplies the typed array that Parcel needs when unparceling an array of these.
         */
        override fun newArray(size: Int): Array<DataPopularSearch?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DataPopularSearch> = Creator()
    }
}

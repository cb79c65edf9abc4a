/*
 * Carries a content download record that Gson decodes from snake_case JSON keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes all thirteen fields in
 * declaration order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must change together.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataStartDownload(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("content_id")
    val contentId: Int,
    @SerializedName("content_core_id")
    val contentCoreId: Int,
    @SerializedName("parent_id")
    val parentId: Int,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("poster_image")
    val posterImage: String,
    @SerializedName("expired_at")
    val expiredAt: String,
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("devices")
    val devices: String,
    @SerializedName("id")
    val id: Int
) : Parcelable {
    /**
     * A string read back as null throws at its !! assertion, so a parcel not written by
     * writeToParcel can fail here. The two flags come back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(contentId)
        parcel.writeInt(contentCoreId)
        parcel.writeInt(parentId)
        parcel.writeString(contentType)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(posterImage)
        parcel.writeString(expiredAt)
        // Each flag is written as an int, 1 for true and 0 for false, which matches the != 0 test
        // in the Parcel constructor.
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(devices)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataStartDownload> {
        override fun createFromParcel(parcel: Parcel): DataStartDownload {
            return DataStartDownload(parcel)
        }

        override fun newArray(size: Int): Array<DataStartDownload?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a Gson-mapped deeplink category (an optional active flag and two link strings) and
 * flattens it into an Android Parcel. The nested Creator rebuilds an instance by reading the
 * values back in the same order they were written.
 */
package id.cyvobex.network.models.nextgen.deeplinkcategory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeeplinkCategory(
    @SerializedName("is_active")
    var isActive:Boolean? = false,
    @SerializedName("deeplink")
    var deeplink: String? = "",
    @SerializedName("internal_deeplink")
    var internalDeeplink: String? = ""
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flag takes one int when null and two ints otherwise, so the first int read back tells
     * whether a second one follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val isActive = this.isActive
        // null is written as a single 0; otherwise a 1 marker followed by the value
        if (isActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isActive) 1 else 0)
        }
        out.writeString(this.deeplink)
        out.writeString(this.internalDeeplink)
    }

    class Creator : Parcelable.Creator<DeeplinkCategory> {
        override fun createFromParcel(parcel: Parcel): DeeplinkCategory {
            // Reads must mirror writeToParcel exactly: the marker, then the flag only when the
            // marker is nonzero, then deeplink, then internalDeeplink. For example, true is
            // written as 1,1 and read back as true.
            return DeeplinkCategory(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeeplinkCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkCategory> = Creator()
    }
}

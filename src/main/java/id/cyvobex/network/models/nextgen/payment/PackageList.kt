/*
 * A package listing that is built from JSON, where only end_date needs an explicit name mapping,
 * and that can be passed between components as a Parcelable. writeToParcel writes the int id and
 * then five strings, and the Parcel constructor reads them back in that same order. Because every
 * field is non-null, each string read back must be present.
 */
package id.cyvobex.network.models.nextgen.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageList(
    val id: Int,
    val code: String,
    val name: String,
    val description: String,
    val status: String,
    @SerializedName("end_date")
    val endDate: String
) : Parcelable {
    /**
     * Each readString()!! throws NullPointerException if the parcel holds a null string at that
     * position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The id is written first as a plain int, with no null flag, because it is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageList> {
        override fun createFromParcel(parcel: Parcel): PackageList {
            return PackageList(parcel)
        }

        override fun newArray(size: Int): Array<PackageList?> {
            return arrayOfNulls(size)
        }
    }
}

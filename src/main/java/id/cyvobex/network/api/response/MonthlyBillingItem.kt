/*
 * Holds one monthly billing entry with every field kept as a nullable string, including total and
 * expired, so no number or date parsing happens here. It implements Parcelable by writing the
 * seven strings in declaration order and rebuilding them in the same order through the positional
 * constructor.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MonthlyBillingItem(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("expired")
    val expired: String? = null,

    @SerializedName("periode")
    val periode: String? = null,

    @SerializedName("description")
    val description: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(total)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(expired)
        parcel.writeString(periode)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthlyBillingItem> {
        override fun createFromParcel(parcel: Parcel): MonthlyBillingItem {
            // The arguments are positional and all of type String?, so the compiler cannot catch a
            // swap, and the reads must follow the writes in writeToParcel exactly.
            return MonthlyBillingItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<MonthlyBillingItem?> {
            return arrayOfNulls(size)
        }
    }
}

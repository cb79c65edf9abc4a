/*
 * Holds one product entry that Gson fills from JSON through the SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. The CREATOR companion is what the platform calls to rebuild single instances
 * and arrays.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataProductList(
    @SerializedName("id")
    val id: Int,
    @SerializedName("package_id")
    val packageId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("sku")
    var sku: String,
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("category")
    val category: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("periode")
    val periode: Int,
    @SerializedName("mnc_life_insurance_periode")
    val insurance: Int? = 0,
    @SerializedName("periode_title_id")
    val periodeId: String? = "",
    @SerializedName("periode_title_en")
    val periodeEn: String? = "",
    val generalDesc: String? = "",
    val packageLabel: String? = ""
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them, and the !! reads throw if a null
     * was written for packageId, name, sku or category. For insurance, a 0 flag gives null, while
     * a 1 flag followed by 5 gives 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(packageId)
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeInt(price)
        parcel.writeInt(periode)
        // Presence flag, followed by the value only when it is set
        if (insurance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(insurance)
        }
        parcel.writeString(periodeId)
        parcel.writeString(periodeEn)
        parcel.writeString(generalDesc)
        parcel.writeString(packageLabel)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataProductList> {
        override fun createFromParcel(parcel: Parcel): DataProductList {
            return DataProductList(parcel)
        }

        override fun newArray(size: Int): Array<DataProductList?> {
            return arrayOfNulls(size)
        }
    }
}

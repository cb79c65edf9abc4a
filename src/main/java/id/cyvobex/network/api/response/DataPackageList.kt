/*
 * Holds one package entry that Gson parses from JSON, where @SerializedName maps snake_case keys
 * onto camelCase properties, and lets it pass between Android components as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and Creator.createFromParcel must handle the nine
 * fields in the same order and with the same types.
 */
package id.cyvobex.network.api.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DataPackageList(
    val id: Int,
    val code: String,
    val name: String,
    val description: String,
    val status: String,
    @SerializedName("is_pay_tv")
    val isPayTv: Int,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("more_description")
    val moreDescription: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(code)
        out.writeString(name)
        out.writeString(description)
        out.writeString(status)
        out.writeInt(isPayTv)
        // startDate and endDate may be null; writeString accepts null and readString returns it,
        // so these two are read back without !!.
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(moreDescription)
    }

    class Creator : Parcelable.Creator<DataPackageList> {
        override fun createFromParcel(parcel: Parcel): DataPackageList {
            val id = parcel.readInt()
            // Non-null fields are read with !!, so a null in any of these slots throws
            // NullPointerException while unparceling.
            val code = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val status = parcel.readString()!!
            val isPayTv = parcel.readInt()
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val moreDescription = parcel.readString()!!

            return DataPackageList(
                id = id,
                code = code,
                name = name,
                description = description,
                status = status,
                isPayTv = isPayTv,
                startDate = startDate,
                endDate = endDate,
                moreDescription = moreDescription
            )
        }

        override fun newArray(size: Int): Array<DataPackageList?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DataPackageList> = Creator()
    }
}

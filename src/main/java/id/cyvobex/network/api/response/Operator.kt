/*
 * Holds an operator's name and code, both non-null, and copies them through a Parcel in
 * name-then-code order.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

data class Operator(
    val name: String,
    val code: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Operator> {
        override fun createFromParcel(parcel: Parcel): Operator {
            // The !! relies on writeToParcel having stored non-null strings, as both properties
            // require.
            return Operator(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Operator?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Groups a string, a list of strings and optional timer and rating settings so they can be sent
 * through a Parcel. writeToParcel and the Parcel constructor handle the four fields in the same
 * order. The nested SMTTimerData and SMTRatingData are rebuilt by their own CREATORs.
 */
package com.pritanor.android.smartechpush.notification.models

import android.os.Parcel
import android.os.Parcelable

data class SMTUiData(
    var bgc: String?,
    var bggc: ArrayList<String>?,
    var timer: SMTTimerData?,
    var rating: SMTRatingData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?,
        parcel.readParcelable(SMTTimerData::class.java.classLoader),
        parcel.readParcelable(SMTRatingData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgc)
        parcel.writeList(bggc)
        // writeParcelable stores the class name before the object, so readParcelable can find its
        // CREATOR, and a null value comes back as null.
        parcel.writeParcelable(timer, flags)
        parcel.writeParcelable(rating, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SMTUiData> {
        override fun createFromParcel(parcel: Parcel): SMTUiData {
            return SMTUiData(parcel)
        }

        override fun newArray(size: Int): Array<SMTUiData?> {
            return arrayOfNulls(size)
        }
    }
}

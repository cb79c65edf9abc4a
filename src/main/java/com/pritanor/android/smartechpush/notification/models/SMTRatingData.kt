/*
 * Carries the settings of a rating element (type, scale, button text, deeplink, icons, text
 * colours, a button list, the chosen scale and two icon paths) so they can be passed through an
 * Android Parcel. writeToParcel writes the twelve fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so any field added or moved must change both
 * together. CREATOR rebuilds instances through that constructor.
 */
package com.pritanor.android.smartechpush.notification.models

import android.os.Parcel
import android.os.Parcelable

data class SMTRatingData(
    var type: Int = 1,
    var scale: Int = 5,
    var confirmBtnText: String?,
    var deeplink: String?,
    var selectedIcon: String?,
    var unselectedIcon: String?,
    var selectedTextColor: String?,
    var unselectedTextColor: String?,
    var buttonList: ArrayList<SMTRatingButtonData>?,
    var selectedScale: Int = -1,
    var sIconPath: String? = null,
    var uIconPath: String? = null
) : Parcelable {
    /**
     * The unchecked cast accepts whatever readArrayList rebuilds with SMTRatingButtonData's class
     * loader; a list written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(SMTRatingButtonData::class.java.classLoader) as ArrayList<SMTRatingButtonData>?,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(scale)
        parcel.writeString(confirmBtnText)
        parcel.writeString(deeplink)
        parcel.writeString(selectedIcon)
        parcel.writeString(unselectedIcon)
        parcel.writeString(selectedTextColor)
        parcel.writeString(unselectedTextColor)
        // writeList records each element's type along with its value, which is what lets
        // readArrayList in the constructor rebuild the button entries.
        parcel.writeList(buttonList)
        parcel.writeInt(selectedScale)
        parcel.writeString(sIconPath)
        parcel.writeString(uIconPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SMTRatingData> {
        override fun createFromParcel(parcel: Parcel): SMTRatingData {
            return SMTRatingData(parcel)
        }

        override fun newArray(size: Int): Array<SMTRatingData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one billing record whose fields are all optional strings, filled from the JSON keys named
 * in the annotations, and implements Parcelable by hand. The parcel constructor reads eight
 * strings by position, so its order must match writeToParcel exactly. Reordering only one side
 * would put values into the wrong properties without any error.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillingHistorySelfcareItem(
	@SerializedName("billing") val billing: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("package") val name: String? = null,
	@SerializedName("paid") val paid: String? = null,
	@SerializedName("id") val id: String? = null,
	@SerializedName("payment_date") val paymentDate: String? = null,
	@SerializedName("code") val code: String? = null,
	@SerializedName("due_date") val dueDate: String? = null
):Parcelable {
	companion object CREATOR : Parcelable.Creator<BillingHistorySelfcareItem> {
		override fun createFromParcel(parcel: Parcel): BillingHistorySelfcareItem {
			return BillingHistorySelfcareItem(parcel)
		}

		override fun newArray(size: Int): Array<BillingHistorySelfcareItem?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Arguments follow the property order, which is the same order writeToParcel writes in.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(billing)
		parcel.writeString(status)
		parcel.writeString(name)
		parcel.writeString(paid)
		parcel.writeString(id)
		parcel.writeString(paymentDate)
		parcel.writeString(code)
		parcel.writeString(dueDate)
	}

	override fun describeContents(): Int {
		return 0
	}
}

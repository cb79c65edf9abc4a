/*
 * Carries one FAQ entry and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: a presence flag for id, the id itself, then
 * title, then description.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

data class ResponseFaq(
	var id: Int? = 0,
	var title: String? = "",
	var description: String? = "",
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			// A flag of 0 means id was null and no int follows it. For example, id 5 writes 1 and
			// then 5, while a null id writes only 0.
			writeInt(if (id == null) 0 else 1)
			id?.let { writeInt(it) }
			writeString(title)
			writeString(description)
		}
	}

	companion object CREATOR : Parcelable.Creator<ResponseFaq> {
		override fun createFromParcel(parcel: Parcel): ResponseFaq {
			return ResponseFaq(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<ResponseFaq?> {
			return arrayOfNulls(size)
		}
	}
}

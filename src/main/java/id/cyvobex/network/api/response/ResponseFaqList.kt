/*
 * Maps one FAQ list item from JSON through Gson, then passes it between Android components as a
 * Parcel. createFromParcel reads fields in exactly the order writeToParcel writes them.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseFaqList(

	@field:SerializedName("answer")
	val answer: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("merchant")
	val merchant: String? = null,

	@field:SerializedName("sorting")
	val sorting: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	var isLastIndex : Boolean = false,

) : Parcelable {


	companion object CREATOR : Parcelable.Creator<ResponseFaqList> {
		override fun createFromParcel(parcel: Parcel): ResponseFaqList {
			// Reads answer, id, merchant, sorting and title, then the flag, mirroring
			// writeToParcel. Reordering either side alone would shift every value into the wrong
			// field.
			return ResponseFaqList(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<ResponseFaqList?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		this.apply {
			parcel.writeString(answer)
			parcel.writeString(id)
			parcel.writeString(merchant)
			parcel.writeString(sorting)
			parcel.writeString(title)
			// The Boolean goes as an int, 1 or 0. On read, any nonzero value becomes true.
			parcel.writeInt(if (isLastIndex) 1 else 0)
		}
	}
}

/*
 * Maps a provider's FAQ category from JSON, including its nested qna list, and sends it through a
 * Parcel. The four strings come first, then the list, on both the write and read sides, so both
 * methods must change together. Each qna item is parceled by its own writeToParcel and CREATOR.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseFaqListNewVersion(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("provider")
	val providerName: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("parent_id")
	val parentId: String? = null,

	@field:SerializedName("qna")
	val qna: List<qna>? = null,

	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<ResponseFaqListNewVersion> {
			override fun createFromParcel(parcel: Parcel): ResponseFaqListNewVersion {
				// A flag of 0 yields a null list. Otherwise the next int is the count, and
				// qna.CREATOR reads that many items in turn. For example, flag 1 and count 2 are
				// followed by two qna records.
				return ResponseFaqListNewVersion(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else(0 until parcel.readInt()).map {qna.CREATOR.createFromParcel(parcel)}
				)
			}

			override fun newArray(size: Int): Array<ResponseFaqListNewVersion?> {
				return arrayOfNulls(size)
			}
		}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(id)
			writeString(providerName)
			writeString(category)
			writeString(parentId)
			// Writes a presence flag, then the size, then each item, matching the read side; items
			// are written with the same flags flags.
			writeInt(if (qna == null) 0 else 1)
			// An empty list still writes flag 1 and size 0, so it reads back as an empty list
			// rather than null.
			qna?.let {
				writeInt(it.size)
				it.forEach { item -> item.writeToParcel(parcel, flags) }
			}
		}
	}
}

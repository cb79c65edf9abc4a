/*
 * A FAQ entry that Gson fills from JSON and that copies itself to and from a Parcel.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One question and its answer in a FAQ category (ResponseFaqListNewVersion).
 */
data class qna(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("answer")
	val answer: String? = null,

	) : Parcelable {

	/**
	 * createFromParcel reads id, title and answer in the order writeToParcel writes them, and the
	 * two orders must stay in step.
	 */
	companion object CREATOR : Parcelable.Creator<qna> {
		override fun createFromParcel(parcel: Parcel): qna {
			return qna(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<qna?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * No file descriptors are written, so this returns 0.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(title)
		parcel.writeString(answer)
	}
}

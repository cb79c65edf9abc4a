/*
 * Parcelable model of a season with an id, title, episode list and image URL. writeToParcel and
 * the nested Creator must use the same field order: id, title, episode count, each episode, then
 * imageUrl. Each episode is written by its own writeToParcel and read back through
 * Episode.CREATOR.
 */
package id.cyvobex.network.models.legacy

import android.os.Parcel
import android.os.Parcelable

data class Season(
    var id: String = "",
    var title: String = "",
    var episodes: ArrayList<Episode> = arrayListOf(Episode()),
    var imageUrl: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // The count goes first so createFromParcel knows how many episodes to read back.
        out.writeInt(episodes.size)
        episodes.forEach { episode ->
            episode.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season  = Season(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<Episode>(size).apply {
                    repeat(size) { add(Episode.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Season?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = Creator()
    }
}

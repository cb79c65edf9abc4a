/*
 * Round-trips one int beside the superclass view state through a Parcel: writeToParcel writes the
 * super state and then the int, and the Parcel constructor reads them back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * EpisodesView's saved state: the index of the selected season (-1: none yet).
 */
class EpisodesSavedState : View.BaseSavedState {
    var selectedIndex = -1

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel) : super(source) {
        selectedIndex = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodesSavedState> = object : Parcelable.Creator<EpisodesSavedState> {
            override fun createFromParcel(source: Parcel): EpisodesSavedState = EpisodesSavedState(source)
            override fun newArray(size: Int): Array<EpisodesSavedState?> = arrayOfNulls(size)
        }
    }
}

/*
 * Pairs an integer hash with a saved RecyclerView layout state so both can be written to a Parcel
 * and read back. writeToParcel and createFromParcel must keep one order: the int first, then the
 * nested parcelable.
 */
package tv.mirada.iris.screens.elements.strip

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager

data class StripState constructor(val hash: Int, val recyclerViewState: Parcelable?) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StripState) return false

        if (hash != other.hash) return false
        // Equality falls to the nested state's own equals, so two states with the same hash but
        // different saved layouts are not equal.
        if (recyclerViewState != other.recyclerViewState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hash
        result = 31 * result + (recyclerViewState?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hash)
        parcel.writeParcelable(recyclerViewState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StripState> {
        override fun createFromParcel(parcel: Parcel): StripState {
            // Reads in the order written. The class loader of LinearLayoutManager.SavedState
            // rebuilds the nested state, which may come back null.
            return StripState(parcel.readInt(), parcel.readParcelable(LinearLayoutManager.SavedState::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<StripState?> {
            return arrayOfNulls(size)
        }
    }
}

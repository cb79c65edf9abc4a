/*
 * Parcelable pair of an int hash and a nested recycler view state, with value equality.
 * writeToParcel writes the int first and then the nested parcelable, so reading must follow the
 * same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

public final class StripState implements Parcelable {
    public static final StripStateCreator CREATOR = new StripStateCreator();

    public final int hash;
    public final Parcelable recyclerViewState;

    public StripState(int hash, Parcelable parcelable) {
        this.hash = hash;
        this.recyclerViewState = parcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StripState)) {
            return false;
        }

        StripState other = (StripState) obj;
        if (this.hash != other.hash) {
            return false;
        }
        // areEqual treats two null states as equal.
        if (!Intrinsics.areEqual(this.recyclerViewState, other.recyclerViewState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: hash 5 with a null state gives 155; with a state whose hashCode is 7, it gives
        // 162.
        int hashCode = Integer.hashCode(this.hash) * 31;
        Parcelable parcelable = this.recyclerViewState;
        if (parcelable == null) {
            return hashCode;
        }
        return hashCode + parcelable.hashCode();
    }

    @Override
    public final String toString() {
        return "StripState(hash=" + this.hash + ", recyclerViewState=" + this.recyclerViewState + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.hash);
        // The caller's flags are passed on to the nested parcelable's write.
        parcel.writeParcelable(this.recyclerViewState, i);
    }

}

/*
 * Carries an int index with the parent saved state through a Parcel. The Parcel constructor reads
 * the parent state and then the index, the same order writeToParcel writes them, so both orders
 * must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class IndexSavedState extends zu6 {
    public static final Parcelable.Creator<IndexSavedState> CREATOR = new ec5(24);
    public final int index;

    public IndexSavedState(Parcel parcel) {
        super(parcel);
        this.index = parcel.readInt();
    }

    public IndexSavedState(int indexSelection, AbsSavedState absSavedState) {
        super(absSavedState);
        this.index = indexSelection;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.index);
    }
}

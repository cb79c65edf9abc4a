/*
 * Saved view state that adds a checked flag, written after the base state as the int 1 or 0. The
 * constructor must read it after super(parcel) so that it matches the write order in
 * writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedCheckState extends SavedStateBase {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new ParcelCreator(26);
    public boolean checked;

    public SavedCheckState(Parcel parcel) {
        super(parcel);
        // Any int other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override // unnamed.SavedStateBase
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}

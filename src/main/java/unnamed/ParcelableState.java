/*
 * Parcelable state that writes only its int from getValue to the parcel. CREATOR is a
 * ParcelCreator made with the argument 11, and describeContents reports no special contents.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends StateBase implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(11);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.getValue());
    }

    protected ParcelableState() {
        // Passes 0 to the StateBase constructor; the constructor is protected.
        super(0);
    }
}

/*
 * Immutable pair of strings that can be written to a Parcel, compared by value and hashed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamePair extends SafeParcelableBase {
    public static final Parcelable.Creator<NamePair> CREATOR = new SafeParcelCreator(26);
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamePair)) {
            return false;
        }
        NamePair namePair = (NamePair) obj;
        return ObjectsUtil.equal(this.first, namePair.first) && ObjectsUtil.equal(this.second, namePair.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs hash alike;
        // Arrays.hashCode counts a null element as 0.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go inside a header started with 20293 and closed by finishHeader once both are
        // written. The reading side must use the same field ids, 2 for first and 3 for second.
        int headerStart = AppDetailsMapperKt.beginHeader(parcel, 20293);
        AppDetailsMapperKt.writeString(parcel, 2, this.first, false);
        AppDetailsMapperKt.writeString(parcel, 3, this.second, false);
        AppDetailsMapperKt.finishHeader(parcel, headerStart);
    }
}

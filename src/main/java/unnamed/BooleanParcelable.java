/*
 * A Parcelable that carries one boolean. It is written as a safe-parcel object with the value as
 * field 1, and equality and hashing depend only on that value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreatorDispatch(15);
    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.value == ((BooleanParcelable) obj).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here must be closed by finishObjectHeader with the returned position,
        // and only after every field is written, so the object's extent covers field 1.
        int beginObjectHeader = AppDetailsMapper.beginObjectHeader(parcel, 20293);
        AppDetailsMapper.writeBoolean(parcel, 1, this.value);
        AppDetailsMapper.finishObjectHeader(parcel, beginObjectHeader);
    }
}

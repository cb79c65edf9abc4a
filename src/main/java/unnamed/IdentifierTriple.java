/*
 * Immutable value of three strings that can be written to a Parcel. The constructor passes the
 * first two through requireNonNull, while the third may be null. equals and hashCode both use all
 * three fields, so equal objects share a hash. writeToParcel writes them as fields 2, 3 and 4
 * inside one object header, and CREATOR serves the reverse direction.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class IdentifierTriple extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdentifierTriple> CREATOR = new ParcelCreatorDispatch(9);
    public final String primary;
    public final String secondary;
    public final String tertiary;

    public IdentifierTriple(String primary, String secondary, String tertiary) {
        AppDetailsMapperKt.requireNonNull(primary);
        this.primary = primary;
        AppDetailsMapperKt.requireNonNull(secondary);
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentifierTriple)) {
            return false;
        }
        IdentifierTriple identifierTriple = (IdentifierTriple) obj;
        String ownPrimary = this.primary;
        String otherPrimary = identifierTriple.primary;
        // Objects.equal is null-safe, which matters for tertiary, the one field allowed to be
        // null.
        if (Objects.equal(ownPrimary, otherPrimary) && Objects.equal(this.secondary, identifierTriple.secondary) && Objects.equal(this.tertiary, identifierTriple.tertiary)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.primary, this.secondary, this.tertiary});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before the fields and closed with its returned position after them,
        // so all three belong to one object.
        int beginObjectHeader = AppDetailsMapperKt.beginObjectHeader(parcel, 20293);
        AppDetailsMapperKt.writeString(parcel, 2, this.primary, false);
        AppDetailsMapperKt.writeString(parcel, 3, this.secondary, false);
        AppDetailsMapperKt.writeString(parcel, 4, this.tertiary, false);
        AppDetailsMapperKt.finishObjectHeader(parcel, beginObjectHeader);
    }
}

/*
 * Parcelable value carrying an id and three byte arrays for key data, IV and digest, compared and
 * hashed by array content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RawKeyData extends ParcelableBase {
    public static final Parcelable.Creator<RawKeyData> CREATOR = new RawKeyDataCreator(2);
    public final long id;
    public final byte[] keyData;
    public final byte[] iv;
    public final byte[] digest;

    /**
     * Each array is passed to AppDetailsMapperKt.checkNotNull and then stored by reference, so
     * later changes made by the caller alter this object's equality and hash.
     */
    public RawKeyData(long id, byte[] keyData, byte[] iv, byte[] digest) {
        this.id = id;
        AppDetailsMapperKt.checkNotNull(keyData);
        this.keyData = keyData;
        AppDetailsMapperKt.checkNotNull(iv);
        this.iv = iv;
        AppDetailsMapperKt.checkNotNull(digest);
        this.digest = digest;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean orNot;
        if (!(obj instanceof RawKeyData)) {
            orNot = false;
        } else {
            RawKeyData other = (RawKeyData) obj;
            long id = other.id;
            if (id == this.id) {
                orNot = true;
            } else {
                orNot = false;
            }
            if (orNot) {
                // Ids are compared first; the arrays are compared by content only when the ids
                // match.
                orNot = Arrays.equals(this.keyData, other.keyData) && Arrays.equals(this.iv, other.iv) && Arrays.equals(this.digest, other.digest);
            }
        }
        return orNot;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        byte[] iv = this.iv;
        byte[] digest = this.digest;
        // The id is boxed to Long, and deepHashCode hashes the arrays by content, matching equals.
        Object[] values = new Object[]{id, this.keyData, iv, digest};
        return Arrays.deepHashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields are written with tags 1 to 4 between beginHeader and finishHeader, which
        // receives the value beginHeader returned.
        int header = AppDetailsMapperKt.beginHeader(dest, 20293);
        AppDetailsMapperKt.writeLong(dest, 1, this.id);
        AppDetailsMapperKt.writeByteArray(dest, 2, this.keyData, false);
        AppDetailsMapperKt.writeByteArray(dest, 3, this.iv, false);
        AppDetailsMapperKt.writeByteArray(dest, 4, this.digest, false);
        AppDetailsMapperKt.finishHeader(dest, header);
    }
}

/*
 * Parcelable wrapper around a PendingIntent that must not be null; two wrappers are equal when
 * their pending intents are equal.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentParcel extends AbstractParcelable {
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        ParcelWriterUtils.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentParcel)) {
            return false;
        }
        return EqualityUtils.equal(this.pendingIntent, ((PendingIntentParcel) obj).pendingIntent);
    }

    public final int hashCode() {
        // Hashes a one-element array, so the hash depends only on pendingIntent, as equals does.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        // finishObjectHeader takes the start offset that beginObjectHeader returns, so these two
        // calls must enclose the field writes; the pending intent is written as field 1.
        int parcelStart = ParcelWriterUtils.beginObjectHeader(dest, 20293);
        ParcelWriterUtils.writeParcelable(dest, 1, this.pendingIntent, i, false);
        ParcelWriterUtils.finishObjectHeader(dest, parcelStart);
    }

    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new PendingIntentCreator(14);
}

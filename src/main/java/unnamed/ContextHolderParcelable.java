/*
 * Carries a tag, four boolean flags and a Context across a Parcel, sending the Context as an
 * IBinder. The constructor turns a received binder back into a Context. writeToParcel writes the
 * six fields as numbered entries inside a header block, wrapping the Context in a new
 * CastStateNotifier.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextHolderParcelable extends ParcelableBase {

    /**
     * Used by Android to rebuild instances from a Parcel; it must read the same numbered entries
     * that writeToParcel writes.
     */
    public static final Parcelable.Creator<ContextHolderParcelable> CREATOR = new ParcelCreator(24);

    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final Context context;
    public final boolean secure;
    public final boolean trusted;

    public ContextHolderParcelable(String tag, boolean enabled, boolean visible, IBinder binder, boolean secure, boolean trusted) {
        this.tag = tag;
        this.enabled = enabled;
        this.visible = visible;
        // The Context is recovered by wrapping the binder with fromBinder and then unwrapping it,
        // so the binder must come from a CastStateNotifier around a Context.
        this.context = (Context) CastStateNotifier.unwrap(CastStateNotifier.fromBinder(binder));
        this.secure = secure;
        this.trusted = trusted;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a start position that finishHeader needs at the end, so every field
        // write must stay between the two calls.
        int headerStart = AppDetailsMapperKt.beginHeader(parcel, 20293);
        // Entry ids 1 to 6 identify the fields on the reading side; changing an id or its type
        // breaks reading of parcels written before the change.
        AppDetailsMapperKt.writeString(parcel, 1, this.tag, false);
        AppDetailsMapperKt.writeBoolean(parcel, 2, this.enabled);
        AppDetailsMapperKt.writeBoolean(parcel, 3, this.visible);
        AppDetailsMapperKt.writeBinder(parcel, 4, new CastStateNotifier(this.context));
        AppDetailsMapperKt.writeBoolean(parcel, 5, this.secure);
        AppDetailsMapperKt.writeBoolean(parcel, 6, this.trusted);
        AppDetailsMapperKt.finishHeader(parcel, headerStart);
    }
}

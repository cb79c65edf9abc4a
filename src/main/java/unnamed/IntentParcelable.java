/*
 * Parcelable wrapper around a single Intent, written in a headered layout with the intent as field
 * 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new SafeParcelCreator(29);
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader is handed back to finishHeader after field 1 is written, so
        // any field writes belong between those two calls.
        int header = AppDetailsMapperKt.beginHeader(parcel, 20293);
        AppDetailsMapperKt.writeParcelable(parcel, 1, this.intent, i, false);
        AppDetailsMapperKt.finishHeader(parcel, header);
    }
}

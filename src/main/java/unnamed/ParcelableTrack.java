/*
 * Parcelable value holding a required Track, an id string and an integer type. It is written as a
 * header-framed parcel with numbered fields 1 to 3, and the shared TrackCreator handles the
 * reading side. Equality compares all three fields, while the hash covers only the track and the
 * id. This stays consistent because equal objects always share those two fields.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableTrack extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableTrack> CREATOR = new TrackCreator(13);
    public final Track track;
    public final String trackId;
    public final int trackType;

    public ParcelableTrack(Track track, String str, int i) {
        AppDetailsMapperKt.requireNonNull(track);
        this.track = track;
        this.trackId = str;
        this.trackType = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableTrack)) {
            return false;
        }
        ParcelableTrack parcelableTrack = (ParcelableTrack) obj;
        if (!Objects.equal(this.track, parcelableTrack.track) || !Objects.equal(this.trackId, parcelableTrack.trackId) || this.trackType != parcelableTrack.trackType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.track, this.trackId});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a position that finishHeader needs after the last field, so every
        // field write must sit between the two calls; each field is tagged by its index.
        int iBeginHeader = AppDetailsMapperKt.beginHeader(parcel, 20293);
        AppDetailsMapperKt.writeParcelable(parcel, 1, this.track, i, false);
        AppDetailsMapperKt.writeString(parcel, 2, this.trackId, false);
        AppDetailsMapperKt.writeInt(parcel, 3, this.trackType);
        AppDetailsMapperKt.finishHeader(parcel, iBeginHeader);
    }
}

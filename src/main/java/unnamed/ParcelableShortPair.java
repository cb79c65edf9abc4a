/*
 * Holds an int value and two shorts that travel through a Parcel. Instances are compared and
 * hashed by all three fields. writeToParcel writes them inside a header block that
 * AppDetailsMapperKt opens and closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableShortPair extends SafeParcelableBase {
  public static final Parcelable.Creator<ParcelableShortPair> CREATOR;

  static {
    CREATOR = new ParcelCreatorDispatch(19);
  }

  public final short first;
  public final int value;
  public final short second;

  public ParcelableShortPair(final int value, final short first, final short second) {
    this.value = value;
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(final Object o) {
    if (!(o instanceof ParcelableShortPair)) {
      return false;
    }
    final ParcelableShortPair parcelableShortPair = (ParcelableShortPair) o;
    return this.value == parcelableShortPair.value && this.first == parcelableShortPair.first && this.second == parcelableShortPair.second;
  }

  @Override
  public final int hashCode() {
    // Boxes the same three fields that equals compares, so equal instances get equal hashes.
    return Arrays.hashCode(new Object[] { this.value, this.first, this.second });
  }

  @Override
  public final void writeToParcel(final Parcel parcel, int flags) {
    final int headerStart = AppDetailsMapperKt.beginHeader(parcel, 20293);
    AppDetailsMapperKt.writeIntField(parcel, 1, this.value);
    final short first = this.first;
    // Each short is written inline as a fixed header word followed by the short widened to an int,
    // in place of a helper call.
    parcel.writeInt(262146);
    parcel.writeInt((int) first);
    final short second = this.second;
    parcel.writeInt(262147);
    parcel.writeInt((int) second);
    // finishHeader takes the position returned by beginHeader, so every field write must sit
    // between these two calls.
    AppDetailsMapperKt.finishHeader(parcel, headerStart);
  }
}

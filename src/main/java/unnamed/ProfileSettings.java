/*
 * Immutable settings made of five values, written to a Parcel as numbered fields inside a header
 * block; CREATOR rebuilds instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProfileSettings extends ParcelBase {
   public static final Parcelable.Creator<ProfileSettings> CREATOR = new ParcelCreator(10);
   public final int count;
   public final boolean enabled;
   public final boolean pinned;
   public final int retries;
   public final int version;

   /**
    * The parameter order differs from the field numbering: version is field 1, enabled 2, pinned
    * 3, count 4 and retries 5.
    */
   public ProfileSettings(int version, int count, int retries, boolean enabled, boolean pinned) {
      this.version = version;
      this.enabled = enabled;
      this.pinned = pinned;
      this.count = count;
      this.retries = retries;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = AppDetailsMapper.beginHeader(parcel, 20293);
      AppDetailsMapper.writeInt(parcel, 1, this.version);
      AppDetailsMapper.writeBoolean(parcel, 2, this.enabled);
      AppDetailsMapper.writeBoolean(parcel, 3, this.pinned);
      AppDetailsMapper.writeInt(parcel, 4, this.count);
      AppDetailsMapper.writeInt(parcel, 5, this.retries);
      // The header opened first is closed last, after all five fields, so it covers all of them.
      AppDetailsMapper.finishHeader(parcel, header);
   }
}

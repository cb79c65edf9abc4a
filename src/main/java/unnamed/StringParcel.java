/*
 * A Parcelable wrapper for a single string, written as field 2 of an object framed by
 * beginObjectHeader and finishObjectHeader; no field 1 is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel extends ParcelBase {
   public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator(5);
   public final String value;

   public StringParcel(String value) {
      this.value = value;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = AppDetailsMapperKt.beginObjectHeader(dest, 20293);
      AppDetailsMapperKt.writeString(dest, 2, this.value, false);
      AppDetailsMapperKt.finishObjectHeader(dest, header);
   }
}

/*
 * A Parcelable result holding a code, a label and details. It is written as a field-numbered
 * object with code as field 1, label as field 2 and details as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends ParcelBase {
   public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator(18);
   public final ResultDetails details;
   public final String label;
   public final int code;

   public ResultParcel(ResultDetails details, String label, int code) {
      this.code = code;
      this.label = label;
      this.details = details;
   }

   /**
    * The two-argument form fixes code at 1.
    */
   public ResultParcel(ResultDetails details, String label) {
      this.code = 1;
      this.label = label;
      this.details = details;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The offset returned by beginObjectHeader must be passed to finishObjectHeader after all
      // fields are written, so the header can cover them.
      int header = AppDetailsMapperKt.beginObjectHeader(dest, 20293);
      AppDetailsMapperKt.writeInt(dest, 1, code);
      AppDetailsMapperKt.writeString(dest, 2, label, false);
      AppDetailsMapperKt.writeParcelable(dest, 3, details, flags, false);
      AppDetailsMapperKt.finishObjectHeader(dest, header);
   }
}

/*
 * Parcelable triple of ints. writeToParcel frames the three values in an object header, tagging
 * each with its own field id, and the shared CREATOR is an IndexedCreator built with 29.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntTriple extends ParcelableBase {
   public static final Parcelable.Creator<IntTriple> CREATOR;
   public final int first;
   public final int second;
   public final int third;

   static {
      CREATOR = new IndexedCreator(29);
   }

   public IntTriple(int first, int second, int third) {
      super();
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header position returned here must be passed to finishObjectHeader after the last
      // field so the framed object is closed.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      // Field ids 2, 3 and 4 tag first, second and third in the parcel, so changing them changes
      // the written layout.
      ParcelWriter.writeInt(parcel, 2, this.first);
      ParcelWriter.writeInt(parcel, 3, this.second);
      ParcelWriter.writeInt(parcel, 4, this.third);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}

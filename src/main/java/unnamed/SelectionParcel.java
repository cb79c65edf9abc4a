/*
 * Parcelable value holding a label, a description, a byte payload, extras, a tag and one of three
 * option objects. equals and hashCode cover all eight fields, comparing and hashing the payload by
 * content. writeToParcel writes the fields as numbered entries inside one object header.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SelectionParcel extends SafeParcelBase {
   public static final Parcelable.Creator<SelectionParcel> CREATOR = new ParcelCreatorDispatch(5);
   public final String label;
   public final String description;
   public final byte[] payload;
   public final PrimaryOption primaryOption;
   public final SecondaryOption secondaryOption;
   public final TertiaryOption tertiaryOption;
   public final ExtrasData extras;
   public final String tag;

   public SelectionParcel(String label, String description, byte[] payload, PrimaryOption primaryOption, SecondaryOption secondaryOption, TertiaryOption tertiaryOption, ExtrasData extras, String tag) {
      // Exactly one of the three options must be set.
      AppDetailsMapperKt.checkArgument(primaryOption != null && secondaryOption == null && tertiaryOption == null
            || primaryOption == null && secondaryOption != null && tertiaryOption == null
            || primaryOption == null && secondaryOption == null && tertiaryOption != null);
      this.label = label;
      this.description = description;
      // The array is stored as given, so later changes by the caller show up in equals, hashCode
      // and the written parcel.
      this.payload = payload;
      this.primaryOption = primaryOption;
      this.secondaryOption = secondaryOption;
      this.tertiaryOption = tertiaryOption;
      this.extras = extras;
      this.tag = tag;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof SelectionParcel)) {
         return false;
      } else {
         SelectionParcel parcel = (SelectionParcel)other;
         // Payloads are compared byte by byte, so equal contents in different arrays match, and
         // two null payloads match too.
         return Objects.equal(this.label, parcel.label)
            && Objects.equal(this.description, parcel.description)
            && Arrays.equals(this.payload, parcel.payload)
            && Objects.equal(this.primaryOption, parcel.primaryOption)
            && Objects.equal(this.secondaryOption, parcel.secondaryOption)
            && Objects.equal(this.tertiaryOption, parcel.tertiaryOption)
            && Objects.equal(this.extras, parcel.extras)
            && Objects.equal(this.tag, parcel.tag);
      }
   }

   @Override
   public final int hashCode() {
      // The payload's content hash is used so the result agrees with equals. The options appear in
      // a different order than in equals, which does not affect that agreement.
      return Arrays.hashCode(new Object[]{this.label, this.description, Arrays.hashCode(this.payload), this.secondaryOption, this.primaryOption, this.tertiaryOption, this.extras, this.tag});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns the start position that finishObject needs to close the object, so
      // every field must be written between the two calls.
      int start = AppDetailsMapperKt.beginObject(parcel, 20293);
      // Field ids 1 to 8 fix each value's place in the parcel; renumbering them changes the
      // written layout.
      AppDetailsMapperKt.writeString(parcel, 1, this.label, false);
      AppDetailsMapperKt.writeString(parcel, 2, this.description, false);
      AppDetailsMapperKt.writeByteArray(parcel, 3, this.payload, false);
      AppDetailsMapperKt.writeParcelable(parcel, 4, this.primaryOption, flags, false);
      AppDetailsMapperKt.writeParcelable(parcel, 5, this.secondaryOption, flags, false);
      AppDetailsMapperKt.writeParcelable(parcel, 6, this.tertiaryOption, flags, false);
      AppDetailsMapperKt.writeParcelable(parcel, 7, this.extras, flags, false);
      AppDetailsMapperKt.writeString(parcel, 8, this.tag, false);
      AppDetailsMapperKt.finishObject(parcel, start);
   }
}

/*
 * Immutable value holding the alignment, size, animation spec and clip flag for a size change.
 * equals and hashCode both use all four fields, so two instances built from equal parts are
 * interchangeable as map keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeSizeData {
   public final oe alignment;
   public final ie3 size;
   public final x23 animationSpec;
   public final boolean clip;

   /**
    * The parameter order differs from the field order: the animation spec comes first and the clip
    * flag last.
    */
   public ChangeSizeData(x23 animationSpec, oe alignment, ie3 size, boolean clip) {
      this.alignment = alignment;
      this.size = size;
      this.animationSpec = animationSpec;
      this.clip = clip;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChangeSizeData)) {
         return false;
      } else {
         ChangeSizeData that = (ChangeSizeData) other;
         if (!Intrinsics.areEqual(this.alignment, that.alignment)) {
            return false;
         } else if (!Intrinsics.areEqual(this.size, that.size)) {
            return false;
         } else if (!Intrinsics.areEqual(this.animationSpec, that.animationSpec)) {
            return false;
         } else {
            return this.clip == that.clip;
         }
      }
   }

   @Override
   public int hashCode() {
      int alignmentHash = this.alignment.hashCode();
      int sizeHash = this.size.hashCode();
      int animationSpecHash = this.animationSpec.hashCode();
      int clipHash = this.clip ? 1 : 0;
      // Folds the hashes in field order with factor 31. For example, hashes 1, 2 and 3 with clip
      // true give ((1*31+2)*31+3)*31+1 = 31807.
      return ((alignmentHash * 31 + sizeHash) * 31 + animationSpecHash) * 31 + clipHash;
   }

   @Override
   public String toString() {
      // The label reads "ChangeSize". StringHelper.appendAndClose receives the builder, the clip
      // flag and the closing parenthesis.
      return StringHelper.appendAndClose(new StringBuilder("ChangeSize(alignment=").append(this.alignment).append(", size=").append(this.size)
              .append(", animationSpec=").append(this.animationSpec).append(", clip="), this.clip, ')');
   }
}

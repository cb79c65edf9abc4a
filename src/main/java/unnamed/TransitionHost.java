/*
 * Value type for magnifier settings with two shared presets, Default and TextDefault, that differ
 * only in isTextDefault. Only isTextDefault and packedSize are stored. equals, hashCode and
 * toString use NaN for corner radius and elevation, and true and false for the clipping and
 * fish-eye flags.
 */
package unnamed;

public final class TransitionHost {
   public static final TransitionHost Default;
   public static final TransitionHost TextDefault;
   public final boolean isTextDefault;
   public final long packedSize;

   static {
      long unspecifiedSize;
      // Both presets use SizeValues.UNSPECIFIED as their size.
      Default = new TransitionHost(false, unspecifiedSize = SizeValues.UNSPECIFIED, Float.NaN, Float.NaN, true, false);
      TextDefault = new TransitionHost(true, unspecifiedSize, Float.NaN, Float.NaN, true, false);
   }

   public TransitionHost(boolean isTextDefault, long packedSize, float cornerRadius, float elevation, boolean clippingEnabled, boolean fishEyeEnabled) {
      this.isTextDefault = isTextDefault;
      this.packedSize = packedSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TransitionHost)) {
         return false;
      } else {
         TransitionHost host = (TransitionHost)other;
         boolean otherTextDefault = host.isTextDefault;
         boolean sameSize = false;
         // isTextDefault and packedSize must both match; after that, the result rests on
         // DpValues.same(Float.NaN, Float.NaN).
         if (this.isTextDefault != otherTextDefault) {
            return false;
         } else {
            if (this.packedSize == host.packedSize) {
               sameSize = true;
            }

            if (!sameSize) {
               return false;
            } else if (!DpValues.same(Float.NaN, Float.NaN)) {
               return false;
            } else {
               return DpValues.same(Float.NaN, Float.NaN);
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = Boolean.hashCode(this.isTextDefault) * 31;
      int defaultHash = SizeValues.defaultHash;
      // Folds packedSize, two NaN values and true into the seed with factor 31, then adds
      // Boolean.hashCode(false), which is 1237. For example, isTextDefault true gives a seed of
      // 1231 * 31 = 38161.
      int combined = BuilderUtils.hashBoolean(true, CommonHelpers.hashFloatCombine(Float.NaN, CommonHelpers.hashFloatCombine(Float.NaN, PlaybackEnums.combineLong(this.packedSize, hash, 31), 31), 31), 31);
      return Boolean.hashCode(false) + combined;
   }

   @Override
   public final String toString() {
      if (this.isTextDefault) {
         // Any instance with isTextDefault set prints the fixed preset name, whatever its size.
         return "MagnifierStyle.TextDefault";
      } else {
         return "MagnifierStyle(size=" + SizeValues.format(this.packedSize) + ", cornerRadius=" + DpValues.format(Float.NaN) + ", elevation=" + DpValues.format(Float.NaN) + ", clippingEnabled=true, fishEyeEnabled=false)";
      }
   }
}

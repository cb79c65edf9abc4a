/*
 * Immutable text style value: name, four float metrics, a font family, a duration, a weight and an
 * italic flag. equals checks the fields one by one in declaration order and returns at the first
 * mismatch, and hashCode folds all nine fields with multiplier 31.
 */
package unnamed;

import java.util.Objects;

public final class TextStyle2 {
   public final String name;
   public final float fontSize;
   public final float lineHeight;
   public final float letterSpacing;
   public final float baselineShift;
   public final FontFamilySpec fontFamily;
   /**
    * Stores the constructor's durationMs argument unchanged.
    */
   public final long duration;
   public final int weight;
   public final boolean italic;

   public TextStyle2(String name, float fontSize, float lineHeight, float letterSpacing, float baselineShift, FontFamilySpec fontFamily, long durationMs, int fontWeight, boolean italic) {
      super();
      this.name = name;
      this.fontSize = fontSize;
      this.lineHeight = lineHeight;
      this.letterSpacing = letterSpacing;
      this.baselineShift = baselineShift;
      this.fontFamily = fontFamily;
      this.duration = durationMs;
      this.weight = fontWeight;
      this.italic = italic;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextStyle2)) {
         return false;
      } else {
         TextStyle2 that = (TextStyle2) other;
         if (!Objects.equals(this.name, that.name)) {
            return false;
         } else if (!PackedFloats.areEqual(this.fontSize, that.fontSize)) {
            return false;
         } else if (!PackedFloats.areEqual(this.lineHeight, that.lineHeight)) {
            return false;
         } else if (!(this.letterSpacing == that.letterSpacing)) {
            return false;
         } else if (!(this.baselineShift == that.baselineShift)) {
            return false;
         } else if (!Objects.equals(this.fontFamily, that.fontFamily)) {
            return false;
         } else if (!PackedLongs.areEqual(this.duration, that.duration)) {
            return false;
         } else if (!(this.weight == that.weight)) {
            return false;
         } else {
            return this.italic == that.italic;
         }
      }
   }

   @Override
   public final int hashCode() {
      // name and fontFamily are dereferenced directly, so hashing needs both non-null even though
      // equals accepts nulls.
      int result = this.name.hashCode() * 31;
      result = InlineHelpers.hashFloat(this.fontSize, result, 31);
      result = InlineHelpers.hashFloat(this.lineHeight, result, 31);
      result = InlineHelpers.hashFloat(this.letterSpacing, result, 31);
      result = InlineHelpers.hashFloat(this.baselineShift, result, 31);
      result = (this.fontFamily.hashCode() + result) * 31;
      result = CommonHelpers.hashLong(this.duration, result, 31);
      result = InlineHelpers.hashInt(this.weight, result, 31);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so two otherwise identical styles
      // differ only by that amount.
      return Boolean.hashCode(this.italic) + result;
   }
}

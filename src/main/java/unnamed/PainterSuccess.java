/*
 * Success state for an image painter, pairing the painter with the result it produced. It is a
 * value type: equality, hash and string form cover both fields.
 */
package unnamed;

import java.util.Objects;

public final class PainterSuccess extends PainterState {
   public final ImagePainter painter;
   public final ImageResult result;

   public PainterSuccess(ImagePainter painter, ImageResult result) {
      super();
      this.painter = painter;
      this.result = result;
   }

   @Override
   public final ImagePainter getPainter() {
      return this.painter;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PainterSuccess)) {
         return false;
      } else {
         PainterSuccess that = (PainterSuccess) other;
         // Painter is compared first, and the result is only compared when the painters match.
         if (!Objects.equals(this.painter, that.painter)) {
            return false;
         } else {
            return Objects.equals(this.result, that.result);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: result hash 5 and painter hash 2 give 5 + 2 * 31 = 67. Both fields must be
      // non-null here, unlike in equals.
      return this.result.hashCode() + this.painter.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "Success(painter=" + this.painter + ", result=" + this.result + ')';
   }
}

/*
 * Holds one elliptical-arc step of a vector path as an immutable value made of two radii, a theta,
 * the isMoreThanHalf and isPositiveArc flags and an arcStart point. Equality, hashing and text
 * output all cover the same seven fields.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;

public final class ArcTo extends PathNode {
   public final float horizontalEllipseRadius;
   public final float verticalEllipseRadius;
   public final float theta;
   public final boolean isMoreThanHalf;
   public final boolean isPositiveArc;
   public final float arcStartX;
   public final float arcStartY;

   public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
      super(false, false, 3);
      this.horizontalEllipseRadius = horizontalEllipseRadius;
      this.verticalEllipseRadius = verticalEllipseRadius;
      this.theta = theta;
      this.isMoreThanHalf = isMoreThanHalf;
      this.isPositiveArc = isPositiveArc;
      this.arcStartX = arcStartX;
      this.arcStartY = arcStartY;
   }

   /**
    * Compares field by field, with floats going through Float.compare, so two NaN values count as
    * equal while 0.0f and -0.0f do not; this keeps equals consistent with the Float.hashCode
    * values used in hashCode.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArcTo)) {
         return false;
      } else {
         if (Float.compare(this.horizontalEllipseRadius, ((ArcTo)other).horizontalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.verticalEllipseRadius, ((ArcTo)other).verticalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.theta, ((ArcTo)other).theta) != 0) {
            return false;
         } else if (this.isMoreThanHalf != ((ArcTo)other).isMoreThanHalf) {
            return false;
         } else if (this.isPositiveArc != ((ArcTo)other).isPositiveArc) {
            return false;
         } else if (Float.compare(this.arcStartX, ((ArcTo)other).arcStartX) != 0) {
            return false;
         } else {
            return Float.compare(this.arcStartY, ((ArcTo)other).arcStartY) == 0;
         }
      }
   }

   /**
    * Folds the fields in declaration order with multiplier 31, matching equals field for field;
    * each boolean adds 1 for true or 0 for false before the next multiply, so swapping the two
    * flag values changes the hash.
    */
   @Override
   public final int hashCode() {
      int result = Float.hashCode(this.horizontalEllipseRadius) * 31;
      result = HashCodeUtilDoNotAccessDirectly.hashCombine(this.verticalEllipseRadius, result, 31);
      result = HashCodeUtilDoNotAccessDirectly.hashCombine(this.theta, result, 31);
      result = (result + (this.isMoreThanHalf ? 1 : 0)) * 31;
      result = (result + (this.isPositiveArc ? 1 : 0)) * 31;
      result = HashCodeUtilDoNotAccessDirectly.hashCombine(this.arcStartX, result, 31);
      return Float.hashCode(this.arcStartY) + result;
   }

   /**
    * Renders as ArcTo(name=value, ...) with every field, and the last value is closed with ')'
    * through EnumUtils.closeWith.
    */
   @Override
   public final String toString() {
      StringBuilder var1 = (new StringBuilder("ArcTo(horizontalEllipseRadius=")).append(this.horizontalEllipseRadius).append(", verticalEllipseRadius=").append(this.verticalEllipseRadius).append(", theta=").append(this.theta).append(", isMoreThanHalf=").append(this.isMoreThanHalf).append(", isPositiveArc=").append(this.isPositiveArc).append(", arcStartX=").append(this.arcStartX).append(", arcStartY=");
      return EnumUtils.closeWith(var1, this.arcStartY, ')');
   }
}

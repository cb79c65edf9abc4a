/*
 * Wraps a w64 scope together with a separately supplied wp4 layout direction. getLayoutDirection
 * answers from the stored direction. Every other method passes its argument unchanged to the
 * wrapped scope and returns that result, so the wrapper differs from the wrapped scope in
 * direction alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntrinsicMeasureScopeWrapper implements ac5, w64 {
   public final wp4 layoutDirection;
   public final w64 intrinsicMeasureScope;

   public IntrinsicMeasureScopeWrapper(w64 intrinsicMeasureScope, wp4 layoutDirection) {
      // Both arguments must be non-null; a null throws here, before any delegated call could reach
      // it.
      Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "intrinsicMeasureScope");
      Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
      this.layoutDirection = layoutDirection;
      this.intrinsicMeasureScope = intrinsicMeasureScope;
   }

   @Override
   public final float I(int value) {
      return this.intrinsicMeasureScope.I(value);
   }

   @Override
   public final float J(float value) {
      return this.intrinsicMeasureScope.J(value);
   }

   @Override
   public final float N() {
      return this.intrinsicMeasureScope.N();
   }

   @Override
   public final float S(float value) {
      return this.intrinsicMeasureScope.S(value);
   }

   @Override
   public final int W(long value) {
      return this.intrinsicMeasureScope.W(value);
   }

   @Override
   public final int c0(float value) {
      return this.intrinsicMeasureScope.c0(value);
   }

   @Override
   public final float getDensity() {
      return this.intrinsicMeasureScope.getDensity();
   }

   @Override
   public final wp4 getLayoutDirection() {
      // Never forwarded, so the wrapped scope's own direction is not consulted.
      return this.layoutDirection;
   }

   @Override
   public final long h0(long value) {
      return this.intrinsicMeasureScope.h0(value);
   }

   @Override
   public final float l0(long value) {
      return this.intrinsicMeasureScope.l0(value);
   }

   @Override
   public final long n(long value) {
      return this.intrinsicMeasureScope.n(value);
   }
}

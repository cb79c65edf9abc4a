/*
 * A Compose layout modifier that pads its child. measure converts the four paddings to pixels and
 * measures the child with the constraints offset by the total padding. It then reports the child
 * size plus padding, each clamped to the original constraints. Placement is handed to a
 * MultiLambda holding this modifier, the placeable and the scope.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingModifier2 extends InspectorValueBase implements LayoutModifier {
   public float start;
   public float top;
   public float end;
   public float bottom;
   public boolean rtlAware;

   public PaddingModifier2(float start, float top, float end, float bottom, boolean rtlAware) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
      this.rtlAware = rtlAware;
   }

   @Override
   public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
      Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
      // Each side is rounded to pixels on its own before summing, so the same pixel totals are
      // taken off the constraints and added back to the child's size.
      final int horizontal = measureScope.roundToPx(start) + measureScope.roundToPx(end);
      final int vertical = measureScope.roundToPx(top) + measureScope.roundToPx(bottom);
      final Placeable placeable = measurable.measure(ConstraintMath.offset(constraints, -horizontal, -vertical));
      return measureScope.layout(ConstraintMath.constrainWidth(placeable.width + horizontal, constraints), ConstraintMath.constrainHeight(placeable.height + vertical, constraints), EmptyMapHolder.INSTANCE, new MultiLambda(6, this, placeable, measureScope));
   }
}

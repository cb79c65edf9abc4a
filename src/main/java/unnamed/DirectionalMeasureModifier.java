/*
 * Layout modifier that measures one child with constraints reshaped by a direction code and a fill
 * flag, then sizes itself to the child clamped back into the incoming constraints. Direction 1
 * keeps the incoming minimum width and direction 2 the minimum height. With fillMax set, the
 * maximum width is unbounded unless direction is 1, and the maximum height unbounded unless
 * direction is 2. Placement is handed to a PlacementBlock built from this modifier, the clamped
 * size, the placeable and the scope.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DirectionalMeasureModifier extends BaseModifier implements LayoutModifier {
    public Function2 alignmentCallback;
    public int direction;
    public boolean fillMax;

    public DirectionalMeasureModifier(int direction, boolean fillMax, Function2 alignmentCallback) {
        super();
        EnumUtils.checkValue(direction, "direction");
        Intrinsics.checkNotNullParameter(alignmentCallback, "alignmentCallback");
        this.direction = direction;
        this.fillMax = fillMax;
        this.alignmentCallback = alignmentCallback;
    }

    @Override // unnamed.LayoutModifier
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        // The minimum on the other axis drops to 0, so the child may come out smaller than
        // allowed; the clamp below restores it.
        int iMinWidth = this.direction == 1 ? Constraints.minWidth(constraints) : 0;
        int iMinHeight = this.direction == 2 ? Constraints.minHeight(constraints) : 0;
        int iMaxWidth;
        if (this.direction != 1 && this.fillMax) {
            iMaxWidth = Integer.MAX_VALUE;
        } else {
            iMaxWidth = Constraints.maxWidth(constraints);
        }
        int iMaxHeight = (this.direction == 2 || !this.fillMax) ? Constraints.maxHeight(constraints) : Integer.MAX_VALUE;
        MeasureScope measureScope3 = measureScope;
        Placeable placeableMeasure = measurable.measure(ConstraintsBuilder.constraints(iMinWidth, iMaxWidth, iMinHeight, iMaxHeight));
        // Example: direction 1, fillMax true, incoming width 100..300 and height 0..500. The child
        // is measured with width 100..300 and height 0..Integer.MAX_VALUE, and a child 800 tall is
        // reported as 500.
        int iCoerceIn = RangeUtils.coerceIn(placeableMeasure.width, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
        int iCoerceIn2 = RangeUtils.coerceIn(placeableMeasure.height, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
        PlacementBlock placementBlock = new PlacementBlock(this, iCoerceIn, placeableMeasure, iCoerceIn2, measureScope3);
        return measureScope3.layout(iCoerceIn, iCoerceIn2, EmptyMapHolder.INSTANCE, placementBlock);
    }
}

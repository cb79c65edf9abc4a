/*
 * Three-argument layout function that enlarges a measured size by fixed offsets and lays out
 * within the stored constraints. invoke takes a width, a height and a placement callback. It adds
 * offsetX and offsetY, passes each sum through ConstraintMath with the constraints, and calls
 * layout with an empty map and the callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetPlacement extends LambdaBase implements PaddingFunction {
    public final long constraints;
    public final MeasureContext layout;
    public final int offsetX;
    public final int offsetY;

    public OffsetPlacement(MeasureContext layout, long constraints, int offsetX, int offsetY) {
        super(3);
        this.layout = layout;
        this.constraints = constraints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        Callback1 placement = (Callback1) obj3;
        Intrinsics.checkNotNullParameter(placement, "placement");
        long constraints = this.constraints;
        // Example: width 100 with offsetX 16 gives 116. constrainWidth with the stored constraints
        // then decides the width actually passed on.
        int right = intValue + this.offsetX;
        int bottom = intValue2 + this.offsetY;
        return this.layout.layout(ConstraintMath.constrainWidth(right, constraints),
                ConstraintMath.constrainHeight(bottom, constraints), EmptyMapHolder.EMPTY, placement);
    }
}

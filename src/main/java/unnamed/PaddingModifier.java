/*
 * Insets its child by paddingValues as a Compose layout node. It measures the child against the
 * incoming constraints with the padding subtracted, then reports the child's size plus the
 * padding, clamped back into those constraints, and places the child through a PlacementBlock.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Intrinsics;

// Class: unnamed.PaddingModifier
// Kind: Padding measure modifier node.
public final class PaddingModifier extends ModifierNodeBase implements MeasureModifierNode {
    /**
     * Not final, so it can be reassigned; every measure pass reads the current value.
     */
    public PaddingValues paddingValues;

    public PaddingModifier(PaddingValues paddingValues) {
        super();
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        this.paddingValues = paddingValues;
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        // Left and right are resolved against the layout direction, so start and end padding swap
        // sides in right-to-left layouts; a negative value on any side throws.
        boolean isValid = Float.compare(this.paddingValues.calculateLeftPadding(measureScope.getLayoutDirection()), 0) >= 0 &&
                Float.compare(this.paddingValues.calculateTopPadding(), 0) >= 0 &&
                Float.compare(this.paddingValues.calculateRightPadding(measureScope.getLayoutDirection()), 0) >= 0 &&
                Float.compare(this.paddingValues.calculateBottomPadding(), 0) >= 0;
        if (!isValid) {
            throw new IllegalArgumentException("Padding must be non-negative".toString());
        }

        int leftPadding = measureScope.roundToPx(this.paddingValues.calculateLeftPadding(measureScope.getLayoutDirection()));
        int rightPadding = measureScope.roundToPx(this.paddingValues.calculateRightPadding(measureScope.getLayoutDirection()));
        int horizontal = leftPadding + rightPadding;

        int topPadding = measureScope.roundToPx(this.paddingValues.calculateTopPadding());
        int bottomPadding = measureScope.roundToPx(this.paddingValues.calculateBottomPadding());
        int vertical = topPadding + bottomPadding;

        // Example: 8 px on each side gives horizontal 16, so a width range of 0..200 becomes
        // 0..184 for the child, and a child 120 px wide is laid out at 136.
        long offsetConstraints = ConstraintsUtils.offset(constraints, -horizontal, -vertical);
        Placeable placeable = measurable.measure(offsetConstraints);

        int layoutWidth = ConstraintsUtils.constrainWidth(placeable.width + horizontal, constraints);
        int layoutHeight = ConstraintsUtils.constrainHeight(placeable.height + vertical, constraints);

        // Reports no alignment lines and leaves placement to PlacementBlock, which receives the
        // placeable, the scope and this node.
        return measureScope.layout(layoutWidth, layoutHeight, EmptyMapHolder.EMPTY, new PlacementBlock(7, placeable, measureScope, this));
    }
}

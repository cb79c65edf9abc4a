/*
 * Placement callback that positions one measured child from its inset, in one of two ways chosen
 * by mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutBlock extends LambdaBase implements Callback1 {
    public final int mode;
    public final MeasuredChild child;
    public final int inset;

    public final void place(PlacementArea scope) {
        int currentMode = this.mode;
        int currentInset = this.inset;
        MeasuredChild measured = this.child;
        // Mode 0 shifts the child by minus half the inset and re-centres it when its measured size
        // differs from its width or height. For example, inset 8, width 100 and measured width 90
        // give x = -4 - 5 = -9.
        switch (currentMode) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                int offset = (-currentInset) / 2;
                PlacementArea.placeWithDefaults(scope, measured, offset - (measured.width - measured.getMeasuredWidth()) / 2, offset - (measured.height - measured.getMeasuredHeight()) / 2, null, 12);
                return;
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                // Other modes place the child at half the inset on both axes. Integer division
                // truncates, so an inset of 7 gives (3, 3).
                int half = currentInset / 2;
                PlacementArea.place(measured, half, half, 0.0f);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        place((PlacementArea) obj);
        return unit;
    }

    public LayoutBlock(MeasuredChild child, int inset, int mode) {
        super(1);
        this.mode = mode;
        this.child = child;
        this.inset = inset;
    }
}

/*
 * Layout node that measures its child with the incoming constraints and reports the child's own
 * size. Placement is handed to a block built from this node, the scope and the placeable, so the
 * offset callback and rtlAware flag are read when placement happens.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetLayoutModifier extends ModifierNodeBase implements MeasuringNode {
    public Callback1 offset;
    public boolean rtlAware;

    public OffsetLayoutModifier(Callback1 function1, boolean z) {
        super();
        Intrinsics.checkNotNullParameter(function1, "offset");
        this.offset = function1;
        this.rtlAware = z;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        Intrinsics.checkNotNullParameter(scope, "$this$measure");
        PlacedItem placeable = measurable.measure(constraints);
        // The layout takes exactly the child's width and height, so the offset never changes how
        // much space this node occupies. The map passed is empty.
        return scope.layout(placeable.width, placeable.height, EmptyMapHolder.INSTANCE, new Dispatch9(5, this, scope, placeable));
    }
}

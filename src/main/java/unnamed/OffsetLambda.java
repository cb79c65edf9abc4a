/*
 * Function of one drag value over an OffsetState and a packed offset, with two modes chosen by
 * type. Type 0 picks the offset per ordinal: the enter-size result for 0, the unchanged offset for
 * 1, and the exit-size result for 2. Any other type returns the shift caused by an alignment
 * change. That shift is non-default only for ordinal 2 with an exit transform, where it is the
 * difference between the positions the current and the initial alignment compute.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class OffsetLambda extends TaskBase implements ie3 {
    public final int type;
    public final OffsetState state;
    /**
     * A packed long; OffsetValue wraps it when it is passed through the size transforms.
     */
    public final long offset;

    public OffsetLambda(OffsetState offset, long j, int type) {
        super(1);
        this.type = type;
        this.state = offset;
        this.offset = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        OffsetState state = this.state;
        switch (type) {
            case 0: {
                DragValue dragValue = (DragValue) obj;
                Intrinsics.checkNotNullParameter(dragValue, "it");
                state.getClass();
                // Both transformed values are computed before the ordinal is examined; a missing
                // transform leaves the offset as is.
                ChangeSizeData enterChange = (ChangeSizeData) state.enterSize.getValue();
                long offset = this.offset;
                long enterOffset;
                if (enterChange != null) {
                    OffsetValue value = new OffsetValue(offset);
                    enterOffset = ((OffsetValue) enterChange.size.invoke(value)).value;
                } else {
                    enterOffset = offset;
                }
                ChangeSizeData exitChange = (ChangeSizeData) state.exitSize.getValue();
                long exitOffset;
                if (exitChange != null) {
                    OffsetValue value = new OffsetValue(offset);
                    exitOffset = ((OffsetValue) exitChange.size.invoke(value)).value;
                } else {
                    exitOffset = offset;
                }
                // Ordinal 0 takes the enter value, 2 takes the exit value, and 1 keeps
                // this.offset; any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = dragValue.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        offset = exitOffset;
                    }
                } else {
                    offset = enterOffset;
                }
                return new OffsetValue(offset);
            }
            default: {
                DragValue dragValue = (DragValue) obj;
                Intrinsics.checkNotNullParameter(dragValue, "it");
                long offset = this.offset;
                state.getClass();
                long result;
                // No shift (DEFAULT) when there is no initial alignment, no current alignment, or
                // the two are equal.
                if (state.initialAlignment == null) {
                    result = PackedValue.DEFAULT;
                } else {
                    StateHolder alignment = state.alignment;
                    if (alignment.getValue() == null) {
                        result = PackedValue.DEFAULT;
                    } else if (Intrinsics.areEqual(state.initialAlignment, alignment.getValue())) {
                        result = PackedValue.DEFAULT;
                    } else {
                        // Only ordinal 2 with an exit transform yields a computed shift; ordinals
                        // 0 and 1 return DEFAULT.
                        int ordinal = dragValue.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                ChangeSizeData exitChange = (ChangeSizeData) state.exitSize.getValue();
                                if (exitChange != null) {
                                    OffsetValue value = new OffsetValue(offset);
                                    long size = ((OffsetValue) exitChange.size.invoke(value)).value;
                                    Object target = alignment.getValue();
                                    Intrinsics.checkNotNull(target);
                                    oe targetAlignment = (oe) target;
                                    // The layout direction is fixed to left-to-right for both
                                    // alignment computations.
                                    wp4 direction = wp4.Ltr;
                                    long targetOffset = ((AlignmentImpl) targetAlignment).a(offset, size, direction);
                                    oe initialAlignment = state.initialAlignment;
                                    Intrinsics.checkNotNull(initialAlignment);
                                    // Example: if the target alignment yields x 40, y 10 and the
                                    // initial one yields x 10, y 10, the result packs (30, 0).
                                    long initialOffset = ((AlignmentImpl) initialAlignment).a(offset, size, direction);
                                    // Difference between the two aligned positions, x in the high and y in the low 32 bits
                                    result = BillingLogFactory.packInts((int) (targetOffset >> 32) - (int) (initialOffset >> 32), PackedValue.getY(targetOffset) - PackedValue.getY(initialOffset));
                                } else {
                                    result = PackedValue.DEFAULT;
                                }
                            } else {
                                result = PackedValue.DEFAULT;
                            }
                        } else {
                            result = PackedValue.DEFAULT;
                        }
                    }
                }
                return new PackedValue(result);
            }
        }
    }
}

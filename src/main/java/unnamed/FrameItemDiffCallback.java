/*
 * Diff callback with a shared INSTANCE, which treats two frame items as the same item when they
 * are fully equal and as having the same contents when only their content fields are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FrameItemDiffCallback extends ProfileMapper {
    public static final FrameItemDiffCallback INSTANCE = new FrameItemDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return Intrinsics.areEqual((FrameItem) obj, (FrameItem) obj2);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        FrameItem frameItem = (FrameItem) obj;
        FrameItem frameItem2 = (FrameItem) obj2;
        return Intrinsics.areEqual(frameItem.content, frameItem2.content);
    }
}

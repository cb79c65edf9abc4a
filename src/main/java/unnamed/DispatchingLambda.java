/*
 * Single-argument function whose kind decides how it uses the argument and the wrapped block. Kind
 * 0 searches keys, kind 1 copies an offset, and the remaining kinds run the block and return unit
 * or its value. Every path invokes the block exactly once, so it supplies a fresh value on each
 * call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchingLambda extends TaskBase implements Callback1 {
    public final int kind;
    public final Callback0 block;

    public DispatchingLambda(int i, Callback0 callback0) {
        super(1);
        this.kind = i;
        this.block = callback0;
    }

    public final void runBlock(final int index) {
        switch (this.kind) {
            case 4:
                this.block.invoke();
                return;
            case 5:
                this.block.invoke();
                return;
            default:
                this.block.invoke();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "needle");
                // Gets the provider from the block, then scans keys 0 to count-1 with areEqual and
                // returns the first matching position. For example, keys [a, b, a] with needle a
                // give 0, and no match gives -1. The cast requires a KeyIndexProviderImpl.
                KeyIndexProvider keyIndexProvider = (KeyIndexProvider) this.block.invoke();
                KeyIndexProviderImpl provider = (KeyIndexProviderImpl) keyIndexProvider;
                int count = provider.getItemCount();
                for (int i = 0; i < count; i++) {
                    if (Intrinsics.areEqual(provider.getKey(i), obj)) {
                        return Integer.valueOf(i);
                    }
                }
                return -1;
            case 1:
                Intrinsics.checkNotNullParameter((TransitionContext) obj, "$this$magnifier");
                // Returns a new PackedOffset carrying the same packed long as the block's result.
                // The receiver argument is only null-checked.
                long j = ((PackedOffset) this.block.invoke()).packedValue;
                return new PackedOffset(j);
            case 2:
                // Cases 2 and 3 cast the argument to the expected type, then run the block and
                // return unit.
                Throwable throwable = (Throwable) obj;
                this.block.invoke();
                return unit;
            case 3:
                long offset = ((PackedOffset) obj).packedValue;
                this.block.invoke();
                return unit;
            case 4:
                runBlock(((Number) obj).intValue());
                return unit;
            case 5:
                runBlock(((Number) obj).intValue());
                return unit;
            case 6:
                runBlock(((Number) obj).intValue());
                return unit;
            default:
                // The default kind null-checks the argument and returns whatever the block
                // returns.
                Intrinsics.checkNotNullParameter(obj, "it");
                return this.block.invoke();
        }
    }
}

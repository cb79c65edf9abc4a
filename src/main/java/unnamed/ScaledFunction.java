/*
 * A double-to-double function over a zu7 owner whose kind picks the order of two steps. Kind 0
 * applies owner.k, then ui1.g with owner.e and owner.f. Any other kind applies ui1.g with the same
 * bounds first, then owner.n.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScaledFunction implements t52 {
    public final int kind;
    public final zu7 space;

    public ScaledFunction(zu7 space, int i) {
        this.kind = i;
        this.space = space;
    }

    @Override
    public final double e(double value) {
        int i = this.kind;
        zu7 owner = this.space;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                return ui1.g(owner.k.e(value), owner.e, owner.f);
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                return owner.n.e(ui1.g(value, owner.e, owner.f));
        }
    }
}

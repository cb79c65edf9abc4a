/*
 * Immutable value that pairs a density with a constraints long and compares them by value. The
 * content alignment is always the same shared constant and is left out of equals, hashCode and
 * toString, so two instances differ only by density or constraints.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BoxWithConstraintsScopeImpl {
    public final TransitionContext density;
    public final long constraints;
    public final androidx.compose.foundation.layout.a contentAlignment;

    public BoxWithConstraintsScopeImpl(TransitionContext density, long constraints) {
        Intrinsics.checkNotNullParameter(density, "density");
        this.density = density;
        this.constraints = constraints;
        this.contentAlignment = androidx.compose.foundation.layout.a.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxWithConstraintsScopeImpl)) {
            return false;
        }
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl)obj;
        if (!Intrinsics.areEqual(this.density, boxWithConstraintsScopeImpl.density)) {
            return false;
        }
        // Constraints are held as a plain long, but comparing and printing them goes through
        // ConstraintsHelper rather than raw long operations.
        if (!ConstraintsHelper.isEqual(this.constraints, boxWithConstraintsScopeImpl.constraints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines only the two fields that equals checks: the density hash times 31, plus the
        // hash of the constraints long.
        return Long.hashCode(this.constraints) + (this.density.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints="
                + ConstraintsHelper.describe(this.constraints) + ")";
    }
}

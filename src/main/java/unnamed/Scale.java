/*
 * Immutable value of a scale factor, a packed transform origin and an animation spec, with
 * value-based equality, hashing and text form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Scale {
    public final x23 animationSpec;
    public final float scale;
    public final long transformOrigin;

    public Scale(float scale, long transformOrigin, x23 animationSpec) {
        this.scale = scale;
        this.transformOrigin = transformOrigin;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scale)) {
            return false;
        }
        Scale scale = (Scale) obj;
        // Float.compare treats two NaN values as equal but 0.0 and -0.0 as different.
        if (Float.compare(this.scale, scale.scale) != 0) {
            return false;
        }
        int originMarker = cd9.c;
        // The origin is compared as its raw packed long.
        return this.transformOrigin == scale.transformOrigin && Intrinsics.areEqual(this.animationSpec, scale.animationSpec);
    }

    @Override
    public final int hashCode() {
        int originMarker = cd9.c;
        // Float.hashCode(scale) times 31 is mixed with the origin by mq6.e, then the spec's hash
        // is added; a null animationSpec throws here.
        return this.animationSpec.hashCode() + mq6.e(this.transformOrigin, Float.hashCode(this.scale) * 31, 31);
    }

    @Override
    public final String toString() {
        // The origin is printed through cd9.b rather than as a raw long.
        return "Scale(scale=" + this.scale + ", transformOrigin=" + cd9.b(this.transformOrigin) + ", animationSpec=" + this.animationSpec + ")";
    }
}

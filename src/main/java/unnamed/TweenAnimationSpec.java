/*
 * Describes an animation by a start value, a duration and an optional target. It turns that
 * description into a VectorizedTween by converting the target through the supplied converter.
 * Equality and hashing both use all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TweenAnimationSpec implements VectorizableSpec {
    public final float durationMillis;
    public final float startValue;
    public final Object targetValue;

    public TweenAnimationSpec(Object obj, int mask) {
        // Each mask bit picks a default: bit 1 sets the start to 1f, bit 2 sets the duration to
        // 1500f, and bit 4 drops obj. A clear bit gives 0f or keeps obj, so mask 3 yields (1f,
        // 1500f, obj).
        this((mask & 1) != 0 ? 1f : 0f, (mask & 2) != 0 ? 1500f : 0f, (mask & 4) != 0 ? null : obj);
    }

    public TweenAnimationSpec(float f, float f2, Object obj) {
        this.startValue = f;
        this.durationMillis = f2;
        this.targetValue = obj;
    }

    @Override
    public VectorizedTween vectorize(ValueConverter converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        Object obj = this.targetValue;
        // A null target stays null instead of being converted.
        return new VectorizedTween(this.startValue, this.durationMillis, obj == null ? null : (VectorValue)converter.toVector.invoke(obj));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TweenAnimationSpec && this.startValue == ((TweenAnimationSpec)other).startValue
                && this.durationMillis == ((TweenAnimationSpec)other).durationMillis
                && Intrinsics.areEqual(this.targetValue, ((TweenAnimationSpec)other).targetValue);
    }

    @Override
    public int hashCode() {
        int result = this.targetValue != null ? this.targetValue.hashCode() : 0;
        result = CommonHelpers.hashFloatCombine(this.startValue, result * 31, 31);
        return result + Float.hashCode(this.durationMillis);
    }
}

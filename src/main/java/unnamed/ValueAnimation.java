/*
 * Animation contract over hm values. From an initial value, a target and an initial velocity, it
 * gives the total duration in nanoseconds and the value and velocity at any play time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface ValueAnimation {
    long getDurationNanos(hm initialValue, hm targetValue, hm initialVelocity);

    hm getValueFromNanos(long playTimeNanos, hm initialValue, hm targetValue, hm initialVelocity);

    hm getVelocityFromNanos(long playTimeNanos, hm initialValue, hm targetValue, hm initialVelocity);

    boolean isInfinite();

    /**
     * Takes the value at a play time equal to the full duration; initialVelocity is not
     * null-checked here.
     */
    default hm getEndValue(hm initialValue, hm targetValue, hm initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        return getValueFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}

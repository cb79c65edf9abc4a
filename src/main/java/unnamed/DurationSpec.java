/*
 * Duration contract whose default getDurationNanos null-checks its three values, then returns
 * delay plus duration scaled by one million.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface DurationSpec extends xu9 {
    int getDelay();

    @Override
    default long getDurationNanos(hm initialValue, hm targetValue, hm initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        int i = getDelay();
        int i2 = getDuration();
        // With delay 100 and duration 300, this returns 400 × 1,000,000 = 400,000,000.
        return (i2 + i) * 1000000L;
    }

    int getDuration();
}

/*
 * Maps progress t to (t-1)^3 + 1, so the curve rises fast and then levels off, e.g. 0.5 gives
 * 0.875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutCubicInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        int flags = TimingConstants.FRAME_FLAGS;

        float one = 1;
        float shifted = input - one;

        return (shifted * shifted * shifted) + one;
    }
}

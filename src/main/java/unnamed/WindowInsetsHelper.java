/*
 * Static pass-through helpers, each of which forwards its arguments unchanged to one platform
 * method on AudioAttributes.Builder, WindowInsets.Builder or View. None adds checks or defaults,
 * so callers must meet the platform's own requirements for these APIs, including running on a
 * platform level that provides them.
 */
package unnamed;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts from the given insets, so any inset type that is not set again keeps its
     * value from them.
     */
    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Takes the visibility first and the view second, the reverse of the other helpers, which take
     * their target first.
     */
    public static void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/**
 * Wraps the platform adaptive-icon APIs. These classes need API 26 or later.
 */
public abstract class AdaptiveIconCompat {

    /**
     * Creates an AdaptiveIconDrawable that wraps given drawables.
     */
    public static Drawable createAdaptiveIconDrawable(Drawable backgroundDrawable,
                                                      Drawable foregroundDrawable) {
        return new AdaptiveIconDrawable(backgroundDrawable, foregroundDrawable);
    }

    /**
     * Creates an adaptive icon from the given bitmap.
     */
    public static Icon createAdaptiveIcon(Bitmap icon) {
        return Icon.createWithAdaptiveBitmap(icon);
    }

}

/*
 * Abstract Drawable base providing a static helper that scales an elevation for shadow drawing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ElevationDrawable extends Drawable {
    public static final int DEFAULT_OFFSET = 0;
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    public static float scaleForShadow(float elevation, float shadowOffset, boolean shadowsCache) {

        if (shadowsCache) {

            // With the flag set, a share (1 − cos 45°, about 0.293) of shadowOffset is added.
            // Elevation 4 and offset 10 give about 2.93 + 6 = 8.93, versus 6 without it.
            return (float) ((1 - COS_45_DEGREES) * shadowOffset + 1.5F * elevation);
        }

        return 1.5F * elevation;
    }

}

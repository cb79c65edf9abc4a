/*
 * Holds either a Typeface or an integer resource id; each constructor sets the other field to null
 * or 0.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSpec {

    public final int resId;
    public final Typeface typeface;

    public FontSpec(Typeface typeface) {
        this.typeface = typeface;
        this.resId = 0;
    }

    public FontSpec(int resId) {
        this.typeface = null;
        this.resId = resId;
    }

}

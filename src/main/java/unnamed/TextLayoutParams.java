/*
 * Collects the inputs for text layout and computes a cache key from them once, in the constructor.
 * Null arguments are rejected.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutParams {
    /**
     * Derived only from the style, density and font resolver, so layout direction and typeface do
     * not affect it. Reassigning those fields later leaves this key unchanged until a caller
     * updates it.
     */
    public long cacheKey;

    public Density density;

    public FontFamilyResolver fontFamilyResolver;

    public LayoutDirection layoutDirection;

    public TextStyle resolvedStyle;

    public Object typeface;

    public TextLayoutParams(LayoutDirection layoutDirection, Density density, FontFamilyResolver fontFamilyResolver, TextStyle textStyle, Object obj) {
        Intrinsics.B(layoutDirection, "layoutDirection");
        Intrinsics.B(density, "density");
        Intrinsics.B(fontFamilyResolver, "fontFamilyResolver");
        Intrinsics.B(textStyle, "resolvedStyle");
        Intrinsics.B(obj, "typeface");
        this.layoutDirection = layoutDirection;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.resolvedStyle = textStyle;
        this.typeface = obj;
        this.cacheKey = TextLayoutKeys.a(textStyle, density, fontFamilyResolver, TextLayoutKeys.a, 1);
    }
}

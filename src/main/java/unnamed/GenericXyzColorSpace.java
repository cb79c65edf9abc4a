/*
 * Colour space whose three components are all limited to the range -2 to 2. Every conversion
 * clamps its inputs into that range before using them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenericXyzColorSpace extends ColorSpace2 {
    public GenericXyzColorSpace() {
        super("Generic XYZ", d31.b, 14);
    }

    public static float clamp(float value) {
        return RangeUtils.clamp(value, -2.0F, 2.0F);
    }

    @Override
    public final float getMaxValue(int i) {
        return 2.0F;
    }

    @Override
    public final float getMinValue(int i) {
        return -2.0F;
    }

    @Override
    public final float toZ(float r, float o, float z) {
        // Only z is clamped and returned; r and o are ignored.
        return clamp(z);
    }

    @Override
    public final long packXy(float x, float y, float z) {
        float clamped_x = clamp(x);
        float clamped_y = clamp(y);
        // Puts the raw float bits of clamped x in the high 32 bits and those of y in the low 32
        // bits. The mask stops y's sign extension from overwriting x. z is not used.
        return (long) Float.floatToIntBits(clamped_x) << 32 | (long) Float.floatToIntBits(clamped_y) & 4294967295L;
    }

    @Override
    public final long toColorLong(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        float clamped_x = clamp(x);
        float clamped_y = clamp(y);
        float clamped_z = clamp(z);
        // All three components are clamped, while alpha is passed through unchanged.
        return androidx.compose.ui.graphics.a.a(clamped_x, clamped_y, clamped_z, alpha, colorSpace);
    }
}

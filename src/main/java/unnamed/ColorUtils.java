/*
 * Interpolates between two packed long values, where the bits selected by 0xff << 32 hold a unit
 * type and UnitValue.rawValue reads the number. lerpColor blends the raw numbers only when both
 * inputs are specified and share a type. Otherwise it falls back to selectByFraction, which jumps
 * from the first value to the second at the midpoint.
 */
package unnamed;

public abstract class ColorUtils {

    public static final int UnsetType = 0;
    public static final long UnspecifiedSize = ComposeHelpers.toUnit(14);
    public static final long ZeroSize = ComposeHelpers.toUnit(0);
    public static final long DefaultSpacing;
    public static final long DefaultRadius;

    static {
        int i = ColorDefaults.flags;
        DefaultSpacing = ColorDefaults.backgroundDefault;
        DefaultRadius = ColorDefaults.foregroundDefault;
    }

    /**
     * Returns then for fractions strictly below 0.5 and otherwise from 0.5 up. For example, 0.49f
     * picks then and 0.5f picks otherwise; NaN fails the comparison and also picks otherwise.
     */
    public static final <T> T selectByFraction(float p0, T then, T otherwise) {
        return p0 < 0.5f ? then : otherwise;
    }

    public static final long lerpColor(long v0, long v1, float fraction) {
        if (!ComposeHelpers.isUnspecified(v0) && !ComposeHelpers.isUnspecified(v1)) {
            if (!((!ComposeHelpers.isUnspecified(v0) && !ComposeHelpers.isUnspecified(v1)))) {
                throw new IllegalArgumentException(
                        "Cannot perform operation for Unspecified type.".toString());
            }
            // Both values must carry the same unit type. Mixing two types throws, and the message
            // names both types.
            if (!UnitTypes.isSame(UnitValue.typeOf(v0), UnitValue.typeOf(v1))) {
                throw new IllegalArgumentException(
                        "Cannot perform operation for "
                                + UnitTypes.describe(UnitValue.typeOf(v0))
                                + " and "
                                + UnitTypes.describe(UnitValue.typeOf(v1))
                                .toString());
            }
            // keep the unit type bits, interpolate the value
            return ComposeHelpers.pack((0xffL << 32) & v0,
                    CoroutineScopes.lerp(
                            UnitValue.rawValue(v0),
                            UnitValue.rawValue(v1),
                            fraction));
        }
        // Reached when either value is unspecified, so nothing is blended. The result is v0 for
        // fractions below 0.5 and v1 from 0.5 on, read back from the chosen wrapper's packed
        // field.
        return selectByFraction(fraction,
                new UnitValue(v0),
                new UnitValue(v1)).packed;
    }
}

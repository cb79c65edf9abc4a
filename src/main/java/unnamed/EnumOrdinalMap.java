/*
 * The static initializer fills a table indexed by ModeType ordinal and publishes it as
 * $SwitchMap$unnamed$ModeType, holding case number 1 for ordinal 0 and 2 for ordinal 1.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ModeType;

    static {
        int[] ordinals = new int[EnumSupport.valuesOf(3).length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The table's length follows ModeType.values(), so any further constant gets a slot that
        // stays 0 and matches no nonzero case.
        int[] modeOrdinals = new int[ModeType.values().length];
        try {
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ModeType = modeOrdinals;
    }
}

/*
 * Lookup table built once at class initialisation. It gives each of eight PrimitiveKind constants
 * a fixed case number from 1 to 8.
 */
package unnamed;

// Maps PrimitiveKind ordinals to the case numbers used by switches over it.
public abstract class PrimitiveKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$PrimitiveKind;

    static {
        // Sized by the current values() length. Any entry left unset stays 0 and matches no case.
        int[] map = new int[PrimitiveKind.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry only. That entry stays 0 while the others are still
        // filled.
        try {
            map[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PrimitiveKind = map;
    }
}

/*
 * Builds a table from ContentKind ordinal to switch label. Ordinals 7, 10 and 13 get labels 1, 2
 * and 3, and every other slot stays 0, which matches no case.
 */
package unnamed;

public abstract class ContentKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ContentKind;

    static {
        int[] is = new int[CommonUtils.ordinalValues(3).length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        int[] is1 = new int[ContentKind.values().length];
        try {
            is1[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[10] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[13] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ContentKind = is1;
    }
}

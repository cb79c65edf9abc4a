/*
 * Builds a table from SwitchedEnum ordinals to switch case numbers, with ordinal 1 mapped to case
 * 1.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ux6;

    static {
        int[] map = new int[SwitchedEnum.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ux6 = map;
    }
}

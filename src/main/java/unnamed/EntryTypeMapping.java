/*
 * Builds a table from EntryType ordinal to a case number from 1 to 4 for switch statements;
 * ordinals 2, 6, 3 and 5 map to 1, 2, 3 and 4, and every other ordinal stays 0.
 */
package unnamed;

public abstract class EntryTypeMapping {
    public static final int[] $SwitchMap$unnamed$EntryType;

    static {
        int[] is = new int[EntryType.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[6] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EntryType = is;
    }
}

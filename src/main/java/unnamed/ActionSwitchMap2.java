/*
 * Builds a table indexed by ActionKind ordinal that gives switch case numbers, mapping ordinal 0
 * to case 1.
 */
package unnamed;

public abstract class ActionSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$ActionKind;

    static {
        int[] switchMap = new int[ActionKind.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActionKind = switchMap;
    }
}

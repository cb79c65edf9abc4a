/*
 * Creates exactly three fixed AdBreakPhase instances, START, MIDDLE and END, once in the static
 * initializer; the class is final and declares no other members.
 */
package unnamed;

public final class AdBreakPhase extends AdBreakStatus {
    public static final AdBreakPhase START;
    public static final AdBreakPhase MIDDLE;
    public static final AdBreakPhase END;

    static {
        AdBreakPhase startVar = new AdBreakPhase();
        START = startVar;
        AdBreakPhase middleVar = new AdBreakPhase();
        MIDDLE = middleVar;
        AdBreakPhase endVar = new AdBreakPhase();
        END = endVar;
    }
}

/*
 * Pairs a display label with an action code that is validated on construction; toString returns
 * only the label.
 */
package unnamed;

public final class ActionEntry {
    public final String label;
    public final int action;

    public ActionEntry(String str, int i) {
        this.label = str;
        EnumUtils.checkValid(i, "action");
        this.action = i;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}

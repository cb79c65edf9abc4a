/*
 * Label and boolean pair. toString prints the label in braces followed by the flag, for example
 * {x}true.
 */
package unnamed;

public final class LabeledFlag {
    public final String label;
    public final boolean enabled;

    public LabeledFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        return "{" + label + "}" + enabled;
    }
}

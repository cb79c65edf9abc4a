/*
 * Abstract entry whose text form is its class name followed by "(NOP)".
 */
package unnamed;

public abstract class NopEntry extends AbstractEntry {
    private static final long serialVersionUID = 9044267456635152283L;

    public final String toString() {
        return getClass().getName() + "(NOP)";
    }
}

/*
 * Shared state with no value: getValue returns null, any two EmptyState objects are equal,
 * hashCode is a fixed constant, and toString gives "Empty".
 */
package unnamed;

public final class EmptyState extends State {
    /**
     * INSTANCE is the shared copy; equals accepts any EmptyState, so other instances still compare
     * equal to it.
     */
    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public final Value getValue() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyState);
    }

    @Override
    public final int hashCode() {
        return -1515560141;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}

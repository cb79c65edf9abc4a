/*
 * Holds one HeldState in a final field.
 */
package unnamed;

public final class StateHolder4 {
    public final HeldState state;

    public StateHolder4(HeldState heldState) {
        this.state = heldState;
    }
}

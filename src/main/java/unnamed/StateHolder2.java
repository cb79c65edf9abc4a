/*
 * Implements StateOwner by keeping the StateStore passed to its constructor.
 */
package unnamed;

public final class StateHolder2 implements StateOwner {

    public final StateStore state;

    public StateHolder2(StateStore state) {
        this.state = state;
    }

}

/*
 * Builds LambdaPair values from two callbacks, and builds defaultState once at class load from the
 * default callback and StateSource.DEFAULT.
 */
package unnamed;

public abstract class StateFactory {
    public static final LambdaPair defaultState;

    static {
        StateSource stateSource = StateSource.DEFAULT;
        defaultState = create(Defaults.DEFAULT_CALLBACK, stateSource);
    }

    public static final LambdaPair create(Callback1 callback1, Callback2 callback2) {
        return new LambdaPair(callback1, callback2);
    }
}

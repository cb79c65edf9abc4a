package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A mutable state that delegates to another state and also acts as a
 * coroutine scope with the given coroutine context.
 *
 * @param state The underlying state instance that this class wraps.
 * @param coroutineContext The context returned as this scope's coroutine context.
 */
public final class ContextualState implements kq5, qh1 {
    public final CoroutineContextHolder coroutineContext;
    public final kq5 state;

    public ContextualState(kq5 state, CoroutineContextHolder coroutineContext) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");

        this.coroutineContext = coroutineContext;
        this.state = state;
    }

    /**
     * The scope's context is the one given at construction and does not depend on the wrapped
     * state.
     */
    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return this.coroutineContext;
    }

    /**
     * Forwards the `getValue` operation to the underlying state.
     *
     * @return The current value held by the state.
     */
    @Override
    public final Object getValue() {
        // Reads and writes go straight to the wrapped state; this class holds no value of its own,
        // so both always see the same value.
        return this.state.getValue();
    }

    /**
     * Forwards the `setValue` operation to the underlying state.
     *
     * @param value The new value to be held by the state.
     */
    @Override
    public final void setValue(Object value) {
        this.state.setValue(value);
    }
}

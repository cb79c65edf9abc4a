/*
 * Holds one process-wide AtomicReference whose first value is DefaultState.b. StateRegistry.a is
 * touched first, so that class is loaded before the reference is created.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DefaultStateHolder {
    public static final AtomicReference CURRENT;

    static {
        StateRegistry.a.getClass();
        CURRENT = new AtomicReference(DefaultState.b);
    }
}

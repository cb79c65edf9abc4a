/*
 * Lifecycle that is always in the RESUMED state and is shared through one static instance.
 * Registering an observer drives it through create, start and resume at once. Observers are not
 * stored, so removal does nothing and no later events arrive.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

    @Override
    public final void addObserver(LifecycleObserver observer) {
        // Only DefaultLifecycleObserver is accepted. Any other observer type throws
        // IllegalArgumentException instead of being silently ignored.
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) observer;
            GlobalLifecycleOwner lifecycleOwner = owner;
            defaultLifecycleObserver.onCreate(lifecycleOwner);
            defaultLifecycleObserver.onStart(lifecycleOwner);
            defaultLifecycleObserver.onResume(lifecycleOwner);
            return;
        }
        throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
    }

    @Override
    public final LifecycleState getCurrentState() {
        return LifecycleState.RESUMED;
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
    }

    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}

package unnamed;

/**
 * Its class object is the monitor that guards the creation of process-wide singletons.
 */
public final class SharedLock {
    private SharedLock() {
    }
}

package unnamed;

/**
 * Marks the activity whose lifecycle the application services follow.
 */
public interface LifecycleHooks {
}

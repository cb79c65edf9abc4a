package unnamed;

/**
 * Marks the activity that shows the Cast mini controller bar over its screens.
 */
public interface MiniControllerHost {
}

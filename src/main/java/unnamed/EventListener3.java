package unnamed;

/**
 * Receives change events.
 */
public interface EventListener3 {
    void onEvent(ChangeEvent changeEvent);
}

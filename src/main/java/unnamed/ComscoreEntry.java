package unnamed;

/**
 * A listener registered for the comScore user experience calls.
 */
public class ComscoreEntry {
}

package unnamed;

/**
 * Receives content items one at a time and can be reset.
 */
public interface Callback {

    void accept(ContentItem3 item);

    void reset();
}

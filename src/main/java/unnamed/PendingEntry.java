package unnamed;

/**
 * Unset entry: no content, no recording, index -1.
 */
public final class PendingEntry {
    public ContentItem3 contentItem = null;

    public Recording recording = null;

    public int index = -1;
}

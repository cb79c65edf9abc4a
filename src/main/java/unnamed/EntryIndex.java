/*
 * Map of entries kept in insertion order, plus a last-entry reference and a sequence starting at
 * PackedValues.INITIAL.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryIndex {
    public final LinkedHashMap entries = new LinkedHashMap();
    public IndexEntry lastEntry;
    public long sequence;

    public EntryIndex() {
        this.sequence = PackedValues.INITIAL;
    }
}

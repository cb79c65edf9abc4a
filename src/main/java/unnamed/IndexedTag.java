/*
 * TagBase subtype that adds a fixed index to the tag it passes up.
 */
package unnamed;

public final class IndexedTag extends TagBase {
    public final int index;

    public IndexedTag(int tag, int index) {
        super(tag);
        this.index = index;
    }
}

/*
 * Key type that carries a single integer index.
 */
package unnamed;

public final class IndexedKey implements KeyType {
    public final int index;

    public IndexedKey(int index) {
        this.index = index;
    }
}

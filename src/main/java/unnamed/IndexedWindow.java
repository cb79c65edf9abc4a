/*
 * Immutable descriptor of a window over an item source: a start index, a size and the source. The
 * constructor rejects invalid bounds.
 */
package unnamed;

public final class IndexedWindow {
    public final  int startIndex;
    public final int size;
    public final  Object source;
    public IndexedWindow(int index, int size, ItemSource itemsSource){
        this.startIndex = index;
        this.size = size;
        this.source = itemsSource;
        // A negative start index, for example -1, throws an IllegalArgumentException that includes
        // the value.
        if ((index >= 0 ? 1 : 0) == 0){
            throw new IllegalArgumentException(PlaybackEnums.join("startIndex should be >= 0, but was ",index)
                    .toString());
        }
        else {
            // The size must be at least 1; 0 throws.
            if ((size <= 0 ? 0 : 1) == 0){
                throw new IllegalArgumentException(PlaybackEnums.join("size should be >0, but was ",size)
                        .toString());
            }
            else return;
        }
    }
}

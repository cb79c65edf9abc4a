/*
 * Base cursor over a BuilderMap's slots that skips any slot whose presence value is negative. It
 * can remove the entry that was returned last.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapIterator2 {
    public final BuilderMap map;
    public int index;
    public int lastReturned;

    public MapIterator2(BuilderMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.lastReturned = -1;
        // Starts on the first occupied slot, so hasNext is false right away for a map that has
        // none.
        skipEmptySlots();
    }

    public final void skipEmptySlots() {
        while (this.index < this.map.length) {
            int[] presence = this.map.presenceArray;
            int i = this.index;
            if (presence[i] >= 0) {
                return;
            }
            this.index = i + 1;
        }
    }

    public final boolean hasNext() {
        return this.index < this.map.length;
    }

    public final void remove() {
        if (!(this.lastReturned != -1)) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        }
        this.map.checkIsMutable();
        this.map.removeEntryAt(this.lastReturned);
        // The reset makes a second remove without an intervening next throw.
        this.lastReturned = -1;
    }
}

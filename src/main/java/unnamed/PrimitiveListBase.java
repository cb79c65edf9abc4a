/*
 * Random-access mutable list base whose subclasses add long values and remove by index.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class PrimitiveListBase extends MutableListBase implements RandomAccess, MutableListLike {
    public abstract void addLong(long value);

    public abstract void removeAt(int index);
}

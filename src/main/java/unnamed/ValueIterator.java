/*
 * Iterator that also exposes a value through getValue.
 */
package unnamed;

import java.util.Iterator;

public interface ValueIterator extends Iterator {
    Object getValue();
}

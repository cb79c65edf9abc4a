/*
 * Declares one method that returns a raw, untyped Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface JobChildren {
    Iterator iterator();
}

/*
 * Mutable holder that pairs a fixed name with a map; the map field can be replaced later.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class NamedMap {
    public final String name;
    public Map values;

    public NamedMap(String name, HashMap values) {
        this.name = name;
        this.values = values;
    }
}

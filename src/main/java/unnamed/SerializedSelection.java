/*
 * Serializable record of an id, a name, a label and an item list, stored exactly as passed to the
 * constructor.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SerializedSelection implements Serializable {
    /**
     * A fixed version id keeps previously written streams readable across compatible changes.
     * Serializing also needs every element of items to be serializable.
     */
    private static final long serialVersionUID = 1L;
    public final Integer id;
    public final String name;
    public final String label;
    public final List items;

    public SerializedSelection(Integer id, String name, String label, ArrayList items) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.items = items;
    }
}

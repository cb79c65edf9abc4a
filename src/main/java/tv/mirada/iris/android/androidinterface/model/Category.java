/*
 * One node of a category tree, keyed by a slash-separated path. path, label and the enabled flag
 * are fixed at construction, while parent and children are filled in later by CategoryList.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Category implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String path;
    public final String label;
    public final boolean enabled;
    public final List items;
    public final List tags;
    /**
     * Set by CategoryList; null for top-level categories or when no parent path matched.
     */
    public Category parent;
    public Category[] children;

    public Category(final String path, final String label, final boolean enabled, final ArrayList items, final ArrayList tags) {
        this.path = path;
        this.label = label;
        this.enabled = enabled;
        this.items = items;
        this.tags = tags;
    }

    /**
     * items and parent are left out. If parent were compared, a child would compare its parent,
     * whose children include the child again, with no end.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Category other = (Category) obj;
        if (enabled != other.enabled)
            return false;
        if (tags == null) {
            if (other.tags != null)
                return false;
        } else if (!tags.equals(other.tags))
            return false;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        if (label == null) {
            if (other.label != null)
                return false;
        } else if (!label.equals(other.label))
            return false;
        // Compares child arrays element by element, which recurses down the subtree.
        return Arrays.equals(children, other.children);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + (tags == null ? 0 : tags.hashCode());
        result = prime * result + (path == null ? 0 : path.hashCode());
        result = prime * result + (label == null ? 0 : label.hashCode());
        result = prime * result + Arrays.hashCode(children);
        return result;
    }

    @Override
    public final String toString() {
        // Returns only the label, which may be null.
        return label;
    }

}

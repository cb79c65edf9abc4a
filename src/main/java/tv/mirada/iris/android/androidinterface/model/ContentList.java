/*
 * A serializable wrapper around a list of Content items, with equality and hashing delegated to
 * that list.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentList implements Serializable{

    private static final long serialVersionUID = 1L;

    /** The contained Content items; may be null */
    public final List items;

    /**
     * The caller's list is kept by reference, so later changes to it show through here; final only
     * stops reassignment of the field.
     */
    public ContentList(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ContentList other = (ContentList) obj;
        // A null list equals only another null list; otherwise List.equals compares the elements
        // pairwise and in order.
        if (items == null) {
            if (other.items != null) {
                return false;
            }
        } else if (!items.equals(other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null list hashes to 31 (31 * 1 + 0); otherwise the result is 31 + items.hashCode().
        result = prime * result + ((items == null) ? 0 : items.hashCode());
        return result;
    }

}

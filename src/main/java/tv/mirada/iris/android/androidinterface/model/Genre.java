/*
 * Node in a genre tree: each genre has an id, a name and images, a parent link and a set of child
 * genres. findById walks the tree depth first, starting at this node. compareTo orders by id
 * alone, while equals and hashCode use id, images, name and children, but not parent.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public class Genre implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    public final String id;

    public Genre(String id, String name) {
        this.id = id;
        this.name = name;
        // Starts with a new Images instance, so images is non-null unless it is reassigned.
        this.images = new Images();
    }

    public Images images;
    public final String name;
    public Genre parent;
    public Set children;

    /**
     * Checks this node first, then recurses into each child in the set's iteration order and
     * returns the first match. Returns null when nothing matches or when the id argument is null.
     */
    public final Genre findById(String id) {
        String genreId = this.id;
        if (genreId != null && genreId.equals(id)) {
            return this;
        }
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                Genre genre = ((Genre) iterator.next()).findById(id);
                if (genre != null) {
                    return genre;
                }
            }
        }
        return null;
    }

    @Override
    public final int compareTo(Object o) {
        // Casts the argument to Genre and compares the ids with String.compareTo, so the order is
        // case sensitive.
        return this.id.compareTo(((Genre) o).id);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Genre genre = (Genre) o;
        String id = this.id;
        if (id == null) {
            if (genre.id != null) {
                return false;
            }
        } else if (!id.equals(genre.id)) {
            return false;
        }
        Images images = this.images;
        if (images == null) {
            if (genre.images != null) {
                return false;
            }
        } else if (!images.equals(genre.images)) {
            return false;
        }
        String str = this.name;
        if (str == null) {
            if (genre.name != null) {
                return false;
            }
        } else if (!str.equals(genre.name)) {
            return false;
        }
        Set set = this.children;
        if (set == null) {
            if (genre.children != null) {
                return false;
            }
        } else if (!set.equals(genre.children)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.id;
        int i = 0;
        // Uses the 31-multiplier scheme over id, images, name and children in that order, counting
        // a null as 0. With all four fields null the result is 31^4 = 923521.
        int hashCode = ((str == null ? 0 : str.hashCode()) + 31) * 31;
        Images images = this.images;
        int hashCode2 = (hashCode + (images == null ? 0 : images.hashCode())) * 31;
        String str2 = this.name;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Set set = this.children;
        if (set != null) {
            i = set.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}

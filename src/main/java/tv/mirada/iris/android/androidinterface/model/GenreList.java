/*
 * Holds a set of genres and offers a shared comparator that sorts Genre objects by name or by id.
 * equals and hashCode depend only on the genre set, and a null set hashes to 31.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Set;

public class GenreList implements Serializable {

    /**
     * Shared instance built by the no-argument constructor, so it orders genres by name.
     */
    public static final GenreComparator comparator = new GenreComparator();

    private static final long serialVersionUID = 1L;

    public final Set genres;


    public static class GenreComparator implements Comparator, Serializable {

        private static final long serialVersionUID = 1L;

        public enum Type {
            ORDER_BY_NAME,
            ORDER_BY_ID;
        }

        /**
         * Fixed at construction; the only constructor sets it to ORDER_BY_NAME.
         */
        public final Type orderBy;

        public GenreComparator() {
            Type type = Type.ORDER_BY_NAME;
            this.orderBy = type;
        }

        @Override
        public final int compare(Object o, Object o2) {
            Genre g1 = (Genre) o;
            Genre g2 = (Genre) o2;
            // Genres that are null or have a null key sort before all others and are equal
            // to each other.
            int result = -1;
            // Takes either the name or the id as the key, depending on orderBy, and reads it as
            // null when the genre itself is null. It then passes both keys to compareKeys.
            if (orderBy == Type.ORDER_BY_NAME) {
                String n1 = null;
                String n2 = (g2 != null) ? g2.name : null;
                if (g1 != null) {
                    n1 = g1.name;
                }
                result = compareKeys(n1, n2);
            } else {
                String id1 = null;
                String id2 = (g2 != null) ? g2.id : null;
                if (g1 != null) {
                    id1 = g1.id;
                }
                result = compareKeys(id1, id2);
            }
            return result;
        }

        /**
         * String.compareTo is case sensitive, so "Drama" sorts before "comedy", because 'D' (68)
         * is below 'c' (99).
         */
        private static int compareKeys(String a, String b) {
            if (a == null) {
                return (b == null) ? 0 : -1;
            }
            return (b == null) ? 1 : a.compareTo(b);
        }

    }

    /**
     * Stores the given set as it is; the set is neither copied nor checked for null.
     */
    public GenreList(Set genres) {
        this.genres = genres;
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
        GenreList other = (GenreList) obj;
        Set set = this.genres;
        if (set == null) {
            if (other.genres != null) {
                return false;
            }
        } else if (!set.equals(other.genres)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Set set = this.genres;
        return 31 + (set == null ? 0 : set.hashCode());
    }

}

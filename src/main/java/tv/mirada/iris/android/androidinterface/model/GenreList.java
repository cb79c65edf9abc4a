package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Set;

/**
 * Holds a set of genres; equality and hashing depend only on that set.
 */
public class GenreList implements Serializable {

    public static final GenreComparator comparator = new GenreComparator();

    private static final long serialVersionUID = 1L;

    public final Set genres;


    /**
     * By default orders by name; there is no constructor that selects ordering by id.
     */
    public static class GenreComparator implements Comparator, Serializable {

        private static final long serialVersionUID = 1L;

        public enum Type {
            ORDER_BY_NAME,
            ORDER_BY_ID;
        }

        public final Type orderBy;

        public GenreComparator() {
            Type type = Type.ORDER_BY_NAME;
            this.orderBy = type;
        }

        @Override
        public final int compare(Object o, Object o2) {
            Genre g1 = (Genre) o;
            Genre g2 = (Genre) o2;
            // Returns -1 whenever either genre or its key is null, even for two nulls, so the
            // ordering is not symmetric for incomplete genres.
            int result = -1;
            if (orderBy == Type.ORDER_BY_NAME) {
                String n1 = null;
                String n2 = (g2 != null) ? g2.name : null;
                if (g1 != null) {
                    n1 = g1.name;
                }
                if (n1 != null && n2 != null) {
                    result = n1.compareTo(n2);
                }
            } else {
                String id1 = null;
                String id2 = (g2 != null) ? g2.id : null;
                if (g1 != null) {
                    id1 = g1.id;
                }
                if (id1 != null && id2 != null) {
                    result = id1.compareTo(id2);
                }
            }
            return result;
        }

    }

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

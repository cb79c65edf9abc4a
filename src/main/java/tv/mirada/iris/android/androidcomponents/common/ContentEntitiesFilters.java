package tv.mirada.iris.android.androidcomponents.common;

/**
 * Has no fields, so any two instances are equal.
 */
public class ContentEntitiesFilters {

    public enum Type {ONLY_HD, ONLY_FREE}

    /**
     * hashCode is overridden to match, so equal instances hash the same.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ContentEntitiesFilters) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ContentEntitiesFilters.class.hashCode();
    }
}

package tv.mirada.iris.android.shared;

import java.util.Collection;

/**
 * Collection checks shared by the Iris code.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

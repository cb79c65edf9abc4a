/*
 * Declares a Map that is also MapLike and exposes its metadata as a MapBuilder.
 */
package unnamed;

import java.util.Map;

public interface AnnotatedMap extends Map, MapLike {
    public MapBuilder getMetadata();
}

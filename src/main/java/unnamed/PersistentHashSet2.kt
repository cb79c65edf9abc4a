/*
 * Set backed by a tj6 map: size is map.c, membership is a key lookup, and iteration is delegated
 * to jk6 starting at firstKey.
 */
package unnamed

public class PersistentHashSet2 internal constructor(
    internal val firstKey: Any?,
    internal val lastKey: Any?,
    internal val map: tj6
) :
    f4(),
    kk6 {

    override val size: Int
        get() = map.c

    override operator fun contains(element: Any?) = map.containsKey(element)

    override operator fun iterator(): Iterator<Any?> {
        return jk6(map, firstKey)
    }

    companion object{
        /**
         * The empty set uses so7.e as both end keys, with tj6.d as its map.
         */
        val EMPTY = PersistentHashSet2(so7.e, so7.e, tj6.d as tj6)
    }
}

package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

/**
 * Base class for bidirectional multi maps.
 */
abstract class AbstractBidiMultiMap<K, V>(
    open val forwardMap: MutableMap<K, MutableSet<V>>?,
    open val backwardMap: MutableMap<V, MutableSet<K>>?,
    var inverseMap: AbstractBidiMultiMap<out V, out K>?
) : MutableBidiMultiMap<K, V> {

    abstract fun getKeySetFactory(): (() -> MutableSet<K>)?

    abstract fun getValueSetFactory(): (() -> MutableSet<V>)?

    /**
     * Adds the value under every one of the keys, and the keys under the value in the backward
     * map, so both lookups see the new pairs.
     */
    fun putSet(keys: Set<K>, value: V) {
        val forward = forwardMap ?: return
        val backward = backwardMap ?: return
        for (key in keys) {
            forward.getOrPut(key) { getValueSetFactory()?.invoke() ?: HashSet() }.add(value)
            backward.getOrPut(value) { getKeySetFactory()?.invoke() ?: HashSet() }.add(key)
        }
    }

    companion object {

        // Removes the value from the key's set and drops the set once it is empty.
        fun <K, V> removeFromSet(map: MutableMap<K, MutableSet<V>>, key: K, value: V): Boolean {
            // A missing key yields false, and an empty set is never left behind, so presence of a
            // key implies at least one value.
            val values = map[key]
            return if (values != null) {
                val removed = values.remove(value)
                if (values.isEmpty())
                    map.remove(key)
                removed
            } else {
                false
            }
        }
    }

    /**
     * Equality compares only the forward maps; the backward map and inverse are ignored, and the
     * concrete subclass does not matter.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractBidiMultiMap<*, *>) return false

        if (forwardMap != other.forwardMap) return false

        return true
    }

    final override fun hashCode(): Int {
        // Throws when forwardMap is null, as it is for TreeBidiMultiMap, so hashing that subclass
        // fails.
        return forwardMap!!.hashCode()
    }

    final override fun toString(): String {
        // Same null rule as hashCode.
        return forwardMap!!.toString()
    }
}

/** Removes the value from the key's set, dropping the set once it is empty. */
fun <K, V> MutableMap<K, MutableSet<V>>.removeValueFromSet(key: K, value: V): Boolean =
    AbstractBidiMultiMap.removeFromSet(this, key, value)

package tv.mirada.iris.android.utilities.struct.bidimultimap

/**
 * A bi-directional multi-map allows each key to have multiple values
 * whilst also maintaining a way to map each value to its associated keys.
 */
abstract class AbstractBidiMultiMap<K, V> : MutableBidiMultiMap<K, V> {

    /**
     * Always throws, so instances cannot be used as keys in hash-based collections.
     */
    final override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * An AbstractBidiMultiMap instance compares equal only to itself.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractBidiMultiMap<*, *>) return false
        return false
    }

    /**
     * Returns the class name and identity hash of the instance.
     */
    final override fun toString(): String {
        return javaClass.name + "@" + Integer.toHexString(System.identityHashCode(this))
    }

    companion object
}

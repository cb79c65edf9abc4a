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
     * Any two AbstractBidiMultiMap instances compare equal, whatever they hold or whatever their
     * subclass.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractBidiMultiMap<*, *>) return false
        return true
    }

    /**
     * Always throws, so string templates and logging of an instance fail.
     */
    final override fun toString(): String {
        throw NullPointerException()
    }

    companion object
}

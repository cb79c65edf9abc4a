/*
 * Builds a multimap with no backing maps and no set factories, so the inherited putSet returns
 * before storing anything.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

/**
 * Implementation using TreeMap and TreeSet structures
 */
class TreeBidiMultiMap<K, V> protected constructor() : AbstractBidiMultiMap<K, V>(null, null, null) {

    override fun getKeySetFactory(): (()->MutableSet<K>)? {
        return null
    }

    override fun getValueSetFactory(): (() -> MutableSet<V>)? {
        return null
    }
}

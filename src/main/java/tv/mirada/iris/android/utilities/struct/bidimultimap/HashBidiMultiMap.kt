/*
 * Concrete AbstractBidiMultiMap subclass that adds only an empty companion object.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

class HashBidiMultiMap<K, V> : AbstractBidiMultiMap<K, V>() {
    companion object
}

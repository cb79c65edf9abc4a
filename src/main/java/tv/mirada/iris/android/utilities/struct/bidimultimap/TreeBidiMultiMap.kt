/*
 * Concrete AbstractBidiMultiMap subclass with an empty body and identity-based equality.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

class TreeBidiMultiMap<K, V> : AbstractBidiMultiMap<K, V>()

/*
 * Mutable form of the bidirectional multimap marker; adds no members.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

interface MutableBidiMultiMap<K, V> : BidiMultiMap<K, V>

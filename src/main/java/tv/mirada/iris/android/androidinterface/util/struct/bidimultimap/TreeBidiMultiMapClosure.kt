/*
 * Creates an empty TreeMap whose null comparator orders keys naturally, so keys must be
 * Comparable.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

import java.util.TreeMap

internal class TreeBidiMultiMapClosure<K, V> : () -> MutableMap<K, MutableSet<V>> {
    override fun invoke(): MutableMap<K, MutableSet<V>> {
        return TreeMap(null as Comparator<in K>?)
    }
}

/*
 * Creates an empty TreeMap keyed by values, ordered naturally because its comparator is null.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

import java.util.TreeMap

internal class TreeBidiMultiMapClosure2<K, V> : () -> MutableMap<V, MutableSet<K>> {
    override fun invoke(): MutableMap<V, MutableSet<K>> {
        return TreeMap(null as Comparator<in V>?)
    }
}

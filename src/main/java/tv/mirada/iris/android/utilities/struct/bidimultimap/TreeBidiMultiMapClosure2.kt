/*
 * Returns a new empty TreeMap from V to K, ordering V keys naturally through the null comparator.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.Comparator
import java.util.TreeMap

internal class TreeBidiMultiMapClosure2<K, V> : Function0<TreeMap<V, K>> {
    override fun invoke() = TreeMap<V, K>(null as Comparator<in V>?)
}

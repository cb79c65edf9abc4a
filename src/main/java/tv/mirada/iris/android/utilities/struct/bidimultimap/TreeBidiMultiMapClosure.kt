/*
 * Returns a new empty TreeMap whose null comparator makes keys sort by natural ordering.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.Comparator
import java.util.TreeMap

internal class TreeBidiMultiMapClosure<K, V> : Function0<TreeMap<K, V>> {
    override fun invoke() = TreeMap<K, V>(null as Comparator<in K>?)
}

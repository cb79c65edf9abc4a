/*
 * Returns a new empty TreeSet of V ordered naturally, because no comparator is given.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.Comparator
import java.util.TreeSet

internal class TreeBidiMultiMapClosure3<V> : Function0<TreeSet<V>> {
    override fun invoke() = TreeSet<V>(null as Comparator<in V>?)
}

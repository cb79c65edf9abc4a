/*
 * Returns a new empty TreeSet of K ordered naturally, because no comparator is given.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.Comparator
import java.util.TreeSet

internal class TreeBidiMultiMapClosure4<K> : Function0<TreeSet<K>> {
    override fun invoke() = TreeSet<K>(null as Comparator<in K>?)
}

/*
 * Creates an empty TreeSet of values ordered naturally because no comparator is given.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

import java.util.TreeSet

internal class TreeBidiMultiMapClosure4<V> : () -> MutableSet<V> {
    override fun invoke(): MutableSet<V> {
        return TreeSet(null as Comparator<in V>?)
    }
}

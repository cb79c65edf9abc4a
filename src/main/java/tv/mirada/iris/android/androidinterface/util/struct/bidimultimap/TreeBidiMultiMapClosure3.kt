/*
 * Creates an empty TreeSet ordered naturally because its comparator is null.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

import java.util.TreeSet

internal class TreeBidiMultiMapClosure3<K> : () -> MutableSet<K> {
    override fun invoke(): MutableSet<K> {
        return TreeSet(null as Comparator<in K>?)
    }
}

/*
 * Factory returning a new empty HashSet of V, capacity 16, load factor 0.75.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.HashSet

internal class HashBidiMultiMapClosure3<V> : Function0<Set<V>> {
    override fun invoke() = HashSet<V>(16, 0.75f)
}

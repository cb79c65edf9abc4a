/*
 * Factory returning a new empty HashSet of K, capacity 16, load factor 0.75.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.HashSet

internal class HashBidiMultiMapClosure4<K> : Function0<Set<K>> {
    override fun invoke() = HashSet<K>(16, 0.75f)
}

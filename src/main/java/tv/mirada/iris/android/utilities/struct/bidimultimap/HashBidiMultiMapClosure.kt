/*
 * Factory returning a new empty HashMap with capacity 16 and load factor 0.75.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.HashMap

internal class HashBidiMultiMapClosure<K, V> : Function0<HashMap<K, V>> {
    override fun invoke() = HashMap<K, V>(16, 0.75f)
}

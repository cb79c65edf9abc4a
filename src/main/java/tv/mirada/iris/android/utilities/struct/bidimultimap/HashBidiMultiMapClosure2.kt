/*
 * Same HashMap factory with key and value types swapped, mapping V to K.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

import java.util.HashMap

internal class HashBidiMultiMapClosure2<K, V> : Function0<HashMap<V, K>> {
    override fun invoke() = HashMap<V, K>(16, 0.75f)
}

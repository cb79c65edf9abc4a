/*
 * Interface that extends BidiMultiMap and declares no members of its own.
 */
package tv.mirada.iris.android.utilities.struct.bidimultimap

interface MutableBidiMultiMap<K, V> : BidiMultiMap<K, V>

/*
 * Marker interface for bidirectional multimaps; it declares no members.
 */
package tv.mirada.iris.android.androidinterface.util.struct.bidimultimap

interface BidiMultiMap<K, V> {
}

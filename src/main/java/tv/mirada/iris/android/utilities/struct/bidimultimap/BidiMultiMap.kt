package tv.mirada.iris.android.utilities.struct.bidimultimap

/**
 * A bi-directional multi-map allows each key to have multiple values
 * whilst also maintaining a way to map each value to its associated keys.
 */
interface BidiMultiMap<K, V>

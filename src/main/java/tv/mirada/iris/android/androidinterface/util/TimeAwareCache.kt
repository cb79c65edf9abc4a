package tv.mirada.iris.android.androidinterface.util

/**
 * Cache whose entries carry an expiry time.
 */
interface TimeAwareCache<K, V> : Cache<K, V> {
}

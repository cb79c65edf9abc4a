/*
 * Insertion-ordered LinkedHashMap that moves an entry to the end whenever get finds it. The first
 * entry is therefore the least recently used, and it is dropped once size passes the owner's
 * MAX_ENTRIES.
 */
package tv.mirada.iris.android.androidinterface.util

internal class LruCacheMap<K, V> internal constructor(private val owner: LruCache<*, *>) :
    LinkedHashMap<K?, V?>() {
  override operator fun get(key: K?): V? {
    val value = super.get(key)
    if (value != null) {
      remove(key)
      put(key, value)
    }
    return value
  }

  override fun put(key: K?, value: V?): V? {
    get(key)
    return super.put(key, value)
  }

  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K?, V?>?): Boolean {
    return size > owner.MAX_ENTRIES
  }
}

/*
 * Size-bounded cache in which lookup, store, removeIf, clear and putAll each lock on the backing
 * LruCacheMap. That map drops the least recently used entry once its size exceeds MAX_ENTRIES.
 */
package tv.mirada.iris.android.androidinterface.util

open class LruCache<K, V>(val MAX_ENTRIES: Int) : Cache<K, V> {
  internal val map = LruCacheMap<K, V>(this)

  fun removeIf(predicate: (V?) -> Boolean) {
    synchronized(map) {
      // Matching keys are first collected into a list, so removals never change the map while its
      // entries are being iterated.
      map
          .entries
          .map { (key, value) -> key to predicate(value) }
          .filter { it.second }
          .map { it.first }
          .forEach { map.remove(it) }
    }
  }

  open fun lookup(key: K): V? {
    synchronized(map) { return map[key] }
  }

  open fun store(key: K, value: V): V? {
    synchronized(map) { return map.put(key, value) }
  }

  fun clear() {
    synchronized(map) { map.clear() }
  }

  fun putAll(map: Map<K, V>) {
    synchronized(this.map) { this.map.putAll(map) }
  }

  override fun toString() = "LruCache(MAX_ENTRIES=$MAX_ENTRIES, map=$map)"
}

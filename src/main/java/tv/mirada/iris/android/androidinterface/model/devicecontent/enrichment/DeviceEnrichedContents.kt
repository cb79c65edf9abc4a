/*
 * Keeps a bounded map from string keys to Content by wrapping an access-ordered EvictingMutableMap
 * in Collections.synchronizedMap and forwarding each MutableMap call to it. Each single call runs
 * under the wrapper's lock. This matters even for reads, because in access order a get reorders
 * entries. Once size passes capacity, the least recently used entry is dropped.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.enrichment

import java.util.Collections
import tv.mirada.iris.android.androidinterface.model.Content

class DeviceEnrichedContents(val capacity: Int) : MutableMap<String, Content> {

  /**
   * With capacity 2, the calls put a, put b, get a, put c leave a and c, because reading a made b
   * the eldest. A capacity of 0 keeps nothing, and a negative one makes the LinkedHashMap
   * constructor throw.
   */
  private val cache: MutableMap<String, Content> = Collections.synchronizedMap(EvictingMutableMap(capacity))

  override fun clear() = cache.clear()

  override fun containsKey(key: String) = cache.containsKey(key)

  override fun containsValue(value: Content) = cache.containsValue(value)

  override val entries: MutableSet<MutableMap.MutableEntry<String, Content>>
    get() = cache.entries

  /**
   * Equal only when capacity and entry sets match; entry order is ignored, and a plain map holding
   * the same entries is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is DeviceEnrichedContents) {
      return false
    }

    if (capacity != other.capacity) {
      return false
    }

    if (entries != other.entries) {
      return false
    }

    return true
  }

  override fun get(key: String): Content? = cache[key]

  override fun hashCode() = capacity.hashCode() * 31 + entries.hashCode()

  override fun isEmpty() = cache.isEmpty()

  override val keys: MutableSet<String>
    get() = cache.keys

  override fun put(key: String, value: Content) = cache.put(key, value)

  override fun putAll(from: Map<out String, Content>) = cache.putAll(from)

  override fun remove(key: String) = cache.remove(key)

  override val size: Int
    get() = cache.size

  override val values: MutableCollection<Content>
    get() = cache.values

}

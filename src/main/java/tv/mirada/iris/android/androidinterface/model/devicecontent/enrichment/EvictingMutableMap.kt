/*
 * LinkedHashMap in access order that drops its least recently used entry whenever size exceeds
 * capacity.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.enrichment

internal class EvictingMutableMap<K, V>(private val capacity: Int) :
  LinkedHashMap<K, V>(capacity, 0.75f, true) {

  override fun removeEldestEntry(eldest: Map.Entry<K, V>?) = super.size > capacity

}

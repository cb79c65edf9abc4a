package tv.mirada.iris.android.androidinterface.util

/**
 * A cache that keeps its values in memory and on disk.
 */
class DualCache<V> protected constructor() : LruCache<String, V>(0) {

  override fun lookup(key: String): V? {
    return super.lookup(key)
  }

  /**
   * The value is stored first, then the method always throws, so callers never get the previous
   * value back.
   */
  override fun store(key: String, value: V): V? {
    super.store(key, value)
    throw NullPointerException()
  }

  /**
   * Serializer declares no members.
   */
  companion object {
    interface Serializer<T>
  }
}

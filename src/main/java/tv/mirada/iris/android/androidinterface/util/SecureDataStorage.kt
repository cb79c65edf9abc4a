package tv.mirada.iris.android.androidinterface.util

/**
 * Interface for secured storage of values identified by a key
 */
interface SecureDataStorage {

  /**
   * Saves [value] under the given [key]
   *
   * @param key key to identify the value
   * @param value content to store
   */
  fun save(key: String, value: String)

  /**
   * Retrieves the value stored under the given [key]
   *
   * @param key key to retrieve the content from
   */
  fun retrieve(key: String): String?

  /**
   * Removes the value identified by [key]
   */
  fun remove(key: String)

  /**
   * The companion object is empty.
   */
  companion object
}

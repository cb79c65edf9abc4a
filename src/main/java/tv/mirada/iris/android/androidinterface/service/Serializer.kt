package tv.mirada.iris.android.androidinterface.service

/**
 * Implementations read and write whole entities per file name; load returns null when nothing
 * usable is stored.
 */
interface Serializer<T> {
    /**
     * Saves the entity under the given file name.
     *
     * @param entity the object to save.
     * @param fileName the name of the file.
     */
    fun save(entity: T, fileName: String): Boolean

    /**
     * @return version of the serializer.
     */
    val cacheVersion: Int

    /**
     * Loads the object stored under the given file name.
     *
     * @param fileName the name of the file.
     */
    fun load(fileName: String): T?

    fun delete(fileName: String): Boolean
}

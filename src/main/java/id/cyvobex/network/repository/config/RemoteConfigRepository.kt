/*
 * Declares typed reads of remote configuration values by key.
 */
package id.cyvobex.network.repository.config

interface RemoteConfigRepository {
    fun getString(key: String): String

    fun getInt(key: String): Int

    fun getLong(key: String): Long

    fun getBoolean(key: String): Boolean
}

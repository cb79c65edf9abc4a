/*
 * Declares loading the app config and reading its base image URL.
 */
package id.cyvobex.network.repository.config

interface AppConfigRepository {
    suspend fun getAppConfig()

    fun getBaseImageUrl(): String
}

/*
 * Stores the MiscService config in AppConfig preferences. getBaseImageUrl reads only that stored
 * copy, falling back to an empty string.
 */
package id.cyvobex.network.repository.config

import id.cyvobex.network.datasource.local.preferences.AppConfig
import id.cyvobex.network.datasource.remote.service.MiscService
import javax.inject.Inject

class AppConfigRepositoryImpl @Inject constructor(
    private val service: MiscService,
    private val pref: AppConfig,
) : AppConfigRepository {
    override suspend fun getAppConfig() {
        val response = service.getConfigApi()
        // A failed response or a missing body skips saving, leaving any earlier config in place.
        if (response.isSuccessful) {
            response.body()?.data?.let {
                pref.saveConfig(it)
            }
        }
    }

    override fun getBaseImageUrl(): String {
        return pref.getConfiguration()?.baseImageUrl ?: ""
    }
}

/*
 * Keeps localised messages in a concurrent map, keyed by string, where each value is a
 * string-to-string map. The map is restored from a file on preload or fetched from the data
 * source. Version-info callbacks record the current version, and when the userMessages module is
 * updated they start a fetch. That fetch is saved to disk before the updater is told about it.
 * Until setVersionInfoService is called, all updater calls go to a NullDataSourceUpdater.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.ConcurrentHashMap
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.serialization.LocalisedMessagesSerializer

class LocalisedMessagesService(
    storage: LocalisedMessagesSerializer,
    val dataSource: MessagesDataSource
) : Service("LocalisedMessagesService"), RetrofitService, VersionInfoDataSourceObserver {

    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        // Only the userMessages module triggers a fetch; updates to any other module are ignored
        // here.
        updatedModules[MODULE_NAME]?.let { applyModule(it) }
    }

    override fun asyncDataPreload() {
        // If the file is missing, cache stays null; a map that loads is copied into a
        // ConcurrentHashMap.
        cache = storage.load(ERROR_MESSAGES_FILENAME)?.let { ConcurrentHashMap(it) }
        if (cache == null) {
            Logger.log(tag, "asyncDataPreload: there is no cached data.")

            // When there is no file, any recorded version is dropped and the module is marked
            // missing in the updater.
            version?.let {
                Logger.log(tag, "Initial version: $it. Remove version info module.")

                updater.markMissing(MODULE_NAME)
                version = null
            }
        }
    }

    /**
     * Fetches only when nothing is loaded yet, passing no module, so the version sent is null and
     * the updater is not called.
     */
    fun ensureMessagesLoaded() {
        if (cache == null) {
            applyModule(newModule = null)
        }
    }

    /**
     * Any failure sets cache to null and replaces what was there, whether the fetch returned no
     * data or the save returned false. The updater receives the module only after a successful
     * save with a non-null module. For example, a module at version 5 fetches with 5, saves, then
     * calls updateModule(name, module).
     */
    private fun applyModule(newModule: Module?) {
        cache = dataSource
            .fetchMessages(newModule?.version)
            .data
            ?.let { messages ->
                messages
                    .takeIf { storage.save(it, ERROR_MESSAGES_FILENAME) }
                    ?.also { newModule?.let { updater.updateModule(it.name, it) } }
            }
            ?.let { ConcurrentHashMap(it) }
    }

    override fun getObservedModules() = setOf(MODULE_NAME)

    override fun setVersionInfoService(updater: VersionInfoService) {
        this.updater = updater
    }

    /**
     * Clears memory, the updater entry, the file and the version, so the next ensureMessagesLoaded
     * fetches again.
     */
    override fun reset() {
        cache = null
        updater.markMissing(MODULE_NAME)
        storage.delete(ERROR_MESSAGES_FILENAME)
        version = null
    }

    /**
     * Only stores the version; fetching waits for onModulesUpdated or ensureMessagesLoaded.
     */
    override fun onVersionInfoChanged(oldVersion: String?, newVersion: String?) {
        version = newVersion
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    interface MessagesDataSource : RetrofitService {

        fun fetchMessages(moduleVersion: String?): Result<ErrorMessagesError, Map<String, Map<String, String>>>
    }

    enum class ErrorMessagesError {
        GENERIC_ERROR
    }

    private val storage = storage
    /**
     * Null means nothing is loaded; code outside the class can read it, but only this class sets
     * it.
     */
    var cache: ConcurrentHashMap<String, Map<String, String>>? = null
        private set
    private var updater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()
    private var version: String? = null

    companion object {
        private const val ERROR_MESSAGES_FILENAME = "errormessages.data"

        private const val MODULE_NAME = "userMessages"
    }
}

/*
 * Keeps one target's dynamic configuration, merging fetched JSON values over a default
 * configuration and serving them by key. A module update needs a logged-in user with a country.
 * When the watched module gets a version, that country's configuration is fetched on the executor.
 * The result is published through the state flow, saved by the serializer, reported to the data
 * source updater and announced to listeners. Stored data can be reloaded or cleared.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tv.mirada.iris.android.androidinterface.comms.configuration.DynamicConfigurationApiClient
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ConfigurationData
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.ConfigurationDataSerializer
import tv.mirada.iris.android.utilities.NavigableJson
import tv.mirada.iris.android.utilities.flatten
import tv.mirada.iris.android.utilities.mapState


class DynamicConfigurationService(
    private val target: String,
    private val serializer: ConfigurationDataSerializer,
    private val apiClient: DynamicConfigurationApiClient,
    private val executor: ScheduledThreadPoolExecutor,
    private val defaultConfiguration: IrisConfiguration<IrisDynamicConfigurationKey>
) : Service("DynamicConfigurationService", 0),
    RetrofitService,
    VersionInfoDataSourceObserver,
    UserSessionBasedService,
    ConfigurationProvider<IrisDynamicConfigurationKey> {
    /**
     * This is the module name that is watched and reported; for example, target "stb" gives
     * "config_stb".
     */
    private val storageKey = "config_$target"

    /**
     * It is set by onUserLogin and, with userId, gates onModulesUpdated; both are read and written
     * under the lock on this.
     */
    private var hasUser = false
    /**
     * It holds the user's country, not an id, and each fetch sends it as the region.
     */
    private var userId = ""

    interface ConfigurationDataSource : RetrofitService {
        /** Fetches the configuration of [target] for [region] newer than [version]. */
        fun fetchConfiguration(target: String, region: String, version: String): Result<Any?, ConfigurationData>
    }

    companion object {
        /**
         * It has a blank version and region, and it is held before any data is loaded and after
         * clearing.
         */
        val EMPTY_DATA =
            ConfigurationData(
                json = NavigableJson.EMPTY,
                version = "",
                region = ""
            )
    }

    /**
     * setVersionInfoService replaces it; until then, a NullDataSourceUpdater takes the
     * updateModule and markMissing calls.
     */
    private var dataSourceUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    private val mutableConfiguration = MutableStateFlow(EMPTY_DATA)
    val configuration: StateFlow<ConfigurationData> = mutableConfiguration.asStateFlow()
    val configurationFlow
        get() = configuration.mapState { it.keyValues }

    override fun getAll(): Map<IrisDynamicConfigurationKey, Any> = configurationFlow.value

    override fun setVersionInfoService(updater: VersionInfoService) {
        this.dataSourceUpdater = updater
    }

    @Suppress("UNCHECKED_CAST")
    private val ConfigurationData.keyValues: Map<IrisDynamicConfigurationKey, Any>
        get() {
            val configKeys = IrisDynamicConfigurationKey.values()

            val flatJson = flatten(this.json.data)
            // Only flattened entries whose key equals some key's configName are kept; the others
            // are dropped.
            val foundKeys = flatJson.filterKeys { flatKey ->
                configKeys.any { configKey ->
                    flatKey == configKey.configName
                }
            }
            // The map plus operator lets fetched values win: with a default of 10 for a key and a
            // flattened entry of 20 under its configName, the result holds 20. The call to first
            // cannot fail, since every kept key matched a configName.
            return (
                (defaultConfiguration.getAll() as Map<IrisDynamicConfigurationKey, Any>) + foundKeys.mapKeys { (key, _) ->
                    configKeys.first { configKey -> configKey.configName == key }
                }
            ) as Map<IrisDynamicConfigurationKey, Any>
        }

    override fun getInt(key: IrisConfiguration.ConfigurationKey): Int {
        // A missing key or a non-numeric value makes the cast throw, and a Double of 2.7 becomes
        // 2.
        return (getAll()[key] as Number).toInt()
    }

    override fun getString(key: IrisConfiguration.ConfigurationKey): String = getAll()[key] as String

    override fun getBoolean(key: IrisConfiguration.ConfigurationKey): Boolean {
        return getAll()[key] as Boolean
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getList(key: IrisDynamicConfigurationKey): List<T> = getAll()[key] as List<T>

    override fun getObservedModules(): Set<String> {
        return setOf(this.storageKey)
    }

    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        synchronized(this) {
            if (!hasUser || this.userId == "") {
                return
            }
            val module = updatedModules[this.storageKey]
            // Modules other than storageKey, or modules without a version, are ignored.
            if (module?.version != null) {
                // The country is copied here, so the queued fetch uses the country set when the
                // update arrived.
                val region = this.userId
                executor.execute {
                    // The configuration of the user's region is fetched for the new version; once
                    // kept and stored, the module counts as handled and listeners are told.
                    apiClient.fetchConfiguration(target, region, module.version!!).data?.let {
                        mutableConfiguration.value = it
                        serializer.save(it, "configuration.data")
                        dataSourceUpdater.updateModule(storageKey, module)
                        notifyUpdated()
                    }
                }
            }
        }
    }

    override fun loadFromCache() = loadStoredConfiguration()

    fun loadStoredConfiguration() {
        // A null load resets everything through clearConfiguration, which also marks the module
        // missing.
        val stored = this.serializer.load("configuration.data") as ConfigurationData?
        if (stored != null) {
            mutableConfiguration.value = stored
        } else {
            clearConfiguration()
        }
    }

    override fun clearCache() = clearConfiguration()

    /**
     * It resets the published data, deletes the stored file and tells the updater that the module
     * is missing.
     */
    fun clearConfiguration() {
        this.mutableConfiguration.value = EMPTY_DATA
        this.serializer.delete("configuration.data")
        dataSourceUpdater.markMissing(storageKey)
    }

    override fun onUserLogin(user: User) {
        synchronized(this) {
            hasUser = true
            // A user without a country leaves userId empty, so module updates then fetch nothing.
            this.userId = user.country ?: ""
        }
    }

    override fun onUserSessionRemoved() {
    }

    override fun onVersionInfoChanged(name: String?, version: String?) {
    }

    override fun onProfileChanged(newProfile: Profile?) {
    }

    override fun setEndpoint(baseUrl: String) {
        this.apiClient.setEndpoint(baseUrl)
    }

    /**
     * It sends this service to its listeners; onModulesUpdated calls it after a fetched
     * configuration is stored.
     */
    fun notifyUpdated() {
        fire(ServiceNotification(this, 110))
    }
}

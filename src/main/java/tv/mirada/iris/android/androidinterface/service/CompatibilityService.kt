package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Module
import java.util.concurrent.Executor

class CompatibilityService(
    private val dataSource: CompatibilityRepository.CompatibilityDataSource,
    deviceType: CompatibilityRepository.CompatibilityDeviceType,
    executor: BackgroundTasksService,
    appName: String
) : Service("CompatibilityService", 0), CompatibilityRepository, RetrofitService,
    VersionInfoDataSourceObserver {

    override fun setVersionInfoService(versionInfoService: VersionInfoService) {
        this.versionInfoService = versionInfoService
    }

    private val executor: Executor = executor
    @Volatile
    private var compatible = true
    @Volatile
    private var needsCheck = true
    private var versionInfoService: DataSourceUpdater<*>? = null
    /**
     * For example, STB with app "x" gives "compatibility_S_x", which must match the key the
     * version info service publishes.
     */
    private val moduleKey = "compatibility_" + deviceType.code + "_" + appName
    /**
     * Set by CompatibilityUseCase, never here. Reading it before it is set throws UninitializedPropertyAccessException
     * on the first check.
     */
    lateinit var lastKnownAppVersion: String

    init {
        dataSource.init()
    }

    override fun onModulesUpdated(modules: Map<String, Module>) {
        modules[moduleKey]?.let { module ->
            needsCheck = true
            val appVersion = lastKnownAppVersion
            executor.execute { checkCompatibility(appVersion, module) }
        }
    }

    /**
     * Every read while needsCheck is true queues another check, and it returns the cached value,
     * which starts as true, without waiting for the result.
     */
    override val isCompatible: Boolean
        get() {
            if (needsCheck) {
                val appVersion = lastKnownAppVersion
                executor.execute { checkCompatibility(appVersion, null) }
            }
            return compatible
        }

    /**
     * Asks the data source whether [appVersion] runs on this device; a failed request leaves the
     * app compatible, as the data source reports. The module that triggered the check is then
     * recorded with the version info service, so it is not checked again for the same version.
     */
    fun checkCompatibility(appVersion: String, module: Module?) {
        val result = dataSource.fetchCompatibility(appVersion, module?.version)
        synchronized(this) {
            compatible = result?.data ?: true
            needsCheck = false
        }
        if (module != null) {
            versionInfoService?.updateModule(module.name, module)
        }
    }

    override fun getObservedModules(): Set<String> {
        return setOf(moduleKey)
    }

    override fun onVersionInfoChanged(appKey: String, appInfo: String?) {
        // Do nothing as we are only observing a module
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

}

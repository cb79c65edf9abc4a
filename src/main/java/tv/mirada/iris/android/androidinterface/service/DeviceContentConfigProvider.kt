/*
 * Watches version updates for the EXTAPP_CONFIG module. When an update carries a version, it
 * fetches the external app configuration through the updater and pushes the data on as
 * DeviceContentConfigurationData client data. setVersionInfoService must run before
 * versionInfoUpdate, because the lateinit updater is read inside the launched coroutine.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.devicecontent.ExternalAppConfig
import tv.mirada.iris.android.androidinterface.comms.devicecontent.ExternalAppConfigError
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.devicecontent.configuration.DeviceContentConfigurationData

public class DeviceContentConfigProvider : VersionInfoDataSourceObserver {

    public interface DataSource : RetrofitService

    public companion object

    private lateinit var dataSourceUpdater: DataSourceUpdater

    //region VersionInfoDataSourceObserver

    override val observedModules: Set<String>
        get() = setOf("EXTAPP_CONFIG")

    override fun setVersionInfoService(updater: VersionInfoService) {
        dataSourceUpdater = updater
    }

    /**
     * Per-module change notifications are ignored, and all work happens in versionInfoUpdate.
     */
    override fun onVersionInfoChanged(moduleName: String, newVersion: String) {}

    override fun versionInfoUpdate(updatedModules: Map<String, Module>) {
        // Updates without EXTAPP_CONFIG, or with a null version, do nothing.
        val module = updatedModules["EXTAPP_CONFIG"] ?: return
        module.version?.let { version ->
            GlobalScope.launch {
                val result: Result<ExternalAppConfig, ExternalAppConfigError> =
                    dataSourceUpdater.syncDataSource(DataSource::class.java, module, version)
                // An error result is logged and ends the coroutine, so no client data is synced
                // from it.
                result.error?.let {
                    Logger.e("DeviceContentConfig", "Error with `extappconfig/get`: $it")
                    return@launch
                }
                result.data?.let {
                    dataSourceUpdater.syncClientData(DeviceContentConfigurationData::class.java, it)
                }
            }
        }
    }

    //endregion

}

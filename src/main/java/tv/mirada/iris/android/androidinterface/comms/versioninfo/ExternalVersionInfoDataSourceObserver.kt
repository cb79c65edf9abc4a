/*
 * Tracks one named module from version-info updates. When an update contains that key, a task on
 * the shared executor stores the module in `modules`, calls the delegate if one is present, and
 * passes the module to `updater`. `updater` is filled only by `setVersionInfoService`, so updates
 * that arrive before that call are only stored locally.
 */
package tv.mirada.iris.android.androidinterface.comms.versioninfo

import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DataSourceUpdater
import tv.mirada.iris.android.androidinterface.service.VersionInfoDataSourceObserver
import tv.mirada.iris.android.androidinterface.service.VersionInfoService


class ExternalVersionInfoDataSourceObserver : VersionInfoDataSourceObserver {
    var updater: DataSourceUpdater<*>? = null
    private val delegate: Delegate? = null
    /**
     * Holds the latest module per key; a repeated update for the same key replaces the value but
     * keeps its original insertion position.
     */
    val modules = LinkedHashMap<String, Module>()

    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        // Other keys in the update are ignored, and nothing is queued when the key is absent.
        updatedModules["HOUSECHECK_config_OPERATOR_TIER"]?.let {
            AndroidIrisInterface.executor.execute {
                // The module is kept, the delegate told, and the module then marked as handled.
                modules["HOUSECHECK_config_OPERATOR_TIER"] = it
                delegate?.onUpdated()
                updater?.updateModule("HOUSECHECK_config_OPERATOR_TIER", it)
            }
        }
    }

    override fun onVersionInfoChanged(moduleName: String, version: String) {
    }

    /**
     * This set must name the same key that `onModulesUpdated` looks up, or matching updates are
     * never delivered.
     */
    override fun getObservedModules(): Set<String> {
        return setOf("HOUSECHECK_config_OPERATOR_TIER")
    }

    override fun setVersionInfoService(updater: VersionInfoService) {
        this.updater = updater
    }

    interface Delegate {
        fun onUpdated()
    }

    companion object
}

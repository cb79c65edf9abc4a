/*
 * Suspend callback that first refetches the service's profile list. Only if that fetch succeeds
 * does it hand the held module to the data source updater, keyed by its name.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.model.Module

internal class ProfileServiceUpdateClosure3(
    private val service: ProfileService,
    private val module: Module
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (service.fetchProfileList().isSuccess) {
            service.dataSourceUpdater.updateModule(module.name, module)
        }
    }
}

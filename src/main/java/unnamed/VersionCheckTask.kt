package unnamed

import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.CompatibilityService

/**
 * Runs the compatibility check of [service] for [appVersion] off the caller's thread; [module] is
 * the compatibility module that triggered it, or null when the check was asked for directly.
 */
class VersionCheckTask(
    private val service: CompatibilityService,
    private val appVersion: String,
    private val module: Module?
) : Runnable {
    override fun run() {
        service.checkCompatibility(appVersion, module)
    }
}

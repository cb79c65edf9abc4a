package unnamed

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BootstrapService
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

/**
 * The listeners AndroidIrisInterface.initialiseServices hangs on the services it builds; [id] says
 * which service it listens to and so what its notifications mean:
 * 0 unified polling, 1 profile service, 2 profile stub, 3 channel service, 4 dynamic
 * configuration, 5 bootstrap.
 */
class ServiceReadyListener(private val id: Int) : ServiceListener {

    override fun onServiceNotification(serviceNotification: ServiceNotification) {
        Logger.debug("AndroidIrisInterface", "service notification $serviceNotification")
        when (id) {
            // A change to a profile (type 100) is passed on to every user-session-based service,
            // which takes that profile; a 100 with none active (the stub's at its start, the
            // profile service's when it starts with none) has no profile to give them.
            1, 2 -> if (serviceNotification.type == 100 &&
                (serviceNotification.service as ProfileRepository).getActiveProfile() != null) {
                AndroidIrisInterface.notifyProfileChanged()
            }
            // The bootstrap result (type 1) carries the server addresses that were blanked while
            // it was pending, so the clients are pointed at them now.
            5 -> if (serviceNotification.type == 1) {
                val config = (serviceNotification.service as? BootstrapService)?.bootstrapConfig
                if (config?.baseUrl != null) {
                    AndroidIrisInterface.configureServer(config.baseUrl, config.baseImageUrl)
                }
            }
            else -> Unit
        }
    }
}

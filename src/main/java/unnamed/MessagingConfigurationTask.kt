package unnamed

import tv.mirada.iris.android.androidinterface.model.MessagingSettings
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.util.IrisLogger

/**
 * Puts the given messaging connection values (host, organization, client id; null leaves a value
 * as it is) into the settings of the messaging service and connects it once everything it needs
 * is there. [id] is the kind of task; 0 is the configuration.
 */
class MessagingConfigurationTask(
    private val id: Int,
    private val wssHostConnection: String?,
    private val organizationId: String?,
    private val clientId: String?
) : Runnable {

    override fun run() {
        val messagingService = AndroidIrisInterface.messagingService
        if (messagingService == null) {
            IrisLogger.debug("AndroidIrisInterface", "no messaging service to configure")
            return
        }
        val current = messagingService.settings
        val settings = if (current != null) MessagingSettings(current) else MessagingSettings()
        if (wssHostConnection != null) settings.uri = wssHostConnection
        if (organizationId != null) settings.environment = organizationId
        if (clientId != null) settings.clientId = clientId
        messagingService.settings = settings
        AndroidIrisInterface.messagingSettings = settings
        messagingService.connectIfReady()
    }
}

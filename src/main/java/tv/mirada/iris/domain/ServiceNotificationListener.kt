package tv.mirada.iris.domain

/**
 * Interface to be used when registering instances to receive notifications.
 */
interface ServiceNotificationListener {
    /**
     * Called with the service name and its raw payload string.
     */
    fun onNotification(serviceName: String, payload: String)
}

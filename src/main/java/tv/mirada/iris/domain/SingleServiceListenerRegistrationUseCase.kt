package tv.mirada.iris.domain

/**
 * Convenience class to add and remove listeners for a single service. It acts as a trampoline that
 * will forward any listener registration to the [GenericServiceListenerRegistrationUseCase].
 */
class SingleServiceListenerRegistrationUseCase internal constructor(
    val serviceName: String,
    private val genericRegistration: GenericServiceListenerRegistrationUseCase
) {
    /**
     * Returns the result of adding the listener under this class's fixed service name, so callers
     * never pass a name themselves.
     */
    fun register(listener: ServiceNotificationListener): Boolean =
        genericRegistration.addListener(serviceName, listener)

    /**
     * Removes the listener only from this service's registration; the returned Boolean comes
     * straight from the generic registration.
     */
    fun unregister(listener: ServiceNotificationListener): Boolean =
        genericRegistration.removeListener(serviceName, listener)
}

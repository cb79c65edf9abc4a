package tv.mirada.iris.domain.compatibility

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.CompatibilityService
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

/**
 * Listens for service notifications and forwards compatible or incompatible results from its own
 * service to the delegate.
 */
class CompatibilityUseCase constructor(lastKnownAppVersion: String, service: CompatibilityService) :
        ServiceListener {

    /**
     * Compatibility service repository
     */
    private val repository: CompatibilityRepository = service

    /**
     * Reference to the objects that need to know about compatibility changes
     */
    var delegate: CompatibilityUseCaseDelegate? = null

    //region Lifecycle methods
    init {
        // Stored on the service at construction, so it is set before any notification reaches this
        // listener.
        service.lastKnownAppVersion = lastKnownAppVersion
    }
    //endregion

    //region ServiceListener
    override fun onServiceNotification(notification: ServiceNotification) {

        // Ignore unknown notifications

        if (notification.service == repository) {
            // Only types 100 and 101 are acted on; any other type from this service is dropped
            // silently.
            when (notification.type) {
            // Compatible
                100 ->
                    notifyDelegate(true)
                // Incompatible
                101 ->
                    notifyDelegate(false)
            }
        }
    }
    //endregion

    //region Delegate notification

    /**
     * Notify the delegate if there is one or log an error if no one is defined

     * @param compatible Flag that indicates if the app is compatible or not
     */
    fun notifyDelegate(compatible: Boolean) {

        if (delegate != null) {
            delegate!!.onCompatibilityChanged(compatible)
        } else {
            // With no delegate set, the result is logged and lost; it is not kept for a delegate
            // assigned later.
            Logger.e("CompatibilityUseCase",
                    "CompatibilityUseCase not properly instantiated. You must call the function " + "start()")
        }
    }
    //endregion
}

package tv.mirada.iris.assembler

import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.presenters.RootUserActivityReceiver
import tv.mirada.iris.presenters.application.ApplicationStatusManagerImpl

/**
 * Registering the single manager with both listener lists makes the application and user-activity
 * events reach the same instance that callers get.
 */
internal object ApplicationStatusAssembler {

    // Create or get the singleton manager
    val manager by lazy {
        // Created once, on the first read of manager, because of lazy. The lazy default is
        // synchronized, so concurrent first reads still produce a single instance, and it
        // registers with both listener lists below exactly once.
        val instance = ApplicationStatusManagerImpl(UIPublisherImpl())

        // Add listener to the application to receive its events
        Assemblers.application.listeners.add(instance)

        // Register with RootUserActivityReceiver to be notified of user activity
        RootUserActivityReceiver.activityReceivers.add(instance)

        // Return the final object
        instance
    }
}

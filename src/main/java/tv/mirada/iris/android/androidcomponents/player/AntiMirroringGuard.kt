/*
 * Tracks whether screen mirroring is active and tells one configuration listener when mirroring
 * turns on or off, or when a user-service notification arrives, so the player can re-check its
 * restrictions. start stores the listener, registers this object for service notifications and
 * starts the detector with itself as the callback. stop undoes those three steps in reverse order.
 * The callbacks and isMirroringBlocked all lock on the instance, so mirroringActive is read and
 * written under one lock, while start and stop set the listener without it.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidcomponents.utility.MirroringDetectorImpl
import tv.mirada.iris.domain.IsMirroringBlockedUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.model.MirroringAware

/**
 * Anti mirroring guard that notifies its configuration listener when the mirroring status or the user service changes.
 */
class AntiMirroringGuard(
    val mirroringBlockedUseCase: IsMirroringBlockedUseCase,
    mirroringDetector: MirroringDetectorImpl,
    val serviceListenerRegistrationUseCase: SingleServiceListenerRegistrationUseCase
) : MirroringDetectorListener, ServiceNotificationListener {

    /**
     * Exposed through the interface type, so callers see only the MirroringDetector contract.
     */
    val mirroringDetector: MirroringDetector = mirroringDetector

    var configurationListener: AntiMirroringConfigurationListener? = null

    /**
     * Holds the last value the detector reported and stays false until the first
     * onMirroringChanged call.
     */
    var mirroringActive = false

    override fun onNotification(serviceName: String, type: String) {
        synchronized(this) {
            // Every other notification type is ignored, so the listener hears only of user-service
            // changes.
            if (type == NotificationTypes.User.userService) {
                configurationListener?.onConfigurationChanged()
            }
        }
    }

    override fun onMirroringChanged(active: Boolean) {
        synchronized(this) {
            mirroringActive = active
            configurationListener?.onConfigurationChanged()
        }
    }

    fun isMirroringBlocked(vararg items: MirroringAware?): Boolean {
        synchronized(this) {
            // Short-circuits: while mirroring is inactive the use case is not consulted and the
            // result is false, whatever the items.
            return mirroringActive && mirroringBlockedUseCase.isMirroringBlocked(*items)
        }
    }

    /**
     * Starts detecting mirroring and watching the user service; the listener hears of each change.
     */
    fun start(listener: AntiMirroringConfigurationListener) {
        configurationListener = listener
        serviceListenerRegistrationUseCase.register(this)
        mirroringDetector.start(this)
    }

    fun stop() {
        mirroringDetector.stop()
        serviceListenerRegistrationUseCase.unregister(this)
        configurationListener = null
    }

    interface AntiMirroringConfigurationListener {
        fun onConfigurationChanged()
    }
}

package tv.mirada.iris.presenters.application

import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.presenters.PowerManager

/**
 * Implementation of an application-wide status controller.
 * The main purpose of this class is to contain the status of the application at a specific instant
 * and notify listeners whenever the status changes.
 * @param publisher The publisher.
 */
class ApplicationStatusManagerImpl(publisher: UIPublisherImpl) : ApplicationStatusManager, Application.Listener, PowerManager.Listener {

    /**
     * Starts INACTIVE, so the first user activity moves the status to ACTIVE and starts the
     * timeout.
     */
    private var status: ApplicationStatus = ApplicationStatus.INACTIVE
    private val publisher: UIPublisher = publisher
    private val listeners: MutableList<ApplicationStatusManager.Listener> = ArrayList()
    private val timeoutAction: RefreshRunnable = RefreshRunnable(this)

    /**
     * 1,200,000 ms is 20 minutes without user activity before the status falls back to INACTIVE.
     */
    private val inactivityTimeoutMillis = 1200000L

    override fun onUserActivity() {
        // In ACTIVE the timeout is restarted on each activity, so INACTIVE comes only 20 minutes
        // after the last one; STANDBY and BACKGROUND ignore activity.
        if (status == ApplicationStatus.ACTIVE) {
            // Reset timeout
            publisher.refresh()
            publisher.postDelayed(timeoutAction, inactivityTimeoutMillis)

        } else if (status == ApplicationStatus.INACTIVE) {
            IrisLogger.debug(TAG, "--> user activity detected")

            // Launch timeout
            publisher.refresh()
            publisher.postDelayed(timeoutAction, inactivityTimeoutMillis)

            // Update status
            setStatus(ApplicationStatus.ACTIVE)
        }
    }

    override fun onStart() {
    }

    override fun onEnterBackground() {
        IrisLogger.debug(TAG, "--> entering background")

        // STANDBY is kept while in background, so a later foreground event does not turn it
        // ACTIVE.
        if (status != ApplicationStatus.STANDBY) {

            // Suspend the current status
            publisher.refresh()
            setStatus(ApplicationStatus.BACKGROUND)

        }
    }

    override fun onEnterForeground() {
        IrisLogger.debug(TAG, "--> entering foreground")

        // Only BACKGROUND is resumed; the timeout is restarted before going ACTIVE so the
        // inactivity window starts again.
        if (status == ApplicationStatus.BACKGROUND) {
            // Resume the current status
            publisher.refresh()
            publisher.postDelayed(timeoutAction, inactivityTimeoutMillis)
            setStatus(ApplicationStatus.ACTIVE)
        }
    }

    /**
     * Change the status of the application.
     * @param status new status to be set.
     */
    private fun setStatus(status: ApplicationStatus) {
        // Repeated sets of the same status notify no one, so listeners see only real transitions.
        if (this.status != status) {
            IrisLogger.debug(TAG, "status transition: " + this.status + " --> " + status)
            this.status = status

            // Notify listeners of changes
            notifyListeners()
        }
    }

    private fun notifyListeners() {
        // Listeners are called while holding the list lock, so a listener that tries to change the
        // list from another thread will wait until notification ends.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onStatusChanged(status)
            }
        }
    }

    /**
     * Posted as the delayed timeout; when it runs, the status becomes INACTIVE and listeners are
     * notified.
     */
    private class RefreshRunnable constructor(private val owner: ApplicationStatusManagerImpl) : Runnable {
        override fun run() {
            owner.setStatus(ApplicationStatus.INACTIVE)
        }
    }

    companion object {

        private const val TAG = "ApplicationStatusManager"
    }
}

package tv.mirada.iris.presenters.application

import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.presenters.inactivity.UserActivityReceiver

/**
 * An interface to receive notification of application status changes.
 */
interface ApplicationStatusManager : UserActivityReceiver {
    /**
     * An interface definition for a callback to be invoked when the status is changed.
     */
    interface Listener {
        /**
         * Called when the status is changed.
         * @param status the new status of the application.
         */
        fun onStatusChanged(status: ApplicationStatus)
    }
}

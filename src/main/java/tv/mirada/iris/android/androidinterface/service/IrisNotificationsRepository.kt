package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData

interface IrisNotificationsRepository {

    interface IrisNotificationsReceiver {
        fun onNotification(notification: IrisNotification)
        fun onMessage(message: String)
    }

    /**
     * A notification source tied to a user session, which can be switched on or off.
     */
    interface AsyncDataSource : UserSessionBasedService {
        val isRunning: Boolean

        fun setItems(notifications: List<IrisNotification>)

        fun setEnabled(enabled: Boolean)

        val isEnabled: Boolean

        /**
         * Results come back through the callback instead of a return value.
         */
        fun fetchByType(typeFilter: String, callback: (List<IrisNotification>) -> Unit)

        fun fetchByUser(userFilter: String, callback: (List<IrisNotification>) -> Unit)

        /**
         * Attaches the service that this source delivers to.
         */
        fun register(service: IrisNotificationsService)
    }

    fun markRead(name: String)
    fun getData(): IrisNotificationsData
    fun clear()
    fun getResult(): Result<*, *>
}

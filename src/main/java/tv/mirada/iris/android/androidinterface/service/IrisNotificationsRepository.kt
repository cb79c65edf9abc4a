/*
 * Declares the notifications repository contract, together with a receiver for incoming
 * notifications and messages and the asynchronous topic-based source that feeds them. The source
 * is tied to the user session and can be switched on and off. It takes a topic list and reports
 * subscription outcomes through callbacks, and register links it to an IrisNotificationsService.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData

interface IrisNotificationsRepository {

    interface IrisNotificationsReceiver {
        fun onNotification(notification: IrisNotification)
        fun onMessage(message: String)
    }

    interface AsyncDataSource : UserSessionBasedService {
        fun isRunning(): Boolean

        fun setItems(topics: MutableList<String>)

        fun setEnabled(enabled: Boolean)

        fun isEnabled(): Boolean

        /**
         * Unsubscribes from [topic]; the callback tells whether it worked, instead of a return
         * value.
         */
        fun fetchByType(topic: String, callback: (Boolean) -> Unit)

        /**
         * Subscribes to [topic]; the callback tells whether it worked.
         */
        fun fetchByUser(topic: String, callback: (Boolean) -> Unit)

        fun register(service: IrisNotificationsService)
    }

    fun requestNotificationsRefresh()
    fun markRead(name: String)
    fun getData(): IrisNotificationsData
    fun clear()
    fun getResult(): Result<Any?, IrisNotificationsData?>
}

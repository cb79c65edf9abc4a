/*
 * Serves as a notifications data source that also listens for user and profile changes. Fetch
 * requests are queued on one background thread, and their results come back through the caller's
 * callback on that thread. Readiness reaches the registered receiver through triggerReceiver. It
 * calls onReady only after both register and setEnabled(true) have been called, in either order.
 * The user, profile and unregister hooks do nothing.
 */
package tv.mirada.iris.uiframework.mqtt

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.messaging.MessagingListener
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService

class MqttNotificationsAsyncDataSource : IrisNotificationsRepository.AsyncDataSource, MessagingListener {


    /**
     * Runs the work of setItems, fetchByType and fetchByUser off the caller's thread.
     */
    private var executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Set by register and never cleared in this class; together with isActive it gates
     * triggerReceiver.
     */
    private var subscribed = false
    private var receiver: IrisNotificationsRepository.IrisNotificationsReceiver? = null
    /**
     * Holds the last value passed to setEnabled; isEnabled does not read it.
     */
    private var isActive = false

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.setItems
     */
    override fun setItems(topics: List<String>) {
        executor.execute {
        }
    }

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.fetchByType
     */
    override fun fetchByType(topic: String, callback: (List<NotificationEntity>) -> Unit) {
        executor.execute {
            val entities: List<NotificationEntity> = mutableListOf()

            // The executor has only one thread, so callbacks queued by fetchByType and fetchByUser
            // complete in the order they were submitted.
            callback.invoke(entities)
        }
    }

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.fetchByUser
     */
    override fun fetchByUser(topic: String, callback: (List<NotificationEntity>) -> Unit) {
        executor.execute {
            val entities: List<NotificationEntity> = listOf()

            callback.invoke(entities)
        }
    }

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.register
     */
    override fun register(receiver: IrisNotificationsService?) {
        Logger.log("MqttNotificationsAsyncDataSource", "subscribe: registering receiver $receiver")
        subscribed = true
        this.receiver = receiver
        // Triggered here as well, so a source that was enabled before registration notifies the
        // new receiver at once.
        triggerReceiver()
    }

    override fun unregister() {}

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.setEnabled
     */
    override fun setEnabled(enabled: Boolean) {
        isActive = enabled
        // Passing true when already registered calls onReady each time, including repeated calls;
        // passing false only records the flag.
        triggerReceiver()
    }

    override fun onUserChanged(user: User?) {}

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.isEnabled
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * @see IrisNotificationsRepository.AsyncDataSource.isRunning
     */
    override fun isRunning(): Boolean {
        return false
    }

    override fun onProfileChanged(profile: Profile?) {}

    /**
     * Example: setEnabled(true) followed by register(r) gives one onReady on r; register(r) alone
     * gives none until setEnabled(true) is called.
     */
    private fun triggerReceiver() {
        if (isActive && subscribed) {
            receiver!!.onReady()
        }
    }
}

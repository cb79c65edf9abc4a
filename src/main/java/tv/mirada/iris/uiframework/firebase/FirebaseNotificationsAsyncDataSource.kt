/*
 * Parses raw push payloads into notifications and delivers each one to the registered receiver and
 * an optional global receiver. Notifications are buffered while no receiver is registered or
 * delivery is disabled. register and setEnabled both flush the buffer, which drains only after
 * register has run and enabled is true. The latest messaging token is passed to the receiver on
 * registration and on every change. Topic calls go through FirebaseMessaging and report their
 * outcome via a callback, and the methods touching this state are synchronized on the instance.
 */
package tv.mirada.iris.uiframework.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.LinkedList
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.notifications.IrisNotificationsDataMapper
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationsDataDto
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.utilities.Clock

class FirebaseNotificationsAsyncDataSource : IrisNotificationsRepository.AsyncDataSource,
    FirebaseMsgService.MessageReceiver {

    private var subscribed = false
    private var receiver: IrisNotificationsRepository.IrisNotificationsReceiver? = null
    /**
     * Public, so other code can set it; it gets every notification the registered receiver gets,
     * and nothing while no receiver is registered.
     */
    var globalReceiver: IrisNotificationsRepository.IrisNotificationsReceiver? = null
    private var token: String? = null
    private var enabled = false
    /**
     * Buffer for notifications that arrive before registration or while disabled; it is capped at
     * 200 by dropping the oldest.
     */
    private val queue = LinkedList<IrisNotification>()

    companion object {
        private const val TAG = "FirebaseNotificationsAsyncDataSource"
    }

    @Synchronized
    override fun register(receiver: IrisNotificationsService) {
        Logger.v(TAG, "subscribe: registering receiver $receiver")
        this@FirebaseNotificationsAsyncDataSource.subscribed = true
        this@FirebaseNotificationsAsyncDataSource.receiver = receiver
        // A token that arrived before registration is replayed here, so the receiver gets it
        // whichever call comes first.
        token?.let {
            Logger.v(TAG, "subscribe: notify current token to receiver")
            receiver.onMessage(it)
        }
            ?: Logger.e(TAG, "subscribe: Firebase token is not available")

        // Delivers anything buffered, but only if setEnabled(true) has already been called.
        flushQueue()
    }

    @Synchronized
    override fun fetchByType(topic: String, callback: (Boolean) -> Unit) {
        // Unsubscribes from the topic asynchronously; OnCompleteListenerImpl reports the outcome
        // to the callback after this method has returned.
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(topic)
            .addOnCompleteListener(OnCompleteListenerImpl("unsubscribing", topic, callback))
    }

    @Synchronized
    override fun fetchByUser(topic: String, callback: (Boolean) -> Unit) {
        // Subscribes to the topic, with completion reported as in fetchByType.
        FirebaseMessaging.getInstance()
            .subscribeToTopic(topic)
            .addOnCompleteListener(OnCompleteListenerImpl("subscribing", topic, callback))
    }

    @Synchronized
    override fun onUserLogin(unused: User?) {
    }

    @Synchronized
    override fun onUserSessionRemoved() {
    }

    /**
     * This method is synchronized, like the rest that touch the queue.
     */
    @Synchronized
    override fun setEnabled(enabled: Boolean) {
        Logger.v(TAG, "New enable status received, enabled=$enabled")
        this.enabled = enabled

        // Enabling drains the buffer if register has already run; disabling leaves later messages
        // queued.
        flushQueue()
    }

    @Synchronized
    override fun onMessageReceived(
        rawMessage: String,
        baseImagesUrl: String?,
        clock: Clock
    ) {
        Logger.v(
            TAG, "New message receive, enabled=" + enabled + ", " +
                    "receiver=" + receiver + ", globalReceiver=" + globalReceiver
        )
        Logger.v(TAG, "Parsing raw data: $rawMessage")
        try {
            val gson = Gson()
            // A JSON or mapping failure is caught below and logged, which drops the whole message.
            val notificationsData = gson.fromJson(rawMessage, NotificationsDataDto::class.java) as NotificationsDataDto
            val mapper = IrisNotificationsDataMapper(baseImagesUrl.orEmpty(), clock)
            val model = mapper.map(notificationsData)

            val receiver = receiver
            model.irisNotifications.forEach { notification ->
                if (receiver == null || !enabled) {
                    Logger.v(TAG, "Add message to queue")
                    synchronized(this) {
                        // Example: with 200 notifications queued, a new arrival first removes the
                        // oldest, so the size stays at 200.
                        if (queue.size >= 200) {
                            queue.poll()
                        }
                        queue.offer(notification)
                    }
                } else {
                    Logger.v(
                        TAG,
                        "passing notification with id=" + notification.id + " to receivers..."
                    )
                    // Delivered immediately in parsed order, to the registered receiver first and
                    // then to the global one.
                    receiver.onNotification(notification)
                    globalReceiver?.onNotification(notification)
                }
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "onMessageReceived: error parsing raw data ->$e")
            e.printStackTrace()
        }
    }

    @Synchronized
    fun flushQueue() {
        Logger.v(
            TAG, "Flush queued notifications " +
                    "[enabled=" + enabled + ", subscribed=" + subscribed + "], queueSize:=" +
                    queue.size
        )

        // Polls until the buffer is empty, so each buffered notification is delivered once, in
        // arrival order.
        if (enabled && subscribed) {
            var notification = queue.poll()
            while (notification != null) {
                receiver?.onNotification(notification)
                globalReceiver?.onNotification(notification)
                notification = queue.poll()
            }
        }
    }

    @Synchronized
    fun onNewToken(token: String) {
        Logger.v(TAG, "New Firebase token: $token")

        this.token = token

        // Without a registered receiver, the token is only stored, and register passes it on
        // later.
        this@FirebaseNotificationsAsyncDataSource.receiver?.let {
            Logger.v(TAG, "onNewToken: notify current token to receiver")
            it.onMessage(token)
        }
            ?: Logger.e(TAG, "onNewToken: receiver not registered")
    }

    class OnCompleteListenerImpl<TResult>(
        val action: String?,
        val topic: String,
        val callback: (Boolean) -> Unit
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            var ignoreError = false
            if (!task.isSuccessful) {
                Logger.e(TAG, "Error " + action + " topic " + topic + " -> " + task.exception)
                // An IllegalArgumentException from the task counts as success for the callback;
                // any other failure reports false.
                ignoreError = task.exception is IllegalArgumentException
                Logger.e(TAG, "Ignore error? $ignoreError")
            }

            callback(task.isSuccessful || ignoreError)
        }
    }

    @Synchronized
    override fun onProfileChanged(profile: Profile?) {}
    override fun isRunning() = true
    override fun isEnabled() = false

    @Synchronized
    override fun setItems(topics: MutableList<String>) {
        // Each listed topic is unsubscribed, with a callback that ignores the result.
        topics.forEach {
            fetchByType(it) {}
        }
    }
}

/*
 * Keeps the user's notification list and backend subscription state in one IrisNotificationsData
 * value. Each change replaces that value with a copy, mostly while holding this object's monitor.
 * Data arrives from the cache, from unified polling module updates, from push tokens and single
 * notifications, and from the sync data source; getData and getResult hand it out. Subscription
 * runs as a chain: trySubscription checks session, configuration and token, doSubscribe calls the
 * backend, then manageTopicSubscriptions reconciles topics through the async data source. Failed
 * steps are retried with backoff by two background tasks, and nothing subscribes until a login
 * sets hasSession and requestNotifications has run its one-time preload.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.notifications.IrisNotificationsApiClient
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationUpdate
import tv.mirada.iris.android.androidinterface.model.IrisNotificationListUpdate
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.IrisNotificationSerializer
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculator
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener

/**
 * Parameters typed as concrete implementations are stored below behind their interfaces; apiClient
 * serves as the SyncDataSource.
 */
class IrisNotificationsService(
    apiClient: IrisNotificationsApiClient,
    asyncDataSource: IrisNotificationsRepository.AsyncDataSource,
    serializer: IrisNotificationSerializer,
    languageProvider: Iso3CodeLanguageProviderImpl,
    executor: BackgroundTasksService,
    clock: Clock,
    subscriptionBackoffPolicyDelayCalculator: BackoffPolicyDelayCalculatorImpl,
    topicsRegistrationBackoffPolicyDelayCalculator: BackoffPolicyDelayCalculatorImpl,
    irisConfiguration: DynamicConfigurationService
) : Service("IrisNotificationsService", 0),
    IrisNotificationsRepository,
    DataSourceObserver,
    UserSessionBasedService,
    RetrofitService,
    IrisNotificationsRepository.IrisNotificationsReceiver,
    ServiceNotificationListener
{

    // Blocking backend calls made from executor threads; each returns a Result whose isSuccess and
    // data are checked before any state changes.
    interface SyncDataSource : RetrofitService, UserSessionBasedService {

        /**
         * A null result makes onModulesUpdated skip the reload.
         */
        fun parseNotificationListUpdate(json: String): IrisNotificationListUpdate?

        fun subscribe(externalToken: String?): Result<Any?, IrisNotificationsData?>

        fun unsubscribe(topic: String): Result<Any?, Unit>

        /**
         * Called with the stored hardware notification id, which is still null before a
         * subscription has succeeded.
         */
        fun loadNotifications(hardwareNotificationId: String?): Result<Any?, IrisNotificationsData?>

        /**
         * Called only when a hardware notification id is stored; the show list may be empty.
         */
        fun updateNotifications(notificationId: String, show: List<IrisNotificationUpdate>): Result<Any?, Unit>

    }

    private val syncDataSource: SyncDataSource = apiClient

    private val asyncDataSource = asyncDataSource

    private val serializer: Serializer<IrisNotificationsData> = serializer

    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    private val executor: MiradaExecutor = executor

    private val clock: Clock = clock

    private val subscriptionBackoff: BackoffPolicyDelayCalculator = subscriptionBackoffPolicyDelayCalculator

    private val topicsBackoff: BackoffPolicyDelayCalculator = topicsRegistrationBackoffPolicyDelayCalculator

    private val irisConfiguration: IrisConfiguration<IrisDynamicConfigurationKey> = irisConfiguration

    // Every change assigns a new copy instead of editing in place, so getData returns whatever
    // copy was current at the time of the call.
    private var notificationsData = IrisNotificationsData()
        private set(value) {
            field = value
        }

    // Set by attachPollingService; loadFromCache and the polling reload read it, and Kotlin throws
    // if they run before it is attached.
    lateinit var dataSourceUpdater: DataSourceUpdater<*>
        private set

    // True between onUserLogin and onUserSessionRemoved; trySubscription cancels while it is
    // false.
    private var hasSession: Boolean = false

    // Set once, by the first requestNotifications that has a session; until then subscriptions
    // modules wait in pendingSubscriptions.
    private var asyncDataPreloadExecuted = false

    // Mirrors the PUSH_ENABLED configuration flag and changes only in the configuration callback.
    private var pushEnabled: Boolean = false

    // Latest subscriptions module received before the preload; requestNotifications applies it and
    // then clears it.
    private var pendingSubscriptions: Module? = null

    // Runs on the executor because requestNotifications can make backend calls synchronously.
    override fun requestNotificationsRefresh() {
        executor.execute { requestNotifications() }
    }

    override fun onModulesUpdated(updatedModules: Map<String, Module?>) {
        log("UP update [hasSession=$hasSession modules=$updatedModules]")

        // While push is off, both module kinds are dropped, so a subscriptions module is not kept
        // pending either.
        if (!pushEnabled) {
            return
        }

        updatedModules[MODULE_IRIS_NOTIFICATIONS]?.also { module ->
            module.rawData?.let {
                syncDataSource.parseNotificationListUpdate(it)
            }?.also {
                log("Notifications update received from Unified Polling: $it")
                // The list changed on the backend: the notifications are loaded again and the
                // module version is recorded once they are.
                executor.execute {
                    // The module goes to the updater only after a successful reload.
                    if (syncNotifications(module).isSuccess) {
                        dataSourceUpdater.updateModule(MODULE_IRIS_NOTIFICATIONS, module)
                    }
                }
            }
        }
        updatedModules[MODULE_IRIS_NOTIFICATIONS_SUBSCRIPTIONS]?.also { module ->
            synchronized(this) {
                log("Subscriptions update received from Unified Polling: $module, hasSession=$hasSession")
                // Before the preload, only the latest subscriptions module is kept; a newer one
                // overwrites an older one.
                if (asyncDataPreloadExecuted) {
                    trySubscription(module)
                } else {
                    pendingSubscriptions = module
                }
            }
        }
    }

    override fun onMessage(token: String) {
        executor.execute {
            // The token is stored and a subscription attempted only when stale state is found; a
            // repeated token with synced state does nothing.
            if (isSubscriptionRequired(token)) {
                synchronized(this) {
                    notificationsData = notificationsData.copy(externalToken = token)
                }
                trySubscription(null)
            }
        }
    }

    // Reached from trySubscription while the monitor is held. On success, the returned language,
    // hardware id and topic lists replace the stored ones, and any topics retry is stopped before
    // the reconcile starts.
    fun doSubscribe(configurationModule: Module?) {
        val subscribeResult = syncDataSource.subscribe(notificationsData.externalToken)
        if (subscribeResult.isSuccess) {
            subscribeResult.data?.also { data ->
                notificationsData = notificationsData.copy(
                    language = data.language,
                    hardwareNotificationId = data.hardwareNotificationId,
                    topics = data.topics,
                    topicsToUnsubscribe = data.topicsToUnsubscribe
                )
                notifySubscriptionsChanged(configurationModule)
                stopTopicsRetries()
                manageTopicSubscriptions()
                return
            }
        }
        // Reached both on failure and on success that returned no data.
        log("Subscription failed!!")
        // A call for a polled subscriptions module is not retried here; only a null module
        // schedules subscriptionTask.
        if (configurationModule == null) {
            log("Scheduling subscription retry...")
            scheduleRetry("doSubscribe", subscriptionBackoff, subscriptionTask)
        }
    }

    private fun manageTopicSubscriptions() {
        log("""
                Manage topics subscriptions:
                topics=${notificationsData.topics}
                subscribedTopics=${notificationsData.subscribedTopics}
                topicsToUnsubscribe=${notificationsData.topicsToUnsubscribe}
                """)

        // Topics to drop are those queued for removal plus any subscribed topic no longer in
        // topics. E.g. topics [a,b], subscribed [b,c] and topicsToUnsubscribe [d] give [d,c] here
        // and [a] to subscribe below.
        val topicsToUnsubscribe = synchronized(this) {
            notificationsData.topicsToUnsubscribe + notificationsData.subscribedTopics.filter { !notificationsData.topics.contains(it) }
        }
        log("Unsubscribing topics: $topicsToUnsubscribe")
        topicsToUnsubscribe.forEach { topic ->
            asyncDataSource.fetchByType(topic) { removed ->
                log("Did unsubscribe topic $topic work? $removed")
                // State changes only when the callback reports success, so a failed topic stays
                // pending and keeps the final check false.
                if (removed) {
                    synchronized(this) {
                        notificationsData = notificationsData.copy(
                            topicsToUnsubscribe = notificationsData.topicsToUnsubscribe - topic,
                            subscribedTopics = notificationsData.subscribedTopics - topic
                        )
                    }
                }
            }
        }

        val topicsToSubscribe = synchronized(this) {
            notificationsData.topics.filter { !notificationsData.subscribedTopics.contains(it) }
        }
        log("Subscribing topics: $topicsToSubscribe")
        topicsToSubscribe.forEach { topic ->
            asyncDataSource.fetchByUser(topic) { added ->
                log("Did subscribe topic $topic work? $added")
                if (added) {
                    synchronized(this) {
                        // Prevents adding a topic twice when two reconciles both succeed for it.
                        if (!notificationsData.subscribedTopics.contains(topic)) {
                            notificationsData = notificationsData.copy(
                                subscribedTopics = notificationsData.subscribedTopics + topic
                            )
                        }
                    }
                }
            }
        }

        // Checked right after the requests are issued; if the callbacks have not yet recorded
        // every change, a topics retry is scheduled and the whole reconcile runs again.
        if (areTopicsSubscribed() && areTopicsUnsubscribed()) {
            stopTopicsRetries()
            log("""
                Topics management finished:
                topics=${notificationsData.topics}
                subscribedTopics=${notificationsData.subscribedTopics}
                topicsToUnsubscribe=${notificationsData.topicsToUnsubscribe}
                """)
            notifySubscriptionsChanged(null)
        } else {
            scheduleRetry("subscribeTopics", topicsBackoff, topicsRegistrationTask)
        }
    }

    override fun onNotification(serviceName: String, type: String) {
        // Acts only when PUSH_ENABLED differs from the stored value, so repeated notifications
        // with the same value do nothing.
        if (type == NotificationTypes.DynamicConfiguration.dynamicConfigurationService) {
            synchronized(this) {
                val enabled = irisConfiguration.getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED)
                log("Running update configuration [enabled=$enabled hasSession=$hasSession asyncDataPreloadExecuted=$asyncDataPreloadExecuted]")
                if (pushEnabled != enabled) {
                    pushEnabled = enabled
                    asyncDataSource.setEnabled(enabled)
                    // Turning push on subscribes at once only after login and preload; otherwise
                    // requestNotifications subscribes later.
                    if (enabled && hasSession && asyncDataPreloadExecuted) {
                        trySubscription(null)
                    }
                }
            }
        }
    }

    // Every attempt first resets subscriptionBackoff and cancels both pending retry tasks. The
    // checks below then run in order, and the first one that fails stops the attempt.
    @Synchronized
    private fun trySubscription(configurationModule: Module?) {
        log("Trying subscription with backend....")
        log("Stop pending subscription retries...")
        subscriptionBackoff.reset()
        subscriptionTask.cancelFuture(true)
        stopTopicsRetries()
        when {
            !hasSession -> log("User not logged in, subscription cancelled.")
            !pushEnabled -> log("Notifications disabled by configuration, subscription cancelled.")
            // A missing token blocks subscription only while the async data source is running.
            asyncDataSource.isRunning() && notificationsData.externalToken.isNullOrEmpty() -> log("Missing external token, subscription cancelled.")
            else -> doSubscribe(configurationModule)
        }
    }

    // Returns true at the first stale item, in this order: no hardware id, topics out of sync,
    // stored language differing from the provider's code, a changed token while the async source
    // runs, or a pending subscriptions module.
    fun isSubscriptionRequired(externalToken: String?): Boolean {
        log("Checking if subscription with backend is required....")
        when {
            notificationsData.hardwareNotificationId.isNullOrEmpty() -> log("Subscription required due to missing hardware notification id.")
            synchronized(this) { !areTopicsUnsubscribed() || !areTopicsSubscribed() } -> log("Subscription required due to topics not synchronized.")
            notificationsData.language != languageProvider.getIso3Code() -> log("Subscription required due to language change.")
            asyncDataSource.isRunning() && notificationsData.externalToken != externalToken -> log("Subscription required due to external token change.")
            pendingSubscriptions != null -> log("Subscription required due to key ${MODULE_IRIS_NOTIFICATIONS_SUBSCRIPTIONS} updated.")
            else -> return false
        }
        return true
    }

    @Synchronized
    override fun onNotification(notification: IrisNotification) {
        val now = clock.currentTimeMillis()
        // The new item is appended, any other item with the same non-null groupId is dropped,
        // expired items are removed, and associateBy keeps one entry per id with the appended one
        // winning. E.g. [A(id1,g1), B(id2,g2)] plus C(id3,g1) gives [B, C].
        notificationsData = notificationsData.copy(
            irisNotifications =
            (notificationsData.irisNotifications + notification)
                .asSequence()
                .filterNot {
                    //only one message holding same groupId can stay alive at the same time
                    it.id != notification.id && it.groupId != null && it.groupId == notification.groupId
                }.filter { it.messageExpiryDate.time > now }
                .associateBy { it.id }
                .values
                .toList()
        )
        // The badge is recomputed from the merged list before a backend refresh is queued.
        updateBadgeCounter()
        notifySubscriptionsChanged(null)
        executor.execute { requestNotifications() }
    }

    // On success the server list replaces the local one, minus expired items, and the merged data
    // is returned in a new Result. A success with null data falls through and is returned
    // unchanged, like a failure.
    fun syncNotifications(configurationModule: Module?): Result<Any?, IrisNotificationsData?> {
        log("Retrieving notifications from sync data source....")
        val result = syncDataSource.loadNotifications(notificationsData.hardwareNotificationId)
        result.let {
            if (it.isSuccess) it else null
        }?.data?.also { data ->
            val now = clock.currentTimeMillis()
            synchronized(this) {
            notificationsData = notificationsData.copy(
                version = data.version,
                badgeCounter = data.badgeCounter,
                irisNotifications = notificationsData.irisNotifications.associateBy(
                    IrisNotification::id
                ).let { notificationsMap ->
                    data.irisNotifications
                        .filter { it.messageExpiryDate.time > now }
                        .map {
                            // Only localShown is carried over from the local item with the same
                            // id; every other field comes from the server.
                            notificationsMap[it.id]?.let { current ->
                                it.copy(
                                    localShown = current.localShown
                                )
                            } ?: it
                        }
                }
            )
            updateBadgeCounter()
            }
            executor.execute { requestNotifications() }
            notifySubscriptionsChanged(configurationModule)
            return Result(null, notificationsData)
        }
        log("Error retrieving notifications: ${result.error}")
        return result
    }

    @Synchronized
    override fun markRead(id: String) {
        // Setting interacted does not change the shown flags, so the badge stays the same.
        notificationsData.copy(
            irisNotifications = notificationsData.irisNotifications.map {
                if (id == it.id) it.copy(interacted = true) else it
            }
        ).also {
            notificationsData = it
        }
        // Resolves to the private String? overload, which sends a shown update for this id only if
        // one of its shown flags is already set.
        executor.execute { syncNotifications(id) }
        updateBadgeCounter()
        notifySubscriptionsChanged(null)
    }

    @Synchronized
    override fun clear() {
        // All three shown flags are set on every item, so updateBadgeCounter brings the badge to
        // 0.
        notificationsData.copy(
            irisNotifications = notificationsData.irisNotifications.map {
                it.copy(
                    shown = true,
                    globalShown = true,
                    localShown = true
                )
            }
        ).also {
            notificationsData = it
        }
        // The named argument id selects the private overload; with null it sends an empty update
        // list.
        executor.execute { syncNotifications(id = null) }
        updateBadgeCounter()
        notifySubscriptionsChanged(null)
    }

    @Synchronized
    override fun getResult(): Result<Any?, IrisNotificationsData?> {
        // Performs a full reload on the caller's thread while the monitor is held.
        return syncNotifications(configurationModule = null)
    }

    // Does nothing without a hardware id. Sends a single shown=true update when the given id
    // matches an item with any shown flag set, and an empty list otherwise.
    private fun syncNotifications(id: String?) {
        notificationsData.hardwareNotificationId?.also {
            syncDataSource.updateNotifications(
                it,
                id?.let { i ->
                    notificationsData.irisNotifications.find { n -> n.id == i }
                }?.let { iN ->
                    if (iN.shown || iN.globalShown || iN.localShown) listOf(IrisNotificationUpdate(iN.id, shown = true))
                    else null
                } ?: emptyList()
            )
        }
    }

    override fun clearCache() {
        serializer.delete(IRIS_NOTIFICATIONS_SERIALIZATION_KEY)
        synchronized(this) {
            // The external token survives, so the token check in trySubscription can still pass
            // after the next login.
            notificationsData = IrisNotificationsData(externalToken = notificationsData.externalToken)
        }
    }

    // Read without the monitor; returns the copy assigned most recently.
    override fun getData(): IrisNotificationsData = notificationsData

    override fun onProfileChanged(profile: Profile?) {
        syncDataSource.onProfileChanged(profile)
        asyncDataSource.onProfileChanged(profile)
    }

    override fun setEndpoint(endpoint: String) {
        syncDataSource.setEndpoint(endpoint)
    }

    // Must run before loadFromCache or any polled notifications update, since both use
    // dataSourceUpdater.
    override fun attachPollingService(updater: UnifiedPollingService) {
        dataSourceUpdater = updater
    }

    override fun getObservedKeys() = setOf(
        MODULE_IRIS_NOTIFICATIONS,
        MODULE_IRIS_NOTIFICATIONS_SUBSCRIPTIONS
    )

    override fun onUserLogin(user: User?) {
        executor.execute {
            // A login opens the session that the notifications preload waits for.
            synchronized(this) { hasSession = true }
            requestNotifications()
        }
    }

    // hasSession is cleared before the cache, so later subscription attempts are cancelled.
    override fun onUserSessionRemoved() {
        executor.execute {
            synchronized(this) { hasSession = false }
            clearCache()
        }
    }

    // Each call first tries a subscription. Only the first call that has a session also applies a
    // pending subscriptions module and loads the notifications.
    private fun requestNotifications() {
        synchronized(this@IrisNotificationsService) {
            trySubscription(null)
            if (asyncDataPreloadExecuted) return
            if (!hasSession) {
                log("User session removed, cancelled notifications preload [asyncDataPreloadExecuted=$asyncDataPreloadExecuted]")
                return
            }
            asyncDataPreloadExecuted = true
            pendingSubscriptions?.also {
                trySubscription(it)
                pendingSubscriptions = null
            }
        }
        // The load runs after the synchronized block has been left; the merge inside it takes the
        // monitor again.
        syncNotifications(configurationModule = null)
    }

    override fun loadFromCache() {
        log("Reading data from cache...")
        (serializer.load(IRIS_NOTIFICATIONS_SERIALIZATION_KEY) as IrisNotificationsData?)
            ?.also {
                var newNotificationsData = it
                // A non-blank token already in memory takes priority over the cached one.
                notificationsData.externalToken?.takeIf { s -> s.isNotBlank() }?.also { st ->
                    newNotificationsData = newNotificationsData.copy(externalToken = st)
                }
                notificationsData = newNotificationsData
                Logger.debug(name, "Notifications information read from cache")
            } ?: run {
                // When nothing is cached, both modules are marked missing through the updater.
                Logger.warn(name, "Notifications information could not be read from cache")
                dataSourceUpdater.markMissing(MODULE_IRIS_NOTIFICATIONS)
                dataSourceUpdater.markMissing(MODULE_IRIS_NOTIFICATIONS_SUBSCRIPTIONS)
            }
    }

    fun scheduleRetry(caller: String, backoff: BackoffPolicyDelayCalculator, retryTask: BackgroundTask) {
        val delay = backoff.nextDelay()
        // Delays below 1000 schedule nothing; larger ones are divided by 1000 and truncated, e.g.
        // 2500 becomes 2.
        if (delay >= 1000) {
            log("Schedule $caller retry, retryCount=${backoff.getRetryCount()}")
            executor.scheduleTask((delay / 1000).toInt(), retryTask)
        }
    }

    // Subscribes again only when the backend state is stale (as onMessage does): a successful
    // subscription called this, which subscribed again at once, without end.
    private fun notifySubscriptionsChanged(configurationModule: Module?) {
        // Runs on the executor, so the check sees the state as the caller left it.
        executor.execute { if (isSubscriptionRequired(notificationsData.externalToken)) trySubscription(configurationModule) }
    }

    // Resets the backoff and cancels any scheduled topics task, so the next reconcile starts from
    // the first delay.
    private fun stopTopicsRetries() {
        log("Stop pending topics registration retries...")
        topicsBackoff.reset()
        topicsRegistrationTask.cancelFuture(true)
    }

    // Each run goes through trySubscription, which resets subscriptionBackoff before subscribing
    // again.
    private inner class SubscriptionTask : BackgroundTask() {
        override fun run() {
            trySubscription(null)
        }
    }

    private val subscriptionTask = SubscriptionTask()

    // Repeats the topic reconcile without a new backend subscription.
    private inner class TopicsRegistrationTask : BackgroundTask() {
        override fun run() {
            manageTopicSubscriptions()
        }
    }

    private val topicsRegistrationTask = TopicsRegistrationTask()

    // Counts items in which neither shown nor globalShown is set; localShown is ignored. E.g.
    // three items with one shown give 2. Also queues an empty update to the backend.
    fun updateBadgeCounter() {
        notificationsData.irisNotifications
            .filter { !it.shown && !it.globalShown }
            .count().also {
                log("Updating badge counter to $it")
                notificationsData = notificationsData.copy(badgeCounter = it)
            }
        executor.execute { syncNotifications(id = null) }
    }

    // True only when both lists have the same size and subscribedTopics holds every topic; e.g.
    // topics [a,b] with subscribed [a] gives false.
    @Synchronized
    fun areTopicsSubscribed(): Boolean {
        if (notificationsData.topics.size == notificationsData.subscribedTopics.size) {
            val subscribed = notificationsData.subscribedTopics.containsAll(notificationsData.topics)
            log("Pending topic subscriptions? $subscribed")
            if (subscribed) return true
        }
        return false
    }

    // True only when nothing is queued for removal and every subscribed topic is still in topics.
    @Synchronized
    fun areTopicsUnsubscribed(): Boolean {
        if (notificationsData.topicsToUnsubscribe.isEmpty()) {
            val unsubscribed = notificationsData.topics.containsAll(notificationsData.subscribedTopics)
            log("Pending topic un-subscriptions? $unsubscribed")
            if (unsubscribed) return true
        }
        return false
    }

    // Polled updates arrive under the two module keys, and the serialization key names the cached
    // data.
    companion object {
        private const val MODULE_IRIS_NOTIFICATIONS = "PROMOTIONAL_NOTIFICATIONS"
        private const val MODULE_IRIS_NOTIFICATIONS_SUBSCRIPTIONS = "NOTIFICATION_SUBSCRIPTIONS"
        private const val IRIS_NOTIFICATIONS_SERIALIZATION_KEY: String = "iris_notifications.data"
    }

}

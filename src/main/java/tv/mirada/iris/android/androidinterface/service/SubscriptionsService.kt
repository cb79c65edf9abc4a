package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineDispatcher
import org.apache.commons.lang3.StringUtils
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsApiClient
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.SubscriptionsActive
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackageType
import java.util.TreeSet

/**
 * Implementation of the [SubscriptionsRepository].
 *
 * This class manages a cache of the active subscriptions.
 *
 * @property userService Reference to the {@link UserService}
 * @property backgroundTasksService The scheduler service for background tasks
 * @property channelService Service to retrieve the list of allowed channels
 * @param serializerArg Serializer for the cached active subscriptions
 * @param deviceRepository Repository used for sending messages about changes in subscriptions
 * @property apiClient API client for the subscriptions endpoints
 * @property lock Lock for thread safe calls
 * @property preloadTask Task loading the active subscriptions into the service
 * @property filterEnabled Whether this service is enabled or disabled. A disabled service allows
 *  all the subscriptions
 * @property dataSourceUpdater Instance of the object responsible for notifying about the different
 *  changes in the data used from the service.
 * @property personalChannelsModule Module for watching changes in the subscriptions
 * @property subscriptions Instance of the active subscriptions representation
 */
class SubscriptionsService(
        private val userService: UserService,
        private val backgroundTasksService: BackgroundTasksService,
        private val channelService: ChannelService,
        serializerArg: SubscriptionsActiveSerializer,
        deviceRepository: DeviceRepository?,
        val apiClient: SubscriptionsApiClient,
        ioDispatcher: CoroutineDispatcher) : Service("SubscriptionsService", 0),
        ServiceListener,
        DataSourceObserver,
        UserSessionBasedService,
        SubscriptionsRepository,
        DataSourceUpdater.IntensivePolling {

    private val subscriberChangedMessageSender: SubscriberChangedMessageSender? = deviceRepository

    private val filterEnabled = true

    private var dataSourceUpdater : DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    private val lock = Object()

    internal val serializer: Serializer<SubscriptionsActive> = serializerArg

    private val preloadTask = Runnable { handleActiveResult(getActiveSubscriptions()) }

    internal var subscriptions : SubscriptionsActive? = null
    private var personalChannelsModule: Module? = null

    override fun init() {
        userService.addListener(this)
    }

    override fun preloadData() {
        // Preload subscriptions data
        val cacheKey = getCacheKey()

        // An empty key means no user, so no cached data is loaded and the list stays null. The
        // list is read and written under setActive's monitor, and one already loaded is kept.
        val current = synchronized(this) {
            if (StringUtils.isNotEmpty(cacheKey) && subscriptions == null) {
                subscriptions = serializer.load(cacheKey)
            }
            subscriptions
        }

        Logger.log(TAG, "asyncDataPreload, cached data: $current")

        // No cached list means the module must be fetched again, so it is marked missing.
        if (current == null) {
            clearModule()
        }

        notifyListeners(ServiceNotification(this, SD))
    }

    /**
     * Clears the cached module and marks it as missing in the data source updater
     */
    private fun clearModule() {
        synchronized(lock) {
            personalChannelsModule = null
            dataSourceUpdater.markMissing(PERSONAL_ACTIVE_CHANNELS_KEY)
        }
    }

    override fun getObservedKeys(): Set<String> {
        return setOf(PERSONAL_ACTIVE_CHANNELS_KEY)
    }

    override fun onModulesUpdated(updatedModules: MutableMap<String, Module>) {
        synchronized(lock) {
            updatedModules[PERSONAL_ACTIVE_CHANNELS_KEY]?.let {
                // Only the first module update is kept while one is pending; later updates are
                // ignored until setActive hands this one over or clearModule drops it.
                if (personalChannelsModule == null) {
                    // Reset the retry count
                    if (retryCount > 0) {
                        // An incoming module ends any retries started by a subscription change,
                        // because the preload task refreshes the list.
                        retryCount = 0
                    }
                    // Store the new module
                    personalChannelsModule = it
                    // Ensure the list is updated
                    backgroundTasksService.execute(preloadTask)
                }
            }
        }
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        // A type 400 notification from a watched service drops the cached list and its module.
        if (notification.type == 400) {
            setActive(null)
        }
    }

    /**
     * Replaces [subscriptions] with the data of the given result and notifies about it
     *
     * @param result The result of the call to the endpoint, which contains the information about
     *  the channels.
     */
    fun handleActiveResult(result: Result<Any?, SubscriptionsActive>) {
        val activeList = result.data

        if (activeList != null) {
            // Get the previous content of the active list
            val oldActiveData = subscriptions?.bouquetIds?.toTypedArray() ?: arrayOf<String>()
            // Compares bouquet IDs in order, so the same IDs arriving in a different order still
            // count as a change; a missing previous list compares as empty.
            val hasChanged = !activeList.bouquetIds.toTypedArray().contentEquals(oldActiveData)

            // Present the new result to the active list
            setActive(activeList)

            if (hasChanged) {
                // Notify about the change
                notifyListeners(ServiceNotification(this, ACTIVE_CHANNELS_LIST_CHANGED))
            }

            notifyListeners(ServiceNotification(this, ACTIVE_SD))
        }
    }

    @Synchronized
    fun setActive(list: SubscriptionsActive?) {
        // Compares by reference, so an equal but distinct list object is still stored and saved
        // again.
        if (subscriptions !== list) {
            Logger.log(TAG, "Replacing subscriptions lists, new list: $list")
            Logger.log(TAG, "Replacing subscriptions lists, old list: $subscriptions")

            subscriptions = list

            val result = if (list == null) {
                // If there is no list, we need to delete the content: reading cacheVersion deletes
                // every stored subscriptions list
                serializer.cacheVersion
                // Clearing counts as a successful store
                true
            } else {
                // Save the new version of the list
                val cacheKey = getCacheKey()

                // Without a logged-in user the key is empty and nothing is saved; the result is
                // then false and the module is kept back.
                if (StringUtils.isNotEmpty(cacheKey)) {
                    serializer.save(list, cacheKey)
                } else {
                    false
                }
            }

            // Without a list the module is dropped, otherwise it is handed over once the list is stored
            if (subscriptions == null) {
                clearModule()
            } else if (result) {
                // If the cache was successful saved, and the list is present, the module is updated
                synchronized(lock) {
                    // Present the new list to the module
                    personalChannelsModule?.let {
                        // The module is passed on only after the new list is cached, then dropped
                        // so it is handed over once; a later module update can store a new one.
                        dataSourceUpdater.updateModule(PERSONAL_ACTIVE_CHANNELS_KEY, it)
                        personalChannelsModule = null
                    }
                }
            }
        }
    }

    @Synchronized
    override fun getChannelIds(): TreeSet<String?> {
        // A sorted set, so callers get unique IDs in natural string order; empty when no list is
        // cached.
        val result = TreeSet<String?>()

        // Get the IDs from the list of active subscriptions
        subscriptions?.let {
            result.addAll(it.bouquetIds as List<String?>)
        }

        return result
    }

    private fun getCacheKey(): String {
        val user = userService.user

        return if (user == null) {
            ""
        } else {
            val prefix = "SubscriptionsService.active-usr_"
            // Every character outside letters, digits, dot and dash becomes an underscore, so
            // token "a/b" gives "SubscriptionsService.active-usr__a_b".
            val token = "_${user.token}".replace("[^a-zA-Z0-9.-]".toRegex(), "_")
            prefix + token
        }
    }

    override fun getAvailableChannels(broadcastServiceId: String?): Result<SubscriptionsError, List<OperatorPackageType>> =
        convert(apiClient.requestSubscriptions(bsi = broadcastServiceId, subscriptionType = SubscriptionType.BROADCAST))

    override fun fetchSubscriptions(type: SubscriptionType): Result<SubscriptionsError, List<OperatorPackageType>> =
        convert(apiClient.requestSubscriptions(subscriptionType = type))

    override fun getAllSubscriptions(): Result<SubscriptionsError, List<OperatorPackageType>> =
        convert(apiClient.requestSubscriptions())

    override fun getActiveSubscriptions(): Result<Any?, SubscriptionsActive> =
        apiClient.fetchActiveSubscriptions()

    override fun subscribeToPackage(operatorPackage: OperatorPackage): Result<Any?, SubscriptionUpgrade> =
        apiClient.upgradeToProduct(null, null, operatorPackage).also {
            if (it.isSuccess) {
                // After a successful change the list is refreshed up to RETRIES times, since the
                // backend may not show the new package at once.
                retryCount = RETRIES
                scheduleRetry()
                subscriberChangedMessageSender?.onSubscriberChanged()
            }
    }

    override fun processPackage(operatorPackage: OperatorPackage,
                                 externalProvider: String?,
                                 tokenCheckSum: String?): Result<Any?, SubscriptionUpgrade> =
        apiClient.upgradeToProduct(externalProvider, tokenCheckSum, operatorPackage).also {
        if (it.isSuccess) {
            retryCount = RETRIES
            scheduleRetry()
            subscriberChangedMessageSender?.onSubscriberChanged()
        }
    }

    override fun updateSubscriptions(svodServiceIds: List<String>): Result<SubscriptionsError, List<OperatorPackageType>> =
        convert(apiClient.requestSubscriptions(svodServiceIds = svodServiceIds, subscriptionType = SubscriptionType.VOD))

    override fun clearSubscriptions(): Result<Any?, Pair<List<OperatorPackageType>, List<OperatorPackageType>?>> =
        apiClient.requestSubscriptions()

    @Synchronized
    override fun isSubscribedTo(serviceId: String?): Boolean {
        // With filtering off every service ID counts as subscribed; with it on, a null ID or a
        // missing list gives false.
        val result = if (filterEnabled) {
            when (serviceId) {
                null -> false
                else -> subscriptions?.serviceIds?.contains(serviceId) ?: false
            }
        } else {
            // No filtering, always subscribed
            true
        }

        Logger.log(TAG, "isChannelSubscribed($serviceId)? $result")

        return result
    }

    override fun isSubscribed(channel: Channel): Boolean {
        return channel?.let {
            // A channel must be both allowed by the channel service and covered by an active
            // subscription.
            channelService.isChannelIdAllowed(it.id) && isSubscribedTo(it.id)
        } ?: false
    }

    /**
     * Schedules another internal retry while retries remain, which will keep the list updated
     */
    fun scheduleRetry(){
        // Each call uses up one retry and runs a refresh now plus a delayed task; with RETRIES at
        // 6, at most six such rounds follow a change.
        if (retryCount > 0) {
            retryCount -= 1
            backgroundTasksService.execute { handleActiveResult(getActiveSubscriptions()) }
            backgroundTasksService.scheduleRunnable({ scheduleRetry() }, 10)
        }
    }

    override fun onUserLogin(user: User) {
        apiClient.onUserLogin(user)
    }

    override fun onProfileChanged(newProfile: Profile?) {
        apiClient.onProfileChanged(newProfile)
    }

    override fun onUserSessionRemoved() {
        apiClient.onUserSessionRemoved()
    }

    fun clearCachedSubscriptions() {
        setActive(null)
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        synchronized(lock) {
            dataSourceUpdater = updater
        }
    }

    override fun removeListener(service: ServiceListener) {
        super.removeListener(service)
    }

    override fun setEndpoint(baseUrl: String) {
        apiClient.setEndpoint(baseUrl)
    }

    companion object {
        // keys for notifications:
        private const val SD = 909
        private const val ACTIVE_SD = 910
        private const val ACTIVE_CHANNELS_LIST_CHANGED = 911

        private const val RETRIES = 6

        private const val TAG = "SubscriptionsService"

        private const val PERSONAL_ACTIVE_CHANNELS_KEY = "PERSONAL_ACTIVE_CHANNELS"

        /**
         * Kept in the companion, so the count is shared by all instances of this service.
         */
        internal var retryCount = 0
    }

    fun interface SubscriberChangedMessageSender {

        /**
         * Sends a message about the user having changed the subscriptions
         */
        fun onSubscriberChanged()

    }

    // Keeps only the list of ids of the pair in the result
    private fun convert(result: Result<Any?, Pair<List<OperatorPackageType>, List<OperatorPackageType>?>>): Result<SubscriptionsError, List<OperatorPackageType>> =
        Result(result.httpStatus, result.code.toShort(), result.extendedError, result.error as SubscriptionsError?, result.data?.first, result.throwable)

}

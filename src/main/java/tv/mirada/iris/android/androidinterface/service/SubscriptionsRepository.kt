package tv.mirada.iris.android.androidinterface.service

import java.util.TreeSet
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * A repository for subscriptions.
 *
 * Other entities should register interest in changes to the list of subscriptions via
 * the [addListener] and [removeListener] methods.
 */
interface SubscriptionsRepository : RetrofitService {

    /**
     * Returns all subscriptions currently owned by this entity.
     *
     */
    fun getActiveSubscriptions(): Result<*, *>

    /**
     * Fetches subscriptions of the given type.
     *
     * @param type the subscription type.
     */
    fun fetchSubscriptions(type: SubscriptionType): Result<*, *>

    /**
     * Fetches the subscriptions of every type.
     */
    fun getAllSubscriptions(): Result<*, *>

    /**
     * Add a listener for subscriptions.
     *
     * @param listener a [ServiceListener] implementation.
     */
    fun addListener(listener: ServiceListener): Boolean

    /**
     * Remove a registered listener.
     *
     * @param listener a [ServiceListener] implementation.
     */
    fun removeListener(listener: ServiceListener)

    /**
     * Update subscriptions.
     *
     * @param newSubscriptions the new subscriptions.
     */
    fun updateSubscriptions(newSubscriptions: List<String>): Result<*, *>

    /**
     * Empty all subscriptions.
     *
     */
    fun clearSubscriptions(): Result<*, *>

    /**
     * Subscribe to a package.
     *
     * @param pckg - the operator package.
     */
    fun subscribeToPackage(pckg: OperatorPackage): Result<*, *>

    /**
     * Sends a request concerning the given operator package with two additional values.
     *
     * @param pckg - the operator package.
     */
    fun processPackage(pckg: OperatorPackage, firstValue: String?, secondValue: String?): Result<*, *>

    /**
     * Check if the logged in user is subscribed to the given bouquets.
     *
     * @param bouquets a list of bouquets optional.
     * @return true is user is subscribed, false otherwise
     */
    fun isSubscribedTo(bouquets: String?): Boolean

    /**
     * Retrieves the channel identifiers for all the channels available to the user.
     *
     * @return a list of channels ids
     */
    fun getChannelIds(): TreeSet<String?>

    /**
     * Indicate if a channel is subscribed
     *
     * @param channel a [Channel] object
     */
    fun isSubscribed(channel: Channel): Boolean

    /**
     * Get the complete collection of channels, taking into account subscription
     * details.
     *
     * @param editorialList that is the list of channel ids to get corresponding Channel objects.
     */
    fun getAvailableChannels(editorialList: String?): Result<*, *>

    /**
     * The data source for subscriptions.
     *
     */
    interface SubscriptionsDataSource : RetrofitService, UserSessionBasedService
    {
        /**
         * Requests subscriptions; every argument is optional.
         */
        fun requestSubscriptions(id: String? = null, ids: List<String>? = null, type: SubscriptionType? = null): Result<*, *>
    }
}

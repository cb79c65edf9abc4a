/*
 * Joins the subscribed channel ids into one comma-separated string, for example ids 1 and 2 give
 * "1,2"; a null or empty id list gives an empty string.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository

class GetBouquetIdsUseCase(subscriptions: SubscriptionsRepository) {

    private val subscriptions: SubscriptionsRepository = subscriptions

    fun getBouquetIds(): String {
        val channelIds = subscriptions.getChannelIds()
        return if (channelIds.isNullOrEmpty()) {
            ""
        } else {
            channelIds.joinToString(",")
        }
    }

}

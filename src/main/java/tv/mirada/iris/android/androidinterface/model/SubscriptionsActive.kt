package tv.mirada.iris.android.androidinterface.model

/**
 * Describes the user active subscriptions
 */

data class SubscriptionsActive(
    /** User SVOD list of products subscriptions */
    val svodIds: List<*>,

    /** User Bouquets List */
    val bouquetIds: List<*>,

    /**User services information list subscriptions */
    val serviceIds: List<*>,
)

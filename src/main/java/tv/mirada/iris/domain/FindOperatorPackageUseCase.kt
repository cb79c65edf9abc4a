/*
 * Holds the subscriptions and purchases repositories together with a result type that has three
 * outcomes: a found operator package, nothing found, or an error.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService

class FindOperatorPackageUseCase(
    subscriptions: SubscriptionsService,
    val purchases: PurchaseRepository,
) {
    /**
     * The service is stored under its repository supertype, so members see only the repository
     * interface.
     */
    val subscriptions: SubscriptionsRepository = subscriptions

    /**
     * Success carries the package and NotFound carries nothing; Error carries the subscriptions
     * error plus an optional upgrade that defaults to null.
     */
    sealed class Result {
        data class Success(
            val operatorPackage: OperatorPackage,
        ) : Result()

        object NotFound : Result()

        data class Error(
            val error: SubscriptionsError,
            val upgrade: SubscriptionUpgrade? = null,
        ) : Result()
    }
}

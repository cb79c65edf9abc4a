/*
 * Handles IMPULSE billing by buying a package through the subscriptions repository and reporting
 * the outcome as a purchase event. purchase subscribes, then emits Completed with the result on
 * the shared flow returned by getPurchaseEvents; prepare and attach do nothing.
 */
package tv.mirada.iris.uiframework.billing.handlers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.BillingHandler.PurchaseActions
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod

class SDPHandler(
    subscriptionsService: SubscriptionsService
) : BillingHandler {

    private val subscriptionsRepository: SubscriptionsRepository = subscriptionsService

    /**
     * A default shared flow has no replay and no buffer, so an event emitted while nobody collects
     * is dropped.
     */
    private val purchaseFlow = MutableSharedFlow<PurchaseActions>()

    override fun prepare() {}

    override fun isMethodSupported(supportedBillingMethod: SupportedBillingMethod) =
        SupportedBillingMethod.IMPULSE == supportedBillingMethod

    override fun attach(activityHandler: BillingHandler.ActivityHandler) {}

    override suspend fun purchase(operatorPackage: OperatorPackage) {
        // If this throws, no event is emitted and the exception reaches the caller.
        val updatedResult = subscriptionsRepository.subscribeToPackage(operatorPackage)
        purchaseFlow.emit(PurchaseActions.Completed(updatedResult))
    }

    override fun getPurchaseEvents(): SharedFlow<PurchaseActions> = purchaseFlow

    override val billingMethod = SupportedBillingMethod.IMPULSE
}

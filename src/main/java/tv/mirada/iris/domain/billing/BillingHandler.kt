package tv.mirada.iris.domain.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod

/**
 * Billing handlers perform payment operations by implementing this interface.
 */
interface BillingHandler {

    /**
     * Returns true if the billing methods are supported
     *
     * @param requiredMethod billing method to check for
     * @return true if supported
     */
    fun isMethodSupported(requiredMethod: SupportedBillingMethod): Boolean

    /**
     * Query the underlying billing source to perform any initialization required for it to be
     * ready.
     */
    fun prepare()

    /**
     * Attach the provided activity to the handler
     */
    fun attach(activityHandler: ActivityHandler)

    /**
     * Returns the billing method
     *
     * @return billing method
     */
    val billingMethod: SupportedBillingMethod

    /**
     * Handle payment for purchase of package. The progress and the outcome come through the
     * purchase events.
     *
     * @param operatorPackage the package to purchase
     */
    suspend fun purchase(operatorPackage: OperatorPackage)

    /**
     * Return the purchase events Flow to be collected
     *
     * @return Flow
     */
    fun getPurchaseEvents(): SharedFlow<PurchaseActions>


    interface ActivityHandler

    interface OnPurchaseAction

    sealed class PurchaseActions(val inProgress: Boolean) {
        open fun isInProgress() = inProgress

        class InProgress(val running: Boolean) : PurchaseActions(running) {
            override fun isInProgress() = running
        }

        class Completed(val result: Result<*, *>) : PurchaseActions(false)
        class Error(val error: Result<*, *>?) : PurchaseActions(false)
    }

}

/*
 * Verifies a completed purchase for the pending product and emits the outcome on purchaseFlow.
 * With no pending product it emits a success result whose error message reads No operator package,
 * without calling the repository.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.purchases.PurchaseError
import tv.mirada.iris.android.androidinterface.comms.Result
import com.android.billingclient.api.Purchase

internal suspend fun PurchaseFlow.syncPurchase(purchase: Purchase) {
        pendingProduct?.let { product ->
            val token = purchase.purchaseToken
            val provider = externalProvider
            val result = (listener as SubscriptionsService).subscriptionsRepository
                .verifyPurchase(provider, token, product.productId, product.extraParams)
            // On a verification error, the retry counter is set to 6 and a preload retry and scope
            // refresh are triggered before the failure is emitted.
            if (result.isError()) {
                SubscriptionsService.retryCount = 6
                (listener as SubscriptionsService).scheduleRetryPreload()
                (listener as SubscriptionsService).coroutineScope?.refresh()
            }
            if (!result.isError())
                // A successful verification still emits an Result carrying a PurchaseError with
                // a null message and no data.
                purchaseFlow.emit(SuccessResult(Result(error = ApiError(PurchaseError, null), data = null)))
            else
                purchaseFlow.emit(FailureResult(result))
        } ?: purchaseFlow.emit(SuccessResult(Result(error = ApiError(PurchaseError, "No operator package"), data = null)))
    }

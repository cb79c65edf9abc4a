/*
 * Queries product details through the billing client and suspends until a shared deferred is
 * completed. A client that is not ready, missing product-details support, or a failed scheduling
 * each log a failure event and deliver an error result with an empty list straight away. Otherwise
 * the callback is handed to the scheduled BillingCallable and BillingRunnable. run returns
 * whatever value the deferred is completed with.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.play_billing.zzb
import java.util.ArrayList

class QueryProductDetailsCoroutine(
    private val billingClient: PurchaseFlow,
    private val listener: MediaInfoHolder
) {
    suspend fun run(): Any? {
        val client = billingClient.billingClient
        val query = ProductQueryCallback(listener)
        val deferred = CoroutineUtils.createDeferred()
        val callback = MediaInfoHolder(deferred, 1)
        if (!client.isReady()) {
            val result = BillingResults.NOT_CONNECTED
            client.logger.J(BillingEvents.failure(2, 7, result))
            callback.deliver(result, ArrayList<Any>())
        } else if (!client.productDetailsSupported) {
            zzb.zzj("BillingClient", "Querying product details is not supported.")
            val result = BillingResults.UNSUPPORTED
            client.logger.J(BillingEvents.failure(20, 7, result))
            callback.deliver(result, ArrayList<Any>())
        } else if (client.submitAsync(
                BillingCallable(0, client, query, callback),
                30000L,
                BillingRunnable(client, callback, 10, 0),
                if (Looper.myLooper() == null) client.mainHandler else Handler(Looper.myLooper()!!)
            ) == null
        ) {
            // The query could not be scheduled; report a result based on the connection state.
            val result = if (client.connectionState != 0 && client.connectionState != 3) {
                BillingResults.REQUEST_FAILED
            } else {
                BillingResults.NOT_CONNECTED
            }
            client.logger.J(BillingEvents.failure(25, 7, result))
            callback.deliver(result, ArrayList<Any>())
        }
        // Suspends until callback completes the deferred, whichever branch delivered.
        return deferred.awaitResult()
    }
}

/*
 * Wraps a product-details query as a suspending function of CoroutineScope, usable wherever such a
 * lambda is expected.
 */
package tv.mirada.iris.uiframework.billing.handlers

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

internal class GoogleHandlerRequestSubscriptionUpgradeProductDetailsResultClosure(
    private val handler: GoogleHandler,
    private val queryProductDetailsParamsBuilder: QueryProductDetailsParams.Builder,
) : suspend (CoroutineScope) -> ProductDetailsResult {

    /**
     * Builds the params when invoked, not at construction, so edits made to the builder before the
     * call are included.
     */
    override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult =
        handler.billingClient.queryProductDetails(
            queryProductDetailsParamsBuilder.build()
        )
}

// Stand-in for the Kotlin extensions of Play Billing (billing-ktx), which is not served: the
// suspending product details query over the served BillingClient.queryProductDetailsAsync.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The outcome of a product details query: the billing result and the details found, if any. */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

/** Queries the product details and suspends until the billing client answers. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (continuation.isActive) {
                continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
            }
        }
    }

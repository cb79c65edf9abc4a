/*
 * Runs subscription purchases through the Google Play billing client and reports each stage as
 * PurchaseActions on a shared flow. prepare builds the client, registers the purchase listener and
 * starts the connection. attach stores the activity weakly. purchase then checks readiness and
 * subscription support, looks up the product and launches the billing flow. The chosen package is
 * kept in a field so the asynchronous purchase listener can later send its token to the
 * subscriptions repository and emit Completed or an error. prepare and attach must both be called
 * before purchase, since the client and the activity are lateinit.
 */
package tv.mirada.iris.uiframework.billing.handlers

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.BillingHandler.PurchaseActions
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod
import tv.mirada.iris.domain.user.GetUserUseCase

class GoogleHandler(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val getUserUseCase: GetUserUseCase,
) : BillingHandler {
    val purchaseActions: SharedFlow<PurchaseActions>
        get() = purchaseActionsShared

    override fun getPurchaseEvents(): SharedFlow<PurchaseActions> = purchaseActions

    /**
     * Held weakly so this handler does not keep a finished activity alive; a cleared reference
     * makes purchase emit OperationDisabled.
     */
    private lateinit var activity: WeakReference<Activity>
    lateinit var billingClient: BillingClient
    /**
     * Set by requestSubscriptionUpgrade and read later by the purchase listener; a second purchase
     * before the callback arrives replaces it.
     */
    private var operatorPackage: OperatorPackage? = null
    /**
     * Created with no replay and no buffer, so each emit suspends until current collectors take
     * the value, and events emitted while nobody collects are lost.
     */
    private val purchaseActionsShared = MutableSharedFlow<PurchaseActions>()
    /**
     * Passed as firstValue to processPackage alongside the purchase token.
     */
    private val storeName = "GOOGLE"

    override fun isMethodSupported(method: SupportedBillingMethod): Boolean = SupportedBillingMethod.GOOGLE_STORE == method

    override fun attach(handler: BillingHandler.ActivityHandler) {
        // The cast throws ClassCastException if the handler is not an Activity.
        activity = WeakReference(handler as Activity)
    }

    override val billingMethod: SupportedBillingMethod = SupportedBillingMethod.GOOGLE_STORE

    override suspend fun purchase(operatorPackage: OperatorPackage) = requestSubscriptionUpgrade(operatorPackage)

    suspend fun requestSubscriptionUpgrade(
        operatorPackage: OperatorPackage,
    ) {
        // Each failure path below emits an Error and returns, so InProgress(true) stays the last
        // progress event.
        purchaseActionsShared.emit(PurchaseActions.InProgress(true))

        // The client becomes ready only after the connection started in prepare finishes setup;
        // after a disconnect nothing here reconnects, so purchase ends with BillingUnavailable.
        if (!billingClient.isReady) {
            purchaseActionsShared.emit(
                PurchaseActions.Error(
                    Result(
                        error = SubscriptionsError(
                            type = SubscriptionsError.Type.BillingUnavailable,
                            errorMessage = null,
                        ),
                        data = null
                    )
                )
            )
            return
        }

        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseActionsShared.emit(
                PurchaseActions.Error(
                    Result(
                        error = SubscriptionsError(
                            type = SubscriptionsError.Type.FeatureNotSupported,
                            errorMessage = null,
                        ),
                        data = null
                    )
                )
            )
            return
        }

        // Second query; its result is not used
        billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)

        // Stored before the asynchronous steps so the purchase listener can tie the returned token
        // to this package; it stays set even if a later step fails.
        this.operatorPackage = operatorPackage

        val productId = operatorPackage.id

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        // A single subs-type product whose id is the package id.
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        // Suspends until Play returns the product details; the call runs on the IO dispatcher.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }

        // Only the first returned product is used; a null or empty list means the package id has
        // no matching Play subscription.
        val productDetails = productDetailsResult.productDetailsList?.firstOrNull() ?: run {
            purchaseActionsShared.emit(
                PurchaseActions.Error(
                    Result(
                        error = SubscriptionsError(
                            type = SubscriptionsError.Type.ExternalItemNotFound,
                            errorMessage = null,
                        ),
                        data = null
                    )
                )
            )
            return
        }


        // Uses the offer token of the first subscription offer; a null offer list throws on !!,
        // and an empty one throws on first().
        val paramsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails!!.first().offerToken)
                .build()
        )

        // Requires a user with a non-null zipCode, which is sent as the account id; otherwise the
        // !! throws.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(paramsList)
            .setObfuscatedAccountId(getUserUseCase.userService.user?.zipCode!!)
            .build()

        // The outcome of the flow arrives later in the PurchasesUpdatedListener set in prepare,
        // not here.
        activity.get()?.let {
            billingClient.launchBillingFlow(it, billingFlowParams)
        } ?: run {
            purchaseActionsShared.emit(
                PurchaseActions.Error(Result(
                    error = SubscriptionsError(
                        type = SubscriptionsError.Type.OperationDisabled,
                        errorMessage = null
                    ),
                    data = null
                ))
            )
            return
        }
    }

    /**
     * Maps a Play response code to an error type; ERROR and every unlisted code become
     * ExternalProviderError, while SERVICE_UNAVAILABLE, for example, yields ServiceUnavailable.
     */
    private fun handleBillingError(billingResult: BillingResult) {
        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                emitError(SubscriptionsError.Type.BillingUnavailable)
            }
            BillingClient.BillingResponseCode.ERROR -> {
                emitError(SubscriptionsError.Type.ExternalProviderError)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                emitError(SubscriptionsError.Type.ServiceUnavailable)
            }
            else -> {
                emitError(SubscriptionsError.Type.ExternalProviderError)
            }
        }
    }

    /**
     * Launches in coroutineScope because its callers are non-suspending billing callbacks, and
     * emit suspends.
     */
    fun emitError(errors: SubscriptionsError.Type.BillingHandlersErrors) {
        coroutineScope.launch {
            purchaseActionsShared.emit(PurchaseActions.Error(Result(
                SubscriptionsError(errors, null), null)
            ))
        }
    }

    override fun prepare() {
        // Must run before purchase, since requestSubscriptionUpgrade reads the lateinit
        // billingClient.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(PurchasesUpdatedListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Only the first purchase in the list is handled; a null list ends the
                        // callback without any event.
                        val lastPurchase = purchases?.first() ?: return@PurchasesUpdatedListener

                        coroutineScope.launch {
                            // Read from the field when the coroutine runs, so it reflects the
                            // latest package passed to purchase.
                            val operatorPackage = operatorPackage ?: run {
                                purchaseActionsShared.emit(PurchaseActions.Error(Result(
                                    error = SubscriptionsError(
                                        type = SubscriptionsError.Type.NetworkError,
                                        errorMessage = "No operator package"
                                    ),
                                    data = null
                                )
                                ))
                                return@launch
                            }

                            val purchaseToken = lastPurchase.purchaseToken

                            // Sends the store name and the Play purchase token to the repository
                            // for this package; a failed result becomes NetworkError, and a
                            // successful one is passed on inside Completed.
                            val result = subscriptionsRepository.processPackage(
                                pckg = operatorPackage,
                                firstValue = storeName,
                                secondValue = purchaseToken
                            )


                            if (!result.isSuccess) {
                                purchaseActionsShared.emit(PurchaseActions.Error(Result(
                                    error = SubscriptionsError(
                                        type = SubscriptionsError.Type.NetworkError,
                                        errorMessage = null
                                    ),
                                    data = null
                                )
                                ))
                                return@launch
                            }
                            purchaseActionsShared.emit(PurchaseActions.Completed(result))

                        }
                    }
                    // Cancel and already-owned only clear the progress state and emit no error.
                    BillingClient.BillingResponseCode.USER_CANCELED,
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        coroutineScope.launch {
                            purchaseActionsShared.emit(PurchaseActions.InProgress(false))
                        }
                    }
                    else -> {
                        handleBillingError(billingResult)
                    }
                }
            })
            .build()
            .apply {
                // Connection setup is asynchronous; only a non-OK setup result is reported,
                // through handleBillingError.
                startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                                handleBillingError(billingResult)
                            }
                        }
                        // Left empty, so a dropped connection is noticed only when purchase finds
                        // the client not ready.
                        override fun onBillingServiceDisconnected() {}
                    }
                )
            }
    }
}

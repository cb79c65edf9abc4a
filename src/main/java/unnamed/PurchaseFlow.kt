/*
 * Drives one Google Play subscription purchase from setup to the purchase screen. prepare() builds
 * a BillingClientImpl, registers a purchases-updated broadcast receiver, binds to the Play Store
 * billing service and stores the client in billingClient. launchBillingFlow then runs through
 * these stages: it queries product details for one "subs" product, checks and copies them into
 * BillingFlowParams, builds a request Bundle, waits up to 5000 ms for a response, and starts
 * ProxyBillingActivity with the returned BUY_INTENT. Failures found before the client request are
 * emitted to uiState. Failures inside the client request go to client.f.J and client.b instead.
 * Results delivered to the purchases listener go either to the SubscriptionRepository or through
 * handleBillingResult to uiState. prepare() and setActivity must both run before
 * launchBillingFlow, because billingClient and activity are lateinit.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BillingFlowParams.ProductDetailsParams
import unnamed.BillingFlowParams.SubscriptionUpdateParams

/**
 * Serves only the GooglePlay provider. The listener receives purchase lists from successful
 * updates. The user id from repository.session is sent as the account id of each purchase request.
 */
class PurchaseFlow(
    private val context: Context,
    scope: ApplicationScope,
    private val listener: SubscriptionRepository,
    private val repository: Analytics3
) : PurchaseController {

    /**
     * The ApplicationScope is held as a CoroutineScope so that postEvent can emit from callbacks
     * that are not suspending.
     */
    private val scope: CoroutineScope = scope

    /**
     * Assigned only in prepare(), on every path through it. Reading it earlier throws
     * UninitializedPropertyAccessException, so isBillingReady and launchBillingFlow both depend on
     * prepare() having run.
     */
    private lateinit var billingClient: BillingClientImpl
    /**
     * Held weakly so the host Activity can still be collected. launchBillingFlow reads it just
     * before the client request and emits ActivityMissing when it has been cleared.
     */
    private lateinit var activity: WeakReference<Activity>

    /**
     * With replay 0 and no extra buffer, an emit waits until current collectors take the value.
     * When nobody is collecting, the value is dropped, so events sent while the UI is not
     * subscribed are lost.
     */
    private val _uiState = MutableSharedFlow<Any>(replay = 0)
    override val uiState: MutableSharedFlow<Any> = _uiState

    private val store = "GOOGLE"

    /**
     * Overwritten by every launch attempt that gets past the two readiness guards.
     */
    private var pendingProduct: OperatorPackage? = null

    /**
     * Returns true for the GooglePlay provider and false for every other provider.
     */
    override fun isSupported(provider: BillingProvider): Boolean {
        return GooglePlay == provider
    }

    /**
     * The host is cast to Activity. A BillingHost that is not an Activity throws
     * ClassCastException here instead of failing later during launch.
     */
    override fun setActivity(host: BillingHost) {
        activity = WeakReference(host as Activity)
    }

    override val billingProvider: BillingProvider
        get() = GooglePlay

    /**
     * Emits LoadingState(true) and then either returns after emitting an error, throws
     * IllegalArgumentException or NullPointerException on invalid input, or hands the request to
     * billingClient. Outcomes after the hand-off are reported through the client, not through
     * uiState.
     */
    override suspend fun launchBillingFlow(product: OperatorPackage) {
        _uiState.emit(LoadingState(true))

        // A client that is not ready gives BillingClientNotReady. A client that is ready but fails
        // the isBillingReady check gives BillingFeatureNotSupported.
        if (!billingClient.isReady()) {
            _uiState.emit(SuccessResult(Result(ApiError2(BillingClientNotReady, null), null)))
            return
        }
        if (!isBillingReady()) {
            _uiState.emit(SuccessResult(Result(ApiError2(BillingFeatureNotSupported, null), null)))
            return
        }
        isBillingReady()
        pendingProduct = product
        val productId = product.id
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        val productBuilder = QueryProductDetailsParams.Product.Builder()
        // The product query carries the product id and the type string "subs". The null check
        // comes after these assignments, so a null id throws only once the builder has been filled
        // in.
        productBuilder.a = productId
        productBuilder.b = "subs"
        if (productId == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        productList.add(QueryProductDetailsParams.Product(productBuilder))
        val params = QueryProductDetailsParams.Builder()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Collects the product types, leaving out "play_pass_subs". With the single "subs" entry
        // built above, the set has size 1 and the check passes.
        val productTypes = HashSet<String?>()
        for (query in productList) {
            if ("play_pass_subs" != query.b) {
                productTypes.add(query.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        params.c = zzu.zzj(productList)
        // The details query runs on Dispatchers.IO, so its blocking work stays off the caller's
        // dispatcher. The coroutine suspends until the result arrives.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }
        Objects.toString(productDetailsResult)

        // A null list or an empty list skips every later step and reaches the FetchFailed emit at
        // the end of the method.
        val productDetailsList = productDetailsResult.b
        if (productDetailsList != null) {
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails != null) {
                // paramsBuilder.c holds the product details and paramsBuilder.d the offer token. A
                // token taken from a() is always replaced by the token of the first offer in h.
                // For offers [o1, o2], d becomes o1.a. A null h throws NullPointerException and an
                // empty h throws NoSuchElementException.
                val paramsBuilder = io.sentry.y2(null as Any?)
                paramsBuilder.c = productDetails
                if (productDetails.a() != null) {
                    paramsBuilder.d = productDetails.a().a
                }
                val offerDetails = productDetails.h
                paramsBuilder.d = offerDetails!!.first().a
                zzm.zzc(paramsBuilder.c, "ProductDetails is required for constructing ProductDetailsParams.")
                zzm.zzc(paramsBuilder.d, "offerToken is required for constructing ProductDetailsParams.")
                val productDetailsParamsList = listOf(ProductDetailsParams(paramsBuilder))

                val flowBuilder = bb0(0)
                flowBuilder.f = ArrayList(productDetailsParamsList)
                // The user id becomes the account id of the request through flowParams.c and the
                // "accountId" bundle key. The !! throws NullPointerException when there is no user
                // or the user has no id.
                flowBuilder.d = repository.session.user?.id!!

                val skuDetails = flowBuilder.c as ArrayList<Any?>?
                val hasSkuDetails = skuDetails != null && !skuDetails.isEmpty()
                val productParams = flowBuilder.f as List<Any?>?
                val hasProductDetails = productParams != null && !productParams.isEmpty()
                // Exactly one of the two detail lists may be non-empty. Here f holds the single
                // ProductDetailsParams built above, so the checks send execution to the
                // product-details branch whenever c is empty.
                if (!hasSkuDetails && !hasProductDetails) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                if (hasSkuDetails && hasProductDetails) {
                    throw IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.")
                }
                if (hasSkuDetails) {
                    if ((flowBuilder.c as ArrayList<Any?>).contains(null)) {
                        throw IllegalArgumentException("SKU cannot be null.")
                    }
                    if ((flowBuilder.c as ArrayList<Any?>).size > 1) {
                        // Legacy SkuDetails entries are not supported
                        RemovedTypes.check((flowBuilder.c as ArrayList<Any?>)[0])
                        throw NullPointerException()
                    }
                } else {
                    // Every entry must be non-null. Entries after the first must share the first
                    // entry's a.d unless their a.d is "play_pass_subs". With one entry, both loops
                    // pass without comparing anything.
                    val detailsParams = flowBuilder.f as List<Any?>
                    val first = detailsParams[0] as ProductDetailsParams?
                    for (index in 0 until detailsParams.size) {
                        val itemParams = detailsParams[index] as ProductDetailsParams?
                        if (itemParams == null) {
                            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                        }
                        if (index != 0) {
                            val itemDetails = itemParams.a
                            // first!! cannot throw here. Index 0 was already visited, and that
                            // visit throws when the first entry is null.
                            if (itemDetails.d != first!!.a.d && itemDetails.d != "play_pass_subs") {
                                throw IllegalArgumentException("All products should have same ProductType.")
                            }
                        }
                    }
                    // The package name read with optString is an empty string when the key is
                    // missing. Every entry must match the first entry's package name unless either
                    // side is "play_pass_subs". The earlier loop already threw on null entries, so
                    // the casts below do not meet null.
                    val packageName = first!!.a.b.optString("packageName")
                    for (item in detailsParams) {
                        val itemParams = item as ProductDetailsParams
                        if (first.a.d != "play_pass_subs" && itemParams.a.d != "play_pass_subs"
                            && packageName != itemParams.a.b.optString("packageName")
                        ) {
                            throw IllegalArgumentException("All products must have the same package name.")
                        }
                    }
                }

                val flowParams = BillingFlowParams()
                if (hasSkuDetails) {
                    RemovedTypes.check((flowBuilder.c as ArrayList<Any?>)[0])
                    throw NullPointerException()
                }
                // Set true only when product details exist and the first entry names a package. A
                // true value makes hasExtraParams true further down.
                flowParams.a = hasProductDetails &&
                    !((flowBuilder.f as List<Any?>)[0] as ProductDetailsParams).a.b.optString("packageName").isEmpty()
                flowParams.c = flowBuilder.d as String?
                flowParams.d = flowBuilder.e as String?
                val updateBuilder = flowBuilder.g as db0
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                // The first check passes only when updateBuilder.a is true, or when old-purchase
                // or external-transaction information is present. Otherwise it throws before the
                // request is built.
                if (!updateBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                // All fields are left empty or zero. As a result, no prorationMode,
                // oldSkuPurchaseToken or originalExternalTransactionId key is added to the bundle,
                // and update adds nothing to hasExtraParams.
                val subscriptionUpdateParams = SubscriptionUpdateParams()
                subscriptionUpdateParams.c = null
                subscriptionUpdateParams.a = 0
                subscriptionUpdateParams.b = 0
                subscriptionUpdateParams.d = null
                flowParams.e = subscriptionUpdateParams
                val skuDetailsCopy = flowBuilder.c as ArrayList<Any?>?
                flowParams.g = if (skuDetailsCopy != null) ArrayList(skuDetailsCopy) else ArrayList<Any?>()
                flowParams.b = flowBuilder.a
                val productDetailsCopy = flowBuilder.f as List<Any?>?
                flowParams.f = if (productDetailsCopy != null) zzu.zzj(productDetailsCopy) else zzu.zzk()

                // The Activity is read only after all validation, right before the client request.
                // A cleared reference ends the launch with ActivityMissing.
                val activity = this.activity.get()
                if (activity == null) {
                    _uiState.emit(SuccessResult(Result(ApiError2(ActivityMissing, null), null)))
                    return
                }
                val client = billingClient
                // Readiness is checked again because the connection may have dropped while the
                // product query was suspended. A client that is no longer ready is reported as
                // tga.g with code 2, and nothing is emitted to uiState.
                if (!client.isReady()) {
                    val disconnected = tga.g
                    client.f.J(w39.l0(2, 2, disconnected))
                    client.b(disconnected)
                } else {
                    val skuDetailsList = ArrayList<Any?>()
                    skuDetailsList.addAll(flowParams.g as ArrayList<Any?>)
                    val productDetailsParams = flowParams.f as List<Any?>
                    RemovedTypes.check(zzz.zza(skuDetailsList, null))
                    // The first ProductDetailsParams supplies the product id (details.c) and the
                    // product type (details.d) that the request carries.
                    val first = zzz.zza(productDetailsParams, null) as ProductDetailsParams
                    val details = first.a
                    val purchaseProductId = details.c
                    val purchaseProductType = details.d
                    // A "subs" purchase needs client.i. Without it, tga.i is reported with code 9
                    // and the launch stops.
                    if (purchaseProductType == "subs" && !client.i) {
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
                        val unsupported = tga.i
                        client.f.J(w39.l0(9, 2, unsupported))
                        client.b(unsupported)
                    } else {
                        val update = flowParams.e as SubscriptionUpdateParams
                        // Any account id, profile id, non-zero update mode or true flag counts as
                        // an extra parameter. Worked example: the user id set as flowParams.c is
                        // non-null, so hasExtraParams is true and client.k must be true to
                        // continue. Otherwise tga.d is reported with code 18.
                        val hasExtraParams = !(flowParams.c == null && flowParams.d == null && update.d == null
                            && update.a == 0 && update.b == 0 && !flowParams.a && !flowParams.b)
                        if (hasExtraParams && !client.k) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val unsupported = tga.d
                            client.f.J(w39.l0(18, 2, unsupported))
                            client.b(unsupported)
                        } else if (skuDetailsList.size > 1 && !client.o) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
                            val unsupported = tga.j
                            client.f.J(w39.l0(19, 2, unsupported))
                            client.b(unsupported)
                        } else if (productDetailsParams.isEmpty() || client.p) {
                            val handler = client.c
                            val future: Future<*>
                            // When client.k is true, a gsa task is sent carrying the full bundle
                            // below. Otherwise an rpa task is sent carrying only the product id
                            // and type.
                            if (client.k) {
                                val pendingPurchases = client.l
                                val alternativeBilling = client.r
                                val bundle = Bundle()
                                bundle.putString("playBillingLibraryVersion", client.b)
                                // A non-zero update.b takes precedence over update.a for
                                // "prorationMode". Both are zero here, so the key is left out.
                                if (update.b != 0) {
                                    bundle.putInt("prorationMode", update.b)
                                } else if (update.a != 0) {
                                    bundle.putInt("prorationMode", update.a)
                                }
                                if (!TextUtils.isEmpty(flowParams.c as String?)) {
                                    bundle.putString("accountId", flowParams.c as String?)
                                }
                                if (!TextUtils.isEmpty(flowParams.d as String?)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.d as String?)
                                }
                                if (flowParams.b) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList(
                                        "skusToReplace",
                                        ArrayList(Arrays.asList(*arrayOf<String?>(null)))
                                    )
                                }
                                if (!TextUtils.isEmpty(update.c as String?)) {
                                    bundle.putString("oldSkuPurchaseToken", update.c as String?)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                if (!TextUtils.isEmpty(update.d as String?)) {
                                    bundle.putString("originalExternalTransactionId", update.d as String?)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                if (pendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                // Exactly one of the two lists is populated at this point. The
                                // product-details list is handled in the else branch.
                                if (!skuDetailsList.isEmpty()) {
                                    val skuDetailsTokens = ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    val iterator = skuDetailsList.iterator()
                                    if (iterator.hasNext()) {
                                        RemovedTypes.check(iterator.next())
                                        throw NullPointerException()
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (skuDetailsList.size > 1) {
                                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                        if (1 < skuDetailsList.size) {
                                            RemovedTypes.check(skuDetailsList[1])
                                            throw NullPointerException()
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                } else {
                                    // Each entry contributes its offer token b unconditionally,
                                    // plus a.f and a.g when they are non-empty. Entries after the
                                    // first also add their id and type to additionalSkus and
                                    // additionalSkuTypes, so both lists hold size minus 1 items.
                                    // Worked example: one entry gives SKU_OFFER_ID_TOKEN_LIST =
                                    // [token] and leaves the additionalSkus keys out.
                                    val additionalSkus = ArrayList<String>(productDetailsParams.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(productDetailsParams.size - 1)
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerTokens = ArrayList<String>()
                                    val serializedDocIds = ArrayList<String>()
                                    var index = 0
                                    while (index < productDetailsParams.size) {
                                        val itemParams = productDetailsParams[index] as ProductDetailsParams
                                        val itemDetails = itemParams.a
                                        if (!itemDetails.f.isEmpty()) {
                                            skuDetailsTokens.add(itemDetails.f)
                                        }
                                        offerTokens.add(itemParams.b)
                                        val docId = itemDetails.g
                                        if (!TextUtils.isEmpty(docId)) {
                                            serializedDocIds.add(docId)
                                        }
                                        if (index > 0) {
                                            additionalSkus.add((productDetailsParams[index] as ProductDetailsParams).a.c)
                                            additionalSkuTypes.add((productDetailsParams[index] as ProductDetailsParams).a.d)
                                        }
                                        index++
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                }
                                // The product-details branch always puts SKU_OFFER_ID_TOKEN_LIST
                                // into the bundle, so such a purchase also needs client.m. Without
                                // it, tga.k is reported with code 21 before any request is sent.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                    val unsupported = tga.k
                                    client.f.J(w39.l0(21, 2, unsupported))
                                    client.b(unsupported)
                                    return
                                }
                                val firstDetails = first.a
                                val hasPackageName: Boolean
                                // Records whether the first product names a package.
                                // hasPackageName is one of the inputs that choose requestType
                                // below.
                                if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstDetails.b.optString("packageName"))
                                    hasPackageName = true
                                } else {
                                    hasPackageName = false
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // A PROXY_PACKAGE extra on the Activity's intent is forwarded as
                                // "proxyPackage" together with that package's versionName. A
                                // package the PackageManager cannot find is reported as "package
                                // not found" instead of failing the launch.
                                val intent = activity.intent
                                if (intent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", proxyPackage)
                                    try {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // Request variant depends on the features the service supports
                                val requestType = if (client.p && !productDetailsParams.isEmpty()) {
                                    17
                                } else if (client.n && hasPackageName) {
                                    15
                                } else if (client.l) {
                                    9
                                } else {
                                    6
                                }
                                // Worked example: with client.p true and one product-details
                                // entry, requestType is 17. With client.p false, client.n true and
                                // a package name present, it is 15. With neither of those but
                                // client.l true, it is 9. Otherwise it is 6. The task is handed to
                                // client.d together with 5000L and the handler.
                                future = client.d(
                                    gsa(client, requestType, purchaseProductId, purchaseProductType, flowParams, bundle),
                                    5000L,
                                    null,
                                    handler
                                )
                            } else {
                                future = client.d(
                                    rpa(1, client, purchaseProductId, purchaseProductType),
                                    5000L,
                                    null,
                                    handler
                                )
                            }
                            try {
                                // The wait for the response Bundle is capped at 5000 ms.
                                // TimeoutException and CancellationException are caught before the
                                // general Exception, so both are reported as tga.h with code 4.
                                // Any other failure is reported as tga.g with code 5.
                                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = zzb.zzb(response, "BillingClient")
                                val debugMessage = zzb.zzf(response, "BillingClient")
                                // A non-zero response code is wrapped in a BillingResult carrying
                                // the code and the debug message from the response. It is reported
                                // with code 3, and no Activity is started.
                                if (responseCode != 0) {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                    val resultBuilder = BillingResult.Builder()
                                    resultBuilder.a = responseCode
                                    resultBuilder.c = debugMessage
                                    val failure = resultBuilder.build()
                                    client.f.J(w39.l0(3, 2, failure))
                                    client.b(failure)
                                    return
                                }
                                // The PendingIntent from the response travels to
                                // ProxyBillingActivity as the BUY_INTENT extra. Because
                                // startActivity sits inside the try block, a failure to start the
                                // Activity is also reported as tga.g with code 5.
                                val launchIntent = Intent(activity, ProxyBillingActivity::class.java)
                                launchIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                activity.startActivity(launchIntent)
                            } catch (exception: TimeoutException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", exception)
                                val timeout = tga.h
                                client.f.J(w39.l0(4, 2, timeout))
                                client.b(timeout)
                                return
                            } catch (exception: CancellationException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", exception)
                                val timeout = tga.h
                                client.f.J(w39.l0(4, 2, timeout))
                                client.b(timeout)
                                return
                            } catch (exception: Exception) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", exception)
                                val disconnected = tga.g
                                client.f.J(w39.l0(5, 2, disconnected))
                                client.b(disconnected)
                                return
                            }
                            val launched = tga.a
                            return
                        } else {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val unsupported = tga.l
                            client.f.J(w39.l0(20, 2, unsupported))
                            client.b(unsupported)
                        }
                    }
                }
                return
            }
        }
        _uiState.emit(SuccessResult(Result(ApiError2(FetchFailed, null), null)))
    }

    /**
     * Each event gets its own coroutine in scope, so handleBillingResult can be called from a
     * callback that is not suspending.
     */
    private fun postEvent(error: BillingError) {
        scope.launch {
            _uiState.emit(SuccessResult(Result(ApiError2(error, null), null)))
        }
    }

    /**
     * Maps a client result code to a UI error. 2 maps to ServiceUnavailable, 3 maps to
     * BillingClientNotReady, and 6 and every other code, 0 included, map to BillingFailed.
     */
    fun handleBillingResult(obj: BillingResult) {
        when (obj.a) {
            2 -> postEvent(ServiceUnavailable)
            3 -> postEvent(BillingClientNotReady)
            6 -> postEvent(BillingFailed)
            else -> {
                obj.toString()
                postEvent(BillingFailed)
            }
        }
    }

    /**
     * Checks whether the client is connected and supports subscriptions. A client that is not
     * ready yields tga.g, which goes to client.f.J when its code is non-zero and to client.f.K
     * otherwise. A ready client yields tga.f when client.i is true and tga.i when it is false, and
     * the result goes to client.e. The method returns true only when the chosen result's code is
     * 0.
     */
    private fun isBillingReady(): Boolean {
        val client = billingClient
        val result: BillingResult
        if (!client.isReady()) {
            result = tga.g
            if (result.a != 0) {
                client.f.J(w39.l0(2, 5, result))
            } else {
                client.f.K(w39.m0(5))
            }
        } else {
            val ok = tga.a
            result = if (client.i) tga.f else tga.i
            client.e(9, 2, result)
        }
        return result.a == 0
    }

    /**
     * Forwards a purchases update to the repository listener only when its code is 0 and the
     * purchases are non-null. Worked example: code 0 with null purchases goes to
     * handleBillingResult, falls to its else branch and becomes BillingFailed.
     */
    override fun prepare() {
        val context = this.context
        val builder = BillingClient.Builder(context)
        builder.b = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.a == 0 && purchases != null) {
                listener.onPurchasesUpdated(purchases)
            } else {
                handleBillingResult(billingResult)
            }
        }
        val pendingPurchasesBuilder = tha(0)
        // The default 1 is kept when the service query finds a service whose serviceInfo is null.
        // Otherwise it is replaced by 39, 40 or 41 below before being reported.
        var reason = 1
        pendingPurchasesBuilder.a = true
        // Setting builder.a here lets the pending-purchases check below pass.
        builder.a = fs9(0)
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (builder.b == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client = if (builder.b != null) BillingClientImpl(context, builder.b) else BillingClientImpl(context)

        val callback = PrepareCallback(this)
        // On a ready client, the callback gets tga.f at once. When client.a is 1 or 3, the
        // callback gets tga.c or tga.g, matching the logged messages. Every other value of
        // client.a starts a new setup.
        if (client.isReady()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
            client.f.K(w39.m0(6))
            callback.onBillingSetupFinished(tga.f)
        } else if (client.a == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
            val connecting = tga.c
            client.f.J(w39.l0(37, 6, connecting))
            callback.onBillingSetupFinished(connecting)
        } else if (client.a == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            val closed = tga.g
            client.f.J(w39.l0(38, 6, closed))
            callback.onBillingSetupFinished(closed)
        } else {
            // client.a becomes 1 before binding is attempted. It is reset to 0 on every path where
            // binding does not go ahead.
            client.a = 1
            val broadcastManager = client.d
            val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiver = broadcastManager.d as ona
            val receiverContext = broadcastManager.c as Context
            // The receiver.c flag makes registration happen only once per receiver. On API 33 and
            // above, the registerReceiver overload that takes a flags argument is used.
            if (!receiver.c) {
                val owner = receiver.d
                if (Build.VERSION.SDK_INT >= 33) {
                    receiverContext.registerReceiver(owner.d as ona, filter, 2)
                } else {
                    receiverContext.registerReceiver(owner.d as ona, filter)
                }
                receiver.c = true
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.")
            // client.h is created before binding because it is the connection object passed to
            // bindService.
            client.h = ffa(client, callback)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            // Only the first matching service is used. It must belong to com.android.vending and
            // have a class name, or setup fails with reason 40.
            val services = client.e.packageManager.queryIntentServices(intent, 0)
            if (services != null && !services.isEmpty()) {
                val serviceInfo = services[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val name = serviceInfo.name
                    if ("com.android.vending" == packageName && name != null) {
                        val component = ComponentName(packageName, name)
                        val bindIntent = Intent(intent)
                        bindIntent.setComponent(component)
                        bindIntent.putExtra("playBillingLibraryVersion", client.b)
                        // A successful bind stores the client and returns without calling the
                        // callback here. Reason 39 is recorded when bindService returns false.
                        if (client.e.bindService(bindIntent, client.h, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.")
                            billingClient = client
                            return
                        }
                        zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                        reason = 39
                    } else {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
                        reason = 40
                    }
                }
            } else {
                reason = 41
            }
            // Any setup that ends here reports tga.b through client.f.J and then through the
            // callback.
            client.a = 0
            zzb.zzi("BillingClient", "Billing service unavailable on device.")
            val unavailable = tga.b
            client.f.J(w39.l0(reason, 6, unavailable))
            callback.onBillingSetupFinished(unavailable)
        }
        // Assigned on every path except a successful bind, which has already stored the client. As
        // a result, a later launch sees this client's not-ready state and emits
        // BillingClientNotReady.
        billingClient = client
    }
}

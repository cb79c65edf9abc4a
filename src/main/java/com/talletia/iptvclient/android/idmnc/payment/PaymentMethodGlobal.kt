/*
 * Runs a purchase through Google Play Billing for subscription or one-time products and reports it
 * to the backend through a presenter, choosing the product type from stored configuration each
 * time it is needed. initialization connects the billing client, and a successful setup
 * reprocesses purchases the store already holds. clickPackage fetches product details and launches
 * the purchase screen, and onPurchasesUpdated forwards completed purchases to the presenter. On
 * presenter success the purchase is acknowledged or consumed and the package screen reopens; on
 * failure it may be saved as pending for a later resubmission. The asynchronous callbacks share
 * the selected product, its details, an owned-items flag and one non-cancelable progress dialog.
 */
package com.talletia.iptvclient.android.idmnc.payment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.BillingProductAdapter
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.utils.VPlusTracking

import id.cyvobex.network.api.response.DataProductList

/**
 * Registers itself as the billing client's purchases and connection listener, so Play Billing
 * results arrive in onPurchasesUpdated, onBillingSetupFinished and onBillingServiceDisconnected,
 * while the presenter reports backend results through the onBuyGoogle overrides.
 */
class PaymentMethodGlobal : PaymentGlobalContract.PaymentMethodView,
    BillingProductAdapter.OnClickItemBillingProductListener,
    NegativeScenarioView.OnRetryClickListener,
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * PaymentMethodGlobal is the main class to handle billing client and phone's purchases.
     */

    private lateinit var presenter: PaymentGlobalPresenter
    /**
     * Used for resources, toasts, the dialog, preferences and starting the package screen;
     * initialization must set it before any other member runs.
     */
    private lateinit var mContext: Context
    /**
     * Hosts the billing flow; the code backs out of it on launch errors and finishes it after a
     * completed purchase.
     */
    private lateinit var mActivity: Activity

    private lateinit var userSession: UserSession
    private lateinit var authSession: AuthSession
    /**
     * Nullable flag compared with == true, so null acts like false. A purchase query that finds
     * owned items sets it true, and onItemBillingProductClicked resets it after walking them;
     * while it is true, consumeItem reports to the backend instead of consuming.
     */
    private var isItemOwned : Boolean? = false
    /**
     * Owned purchases from the last non-empty purchase query; lateinit, so it is read only while
     * isItemOwned is true, which is set together with it.
     */
    private lateinit var ownedItem : MutableList<Purchase>
    /**
     * Last purchase forwarded to the presenter from onPurchasesUpdated; onBuyGooglePayFailed saves
     * it as pending. Purchases reprocessed from a query do not set it.
     */
    private var mPurchase: Purchase? = null
    /**
     * Product picked in clickPackage. Its sku selects which store product to query and which
     * completed purchase to accept, and its fields feed analytics, where null numbers become 0 and
     * null texts become the string "null".
     */
    private var dataProductList: DataProductList? = null
    /**
     * Store details for the selected sku; the product query sets them and the billing flow
     * requires them. They are null after a disconnected query.
     */
    private var itemInfo: SkuDetails? = null
    /**
     * Re-entry guard for clickPackage: 0 lets a tap through, and 1 blocks further taps until
     * launchBillingFlow returns without throwing.
     */
    private var counter = 0
    /**
     * Passed on to the package screen as KEY_PAYMENT_PREMIUM when this flow ends.
     */
    private var isBuyPackagePremium = false
    /**
     * Created not cancelable, so the spinner stays until one of the dismiss calls in the result
     * handlers runs.
     */
    private lateinit var progressDialog: ProgressDialog
    private lateinit var billingClient: BillingClient

    /**
     * Auth token captured at initialization and used, with a non-null assertion, for each buy call
     * sent to the presenter; processPendingPayment reads the live session token instead.
     */
    private var currentToken: String? = ""

    /**
     * Must run before anything else. It fills every lateinit field except ownedItem, builds the
     * presenter and billing client, and starts the connection whose setup callback triggers the
     * owned-purchase query; a pending order saved earlier is resubmitted right away.
     */
    fun initialization(
        userSession: UserSession,
        authSession: AuthSession,
        context: Context,
        activity: Activity,
        isBuyPackagePremium: Boolean?,
    ){
        // A null argument counts as not premium.
        this.isBuyPackagePremium = isBuyPackagePremium ?: false
        this.currentToken = authSession.token
        this.userSession = userSession
        this.authSession = authSession
        this.mContext = context
        this.mActivity = activity
        // The dialog and the language lookup both need mContext, so they come after it is
        // assigned.
        initProgressDialog()
        val language = mContext.getLanguage()
        // The presenter receives this object as its view, so its results come back through the
        // onBuyGooglePay and onBuyGooglePending callbacks.
        this.presenter = PaymentGlobalPresenter(
            language,
            this, authSession.deviceId)

        // Pending purchases are enabled, so onPurchasesUpdated can report PENDING states and a
        // pending order can later be settled through the presenter.
        this.billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The connection starts only after the presenter and dialog exist, because the setup
        // callback can lead straight into presenter calls.
        connectGooglePlayBilling()
        // Any saved pending order with a non-empty id goes to the backend at start;
        // processPendingPayment also checks that it belongs to the current user.
        if (!userSession.gpayPending.orderId.isNullOrEmpty())processPendingPayment()
    }

    /**
     * Resubmits the saved pending purchase to the backend, picking the recurring or one-time
     * endpoint by its renewal flag; the presenter answers through onBuyGooglePendingSuccess or
     * onBuyGooglePendingFailed.
     */
    private fun processPendingPayment(){
        if (this.userSession.gpayPending != null) {
            // A pending record saved under a different user id is left untouched, so another
            // account's order is not claimed here.
            if (!(this.userSession.gpayPending.orderId.isNullOrEmpty()) && this.userSession.userId == this.userSession.gpayPending.userId) {
                // isAutoRenewing must be exactly true to use the recurring call; false or null
                // goes to the one-time call.
                if (this.userSession.gpayPending.isAutoRenewing == true)presenter.onGooglePayRecurringPending(this.authSession.token, this.userSession.gpayPending)
                else presenter.onGooglePayPending(this.authSession.token, this.userSession.gpayPending)
            }
        }
    }

    /**
     * Entry point for a package tap. It stores the product, shows the wait dialog and fetches the
     * product's store details asynchronously, and the query callback goes on to onPackageClicked.
     */
    fun clickPackage(data: DataProductList){
        // With counter at 1 a second tap is ignored, so a double tap starts one query, not two.
        if ( counter < 1) {
            counter += 1
            showProgressDialog(mContext.resources.getString(R.string.please_wait))
            dataProductList = data
            // Subscription and one-time skus are looked up under different product types, chosen
            // by the same configuration flag that later picks the backend endpoint.
            if (isRecurring()) querySubsProducts()
            else queryOneTimeProducts()
        }
    }

    /**
     * Runs after the sku details query. It tries to launch the billing flow, and then, if a
     * pending order is still saved, warns the user and resubmits that order.
     */
    private fun onPackageClicked(){
        onItemBillingProductClicked()
        // The saved record is read again on each tap, so a pending order is resubmitted on every
        // package tap until one of the pending success paths clears it.
        if (!userSession.gpayPending.orderId.isNullOrEmpty()){
            Toast.makeText(mContext, mContext.getString(R.string.transaction_gpay_pending), Toast.LENGTH_LONG).show()
            processPendingPayment()
        }
    }

    /**
     * Posts startConnection to the main looper, so connecting happens on the main thread whichever
     * callback triggers it, including the disconnect handler and the purchase queries.
     */
    private fun connectGooglePlayBilling() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            billingClient.startConnection(this)
        }
    }

    /**
     * isItemOwned picks one of two cases. After a purchase query found owned items, this resubmits
     * them to the backend; otherwise it launches the billing flow for itemInfo.
     */
    override fun onItemBillingProductClicked() {
        if (isItemOwned == true){
            // Subscriptions that are already acknowledged are skipped and unacknowledged ones go
            // to the recurring endpoint. Non-renewing purchases go through consumeItem, which also
            // calls the backend rather than consuming, because isItemOwned is still true here.
            for (it in ownedItem.indices){
                if (ownedItem[it].isAutoRenewing){
                    if (ownedItem[it].isAcknowledged == false) {
                        presenter.onGoogleRecurringPayBuy(currentToken!!,ownedItem[it], false,  dataProductList?.packageId?:"", 0)
                    }
                } else consumeItem(ownedItem[it])
            }
            // Reset only after the loop; resetting before it would make consumeItem consume the
            // items without the backend call.
            isItemOwned = false
        } else {
            try {
                // The user id is sent as both the account and the profile identifier. itemInfo
                // must already hold sku details; if it is null the assertion throws and the catch
                // below handles it.
                val billingProduct: BillingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(userSession.userId)
                    .setObfuscatedProfileId(userSession.userId)
                    .setSkuDetails(itemInfo!!)
                    .build()
                billingClient.launchBillingFlow(mActivity, billingProduct)
                // Reopens clickPackage for the next tap once the flow has launched.
                if (counter > 0){
                    counter = 0
                }
            }catch (e: Exception){
                // Any launch failure, including missing sku details after a disconnected query,
                // hides the dialog, backs out of the screen and shows the disconnected message.
                dismissProgressDialog()
                mActivity.onBackPressed()
                Toast.makeText(mContext, mContext.resources.getText(R.string.service_discconected), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Ends the purchase flow by opening the package screen with CLEAR_TOP and finishing the
     * current activity. Its two callers, the consume callback and acknowledgePurchase, are reached
     * from onBuyGooglePaySuccess, so the screen closes once the backend has accepted the purchase.
     */
    private fun intentPackage(){
        val intent = Intent(mContext, PackageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_PAYMENT_PREMIUM", isBuyPackagePremium)
        mContext.startActivity(intent)
        mActivity.finish()
    }

    /**
     * A null purchase is ignored. While owned items are being reprocessed, the purchase is only
     * sent to the backend. Otherwise it is consumed in the store, which lets the one-time product
     * be bought again, and a successful consume closes the flow.
     */
    private fun consumeItem(purchase: Purchase?){
        if (purchase != null) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The backend's success answer arrives in onBuyGooglePaySuccess, which calls this
            // method again and consumes the item once isItemOwned is false.
            if (isItemOwned == true){
                presenter.onGooglePayBuy(currentToken!!,purchase, false, dataProductList?.packageId?:"", 0)
            } else {
                // Only the result code decides the outcome; the token passed back with it is not
                // used.
                billingClient.consumeAsync(consumeParams) { result, _ ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        VPlusTracking.sendCustom(
                                """
                            tracking: "Consume item, pos: 542"
                            user_id: ${userSession.userId},
                            message: "success payment and consume the item to confirm purchases",
                            body: {
                                product: ${purchase.products}
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.purchaseToken}
                                purchase_state: ${purchase.purchaseState}
                                is_acknowledge: ${purchase.isAcknowledged}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${dataProductList?.name}
                            }
                            """.trimIndent(),
                                "google_pay",
                                authSession.deviceId)
                        // Logs the transaction as successful with the selected product's fields;
                        // category, period and name become the text "null" when no product is
                        // selected.
                        AnalyticsHelper().getInstance(mContext).logEventTransactionSuccess(
                            userSession.userId,
                            if (authSession.isPayTvConnected) authSession.customerId else "-",
                            dataProductList?.price ?: 0,
                            dataProductList?.category.toString(),
                            purchase?.orderId.toString(),
                            purchase?.purchaseState.toString(),
                            purchase?.packageName.toString(),
                            dataProductList?.periode.toString(),
                            dataProductList?.price ?: 0,
                            dataProductList?.id ?: 0,
                            dataProductList?.name.toString(),
                            if (isRecurring()) "Recurring" else "Non Recurring",
                            "google pay",
                            "")
                        dismissProgressDialog()
                        // Posted to the main looper so that starting the package screen and
                        // finishing this activity happen on the main thread.
                        val mHandler = Handler(Looper.getMainLooper())
                        mHandler.post {
                            intentPackage()
                        }
                    } else {
                        // A failed consume only sends a trace; the dialog stays up and the screen
                        // does not change.
                        VPlusTracking.sendCustom(
                            """
                            tracking: "Consume item, pos: 561"
                            user_id: ${userSession.userId},
                            message: "go to else in consume item with error message: ${result.debugMessage}",
                            error_code: ${result.responseCode},
                            body: {
                                product: ${purchase.products}
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.purchaseToken}
                                purchase_state: ${purchase.purchaseState}
                                is_acknowledge: ${purchase.isAcknowledged}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${purchase.purchaseTime}
                            }
                            """.trimIndent(),
                            "google_pay",
                            authSession.deviceId)
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of the launched billing flow. Each PURCHASED purchase of the selected
     * sku is logged and sent to the backend, and pending purchases only bring a wait message.
     * Cancellation and other errors log analytics and hide the dialog.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Only the first product of each purchase is compared with the selected sku, so
                // purchases of other products get no backend call.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (purchase.products[0] == dataProductList?.sku) {
                    VPlusTracking.sendCustom(
                            """
                                tracking: "Purchases success, pos: 661"
                                user_id: ${userSession.userId},
                                message: "Purchases success but not hit api yet",
                                body: {
                                    product: ${purchase.products}
                                    order_id: ${purchase.orderId}
                                    purchase_token: ${purchase.purchaseToken}
                                    purchase_state: ${purchase.purchaseState}
                                    is_acknowledge: ${purchase.isAcknowledged}
                                    original_json: ${purchase.originalJson}
                                    package_name: ${purchase.packageName}
                                    purchase_time: ${purchase.purchaseTime}
                                    is_renewable : ${purchase.isAutoRenewing}
                                }
                                """.trimIndent(),
                            "google_pay",
                            authSession.deviceId
                    )
                        AnalyticsHelper().getInstance(mContext).logEventTransactionSuccess(
                                userSession.userId,
                                if (authSession.isPayTvConnected) authSession.customerId else "-",
                                dataProductList?.price ?: 0,
                                dataProductList?.category.toString(),
                                purchase?.orderId.toString(),
                                purchase?.purchaseState.toString(),
                                purchase?.packageName.toString(),
                                dataProductList?.periode.toString(),
                                dataProductList?.price ?: 0,
                                dataProductList?.id ?: 0,
                                dataProductList?.name.toString(),
                                if (isRecurring()) "Recurring" else "Non Recurring",
                                "google pay",
                                "")
                        // Kept so that onBuyGooglePayFailed can save this purchase as pending if
                        // the backend rejects it.
                        mPurchase = purchase
                        // The endpoint follows the configured product type, and both calls use the
                        // token captured at initialization.
                        if (isRecurring()) {
                            presenter.onGoogleRecurringPayBuy(currentToken!!, purchase, false,dataProductList?.packageId?:"", 0)
                        } else {
                            presenter.onGooglePayBuy(currentToken!!, purchase, false,dataProductList?.packageId?:"", 0)
                        }
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING && !purchase.isAcknowledged) {
                    // A pending purchase is not sent to the backend here. It is traced, the user
                    // is asked to wait, and the dialog stays shown.
                    VPlusTracking.sendCustom(
                            """
                            tracking: "Purchases state, pos: 688"
                            user_id: ${userSession.userId},
                            message: "There's a pending purchases with message: ${billingResult.debugMessage}",
                            error_code: ${billingResult.responseCode},
                            body: {
                                product: ${purchase.products}
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.purchaseToken}
                                purchase_state: ${purchase.purchaseState}
                                is_acknowledge: ${purchase.isAcknowledged}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${purchase.purchaseTime}
                            }
                            """.trimIndent(),
                        "google_pay",
                        authSession.deviceId)
                    Toast.makeText(mContext, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT).show()
                } else {
                    // The remaining cases, including a pending purchase that is already
                    // acknowledged, are only traced.
                    VPlusTracking.sendCustom(
                            """
                            tracking: "Purchases state, pos: 708"
                            user_id: ${userSession.userId},
                            message: "purchase state with message: ${billingResult.debugMessage}",
                            error_code: ${billingResult.responseCode},
                            body: {
                                product: ${purchase.products}
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.purchaseToken}
                                purchase_state: ${purchase.purchaseState}
                                is_acknowledge: ${purchase.isAcknowledged}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${purchase.purchaseTime}
                            }
                            """.trimIndent(),
                        "google_pay",
                        authSession.deviceId
                    )
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation reports only the product fields to the analytics helper; the other
            // positional arguments are passed as null or zero.
            AnalyticsHelper().getInstance(mContext).trackingNetcore.logEventCustomTransCancelNetcore(
                null,
                dataProductList?.price ?: 0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                dataProductList?.category.toString(),
                null,
                null,
                null,
                dataProductList?.periode.toString(),
                dataProductList?.price ?: 0,
                dataProductList?.id ?: 0,
                dataProductList?.name.toString(),
                if (isRecurring()) "Recurring" else "Non Recurring",
                "google pay",
                null,
                null,
                null,
                null
            )
            // Dismissing leaves the screen open, and counter was already reset at launch, so
            // another package can be tapped.
            dismissProgressDialog()
        } else {
            // Handle any other error codes.
            VPlusTracking.sendCustom(
                    """
                    tracking: "Purchases state, pos: 730"
                    user_id: ${userSession.userId},
                    message: "error with message: ${billingResult.debugMessage}",
                    error_code: ${billingResult.responseCode},
                    """.trimIndent(),
                "google_pay",
                authSession.deviceId)
            // Any other response code is traced and also logged as a failed transaction before the
            // dialog is hidden.
            AnalyticsHelper().getInstance(mContext).trackingNetcore.logEventCustomTransFailureNetcore(
                null,
                dataProductList?.price ?: 0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                dataProductList?.category.toString(),
                null,
                null,
                null,
                dataProductList?.periode.toString(),
                dataProductList?.price ?: 0,
                dataProductList?.id ?: 0,
                dataProductList?.name.toString(),
                if (isRecurring()) "Recurring" else "Non Recurring",
                "google pay",
                null,
                null,
                null,
                null
            )
            dismissProgressDialog()
        }
    }

    /**
     * Reads the configuration on every call instead of caching it; a null flag counts as one-time.
     */
    private fun isRecurring(): Boolean {
        val conPref = ConfigurationPreference(mContext!!).configuration
        return conPref.isRecurring == true
    }

    private fun initProgressDialog() {
        // Not cancelable, so a back press does not hide it; each result path has to dismiss it
        // explicitly.
        progressDialog = ProgressDialog(mContext, R.style.AppTheme_ProgressDialog)
        progressDialog.setCancelable(false)
    }

    private fun showProgressDialog(message:String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * A retry from the negative-scenario view has no effect here.
     */
    override fun onRetry() {
    }

    /**
     * Reconnects whenever the billing service drops; queries issued in between can see
     * SERVICE_DISCONNECTED.
     */
    override fun onBillingServiceDisconnected() {
        connectGooglePlayBilling()
    }

    /**
     * A failed setup takes no further action. On success, the owned-purchase query for the
     * configured type runs, which may resubmit existing purchases before any tap.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            //on connection successful, query for current purchases
            if (isRecurring()) queryPurchasesRecurring()
            else queryPurchasesOneTime()
        }
    }

    /**
     * Fetches store details for the selected sku as a subscription. Every branch except a
     * non-matching first result then calls onPackageClicked, so the billing launch is attempted
     * even after an error.
     */
    private fun querySubsProducts() {
        val skuProductList = ArrayList<String>()
        // dataProductList must already be set; clickPackage assigns it just before calling this.
        skuProductList.add(dataProductList!!.sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuProductList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // The first returned entry must match the selected sku; otherwise nothing further
                // happens and the dialog stays shown.
                if (skuDetailsList[0].sku == dataProductList!!.sku) {
                    itemInfo = skuDetailsList[0]
                    VPlusTracking.sendCustom(
                            """
                        tracking: "load all product, pos 612"
                        user_id: ${userSession.userId},
                        message: "complete with no issue",
                    """.trimIndent(),
                            "google_pay",
                            authSession.deviceId)
                    onPackageClicked()
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
                // Clearing itemInfo makes the following launch attempt fail into its catch, which
                // backs out with the disconnected message.
                itemInfo = null
                dismissProgressDialog()
                onPackageClicked()
            } else {
                // For other errors itemInfo keeps its earlier value, so the launch uses details
                // from an earlier successful query if there was one, or fails into the catch if
                // there was none.
                VPlusTracking.sendCustom(
                        """
                        tracking: "load all product, pos 619"
                        user_id: ${userSession.userId},
                        message: "error with message: ${billingResult.debugMessage}",
                        error_code: ${billingResult.responseCode}
                    """.trimIndent(),
                        "google_pay",
                        authSession.deviceId)
                onPackageClicked()
            }
        }
    }

    /**
     * Same as querySubsProducts, but looks the sku up as an INAPP one-time product, with the same
     * branches and follow-up calls.
     */
    private fun queryOneTimeProducts() {
        val skuProductList = ArrayList<String>()
        skuProductList.add(dataProductList!!.sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuProductList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                if (skuDetailsList[0].sku == dataProductList!!.sku) {
                    itemInfo = skuDetailsList[0]
                    VPlusTracking.sendCustom(
                            """
                        tracking: "load all product, pos 612"
                        user_id: ${userSession.userId},
                        message: "complete with no issue",
                    """.trimIndent(),
                        "google_pay",
                        authSession.deviceId)
                    onPackageClicked()
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
                itemInfo = null
                dismissProgressDialog()
                onPackageClicked()
            } else {
                VPlusTracking.sendCustom(
                        """
                        tracking: "load all product, pos 619"
                        user_id: ${userSession.userId},
                        message: "error with message: ${billingResult.debugMessage}",
                        error_code: ${billingResult.responseCode}
                    """.trimIndent(),
                    "google_pay",
                    authSession.deviceId)
                onPackageClicked()
            }
        }

    }

    /**
     * Looks up subscriptions the store already holds for this account and passes any it finds to
     * onItemBillingProductClicked for backend resubmission.
     */
    private fun queryPurchasesRecurring(){
        if (!billingClient.isReady) connectGooglePlayBilling()
        val queryParam: QueryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
        billingClient.queryPurchasesAsync(queryParam) { _, purchases ->
            if (purchases.size == 0){
                // An empty result clears the owned flag, so the next tap launches a normal
                // purchase.
                isItemOwned = false
                VPlusTracking.sendCustom(
                        """
                    tracking: "trace owned item, pos: 764"
                    user_id: ${userSession.userId},
                    message: "no owned item, load data as usual",
                """.trimIndent(),
                        "google_pay",
                        authSession.deviceId)
            } else {
                // The flag and the list must be set before onItemBillingProductClicked, which
                // reads both to choose the resubmission branch.
                isItemOwned = true
                ownedItem = purchases
                if (purchases != null){
                    onItemBillingProductClicked()
                }
                // Each owned purchase is traced with its index after processing.
                for (it in ownedItem.indices){
                    VPlusTracking.sendCustom(
                            """
                        tracking: "trace owned item, pos: 774"
                        user_id: ${userSession.userId},
                        message: "user have owned item, but not processed yet",
                        owned_item: owned item number $it
                        body: {
                            product: ${ownedItem[it].products}
                            order_id: ${ownedItem[it].orderId}
                            purchase_token: ${ownedItem[it].purchaseToken}
                            purchase_state: ${ownedItem[it].purchaseState}
                            is_acknowledge: ${ownedItem[it].isAcknowledged}
                            original_json: ${ownedItem[it].originalJson}
                            package_name: ${ownedItem[it].packageName}
                            purchase_time: ${ownedItem[it].purchaseTime}
                        }
                    """.trimIndent(),"google_pay",authSession.deviceId)
                }
            }
        }
    }

    /**
     * One-time counterpart of queryPurchasesRecurring; it queries INAPP purchases with the same
     * steps.
     */
    private fun queryPurchasesOneTime(){
        if (!billingClient.isReady) connectGooglePlayBilling()
        val queryParam: QueryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()
        billingClient.queryPurchasesAsync(queryParam) { _, purchases ->
            if (purchases.size == 0){
                isItemOwned = false
                VPlusTracking.sendCustom(
                        """
                    tracking: "trace owned item, pos: 764"
                    user_id: ${userSession.userId},
                    message: "no owned item, load data as usual",
                """.trimIndent(),
                        "google_pay",
                        authSession.deviceId)
            } else {
                isItemOwned = true
                ownedItem = purchases
                if (purchases != null){
                    onItemBillingProductClicked()
                }
                for (it in ownedItem.indices){
                    VPlusTracking.sendCustom(
                            """
                        tracking: "trace owned item, pos: 774"
                        user_id: ${userSession.userId},
                        message: "user have owned item, but not processed yet",
                        owned_item: owned item number $it
                        body: {
                            product: ${ownedItem[it].products}
                            order_id: ${ownedItem[it].orderId}
                            purchase_token: ${ownedItem[it].purchaseToken}
                            purchase_state: ${ownedItem[it].purchaseState}
                            is_acknowledge: ${ownedItem[it].isAcknowledged}
                            original_json: ${ownedItem[it].originalJson}
                            package_name: ${ownedItem[it].packageName}
                            purchase_time: ${ownedItem[it].purchaseTime}
                        }
                    """.trimIndent(),"google_pay",authSession.deviceId)
                }
            }
        }
    }

    /**
     * The backend accepted a purchase. This logs success, then finishes the purchase in the store
     * by acknowledging an unacknowledged subscription or consuming a one-time item; either step
     * can close the screen.
     */
    override fun onBuyGooglePaySuccess(purchase: Purchase?, message: String?, referenceCode: String?) {
            VPlusTracking.sendCustom(
                    """
                tracking: "google pay success, pos 411"
                user_id: ${userSession.userId},
                message: "success payment using gpay and calling api",
            """.trimIndent(),
            "google_pay",
                    authSession.deviceId
            )
            AnalyticsHelper().getInstance(mContext).logEventTransactionSuccess(
                    userSession.userId,
                    if (authSession.isPayTvConnected) authSession.customerId else "-",
                    dataProductList?.price ?: 0,
                    dataProductList?.category.toString(),
                    purchase?.orderId.toString(),
                    purchase?.purchaseState.toString(),
                    purchase?.packageName.toString(),
                    dataProductList?.periode.toString(),
                    dataProductList?.price ?: 0,
                    dataProductList?.id ?: 0,
                    dataProductList?.name.toString(),
                    if (isRecurring()) "Recurring" else "Non Recurring",
                    "google pay",
                    "")
            // The choice follows the current configuration, not the purchase's own renewal flag.
            // An already acknowledged subscription gets no further step here, and the dialog stays
            // shown.
            if (isRecurring()) {
                if (purchase != null && !purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
            } else consumeItem(purchase)
    }

    /**
     * The backend rejected a purchase. Unless the message says the order id was already used, the
     * last forwarded purchase is saved as pending and logged as failed, the billing connection is
     * ended and the dialog is hidden.
     */
    override fun onBuyGooglePayFailed(message: String?, code: Int) {
        // The comparison ignores case, and a null message does not match, so a null message takes
        // the failure path.
        if (!message.equals("order id already used", ignoreCase = true)) {
            if (mPurchase !=null) {
                VPlusTracking.sendCustom(
                        """
                    tracking: "Purchases failed, pos: 421"
                    user_id: ${userSession.userId},
                    message: "Failed to hit payment api: $message",
                    error_code: $code
                    body: {
                        product: ${mPurchase!!.products}
                        order_id: ${mPurchase!!.orderId}
                        purchase_token: ${mPurchase!!.purchaseToken}
                        purchase_state: ${mPurchase!!.purchaseState}
                        is_acknowledge: ${mPurchase!!.isAcknowledged}
                        original_json: ${mPurchase!!.originalJson}
                        package_name: ${mPurchase!!.packageName}
                        purchase_time: ${mPurchase!!.purchaseTime}
                    }
                    """.trimIndent(),
                    "google_pay",
                        authSession.deviceId)
                // Saved with the current user id, which processPendingPayment compares before
                // resubmitting this order.
                userSession.saveGpayPending(mPurchase!!,userSession.userId)
                AnalyticsHelper().getInstance(mContext).trackingNetcore.logEventCustomTransFailureNetcore(
                    null,
                    dataProductList?.price ?: 0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    dataProductList?.category.toString(),
                    mPurchase!!.orderId.toString(),
                    mPurchase!!.purchaseState.toString(),
                    mPurchase!!.packageName,
                    dataProductList?.periode.toString(),
                    dataProductList?.price ?: 0,
                    dataProductList?.id ?: 0,
                    dataProductList?.name.toString(),
                    if (isRecurring()) "Recurring" else "Non Recurring",
                    "google pay",
                    null,
                    null,
                    null,
                    null
                    )
            }
            // The billing connection is closed whether or not a purchase was saved.
            billingClient.endConnection()
            dismissProgressDialog()
        }
    }

    /**
     * The backend accepted a resubmitted pending order, given as the app's own billingutil
     * Purchase. Subscriptions are acknowledged and others consumed, and the saved record is
     * cleared at once without waiting for either store call.
     */
    override fun onBuyGooglePendingSuccess(
        purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase?, message: String?
    ) {
        // The purchase must be non-null; its renewal flag, not the configuration, chooses the
        // step.
        if (purchase!!.isAutoRenewing) acknowledgePendingPurchase(purchase)
        else consumePendingItem(purchase)
        userSession.clearGpayPending()
    }

    /**
     * A failed pending resubmission does nothing, so the record stays saved and is retried at the
     * next initialization or package tap.
     */
    override fun onBuyGooglePendingFailed(message: String?, code: Int) {
    }

    /**
     * Acknowledges a resubmitted pending subscription in the store by its token, only when it is
     * in the PURCHASED state.
     */
    private fun acknowledgePendingPurchase(purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase?) {
        if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.token)

            // The listener ignores the result code and shows the wait message whatever the
            // outcome.
            val listener = AcknowledgePurchaseResponseListener {
                Toast.makeText(mContext, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT).show()
            }
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), listener)
            // This clear repeats the one onBuyGooglePendingSuccess performs after this method
            // returns.
            userSession.clearGpayPending()
        }
    }

    /**
     * Consumes a resubmitted pending one-time item by its token; only a successful consume is
     * traced and clears the record again.
     */
    private fun consumePendingItem(purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase?){
        val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase!!.token)
                .build()
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                VPlusTracking.sendCustom(
                        """
                            tracking: "HomepageFragment, pos: 1737"
                            user_id: ${userSession.userId},
                            message: "Success pending payment",
                            body: {
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.token}
                                purchase_state: ${purchase.purchaseState}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${purchase.purchaseTime}
                            }
                            """.trimIndent(),
                "google_pay",
                authSession.deviceId)
                userSession.clearGpayPending()
            }
        }
    }

    /**
     * Acknowledges a new subscription after the backend accepted it. Only PURCHASED purchases go
     * on, and the screen closes at once instead of waiting for the acknowledgement result.
     */
    private fun acknowledgePurchase(purchase: Purchase){
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)

            // The result code is not checked; the wait message shows on any response.
            val listener = AcknowledgePurchaseResponseListener {
                Toast.makeText(mContext, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT).show()
            }
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), listener)
            // The pending record is cleared because the backend has accepted this purchase.
            userSession.clearGpayPending()
            dismissProgressDialog()
            intentPackage()
        }
    }
}

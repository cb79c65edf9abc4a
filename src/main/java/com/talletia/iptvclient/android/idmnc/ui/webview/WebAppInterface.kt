/*
 * Bridges JavaScript in a WebView to native screens and Google Play Billing. Page scripts call the
 * @JavascriptInterface methods to detect the app, show toasts, share text, open URLs, start a
 * login through the ListenerWebview host, and launch payment screens built from JSON or stored
 * configuration. The class is also the billing client's connection and purchase listener: a
 * finished setup queries owned in-app purchases and the details for sku, a disconnect restarts the
 * connection, and purchase updates become toasts. billingClient and sku must be assigned before
 * any billing call.
 */
package com.talletia.iptvclient.android.idmnc.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentGamesActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.DetailSubscriptionActivity

import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.nextgen.configuration.GamesProduct
import id.cyvobex.network.models.nextgen.payment.GamesDiamond

import org.json.JSONException
import org.json.JSONObject

/**
 * Instantiate the interface and set the context
 */
class WebAppInterface(
    private val mContext: Context,
    private val mActivity: Activity,
    private val listenerWebview: ListenerWebview
) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Must be assigned before any billing call; reading this lateinit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Set by the queryPurchases callback: true when any in-app purchase is returned, false for an
     * empty list; consumeItem reads it.
     */
    private var isItemOwned: Boolean? = false
    /**
     * The single product id that queryOneTimeProducts asks about; it must be set before billing
     * setup finishes.
     */
    private lateinit var sku: String
    private lateinit var itemInfo: SkuDetails
    /**
     * Replaced only by a non-empty purchase list; an empty result leaves the previous value.
     */
    private var ownedItem: List<Purchase>? = null

    @JavascriptInterface
    fun redirectHome() {
        val intent = Intent(mContext, MainActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * Always returns true, so page script can tell it runs inside the app rather than a browser.
     */
    @JavascriptInterface
    fun isNativeAndroid(): Boolean {
        Log.d("trace_native", "success")
        return true
    }

    @JavascriptInterface
    fun showToast(toast: String) {
        Log.d("trace_toast", "success")
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun shareAndroid(url: String) {
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the sharing app every
        // time.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        mContext.startActivity(
            Intent.createChooser(
                sendIntent, mContext.resources.getString(R.string.title_share_via)
            )
        )
    }

    @JavascriptInterface
    fun TopupMotionPay(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW for it; if none does, startActivity
        // throws ActivityNotFoundException.
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        mContext.startActivity(i)
    }

    @JavascriptInterface
    fun loginUser(url: String) {
        // Order matters: the host gets the URL, is then told a login is under way, and only then
        // does the auth screen start with KEY_SHOULD_FINISH true.
        listenerWebview.updateUrlWebview(url)
        listenerWebview.isLoginWebview()
        val intent = Intent(mContext, IntroductionAuthActivity::class.java)
        intent.putExtra("KEY_SHOULD_FINISH", true)
        mContext.startActivity(intent)
    }

    @JavascriptInterface
    fun payDiamond(payload: String) {
        // Any failure while parsing the payload or starting the activity is caught and reported
        // with a long error toast.
        try {
            val gson = Gson()
            val gamesDiamond = gson.fromJson(payload, GamesDiamond::class.java)
            val intent = Intent(mContext, PaymentGamesActivity::class.java)
            intent.putExtra("games_diamond", gamesDiamond)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(mContext, R.string.msg_error_title_data_failed, Toast.LENGTH_LONG).show()
        }

    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun buyPackage(dataPackage: String) {
        // Malformed text, a missing key or a wrong type throws JSONException, which propagates to
        // the calling script as @Throws declares.
        val oneTimeProductDetailsJson = JSONObject(dataPackage)
        val productDetails = DataProductList(
            oneTimeProductDetailsJson.getInt("id"),
            oneTimeProductDetailsJson.getString("package_id"),
            oneTimeProductDetailsJson.getString("name"),
            oneTimeProductDetailsJson.getString("sku"),
            oneTimeProductDetailsJson.getString("description"),
            oneTimeProductDetailsJson.getString("category"),
            oneTimeProductDetailsJson.getInt("price"),
            oneTimeProductDetailsJson.getInt("periode"),
            oneTimeProductDetailsJson.getInt("mnc_life_insurance_periode"),
            oneTimeProductDetailsJson.getString("periode_title_id"),
            oneTimeProductDetailsJson.getString("periode_title_en"),
        )
        val intent = Intent(mContext, DetailSubscriptionActivity::class.java)
        intent.putExtra("BUY_PACKAGE_PREMIUM", true)
        intent.putExtra("data", productDetails)
        mContext.startActivity(intent)
    }

    @JavascriptInterface
    fun gamesOtherPayment(competitionName: String, price: Int, gamesId: String) {
        val configurationPreference = ConfigurationPreference(mContext)
        var gamesProduct: GamesProduct? = null
        // Runs only when the stored configuration has a gamesProduct; otherwise nothing happens.
        // Its id, sku, category and periode are non-null-asserted, so a missing one throws
        // NullPointerException, while name, description, package id and price come from the
        // script: ("Cup", 10000, "g1") yields name and description "Cup", packageId "g1", price
        // 10000.
        configurationPreference.configuration.gamesProduct?.let {
            gamesProduct = it
            gamesProduct?.let {
                val oneTimeProductDetailsJson = DataProductList(
                    id = it.id!!,
                    packageId = gamesId,
                    name = competitionName,
                    sku = it.sku!!,
                    description = competitionName,
                    category = it.category!!,
                    price = price,
                    periode = it.periode!!,
                    periodeId = it.periodeEn,
                    periodeEn = it.periodeEn,
                )

                val intent = Intent(mContext, PaymentMethodActivity::class.java)
                intent.putExtra("data", oneTimeProductDetailsJson)
                intent.putExtra("IS_FROM_GAMES", true)
                mContext.startActivity(intent)
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        // Only an OK result with a non-null list is examined; USER_CANCELED and every other code
        // show the same short toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Acknowledged purchases match neither branch and are left alone; an
                // unacknowledged pending one gets a short toast.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    purchase.products[0] == itemInfo.sku

                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING && !purchase.isAcknowledged) {
                    // Handle pending purchases here
                    Toast.makeText(mContext, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle the scenario when the user cancels the purchase
            Toast.makeText(mContext, "Pembayaran dibatalkan", Toast.LENGTH_SHORT).show()
        } else {
            // Handle other error codes, like network errors, etc.
            Toast.makeText(mContext, "Pembayaran dibatalkan", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Restarts the connection; each successful reconnect reaches onBillingSetupFinished, which
        // repeats both queries.
        connectGooglePlayBilling(true)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A non-OK setup result is ignored, so nothing is queried until a later setup succeeds.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            queryPurchases()
            queryOneTimeProducts()
        }
    }

    private fun connectGooglePlayBilling(retry: Boolean) {
        // true starts a connection with this object as state listener; false ends it.
        if (retry) {
            billingClient.startConnection(this)
        } else {
            billingClient.endConnection()
        }
    }

    private fun queryPurchases() {
        // When the client is not ready a connection is started first; the query below is issued
        // immediately, and a later successful setup runs it again.
        if (!billingClient.isReady) {
            connectGooglePlayBilling(true)
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { _, listPurchase ->
            if (listPurchase.size == 0) {
                isItemOwned = false

            } else {
                isItemOwned = true
                ownedItem = listPurchase
            }
        }
    }

    private fun queryOneTimeProducts() {
        // Asks about exactly one id, the current sku, as an in-app product through the SkuDetails
        // API.
        val skuList = ArrayList<String>()
        skuList.add(sku)
        val queryProductDetailsParams = SkuDetailsParams.newBuilder()
        queryProductDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(
            queryProductDetailsParams.build()
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                // Only the first entry is kept, which for a one-id query is the requested product.
                itemInfo = productDetailsList[0]
            }
        }
    }

    private fun consumeItem(itemToBuy: Purchase?) {
        // A null purchase is ignored; otherwise its token is consumed and the outcome handled in
        // the callback.
        if (itemToBuy != null) {
            val consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(itemToBuy.purchaseToken).build()
            billingClient.consumeAsync(
                consumeParams
            ) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Uses the latest queryPurchases result: true shows a toast and skips
                    // navigation.
                    if (isItemOwned == true) {
                        Toast.makeText(mContext, "Bayar yang ke pending :(", Toast.LENGTH_SHORT)
                            .show()

                    } else {

                        val config = ConfigurationPreference(mContext)?.configuration
                        // If the configuration or its games product is null, Kotlin concatenation
                        // turns the null into text, giving "null/payment/".
                        val baseUrl = config?.gamesProduct?.baseUrl + "/payment/"
                        val intent = Intent(
                            mContext,
                            MainActivity::class.java
                        )
                        // CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task,
                        // and lets the start work from a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.putExtras(Bundle().apply { })
                        intent.putExtra("uri", baseUrl)
                        mContext.startActivity(intent)
                    }
                }
            }
        }

    }
}

/*
 * Lets a user buy a games diamond pack through Play Billing and reports the purchase to the
 * backend. onCreate inflates the view, connects the BillingClient and asks the presenter for
 * payment methods, of which only the "Google Pay" entry is listed. Once billing setup succeeds,
 * the activity looks up owned in-app purchases, which it settles at once, and loads the SkuDetails
 * for the pack's sku so that Buy can launch the billing flow. A completed purchase goes to
 * presenter.onGooglePayBuy, is then consumed, and the outcome opens a WebViewActivity on a success
 * or failed URL before this activity finishes. A pending Google Pay record in userSession is saved
 * when a purchase arrives and cleared after consumption, and while it holds an order id, new
 * purchases are refused.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.talletia.iptvclient.android.idmnc.adapters.payment.PaymentMethodAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentMethodBinding
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.enabledTrue
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionContract
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionPresenter
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.models.nextgen.payment.GamesDiamond
import id.cyvobex.network.utils.IntegerUtil

class PaymentGamesActivity : BaseAppCompatActivity(),
    SubscriptionContract.PaymentMethodView,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    BillingProductAdapter.OnClickItemBillingProductListener,
    NegativeScenarioView.OnRetryClickListener {

  private lateinit var binding: ActivityPaymentMethodBinding
  /**
   * Pack being bought, read from the GAMES_DIAMOND extra; its id, sku, label and price feed the
   * request, the SkuDetails query and the labels.
   */
  private var gameDiamond: GamesDiamond? = null
  private lateinit var paymentAdapter: PaymentMethodAdapter
  private var dataPaymentMethod: DataPaymentMethod? = null
  private lateinit var presenter: SubscriptionPresenter
  private lateinit var config: ConfigurationPreference

  private lateinit var progressDialog: ProgressDialog
  private lateinit var billingClient: BillingClient
  /**
   * Set only when the sku query returns at least one result; both the billing flow and the sku
   * match in onPurchasesUpdated read it.
   */
  private lateinit var itemInfo: SkuDetails
  /**
   * Owned in-app purchases, assigned only when queryPurchasesOneTime finds at least one.
   */
  private lateinit var ownedItem: List<Purchase>
  /**
   * True while owned purchases are being settled; it makes consumeItem report to the backend
   * instead of consuming.
   */
  private var isItemOwned: Boolean = false
  /**
   * Last PURCHASED purchase whose first product matched the sku; its orderId goes into the result
   * URL.
   */
  private var mPurchase: Purchase? = null

  /**
   * getIntentData must run before getData, which sends gameDiamond's id, and initialize must run
   * first because it creates the presenter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPaymentMethodBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupToolbar()
    initialize()
    getIntentData()
    getData()
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.defaultToolbar.defaultToolbar)
    binding.defaultToolbar.tvTitleToolbar.text = this.getString(R.string.txt_payment_methods)
    binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener { onBackPressed() }
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  private fun initialize() {
    binding.scenarioView.setOnRetryClickListener(this)
    presenter = SubscriptionPresenter(this.getLanguage(), authSession.deviceId, this)
    config = ConfigurationPreference(this)
    // Purchases reach onPurchasesUpdated through this listener, and enablePendingPurchases allows
    // the PENDING state handled there; startConnection answers asynchronously in
    // onBillingSetupFinished.
    billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    billingClient.startConnection(this)
    // Not cancelable, so it stays up until a consume, failure or cancel path dismisses it.
    progressDialog = ProgressDialog(this, R.style.AppTheme_ProgressDialog).apply {
      setCancelable(false)
    }
    binding.btnPayNow.apply {
      text = getString(R.string.txt_buy)
      setOnClickListener { onBtnPayClicked() }
    }
  }

  /**
   * With network and no pending Google Pay order id, the purchase goes ahead; an existing order id
   * only shows a toast, so one unfinished payment blocks a second.
   */
  private fun onBtnPayClicked() {
    if (this.isNetworkAvailable()) {
      progressDialog.setMessage(getString(R.string.please_wait))
      progressDialog.show()
      if (userSession.gpayPending.orderId.isNullOrEmpty()) {
        onItemBillingProductClicked()
      } else {
        progressDialog.dismiss()
        Toast.makeText(applicationContext, getString(R.string.transaction_gpay_pending), Toast.LENGTH_LONG)
          .show()
      }
    } else {
      binding.popupMessageView.showPopupMessage(
        popupViewType = PopupViewType.ERROR,
        msg = getString(R.string.msg_error_desc_no_internet)
      )
    }
  }

  @Suppress("DEPRECATION")
  private fun getIntentData() {
    gameDiamond = intent.getParcelableExtra(GAMES_DIAMOND)
  }

  /**
   * Hides the content and shows progress; the reply comes back through
   * onGetPaymentMethodListSuccess or onGetPaymentMethodListFailed.
   */
  private fun getData() {
    if (this.isNetworkAvailable()) {
      binding.scenarioView.clearNegativeScenario()
      binding.contentLayout.gone()
      binding.progressBar.visible()
      presenter.getPaymentMethodList(authSession.token, gameDiamond?.id.toString(), this.getLanguage(), "0")
    } else {
      binding.contentLayout.gone()
      binding.scenarioView.showFullScreenViewNoInternet()
    }
  }

  override fun onGetPaymentMethodListSuccess(data: List<DataPaymentMethod>?) {
    data?.let {
      // Only entries named exactly "Google Pay" are kept, and selecting one enables the pay button
      // and stores the choice.
      paymentAdapter = PaymentMethodAdapter(it.filter { it!!.name == "Google Pay" }) { it ->
        binding.btnPayNow.enabledTrue()
        dataPaymentMethod = it
      }
      binding.contentLayout.visible()
      binding.tvTitle.text = gameDiamond?.diamondLabel
      // For example a pack with diamond 100 reads "100 Diamonds"; with no pack it reads "0
      // Diamonds".
      binding.tvDesc.text = "${gameDiamond?.diamond ?: 0} Diamonds"
      binding.tvPrice.text = gameDiamond?.price?.toCurrency(this.getLanguage())
      binding.tvAmount.text = gameDiamond?.price?.toCurrency(this.getLanguage())
      binding.rvPaymentMethod.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this@PaymentGamesActivity)
        adapter = paymentAdapter
      }
      binding.progressBar.gone()
    }

  }

  override fun onGetPaymentMethodListFailed(message: String, code: Int) {
    // An expired token is refreshed, and onRefreshTokenSuccess repeats the same payment method
    // request.
    if (IntegerUtil.isExpiredToken(code)) {
      presenter.onRefreshToken()
    } else {
      binding.contentLayout.gone()
      binding.progressBar.gone()
      binding.scenarioView.showFullScreenViewServerBusy()
    }
  }

  override fun onBuyGooglePaySuccess(
    purchase: Purchase?,
    message: String?,
    referenceCode: String?
  ) {
    // The backend has accepted the purchase, so it is consumed next.
    consumeItem(purchase)
  }

  override fun onBuyGooglePayFailed(message: String?, code: Int) {
    // On 400, if owned purchases exist, the first one's token is consumed and the pending record
    // cleared without leaving this screen; otherwise, and for other codes, the failed page opens
    // because the code is not 0.
    if (code == 400) {
      // An item that is already owned is consumed so it can be bought again
      if (ownedItem.isNotEmpty()) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(ownedItem[0].purchaseToken).build()
        billingClient.consumeAsync(params) { _, _ ->
          userSession.clearGpayPending()
          progressDialog.dismiss()
        }
      } else {
        intentGames(code)
        progressDialog.dismiss()
      }
    } else {
      intentGames(code)
      progressDialog.dismiss()
    }
  }

  /**
   * Contract callbacks for other payment channels that this screen does not act on.
   */
  override fun onBuyProductCompleted(url: String, message: String) {}
  override fun onGetProductDetailSuccess(data: DataProductList) {}
  override fun onGetProductDetailFailed(message: String, code: Int) {}
  override fun onGetOperatorSuccess(data: List<Operator>) {}
  override fun onBuyProductFailed(message: String, code: Int, type: String) {}

  override fun onBuyGopaySuccess(url: String, message: String) {
  }

  override fun onBuyGopayFailed(
    message: String,
    code: Int,
    type: String
  ) {
  }

  override fun onBuyShopeePaySuccess(
    url: String,
    message: String
  ) {
  }

  override fun onBuyShopeePayFailed(
    message: String,
    code: Int,
    type: String
  ) {
  }

  override fun onRefreshTokenSuccess() {
    presenter.getPaymentMethodList(authSession.token, gameDiamond?.id.toString(), this.getLanguage(), "0")
  }

  override fun onRetry() {
    getData()
  }

  /**
   * With OK and a list, each PURCHASED purchase for this sku is saved as pending and sent to the
   * backend, and each unacknowledged PENDING purchase is saved as pending with a toast; a cancel
   * or any other code only dismisses the dialog.
   */
  override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
    val responseCode = p0.responseCode
    if (responseCode == BillingClient.BillingResponseCode.OK && p1 != null) {
      for (purchase in p1) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
          if (purchase.products[0] == itemInfo.sku) {
            mPurchase = purchase
            // The pending record is saved before the backend call, so onBtnPayClicked refuses new
            // purchases until a consume clears it.
            userSession.saveGpayPending(purchase,userSession.userId)
            if (NetUtils.isNetworkAvailable(this)) {
              presenter.onGooglePayBuy(
                authSession.token,
                purchase = purchase,
                isGames = false,
                isDiamond = true,
                gamesId = gameDiamond?.id.toString(),
                contentCoreId = 0
              )
            } else {
              Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show()
            }
          }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
          if (!purchase.isAcknowledged) {
            userSession.saveGpayPending(purchase,userSession.userId)
            Toast.makeText(this, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT).show()

          }
        }
      }
    } else if (p0.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
      progressDialog.dismiss()
    } else {
      progressDialog.dismiss()
    }
  }

  /**
   * Reconnects whenever the billing service drops.
   */
  override fun onBillingServiceDisconnected() {
    billingClient.startConnection(this)
  }

  /**
   * Both queries need a ready client, so they start only after setup reports OK.
   */
  override fun onBillingSetupFinished(p0: BillingResult) {
    if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
      queryPurchasesOneTime()
      queryOneTimeProducts()
    }
  }

  /**
   * Owned purchases are settled first: each non-auto-renewing one goes through consumeItem while
   * isItemOwned is still true, and the flag is then reset so that the next call launches the
   * billing flow.
   */
  override fun onItemBillingProductClicked() {
    if (isItemOwned) {
      for (i in ownedItem.indices) {
        if (!ownedItem[i].isAutoRenewing) consumeItem(ownedItem[i])
      }
      isItemOwned = false
    } else {
      try {
        val billingFlowParams = BillingFlowParams.newBuilder()
          .setObfuscatedAccountId(userSession.userId)
          .setObfuscatedProfileId(userSession.userId)
          .setSkuDetails(itemInfo).build()
        billingClient.launchBillingFlow(this, billingFlowParams)
      } catch (e: Exception) {
        progressDialog.dismiss()
        onBackPressed()
      }
    }
  }

  /**
   * A null purchase does nothing; with isItemOwned true the purchase is reported to the backend,
   * otherwise its token is consumed, the pending record cleared and the result page opened.
   */
  private fun consumeItem(purchase: Purchase?) {
    purchase?.let {
      if (isItemOwned) {
        presenter.onGooglePayBuy(
          authSession.token,
          purchase = purchase,
          isGames = false,
          isDiamond = true,
          gamesId = gameDiamond?.id.toString(),
          contentCoreId = 0
        )
      } else {
        val consumeParameters = ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
        billingClient.consumeAsync(consumeParameters) { p0, _ ->
          userSession.clearGpayPending()
          progressDialog.dismiss()
          // Posting to the main looper keeps the activity start on the main thread, whatever
          // thread the consume callback runs on.
          Handler(Looper.getMainLooper()).post {
            intentGames(p0.responseCode)
          }
        }
      }
    }
  }

  private fun intentGames(responseCode: Int) {
    billingClient.endConnection()
    // BillingResponseCode.OK is 0, so 0 gives
    // ".../diamond/payment/success?order_id=...&token=...&platform=android" and any other code
    // gives the failed path.
    val status = if (responseCode == 0) "success" else "failed"
    val url = "${config.configuration?.gamesProduct?.baseUrl}/diamond/payment/$status?"+
            "order_id="+mPurchase?.orderId+
            "&token="+authSession.token+
            "&platform=android"
  val intent = Intent(this, WebViewActivity::class.java).apply {
    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    putExtra("url", url)
    putExtra("IS_FROM_GAME", true)
    putExtra("title", getString(R.string.text_games))
  }
    startActivity(intent)
    finish()
  }

  /**
   * Any owned in-app purchase starts onItemBillingProductClicked straight away, so leftovers are
   * settled before the user taps Buy.
   */
  private fun queryPurchasesOneTime() {
    if (!billingClient.isReady) {
      billingClient.startConnection(this)
    }
    val request = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
    billingClient.queryPurchasesAsync(request) { _, p1 ->
      if (p1.size == 0) {
        isItemOwned = false
      } else {
        isItemOwned = true
        ownedItem = p1
        onItemBillingProductClicked()
      }
    }

  }

  private fun queryOneTimeProducts() {
    // The list holds at most one sku, and only the first returned SkuDetails is kept.
    val skuList = ArrayList<String>()
    gameDiamond?.sku?.let { skuList.add(it) }
    val params = SkuDetailsParams.newBuilder()

    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
    billingClient.querySkuDetailsAsync(
      params.build()
    ) { p0, p1 ->
      if (p0.responseCode == BillingClient.BillingResponseCode.OK && !p1.isNullOrEmpty()) {
        itemInfo = p1[0]
      }
    }

  }

  override fun onDestroy() {
    super.onDestroy()
    billingClient.endConnection()
  }

  companion object {
    /**
     * Extra key under which callers pass the GamesDiamond parcelable.
     */
    const val GAMES_DIAMOND = "games_diamond"
  }


}

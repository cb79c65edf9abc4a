/*
 * Runs the checkout screen for one product and completes the payment through Play Billing. On
 * creation it reads the product and flags from the intent, starts the billing connection, and asks
 * the presenter for the payment-method list, which is filtered and shown; in the QR flow the
 * product detail is fetched first. When billing setup succeeds, already-owned purchases are looked
 * up and settled, and the product's SKU details are loaded into itemInfo. Pressing pay logs
 * analytics and launches the billing flow; onPurchasesUpdated then sends the purchase to the
 * server with currentToken. On server success the purchase is acknowledged (recurring) or consumed
 * (one-time), and the screen navigates to the games URL or the package screen.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.android.billingclient.api.SkuDetailsResponseListener
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.BillingProductAdapter
import com.talletia.iptvclient.android.idmnc.adapters.payment.PaymentMethodAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentMethodBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa.BalanceDeductionActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionContract
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionPresenter
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import com.talletia.iptvclient.android.idmnc.utils.VPlusTracking
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.utils.IntegerUtil
import java.io.Serializable
import java.util.Locale

class PaymentMethodActivity : BaseAppCompatActivity(), SubscriptionContract.PaymentMethodView,
    BillingProductAdapter.OnClickItemBillingProductListener,
    NegativeScenarioView.OnRetryClickListener,
    PurchasesUpdatedListener,
    BillingClientStateListener{

    /**
     * View binding for the whole screen; initView copies its children into the fields below, so it
     * must run before anything touches those fields.
     */
    private lateinit var binding: ActivityPaymentMethodBinding
    private lateinit var toolbarBinding: DefaultToolbarBinding
    private lateinit var presenter: SubscriptionPresenter
    private var dataProductList: DataProductList? = null
    /**
     * The selected payment method. initialize presets it, so pressing pay works even if the user
     * never taps the list; the adapter's click callback replaces it.
     */
    private var dataPaymentMethod: DataPaymentMethod? = null
    private lateinit var paymentAdapter: PaymentMethodAdapter
    private lateinit var negativeScenarioView: NegativeScenarioView
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: View
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvAmount: TextView
    private lateinit var btnPay: Button
    private lateinit var rvPaymentMethod: RecyclerView
    private lateinit var progressDialog: ProgressDialog
    /**
     * Built in initialize with this activity as both purchase listener and connection listener. It
     * is ended in onBuyGooglePayFailed, intentGames and onDestroy.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the SKU details loaded by querySubsProducts or queryOneTimeProducts. It is read by
     * onItemBillingProductClicked to launch the flow and by onPurchasesUpdated to match the bought
     * product, so neither works before a SKU query has succeeded.
     */
    private lateinit var itemInfo: SkuDetails
    /**
     * Code of the chosen payment method, set on pay click. It is used for analytics and, through
     * capitalized, as the web view title.
     */
    private lateinit var type: String
    private var productId: String? = ""
    private var newToken: String? = ""
    /**
     * Token used for every server purchase call. getData sets it to the intent token in the QR
     * flow, otherwise to the session token.
     */
    private var currentToken: String? = ""
    private var namePackage: String = ""
    private var isFromQrCode = false
    private var isBuyPackagePremium: Boolean? = false
    /**
     * Last purchase that reached PURCHASED in onPurchasesUpdated. onBuyGooglePayFailed logs it and
     * saves it as a pending order, which then blocks new purchases in onGooglePayClicked.
     */
    private var mPurchase : Purchase? = null
    private var isFromGames = false
    private var isFromTvod = false
    private var urlRedirectGames = ""
    private var urlPaymentTvod: String? = ""
    /**
     * Set from the server reply only in the games flow. A non-empty value makes intentGames build
     * the games redirect URL instead of opening the package screen.
     */
    private var referenceCode: String? = ""
    /**
     * Parsed from the CORE_ID extra and left at 0 when the extra is absent or empty. A non-zero
     * value forces the one-time path in isRecurring and is passed to every server purchase call.
     */
    private var coreId = 0
    /**
     * Purchases returned by a purchases query. It is only assigned when the query finds at least
     * one item, together with isItemOwned = true.
     */
    private lateinit var ownedItem: List<Purchase>
    /**
     * When true, onItemBillingProductClicked settles the stored purchases instead of launching a
     * new flow, and consumeItem re-sends to the server instead of consuming.
     */
    private var isItemOwned = false
    private var config: ConfigurationPreference? = null

    /**
     * Intent extra keys read by getIntentData. CORE_ID is expected as a numeric string, not an int
     * extra.
     */
    companion object {
        const val DATA_PRODUCT = "data"
        const val PRODUCT_ID = "productId"
        const val NEW_TOKEN = "token"
        const val IS_FROM_QR = "isFromQrCode"
        const val IS_BUY_PREMIUM = "BUY_PACKAGE_PREMIUM"
        const val IS_FROM_GAMES = "IS_FROM_GAMES"
        const val IS_FROM_TVOD = "IS_FROM_TVOD"
        const val URL_TVOD = "URL_TVOD"
        const val CORE_ID = "CORE_ID"
    }

    /**
     * The call order matters: views are bound before listeners are set, intent flags are read
     * before getData chooses the token, and setDataToView runs before the async product detail may
     * arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        // Starts the billing connection before getIntentData runs. onBillingSetupFinished reads
        // coreId and isFromGames through isRecurring, so those flags must be set before that
        // callback arrives.
        initialize()
        setupToolbar()
        initProgressDialog()
        getIntentData()
        getData()
        setDataToView()

        /**
         * PaymentMethodActivity Button Listener onPayButton Clicked
         */
        btnPay.setOnClickListener { onBtnPayClicked() }
        // Games and TVOD purchases label the button as a plain buy action instead of its default
        // text.
        if(isFromGames || isFromTvod) {
            btnPay.text = getString(R.string.txt_buy)
        }
    }

    private fun initView() {
        negativeScenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // Tagged with evdezo_ignore_view so the popup view carries that marker.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        contentLayout = binding.contentLayout
        progressBar = binding.progressBar
        toolbarBinding = binding.defaultToolbar
        tvTitle = binding.tvTitle
        tvDesc = binding.tvDesc
        tvPrice = binding.tvPrice
        tvAmount = binding.tvAmount
        btnPay = binding.btnPayNow
        rvPaymentMethod = binding.rvPaymentMethod
    }

    /**
     * Creates the presenter that reports back through the PaymentMethodView callbacks, builds the
     * billing client with pending purchases enabled, and connects it.
     */
    private fun initialize() {
        negativeScenarioView.setOnRetryClickListener(this)
        presenter = SubscriptionPresenter(
            getLanguage(this),
            authSession.deviceId,
            this
        )
        config = ConfigurationPreference(this)
        dataPaymentMethod = DataPaymentMethod("Google Pay", "google pay")
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        connectGooglePlayBilling()
    }

    /**
     * Connects the client; the result arrives in onBillingSetupFinished or
     * onBillingServiceDisconnected. It is called again from the disconnect callback, from a
     * SERVICE_DISCONNECTED SKU result, and when a purchases query finds the client not ready.
     */
    private fun connectGooglePlayBilling() {
        billingClient.startConnection(this)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        toolbarBinding.tvTitleToolbar.text = getString(R.string.txt_payment_methods)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initProgressDialog() {
        // Not cancelable, so the user cannot dismiss it while a purchase is in progress. Every
        // success, failure and cancel path must call dismissProgressDialog.
        progressDialog = ProgressDialog(this, R.style.AppTheme_ProgressDialog)
        progressDialog.setCancelable(false)
    }

    private fun showProgressDialog(message: String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Missing extras leave the defaults: null strings for product id, token and TVOD URL, and
     * false for booleans. isBuyPackagePremium is null only when the intent has no extras at all,
     * and false when just that key is missing.
     */
    private fun getIntentData() {
        dataProductList = intent.getParcelableExtra(DATA_PRODUCT)
        productId = intent.getStringExtra(PRODUCT_ID)
        newToken = intent.getStringExtra(NEW_TOKEN)
        isFromQrCode = intent.getBooleanExtra(IS_FROM_QR, false)
        val intentExtras = intent.extras
        isBuyPackagePremium =  intentExtras?.getBoolean(IS_BUY_PREMIUM)
        isFromGames = intent.getBooleanExtra(IS_FROM_GAMES, false)
        isFromTvod = intent.getBooleanExtra(IS_FROM_TVOD, false)
        urlPaymentTvod = intent.getStringExtra(URL_TVOD)
        if(!intent.getStringExtra(CORE_ID).isNullOrEmpty()){
            // toInt throws NumberFormatException for a non-numeric CORE_ID, which would crash
            // onCreate.
            coreId = intent.getStringExtra(CORE_ID)!!.toInt()
        }
    }

    /**
     * Shows the loader and requests the method list. The QR flow uses the intent token and
     * productId and requires both extras, since they are force-unwrapped. The normal flow uses the
     * session token and the product's id. The last argument is "1" for TVOD and "0" otherwise.
     * Without network it shows the full-screen no-internet view, whose retry calls this method
     * again.
     */
    private fun getData() {
        if (isNetworkAvailable(this)) {
            negativeScenarioView.clearNegativeScenario()
            contentLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            if (isFromQrCode) {
                currentToken = newToken
                if (isFromTvod) {
                    presenter.getPaymentMethodList(
                        newToken!!,
                        productId!!,
                        getLanguage(this),
                        "1"
                    )
                } else {
                    presenter.getPaymentMethodList(
                        newToken!!,
                        productId!!,
                        getLanguage(this),
                        "0"
                    )
                }

            } else {
                currentToken = authSession.token
                if (isFromTvod) {
                    presenter.getPaymentMethodList(
                        authSession.token,
                        dataProductList?.id.toString(),
                        getLanguage(this),
                        "1"
                    )
                } else {
                    presenter.getPaymentMethodList(
                        authSession.token,
                        dataProductList?.id.toString(),
                        getLanguage(this),
                        "0"
                    )
                }

            }
        } else {
            contentLayout.visibility = View.GONE
            negativeScenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Fills the title, duration and both price fields from dataProductList. It runs once in
     * onCreate and again in the QR flow after the product detail arrives. The duration line is
     * hidden for TVOD and games products.
     */
    private fun setDataToView() {
        tvTitle.text = dataProductList?.name
        tvDesc.text = resources.getString(R.string.text_days, dataProductList?.periode.toString())
        tvPrice.text = dataProductList?.price?.toCurrency(
            getLanguage(
                this
            )
        )
        tvAmount.text = dataProductList?.price?.toCurrency(
            getLanguage(
                this
            )
        )

        if(isFromTvod || isFromGames) {
            tvDesc.visibility = View.GONE
        }
    }

    /**
     * Whatever method is selected, this always ends in onGooglePayClicked. The selected code only
     * feeds the analytics events and the later web view title. Nothing happens if
     * dataPaymentMethod is null, and without network an error popup is shown instead.
     */
    private fun onBtnPayClicked() {
        if (isNetworkAvailable(this)) {
            dataPaymentMethod?.let {
                showProgressDialog(this.resources.getString(R.string.please_wait))
                type = it.code.orEmpty()
                dataProductList?.let { data ->
                    val price = data.price.toDouble()

                    analyticsManager.logEventCheckoutPurchase(
                        data.packageId,
                        data.name,
                        data.category,
                        data.description,
                        "V+ Premium",
                        price.toLong(),
                        "IDR",
                        1L,
                        it.code,
                        it.name,
                        "V+ Premium - Upgrade",
                        price,
                        0.0,
                        0.0,
                        "",
                        "payment method"
                    )
                    // Kept so the subscription click event below can report the package name; it
                    // stays empty when there is no product.
                    namePackage = data.name
                }
                // Shared parameter bundle for both click events below, with placeholder values for
                // the unused fields.
                val bundle = Bundle()
                bundle.putString("user_id", userSession.userId)
                bundle.putString("customer_id","-")
                bundle.putString("genre", "-")
                bundle.putString("subcategory", "-")
                bundle.putString("type", type)

                analyticsManager.logEventPayment(type)
                analyticsManager.logEventClickPaymentMethod(
                    "my account",
                    "click_payment_method",
                    type,
                    bundle,
                    "click payment method"
                )

                analyticsManager.logEventClickSubscription(
                    "my account",
                    "click_button_subscription",
                    namePackage,
                    bundle,
                    "click final subscription"
                )

                onGooglePayClicked()

            }
        } else {
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet))
        }
    }

    /**
     * A saved pending order id from an earlier failed server call blocks a new purchase: the
     * dialog is closed and a toast is shown instead. The recurring acknowledge path clears that
     * order.
     */
    private fun onGooglePayClicked(){
        if(userSession.gpayPending.orderId.isNullOrEmpty()){
            onItemBillingProductClicked()
        } else {
            dismissProgressDialog()
            Toast.makeText(applicationContext, getString(R.string.transaction_gpay_pending), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Keeps only entries whose code is in the allowed list. The loop walks the original list and
     * removes from a copy, so removal never disturbs the iteration. The input must be non-null
     * because of the force unwrap. In the QR flow the product detail is fetched before the list is
     * shown, since the product comes from productId rather than the intent; otherwise the list is
     * shown at once.
     */
    override fun onGetPaymentMethodListSuccess(data: List<DataPaymentMethod>?) {
        contentLayout.visibility = View.VISIBLE

        val dataList = data!!.toMutableList()

        for (item in data) {
            if (!getAvailablePaymentMethod().contains(item.code))
                dataList.remove(item)
        }

        // Tapping an item enables the pay button and makes that item the method used by
        // onBtnPayClicked.
        paymentAdapter = PaymentMethodAdapter(dataList) {
            btnPay.isEnabled = true
            dataPaymentMethod = it

        }

        if (isFromQrCode) {
            presenter.getProductDetail(newToken!!, productId!!)
        } else {
            showPaymentMethod()
        }

    }

    /**
     * Attaches the already-built adapter and hides the loader. It must only run after
     * onGetPaymentMethodListSuccess has created paymentAdapter.
     */
    private fun showPaymentMethod() {
        rvPaymentMethod.setHasFixedSize(true)
        rvPaymentMethod.layoutManager = LinearLayoutManager(this)
        rvPaymentMethod.adapter = paymentAdapter
        progressBar.visibility = View.GONE
    }

    /**
     * Allowed method codes compared exactly, case included, against each item's code in
     * onGetPaymentMethodListSuccess. A code not listed here is dropped from the screen.
     */
    private fun getAvailablePaymentMethod(): MutableList<String> {
        val result = ArrayList<String>()

        result.add("potong pulsa")
        result.add("Alfamart")
        result.add("OVO")
        result.add("SPIN")
        result.add("e-payment")
        result.add("google pay")
        result.add("MNC Bank")
        result.add("shopee")
        result.add("tokopedia")
        result.add("Gopay")
        result.add("jdid")
        result.add("shopeepay")
        result.add("other payment")

        return result
    }

    /**
     * An expired token in the QR flow cannot be refreshed, because it came from the intent, so a
     * dialog is shown with the message and code. The normal flow refreshes the session token and
     * retries in onRefreshTokenSuccess. Any other failure hides the content and shows the
     * server-busy view.
     */
    override fun onGetPaymentMethodListFailed(message: String, code: Int) {
        val isExpired = IntegerUtil.isExpiredToken(code)
        if (isExpired) {
            if (isFromQrCode) {
                val ft = supportFragmentManager.beginTransaction()
                ft.add(NoPacketDialog.newInstance(message, code.toString()), null)
                // State loss is allowed so the dialog can still be added if the failure arrives
                // after the activity saved its state.
                ft.commitAllowingStateLoss()
            } else {
                presenter.onRefreshToken()
            }
        } else {
            contentLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            negativeScenarioView.showFullScreenViewServerBusy()
        }
    }

    /**
     * Replaces the intent product with the server's copy, so the labels and later SKU queries use
     * the fetched product.
     */
    override fun onGetProductDetailSuccess(data: DataProductList) {
        dataProductList = data
        setDataToView()
        showPaymentMethod()
    }

    /**
     * The list is still shown on failure; only a toast reports the error.
     */
    override fun onGetProductDetailFailed(message: String, code: Int) {
        showPaymentMethod()
        Toast.makeText(this@PaymentMethodActivity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Packs the operator list and the product fields into extras for the balance deduction screen.
     * The duration is built as "<periode> <days text>", for example "30 " followed by the days
     * string.
     */
    override fun onGetOperatorSuccess(data: List<Operator>) {
        val operatorData = ArrayList<Operator>()
        operatorData.addAll(data)
        val intent = Intent(this, BalanceDeductionActivity::class.java)
        intent.putExtra("operator", operatorData as Serializable)
        intent.putExtra("id", dataProductList?.id as Serializable?)
        intent.putExtra("denom", dataProductList?.price as Serializable?)
        intent.putExtra("package", dataProductList?.packageId )
        intent.putExtra("package_desc", dataProductList?.description)
        intent.putExtra(
            "duration",
            "${dataProductList?.periode} ${getString(R.string.text_days)}"
        )
        startActivity(intent)
        dismissProgressDialog()
    }

    /**
     * A purchase answered with a URL opens it in the in-app web view titled with the method name.
     */
    override fun onBuyProductCompleted(url: String, message: String) {
        openWebView(url)
        dismissProgressDialog()
    }

    override fun onBuyProductFailed(message: String, code: Int, type: String) {
        Toast.makeText(this@PaymentMethodActivity, message, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }

    /**
     * A games purchase with an empty reference code shows the server message. The code is still
     * stored, and intentGames then falls back to the package screen. Recurring purchases are
     * acknowledged only if not yet acknowledged, and one-time purchases go through consumeItem,
     * which also triggers navigation.
     */
    override fun onBuyGooglePaySuccess(purchase: Purchase?, message: String?, referenceCode: String?) {

        if(referenceCode == "" && isFromGames){
            Toast.makeText(this@PaymentMethodActivity, message, Toast.LENGTH_LONG).show()
        }

        if(isFromGames)
            this.referenceCode = referenceCode

        val development = """
            tracking: "google pay success, pos 411"
            user_id: ${userSession.userId},
            message: "success payment using gpay and calling api",
            """.trimIndent()

        VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

        if(isRecurring()){
            if (purchase != null && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
        } else {
            consumeItem(purchase)
        }
    }

    /**
     * Logs the stored purchase and saves it as pending, which blocks new purchases through
     * onGooglePayClicked. The billing connection is then ended.
     */
    override fun onBuyGooglePayFailed(message: String?, code: Int) {
        mPurchase?.let {

            var development = """
            tracking: "Purchases failed, pos: 421"
            user_id: ${userSession.userId},
            message: "Failed to hit payment api: $message",
            error_code: $code
            body: {
                product: ${it.products}
                order_id: ${it.orderId}
                purchase_token: ${it.purchaseToken}
                purchase_state: ${it.purchaseState}
                is_acknowledge: ${it.isAcknowledged}
                original_json: ${it.originalJson}
                package_name: ${it.packageName}
                purchase_time: ${it.purchaseTime}
            }
            """.trimIndent()

            VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

            userSession.saveGpayPending(it, userSession.userId)
        }

        billingClient.endConnection()
        dismissProgressDialog()
    }

    /**
     * Ends the billing connection before leaving the screen. A games purchase with a non-empty
     * reference code opens MainActivity with the games payment URL, for example base B, reference
     * R and package 7 give "B/payment/R?gameId=7&type=web-android&token=…". Every other case goes
     * to the package screen.
     */
    private fun intentGames() {
        billingClient.endConnection()
        if(isFromGames) {
            if (referenceCode != "") {
                val url = config?.configuration?.gamesProduct?.baseUrl
                val packageID = dataProductList?.packageId ?: ""
                urlRedirectGames = "$url" + "/payment/" + referenceCode + "?gameId=$packageID&type=web-android&token=${authSession.token}"
                startActivity(
                    MainActivity().newIntent(
                        this,
                        urlRedirectGames
                    )
                )
                finish()

            } else {
                intentPackage()
            }

        } else {
            intentPackage()

        }
    }

    /**
     * CLEAR_TOP returns to an existing package screen, clearing the activities above it, and
     * passes on the premium flag.
     */
    private fun intentPackage(){
        val intent = Intent(this, PackageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_PAYMENT_PREMIUM", isBuyPackagePremium as Serializable?)
        startActivity(intent)
        finish()
    }

    /**
     * The payment URL is opened in a custom tab only when the wallet app's package is installed on
     * the device; otherwise a toast explains why nothing opened.
     */
    override fun onBuyGopaySuccess(url: String, message: String) {
        if (isNetworkAvailable(this)) {
            if (this.isPackageInstalled("com.gojek.app", this.packageManager))
                openCustomTab(url)
            else{
                Toast.makeText(this, getString(R.string.txt_gojek_not_installed), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.no_network))
        }
        dismissProgressDialog()
    }

    override fun onBuyGopayFailed(message: String, code: Int, type: String) {
        Toast.makeText(this@PaymentMethodActivity, message, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }

    /**
     * Same handling as the other wallet success callback, checking a different app package.
     */
    override fun onBuyShopeePaySuccess(url: String, message: String) {
        if (isNetworkAvailable(this)) {
            if (this.isPackageInstalled("com.shopee.id", this.packageManager))
                openCustomTab(url)
            else{
                Toast.makeText(this, getString(R.string.txt_shopee_not_installed), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.no_network))
        }
        dismissProgressDialog()
    }

    override fun onBuyShopeePayFailed(message: String, code: Int, type: String) {
        Toast.makeText(this@PaymentMethodActivity, message, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }

    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", capitalized(type))
        startActivity(intent)
    }

    /**
     * Upper-cases only the first character, using the default locale, for example "google pay"
     * becomes "Google pay". An empty string is returned unchanged.
     */
    private fun capitalized(text: String): String {
        if (text.isEmpty()) return text
        val first = text[0]
        if (first.isLowerCase()) {
            return first.titlecase(Locale.getDefault()) + text.substring(1)
        }
        return text
    }

    /**
     * Does nothing for a null purchase. While isItemOwned is true the purchase is re-sent to the
     * server instead of being consumed. onItemBillingProductClicked resets that flag after its
     * loop, so when the server success returns here the consume branch runs. A successful consume
     * logs the purchase, closes the dialog and posts intentGames to the main looper, so navigation
     * runs on the UI thread. A failed consume is only logged and leaves the dialog open.
     */
    private fun consumeItem(purchase: Purchase?){
        purchase?.let {
            val cosnumeParams = ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            if(isItemOwned) {
                val packageId = dataProductList?.packageId ?: ""
                presenter.onGooglePayBuy(currentToken!!, it, isFromGames, false, packageId, coreId)
            } else {
                billingClient.consumeAsync(cosnumeParams) { billingResult, _ ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val development = """
                            tracking: "Consume item, pos: 542"
                            user_id: ${userSession.userId},
                            message: "success payment and consume the item to confirm purchases",
                            body: {
                                product: ${(it.products)}
                                order_id: ${it.orderId}
                                purchase_token: ${it.purchaseToken}
                                purchase_state: ${it.purchaseState}
                                is_acknowledge: ${it.isAcknowledged}
                                original_json: ${it.originalJson}
                                package_name: ${it.packageName}
                                purchase_time: ${it.purchaseTime}
                            }
                            """.trimIndent()
                        VPlusTracking.sendCustom(
                            development,
                            "google_pay",
                            authSession.deviceId
                        )
                        dismissProgressDialog()
                        Handler(Looper.getMainLooper()).post {
                            intentGames()
                        }

                    } else {
                        val development = """
                            tracking: "Consume item, pos: 561"
                            user_id: ${userSession.userId},
                            message: "go to else in consume item with error message: ${billingResult.debugMessage}",
                            error_code: ${billingResult.responseCode},
                            body: {
                                product: ${it.products}
                                order_id: ${it.orderId}
                                purchase_token: ${it.purchaseToken}
                                purchase_state: ${it.purchaseState}
                                is_acknowledge: ${it.isAcknowledged}
                                original_json: ${it.originalJson}
                                package_name: ${it.packageName}
                                purchase_time: ${it.purchaseTime}
                            }
                            """.trimIndent()
                        VPlusTracking.sendCustom(
                            development,
                            "google_pay",
                            authSession.deviceId
                        )
                    }
                }
            }
        }
    }

    /**
     * Acts only on PURCHASED purchases. The request is sent asynchronously; the pending order is
     * cleared and the package screen opened right away, without waiting for the listener, which
     * only shows a toast.
     */
    private fun acknowledgePurchase(purchase: Purchase){
        if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener {
                    // on Purchase Acknowledged
                    Toast.makeText(
                        this@PaymentMethodActivity,
                        "Tunggu hingga pembayaran selesai",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams.build(),
                    acknowledgePurchaseResponseListener
                )
                userSession.clearGpayPending()
                dismissProgressDialog()
                intentPackage()
        }
    }

    @Suppress("UNUSED_EXPRESSION", "DEPRECATION")
    override fun onItemBillingProductClicked() {
        if(isItemOwned){
                for (i in ownedItem.indices) {
                    if (ownedItem[i].isAutoRenewing) {
                        if(!ownedItem[i].isAcknowledged){
                            val purchased = ownedItem[i]
                            val packageId = dataProductList?.packageId ?: ""
                            presenter.onGoogleRecurringPayBuy(currentToken!!, purchased, isFromGames, packageId, coreId)
                        }
                    } else {
                        consumeItem(ownedItem[i])
                    }
                }
            isItemOwned = false
        } else {
            try {
                val flowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(userSession.userId)
                    .setObfuscatedProfileId(userSession.userId)
                    .setSkuDetails(itemInfo)
                    .build()
                billingClient.launchBillingFlow(this, flowParams)
            } catch (e: Exception) {
                dismissProgressDialog()
                onBackPressed()
            }
        }
    }

    /**
     * Looks up the product's SKU as a subscription and keeps the first result in itemInfo. A
     * disconnected service triggers a reconnect, whose setup callback queries again. Other errors
     * are only logged. The product's sku is force-unwrapped, so dataProductList must be set when
     * setup finishes.
     */
    private fun querySubsProducts() {
        val list = ArrayList<String>()
        list.add(dataProductList!!.sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build(),
            SkuDetailsResponseListener{ skuBillingResult, skuDetails ->
                if (skuBillingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                    itemInfo = skuDetails[0]
                    val development = """
                        tracking: "load all product, pos 612"
                        user_id: ${userSession.userId},
                        message: "complete with no issue",
                    """.trimIndent()

                    VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
                }
                else if (skuBillingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                    connectGooglePlayBilling()
                } else {
                    val development = """
                        tracking: "load all product, pos 619"
                        user_id: ${userSession.userId},
                        message: "error with message: ${skuBillingResult.debugMessage}",
                        error_code: ${skuBillingResult.responseCode}
                    """.trimIndent()

                    VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
                }
            }
        )
    }

    /**
     * One-time counterpart of querySubsProducts. Any non-OK result is only logged, with no
     * reconnect, and itemInfo stays unset.
     */
    private fun queryOneTimeProducts() {
        val list = ArrayList<String>()
        list.add(dataProductList!!.sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType(BillingClient.SkuType.INAPP)

        billingClient.querySkuDetailsAsync(params.build()){
                skuBillingResult, skuDetails ->
            if(skuBillingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null){
                itemInfo = skuDetails[0]
                val development = """
                    tracking: "load all product, pos 612"
                    user_id: ${userSession.userId},
                    message: "complete with no issue",
                """.trimIndent()

                VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
            } else {
                val development = """
                    tracking: "load all product, pos 619"
                    user_id: ${userSession.userId},
                    message: "error with message: ${skuBillingResult.debugMessage}",
                    error_code: ${skuBillingResult.responseCode}
                """.trimIndent()

                VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
            }
        }
    }

    /**
     * Repeats the normal-flow list request with the refreshed session token, using the same
     * "1"/"0" TVOD flag as getData.
     */
    override fun onRefreshTokenSuccess() {
        if (isFromTvod) {
            presenter.getPaymentMethodList(
                authSession.token,
                dataProductList?.id.toString(),
                getLanguage(this),
                "1"
            )
        } else {
            presenter.getPaymentMethodList(
                authSession.token,
                dataProductList?.id.toString(),
                getLanguage(this),
                "0"
            )
        }
    }

    override fun onRetry() {
        getData()
    }

    @Suppress("UNUSED_EXPRESSION", "DEPRECATION")
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only PURCHASED entries whose first product matches the loaded SKU are sent on; others
        // are just logged. The dialog stays open here and is closed by the server callbacks. The
        // user token and the recurring choice are the same ones used by the owned-purchase path.
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null){
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val products = purchase.products
                        if(products[0] == itemInfo.sku) {

                            var development = """
                                tracking: "Purchases success, pos: 661"
                                user_id: ${userSession.userId},
                                message: "Purchases success but not hit api yet",
                                body: {
                                    product: ${(purchase.products)}
                                    order_id: ${purchase.orderId}
                                    purchase_token: ${purchase.purchaseToken}
                                    purchase_state: ${purchase.purchaseState}
                                    is_acknowledge: ${purchase.isAcknowledged}
                                    original_json: ${purchase.originalJson}
                                    package_name: ${purchase.packageName}
                                    purchase_time: ${purchase.purchaseTime}
                                    is_renewable : ${purchase.isAutoRenewing}
                                }
                            """.trimIndent()

                            VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

                            // Stored before the server call so that onBuyGooglePayFailed can save
                            // this purchase as pending.
                            mPurchase = purchase

                            val packageId = dataProductList?.packageId ?: ""

                            if(isRecurring()) {
                                presenter.onGoogleRecurringPayBuy(currentToken!!, purchase, isFromGames, packageId, coreId)
                            } else {
                                presenter.onGooglePayBuy(currentToken!!, purchase, isFromGames, false, packageId, coreId)
                            }
                        }
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING && !purchase.isAcknowledged) {
                            var development = """
                                tracking: "Purchases state, pos: 688"
                                user_id: ${userSession.userId},
                                message: "There's a pending purchases with message: ${billingResult.debugMessage}",
                                error_code: ${billingResult.responseCode},
                                body: {
                                    product: ${(purchase.products)}
                                    order_id: ${purchase.orderId}
                                    purchase_token: ${purchase.purchaseToken}
                                    purchase_state: ${purchase.purchaseState}
                                    is_acknowledge: ${purchase.isAcknowledged}
                                    original_json: ${purchase.originalJson}
                                    package_name: ${purchase.packageName}
                                    purchase_time: ${purchase.purchaseTime}
                                }
                            """.trimIndent()

                            VPlusTracking.sendCustom(
                                development,
                                "google_pay",
                                authSession.deviceId
                            )

                            Toast.makeText(
                                this,
                                "Tunggu hingga pembayaran selesai",
                                Toast.LENGTH_SHORT
                            ).show()
                    } else {
                        var development = """
                                tracking: "Purchases state, pos: 708"
                                user_id: ${userSession.userId},
                                message: "purchase state with message: ${billingResult.debugMessage}",
                                error_code: ${billingResult.responseCode},
                                body: {
                                    product: ${(purchase.products)}
                                    order_id: ${purchase.orderId}
                                    purchase_token: ${purchase.purchaseToken}
                                    purchase_state: ${purchase.purchaseState}
                                    is_acknowledge: ${purchase.isAcknowledged}
                                    original_json: ${purchase.originalJson}
                                    package_name: ${purchase.packageName}
                                    purchase_time: ${purchase.purchaseTime}
                                }
                            """.trimIndent()

                        VPlusTracking.sendCustom(
                            development,
                            "google_pay",
                            authSession.deviceId
                        )
                    }
                }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            dismissProgressDialog()
        } else {
            val development = """
                tracking: "Purchases state, pos: 730"
                user_id: ${userSession.userId},
                message: "error with message: ${billingResult.debugMessage}",
                error_code: ${billingResult.responseCode},
                """.trimIndent()

            VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

            dismissProgressDialog()
        }
    }

    /**
     * Reconnects at once on every disconnect.
     */
    override fun onBillingServiceDisconnected() {
        connectGooglePlayBilling()
    }

    /**
     * On a successful connection it checks owned purchases and loads SKU details for the matching
     * product type. Both calls are asynchronous and may finish in either order. A failed setup
     * does nothing further, so itemInfo stays unset.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            if(isRecurring()) {
                queryPurchasesRecurring()
                querySubsProducts()
            } else {
                queryPurchasesOneTime()
                queryOneTimeProducts()
            }
        }
    }

    /**
     * Subscription billing is used only when coreId is 0, the purchase is not from games and the
     * stored configuration enables recurring. For example, coreId 5 always gives one-time billing.
     */
    private fun isRecurring(): Boolean{
        return (coreId == 0 && !isFromGames && ConfigurationPreference(this).configuration.isRecurring == true)
    }

    /**
     * If any subscription purchase exists, it is stored, settled at once through
     * onItemBillingProductClicked and logged one by one. An empty result clears isItemOwned.
     */
    private fun queryPurchasesRecurring(){
        if(!billingClient.isReady)
            connectGooglePlayBilling()

        val queryPurchaseParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // The query result code is ignored; only the size of the returned list decides the branch.
        billingClient.queryPurchasesAsync(queryPurchaseParams){ _, purchasesList ->
            if(purchasesList.size>0) {
                isItemOwned = true
                ownedItem = purchasesList
                if (purchasesList != null){
                    onItemBillingProductClicked()
                }
                for (i in ownedItem.indices) {
                    val development = """
                        tracking: "trace owned item, pos: 774"
                        user_id: ${userSession.userId},
                        message: "user have owned item, but not processed yet",
                        owned_item: owned item number $i
                        body: {
                            product: ${(ownedItem[i].products)}
                            order_id: ${ownedItem[i].orderId}
                            purchase_token: ${ownedItem[i].purchaseToken}
                            purchase_state: ${ownedItem[i].purchaseState}
                            is_acknowledge: ${ownedItem[i].isAcknowledged}
                            original_json: ${ownedItem[i].originalJson}
                            package_name: ${ownedItem[i].packageName}
                            purchase_time: ${ownedItem[i].purchaseTime}
                        }
                            """.trimIndent()

                    VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
                }

            } else {
                isItemOwned = false
                val development = """
                    tracking: "trace owned item, pos: 764"
                    user_id: ${userSession.userId},
                    message: "no owned item, load data as usual",
                """.trimIndent()

                VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

            }
        }
    }

    /**
     * One-time counterpart of queryPurchasesRecurring, querying in-app purchases with the same
     * handling.
     */
    private fun queryPurchasesOneTime(){
        if(!billingClient.isReady)
            connectGooglePlayBilling()

        val queryPurchaseParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(queryPurchaseParams){ _, purchasesList ->
            if(purchasesList.size>0) {
                isItemOwned = true
                ownedItem = purchasesList
                if (purchasesList != null){
                    onItemBillingProductClicked()
                }
                for (i in ownedItem.indices) {
                    val development = """
                        tracking: "trace owned item, pos: 774"
                        user_id: ${userSession.userId},
                        message: "user have owned item, but not processed yet",
                        owned_item: owned item number $i
                        body: {
                            product: ${(ownedItem[i].products)}
                            order_id: ${ownedItem[i].orderId}
                            purchase_token: ${ownedItem[i].purchaseToken}
                            purchase_state: ${ownedItem[i].purchaseState}
                            is_acknowledge: ${ownedItem[i].isAcknowledged}
                            original_json: ${ownedItem[i].originalJson}
                            package_name: ${ownedItem[i].packageName}
                            purchase_time: ${ownedItem[i].purchaseTime}
                        }
                            """.trimIndent()

                    VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)
                }

            } else {
                isItemOwned = false
                val development = """
                    tracking: "trace owned item, pos: 764"
                    user_id: ${userSession.userId},
                    message: "no owned item, load data as usual",
                """.trimIndent()

                VPlusTracking.sendCustom(development, "google_pay", authSession.deviceId)

            }
        }
    }

    /**
     * Ends the billing connection when the screen is destroyed, so listeners tied to this activity
     * stop receiving callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }

    /**
     * Looks the package up with no flags; a NameNotFoundException means it is not installed and
     * returns false.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}

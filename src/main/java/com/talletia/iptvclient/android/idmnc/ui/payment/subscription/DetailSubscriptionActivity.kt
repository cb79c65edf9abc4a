/*
 * Shows one subscription product passed in the launching intent and lets the user go on to
 * payment. onCreate reads the product, fills the title, description and price, requests the
 * product detail through SubscriptionViewModel, and logs a begin-checkout event. Tapping pay opens
 * PaymentMethodActivity when the user is logged in. Otherwise it opens the sign-in screen and sets
 * isFromPromotion. The next onResume then fetches the user type, and the UserTypeViewModel
 * observers move to MainActivity when the user is premium or the lookup fails.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailSubscriptionBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity

import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.repository.UserTypeRepository

import java.lang.ref.WeakReference

class DetailSubscriptionActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener {

    private lateinit var binding: ActivityDetailSubscriptionBinding
    private lateinit var layoutPackage: CardView
    private lateinit var tvProductTitle: TextView
    private lateinit var tvProductDesc: TextView
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var negativeScenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var userTypeViewModel: UserTypeViewModel
    /**
     * Becomes true only when the pay button sends a logged-out user to sign in; onResume checks
     * it.
     */
    private var isFromPromotion: Boolean? = false
    /**
     * Assigned after the click listener is registered, which works because the listener reads it
     * only at click time. getBoolean gives false for a missing key, and null results when the
     * intent has no extras.
     */
    private var isBuyPackagePremium: Boolean? = false

    /**
     * Product shown here, read from the intent's "data" parcelable in initialize(); when it is
     * null, every data?.let block is skipped.
     */
    var data: DataProductList? = null

    private fun initView() {
        tvProductTitle = binding.tvTitle
        tvProductDesc = binding.tvDescription
        layoutPackage = binding.layoutPackage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // initialize() must run before getData() and the observer setup, because it assigns data,
        // viewModel, negativeScenarioView and userTypeViewModel, which those steps read.
        setupToolbar()
        initialize()
        getData()
        onBtnPayClicked()
        onRefreshTokenSuccess()
        onGetUserTypeSuccess()
        onGetUserTypeFailed()
        isBuyPackagePremium = intent.extras?.getBoolean("BUY_PACKAGE_PREMIUM")

        // begin_checkout
        data?.let {
            // Runs after initialize(), so data already holds the intent's product; its price is
            // passed as a Long.
            analyticsManager.logEventBeginCheckout(
                it.packageId,
                it.name,
                it.category,
                it.description,
                "V+ Premium",
                it.price.toLong(),
                "IDR",
                1,
                "detail subscription"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from a sign-in that the pay button started triggers a user-type lookup, and
        // the observers below act on its result.
        if (isFromPromotion == true) {
            userTypeViewModel.getUserType(authSession.token)
        }
    }

    private fun onGetUserTypeSuccess() {
        userTypeViewModel.getUserTypeSuccess.observe(this) {
            // Only a premium result navigates to MainActivity; a non-premium user stays on this
            // screen.
            if (it.premium) {
                startActivity(MainActivity.newIntent(this))
            }
        }
    }

    private fun onGetUserTypeFailed() {
        // Any failure of the user-type lookup also navigates to MainActivity.
        userTypeViewModel.getUserTypeFailed.observe(this) {
            startActivity(MainActivity.newIntent(this))
        }
    }

    override fun onRetry() {
    }

    override fun onRefreshTokenSuccess() {
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_detail_subs)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun getData() {
        // Does nothing when no product was passed. Without network, only the no-internet view is
        // shown and the price stays unset.
        data?.let {
            if (isNetworkAvailable(this)) {
                val token = authSession.token
                viewModel.getDataProductDetail(token, it.packageId)
                binding.tvAmount.text = it.price.toCurrency(getLanguage(this))
            } else {
                negativeScenarioView.showFullScreenViewNoInternet()
            }
        }
    }

    private fun initialize() {
        val data = HashMap<String, Any?>()
        data["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("subscription_loaded", data)

        this.data = intent.getParcelableExtra("data")
        val repository = PaymentRepository(getLanguage(this), authSession.deviceId)
        viewModel = SubscriptionViewModel(repository, this)

        negativeScenarioView = binding.scenarioView
        negativeScenarioView.setOnRetryClickListener(this@DetailSubscriptionActivity)

        popupMessageView = binding.popupMessageView
        // Tagging with evdezo_ignore_view marks the popup for exclusion by whatever reads that
        // tag.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)

        val userTypeRepository = UserTypeRepository(getLanguage(this), authSession.deviceId)
        userTypeViewModel = UserTypeViewModel(userTypeRepository, this)

        // !! on packageLabel and generalDesc requires the launching intent's product to carry
        // both.
        initWording(this.data?.packageLabel!!,  this.data?.generalDesc!!)
    }

    private fun initWording(title: String, detail: String) {
        // Title and description are rendered as HTML; API 24 and newer use FROM_HTML_MODE_LEGACY,
        // while older versions use the single-argument fromHtml.
        tvProductTitle.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(title)
        }

        tvProductDesc.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(detail, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(detail)
        }
    }

    private fun onBtnPayClicked() {
        binding.btnPayNow.setOnClickListener {
            // The network check comes first and the login check second; the analytics events fire
            // only when data is present.
            if (isNetworkAvailable(this)) {
                if (authSession.isLoggedIn) {
                    data?.let {
                        val bundle = Bundle()
                        bundle.putString("user_id", userSession.userId)
                        bundle.putString("customer_id", "-")
                        bundle.putString("type", "-")
                        bundle.putString("genre", "-")
                        bundle.putString("subcategory", "-")

                        analyticsManager.logEventCheckoutProgress(
                            it.packageId,
                            it.name,
                            it.category,
                            it.description,
                            "V+ Premium",
                            it.price.toLong(),
                            "IDR",
                            1,
                            "detail subscription"
                        )

                        // click event
                        analyticsManager.logEventClickDetailSubscription(
                            "my account",
                            "click_detail_subscription_package",
                            it.name,
                            bundle,
                            "click detail subscription"
                        )
                    }
                    // The payment screen is started whether or not data is null; it receives the
                    // product and the premium-purchase flag read in onCreate.
                    val intent = Intent(this, PaymentMethodActivity::class.java)
                    intent.putExtra("data", data)
                    intent.putExtra("BUY_PACKAGE_PREMIUM", isBuyPackagePremium)
                    startActivity(intent)
                } else {
                    // Records that sign-in began here, so onResume later checks whether the user
                    // has become premium.
                    isFromPromotion = true
                    val intent = Intent(this, IntroductionAuthActivity::class.java)
                    intent.putExtra("KEY_SHOULD_FINISH", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // This class defines no result handler for request code 321; the follow-up
                    // happens in onResume instead.
                    startActivityForResult(intent, 321)
                }
            } else {
                // Without network, the click only shows an error popup; nothing is logged or
                // started.
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet)
                )
            }
        }
    }
}

/*
 * Shows a failed-payment screen. It reads order and product data from the launching intent, asks
 * the view model for the transaction's detail, and on success reveals the content with payment
 * rules taken from stored configuration in the current language. onCreate runs these steps in a
 * fixed order: views and the view model must exist before getData sends the request and before the
 * observers attach. An expired-token failure triggers a token refresh. A successful refresh reruns
 * getData, and a failed one logs the user out. The two buttons pass the product data on to either
 * the payment method screen or the QRIS payment screen.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentFailedBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.qris.QrisPaymentActivity

import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil

class DetailPaymentFailedActivity: BaseAppCompatActivity(){
    /**
     * Null when the intent has no orderId extra, in which case getData sends no request.
     */
    private var orderId: String? = ""
    /**
     * Built through string templates, so a missing extra becomes the text "null" rather than a
     * null value.
     */
    private lateinit var title: String
    private lateinit var description: String
    private lateinit var price: String
    private var productId: Int? = 0

    private lateinit var binding: ActivityPaymentFailedBinding
    private lateinit var viewModel: DetailPaymentHistoryViewModel
    private lateinit var tvStatus: TextView
    private lateinit var tvPaymentRules: TextView
    private lateinit var btnChoosePayment: Button
    private lateinit var btnContinuePayment: Button

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView : NegativeScenarioView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initView()
        // The view model is created here because getData uses it on the next lines.
        initialize()
        // Must run before getData, which reads orderId.
        getIntentData()
        getData()
        setupNegativeView()

        // Observe
        onDataSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        // Onclick
        onClickChoosePaymentMethod()
        onClickContinuePayment()
    }

    private fun setupToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.text_thank_you)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initView(){
        tvStatus = binding.tvPaymentFailed
        tvPaymentRules = binding.tvPaymentRules
        btnChoosePayment = binding.btnChoosePayment
        btnContinuePayment = binding.btnContinuePayment
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        contentLayout = binding.contentLayout
    }

    private fun initialize(){
        val repository = PaymentRepository(
            this.getLanguage(), authSession.deviceId
        )
        viewModel = DetailPaymentHistoryViewModel(repository, this)
    }

    private fun getIntentData(){
        orderId = intent.getStringExtra("orderId")
        title = "${intent.getStringExtra("title")}"
        description = "${intent.getStringExtra("description")}"
        price = "${intent.getStringExtra("price")}"
        // The !! throws if the intent carries no extras at all; a missing productId key yields 0.
        productId = intent.extras!!.getInt("productId")
    }

    private fun getData(){
        // When offline, the content is hidden and a no-internet view is shown; its retry button
        // calls getData again through setupNegativeView.
        if (isNetworkAvailable()){
            scenarioView.clearFullScreenView()
            progressBar.setVisibility(View.VISIBLE)
            orderId?.let {
                val token = authSession.token
                // The authSession token is read at call time, so a rerun after a token refresh
                // sends the refreshed token.
                viewModel.getDetailPaymentHistoryNew(
                    token = token,
                    "transaction",
                    id = it
                )
            }
        } else {
            progressBar.setVisibility(View.GONE)
            visibilityLayout(View.GONE)
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun onDataSuccess() {
        // The emitted value is ignored; a success only ends the loading state and fills the
        // payment rules.
        viewModel.onSuccess.observe(this) {
            progressBar.setVisibility(View.GONE)
            setView()
        }
    }

    private fun onFailed() {
        viewModel.onFailed.observe(this) { error ->
            error.map { (code, message) ->
                if (IntegerUtil.isExpiredToken(code)) {
                    viewModel.refreshToken()
                } else {
                    progressBar.setVisibility(View.GONE)
                    visibilityLayout(View.GONE)
                    scenarioView.showFullScreenViewServerBusy()
                }
            }
        }
    }

    private fun setView(){
        scenarioView.clearFullScreenView()
        visibilityLayout(View.VISIBLE)
        val configuration = ConfigurationPreference(this).getConfiguration()
        // The English configuration text is used only for "en"; every other language gets
        // paymentMethodId.
        if (this.getLanguage() == "en"){
            tvPaymentRules.text = Html.fromHtml(configuration.paymentMethodEn)
        } else {
            tvPaymentRules.text = Html.fromHtml(configuration.paymentMethodId)
        }

    }

    private fun onClickChoosePaymentMethod() {
        btnChoosePayment.setOnClickListener {
            // Only productId is forwarded, so the payment method screen starts from the product
            // alone.
            Intent(this, PaymentMethodActivity::class.java).run {
                putExtra("productId", productId)
                startActivity(this)
            }
        }
    }

    private fun onClickContinuePayment() {
        btnContinuePayment.setOnClickListener {
            // Forwards the title, description and price strings read from the intent, along with
            // productId; orderId is not passed on.
            Intent(this, QrisPaymentActivity::class.java).run {
                putExtra("title", title)
                putExtra("description", description)
                putExtra("price", price)
                putExtra("productId", productId)
                startActivity(this)
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE, not a boolean.
     */
    private fun visibilityLayout(isVisible: Int){
        contentLayout.setVisibility(isVisible)
    }

    private fun setupNegativeView() {
        scenarioView.setOnRetryClickListener {
            getData()
        }
    }

    /**
     * Overrides the base activity's hook. When a refresh succeeds, the detail request is simply
     * sent again.
     */
    override fun onRefreshTokenSuccess(){
        viewModel.onRefreshSuccess.observe(this) {
            getData()
        }
    }

    private fun onRefreshTokenFailed(){
        viewModel.onRefreshFailed.observe(this) {
            // A failed token refresh ends the session instead of showing an error view.
            this.userLogout()
        }
    }
}

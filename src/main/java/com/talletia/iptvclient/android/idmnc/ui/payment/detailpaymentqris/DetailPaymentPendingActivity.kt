/*
 * Shows the pending screen for a QRIS payment order and lets the user check its status again.
 * onCreate sets up the views and a DetailPaymentHistoryViewModel, reads the order id from the
 * intent and requests the order detail before it attaches the observers. Each success renders the
 * payment rules. After a refresh click, a second observer also opens the pending, failed or
 * success screen based on the status code. An expired-token failure calls viewModel.refreshToken;
 * if that succeeds getData runs again, and if it fails the user is logged out.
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
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentPendingBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryViewModel
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil

class DetailPaymentPendingActivity : BaseAppCompatActivity() {

    private lateinit var tvStatus: TextView
    private lateinit var viewModel: DetailPaymentHistoryViewModel
    private lateinit var tvPaymentRules: TextView
    private lateinit var btnRefresh: Button
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var binding: ActivityPaymentPendingBinding

    /**
     * Becomes null when the launching intent has no "orderId" extra, and getData then sends no
     * request.
     */
    var orderId: String? = ""

    /**
     * Set only by a refresh click and cleared by the navigation observer, so only results that
     * follow a click can trigger navigation.
     */
    private var refreshRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentPendingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupToolbar()
        initView()
        initialize()
        // Must run before getData, because the request uses the orderId read here.
        getIntentData()
        getData()
        setupNegativeView()
        onDataSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        onClickBtnRefresh()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        // The title goes into the custom TextView of the included toolbar, and the built-in action
        // bar title is turned off below.
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.text_thank_you)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initView() {
        tvStatus = binding.tvPaymentFailed
        tvPaymentRules = binding.tvPaymentRules
        btnRefresh = binding.btnRefresh
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        contentLayout = binding.contentLayout
    }

    private fun initialize() {
        val repository = PaymentRepository(getLanguage(this), authSession.deviceId)
        viewModel = DetailPaymentHistoryViewModel(repository, this)
    }

    private fun getIntentData(){
        orderId = intent.getStringExtra("orderId")
    }

    private fun getData(){
        when {
            isNetworkAvailable(this) -> {
                scenarioView.clearFullScreenView()
                progressBar.visibility = View.VISIBLE
                // orderId is a mutable property, so the null check does not smart-cast it, which
                // is why !! is needed below.
                if (orderId != null) viewModel.getDetailPaymentHistoryNew(
                    authSession.token,
                    "transaction",
                    orderId!!
                )

            }
            else -> {
                // Offline, the content is hidden and the no-internet view is shown. Its retry
                // listener, set in setupNegativeView, calls getData again.
                progressBar.visibility = View.GONE
                visibilityLayout(View.GONE)
                scenarioView.hidePopupMessage()
                scenarioView.showFullScreenViewNoInternet()
            }
        }
    }

    private fun onDataSuccess() {

        // Runs on every success, including those requested by a refresh click, together with the
        // navigation observer in onClickBtnRefresh.
        viewModel.onSuccess.observe(this) {
            progressBar.visibility = View.GONE
            setView()

        }
    }

    private fun onFailed() {
        viewModel.onFailed.observe(this) {
            // onFailed delivers a map, and each entry is handled separately: an expired-token key
            // starts a token refresh, and any other key hides the content and shows the
            // server-busy view.
            it.map {
                when {
                    IntegerUtil.isExpiredToken(it.key) -> {
                        viewModel.refreshToken()
                    }
                    else -> {
                        progressBar.visibility = View.GONE
                        visibilityLayout(View.GONE)
                        scenarioView.showFullScreenViewServerBusy()
                    }
                }

            }
        }
    }

    private fun onClickBtnRefresh() {
        btnRefresh.setOnClickListener {
            // Each click requests fresh data. The single observer below navigates only on a result
            // delivered after a click, so a cached value replayed on attach is skipped.
            refreshRequested = true
            getData()
        }
        viewModel.onSuccess.observe(this) {
                if (!refreshRequested) return@observe
                refreshRequested = false
                // Status 0 and 10 are still pending, 30, 40 and 50 have failed, anything else succeeded
                when (it.statusCode) {
                    0, 10 -> {
                        // Reopens this same screen with the unchanged orderId, so a payment that
                        // is still pending can be checked again.
                        val intent = Intent(this, DetailPaymentPendingActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }

                    30, 40, 50 -> {

                        val intent = Intent(this, DetailPaymentFailedActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }

                    else -> {

                        val intent = Intent(this, DetailPaymentSuccessActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }

                }

            }
    }

    private fun setView() {

        scenarioView.clearFullScreenView()
        visibilityLayout(View.VISIBLE)

        // The rules text comes from stored configuration as HTML. With "en" the English variant is
        // used, and any other language, for example "id", gets checkQrisId.
        val config = ConfigurationPreference(this).configuration

        val language = getLanguage(this)

        when (language) {
            "en" -> {

                tvPaymentRules.text =
                    Html.fromHtml(config.checkQrisEn)

            }
            else -> {
                tvPaymentRules.text =
                    Html.fromHtml(config.checkQrisId)
            }
        }

    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE, not a boolean.
     */
    private fun visibilityLayout(isVisible: Int) {
        contentLayout.visibility = isVisible
    }

    private fun setupNegativeView() {
        scenarioView.setOnRetryClickListener {
            getData()
        }
    }


    override fun onRefreshTokenSuccess() {
        // After a token refresh, the detail request is sent again through getData, which reads
        // authSession.token again.
        viewModel.onRefreshSuccess.observe(this) {
            getData()
        }
    }

    private fun onRefreshTokenFailed() {
        // A failed token refresh ends the session instead of showing an error view.
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }
}

/*
 * Shows a package page with the user's three most recent payment transactions, a buy-package
 * button and a voucher redeem box. onCreate wires the views, builds two view models, starts the
 * history load and then attaches observers. A history success fills the list, a history failure
 * either asks for a token refresh or shows a server-busy screen, and a refresh failure logs the
 * user out. Voucher redemption runs through its own view model, and its results appear in a popup
 * that one main-thread handler dismisses after five seconds. Pull-to-refresh and the retry view
 * both request the history again, and when offline the content is replaced by a no-internet
 * screen.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.packetpage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.NewPaymentHistoryAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityNewPackagePageBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory.PaymentHistoryActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory.PaymentHistoryViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.NewUpgradeSubcriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.voucher.VoucherViewModel
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

/**
 * Acts as its own retry and pull-to-refresh listener; initialize registers it with scenarioView
 * and swipeRefresh.
 */
class NewPackagePageActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityNewPackagePageBinding
    private lateinit var toolbarBinding: DefaultToolbarBinding
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var btnBuyPackage: Button
    private lateinit var tvSeeMore: TextView
    private lateinit var etRedeemVoucher: EditText
    private lateinit var btnRedeemVoucher: Button
    private lateinit var rvTransaction: RecyclerView

    /**
     * Rebuilt on every non-empty history result, never on an empty one.
     */
    private lateinit var transactionListAdapter: NewPaymentHistoryAdapter
    private lateinit var viewModel: PaymentHistoryViewModel
    private lateinit var voucherViewModel: VoucherViewModel
    private var data: List<Transaction>? = null

    /**
     * Delay in milliseconds before dismissPopup runs, counted from the most recent popup.
     */
    private val POPUP_TIMEOUT = 5000L

    // One handler so a pending dismiss can be cancelled when a new popup is shown
    private val popupHandler = Handler(Looper.getMainLooper())

    /**
     * The order matters: binding must exist before initView, and initView must run before
     * initialize, which attaches listeners to swipeRefresh and scenarioView. initialize creates
     * viewModel, so it must run before getDataPaymentHistory. The observers are attached after the
     * first request has started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPackagePageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initialize()
        getDataPaymentHistory()
        onSuccess()
        onFailed()
        onBtnBuyPackage()
        setupToolbar()
        onBtnRedeem()
        addPromoSuccess()
        addPromoFailed()
        onRefreshTokenFailed()
        // Typed voucher codes are upper-cased, and the input also passes through
        // TextUtils.emojiFilter.
        etRedeemVoucher.filters = arrayOf(InputFilter.AllCaps(), TextUtils.emojiFilter())

    }


    private fun initView() {
        toolbarBinding = binding.defaultToolbar
        popupMessageView = binding.popupMessageView.apply {
            // Tagged so the popup is excluded by whatever reads the evdezo_ignore_view tag.
            setTag(R.id.evdezo_ignore_view, true)
        }
        scenarioView = binding.scenarioView
        progressBar = binding.progressBar
        swipeRefresh = binding.swipeRefresh
        contentLayout = binding.contentLayout
        rvTransaction = binding.rvTransaction
        btnBuyPackage = binding.btnBuyPackage
        tvSeeMore = binding.tvSeeMore
        btnRedeemVoucher = binding.btnRedeemVoucher
        etRedeemVoucher = binding.etRedeemVoucher
    }

    private fun initialize() {
        val payload = HashMap<String, Any>()
        payload["user_id"] = userSession.getUserId()
        // Sends a page-loaded event with the user id as its only payload entry, through a
        // WeakReference to this activity.
        Smartech.getInstance(WeakReference(this@NewPackagePageActivity))
            .trackEvent("new_package_page_loaded", payload)
        swipeRefresh.setOnRefreshListener(this)
        scenarioView.setOnRetryClickListener(this)

        // The voucher view model reads the token once, here, while each history request reads
        // authSession.getToken() at call time.
        voucherViewModel = VoucherViewModel(
            this, authSession.getToken(),
            this.getLanguage(), authSession.deviceId
        )
        viewModel = PaymentHistoryViewModel(
            PaymentRepository(this.getLanguage(), authSession.deviceId), this
        )
    }

    private fun setupToolbar() {
        // Fetched by id rather than through toolbarBinding, and the click listener is attached
        // only when the lookup returns a view.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        toolbarBinding.tvTitleToolbar.text = getString(R.string.txt_title_package_page)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getDataPaymentHistory() {
        if (this.isNetworkAvailable()) {
            swipeRefresh.isEnabled = true
            progressBar.visibility = View.VISIBLE
            viewModel.getPaymentHistoryUser(authSession.getToken())
        } else {
            // Pull-to-refresh is disabled while offline; it is enabled again when a load starts online.
            swipeRefresh.isEnabled = false
            progressBar.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
        // Runs in both branches, so the swipe indicator stops as soon as a request starts;
        // progressBar shows the online load instead.
        swipeRefresh.isRefreshing = false
    }

    private fun onSuccess() {
        // The content is made visible before the list is checked, so an empty result still shows
        // the layout with no rows.
        viewModel.onSuccess.observe(this, Observer { data ->
            contentLayout.visibility = View.VISIBLE
            this.onDataSuccess(data)
        })
    }

    private fun onDataSuccess(data: List<Transaction>) {
        // The spinner and refresh indicator are hidden first; an empty list builds no adapter.
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        if (data.isNotEmpty()) {
            // Only the first three transactions are listed on this page
            val newData = mutableListOf<Transaction>()
            // Example: with 5 transactions, indexes 0 to 2 go into newData and indexes 3 and 4 are
            // skipped; with 2 transactions, both are kept.
            data.forEachIndexed { index, i ->
                if(index < 3) {
                    newData.add(i)
                }

            }
            // Only a list longer than three shows the see-more link, which passes the full list,
            // not the three-item subset, under the "data" extra.
            if (data.size > 3) {
                tvSeeMore.visibility = View.VISIBLE
                tvSeeMore.setOnClickListener {
                    Intent(this, PaymentHistoryActivity::class.java).apply {
                        putParcelableArrayListExtra("data", data as ArrayList<Transaction>)
                        startActivity(this)
                   }
                }
            }
            // Each row click opens the detail screen with that single transaction under the "data"
            // extra.
            transactionListAdapter = NewPaymentHistoryAdapter(newData) { item ->
                Intent(this, DetailPaymentHistoryActivity::class.java).apply {
                    putExtra("data", item)
                    startActivity(this)
                }
            }
            rvTransaction.setHasFixedSize(true)
            rvTransaction.layoutManager = LinearLayoutManager(this)
            rvTransaction.adapter = transactionListAdapter
        }
    }

    private fun onFailed() {
        // The failure value is a map from error code to message, and each entry is handled
        // separately by onDataFailed.
        viewModel.onFailed.observe(this, Observer { data ->
            data.forEach { (errorCode, errorMessage) ->
                this.onDataFailed(errorMessage, errorCode)
            }
        })
    }

    private fun onDataFailed(msg: String, errCode: Int) {
        // On an expired token the spinner stays up, and the outcome arrives through the
        // onRefreshSuccess or onRefreshFailed observers.
        if(IntegerUtil.isExpiredToken(errCode)) {
            viewModel.refreshToken()
        } else {
            progressBar.visibility = View.GONE
            contentLayout.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    private fun onBtnBuyPackage() {
        // Connectivity is checked once, at onCreate. If the page opens offline, the button gets no
        // listener for the life of the activity.
        if (this.isNetworkAvailable()) {
            btnBuyPackage.setOnClickListener {
               Intent(this, NewUpgradeSubcriptionActivity::class.java).apply {
                   startActivity(this)
               }
            }
        }
    }

    private fun onBtnRedeem() {
        btnRedeemVoucher.setOnClickListener {
            popupMessageView.dismiss(false)
            val text = etRedeemVoucher.text.toString().trim()
            // An empty code is rejected before connectivity is checked, so a blank field offline
            // shows the must-fill message rather than the offline one.
            if (text.isEmpty()) {
                showPopupMessage(PopupType.ERROR, getString(R.string.promo_warning_harus_diisi))
            } else if (!this.isNetworkAvailable()) {
                showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline))
            } else {
                voucherViewModel.getRedeemPromoCode(text)
                // The redeem button is hidden until showButton runs from the success or failure
                // observer, so it cannot be tapped again in the meantime.
                showProgress()
            }
            // Runs after every branch, including both error popups.
            hideKeyboard()
        }
    }

    private fun addPromoSuccess() {
        voucherViewModel.onAddPromoSuccess.observe(this, Observer { message: String ->
            showPopupMessage(PopupType.PRIMARY, message)
            showButton()
        })
    }

    private fun addPromoFailed() {
        voucherViewModel.onAddPromoFailed.observe(this, Observer { data: Map<Int,String>->
            data.forEach { (errorCode, errorMessage) ->
                addPromoFailed(errorMessage,errorCode)
            }
        })
    }

    private fun addPromoFailed(errorMessage: String, errorCode: Int) {
        // Logs the promo endpoint path and the error code together with the current token.
        analyticsManager.logEventServerBusy(
            authSession.getToken(),
            "api/v/promo/add-promo-code", errorCode
        )
        // Example: an errorMessage of "" falls back to the generic server-busy string, while "Kode
        // tidak valid" is shown as it stands.
        val errMessage =
            if (errorMessage != "") errorMessage else getString(R.string.msg_err_server_busy)
        showPopupMessage(PopupType.ERROR, errMessage)
        showButton()
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        btnRedeemVoucher.visibility = View.GONE
    }

    private fun showButton() {
        progressBar.visibility = View.GONE
        btnRedeemVoucher.visibility = View.VISIBLE
    }

    private fun showPopupMessage(popupType: PopupType, message: String) {
        val handler = popupHandler
        // A new popup restarts the timer. A popup shown at 0 s and another at 3 s are dismissed
        // together at 8 s, not at 5 s.
        handler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(
                message,
                true
            )
            PopupType.ERROR -> popupMessageView.showErrorMessage(
                message,
                true
            )
            else -> popupMessageView.showMessage(message, true)
        }
        handler.postDelayed(dismissPopup, POPUP_TIMEOUT)
    }

    /**
     * A single Runnable instance is held so that removeCallbacks can match the one posted earlier.
     */
    private val dismissPopup = Runnable { popupMessageView.dismiss(true) }

    private enum class PopupType {
        DEFAULT, PRIMARY, ERROR
    }

    /**
     * Each emission of onRefreshSuccess reloads the payment history with the current token.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this,
            Observer { getDataPaymentHistory() })
    }

    private fun onRefreshTokenFailed(){
        // Any emission of onRefreshFailed logs the user out, whatever its value.
        viewModel.onRefreshFailed.observe(this, Observer { userLogout() })
    }

    override fun onRetry() {
        if (this.isNetworkAvailable()) {
            // The negative scenario is hidden and cleared before the reload, so a fresh failure
            // can show it again.
            scenarioView.visibility = View.GONE
            scenarioView.clearNegativeScenario()
            getDataPaymentHistory()

        } else {
            showPopupMessage(PopupType.ERROR, getString(R.string.msg_error_desc_no_internet))
        }
    }

    /**
     * Unlike getDataPaymentHistory, this shows no progress bar and leaves the swipe indicator
     * running until onDataSuccess or a non-token failure clears it. When offline it also hides the
     * content layout.
     */
    override fun onRefresh() {
        if (!this.isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
            contentLayout.visibility = View.GONE
        } else {
            scenarioView.clearNegativeScenario()
            viewModel.getPaymentHistoryUser(authSession.getToken())
        }
    }

}

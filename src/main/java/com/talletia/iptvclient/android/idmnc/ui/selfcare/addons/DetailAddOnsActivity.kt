/*
 * Shows the details of one self-care add-on package passed in through the intent, loads its
 * payment breakdown, and lets the user confirm or cancel the payment. onCreate wires everything in
 * a fixed order: views are bound, the view model is built and the intent extras are read, then the
 * data request is sent, the toolbar and channel list are filled from the add-on, and the LiveData
 * observers are registered. The payment data carries a trx_id that both buttons send to the same
 * confirmation call, with "yes" or "no". The isCancel flag, set by the cancel button, decides
 * whether the outcome closes the screen or leads to the web payment page. Expired-token errors
 * trigger a token refresh, after which onRefreshTokenSuccess's observer reruns getData.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer

import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.addons.DetailAddOnsAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.successpayplaydialog.OnClickOKListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.successpayplaydialog.SuccessPayPlayDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailAddOnsBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity

import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil

import java.lang.ref.WeakReference

/**
 * Receives onRetry from the full-screen NegativeScenarioView and onConfirmClicked as the OK
 * listener handed to SuccessPayPlayDialog.
 */
class DetailAddOnsActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    OnClickOKListener {
    private lateinit var binding: ActivityDetailAddOnsBinding
    private lateinit var viewModel: SelfCareViewModel
    private lateinit var rvDetailAddOns: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvPriceTitle: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvAdminAmount: TextView
    private lateinit var tvTotalAmount: TextView
    private lateinit var tvAdminFee: TextView
    private lateinit var tvPpn: TextView
    private lateinit var tvPpnAmount: TextView
    private lateinit var tvTotalPriceTitle: TextView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var detailAddOnsAdapter: DetailAddOnsAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarItem: ProgressBar
    private lateinit var addOnsItem: DataResponseAddOnsSelfCare
    private lateinit var confirmationDialog: ConfirmationDialog
    private lateinit var customerName: String
    private lateinit var customerId: String
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var btnPayNow: Button
    private lateinit var btnCancelPay: Button
    private lateinit var constraints: View

    /**
     * Stays null until the payment data arrives; until then both buttons send nothing after their
     * network check.
     */
    private var trxId: String? = null
    /**
     * Set only by the cancel button and never reset; once true, a non-failed confirmation finishes
     * the activity and onConfirmClicked returns result 80.
     */
    private var isCancel = false
    private var isError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityDetailAddOnsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first because initialize uses scenarioView. initialize must run before
        // getData, setupToolbar and setView because it reads the add-on from the intent extras
        // that they use.
        initView()
        initialize()
        getData()
        setupToolbar()
        setView()
        // LiveData hands its latest value to an observer once the activity is started, so
        // registering after the request in getData still delivers its result.
        onGetDataAddOnPlaySuccess()
        getDataAddOnPlayFailed()
        onBtnPayNow()
        onBtnCancelPay()
        onConfirmationPaymentSuccess()
        onConfirmationPaymentFailed()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        val packageName = addOnsItem.packageName
        // The toolbar title is replaced only when the package name is non-empty; otherwise the
        // layout's own text stays.
        if (!packageName.isNullOrEmpty()) {
            binding.defaultToolbar.tvTitleToolbar.text = addOnsItem.packageName
        }
        // The default action bar title is hidden so only the custom title TextView shows.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }

    }


    private fun initView() {

        tvTitle = binding.tvTitle
        rvDetailAddOns = binding.rvAddOns
        scenarioView = binding.scenarioView
        progressBar = binding.progressBar
        progressBarItem = binding.progressBarItem
        popupMessageView = binding.popupMessageView
        // The popup is tagged with evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvPriceTitle = binding.tvPrice
        tvAmount = binding.tvAmount
        tvPpn = binding.tvPpn
        tvPpnAmount = binding.tvPpnAmount
        tvAdminFee = binding.tvAdminFee
        tvAdminAmount = binding.tvAdminAmount
        tvTotalPriceTitle = binding.tvTotalPriceTitle
        tvTotalAmount = binding.tvTotalAmount
        btnPayNow = binding.btnPayNow
        btnCancelPay = binding.btnCancelPay
        constraints = binding.layoutAction

    }

    private fun initialize() {
        val properties = hashMapOf<String, Any?>()
        properties["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this))
            .trackEvent("detail_addons_loaded", properties)
        // Both repositories get the current language and device id. The view model is built
        // directly here, so it belongs to this activity instance.
        viewModel = SelfCareViewModel(
            selfCareRepository = SelfCareRepository(
                lang = getLanguage(this),
                deviceId = authSession.deviceId
            ),
            payTvRepository = PayTvRepository(
                lang = getLanguage(this),
                deviceId = authSession.deviceId
            ),
            context = this
        )
        scenarioView.setOnRetryClickListener(this)
        confirmationDialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
        getBundleData()
    }

    private fun getBundleData() {
        // All three extras are force-unwrapped, so starting this activity without "dataaddons",
        // "name" or "customer_id" throws during onCreate.
        addOnsItem = intent.extras!!.getParcelable("dataaddons")!!
        customerName = intent.extras!!.getString("name")!!
        customerId = intent.extras!!.getString("customer_id")!!
    }

    private fun getData() {
        // Offline, the spinner is hidden and the full-screen no-internet view is shown; its retry
        // button calls onRetry.
        if (!isNetworkAvailable(this)) {
            progressBar.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            // The add-on id must be non-null and convertible with toInt(), or this call throws
            // before any request is sent.
            viewModel.getPaymentDataAddOnPlay(authSession.token, addOnsItem.id!!.toInt())
        }
    }

    private fun onGetDataAddOnPlaySuccess() {
        viewModel.onGetPaymentAddOnPlaySuccess.observe(
            this
        ) { response ->
            progressBar.visibility = View.GONE
            // The action layout holding the pay and cancel buttons becomes visible only after the
            // payment data loads.
            constraints.visibility = View.VISIBLE
            // data must be non-null here; the transaction id is kept for the pay and cancel
            // buttons.
            trxId = response.data!!.trx_id
            // Each amount is formatted for the current language; a null field leaves its TextView
            // blank. totalAmount fills the amount row and subTotal fills the total row.
            tvAmount.text = response.data?.totalAmount?.toCurrency(getLanguage(this))
            tvAdminAmount.text = response.data?.adminFee?.toCurrency(getLanguage(this))
            tvPpnAmount.text = response.data?.vat?.toCurrency(getLanguage(this))
            tvTotalAmount.text = response.data?.subTotal?.toCurrency(getLanguage(this))

        }
    }

    private fun getDataAddOnPlayFailed() {
        viewModel.onGetPaymentAddOnPlayFailed.observe(
            this
        ) { errorMessage ->
            for ((key, value) in errorMessage)
                onGetDataAddOnPlayFailed(value, key)
        }
    }

    private fun onGetDataAddOnPlayFailed(message: String, errorCode: Int) {
        when {
            // The expired-token check comes first and leaves the spinner visible while the token
            // is refreshed and the data is fetched again.
            IntegerUtil.isExpiredToken(errorCode) -> {
                viewModel.refreshToken()
            }
            // Only 404 shows the server's own message. 500 and every other code show the same
            // server-busy view.
            errorCode == 404 -> {
                progressBar.visibility = View.GONE
                scenarioView.showFullScreenViewMessage(message)
            }
            errorCode == 500 -> {
                progressBar.visibility = View.GONE
                scenarioView.showFullScreenViewServerBusy()
            }
            else -> {
                progressBar.visibility = View.GONE
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    private fun setView() {
        onGetDetailAddOnsLoaded()
    }

    private fun onGetDetailAddOnsLoaded() {
        // listChannelSelfcare is force-unwrapped, so an add-on without a channel list throws here.
        detailAddOnsAdapter = DetailAddOnsAdapter(
            addOnsItem.listChannelSelfcare!!,
            DetailAddOnsActivityOnGetDetailAddOnsLoadedClosure
        )
        rvDetailAddOns.setHasFixedSize(true)
        rvDetailAddOns.layoutManager = LinearLayoutManager(this)
        rvDetailAddOns.adapter = detailAddOnsAdapter
    }


    private fun onBtnPayNow() {
        btnPayNow.setOnClickListener {
            if (!isNetworkAvailable(this)) {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    applicationContext.getString(
                        R.string.msg_error_desc_no_internet
                    ), true
                )
            } else {
                // A click before the payment data arrives is silently ignored.
                if (trxId != null) {
                    viewModel.getConfirmationPaymentAddOnPlay(
                        authSession.token,
                        trxId!!, "yes"
                    )
                }
            }
        }
    }

    private fun onBtnCancelPay() {
        btnCancelPay.setOnClickListener {
            if (!isNetworkAvailable(this)) {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    applicationContext.getString(
                        R.string.msg_error_desc_no_internet
                    ), true
                )
            } else {
                // isCancel is set before the trxId check, so a click that sends nothing still
                // marks the screen as cancelled.
                isCancel = true
                if (trxId != null) {
                    viewModel.getConfirmationPaymentAddOnPlay(
                        authSession.token,
                        trxId!!, "no"
                    )
                }
            }
        }
    }

    private fun onConfirmationPaymentSuccess() {
        viewModel.onGetConfirmationPaymentAddOnPlaySuccess.observe(this) { response ->
            val isFailed = (response.data!!.status_payment == "Failed")
            if (isFailed) {
                // The activity itself is passed to the dialog, so the dialog's OK button reaches
                // onConfirmClicked.
                SuccessPayPlayDialog.newInstance(
                    getString(R.string.txt_failed_added),
                    addOnsItem.packageName!!,
                    true,
                    this
                )
                    .show(supportFragmentManager, null)
                progressBar.visibility = View.GONE
            } else {
                // A successful cancellation closes the screen at once, without a dialog.
                if (isCancel)
                    finish()
                else {
                    SuccessPayPlayDialog.newInstance(
                        getString(R.string.txt_success_added),
                        addOnsItem.packageName!!,
                        false,
                        this
                    )
                        .show(supportFragmentManager, null)
                    progressBar.visibility = View.GONE
                }

            }
        }

    }

    private fun onConfirmationPaymentFailed() {
        viewModel.onGetConfirmationPaymentAddOnPlayFailed.observe(this, Observer {
            for ((key, value) in it)
                getDataConfirmationFailed(value, key)
        })
    }

    /**
     * Any failure sets isError; msg may be null, but the 404 branch force-unwraps it.
     */
    private fun getDataConfirmationFailed(msg: String?, errorCode: Int) {
        isError = true
        when {
            // After the refresh, onRefreshTokenSuccess reruns getData, which reloads the payment
            // data rather than resending the confirmation.
            IntegerUtil.isExpiredToken(errorCode) -> {
                viewModel.refreshToken()
            }
            errorCode == 404 -> {
                progressBar.visibility = View.GONE
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    msg!!,
                    true
                )
            }
            errorCode == 500 -> {
                progressBar.visibility = View.GONE
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_err_server_busy),
                    true
                )
            }
            // A 502 closes the screen without showing any message.
            errorCode == 502 -> {
                finish()
            }
            else -> {
                progressBar.visibility = View.GONE
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_err_server_busy),
                    true
                )
            }
        }
    }

    /**
     * Both the failed and the success dialog lead here, so either one opens the payment page
     * unless isCancel is set. Example: pay "yes" → status "Failed" → OK → onClickPayment.
     */
    override fun onConfirmClicked() {
        if (isCancel){
            setResult(80)
            finish()
        }

        else
            onClickPayment()
    }

    private fun onClickPayment() {
        // The URL is a fixed base plus the self-care payment path, with the session token as a
        // query parameter; the page title is the package name.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(
            "url",
            "https://paytv.example/" + "/api/v1/pay-tv/self-care/payment-selfcare?token=${authSession.token}"
        )
        intent.putExtra("title", addOnsItem.packageName)
        startActivity(intent)
    }


    /**
     * The observer registered here reruns getData with the refreshed token each time the refresh
     * succeeds.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(
            this
        ) {
            getData()
        }
    }

    /**
     * Offline, a popup is shown and the full-screen view stays; online, the view is hidden and the
     * payment data is fetched again.
     */
    override fun onRetry() {
        if (!isNetworkAvailable(this)) {
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                applicationContext.getString(
                    R.string.msg_error_desc_no_internet
                ), true
            )
        } else {
            scenarioView.visibility = View.GONE
            getData()
        }
    }
}

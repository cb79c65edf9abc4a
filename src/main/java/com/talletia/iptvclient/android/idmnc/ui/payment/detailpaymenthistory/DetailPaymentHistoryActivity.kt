/*
 * Shows the details of one payment transaction that arrives in the launching intent under the key
 * "data". onCreate binds the views, builds the view model over a PaymentRepository, reads the
 * intent and requests the detail, then subscribes to the view model's success, failure and
 * token-refresh streams. A successful fetch fills the screen through setView. An expired-token
 * error triggers a token refresh, and a successful refresh calls getData again. Other errors show
 * a server-busy screen, and a failed refresh logs the user out. The status badge, date and time
 * come from the intent's Transaction, while the product, price, payment method and order id come
 * from the fetched DetailTransaction.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailPaymentHistoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.helpers.toDate
import com.talletia.iptvclient.android.idmnc.helpers.toTime
import com.talletia.iptvclient.android.idmnc.helpers.toString
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.util.Date

class DetailPaymentHistoryActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityDetailPaymentHistoryBinding

    /**
     * Created in initialize, which must run before getData and the observer setup, because both
     * dereference this lateinit field.
     */
    private lateinit var viewModel: DetailPaymentHistoryViewModel
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutTop: RelativeLayout
    private lateinit var layoutPackage: CardView
    private lateinit var tvStatusDetail: TextView
    private lateinit var btnStatus: Button
    private lateinit var tvOrderId: TextView
    private lateinit var tvOrderIdValue: TextView
    private lateinit var tvPayment: TextView
    private lateinit var tvPaymentValue: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvDateValue: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvTimeValue: TextView
    private lateinit var tvSubscription: TextView
    private lateinit var tvProductTitle: TextView
    private lateinit var tvProductDesc: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvValidity: TextView
    private lateinit var tvValidityValue: TextView
    private lateinit var tvTotalPrice: TextView
    private lateinit var tvTotalPriceValue: TextView

    //data
    private var data: Transaction? = null
    /**
     * Stays null until the onSuccess observer stores the fetched detail, so setView reads it
     * null-safely.
     */
    private var dataDetailTransaction: DetailTransaction? = null

    /**
     * The order matters: initView must assign the lateinit views before anything else touches
     * them, and getIntentData must fill data before getData reads transactionType and orderId from
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailPaymentHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initialize()
        setupToolbar()
        getIntentData()
        getData()
        setupNegativeView()
        onDataSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    private fun initView() {
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // Marks the popup with the evdezo_ignore_view tag so that library leaves this view alone.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        progressBar = binding.progressBar
        layoutTop = binding.layoutTop
        layoutPackage = binding.layoutPackage
        tvStatusDetail = binding.tvStatusDetail
        btnStatus = binding.btnStatus
        tvOrderId = binding.tvOrderId
        tvOrderIdValue = binding.tvOrderIdValue
        tvPayment = binding.tvPayment
        tvPaymentValue = binding.tvPaymentValue
        tvDate = binding.tvDate
        tvDateValue = binding.tvDateValue
        tvTime = binding.tvTime
        tvTimeValue = binding.tvTimeValue
        tvSubscription = binding.tvSubscription
        tvProductTitle = binding.tvProductTitle
        tvProductDesc = binding.tvProductDesc
        tvAmount = binding.tvAmount
        tvValidity = binding.tvValidity
        tvValidityValue = binding.tvValidityValue
        tvTotalPrice = binding.tvTotalPrice
        tvTotalPriceValue = binding.tvTotalPriceValue
    }

    /**
     * The repository is built with the current language and authSession.deviceId, and the activity
     * itself is passed to the view model as its second argument.
     */
    private fun initialize() {
        viewModel =
            DetailPaymentHistoryViewModel(
                PaymentRepository(
                    this.getLanguage(),
                    authSession.deviceId
                ), this
            )
    }

    /**
     * The action bar's own title is hidden so that only the custom tvTitleToolbar text shows, and
     * the navigation icon behaves like the back button.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_transaction_status)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }
        toolbar?.setNavigationOnClickListener {
            this.onBackPressed()
        }
    }

    private fun getIntentData() {
        // If the extra is missing, data stays null and getData never sends a request.
        data = intent.getParcelableExtra("data")
    }

    private fun onDataSuccess() {
        viewModel.onSuccess.observe(this) {
            progressBar.visibility = View.GONE
            dataDetailTransaction = it
            setView()
        }
    }

    /**
     * Each reported (errorCode, message) pair is handled separately. An expired token keeps the
     * progress bar showing while the refresh runs, and any other code hides the details behind the
     * server-busy view.
     */
    private fun onFailed() {
        viewModel.onFailed.observe(this) {
            it.forEach { (errorCode, message) ->
                when {
                    IntegerUtil.isExpiredToken(errorCode) -> {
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

    /**
     * This is public and called again from the retry button and after a token refresh. The request
     * goes out only when both data.transactionType and data.orderId are non-null. If either is
     * null, the progress bar is left visible and no result arrives. When offline, all detail views
     * are hidden and the no-internet screen replaces any popup.
     */
    fun getData() {
        if (isNetworkAvailable()) {
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            data?.let { transactionType ->
                transactionType.transactionType?.let { type ->
                    data?.let { orderId ->
                        orderId.orderId?.let { orderid ->
                            viewModel.getDetailPaymentHistoryNew(
                                authSession.token,
                                type,
                                orderid
                            )
                        }
                    }
                }
            }
        } else {
            progressBar.visibility = View.GONE
            visibilityLayout(View.GONE)
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Runs only after a successful fetch. It makes the whole layout visible first, so the later
     * gone() calls for an empty order id take effect over that.
     */
    private fun setView() {
        scenarioView.clearFullScreenView()
        visibilityLayout(View.VISIBLE)
        setStatus()
        dataDetailTransaction.let {
            // A null or empty order id hides both the label and its value instead of showing a
            // blank row.
            if (!it?.orderId.isNullOrEmpty()) {
                tvOrderIdValue.text = it?.orderId
            } else {
                tvOrderId.gone()
                tvOrderIdValue.gone()
            }
            tvPaymentValue.text = it?.paymentMethod
            // The amount and the total both show the same fetched price, formatted as currency for
            // the current language.
            tvAmount.text = it?.price?.toCurrency(this.getLanguage())
            tvTotalPriceValue.text = it?.price?.toCurrency(this.getLanguage())
            var date: Date? = null
            // The date comes from the intent's orderDate, not from the fetched detail, and it is
            // parsed with the pattern "yyyy-MM-dd HH:mm". If orderDate is null, both the time and
            // the date text are set to null.
            date = data?.orderDate?.let { date ->
                date.toDate("yyyy-MM-dd HH:mm")
            }
            tvTimeValue.text = date?.toTime(this.getLanguage())
            tvDateValue.text = date?.toString(this.getLanguage())
            // The period and the R.string.string_hari text are joined with no separator in
            // between.
            tvValidityValue.text = "${it?.periode}${getString(R.string.string_hari)}"
            tvProductTitle.text = it?.productName
            tvProductDesc.text = it?.description
        }
    }

    /**
     * Shows or hides every detail view and value together. The tvValidity and tvTotalPrice labels
     * are not in this list, so they keep their own visibility.
     */
    private fun visibilityLayout(visibility: Int) {
        tvPaymentValue.visibility = visibility
        tvOrderIdValue.visibility = visibility
        tvAmount.visibility = visibility
        tvTotalPriceValue.visibility = visibility
        tvTimeValue.visibility = visibility
        tvDateValue.visibility = visibility
        tvValidityValue.visibility = visibility
        tvProductTitle.visibility = visibility
        tvProductDesc.visibility = visibility
        btnStatus.visibility = visibility
        layoutPackage.visibility = visibility
        tvSubscription.visibility = visibility
        tvTime.visibility = visibility
        tvDate.visibility = visibility
        tvOrderId.visibility = visibility
        tvPayment.visibility = visibility
        tvStatusDetail.visibility = visibility
        layoutTop.visibility = visibility
    }

    /**
     * The badge reads status_code from the intent's Transaction. Codes 0 and 10 show pending, and
     * 30, 40 and 50 show failed. Any other value, including a null Transaction or code, falls to
     * success. For example, status_code 40 gives the ic_payment_failed icon with
     * txt_payment_failed text. The drawable goes in the left slot, and the three zeros leave the
     * other slots empty.
     */
    private fun setStatus() {
        data.let {
            when (it?.status_code) {
                //PENDING
                0 -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pending,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_pending)
                }
                //PENDING
                10 -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pending,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_pending)
                }

                //FAILED
                30 -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_payment_failed,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_failed)
                }
                //FAILED
                40 -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_payment_failed,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_failed)
                }
                //FAILED
                50 -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_payment_failed,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_failed)
                }
                else -> {
                    btnStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_payment_success,
                        0,
                        0,
                        0
                    )
                    btnStatus.text = this@DetailPaymentHistoryActivity.getString(R.string.txt_payment_success)
                }
            }
        }
    }

    /**
     * The retry button on the full-screen error views repeats the whole fetch, including the
     * network check.
     */
    private fun setupNegativeView() {
        scenarioView.setOnRetryClickListener {
            getData()
        }
    }

    /**
     * After a successful refresh the detail is requested again, and getData reads
     * authSession.token at call time.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            getData()
        }
    }

    /**
     * If the token cannot be refreshed, the session ends through userLogout instead of showing an
     * error screen.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }
}

/*
 * Shows the details of one billing history entry that the launching screen passes in through
 * intent extras. onCreate inflates the view binding, then initialize builds a SelfCareViewModel
 * and reads the extras, setupToolbar and initView wire up views from the binding, and setView
 * copies the item's fields into text views. The analytics call runs last because it reads
 * customerId and selfcareItem, which exist only once initialize has run. The retry, refresh and
 * token-refresh callbacks are empty, so this screen renders intent data only and loads nothing
 * itself.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.bilinghistory

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailBillingHistoryBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.BillingHistorySelfcareItem
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

class DetailBillingHistoryActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityDetailBillingHistoryBinding

    private lateinit var toolbarBinding: DefaultToolbarBinding

    private lateinit var viewModel: SelfCareViewModel

    private lateinit var selfcareItem: BillingHistorySelfcareItem
    private lateinit var customerId: String
    private lateinit var customerName: String
    private lateinit var providerId: String
    /**
     * Starts as an empty string rather than lateinit because the provider name extra is optional,
     * and the analytics call must still get a value.
     */
    private var providerName: String = ""

    private lateinit var tvTitleCustName: TextView
    private lateinit var tvCustomerName: TextView
    private lateinit var tvTitleCustomerId: TextView
    private lateinit var tvCustomerId: TextView
    private lateinit var tvTitlePackage: TextView
    private lateinit var tvPackage: TextView
    private lateinit var tvTitleBilling: TextView
    private lateinit var tvBilling: TextView
    private lateinit var tvTitleDueDate: TextView
    private lateinit var tvDueDate: TextView
    private lateinit var tvTitleStatus: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvTitlePaymentDate: TextView
    private lateinit var tvPaymentDate: TextView

    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both slide animations are applied as soon as the activity starts, before any content is
        // set.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)

        binding = ActivityDetailBillingHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initialize must run before setView and the analytics call, which read the
        // lateinit fields set in getBundleData, and initView must run before setView, which writes
        // to the view fields it assigns; otherwise an UninitializedPropertyAccessException is
        // thrown.
        initialize()
        setupToolbar()
        initView()
        setView()
        analyticsManager.logEventDetailBillingHistory(customerId, providerName, selfcareItem.paymentDate)
    }

    private fun setupToolbar(){
        // The toolbar is fetched by id, so the navigation listener below uses a safe call in case
        // it is absent.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.billing_history)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initView(){
        tvTitleCustName = binding.tvTitleCustName
        tvCustomerName = binding.tvCustomerName
        tvTitleCustomerId = binding.tvTitleCustomerId
        tvCustomerId = binding.tvCustomerId
        tvTitlePackage = binding.tvTitlePackage
        tvPackage = binding.tvPackage
        tvTitleBilling = binding.tvTitleBilling
        tvBilling = binding.tvBilling
        tvTitleDueDate = binding.tvTitleDueDate
        tvDueDate = binding.tvDueDate
        tvTitleStatus = binding.tvTitleStatus
        tvStatus = binding.tvStatus
        tvTitlePaymentDate = binding.tvTitlePaymentDate
        tvPaymentDate = binding.tvPaymentDate

        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        progressBar = binding.progressBar
        toolbarBinding = binding.defaultToolbar
    }

    private fun initialize() {
        val map = HashMap<String, Any>()
        map["user_id"] = userSession.userId
        // Fires one tracking event per creation of the activity, tagged with the session's user
        // id.
        val smartech = Smartech.getInstance(WeakReference(this))
        smartech.trackEvent("detail_billing_history_loaded", map)

        // A new view model is built directly in each onCreate, and both repositories get the same
        // language and device id.
        viewModel = SelfCareViewModel(
            selfCareRepository = SelfCareRepository(getLanguage(this), authSession.deviceId),
            payTvRepository = PayTvRepository(getLanguage(this), authSession.deviceId),
            context =this
        )

        getBundleData()
    }

    override fun onRetry() {
    }

    override fun onRefresh() {
    }

    override fun onRefreshTokenSuccess() {
    }

    // function to get bundle data from bundle
    private fun getBundleData() {
        // The caller must supply "databilling" as a BillingHistorySelfcareItem and non-null
        // "customer_id" and "name" strings. A missing extra throws NullPointerException, and a
        // parcelable of another type throws ClassCastException.
        selfcareItem = intent.extras!!.getParcelable<Parcelable>("databilling")!! as BillingHistorySelfcareItem
        customerId = intent.extras!!.getString("customer_id")!!
        customerName = intent.extras!!.getString("name")!!
        // providerName is only assigned when "provider_name" is present and non-null; otherwise it
        // stays empty for the analytics call in onCreate.
        if (intent.hasExtra("provider_name")){
            intent.getStringExtra("provider_name")?.let { strExtra ->
                providerName = strExtra
            }
        }
    }

    // function to set data to view
    private fun setView(){
        // The progress bar is hidden at once because all data is already in hand.
        progressBar.visibility = View.GONE
        tvCustomerName.text = customerName
        tvCustomerId.text = customerId
        tvPackage.text = selfcareItem.name
        // orEmpty turns a null value into "", so null and empty both leave the layout's own text.
        // The billing string must be a whole number: "150000" becomes the Int 150000 before
        // currency formatting, while a value such as "150000.50" makes toInt throw.
        if (selfcareItem.billing.orEmpty().isNotEmpty()){
            tvBilling.text = selfcareItem.billing?.toInt()?.toCurrency(getLanguage(this))
        }
        if (selfcareItem.paymentDate.orEmpty().isNotEmpty()){
            val dateBefore = "${selfcareItem.paymentDate}"
            // The date must be in year-month-day form, or parse throws ParseException. It is shown
            // as an abbreviated month name, a two-digit day and a four-digit year. Neither
            // formatter is given a Locale, so the month name follows the device's default locale.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateBefore)
            val str = SimpleDateFormat("MMM dd, yyyy").format(date)
            tvPaymentDate.text = str
        }
        if (selfcareItem.status.orEmpty().isNotEmpty()){
            tvStatus.text = selfcareItem.status
        }
        // The due date goes through the same parse and format steps as the payment date, and a
        // null or empty value leaves the view unchanged.
        if (selfcareItem.dueDate.orEmpty().isNotEmpty()){
            val dateBefore = "${selfcareItem.dueDate}"
            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateBefore)
            val str = SimpleDateFormat("MMM dd, yyyy").format(date)
            tvDueDate.text = str
        }
    }
}

/*
 * Shows the signed-in user's billing history in a pull-to-refresh list and opens a detail screen
 * for a tapped entry. In onCreate the views are bound, the view model is built, the first request
 * is sent with the session token, and then observers for success, failure and token refresh are
 * attached. A failure with an expired-token code triggers a token refresh; a successful refresh
 * re-sends the request, and a failed one logs the user out. Other failures hide the list and show
 * a full-screen message whose retry, like a swipe, sends the request again.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.bilinghistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.billinghistory.BillingHistoryAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityBillingHistoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.language
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.ResponseBillingHistorySelfCare
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

/**
 * Acts as its own retry listener for the full-screen error view and as the refresh listener for
 * the swipe layout; both are registered in initialize.
 */
class BillingHistoryActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener{

    private var customerId: String? = null
    private var providerId: String? = null
    private var customerName: String? = null
    private lateinit var binding: ActivityBillingHistoryBinding
    private lateinit var rvBillingHistory: RecyclerView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var billingHistoryAdpater: BillingHistoryAdapter
    private lateinit var viewModel: SelfCareViewModel
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var providerName: String

    /**
     * The order matters: initView must assign the lateinit views before initialize sets listeners
     * on them, and initialize must create viewModel before the request and observers use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)

        binding = ActivityBillingHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initView()
        initialize()
        getBillingHistorySelfCareData()
        onGetBillingHistorySelfCareSuccess()
        onGetBillingHistorySelfCareFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    /**
     * Offline, it stops the spinner, disables swiping and shows the no-internet screen. Online, it
     * does the reverse and sends the request. The result arrives only through the observers.
     */
    private fun getBillingHistorySelfCareData() {
        if (!isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
        } else {
            swipeRefresh.isEnabled = true
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            val token = authSession.token
            viewModel.getBillingHistorySelfCare(token)
        }
    }

    /**
     * The default title is hidden so that only the custom text view in the included toolbar layout
     * shows the title.
     */
    private fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.billing_history)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initView() {
        progressBar = binding.progressBar
        rvBillingHistory = binding.rvListBillingHistory
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // Tags the popup with evdezo_ignore_view set to true.
        popupMessageView.setTag(R.id.evdezo_ignore_view,true)
    }

    /**
     * Both repositories receive the same language and device id. After the listeners are set and
     * the extras are read, a "billing_history_loaded" analytics event is sent with the user id.
     */
    private fun initialize() {

        val repositorySelfCare = SelfCareRepository(language, authSession.deviceId)
        val paytvRepo = PayTvRepository(language, authSession.deviceId)
        viewModel = SelfCareViewModel(repositorySelfCare, paytvRepo, this)
        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)

        getIntentData()

        val map = HashMap<String,Any>()
        map["user_id"] = userSession.userId

        val smartech = Smartech.getInstance(WeakReference(this))
        smartech.trackEvent("billing_history_loaded", map)
    }

    /**
     * Each extra is read only when present. A missing customer or provider id leaves the field
     * null.
     */
    private fun getIntentData() {
        if (intent.hasExtra("customer_id")) {
            customerId = intent.getStringExtra("customer_id")
        }

        if (intent.hasExtra("provider_id")) {
            providerId = intent.getStringExtra("provider_id")
        }

        if (intent.hasExtra("provider_name")) {
            intent.getStringExtra("provider_name")?.let { providerName = it }
        }
    }

    private fun onGetBillingHistorySelfCareSuccess() {
        viewModel.onGetBillingHistorySuccess.observe(this) {
            onBillingHistoryLoaded(it.data)
        }
    }

    /**
     * A null response only makes the list visible and leaves the spinner and refresh indicator as
     * they were. A non-null response needs a non-null billingHistory because of the !! assertion.
     * Each response builds a new adapter that replaces the previous one.
     */
    private fun onBillingHistoryLoaded(selfCareBillingHistory: ResponseBillingHistorySelfCare?) {
        rvBillingHistory.visibility = View.VISIBLE
        if (selfCareBillingHistory != null) {
            swipeRefresh.isRefreshing = false
            progressBar.visibility = View.GONE
            val billingHistory = selfCareBillingHistory.billingHistory!!
            billingHistoryAdpater = BillingHistoryAdapter(billingHistory) { item ->
                if (isNetworkAvailable()) {
                    val intent = Intent(this, DetailBillingHistoryActivity::class.java)
                    intent.putExtra("databilling", item)
                    intent.putExtra("name", selfCareBillingHistory.name)
                    intent.putExtra("customer_id", selfCareBillingHistory.customer_id)
                    // providerName is lateinit and set only when the intent carries a non-null
                    // "provider_name"; without that extra it is not passed on.
                    if (::providerName.isInitialized) {
                        intent.putExtra("provider_name", providerName)
                    }
                    startActivity(intent)
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet)
                    )
                }
            }

            rvBillingHistory.setHasFixedSize(true)
            rvBillingHistory.layoutManager = LinearLayoutManager(this)
            rvBillingHistory.adapter = billingHistoryAdpater
        }
    }

    /**
     * A failure carries a map from error code to message. Each entry is handled in turn, so a map
     * with two entries runs onGetDataFailed twice.
     */
    private fun onGetBillingHistorySelfCareFailed() {
        viewModel.onGetBillingHistoryFailed.observe(this) {
            for ((key, value) in it) {
                onGetDataFailed(value, key)
            }
        }
    }

    /**
     * An expired token only starts a refresh and shows no error; the refresh-success observer then
     * reloads. A 404 shows the server's message, while a 500 and any other code both show the
     * server-busy screen.
     */
    private fun onGetDataFailed(message: String, error: Int) {
        // token expired scenario
        val isExpiredToken = IntegerUtil.isExpiredToken(error)
        if (isExpiredToken) {
            viewModel.refreshToken()
            return
        }

        when (error) {
            HttpURLConnection.HTTP_NOT_FOUND -> {
                showNegativeScenario()
                scenarioView.showFullScreenViewMessage(message)
            }

            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                showNegativeScenario()
                scenarioView.showFullScreenViewServerBusy()
            }

            else -> {
                showNegativeScenario()
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    /**
     * The reload reads authSession.token again, so it uses whatever token the refresh left there.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            getBillingHistorySelfCareData()
        }
    }

    /**
     * Online, the error view is hidden and cleared before reloading. Offline, a popup is shown and
     * the full-screen error stays in place.
     */
    override fun onRetry() {
        if (isNetworkAvailable()) {
            scenarioView.visibility = View.GONE
            scenarioView.clearNegativeScenario()
            getBillingHistorySelfCareData()
        } else {
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                applicationContext.getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    /**
     * Offline, swiping is disabled and the list is hidden. Only the online path of
     * getBillingHistorySelfCareData, for example through retry, enables swiping again. Online, no
     * progress bar is shown because the swipe indicator already shows the load.
     */
    override fun onRefresh() {
        if (!isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
            rvBillingHistory.visibility = View.GONE
        } else {
            scenarioView.clearNegativeScenario()
            val token = authSession.token
            viewModel.getBillingHistorySelfCare(token)
        }
    }

    /**
     * A failed token refresh ends the session instead of showing an error screen.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    /**
     * Stops both loading indicators and hides the list so the full-screen message replaces it.
     */
    private fun showNegativeScenario() {
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rvBillingHistory.visibility = View.GONE
    }
}

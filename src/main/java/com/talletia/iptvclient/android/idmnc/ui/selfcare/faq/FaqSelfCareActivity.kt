/*
 * Runs the FAQ self-care screen. onCreate inflates the view binding, builds a SelfCareViewModel
 * and subscribes to its LiveData results, then leaves the screen in the no-data state. Requests go
 * through getData, onRetry or onRefresh: each checks connectivity and calls getDataCategoryFaqNew
 * with the session token. A successful result ends loading and shows rlNoFeature. A failed result
 * either refreshes the token or shows a full-screen negative scenario. A successful token refresh
 * re-runs getData, and a failed one logs the user out.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.faq.FaqSelfCareAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityFaqSelfCareBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.VerticalSpaceItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseFaq
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

/**
 * Registers itself as the retry listener of scenarioView and the refresh listener of swipeRefresh
 * in initialize.
 */
class FaqSelfCareActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityFaqSelfCareBinding
    private lateinit var viewModel: SelfCareViewModel
    private lateinit var tvTitle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var rvFaqList: RecyclerView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var rlNoFeature: RelativeLayout
    private lateinit var btnComeBack: Button

    private var dataCustomerService: ResponseFaq? = null
    private var faqSelfCareAdapter: FaqSelfCareAdapter? = null
    private lateinit var providerName: String
    private var customerId: String? = null
    private var customerName: String? = null
    private lateinit var toolbarBinding: DefaultToolbarBinding

    /**
     * Order matters here. initView assigns toolbarBinding, which setupToolbar uses, and initialize
     * creates viewModel, which every observer method reads. Calling either later would make the
     * lateinit access throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityFaqSelfCareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupToolbar()
        initialize()
        onGetDataServiceSuccess()
        getDataFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        getIntentData()
        showNoData()
        onBtnBack()
        // providerName is a lateinit that getIntentData assigns only when the "provider" extra is
        // present and non-null, so the event is logged only when it was assigned, and getIntentData
        // must run before this line.
        if (::providerName.isInitialized) analyticsManager.logEventFaqSelfcareClicked(providerName)
    }

    /**
     * The title goes into the included toolbar's TextView, so the action bar's own title is
     * switched off to avoid showing two titles.
     */
    private fun setupToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.default_toolbar)
        toolbarBinding.tvTitleToolbar.text = getString(R.string.txt_faq)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mToolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun onBtnBack() {
        btnComeBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Offline, swipe-to-refresh is disabled and the no-internet view covers the screen, so
     * recovery goes through onRetry. Online, swipe is re-enabled and the spinner is shown until an
     * observer reports the result.
     */
    private fun getData() {
        val internetAvailable = isNetworkAvailable(this)
        when {
            !internetAvailable -> {
                progressBar.visibility = View.GONE
                swipeRefresh.isEnabled = false
                rlNoFeature.visibility = View.GONE
                tvTitle.visibility = View.GONE
                scenarioView.showFullScreenViewNoInternet()
            }
            else -> {
                swipeRefresh.isEnabled = true
                scenarioView.clearFullScreenView()
                progressBar.visibility = View.VISIBLE
                val token = authSession.token
                viewModel.getDataCategoryFaqNew(token)
            }
        }
    }

    /**
     * If the extra is missing or its value is null, providerName stays uninitialized.
     */
    private fun getIntentData() {
        when {
            intent.hasExtra("provider") -> {
                val getProvider = intent.getStringExtra("provider")
                if (getProvider != null) {
                    providerName = getProvider
                }
            }
        }
    }

    /**
     * Copies binding views into fields so the other methods use short names.
     */
    private fun initView() {
        tvTitle = binding.tvTitle
        rvFaqList = binding.rvFaq
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // The popup is tagged with evdezo_ignore_view so that anything checking that tag skips
        // this view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        rlNoFeature = binding.rlNoFeature
        btnComeBack = binding.btnComeback
        toolbarBinding = binding.defaultToolbar
    }

    /**
     * Both repositories are built with the same language and device id from authSession. The
     * Smartech "faq_selfcare_loaded" event carries a one-entry map holding the user id, and the
     * activity is passed to Smartech wrapped in a WeakReference.
     */
    private fun initialize() {
        val context: Context = this
        viewModel = SelfCareViewModel(
            SelfCareRepository(context.getLanguage(), authSession.deviceId),
            PayTvRepository(context.getLanguage(), authSession.deviceId),
            context = context
        )
        val map = hashMapOf<String?, Any?>().apply {
            put("user_id", userSession.userId)
        }
        Smartech.getInstance(WeakReference(this)).trackEvent("faq_selfcare_loaded", map)
        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        rvFaqList.addItemDecoration(VerticalSpaceItemDecoration(10))
    }

    /**
     * The observer is bound to this activity's lifecycle, so results that arrive after destroy are
     * not delivered.
     */
    private fun onGetDataServiceSuccess() {
        viewModel.onGetCategoryFaqSuccess.observe(this, { faqServiceList ->
            rlNoFeature.visibility = View.GONE
            onGetDataLoaded(faqServiceList)
        })
    }

    /**
     * Stops both the swipe indicator and the spinner and shows rlNoFeature. It does not change
     * rvFaqList's visibility.
     */
    private fun onGetDataLoaded(customerService: List<ResponseCategoryFaq>) {
        swipeRefresh.isRefreshing = false
        tvTitle.visibility = View.GONE
        progressBar.visibility = View.GONE
        rlNoFeature.visibility = View.VISIBLE
    }

    /**
     * Sets the initial layout at the end of onCreate, with only rlNoFeature visible and every
     * loading indicator stopped.
     */
    private fun showNoData() {
        rvFaqList.visibility = View.GONE
        tvTitle.visibility = View.GONE
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rlNoFeature.visibility = View.VISIBLE
    }

    /**
     * The failure payload maps error codes to messages. Each entry is handled in turn in the map's
     * iteration order.
     */
    private fun getDataFailed() {
        viewModel.onGetCategoryFaqFailed.observe(this, { faqDataFailedMap ->
            faqDataFailedMap.forEach {
                onGetDataCustomerFailed(it.value, it.key)
            }
        })
    }

    /**
     * The expired-token check runs before the status switch, so an expired token triggers a
     * refresh rather than an error view. For example, code 404 with the message "Not found" shows
     * that text full screen. Code 500 and every other code show the server-busy view.
     */
    private fun onGetDataCustomerFailed(message: String, error: Int) {
        val isTokenExpired = IntegerUtil.isExpiredToken(error)
        if (isTokenExpired) {
            viewModel.refreshToken()
        } else {
            when (error) {
                404 -> {
                    showNegativeScenario()
                    scenarioView.showFullScreenViewMessage(message)
                }
                500 -> {
                    showNegativeScenario()
                    scenarioView.showFullScreenViewServerBusy()
                }
                else -> {
                    showNegativeScenario()
                    scenarioView.showFullScreenViewServerBusy()
                }
            }
        }
    }

    /**
     * Hides the content, spinner and rlNoFeature so the scenario view is the only thing left on
     * screen.
     */
    private fun showNegativeScenario() {
        progressBar.visibility = View.GONE
        rlNoFeature.visibility = View.GONE
        rvFaqList.visibility = View.GONE
        tvTitle.visibility = View.GONE
    }

    /**
     * Each refresh success calls getData, which reads authSession.token again for the new request.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this, {
            getData()
        })
    }

    /**
     * A failed token refresh ends the session instead of retrying.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this, {
            userLogout()
        })
    }

    /**
     * Offline, the full-screen view stays in place and only a popup error appears. Online, the
     * scenario view is hidden before getData reloads.
     */
    override fun onRetry() {
        val isNetworkAvailable = isNetworkAvailable(this)
        if (isNetworkAvailable) {
            scenarioView.visibility = View.GONE
            getData()
        } else {
            popupMessageView.showPopupMessage(
                popupViewType = PopupViewType.ERROR,
                msg = applicationContext.getString(R.string.msg_error_desc_no_internet)
            )
        }
    }

    /**
     * The online branch requests data directly, without showing the spinner or clearing the
     * scenario view as getData does. The swipe indicator is stopped later by onGetDataLoaded. The
     * offline branch disables swipe, just as getData does.
     */
    override fun onRefresh() {
        val internetAvailable = isNetworkAvailable(this)
        when {
            !internetAvailable -> {
                progressBar.visibility = View.GONE
                swipeRefresh.isEnabled = false
                scenarioView.showFullScreenViewNoInternet()
                rvFaqList.visibility = View.GONE
                rlNoFeature.visibility = View.GONE
            }
            else -> {
                val token = authSession.token
                viewModel.getDataCategoryFaqNew(token)
            }
        }
    }
}

/*
 * Shows the FAQ sub-categories of the customer-service category passed in the intent.
 * SelfCareViewModel loads them and a RecyclerView shows them. onCreate reads the extras, binds
 * views, builds the view model, starts the first request and then registers LiveData observers for
 * success, failure and token refresh. When a failure code counts as an expired token, the view
 * model refreshes the token; a successful refresh reloads the list and a failed one logs the user
 * out. Swipe-to-refresh and the retry button reissue the same request after a network check, and
 * tapping a question opens DetailFaqAnswerActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.faq.DetailFaqAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailFaqBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.models.nextgen.paytv.FaqCategory
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

class DetailFaqActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    DetailFaqAdapter.OnClickItemListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityDetailFaqBinding
    /**
     * Set from the "customerservice" parcelable extra; its id is sent with every sub-category
     * request.
     */
    private lateinit var customerServiceData: ResponseCategoryFaq
    private lateinit var detailFaqAdapter: DetailFaqAdapter
    private var dataFaqList: ResponseFaqList? = null
    private lateinit var viewModel: SelfCareViewModel

    private var clLayout: ConstraintLayout? = null
    private lateinit var layoutSearch: LinearLayout
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var ivSearch: ImageView
    private lateinit var ilSearch: LinearLayout
    private lateinit var rvDetailFaq: RecyclerView
    private lateinit var progressBar: ProgressBar
    /**
     * Stays empty unless the "provider" extra is present and non-null; it is passed to analytics
     * and to the answer screen.
     */
    private var providerName: String = ""

    /**
     * The order matters: getBundleData must fill customerServiceData before getDataService reads
     * its id, and initView must bind the views before initialize attaches listeners to them. The
     * observers are registered after the first request, but LiveData only delivers to them once
     * the activity is started, so an early result is still received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityDetailFaqBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        getBundleData()
        setupToolbar()
        initView()
        initialize()
        getDataService()
        onGetDataServiceSuccess()
        onGetDataServiceFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        // providerName is only set when the "provider" extra is present and non-null.
        // Without it, this line logs an empty provider name.
        analyticsManager.logEventFaqCategory(providerName)
    }

    /**
     * The title is written into the toolbar's own text view and the action bar title is hidden, so
     * only that text view shows it. The navigation icon behaves like the back button.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_faq)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        layoutSearch = binding.lytSearch
        ivSearch = binding.ivSearch
        ilSearch = binding.iLSearch
        rvDetailFaq = binding.rvDetailFaq
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // This tag marks the popup with the evdezo_ignore_view id. It is set before the popup is
        // ever shown.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        swipeRefresh = binding.swipeRefresh
    }

    /**
     * Both repositories are built with the current language and device id. The "faq_loaded" event
     * carries the user id. getBundleData runs here a second time and reads the same extras again.
     */
    private fun initialize() {
        val faqRepository = SelfCareRepository(getLanguage(), authSession.deviceId)
        val payTvRepository = PayTvRepository(getLanguage(), authSession.deviceId)
        viewModel = SelfCareViewModel(faqRepository, payTvRepository, this)

        val dataLayer = HashMap<String, Any>()
        dataLayer.put("user_id", userSession.userId)
        Smartech.getInstance(WeakReference(this))
            .trackEvent("faq_loaded", dataLayer)
        getBundleData()

        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * The !! operators throw if the intent has no extras or no "customerservice" parcelable, so
     * this screen must be started with that extra.
     */
    private fun getBundleData(){
        customerServiceData = intent.extras!!.getParcelable("customerservice")!!
        if (intent.hasExtra("provider")){
            val mProviderName = intent.getStringExtra("provider")
            if (mProviderName != null){
                providerName = mProviderName
            }
        }
    }

    /**
     * Offline, this hides the spinner, disables swipe-to-refresh and shows the full-screen
     * no-internet view. Online, it re-enables swiping, clears that view and requests the list. The
     * request throws if the category id is null.
     */
    private fun getDataService() {
        val isNetworkAvailable = this.isNetworkAvailable()
        if (!isNetworkAvailable) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
        } else {
            swipeRefresh.isEnabled = true
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            viewModel.getSubCategoryFaq(
                authSession.getToken(),
                customerServiceData.id!!
            )
        }
    }

    private fun onGetDataServiceSuccess() {
        viewModel.onGetListCategorySuccess.observe(this, {
            onDataServiceLoaded(it)
        })
    }

    /**
     * A null list is ignored and the progress bar stays visible. Each list that arrives builds a
     * new adapter that replaces the old one. The lambda logs the sub-category analytics event with
     * providerName. The parameter shadows the field of the same name.
     */
    private fun onDataServiceLoaded(customerServiceData: List<FaqCategory>?) {
        customerServiceData?.let {
            swipeRefresh.isRefreshing = false
            progressBar.visibility = View.GONE
            detailFaqAdapter = DetailFaqAdapter(it, this, this) {
                analyticsManager.logEventSubFaqCategory(providerName)
            }
            rvDetailFaq.setHasFixedSize(true)
            rvDetailFaq.layoutManager = LinearLayoutManager(this)
            rvDetailFaq.adapter = detailFaqAdapter
        }
    }

    private fun onGetDataServiceFailed() {
        // The failure value is a map from error code to message. Each entry goes through
        // onGetDataFailed in turn, so a later entry's scenario view replaces an earlier one's.
        viewModel.onGetSubCategoryFaqFailed.observe(this, {
            it.map {
                onGetDataFailed(it.value, it.key)
            }
        })
    }

    /**
     * An expired-token code only starts a token refresh, and the spinner keeps running until the
     * reload ends. Otherwise, 404 shows the server's message full screen. 500 and every other
     * code, such as 403, show the server-busy view.
     */
    private fun onGetDataFailed(message: String, error: Int) {
        val isToken = IntegerUtil.isExpiredToken(error)
        when {
            isToken -> {
                viewModel.refreshToken()
            }
            else -> {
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
    }

    /**
     * A new token reruns the whole load, including the network check.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this, {
            getDataService()
        })
    }

    /**
     * With network, this shows the list again and reloads. Without it, only a popup appears and
     * the full-screen view stays in place.
     */
    override fun onRetry() {
        val isNetworkAvailable = this.isNetworkAvailable()
        if (isNetworkAvailable) {
            rvDetailFaq.visibility = View.VISIBLE
            swipeRefresh.isEnabled = true
            getDataService()
        } else {
            popupMessageView.showPopupMessage(PopupViewType.ERROR,
                applicationContext.getString(R.string.msg_error_desc_no_internet),
                true)
        }
    }

    /**
     * Unlike getDataService, this leaves the progress bar alone, since the swipe spinner already
     * shows progress, and it calls clearNegativeScenario. Offline, it also hides the list.
     */
    override fun onRefresh() {
        val isNetworkAvailable = this.isNetworkAvailable()
        if (!isNetworkAvailable) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
            rvDetailFaq.visibility = View.GONE
        } else {
            rvDetailFaq.visibility = View.VISIBLE
            scenarioView.clearNegativeScenario()
            viewModel.getSubCategoryFaq(
                authSession.getToken(),
                customerServiceData.id!!
            )
        }
    }

    /**
     * A failed token refresh ends the session.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this, {
            userLogout()
        })
    }

    /**
     * The answer screen gets the question title, the answer text and the provider name as extras.
     */
    override fun onClickQuestionListener(item: ResponseFaqList) {
        val intent = Intent(this, DetailFaqAnswerActivity::class.java)
        intent.putExtra("faq_title", item.title)
        intent.putExtra("faq_answer", item.answer)
        intent.putExtra("provider_name", providerName)
        startActivity(intent)
    }

    /**
     * Stops both spinners and hides the list, so the scenario view that the caller picks next is
     * the only content shown.
     */
    private fun showNegativeScenario(){
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rvDetailFaq.visibility = View.GONE
    }
}

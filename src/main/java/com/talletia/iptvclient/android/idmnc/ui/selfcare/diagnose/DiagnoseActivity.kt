/*
 * Runs the self-care diagnose screen: it requests diagnose categories through SelfCareViewModel
 * and switches between a spinner, a no-feature layout and full-screen error states. Views are
 * bound first, then LiveData observers for load success, load failure and token refresh are
 * registered, and the screen starts in its no-data state. Loading goes through onGetData, which
 * checks connectivity and then calls getCategoryDiagnoseNew with the session token.
 * Swipe-to-refresh and the retry button both lead back to that request. An expired-token failure
 * triggers a token refresh; a successful refresh reloads the data and a failed one logs the user
 * out.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose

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
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.diagnose.DiagnoseAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDiagnoseBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.ResponseCategoryDiagnose
import id.cyvobex.network.api.response.ResponseDiagnose
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

class DiagnoseActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityDiagnoseBinding
    private lateinit var tvTitle: TextView
    private lateinit var rvDiagnose: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var rlNoFeature : RelativeLayout
    private lateinit var btnComeBack :Button
    private lateinit var viewModel: SelfCareViewModel
    private var diagnoseAdapter : DiagnoseAdapter? = null
    private var diagnoseItem : ResponseDiagnose? = null
    private var customerId : String? = null
    private var customerName : String? = null
    /**
     * Assigned only when the intent carries a non-null "provider" extra, and onCreate reads it for
     * analytics, so the screen must be launched with that extra.
     */
    private lateinit var providerName : String
    private var providerId: String? = null
    /**
     * The order of calls matters: initView assigns the lateinit views that initialize uses for its
     * listeners, and getIntentData must run before the analytics call reads providerName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityDiagnoseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initView()
        initialize()
        getIntentData()
        showNoData()
        onBtnBack()
        analyticsManager.logEventDiagnoseClicked(providerName)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_diagnose)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Reached from onRetry and from a successful token refresh. With no network it hides the
     * content and disables swipe; otherwise it re-enables swipe, clears the error view and shows
     * the spinner while the request runs.
     */
    private fun onGetData() {
        val isNetworkAvailable = isNetworkAvailable(this@DiagnoseActivity)
        if (!isNetworkAvailable) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            rlNoFeature.visibility = View.GONE
            tvTitle.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            val token = authSession.token
            swipeRefresh.isEnabled = true
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            viewModel.getCategoryDiagnoseNew(token)
        }
    }

    /**
     * Extras that are missing or null leave the fields unchanged.
     */
    private fun getIntentData(){
        if(intent.hasExtra("provider")) {
            intent.getStringExtra("provider")?.let {
                providerName = it
            }
        }
        if (intent.hasExtra("provider_id")){
            intent.getStringExtra("provider_id")?.let {
                providerId = it
            }
        }
    }

    private fun initView(){
        tvTitle = binding.tvTitle
        rvDiagnose = binding.rvDiagnose
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // Marks the popup view with a true tag under R.id.evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view,true)
        rlNoFeature = binding.rlNoFeature
        btnComeBack = binding.btnComeback
    }

    /**
     * Registers every observer once, with the activity as lifecycle owner, so each result is
     * delivered only while the activity is active.
     */
    private fun initialize() {
        // view model
        val selfCareRepository = SelfCareRepository(getLanguage(this), authSession.deviceId)
        val payTvRepository = PayTvRepository(getLanguage(this), authSession.deviceId)
        viewModel = SelfCareViewModel(selfCareRepository, payTvRepository,this)
        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        onGetDataSuccess()
        onGetDataDiagnoseFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        val payloadNetcoreDiagnose = HashMap<String,Any>()
        // Sends a "diagnose" event to Smartech with an empty payload.
        Smartech.getInstance(WeakReference(this)).trackEvent("diagnose", payloadNetcoreDiagnose)
    }

    private fun onGetDataSuccess(){
        viewModel.onGetCategoryDiagnoseSuccess.observe(this){
            onGetDataLoaded(it)
        }
    }

    /**
     * The response is not read. A successful load hides the list and title, stops the refresh
     * indicator and shows the no-feature layout, which is the same end state as showNoData.
     */
    private fun onGetDataLoaded(response : List<ResponseCategoryDiagnose>){
        rvDiagnose.visibility = View.GONE
        tvTitle.visibility = View.GONE
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rlNoFeature.visibility = View.VISIBLE
    }

    private fun showNoData(){
        rvDiagnose.visibility = View.GONE
        tvTitle.visibility = View.GONE
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rlNoFeature.visibility = View.VISIBLE
    }

    private fun onBtnBack(){
        btnComeBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Each emitted value is iterated as map entries, with the key as the error code and the value
     * as the message. Every entry is handled in turn, so a map with two entries triggers two UI
     * updates.
     */
    private fun onGetDataDiagnoseFailed(){
        viewModel.onGetCategoryDiagnoseFailed.observe(this){
            for (x in it) {
                onGetDataFailed(x.value, x.key)
            }
        }
    }

    /**
     * An expired-token code is checked before any status code, so it never reaches the error
     * views. A 404 shows the server's message. A 500 and any other code both show the server-busy
     * view.
     */
    private fun onGetDataFailed(message: String?, code: Int){
        val isExpiredToken = IntegerUtil.isExpiredToken(code)
        when {
            isExpiredToken -> {
                viewModel.refreshToken()
            }
            code == 404 -> {
                showNegativeScenario()
                scenarioView.showFullScreenViewMessage(message)
            }
            code == 500 -> {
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
     * Any refreshed token leads to a full reload through onGetData, which reads the token from
     * authSession again.
     */
    override fun onRefreshTokenSuccess(){
        viewModel.onRefreshSuccess.observe(this){
            onGetData()
        }
    }

    /**
     * With no network the error screen stays in place and only a popup is shown. With a network
     * the scenario view is hidden before the reload.
     */
    override fun onRetry() {
        val isNetworkAvailable = isNetworkAvailable(this@DiagnoseActivity)
        if (isNetworkAvailable) {
            scenarioView.visibility = View.GONE
            onGetData()
        }else{
            popupMessageView.showPopupMessage(PopupViewType.ERROR, applicationContext.getString(R.string.msg_error_desc_no_internet), true)
        }
    }
    /**
     * Without a network, swipe is disabled, so later pulls cannot start until onGetData turns it
     * back on. With a network, the request is sent directly, without the spinner or clearing the
     * error view that onGetData performs.
     */
    override fun onRefresh() {
        val isNetworkAvailable = isNetworkAvailable(this@DiagnoseActivity)
        if (!isNetworkAvailable) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
            rvDiagnose.visibility = View.GONE
            rlNoFeature.visibility = View.GONE
        } else {
            val token = authSession.token
            viewModel.getCategoryDiagnoseNew(token)
        }
    }

    /**
     * A failed token refresh ends the session rather than showing an error.
     */
    private fun onRefreshTokenFailed(){
        viewModel.onRefreshFailed.observe(this){
            userLogout()
        }
    }

    /**
     * Hides every content view so that the full-screen scenario view, which callers show right
     * after this, is the only thing visible.
     */
    private fun showNegativeScenario() {
        progressBar.setVisibility(View.GONE)
        rlNoFeature.setVisibility(View.GONE)
        tvTitle.setVisibility(View.GONE)
        rvDiagnose.setVisibility(View.GONE)
    }


}

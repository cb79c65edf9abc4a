/*
 * Shows the diagnose options for one provider and category. It loads them through
 * SelfCareViewModel and lists the active ones in a RecyclerView, and a tap opens either a WhatsApp
 * chat or a web view. onCreate wires the views and the view model, starts the fetch, reads the
 * intent extras and then registers the LiveData observers. A failure with an expired token
 * triggers a token refresh. A successful refresh fetches again and a failed one logs the user out.
 * Swipe-to-refresh and the retry button run the fetch again.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.diagnose.DetailDiagnoseAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailDiagnoseBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.VerticalSpaceItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity

import id.cyvobex.network.api.response.ResponseDiagnose
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements retry from the full-screen error view and pull-to-refresh, and registers itself as
 * both listeners in initialize.
 */
class DetailDiagnoseActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityDetailDiagnoseBinding
    private lateinit var tvTitle: TextView
    private lateinit var rvDetailDiagnose: RecyclerView
    private lateinit var detailDiagnoseAdapter: DetailDiagnoseAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * providerName, providerId and categoryId are set only in getIntentData; if the matching extra
     * is absent, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var providerName: String
    private lateinit var providerId: String
    private var categoryName: String = ""

    private lateinit var viewModel: SelfCareViewModel
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var categoryId: String
    /**
     * Holds categoryName with each "&" escaped, built only when a WhatsApp item is tapped.
     */
    private var newCategoryName = ""

    /**
     * initView must run before initialize, because initialize sets listeners on scenarioView, and
     * initialize must run before onGetData, which uses viewModel. providerName must be set by
     * getIntentData before the analytics call on the last line.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityDetailDiagnoseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        initView()
        initialize()
        onGetData()
        getIntentData()

        onGetDataSuccess()
        onGetDataDetailDiagnoseFailed()

        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        analyticsManager.logEventDiagnoseOption(providerName)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_diagnose)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initView() {
        tvTitle = binding.tvTitle
        rvDetailDiagnose = binding.rvDetailDiagnose
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // Sets a tag on the popup view under the evdezo_ignore_view key, with the value true.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    }

    private fun initialize() {
        // The event carries only the session's user id under the key "user_id".
        val map: HashMap<String, Any?> = HashMap()
        map["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("diagnose_loaded", map)

        // Both repositories get the same language and device id; the view model is built per
        // activity rather than obtained from a provider.
        viewModel = SelfCareViewModel(
            selfCareRepository = SelfCareRepository(
                lang = getLanguage(this@DetailDiagnoseActivity),
                deviceId = authSession.deviceId
            ),
            payTvRepository = PayTvRepository(
                lang = getLanguage(this@DetailDiagnoseActivity),
                deviceId = authSession.deviceId
            ),
            context = this
        )

        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * Swipe-to-refresh stays disabled while loading or offline and is enabled again only in
     * onGetDataLoaded.
     */
    private fun onGetData() {
        if (!isNetworkAvailable(this)) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
        } else {
            swipeRefresh.isEnabled = false
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            viewModel.getDiagnoseDataNew(authSession.token)
        }
    }

    private fun getIntentData() {
        // Each extra is copied only if present and non-null, so a missing extra leaves a lateinit
        // field unset and categoryName at "".
        if (intent.hasExtra("provider")) {
            intent.getStringExtra("provider")?.let {
                providerName = it
            }
        }
        if (intent.hasExtra("category_id")) {
            intent.getStringExtra("category_id")?.let {
                categoryId = it
            }
        }
        if (intent.hasExtra("provider_id")) {
            intent.getStringExtra("provider_id")?.let {
                providerId = it
            }
        }
        if (intent.hasExtra("category_name")) {
            intent.getStringExtra("category_name")?.let {
                categoryName = it
            }
        }
    }

    private fun onGetDataSuccess() {
        viewModel.onGetDiagnoseSuccess.observe(this) { listDetailDiagnose ->
            onGetDataLoaded(listDetailDiagnose)
        }
    }

    /**
     * The list is made visible even for a null result, but then the progress bar keeps showing and
     * swipe stays disabled.
     */
    private fun onGetDataLoaded(detailDiagnose: List<ResponseDiagnose>?) {
        rvDetailDiagnose.visibility = View.VISIBLE
        detailDiagnose?.let {

            swipeRefresh.isRefreshing = false
            swipeRefresh.isEnabled = true
            tvTitle.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            // Only items whose status is exactly true are kept, so false and null are dropped. A
            // new adapter is built on every successful load.
            detailDiagnoseAdapter = DetailDiagnoseAdapter(it.filter { item -> item.status == true }) { data, _ ->
                if (isNetworkAvailable(this)) {
                    if (data.type == "WHATSAPP") {
                        // Escapes "&" so it is not read as a query separator, for example "TV &
                        // Net" becomes "TV %26 Net".
                        newCategoryName = categoryName.replace("&", "%26")

                        // Uses the app scheme when some activity in the com.whatsapp package
                        // resolves, otherwise the web send link; data.url is passed as the phone
                        // number.
                        val message = if (Intent().setPackage("com.whatsapp").resolveActivity(packageManager) != null) {
                            "whatsapp://send?text=$newCategoryName&phone=${data.url}"
                        } else {
                            "https://api.whatsapp.com/send?text=$newCategoryName&phone=${data.url}"
                        }

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message))

                        startActivity(
                            intent
                        )

                        // This branch logs the escaped name, while the URL branch logs the raw
                        // categoryName.
                        analyticsManager.logEventSelfService(
                            providerId,
                            providerName,
                            "diagnose",
                            categoryId,
                            newCategoryName,
                            "",
                            data.title
                        )
                    } else if (data.type == "URL") {
                        // Map the provider name to its URL path segment
                        var providerUrl = providerName.lowercase(Locale.getDefault()).replace(" ", "-")
                        // For example "MNC Play" lowercases to "mnc play", becomes "mnc-play" and
                        // then maps to "play", while "K Vision" becomes "k-vision" and passes
                        // through unchanged.
                        providerUrl = when (providerUrl) {
                            "mnc-play" -> "play"
                            "kvision" -> "kvision"
                            "mnc-vision" -> "vision"
                            else -> providerUrl
                        }

                        // data.url is used as a prefix, so with providerUrl "vision" and category
                        // 12 the result is data.url + "vision?category_id=12".
                        val newUrl = data.url + providerUrl + "?category_id=" + categoryId

                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("url", newUrl)
                        intent.putExtra(
                            "title",
                            getString(R.string.txt_diagnose).capitalize()
                        )
                        startActivity(
                            intent
                        )

                        analyticsManager.logEventSelfService(
                            providerId,
                            providerName,
                            "diagnose",
                            categoryId,
                            categoryName,
                            "",
                            data.title
                        )
                    }
                } else {
                    // Offline at tap time shows only a popup, and the loaded list stays on screen.
                    val message = applicationContext.getString(R.string.msg_error_desc_no_internet)
                    popupMessageView.showPopupMessage(PopupViewType.ERROR, msg = message)
                }
            }
            rvDetailDiagnose.apply {
                addItemDecoration(VerticalSpaceItemDecoration(32))
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@DetailDiagnoseActivity)
                adapter = detailDiagnoseAdapter
            }
        }
    }

    private fun onGetDataDetailDiagnoseFailed() {
        // Each error entry is handled in turn, with its key used as the status code.
        viewModel.onGetDiagnoseFailed.observe(this) {
            it.forEach { message ->
                onGetDataFailed(
                    message = message.value,
                    key = message.key
                )
            }
        }
    }

    private fun onGetDataFailed(message: String, key: Int) {

        // An expired token skips the error screens, and the refresh-success observer then repeats
        // the fetch.
        val isExpiredToken = IntegerUtil.isExpiredToken(key)
        if (isExpiredToken) {
            viewModel.refreshToken()
            return
        }

        // Only 404 shows the server's message; 500 and any other code show the server-busy view.
        when (key) {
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

    override fun onRefreshTokenSuccess() {
        // Every refresh success calls onGetData, which checks the network again before fetching.
        viewModel.onRefreshSuccess.observe(this) {
            onGetData()
        }
    }

    /**
     * When offline, the error view stays and a popup is shown; otherwise the view is hidden before
     * the fetch starts again.
     */
    override fun onRetry() {
        if (!isNetworkAvailable(this)) {
            val message = applicationContext.getString(R.string.msg_error_desc_no_internet)

            popupMessageView.showPopupMessage(
                popupViewType = PopupViewType.ERROR,
                msg = message
            )
        } else {
            scenarioView.visibility = View.GONE
            onGetData()
        }
    }

    /**
     * Unlike onGetData, this neither shows the progress bar nor clears the scenario view, and the
     * swipe spinner keeps turning until onGetDataLoaded stops it.
     */
    override fun onRefresh() {
        if (!isNetworkAvailable(this)) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()

            rvDetailDiagnose.visibility = View.GONE
        } else {
            viewModel.getDiagnoseDataNew(authSession.token)
        }
    }

    private fun onRefreshTokenFailed() {
        // A failed token refresh ends the session.
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    /**
     * Hides list, title and progress so the scenario view that the caller shows next is the only
     * content.
     */
    private fun showNegativeScenario() {
        progressBar.visibility = View.GONE
        rvDetailDiagnose.visibility = View.GONE
        tvTitle.visibility = View.GONE
    }
}

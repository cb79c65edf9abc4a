/*
 * Shows a customer's TV add-ons in self-care, in one of two modes chosen by the subscribedTv
 * extra. In the mncPlay mode a fixed panel shows a description from stored configuration and a
 * WhatsApp button; otherwise a list fetched through SelfCareViewModel is shown. onCreate must read
 * the extras, bind the views and build the view model before it starts the fetch and registers
 * observers for success, failure and token refresh. A failure with an expired token asks for a
 * token refresh. A successful refresh fetches again, and a failed one logs out. Tapping a list
 * item opens DetailAddOnsActivity, and this screen closes when that activity returns result code
 * 80.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.addons.AddOnsAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView.OnRetryClickListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityAddOnsBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.VerticalSpaceItemDecoration
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

class AddOnsActivity : BaseAppCompatActivity(), OnRetryClickListener,
    OnRefreshListener {

    private lateinit var binding: ActivityAddOnsBinding
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var rvListAddOns: RecyclerView
    /**
     * Read from the extras and passed on unchanged to DetailAddOnsActivity.
     */
    private lateinit var customerName: String
    private lateinit var customerId: String
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var tvNoData: TextView

    private lateinit var viewModel: SelfCareViewModel
    private lateinit var addOnsAdapter: AddOnsAdapter
    /**
     * Compared with MNC_PLAY to choose between the mncPlay panel and the add-on list.
     */
    private lateinit var subscribedTv: String
    private lateinit var layoutAddOnMplay: LinearLayout
    private lateinit var tvAddOnMplayDesc: TextView
    private lateinit var btnWhatsapp: LinearLayout

    companion object {
        /**
         * Sent as the provider argument of getApiWhatsapp.
         */
        const val PROVIDER_MNC_PLAY = "mnc play"
        const val MNC_PLAY = "mncPlay"
        /**
         * Intent extra key; the caller must supply it along with "name" and "customer_id".
         */
        const val SUBSCRIBED_TV = "subscribedTv"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityAddOnsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getBundleData runs first because setupToolbar reads subscribedTv; reading an unset
        // lateinit property throws. initView must also run before initialize, which uses
        // scenarioView, swipeRefresh and rvListAddOns.
        getBundleData()
        setupToolbar()
        initView()
        initialize()
        getAddOnsSelfCareData()
        onGetAddOnsSuccess()
        getDataAddOnsFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    private fun setupToolbar() {
        // The nullable lookup is only used for the action bar and back navigation; the title text
        // goes through binding.defaultToolbar.
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        if (subscribedTv == MNC_PLAY) binding.defaultToolbar.tvTitleToolbar.text =
            getString(R.string.add_on_mplay) else binding.defaultToolbar.tvTitleToolbar.text =
            getString(R.string.tv_add_packet)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getBundleData() {
        // Each !! throws NullPointerException if the extras or any of the three keys is missing.
        with(intent.extras!!) {
            customerName = getString("name")!!
            customerId = getString("customer_id")!!
            subscribedTv = getString(SUBSCRIBED_TV)!!
        }
    }

    /**
     * Called from onCreate, from onRetry and after a successful token refresh. When offline,
     * pull-to-refresh is disabled and the full-screen no-internet view is shown instead of
     * starting a request.
     */
    private fun getAddOnsSelfCareData() {
        if (!this.isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            scenarioView.showFullScreenViewNoInternet()
        } else {
            swipeRefresh.isEnabled = true
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            viewModel.getAddOnsSelfCare(authSession.token)
        }
    }

    private fun initView() {
        progressBar = binding.progressBar
        rvListAddOns = binding.rvListAddOns
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        popupMessageView = binding.popupMessageView
        // The popup is tagged with evdezo_ignore_view so that the tool reading that id skips this
        // view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvNoData = binding.tvNoData!!
        layoutAddOnMplay = binding.layoutAddOnMplay
        tvAddOnMplayDesc = binding.tvAddOnMplayDesc
        btnWhatsapp = binding.btnWhatsapp
    }

    private fun initialize() {

        // Both repositories take the current language and the device id from authSession.
        val apiService = SelfCareRepository(this.getLanguage(), authSession.deviceId)
        val payTVRepository = PayTvRepository(this.getLanguage(), authSession.deviceId)
        viewModel = SelfCareViewModel(apiService, payTVRepository, this)

        scenarioView.setOnRetryClickListener(this)
        swipeRefresh.setOnRefreshListener(this)

        rvListAddOns.addItemDecoration(VerticalSpaceItemDecoration(10))
        val map = HashMap<String, Any?>()
        map["user_id"] = userSession.userId
        // Sends the "addons_loaded" event with the user id each time the activity is created.
        Smartech.getInstance(WeakReference(this)).trackEvent("addons_loaded", map)

    }

    /**
     * Registers the observer only on a tap. The WhatsApp request is already sent when the panel is
     * shown, so a LiveData result stored before the tap is delivered as soon as the observer is
     * attached.
     */
    private fun onClickBtnWhatsapp()
    {
        // Each tap replaces the previous observer on onGetApiWhatsappSuccess, so one result runs
        // the handler once.
        btnWhatsapp.setOnClickListener {
            val onWhatsappSuccessHandler = AddOnsActivityOnClickBtnWhatsappClosure1x1(this)
            viewModel.onGetApiWhatsappSuccess.removeObservers(this)
            viewModel.onGetApiWhatsappSuccess.observe(this, Observer(onWhatsappSuccessHandler))
        }
    }

    private fun onGetAddOnsSuccess() {
        // In the mncPlay mode no observer is attached to onGetAddOnsSuccess, so a list returned by
        // the request started in onCreate is not displayed.
        if(subscribedTv==MNC_PLAY)
        {
            progressBar.visibility = View.GONE
            rvListAddOns.visibility = View.GONE
            tvNoData.visibility = View.GONE
            layoutAddOnMplay.visibility = View.VISIBLE
            viewModel.getApiWhatsapp(authSession.token, PROVIDER_MNC_PLAY)
            val configurationPreference = ConfigurationPreference(this)
            val data = configurationPreference.configuration
            // If no configuration is stored, the description keeps its layout text.
            if(data!=null){
                // Only the language "en" selects the English text; every other language gets the
                // addPackageMplayId text.
                if(this.getLanguage()=="en") tvAddOnMplayDesc.text = data.addPackageMplayEn
                else tvAddOnMplayDesc.text = data.addPackageMplayId
            }
            onClickBtnWhatsapp()
        }else{
            viewModel.onGetAddOnsSuccess.observe(this) { addOns -> onGetAddOnsLoaded(addOns) }
        }
    }

    /**
     * Runs for each value emitted by onGetAddOnsSuccess, including a pull-to-refresh result, and
     * resets the view state before it branches on the list.
     */
    private fun onGetAddOnsLoaded(addOns: List<DataResponseAddOnsSelfCare>?) {
        progressBar.visibility = View.GONE
        rvListAddOns.visibility = View.VISIBLE
        tvNoData.visibility = View.GONE
        layoutAddOnMplay.visibility = View.GONE
        // The refresh spinner is stopped for every result, including an empty or null list.
        swipeRefresh.isRefreshing = false
        if (!addOns.isNullOrEmpty()) {
            swipeRefresh.isRefreshing = false
            progressBar.visibility = View.GONE

            // A new adapter is built for each result. An item click opens the detail screen when
            // the network is available and shows an error popup when it is not.
            addOnsAdapter = AddOnsAdapter(addOns) {
                if (this.isNetworkAvailable()) {
                    val intent = Intent(
                        this,
                        DetailAddOnsActivity::class.java
                    )
                    intent.putExtra("dataaddons", it)
                    intent.putExtra("name", customerName)
                    intent.putExtra("customer_id", customerId)
                    // The detail screen is started with request code 80; onActivityResult checks
                    // the result code, not this request code.
                    startActivityForResult(intent, 80)
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet)
                    )
                }
            }

            // with's receiver already is rvListAddOns, so the explicit rvListAddOns prefix on
            // setHasFixedSize refers to the same view.
            with(rvListAddOns) {
                rvListAddOns.setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@AddOnsActivity)
                adapter = addOnsAdapter
            }
        } else {
            // A null or empty list shows the no-data text instead of the list.
            progressBar.visibility = View.GONE
            rvListAddOns.visibility = View.GONE
            tvNoData.visibility = View.VISIBLE
        }
    }

    private fun getDataAddOnsFailed() {
        // Each emitted value holds (code, message) pairs, and each pair is handled in turn, so two
        // errors update the screen twice and the last one decides the final view.
        viewModel.onGetAddOnsFailed.observe(this) {
            it.forEach { (code, message) ->
                onGetDataAddOnsFailed(message, code)
            }
        }
    }

    private fun onGetDataAddOnsFailed(message: String, error: Int) {
        // An expired token only triggers refreshToken, with no change to the screen; the fetch is
        // repeated by the onRefreshSuccess observer.
        if (IntegerUtil.isExpiredToken(error)) viewModel.refreshToken()
        else {
            showNegativeScenario()
            when (error) {
                // Only 404 shows the message sent by the server. Any other code, for example 500,
                // shows the generic server-busy view.
                404 -> {
                    scenarioView.showFullScreenViewMessage(message)
                }
                else -> {
                    scenarioView.showFullScreenViewServerBusy()
                }
            }
        }
    }

    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) { getAddOnsSelfCareData() }
    }


    /**
     * Called by the swipe gesture. The spinner already shows progress, so the progress bar is not
     * made visible here; when offline, the list and the no-data text are hidden.
     */
    override fun onRefresh() {
        if (!this.isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isEnabled = false
            rvListAddOns.visibility = View.GONE
            tvNoData.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            viewModel.getAddOnsSelfCare(authSession.token)

        }
    }

    private fun onRefreshTokenFailed() {
        // A failed token refresh ends the session through userLogout.
        viewModel.onRefreshFailed.observe(this) { userLogout() }
    }

    override fun onRetry() {
        // When the network is back, the list and pull-to-refresh are enabled again before the
        // fetch. When it is still missing, a popup appears over the current full-screen view.
        if (this.isNetworkAvailable()) {
            rvListAddOns.visibility = View.VISIBLE
            this.swipeRefresh.isEnabled = true
            this.getAddOnsSelfCareData()
        } else {
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                applicationContext.getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    /**
     * Clears the loading indicators and the list so that the full-screen message set next is the
     * only content shown.
     */
    private fun showNegativeScenario() {
        swipeRefresh.isRefreshing = false
        progressBar.visibility = View.GONE
        rvListAddOns.visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 80 from a started activity closes this screen; any other result
        // leaves it open.
        if (resultCode == 80) finish()
    }
}

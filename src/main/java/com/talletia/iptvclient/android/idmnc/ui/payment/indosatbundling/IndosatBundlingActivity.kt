/*
 * Shows a bundled subscription offer: it fetches a product list through SubscriptionViewModel,
 * fills a price spinner from it, and renders the SMS registration, unregistration and UMB
 * instructions of whichever entry is selected, plus a banner image taken from the launching
 * intent. onCreate wires the views and view model, issues the first request, then registers
 * observers. On success the list is stored, the spinner is rebuilt and the first entry is shown.
 * On failure, an expired-token code triggers a token refresh, whose success re-fetches and whose
 * failure logs the user out. Swipe-to-refresh and the retry button re-run the same fetch, and the
 * spinner position indexes into the stored list.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.indosatbundling

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityIndosatBundlingBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.GuidelineUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionViewModel

import id.cyvobex.network.api.response.ResponseIndosat
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil

/**
 * Acts as its own spinner selection, retry and swipe-refresh listener, so the callbacks below are
 * the entry points for user-driven reloads and item changes.
 */
class IndosatBundlingActivity : BaseAppCompatActivity(), AdapterView.OnItemSelectedListener,
    NegativeScenarioView.OnRetryClickListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityIndosatBundlingBinding
    private lateinit var spinnerListPrice: Spinner
    private lateinit var relativeSpinner: RelativeLayout
    private lateinit var layoutSpinnerBundling: LinearLayout
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var ivIndosatBundling: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutContent: ConstraintLayout
    private lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Replaced wholesale on each successful fetch; spinner positions map one-to-one onto it
     * because the adapter is built from the same list in the same order.
     */
    private var responseIndosat: MutableList<ResponseIndosat> = mutableListOf()
    private var isBold: Boolean = false
    /**
     * Filled by getIntentData, which onCreate runs before setupImageBanner reads it.
     */
    private var urlBannerIndosat: String = ""

    /**
     * This is to create content view this page
     * @see AppCompatActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right)
        binding = ActivityIndosatBundlingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initView assigns the lateinit views used by initialize, initialize
        // creates the view model that getData needs, and getIntentData must precede
        // setupImageBanner.
        setupToolbar()
        initView()
        initialize()
        getData()
        getIntentData()
        setupFilterPrice()
        setupImageBanner()
        // The result observers are registered in this same onCreate call, after the first request
        // has been issued.
        onGetDataIndosatSuccess()
        onGetDataIndosatFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    /**
     * Get data from network, or show the no internet view
     */
    private fun getData() {
        // Without a network, the loader and content are hidden and the full-screen no-internet
        // view takes over; no request is made.
        if (!isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            layoutContent.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            scenarioView.showFullScreenViewNoInternet()
        } else {
            val token = authSession.getToken()
            // The outcome arrives through the onProductIndosatListSuccess or
            // onProductIndosatListFailed observers, not as a return value.
            viewModel.getDataProductIndosatList(token)
            scenarioView.clearNegativeScenario()
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * This is for get data from [intent]
     */
    private fun getIntentData() {
        if(intent.hasExtra("banner_indosat")){
            // Only a non-null extra overwrites the field, so a missing extra leaves its initial
            // value.
            intent.getStringExtra("banner_indosat")?.let {
                urlBannerIndosat = it
            }
        }
    }

    /**
     * This is for initialize view
     */
    private fun initView(){
        swipeRefresh = binding.swipeRefresh
        layoutContent = binding.layoutContent
        layoutSpinnerBundling = binding.layoutSpinnerBundling
        relativeSpinner = binding.layoutSpinner
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        spinnerListPrice = binding.spinnerFilterPrice
        ivIndosatBundling = binding.ivIndosatBundling
    }

    private fun initialize() {
        // The repository is created with the current language and the device id from the session.
        val repository = PaymentRepository(getLanguage(), authSession.getDeviceId())
        viewModel = SubscriptionViewModel(repository, this)

        swipeRefresh.setOnRefreshListener(this)
        scenarioView.setOnRetryClickListener(this)
    }

    /**
     * setup default toolbar data
     */
    private fun setupToolbar() {
        val toolBar: Toolbar? = findViewById(R.id.default_toolbar)
        // The title goes into the toolbar's custom text view, and the action bar's own title is
        // switched off so it is not shown twice.
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.tv_detail_promo_indosat)
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolBar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Spinner listener for select filter price
     * @see AdapterView.OnItemSelectedListener
     */
    private fun setupFilterPrice() {
        spinnerListPrice.onItemSelectedListener = this
    }

    /**
     * Load the banner image from [urlBannerIndosat] using Glide
     */
    private fun setupImageBanner() {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_placeholder_banner)

        Glide.with(this)
            .load(urlBannerIndosat)
            .apply(requestOptions)
            .centerCrop()
            .into(object : CustomTarget<Drawable>(){
                // Clearing the load leaves whatever drawable the image view already holds.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The loaded drawable is set by hand because the target is a CustomTarget
                    // rather than the ImageView itself.
                    ivIndosatBundling.setImageDrawable(resource)
                }

            })
    }

    /**
     * Observer for response value when success get data from API
     *
     * @see SubscriptionViewModel
     */
    private fun onGetDataIndosatSuccess() {
        viewModel.onProductIndosatListSuccess.observe(this) { response ->
            layoutContent.visibility = View.VISIBLE
            swipeRefresh.isRefreshing = false
            onGetDataIndosatLoaded(response)
            // An empty list makes index 0 throw; the exception is caught, so the texts keep their
            // previous values while the spinner gets an empty adapter.
            try {
                setUi(response[0])
            }
            catch (e: IndexOutOfBoundsException){
                e.printStackTrace()
            }
            // UMB visibility is re-evaluated on every successful load.
            setVisibleUmb()

        }
    }

    /**
     * Setup spinner list

     * @param data -> list data price
     */
    private fun onGetDataIndosatLoaded(data: List<ResponseIndosat>) {
        progressBar.visibility = View.GONE
        responseIndosat = data.toMutableList()

        val listPrice = mutableListOf<String>()

        for (i in data.indices) {
            // The price goes through toString then toInt, so a value such as 25000 becomes the Int
            // 25000 before currency formatting; a non-integer string would throw
            // NumberFormatException here, which this code does not catch.
            val valPrice = data[i].price.toString().toInt()
            // The currency string is formatted for the app's language, and a null result from
            // setCurrency would throw at the !!.
            listPrice.add(GuidelineUtils.setCurrency(valPrice, LocaleHelper.getLanguage(this))!!)
        }

        // Each adapter entry sits at the same index as its ResponseIndosat, which onItemSelected
        // relies on.
        ArrayAdapter(this, R.layout.item_list_price_indosat,listPrice)
        .also { adapter ->
            adapter.setDropDownViewResource(R.layout.layout_spinner)
            spinnerListPrice.adapter = adapter
        }
    }

    /**
     * change ui text from response data
     *
     * @param data -> data from response
     */
    private fun setUi(data: ResponseIndosat){
        val periode = data.periode
        // quota and code are asserted non-null; a null in either throws and stops the texts from
        // updating.
        val quota = data.indosat_bundling_info.quota!!
        val code = data.indosat_bundling_info.code!!
        val smsDestination = data.indosat_bundling_info.sms_destination
        val umbCode = data.indosat_bundling_info.umb_code
        val wapUrl = data.indosat_bundling_info.wap_url

        binding.apply {
            tvPacketBundling.text = resources.getString(R.string.txt_desc_indosat_packet, periode.toString(), quota)

            // The code and SMS destination are wrapped in b tags so Html.fromHtml renders them
            // bold inside the localized sentence.
            val htmlTvReg = resources.getString(R.string.txt_sms_desc)+" <b>$code</b> "+ resources.getString(R.string.txt_send_to)+" <b>$smsDestination</b>"
            tvReg.text = Html.fromHtml(htmlTvReg)

            val htmlUmb = resources.getString(R.string.txt_desc_umb)+" <b>$umbCode</b>"
            tvDescUmb.text = Html.fromHtml(htmlUmb)

            val htmlUnreg = resources.getString(R.string.txt_desc_unreg)+" <b>$code</b> "+ resources.getString(R.string.txt_send_to)+" <b>$smsDestination</b>"
            tvUnreg.text = Html.fromHtml(htmlUnreg)

            // The listener is replaced on each setUi call, so a click opens the wapUrl of the most
            // recently shown entry, and the network check happens at click time.
            tvDescWap.setOnClickListener {
                if(this@IndosatBundlingActivity.isNetworkAvailable()) {
                    this@IndosatBundlingActivity.openCustomTab(wapUrl!!)
                }
                else{
                    this@IndosatBundlingActivity.popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet))
                }
            }
        }
    }

    /**
     * Error handling if failed get data IndosatList
     */
    private fun onGetDataIndosatFailed() {
        // Each error is destructured into code and message before being routed to
        // onGetProductListIndosatFailed.
        viewModel.onProductIndosatListFailed.observe(this) { error ->
            error.map {(code, message) ->
                swipeRefresh.isRefreshing = false
                onGetProductListIndosatFailed(message, code)
            }
        }
    }

    /**
     * Refreshing the token when it expired, otherwise showing retry page
     * [onRetry]
     *
     * @param message -> message error
     * @param code -> representation if code error
     */
    private fun onGetProductListIndosatFailed(message: String, code: Int) {
        // For an expired token the UI is left as is, progress included, and the flow continues in
        // the refresh observers.
        if (IntegerUtil.isExpiredToken(code)) {
            viewModel.refreshToken()
            return
        }
        progressBar.visibility = View.GONE
        // Any other error shows the full-screen server-busy view.
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * after refresh token success .. will call this
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            // Re-running getData reads the token from authSession again, so the request uses the
            // refreshed token.
            getData()
        }
    }

    /**
     * after failed refresh token, will call this method
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    /**
     * This is interface from [NegativeScenarioView.OnRetryClickListener]
     * [scenarioView] : custom view for handling if any exception
     */
    override fun onRetry() {
        //Internet connection
        if (!isNetworkAvailable()) {
            // Without a network the full-screen view stays and only a popup is shown.
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet))
        } else {
            progressBar.visibility = View.VISIBLE
            // The negative-scenario view is hidden before the fetch so the loader is visible.
            scenarioView.visibility = View.GONE
            getData()
        }
    }

    /**
     * This is interface from [SwipeRefreshLayout.OnRefreshListener]
     */
    override fun onRefresh() {
        // Mirrors getData, but leaves the progress bar alone because the swipe indicator already
        // shows loading.
        if (!isNetworkAvailable()) {
            progressBar.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            layoutContent.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        } else {
            val token = authSession.getToken()
            viewModel.getDataProductIndosatList(token)
            scenarioView.clearNegativeScenario()
        }
    }

    /**
     * Listener for spinner item
     * [spinnerListPrice]
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        responseIndosat?.let {
            // The spinner also reports its initial selection, so the first entry can be rendered
            // both here and by the success observer.
            setUi(it[position])
        }
    }

    /**
     * Show or hide the UMB title and description based on configuration
     */
    private fun setVisibleUmb() {
        val configurationPreference = ConfigurationPreference(this)
        // A null configuration leaves both UMB views with their current visibility.
        if(configurationPreference.getConfiguration() != null) {
            val condition = configurationPreference.getConfiguration().indosatUmbStatus
            // The UMB title and description are shown or hidden together, following
            // indosatUmbStatus.
            if (!condition) {
                binding.tvTitleUmb.visibility = View.GONE
                binding.tvDescUmb.visibility = View.GONE
            } else {
                binding.tvTitleUmb.visibility = View.VISIBLE
                binding.tvDescUmb.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This is interface from [AdapterView.OnItemSelectedListener]
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}

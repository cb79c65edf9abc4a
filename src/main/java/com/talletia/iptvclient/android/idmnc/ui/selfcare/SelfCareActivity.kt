/*
 * Shows the self care home of a pay TV subscriber and routes to its detail screens. onCreate runs
 * a fixed order: it reads the extras, sets the toolbar title from the provider, builds the view
 * model and click handlers, observes the view model, then loads. A load ends in one of three
 * views: content filled by setView, the message view on failure, or the no-internet view when
 * offline. Retry, swipe refresh and a token refresh all reload the same way. The last good
 * response is kept in selfCareData and feeds the detail intents.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.adapters.selfcare.SelfCareAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySelfCareBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.selfcare.addons.AddOnsActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.addons.DetailAddOnsActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.bilinghistory.BillingHistoryActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.bilinghistory.DetailBillingHistoryActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.detailprofile.DetailProfileSelfCare
import com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose.DiagnoseActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.faq.DetailFaqActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.faq.FaqSelfCareActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.paybilling.PayBillingActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity

import id.cyvobex.network.api.response.BannerList
import id.cyvobex.network.api.response.BillingHistorySelfcareItem
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare
import id.cyvobex.network.api.response.ResponseFaq
import id.cyvobex.network.api.response.ResponseSelfCareHome
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.SelfCareRepository

/**
 * Self care home of a connected pay TV subscription, opened from the pay TV and QR code screens
 * with the "provider", "subscriber_id" and "isFromBarcode" extras. It shows the customer, the
 * monthly bills, the add-ons, the billing history, banners and customer service entries, and
 * leads to the detail screen of each.
 */
class SelfCareActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener,
    SwipeRefreshLayout.OnRefreshListener, SelfCareAdapter.OnContentCLickListener {

    private lateinit var binding: ActivitySelfCareBinding
    private lateinit var viewModel: SelfCareViewModel

    /**
     * Null until the first successful load, so the profile, add-ons and billing history handlers
     * do nothing until then; each success replaces it.
     */
    var selfCareData: ResponseSelfCareHome? = null

    /**
     * Missing extras leave these as empty strings or false.
     */
    private var provider: String = ""
    private var subscriberId: String = ""
    private var isFromBarcode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfCareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getBundleData()
        // Runs after getBundleData, since the toolbar title is the provider.
        setupToolbar()
        initialize()
        // Observers are attached after initialize creates viewModel and before the first request
        // is sent.
        observeViewModel()
        getSelfCareData()
    }

    private fun getBundleData() {
        intent.getStringExtra("provider")?.let { provider = it }
        intent.getStringExtra("subscriber_id")?.let { subscriberId = it }
        isFromBarcode = intent.getBooleanExtra("isFromBarcode", false)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.tvTitleToolbar.text = provider
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initialize() {
        // Both repositories take the language and the device id.
        val selfCareRepository = SelfCareRepository(getLanguage(), authSession.deviceId)
        val payTvRepository = PayTvRepository(getLanguage(), authSession.deviceId)
        viewModel = SelfCareViewModel(selfCareRepository, payTvRepository, this)
        binding.scenarioView.setOnRetryClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)

        binding.lLUserInfo.setOnClickListener {
            selfCareData?.let {
                // The subscriber id travels as "provider_id" and the provider as "provider_name".
                val intent = Intent(this, DetailProfileSelfCare::class.java)
                intent.putExtra("selfcare_data", it)
                intent.putExtra("provider_name", provider)
                intent.putExtra("provider_id", subscriberId)
                startActivity(intent)
            }
        }
        binding.tvSeeMore.setOnClickListener {
            selfCareData?.let {
                val intent = Intent(this, AddOnsActivity::class.java)
                // A null name or customer id becomes an empty string here.
                intent.putExtra("name", it.name ?: "")
                intent.putExtra("customer_id", it.customerId ?: "")
                intent.putExtra(AddOnsActivity.SUBSCRIBED_TV, provider)
                startActivity(intent)
            }
        }
        binding.tvSeeMoreBilling.setOnClickListener {
            selfCareData?.let {
                val intent = Intent(this, BillingHistoryActivity::class.java)
                // Unlike the add-ons screen, this one receives the customer id as it is, null
                // included.
                intent.putExtra("customer_id", it.customerId)
                intent.putExtra("provider_id", subscriberId)
                intent.putExtra("provider_name", provider)
                startActivity(intent)
            }
        }
        // Paying, customer service and the status check open without any loaded data.
        binding.btnPay.setOnClickListener {
            startActivity(Intent(this, PayBillingActivity::class.java))
        }
        binding.tvTitleCs.setOnClickListener {
            val intent = Intent(this, FaqSelfCareActivity::class.java)
            intent.putExtra("provider", provider)
            startActivity(intent)
        }
        binding.btnStatus.setOnClickListener {
            val intent = Intent(this, DiagnoseActivity::class.java)
            intent.putExtra("provider", provider)
            intent.putExtra("provider_id", subscriberId)
            startActivity(intent)
        }
    }

    private fun observeViewModel() {
        viewModel.onGetSelfCareSuccess.observe(this) { response ->
            binding.progressBar.visibility = View.GONE
            // Every outcome stops the progress bar and the swipe spinner, so a pull to refresh
            // does not stay spinning.
            binding.swipeRefresh.isRefreshing = false
            binding.scenarioView.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            // The data is saved before setView, so the handlers see the same response the screen
            // shows.
            selfCareData = response.data
            setView(response.data)
        }
        viewModel.onGetSelfCareFailed.observe(this) {
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            binding.layoutContent.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            // The failure is a map; only its first value, or null when the map is empty, is shown.
            binding.scenarioView.showFullScreenViewMessage(it.values.firstOrNull())
        }
    }

    private fun getSelfCareData() {
        // Offline, no request is sent and layoutContent is left as it was; only the no-internet
        // view is shown.
        if (!isNetworkAvailable()) {
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
            return
        }
        // Online, the scenario view is cleared and the progress bar shown; the success or failure
        // observer then sets the final views.
        binding.scenarioView.clearFullScreenView()
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getSelfCareData(authSession.token)
    }

    private fun setView(data: ResponseSelfCareHome) {
        binding.tvName.text = data.name
        binding.tvActive.text = data.status
        Glide.with(this).load(data.imageBannerUrl).into(binding.ivBanner)
        // The add-on image loads only when present, so a refresh without one leaves ivAddOn as it
        // was.
        data.imageAddOn?.let { Glide.with(this).load(it).into(binding.ivAddOn) }
        // Every section gets its own SelfCareAdapter over the whole response, told which part to
        // show by its category; each load rebuilds all five lists.
        setMonthlyBillingLayout(data)
        setAddOnsLayout(data)
        setBillingHistoryLayout(data)
        setBannerList(data)
        setCustomerLayout(data)
    }

    private fun setMonthlyBillingLayout(data: ResponseSelfCareHome) {
        binding.rvMonthlyBillings.layoutManager = SelfCareActivitySetMonthlyBillingLayoutClosure(this)
        // The monthly billing adapter gets no content click listener, unlike the other four.
        binding.rvMonthlyBillings.adapter =
            SelfCareAdapter(data, this, SelfCareAdapter.SelfcareCategory.MONTHLY_BILLING)
    }

    private fun setAddOnsLayout(data: ResponseSelfCareHome) {
        binding.rvAddOns.layoutManager = SelfCareActivitySetAddOnsLayoutClosure(this)
        binding.rvAddOns.adapter = SelfCareAdapter(data, this, SelfCareAdapter.SelfcareCategory.ADDONS)
            .also { it.setOnContentClickListener(this) }
    }

    private fun setBillingHistoryLayout(data: ResponseSelfCareHome) {
        // Billing history is a vertical list.
        binding.rvBillingHistory.layoutManager = LinearLayoutManager(this)
        binding.rvBillingHistory.adapter =
            SelfCareAdapter(data, this, SelfCareAdapter.SelfcareCategory.BILLING_HISTORY)
                .also { it.setOnContentClickListener(this) }
    }

    private fun setBannerList(data: ResponseSelfCareHome) {
        binding.rvBanner.layoutManager = SelfCareActivitySetBannerListClosure(this)
        binding.rvBanner.adapter = SelfCareAdapter(data, this, SelfCareAdapter.SelfcareCategory.BANNER)
            .also { it.setOnContentClickListener(this) }
    }

    private fun setCustomerLayout(data: ResponseSelfCareHome) {
        binding.rvCustomerService.layoutManager = SelfCareActivitySetCustomerLayoutClosure(this)
        binding.rvCustomerService.adapter =
            SelfCareAdapter(data, this, SelfCareAdapter.SelfcareCategory.CUSTOMER_SERVICE)
                .also { it.setOnContentClickListener(this) }
    }

    /**
     * Detail screens get the clicked item plus the name and customer id from the last response, as
     * empty strings when missing.
     */
    override fun onAddOnContentClicked(item: DataResponseAddOnsSelfCare) {
        val intent = Intent(this, DetailAddOnsActivity::class.java)
        intent.putExtra("dataaddons", item)
        intent.putExtra("name", selfCareData?.name ?: "")
        intent.putExtra("customer_id", selfCareData?.customerId ?: "")
        startActivity(intent)
    }

    override fun onBillingContentClicked(item: BillingHistorySelfcareItem) {
        val intent = Intent(this, DetailBillingHistoryActivity::class.java)
        intent.putExtra("databilling", item)
        intent.putExtra("customer_id", selfCareData?.customerId ?: "")
        intent.putExtra("name", selfCareData?.name ?: "")
        intent.putExtra("provider_name", provider)
        startActivity(intent)
    }

    /**
     * Banners open their bannerUrl in a web view titled with the provider.
     */
    override fun onBannerListClicked(item: BannerList) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", item.bannerUrl)
        intent.putExtra("title", provider)
        startActivity(intent)
    }

    override fun onCustomerServiceClicked(item: ResponseFaq) {
        val intent = Intent(this, DetailFaqActivity::class.java)
        intent.putExtra("customerservice", item)
        intent.putExtra("provider", provider)
        startActivity(intent)
    }

    /**
     * Retry and swipe refresh both reload through the same network check.
     */
    override fun onRetry() {
        getSelfCareData()
    }

    override fun onRefresh() {
        getSelfCareData()
    }

    /**
     * After a token refresh the data is loaded again with the new token.
     */
    override fun onRefreshTokenSuccess() {
        getSelfCareData()
    }
}

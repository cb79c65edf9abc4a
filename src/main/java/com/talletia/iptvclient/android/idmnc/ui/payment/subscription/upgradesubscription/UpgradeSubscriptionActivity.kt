/*
 * Shows the buyable subscription packages as ViewPager tabs and sends a package tap either to
 * sign-in or into the payment flow. onCreate binds the views, builds the view model, calls getData
 * and then registers the observers. getData asks for recurring or one-time package clusters,
 * depending on the stored configuration. Success builds one fragment per package, while a failure
 * either refreshes the token or shows a server-busy screen. A successful refresh runs getData
 * again and a failed one logs the user out.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityUpgradeSubscriptionBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.payment.PaymentMethodGlobal
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter.UpgradeFragmentStateAdapter
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter.UpgradePackageAdapter
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.nextgen.productsubscription.ProductList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

class UpgradeSubscriptionActivity : BaseAppCompatActivity(),UpgradePackageAdapter.OnPackageClickListener{

    /**
     * Extra key set to true when a visitor taps a package and is sent to IntroductionAuthActivity.
     */
    val from_prices = "from_prices"

    private lateinit var binding: ActivityUpgradeSubscriptionBinding

    private lateinit var toolbarBinding: DefaultToolbarBinding
    private lateinit var packageViewPager: ViewPager
    private lateinit var packageTabLayout: TabLayout
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var adapter: UpgradeFragmentStateAdapter
    private lateinit var paymentMethodGlobal: PaymentMethodGlobal
    /**
     * Nullable because it is read through extras?.getBoolean in onCreate: null when the intent has
     * no extras, false when the extras lack the key.
     */
    private var isBuyPackagePremium: Boolean? = false

    /**
     * Fills the lateinit view fields, so it has to run before setupToolbar, getData or any
     * observer touches them.
     */
    private fun initView(){
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        // Both overlay views are tagged with evdezo_ignore_view.
        scenarioView.setTag(R.id.evdezo_ignore_view, true)

        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)

        toolbarBinding = binding.defaultToolbar

        packageViewPager = binding.PackageViewPager
        packageTabLayout = binding.PackageTabLayout
    }

    /**
     * Exposes this activity as the package click listener for whoever holds the activity.
     */
    fun getListener(): UpgradePackageAdapter.OnPackageClickListener = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setupToolbar()
        initPaymentGlobal()

        scenarioView.setOnRetryClickListener {
            getData()
        }

        // Built before getData, which calls into it straight away.
        viewModel = SubscriptionViewModel(PaymentRepository(this.getLanguage(),authSession.deviceId), this)
        isBuyPackagePremium = this.intent.extras?.getBoolean("BUY_PACKAGE_PREMIUM")

        // Each observer is registered once here, so later getData calls from retry or token
        // refresh report through the same observers.
        getData()
        onGetPackageClusterSuccess()
        onGetPackageClusterFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    private fun initPaymentGlobal() {
        paymentMethodGlobal = PaymentMethodGlobal()
        paymentMethodGlobal.initialization(
            userSession, authSession, this, this, isBuyPackagePremium
        )
    }

    /**
     * Only isRecurring == true picks the recurring request, so a null flag falls back to one-time
     * packages.
     */
    private fun getData() {
        if (this.isNetworkAvailable()) {
            if(ConfigurationPreference(this).configuration.isRecurring == true) {
                viewModel.getPackageClusterRecurring(authSession.token)
            } else {
                viewModel.getPackageClusterOneTime(authSession.token)
            }
            scenarioView.clearNegativeScenario()
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }

        // The loaded event is tracked in both branches, including when no request was sent because
        // the device is offline.
        val data = hashMapOf<String, Any?>()
        data["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this@UpgradeSubscriptionActivity)).trackEvent("choose_package_loaded", data)
    }

    /**
     * Each call creates a new adapter, so a repeated success after retry or refresh replaces the
     * previous pages rather than adding to them.
     */
    private fun setViewPager(data: List<ProductList>) {
        progressBar.visibility = View.GONE
        if (this.isNetworkAvailable()){
            adapter = UpgradeFragmentStateAdapter(supportFragmentManager)
            packageViewPager.adapter = adapter
            for (index in data){
                // Each fragment gets its package id, url_data and title, and the whole list is
                // passed with every fragment as a MutableList.
                adapter.addFragmentUpgradeSub(UpgradeSubscriptionFragment.newInstance(index.id.toString(),index.url_data,index.title),data as MutableList<ProductList>)
                // open the tab of the package requested by the caller
                if (intent.getIntExtra(KEY_INDEX, 0) == index.id){
                    // For example, with KEY_INDEX 7 and package ids 3, 7, 9 the pager opens at
                    // position 1. With no extra the default 0 matches only a package whose id is
                    // 0.
                    packageViewPager.currentItem = data.indexOf(index)
                }
            }
            // Keeps every page alive: three packages give a limit of 3, so swiping between tabs
            // does not recreate fragments.
            packageViewPager.offscreenPageLimit = adapter.count
            // Linked after the adapter is filled so the tabs take their titles from the adapter's
            // pages.
            packageTabLayout.setupWithViewPager(packageViewPager)
        }else{
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun setupToolbar() {
        // Looks up the toolbar by id and routes its navigation click to onBackPressed.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        toolbarBinding.tvTitleToolbar.text = this.getString(R.string.beli_paket)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun onGetPackageClusterSuccess(){
        viewModel.onGetPackageClusterSuccess.observe(this){
            setViewPager(it)
        }
    }

    private fun onGetPackageClusterFailed(){
        viewModel.onGetPackageClusterFailed.observe(this){
            // map is used only for its side effect, and each key is treated as an error code, so
            // several entries trigger several handling calls.
            it.entries.map {
                onGetProductListFailed(it.key)
            }
        }
    }

    private fun onGetProductListFailed(code: Int) {
        // An expired token starts a refresh and leaves the progress bar showing. The outcome
        // arrives through onRefreshSuccess or onRefreshFailed.
        if (IntegerUtil.isExpiredToken(code)) {
            viewModel.refreshToken()
        } else {
            progressBar.visibility = View.GONE
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    override fun onRefreshTokenSuccess() {
        // Reruns getData, so the package request is sent again after the token is renewed.
        viewModel.onRefreshSuccess.observe(this){
            getData()
        }
    }

    private fun onRefreshTokenFailed(){
        viewModel.onRefreshFailed.observe(this){
            userLogout()
        }
    }

    /**
     * Visitors are sent to the auth screen and nothing is purchased. Signed-in users are tracked,
     * the product is handed to paymentMethodGlobal, and an analytics click is logged.
     */
    override fun onPackageClick(dataProductList: DataProductList) {
        if (authSession.isVisitorUser) {
            startActivity(Intent(this, IntroductionAuthActivity::class.java).apply {
                putExtra(from_prices, true)
            })
        }else{
            val data = hashMapOf<String, Any?>()
            Smartech.getInstance(WeakReference(this@UpgradeSubscriptionActivity)).trackEvent("user_subscribe", data)
            paymentMethodGlobal.clickPackage(dataProductList)
            // Customer id is reported only when pay TV is connected, and "-" is sent otherwise.
            val customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
            analyticsHelper.logEventClickPackageName("click package name", "my account", "pilih paket;${dataProductList.name}", userSession.userId ,customerId, "click pilih paket ${dataProductList.name}")
        }
    }

    companion object{
        /**
         * Intent extra holding the id of the package whose tab should open first.
         */
        const val KEY_INDEX = "index"
    }
}

package com.talletia.iptvclient.android.idmnc.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.databinding.ActivityMainBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.deeplink.DeeplinkHandler
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.channellist.ChannelListViewFragment
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.home.HomePageFragmentV2
import com.talletia.iptvclient.android.idmnc.ui.more.MoreFragment
import id.cyvobex.network.features.ModuleInjector
import id.cyvobex.network.features.version.model.domain.VersionUpdate
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.configuration.Configuration
import org.json.JSONObject
import kotlinx.coroutines.launch

/**
 * The main screen the splash leads to: a bottom navigation over the tab screens (home, channels
 * and the More account page), the hidden analytics web view, and the in-app version check.
 */
class MainActivity : BaseAppCompatActivity(), MainContract.IMainView {

    private lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel
    private lateinit var presenter: MainPresenter

    /**
     * The hidden web view that loads the analytics landing page for the home screens.
     */
    var rctiPlusAnalytics: WebView? = null
        private set

    private var navigationItemReselected: INavigationItemReselected? = null

    val bottomNav: BottomNavigationView
        get() = binding.bottomNav

    @JvmName("getBottomNavView")
    fun getBottomNav(): BottomNavigationView = binding.bottomNav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()

        viewModel = MainViewModel(ModuleInjector.injectVersionRepository(this, authSession.deviceId))
        lifecycleScope.launch {
            viewModel.versionUpdateEvents.collect(MainActivityOnCreateClosure2x1(this@MainActivity))
        }
        viewModel.checkForAppUpdates()
        presenter = MainPresenter(authSession.token, this, getLanguage(), userSession, authSession)
        presenter.loadConfiguration()

        if (savedInstanceState == null) handleIntent(intent)
    }

    /** The server's app configuration, kept where the other screens read it. */
    override fun onConfigurationSuccess(configuration: Configuration) {
        ConfigurationPreference(this).saveConfig(configuration)
    }

    override fun onConfigurationFailed() {}
    override fun onPrivilegesAllowed(id: String) {}
    override fun onPrivilegesDisAllowed(message: String, code: Int) {}
    override fun failSync() {}
    override fun failLoaded(message: String?, code: Int) {}
    override fun getPlayerSuccess(player: Player) {}
    override fun getPlayerFailed(message: String?, errorCode: Int, jsonObject: JSONObject?) {}
    override fun onGetContentPlayerSuccess(contentCoreId: String) {}
    override fun onGetContentPlayerFailed(message: String?, errorCode: Int, jsonObject: JSONObject?) {}
    override fun onUserPrefLoadSuccess(isUserAlreadyFillPreference: Boolean?) {}
    override fun onGetQuizDataSuccess(data: QuizHomepage) {}
    override fun onGetQuizDataFailed(message: String, code: Int) {}
    override fun onGetDownloadListSuccess(downloadList: ResponseDownloadList) {}
    override fun onGetDownloadListFailed(message: String, errorCode: Int) {}
    override fun onLoadProductSuccess(eMoneyProducts: ArrayList<EMoneyProduct>) {}
    override fun onLoadProductFailed(message: String, errorCode: Int) {}
    override fun onBuyProductSuccess(data: WrapperResponseEpayment.Data) {}
    override fun onBuyProductFailed(message: String, errorCode: Int) {}
    override fun onIntertitialAdsSuccess(data: IntertitialAdsResponse) {}
    override fun onIntertitialAdsFailed() {}

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize() {
        rctiPlusAnalytics = binding.webviewRctiPlus.apply {
            settings.javaScriptEnabled = true
            webViewClient = MainActivityInitializeClosure1x1()
        }

        // The tab host is new, so the first tab shown must not try to hide an earlier one.
        ActivityUtils.setFirstCommitTrue()
        binding.bottomNav.setOnItemSelectedListener { item ->
            val fragment = fragmentFor(item.itemId) ?: return@setOnItemSelectedListener false
            showFragment(fragment)
            true
        }
        binding.bottomNav.setOnItemReselectedListener {
            navigationItemReselected?.onNavigationItemReselected()
        }
        // Only one tab is added while the screen is created: a second one now could not hide the
        // first, which is not on screen yet.
        val firstTab = requestedTab(intent) ?: R.id.bottom_home
        if (firstTab == R.id.bottom_home) {
            showFragment(fragmentFor(R.id.bottom_home)!!)
        } else {
            binding.bottomNav.selectedItemId = firstTab
        }
    }

    private val tabs = HashMap<Int, Fragment>()

    /**
     * One instance per tab, kept so a tab keeps its state when the user comes back to it.
     */
    private fun fragmentFor(itemId: Int): Fragment? {
        tabs[itemId]?.let { return it }
        val fragment = when (itemId) {
            R.id.bottom_home -> HomePageFragmentV2()
            R.id.bottom_channel -> ChannelListViewFragment.newInstance()
            R.id.bottom_more -> MoreFragment()
            else -> return null
        }
        tabs[itemId] = fragment
        return fragment
    }

    fun showFragment(fragment: Fragment) {
        ActivityUtils.showFragmentMenu(supportFragmentManager, fragment, R.id.frame_layout_main)
    }

    fun setOnNavigationItemReselected(listener: INavigationItemReselected) {
        navigationItemReselected = listener
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        requestedTab(intent)?.let { binding.bottomNav.selectedItemId = it }
        handleIntent(intent)
    }

    /**
     * The tab an intent asks for: the More page (to_more, from the screens that send the user to
     * the account page), the channel tab for a channel path (uri), home for a home or category
     * link (is_deeplink_category; the categories are tabs of the home screen), or the tab at a
     * position (index, passed on by the sign-in).
     */
    private fun requestedTab(intent: Intent?): Int? {
        if (intent == null) return null
        return when {
            intent.getBooleanExtra("to_more", false) -> R.id.bottom_more
            intent.getStringExtra("uri")?.isNotEmpty() == true -> R.id.bottom_channel
            intent.hasExtra("is_deeplink_category") -> R.id.bottom_home
            intent.hasExtra("index") -> intent.getIntExtra("index", 0)
                .takeIf { it in 0 until binding.bottomNav.menu.size() }
                ?.let { binding.bottomNav.menu.getItem(it).itemId }
            else -> null
        }
    }

    /**
     * What an intent asks of this screen besides a tab: a deeplink to route, or the downloads
     * page for a tap on a download notification (NOTIF_DOWNLOAD).
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        intent.getStringExtra("deeplinkvalue")?.takeIf { it.isNotEmpty() }?.let { onDeeplinkClick(it) }
        if (intent.getBooleanExtra("NOTIF_DOWNLOAD", false)) {
            startActivity(Intent(this, DownloadActivity::class.java))
        }
    }

    fun onDeeplinkClick(link: String) {
        DeeplinkHandler(this).getDeeplink(link)
    }

    fun onCategoriesSportsClick(deeplink: String) {
        DeeplinkHandler(this).getDeeplink(deeplink)
    }

    /**
     * A deep category link: the categories are tabs of the home screen, so the home tab is shown.
     */
    fun onDeeplinkClickIntertitial(link: String) {
        binding.bottomNav.selectedItemId = R.id.bottom_home
    }

    /**
     * Shows the showcase overlay that points the user at the categories.
     */
    fun startShowcase() {
        if (userSession.isShowCaseVisible) {
            binding.layoutShowcaseCategory.visibility = android.view.View.VISIBLE
            binding.btnShowcaseCategoryOke.setOnClickListener {
                binding.layoutShowcaseCategory.visibility = android.view.View.GONE
                userSession.setShowCaseVisible(false)
            }
        }
    }

    /**
     * A forced update leaves only the store; a soft one may be put off, which keeps it from being
     * offered again for a few days.
     */
    fun handleOnCheckVersionUpdateSuccess(data: VersionUpdate) {
        val title = getString(R.string.perbarui_versi)
        val update = getString(R.string.perbarui_sekarang)
        when (data) {
            is VersionUpdate.Force -> showConfirmationOneButtonPrimaryDialog(
                title, update, data.data.contents.firstOrNull()?.description,
                object : ConfirmationDialog.OnClickConfirmationOneButton {
                    override fun onConfirmationYes() {
                        ActivityUtils.startAppPlayStore(this@MainActivity)
                    }

                    override fun onBackPressed() {
                        finish()
                    }
                })
            is VersionUpdate.Soft -> showConfirmationTwoButtonDialog(
                title, update, getString(R.string.lanjutkan), data.data.contents.firstOrNull()?.description,
                object : ConfirmationDialog.OnClickConfirmationTwoButton {
                    override fun onConfirmationYes() {
                        ActivityUtils.startAppPlayStore(this@MainActivity)
                    }

                    override fun onConfirmationNo() {
                        viewModel.blockSoftUpdateNotificationForCertainDate()
                    }

                    override fun onBackPressed() {
                        viewModel.blockSoftUpdateNotificationForCertainDate()
                    }
                })
            VersionUpdate.Unavailable -> {}
        }
    }

    override fun onRefreshTokenSuccess() {
        viewModel.checkForAppUpdates()
    }

    /**
     * The main screen with a deeplink to route (read back in handleIntent). Callers outside the
     * main screen use it to follow a content's deeplink category.
     */
    fun newIntent(context: Context?, deeplink: String, isDeeplink: Boolean = true): Intent =
        Intent(context, MainActivity::class.java).apply {
            if (isDeeplink) putExtra("deeplinkvalue", deeplink)
        }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}

/*
 * Shows the TV channel screen: a banner slider, channel rows grouped by subcategory, and a popular
 * list. All three are filled by callbacks from ChannelListPresenter after onViewCreated builds the
 * presenters and starts loading. Banner, channel and see-more taps go through openContent,
 * openPage and getPlayer; a channel asks the presenter for a content core id, then a player, then
 * opens the TV detail screen, or shows a no-package or limited-viewing dialog on failure. Fields
 * such as content, mChannel, contentLimitedType, paramId and paramProductId carry the current
 * selection from a tap to the asynchronous callback that answers it. Failure callbacks may refresh
 * the token or ask for a visitor token instead of showing an error, and onRefreshTokenSuccess
 * rebuilds both presenters with the new token and reloads. The view binding exists only between
 * onCreateView and onDestroyView, and the cached view fields are usable only after initView has
 * run.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.content.ChannelAdapter
import com.talletia.iptvclient.android.idmnc.adapters.content.ChannelContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.content.PopularContentAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog.IntertitialAdsDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog.OnAdsCloseListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.DialogImageBanner
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import com.talletia.iptvclient.android.idmnc.databinding.FragmentChannelV3ViewPagerItemBinding
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManager
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.home.ImageSliderBaseView
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage.EMoneyPaymentActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.promo.PromoActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited

import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.content.PlayingContent
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.recommendation.TVChannel
import id.cyvobex.network.utils.IntegerUtil

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.json.JSONObject

import java.lang.ref.WeakReference

/**
 * Serves as the view for both the channel list and the banner contracts. It also listens for
 * retry, see-more clicks, content clicks, slider clicks, limited-viewing popups and interstitial
 * ad events, so most methods below are callbacks from presenters, adapters or dialogs rather than
 * calls this class makes itself.
 */
@Suppress("DEPRECATION")
class ChannelListViewFragment : BaseFragment(),
    ChannelListContract.View,
    ChannelBannerContract.View,
    NegativeScenarioView.OnRetryClickListener,
    ChannelContentAdapter.OnItemSeeMoreClickListener,
    ChannelAdapter.OnContentClickListener,
    ImageSliderBaseView.OnClickListenerImageSlider,
    OnPopup,AdsManagerImpl.OnAdsShowListener,OnAdsCloseListener {

    /**
     * Read from authSession in onViewCreated and again in onRefreshTokenSuccess. Both presenters
     * receive it at construction, so a new token reaches them only when they are rebuilt, and the
     * server-busy analytics events log whichever value is current.
     */
    private lateinit var authToken: String

    /**
     * Both adapters are created anew on each successful load rather than updated in place.
     */
    private lateinit var channelContentAdapter: ChannelContentAdapter
    private lateinit var popularContentAdapter: PopularContentAdapter

    /**
     * Replaced by a fresh instance in onRefreshTokenSuccess. It receives the list, banner, content
     * core, player, rating, ad and token requests this class makes.
     */
    private lateinit var channelPresenter: ChannelListPresenter
    /**
     * Built alongside channelPresenter with the same token and language, and rebuilt with it after
     * a token refresh.
     */
    private lateinit var bannerPresenter: ChannelBannerPresenter
    /**
     * Stays null when ChannelDatabase.getDatabase returns null, and the presenter is then
     * constructed with a null DAO.
     */
    private var dao: ChannelDao? = null

    /**
     * Set in initialize, which runs before initBannerCta, so the sign-in banner click can read
     * clientID from it.
     */
    private var application: CyvoBexApplication? = null
    /**
     * Holds the item being opened. It is set by banner clicks, by both onContentClicked overloads
     * and by openContent; getPlayer reads content.idContent and onGetPlayerSuccess reads
     * content.type, so a tap must assign it before those run.
     */
    private lateinit var content: PlayingContent
    /**
     * Created once in initAppRating, then shown by onGetShowRatingSuccess when the server says the
     * prompt is due.
     */
    private var appRatingDialog: AppRatingDialog? = null
    /**
     * Passed unchanged to every getChannelBanners call: initial load, pull-to-refresh, retry and
     * post-refresh reload.
     */
    private val bannerSize  = "medium"
    private lateinit var adsManager : AdsManager
    /**
     * Filled by getParamUrl from the "id" and "productid" query parameters of an open-page banner
     * URL. If a later URL fails to parse, both keep their earlier values. paramProductId is
     * unwrapped and parsed with toInt in onLoadProductSuccess, so it must hold a numeric string by
     * then.
     */
    private var paramId         : String? = null
    private var paramProductId         : String? = null
    /**
     * Taken from "content_package_type" in a failed player response. onSetPopUp and onClosePopUp
     * compare it without regard to case against "premium", "premium_with_sport" and "free"; any
     * other value, including the initial one, logs no event there.
     */
    private var contentLimitedType         : String = ""

    /**
     * Set in initialize to the pay TV customer id when pay TV is connected, otherwise "-", and
     * sent with the navigation, upgrade and login analytics events.
     */
    private var customerId = ""

    /**
     * The channel from the most recent channel-row click; startPlaying reads it when that channel
     * lacks an id or content core id.
     */
    private var mChannel             : Channel? = null

    /**
     * All three callbacks are empty. One shared instance is kept so that
     * removeOnPageChangeListener in onPause and in onChannelBannerLoadSuccess removes the same
     * object that onResume and the banner rebuild added.
     */
    private val scrollListener = object : ViewPagerEx.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }
    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter below throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentChannelV3ViewPagerItemBinding? = null
    private val binding get() = _binding!!
    /**
     * Shows the small transient error message used when a channel tap or retry happens offline,
     * separate from the full-screen states of scenarioView.
     */
    private lateinit var popupMessageView: PopupMessageView
    /**
     * Assigned in onAdsShow; onAdsClose and onCloseAds dismiss it, so they depend on onAdsShow
     * having run first.
     */
    private  lateinit var dialog: IntertitialAdsDialog
    /**
     * Stored by onIntertitialAdsSuccess before the ad is requested, because onAdsShow passes it
     * into the ad dialog.
     */
    lateinit var intertitialAdsResponse: IntertitialAdsResponse
    /**
     * The view fields from here down are assigned in initView from the binding and are reused by
     * every callback afterwards.
     */
    private lateinit var slider: SliderLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var contentLayout: LinearLayout
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var recyclerChannel: RecyclerView
    private lateinit var recyclerPopular: RecyclerView
    private lateinit var bannerProgressBar: ProgressBar
    private lateinit var layoutBanner: RelativeLayout
    private lateinit var nestedScroll : NestedScrollView
    private lateinit var layoutBannerCta: CardView
    private lateinit var buttonSignIn: Button





    companion object {
        /**
         * The arguments bundle is empty and nothing in this class reads fragment arguments.
         */
        fun newInstance(): ChannelListViewFragment {
            val args = Bundle()

            val fragment = ChannelListViewFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The binding is cleared here, while the cached view fields keep pointing at the views from
     * the last onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs after onViewCreated, so slider and channelPresenter already exist. An interstitial is
     * requested only when the stored intertitial param is "channel", the user is not paid, and the
     * network is up. Writing "channel" back keeps that condition true on the next resume, so the
     * same check runs on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        slider.addOnPageChangeListener(scrollListener)
        if (LocalHelper.getIntertitialParams(context) == "channel" && !authSession.isPaidUser() && NetUtils.isNetworkAvailable(mContext)){
            LocalHelper.setIntertitialCategory(context,"general")
            LocalHelper.setIntertitialParams(context,"channel")
            channelPresenter.getIntertitalAds("general","channel")
        }
    }


    /**
     * Mirrors onResume so the slider holds the page listener only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        slider.removeOnPageChangeListener(scrollListener)
    }

    /**
     * Only inflates and stores the binding; every view lookup and setup step waits for
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChannelV3ViewPagerItemBinding.inflate(inflater)
        val rootView: View = binding.root
        return rootView
    }


    /**
     * The token is read first because both presenter constructors take it. initView must precede
     * initialize and initBannerCta, which use the cached view fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.authToken = authSession.getToken()

        // When the database is unavailable, dao keeps its null value and the presenter below
        // receives null.
        ChannelDatabase.getDatabase(mContext)?.let {
            this.dao = it.getCacheDao()

        }

        // Receives the token, device id, this fragment as the view, the current language and the
        // possibly null DAO; list, player, rating and ad results all come back through this
        // fragment's callbacks.
        channelPresenter = ChannelListPresenter(
            this.authToken,
            authSession.getDeviceId(),
            this,
            getLanguage(mContext),
            dao)

        bannerPresenter = ChannelBannerPresenter(
            this.authToken,
            this,
            getLanguage(mContext))

        setPresenter(channelPresenter)
        // Created here so it exists before onIntertitialAdsSuccess can call showInterstitial.
        adsManager = AdsManagerImpl(mContext,authSession)
        initView()
        initAppRating()
        initToolbar()
        initialize()
        initBannerCta()

        // Online, the spinner shows, the content is hidden and pull-to-refresh is disabled until
        // onDataLoadSuccess or onPopularLoadSuccess re-enables them. Offline, the full-screen
        // no-internet view appears, and its retry button reaches onRetry.
        if (isNetworkAvailable(mContext)) {
            showProgressBar()
            contentLayout.visibility = View.GONE
            refreshLayout.isEnabled = false
            channelPresenter.getChannelBanners(bannerSize)
            channelPresenter.getData()
        } else {
            refreshLayout.isEnabled = false
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }


        // Visitors go to the auth intro with code_login 300. Other users log a connect click and
        // open the pay TV screen, the same routing as the toolbar connect text.
        binding.defaultToolbar.ivEnd.setOnClickListener {

            if (authSession.isVisitorUser()) {
                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                intent.putExtra("code_login", 300)
                startActivity(intent)
            } else {

                analyticsManager.logEventConnectClick(
                    userSession.getUserId()
                )
                AnalyticsManager.getInstance().logEventConnectPayTv(mContext);
                startActivity(Intent(mActivity, PayTvActivity::class.java));
            }
        }
        // Logs the channel screen view with the user id, the user object's id and the fixed text
        // "Not Found" for the last two arguments.
        AnalyticsManager
            .getInstance(mContext)
            .logEventScreenViewChannel(
                userSession.getUserId(),
                userSession.getUser().getId(),
                "Not Found",
                "Not Found"
            )
    }


    /**
     * Must run before any method that touches the lateinit view fields; it only copies references
     * out of the binding.
     */
    private fun initView() {
        slider = binding.layoutBanner.sliderLayout
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        contentLayout = binding.contentLayout
        refreshLayout = binding.refreshLayout
        recyclerChannel = binding.recyclerContentList
        recyclerPopular = binding.recyclerContentPopular
        bannerProgressBar = binding.layoutBanner.bannerProgressBar
        layoutBanner = binding.layoutBanner.layoutBanner
        nestedScroll = binding.nestedScroll
        layoutBannerCta = binding.lytBannerCta
        buttonSignIn = binding.btnSignIn
    }

    /**
     * Installs the layout toolbar as the activity's action bar and hides its home, up and title
     * parts, so only the custom logo, title, search and connect views show.
     */
    private fun initToolbar() {
        (mActivity as AppCompatActivity)
            .setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        binding.defaultToolbar.ivStart.visibility = View.VISIBLE
        // Uses the configured Android logo string when it is non-blank and the activity is not
        // finishing. A null configuration, a missing logo, a blank string or a finishing activity
        // all fall back to the bundled white logo. The result is either a String or an Int
        // resource, and Glide loads both.
        val drawable = ConfigurationPreference(context).getConfiguration(

        )?.logoCyvoBex?.logoAndroid?.let {
            if (it.isBlank() || mActivity.isFinishing) {
                R.drawable.ic_logo_cyvobex_white
            } else {
                it
            }
        } ?: R.drawable.ic_logo_cyvobex_white

        Glide.with(requireContext())
            .load(drawable)
            .into(binding.defaultToolbar.ivStart)


        // Sets the logo height to 50 pixels on its existing layout params object.
        binding.defaultToolbar.ivStart.layoutParams?.apply { height = 50 }

        binding.defaultToolbar.tvTitleToolbar
            .text = resources.getString(R.string.txt_my_tv)

        binding.defaultToolbar.tvConnect.visibility            = View.VISIBLE
        binding.defaultToolbar.ivSearch.visibility = View.VISIBLE
        // The let call has no safe-call operator, so its block runs on every tap even when userId
        // is null. Both navigation events are logged before the search screen starts.
        binding.defaultToolbar.ivSearch.setOnClickListener {
            userSession.userId.let { it1 ->
                analyticsManager.logEventBottomNavbar(
                    getString(R.string.string_search)
                )
                analyticsHelper.logEventClickButtonNavigation(
                    "click button navigation",
                    "homepage",
                    getString(R.string.string_search),
                    userSession.userId,
                    customerId,
                    "-",
                    "-",
                    "-",
                    "-",
                    "click button navigation"
                )
            }
            startActivity(
                Intent(mActivity,SearchFragmentActivity::class.java))
        }
        // Same routing as the end icon: visitors go to auth with code 300, other users log a
        // connect click and open pay TV.
        binding.defaultToolbar.tvConnect.setOnClickListener {
            if(authSession.isVisitorUser()){
                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                intent.putExtra("code_login", 300)
                startActivity(intent)
            }
            else {
                analyticsManager.logEventConnectClick(
                    userSession.getUserId()
                )
                AnalyticsManager.getInstance().logEventConnectPayTv(mContext);
                startActivity(Intent(mActivity, PayTvActivity::class.java));
            }
        }
    }


    /**
     * Sends a "my_tv_loaded" event with the user id, caches the application, links the
     * negative-scenario view to the content layout, and sets up pull-to-refresh, both lists and
     * the slider.
     */
    private fun initialize() {

        val paramsMP = HashMap<String, Any>();
        paramsMP["user_id"] = userSession.getUserId()
        Smartech.getInstance(WeakReference(getContext()))
            .trackEvent("my_tv_loaded", paramsMP);
        this.application = requireActivity().application as CyvoBexApplication
        scenarioView.setContentLayout(contentLayout)
        scenarioView.setOnRetryClickListener(this)
        refreshLayout.setDistanceToTriggerSync(500)
        // Online, it reloads lists and banners, and the success callbacks later stop the spinner.
        // Offline, it stops the refresh spinner, disables further pulls, and shows the no-internet
        // screen until onRetry succeeds.
        refreshLayout.setOnRefreshListener {
            val isNetworkAvailable = isNetworkAvailable(mContext)

            if (isNetworkAvailable) {
                channelPresenter.getData()
                channelPresenter.getChannelBanners(bannerSize)
            } else {
                refreshLayout.isRefreshing = false
                refreshLayout.isEnabled = false
                scenarioView.hidePopupMessage()
                scenarioView.showFullScreenViewNoInternet()
            }
        }
        customerId = if (authSession.isPayTvConnected()) authSession.getCustomerId() else "-"
        // Both lists are vertical with their own nested scrolling off, so scroll gestures go to
        // the enclosing scroll container instead of each list.
        recyclerChannel.setHasFixedSize(false)
        recyclerChannel.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerChannel.isNestedScrollingEnabled = false

        recyclerPopular.setHasFixedSize(false)
        recyclerPopular.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerPopular.isNestedScrollingEnabled = false

        // Each slide stays for 4500 ms, and any leftover slides are cleared before banners arrive.
        slider.setDuration(4500L)
        slider.setCustomIndicator(binding.layoutBanner.customIndicator)
        slider.removeAllSliders()


    }

    /**
     * The sign-in call-to-action is shown only to visitor users. Its button opens the auth intro
     * and logs a banner click with the application's client id, using "-" when the user id is
     * null.
     */
    private fun initBannerCta() {
        if (authSession.isVisitorUser()) {
            layoutBannerCta.visibility = View.VISIBLE
        } else {
            layoutBannerCta.visibility = View.GONE
        }

        buttonSignIn.setOnClickListener {
            startActivity(Intent(context,IntroductionAuthActivity::class.java))
            val clientId = application?.clientID
            analyticsManager.logEventClickSignInBanner(
                "homepage, subhomepage tv",
                "click sign in banner",
                "subhomepage tv",
                "click sign in banner subhomepage tv",
                userSession.getUserId() ?: "-",
                "-",
                clientId
            )
        }
    }


    /**
     * Reached from onGetPlayerSuccess with the player's content core id, and opens the TV detail
     * screen through DetailTvActivity.newIntent. The type argument is not read.
     */
    override fun onContentPrivilegeAllowed(id: String, type: String) {

        if (activity != null || isAdded) {
            DetailTvActivity.newIntent(
                activity,
                id
            )
            progressBar.visibility = View.GONE

        }
    }

    /**
     * Returns early when the fragment is not added. It uses commitAllowingStateLoss, so adding the
     * dialog after the state is saved does not throw.
     */
    override fun onContentPrivilegeDisAllowed(message: String?, code: String?) {
        if (!isAdded) return

        val fragmentManager: FragmentManager = childFragmentManager
        val fragmentTransaction: FragmentTransaction =
            fragmentManager.beginTransaction()
        val ndf = NoPacketDialog.newInstance(message, code)
        fragmentTransaction.add(ndf, null)
        fragmentTransaction.commitAllowingStateLoss()
        progressBar.visibility = View.GONE

    }


    /**
     * Each success replaces the channel adapter with a new one built from the subcategory list and
     * the subcategory-to-channels map. The current tablet and visitor flags are passed in at build
     * time.
     */
    override fun onDataLoadSuccess(contentList: List<Subcategory>?, hashMap: HashMap<Subcategory, List<Channel>>?) {

        if (hashMap == null || hashMap.size != 0) {

            channelContentAdapter = ChannelContentAdapter(
                contentList,
                hashMap,
                this,
                mContext,
                isTablet,
                authSession.isVisitorUser()
            );
            recyclerChannel.adapter = channelContentAdapter
            channelContentAdapter.notifyDataSetChanged()

        }


        // Undoes the loading state set by onViewCreated, onRetry or onRefreshTokenSuccess: hides
        // the spinner and negative view, shows content, stops the refresh animation and re-enables
        // pull-to-refresh.
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        scenarioView.visibility = View.GONE
        refreshLayout.isRefreshing = false
        refreshLayout.isEnabled = true


    }

    /**
     * When recommendations are empty, no adapter is built, but the loading state is still cleared
     * below, so the content shows without a popular list.
     */
    override fun onPopularLoadSuccess(contentList: TVChannel?) {

        if (contentList?.recommendations!!.size != 0) {


            popularContentAdapter = PopularContentAdapter(
                contentList,
                getLanguage(mContext),
                isTablet,
                mContext,
                this
            )
            recyclerPopular.adapter = popularContentAdapter
            popularContentAdapter.notifyDataSetChanged()
        }
        progressBar.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        scenarioView.visibility = View.GONE
        refreshLayout.isRefreshing = false
        refreshLayout.isEnabled = true


    }

    /**
     * The checks run in order. An expired token triggers a refresh and stops; code 1017 returns
     * with no visible change; a visitor with a code below 500 asks for a visitor token. For
     * example, a visitor receiving 404 takes the visitor-token path, while a signed-in user with
     * 404, or a visitor with 503, reaches the server-busy screen below.
     */
    override fun onSubCategoriesTVFailed(errorCode: Int) {

        if (IntegerUtil.isExpiredToken(errorCode)) {

            channelPresenter.onRefreshToken()
            return
        }

        if (errorCode == 1017) {
            return
        }

        if (authSession.isVisitorUser()) {
            if (errorCode < 500) {
                channelPresenter.onGetTokenVisitor()
                return
            }
        }

        hideProgressBar()
        // AnalyticsManagerV2 is built from the activity, so logging is skipped when the fragment
        // is detached.
        if (activity != null) {
            AnalyticsManagerV2(activity).logEventServerBusy(
                authToken,
                "api/v1/category",
                errorCode
            )
        }

        refreshLayout.isEnabled = false
        refreshLayout.isRefreshing = false
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Follows the same order as onSubCategoriesTVFailed, but logs through analyticsManager with
     * the channels endpoint path and without checking the activity first.
     */
    override fun onChannelListTVFailed(errorCode: Int) {

        if (IntegerUtil.isExpiredToken(errorCode)) {
            channelPresenter.onRefreshToken()
            return
        }

        if (errorCode == 1017) {
            return
        }

        if (authSession.isVisitorUser()) {
            if (errorCode < 500) {
                channelPresenter.onGetTokenVisitor()
                return
            }
        }

        hideProgressBar()
        analyticsManager.logEventServerBusy(
            authToken,
            "api/v2/channels",
            errorCode
        )
        refreshLayout.isEnabled = false
        refreshLayout.isRefreshing = false
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * An empty list hides the whole banner area and returns without touching the slider or its
     * progress bar. Otherwise all slides are rebuilt from scratch, with the page listener detached
     * while they are replaced and attached again once at the end.
     */
    override fun onChannelBannerLoadSuccess(banners: List<Banner>) {
        if (banners.isEmpty()) {
            layoutBanner.visibility = View.GONE
            return
        }


        layoutBanner.visibility = View.VISIBLE
        bannerProgressBar.visibility = View.GONE
        slider.removeOnPageChangeListener(scrollListener);
        slider.removeAllSliders()

        // Each slide gets its list index, and onImageSliderClick receives that index back as its
        // position.
        for (i in banners.indices) {
            val linkItem = ImageSliderBaseView(
                context,
                banners[i],
                i,
                true,
                isTablet,
                false,
                0
            )
            linkItem.setListenerImageSlider(this)
            slider.addSlider(linkItem)
        }

        slider.addOnPageChangeListener(scrollListener);
    }

    /**
     * Hides only the banner area; the lists and the rest of the screen are left as they are.
     */
    override fun onChannelBannerLoadFailed(errorCode: Int) {
        layoutBanner.visibility = View.GONE
    }

    /**
     * Hides only the popular list and shows no error.
     */
    override fun onPopularLoadFailed(errorCode: Int) {
        recyclerPopular.visibility = View.GONE
    }

    /**
     * Uses the player's config content core id, not content.idContent, as the id for the TV detail
     * screen. It reads content.type, so content must have been set by the tap that started this
     * lookup.
     */
    override fun onGetPlayerSuccess(player: Player?) {
        if (player != null) {
            val mediaContentCoreId: String = player.config.contentCoreId
            onContentPrivilegeAllowed(mediaContentCoreId, content.type.toString())
        }

    }

    /**
     * Handles a failed player lookup in order. The package type is recorded first, then a
     * limited-viewing dialog is shown when the JSON converts to one. Otherwise code 30006 is
     * handled separately, and any other failure shows a no-package dialog. For code 30006 the
     * method returns before hiding the spinner.
     */
    override fun onGetPlayerFailed(message: String, errorCode: Int, json: JSONObject?) {
        // Returns only when the activity is finishing or the state is saved and the fragment is
        // also no longer added; every other combination continues.
        if (activity?.isFinishing == true || isStateSaved) {
            if (!isAdded) return
        }
        if (json != null) {
            if (json.has("content_package_type")) {
                contentLimitedType = json.getString("content_package_type")
            }
            // The elvis branch runs only when the conversion returns null, because the run block
            // ends with commitAllowingStateLoss, which returns a non-null Int.
            PlayerUtilsLimited.convertJsonObjectToLimitedViewing(json)?.run {
                val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val ndf = LimitedDialog(
                    this@ChannelListViewFragment,
                    this.message!!,
                    this.type!!
                )
                // isCancelable false stops back presses and outside taps from dismissing this
                // dialog.
                ndf.isCancelable = false
                fragmentTransaction.add(ndf, null)
                fragmentTransaction.commitAllowingStateLoss()
            } ?: run {
                // For code 30006 with no limited-viewing data, a visitor sees a no-package dialog
                // on the activity's fragment manager, while any other user triggers
                // onGetTokenVisitor. Both paths return without hiding the spinner.
                if (errorCode == 30006) {
                    if (authSession.isVisitorUser()) {
                        val fragmentManager: FragmentManager =
                            mActivity.supportFragmentManager
                        val fragmentTransaction: FragmentTransaction =
                            fragmentManager.beginTransaction()
                        val ndf: NoPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString())
                        fragmentTransaction.add(ndf, null)
                        fragmentTransaction.commitAllowingStateLoss()
                    } else {
                        channelPresenter.onGetTokenVisitor()
                    }
                    return
                }
                val ndf: NoPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString())
                ndf.show(childFragmentManager, null)
            }
        } else {
            val ndf: NoPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString())
            ndf.show(childFragmentManager, null)
        }

        progressBar.visibility = View.GONE
    }

    /**
     * Second step of opening a channel: the resolved core id is handed straight to the player
     * request, with 1 as the second argument, and the result arrives in onGetPlayerSuccess or
     * onGetPlayerFailed.
     */
    override fun onGetContentCoreSuccess(contentCoreId: String) {
        channelPresenter.getPlayer(contentCoreId, 1)
    }

    /**
     * Unlike onGetPlayerFailed, code 30006 is checked before the JSON, and the visitor dialog is
     * built with a third argument of true. No package type is read here, so contentLimitedType
     * keeps the value from the last player failure.
     */
    override fun onGetContentCoreFailed(message: String, errorCode: Int, json: JSONObject?) {
        if (activity?.isFinishing == true || isStateSaved) {
            if (!isAdded) return
        }
        if (errorCode == 30006) {
            if (authSession.isVisitorUser()) {
                val fragmentManager: FragmentManager =
                    childFragmentManager
                val fragmentTransaction: FragmentTransaction =
                    fragmentManager.beginTransaction()
                val ndf: NoPacketDialog =
                    NoPacketDialog.newInstance(message, errorCode.toString(), true)
                fragmentTransaction.add(ndf, null)
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                channelPresenter.onGetTokenVisitor()
            }
            return
        }

        if (json != null) {
            PlayerUtilsLimited.convertJsonObjectToLimitedViewing(json)?.run {
                val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val ndf = LimitedDialog(
                    this@ChannelListViewFragment,
                    this.message!!,
                    this.type!!
                )
                ndf.isCancelable = false
                fragmentTransaction.add(ndf, null)
                fragmentTransaction.commitAllowingStateLoss()
            } ?: run {
                val ndf: NoPacketDialog =
                    NoPacketDialog.newInstance(message, errorCode.toString())
                ndf.show(childFragmentManager, null)
            }
        } else {
            val ndf: NoPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString())
            ndf.show(childFragmentManager, null)
        }


        progressBar.visibility = View.GONE
    }

    /**
     * Hides the spinner and content, disables pull-to-refresh, and shows the full-screen
     * no-internet view. The refreshing flag is left as is, whereas failSync clears it.
     */
    override fun onServerBusy() {
        hideProgressBar()
        contentLayout.visibility = View.GONE
        refreshLayout.isEnabled = false
        scenarioView.showFullScreenViewNoInternet()

    }

    override fun failSync() {
        hideProgressBar()
        refreshLayout.isEnabled = false
        refreshLayout.isRefreshing = false
        scenarioView.showFullScreenViewNoInternet()
    }

    /**
     * Runs after onRefreshToken succeeds. Both presenters are rebuilt because they hold the token
     * given at construction; the old channel presenter is dropped, so callbacks from the new one
     * drive the reload.
     */
    override fun onRefreshTokenSuccess() {

        val isNetworkAvailable =
            com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable(
                mContext
            )
        if (isNetworkAvailable) {

            showProgressBar()
            refreshLayout.isEnabled = false

            this.authToken = authSession.getToken()

            channelPresenter = ChannelListPresenter(
                this.authToken,
                authSession.getDeviceId(),
                this,
                getLanguage(mContext),
                dao)

            bannerPresenter = ChannelBannerPresenter(
                this.authToken,
                this,
                getLanguage(mContext))

            channelPresenter.getData()
            channelPresenter.getChannelBanners(bannerSize)
        } else {
            refreshLayout.isEnabled = false
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }

    }

    /**
     * Logs the click through several analytics calls, then routes by banner kind: playable
     * content, image popup, URL, or in-app page. For example, a banner titled "Promo" at position
     * 2 logs "Promo;2" as its label and stores "B_Promo" as the poster label.
     */
    override fun onImageSliderClick(banner: Banner?, position: Int) {
        analyticsManager.logEventBannerClicked(banner!!.title)
        nowAnalyticsImpl.trackBannerClicked(banner.title)
        val banner_title: String =
            banner.title + ";" + position
        val bundle = Bundle()
        bundle.putString("user_id", userSession.getUserId())
        bundle.putString("customer_id", "-")
        bundle.putString("title", banner.title)
        bundle.putString("type", banner.type)
        bundle.putString("genre", "-")
        bundle.putString("subcategory", "-")

        //analytics
        analyticsManager.logEventClickBannerTv(
            "subhomepage tv",
            "click banner tv",
            banner_title,
            bundle,
            "subhomepage tv")
        AnalyticsManager.getInstance().logEventBanner(banner.title)
        if (banner.isContent) {
            if (banner.content != null) {
                // A content type of "None" opens nothing. Any other type must match a ContentType
                // constant name exactly for valueOf to accept it, and autoplay is off for
                // banner-started content.
                if (banner.content.type != "None") {
                    val type = ContentType.valueOf(banner.content.type)
                    val contentId = banner.content.id
                    // The core id is always null for banners. Movies ignore it, series pass it on
                    // as null, and channels resolve it later through getContentCore.
                    val contentCoreId = null
                    content = PlayingContent(type, contentId, contentCoreId, false)
                    // All three branches call openContent the same way; content that is neither
                    // movie, series nor channel opens nothing.
                    if (banner.content.isMovie()) {
                        openContent(content)
                    } else if (banner.content.isSeries()) {
                        openContent(content)
                    } else if (banner.content.isChannel) {
                        openContent(content)
                    }
                }
            }
        } else if (banner.isImagePopup()) {
            //dialog image banner
            val dialogBanner: DialogImageBanner = DialogImageBanner(
                activity, banner.imagePopup
            )
            dialogBanner.show()
        } else if (banner.isUrl()) {
            // Visitors are sent to the auth intro with no code_login extra; other users get the
            // URL in a custom tab.
            if (authSession.isVisitorUser()) {
                startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
            } else {
                mContext.openCustomTab(banner.nextUrl)
            }
        } else if (banner.isOpenPage()) {
            openPage(banner.nextUrl)
        }
        // Runs for every banner kind: the cluster label is cleared and the poster label gets the
        // "B_" prefix, in contrast to the "P_" prefix used for channel rows.
        LocalHelper.setClusterNameMNCAnalytic(requireContext(), "")
        LocalHelper.setBannerPosterMNCAnalytic(requireContext(), "B_" + banner.title)
    }

    /**
     * Only records the analytics labels; no playback starts here. A null banner gives the poster
     * label "B_null", because a string template renders null as that text.
     */
    override fun onPlayButtonClick(banner: Banner?) {
        LocalHelper.setClusterNameMNCAnalytic(requireContext(), "")
        LocalHelper.setBannerPosterMNCAnalytic(requireContext(), "B_" + banner?.title)
    }


    /**
     * toHttpUrlOrNull returns null for anything that is not an http or https URL, and both fields
     * then keep their old values. For a query of id=payment&productid=12, paramId becomes
     * "payment" and paramProductId "12"; queryParameter returns null for a missing key.
     */
    private fun getParamUrl(url : String){
        val endpointURL : HttpUrl? = url.toHttpUrlOrNull()
        if (endpointURL != null) {
            paramId             = endpointURL!!.queryParameter("id")
            paramProductId      = endpointURL.queryParameter("productid")
        }
    }

    /**
     * Visitors are sent to the auth intro; other users open e-money payment with the product and
     * its payment method as extras.
     */
    private fun openDenom(data : EMoneyProduct, method : String?){
        if (authSession.isVisitorUser()){
            startActivity(Intent(mActivity,IntroductionAuthActivity::class.java))
        }
        else{
            startActivity(
                Intent(mActivity,EMoneyPaymentActivity::class.java)
                    .putExtra("product",data)
                    .putExtra("e_money",method))
        }
    }




    /**
     * Scans the loaded products for the id parsed from paramProductId and opens the payment screen
     * for each match. If nothing matches, nothing opens and the spinner stays as it was.
     */
    override fun onLoadProductSuccess(eMoneyProducts: ArrayList<EMoneyProduct>) {
        for (i in eMoneyProducts.indices) {
            if (eMoneyProducts[i].id == paramProductId!!.toInt()) {
                openDenom(eMoneyProducts[i],eMoneyProducts[i].payment_method)
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onLoadProductFailed(message: String?, errorCode: Int) {
        progressBar.visibility = View.GONE
    }

    /**
     * Opens the returned payment URL in the in-app web view titled "Partner Payment", or sends
     * visitors to the auth intro instead.
     */
    override fun onBuyProductSuccess(data: WrapperResponseEpayment.Data?) {
        openWebView(data!!.url,"Partner Payment")
        progressBar.visibility = View.GONE
    }
    private fun openWebView(url : String,title : String){
        if (authSession.isVisitorUser()){
            startActivity(Intent(mActivity,IntroductionAuthActivity::class.java))
        }
        else{
            startActivity(
                Intent(mActivity,WebViewActivity::class.java)
                    .putExtra("url",url)
                    .putExtra("title",title))
        }
    }

    /**
     * Shown on the activity's fragment manager, unlike most other no-package dialogs here, which
     * use the child fragment manager.
     */
    override fun onBuyProductFailed(message: String?, errorCode: Int) {
        val ndf: NoPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString())
        ndf.show(mActivity.supportFragmentManager, null)
        progressBar.visibility = View.GONE
    }



    /**
     *
     * helper send open page
     *
     * @param url the url to direct page
     */
    private fun openPage(url: String) {
        val uri = Uri.parse(url)
        // A URL with no path segments matches no page.
        val quiz    = uri.pathSegments.firstOrNull()
        // A first path segment of "quiz" sends visitors to auth with code 304 and other users to
        // the promo screen with index 1.
        if (quiz == "quiz"){
            if (authSession.isVisitorUser()){
                val intent = Intent(mActivity, IntroductionAuthActivity::class.java);
                intent.putExtra("code_login", 304);
                startActivity(intent)
            }
            else{
                val intent = Intent(mActivity, PromoActivity::class.java);
                intent.putExtra("index",1);
                startActivity(intent)
            }
            return
        }
        else if(quiz == "page"){
            // Runs before the checks below, so paramId reflects this URL whenever it parses.
            getParamUrl(url)
            if (url.contains("payment-ovo") || url.contains(
                    "payment-spin"
                ) || url.contains("payment-mnc-bank")){
                // e-money payment pages are not opened from here
            }
            else {
                // Maps paramId to a screen, sending visitors to auth with a code per target:
                // "payment" uses 301 and opens upgrade subscription, "connect" 300 and pay TV,
                // "promo" 302 and promo, "voucher" 303 and package index 2. Any other id does
                // nothing. The payment substring checks above scan the whole URL string, including
                // its query.
                if (paramId == "payment") {
                    if (authSession.isVisitorUser()) {
                        val intent = Intent(mActivity, IntroductionAuthActivity::class.java);
                        intent.putExtra("code_login", 301);
                        startActivity(intent)
                    } else {
                        startActivity(Intent(mActivity, UpgradeSubscriptionActivity::class.java))
                    }
                } else if (paramId == "connect") {
                    if (authSession.isVisitorUser()) {
                        val intent = Intent(mActivity, IntroductionAuthActivity::class.java);
                        intent.putExtra("code_login", 300);
                        startActivity(intent)
                    } else {
                        analyticsManager.logEventConnectClick(
                            userSession.getUserId()
                        )
                        startActivity(Intent(mActivity, PayTvActivity::class.java))
                    }
                } else if (paramId == "promo") {
                    if (authSession.isVisitorUser()) {
                        val intent = Intent(mActivity, IntroductionAuthActivity::class.java);
                        intent.putExtra("code_login", 302);
                        startActivity(intent)
                    } else {
                        startActivity(Intent(mActivity, PromoActivity::class.java))
                    }
                } else if (paramId == "voucher") {
                    if (authSession.isVisitorUser()) {
                        val intent = Intent(mActivity, IntroductionAuthActivity::class.java);
                        intent.putExtra("code_login", 303);
                        startActivity(intent)
                    } else {
                        val intent = Intent(mActivity, PackageActivity::class.java);
                        intent.putExtra("index",2);
                        startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * Stores the content, then routes by type. Movies and series open their detail screen with the
     * autoplay flag and hide the spinner. Channels go through getPlayer, which shows the spinner
     * until a callback hides it. Anything else shows a "no content found" toast.
     */
    private fun openContent(content: PlayingContent) {
        this.content = content
        when (content.type) {
            ContentType.Movies -> {
                DetailMovieActivity.newIntent(
                    activity,
                    content.idContent,
                    null,
                    content.isAutoPlay
                )
                progressBar.visibility = View.GONE
            }
            ContentType.Series -> {
                DetailSeriesActivity.newIntent(
                    activity,
                    content.idContent,
                    content.idContentCore,
                    null,
                    content.isAutoPlay
                )
                progressBar.visibility = View.GONE
            }
            ContentType.Channel -> getPlayer()
            else -> {
                Toast.makeText(
                    activity, resources.getString(R.string.no_content_found),
                    Toast.LENGTH_SHORT
                ).show()
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the channel chain onGetContentCoreSuccess, then the presenter's getPlayer, then
     * onGetPlayerSuccess, then onContentPrivilegeAllowed, using content.idContent. Offline, it
     * shows only the transient error popup and leaves the screen as it is.
     */
    private fun getPlayer() {


        val isNetworkAvailable = isNetworkAvailable(mContext)
        if (isNetworkAvailable) {
            progressBar.visibility = View.VISIBLE
            channelPresenter.getContentCore(content.idContent)
        } else {
            progressBar.visibility = View.GONE
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                mContext.getString(R.string.msg_error_desc_no_internet), true
            )
        }
    }

    /**
     * Repeats the initial load after clearing the negative scenario. Offline, it shows the
     * transient error popup and the full-screen no-internet view together.
     */
    override fun onRetry() {
        val isNetworkAvailable = isNetworkAvailable(mContext)
        if (isNetworkAvailable) {
            showProgressBar()
            scenarioView.clearNegativeScenario()
            refreshLayout.isEnabled = false
            contentLayout.visibility = View.GONE

            channelPresenter.getData()

            channelPresenter.getChannelBanners(bannerSize)
        } else {
            hideProgressBar()
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                mContext.getString(R.string.msg_error_desc_no_internet), true
            )
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so if a parent is
     * hidden this sets VISIBLE even when the bar already is.
     */
    private fun showProgressBar() {


        if (!progressBar.isShown) {
            progressBar.visibility = View.VISIBLE
        }


    }

    /**
     * Because isShown also checks ancestors, a bar that is VISIBLE under a hidden parent is left
     * VISIBLE here.
     */
    private fun hideProgressBar() {


        if (progressBar.isShown) {
            progressBar.visibility = View.GONE
        }


    }

    override fun onSeeMoreClicked(cluster: String?, titleCluster: String?) {

        // A null title becomes the text "null" here, while the bundle and the intent receive the
        // raw nullable value.
        val title_subcategory: String = titleCluster.toString()


        val bundle = Bundle()

        bundle.putString("user_id", userSession.getUserId())
        bundle.putString("customer_id", "-")
        bundle.putString("title", titleCluster)
        bundle.putString("type", "-")
        bundle.putString("genre", "-")
        bundle.putString("subcategory", "-")

        analyticsManager.logEventClickDetailSubhomepageTv(
            "subhomepage tv",
            "click detail cluster subhomepage tv",
            title_subcategory,
            bundle,
            "subhomepage tv")
        // Opens the see-more list with the cluster as the channel id and isFromChannel set to
        // true.
        val intent = Intent(mActivity, SeeMoreCategoryActivity::class.java)
        intent.putExtra("title", titleCluster)
        intent.putExtra("id_channel", cluster)
        intent.putExtra("isFromChannel", true)
        startActivity(intent)

    }

    /**
     * Builds analytics labels, then either blocks a geo-blocked channel, starts the player chain,
     * or falls back to startPlaying. For a channel "News" with null tags and user type "free",
     * content_event_label is "-;Channel;-;News;ChannelPage;free" and event_label_value is
     * "-;Channel;News;ChannelPage;free".
     */
    override fun onContentClicked(channel: Channel, clusterName: String) {

        val category: String = channel.category + ";" + clusterName
        val event_label: String? = userSession.getUserId() +";" + channel.title +";" +"channel"+";"+"-"+";"+ channel.subcategory
        var user_id = userSession.getUserId().toString()
        var contentGender = "-"
        var contentType = "Channel"
        var contentTitle = channel.title
        var pageName = "ChannelPage"
        var userType = authSession.getUserType()
        // content_event_label is gender;type;tags;title;screen name;user type
        var content_event_label = contentGender+";"+contentType+";"+(channel.tags ?: "-")+";"+contentTitle+";"+pageName+";"+userType
        var event_label_value = contentGender+";"+contentType+";"+contentTitle+";"+pageName+";"+userType
        LocalHelper.setContentEventLabel(requireContext(),content_event_label)
        LocalHelper.setEventLabel(requireContext(),event_label_value)
        LocalHelper.setCustomDimension(requireContext(),user_id)
        analyticsManager.logEventClickClusterTv(
            "subhomepage tv",
            "click cluster tv",
            category ,
            event_label,
            "subhomepage tv")

        mChannel = channel
        // A geo-blocked channel shows a no-package dialog with code "1" and never reaches the
        // player chain.
        if (mChannel!!.isGeoblocked) {
            NoPacketDialog.newInstance(getString(R.string.geo_block_text_channel), "1")
                .show(childFragmentManager, null)
        } else {
            if (isNetworkAvailable(mContext)){

                // Only a channel with both a non-empty id and a non-empty content core id goes
                // through the player chain, with autoplay on. Otherwise startPlaying opens the TV
                // detail screen directly.
                if (mChannel!= null &&  mChannel!!.getId().length > 0 && mChannel!!.getContentCoreId().length > 0){
                    val type = ContentType.Channel
                    content = PlayingContent(type, mChannel!!.getId(), mChannel!!.getContentCoreId(), true)
                    // On Marshmallow and later, getPlayer runs immediately only when
                    // checkAndRequestPermission returns true; otherwise onRequestPermissionsResult
                    // with code 212 continues the chain.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mContext.checkAndRequestPermission(
                                this, 212
                            )
                        ) getPlayer()
                    } else {
                        getPlayer()
                    }
                }
                else{
                    startPlaying()
                }

            }
            else{
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    mContext.getString(R.string.msg_error_desc_no_internet),
                    true
                )
            }

        }
        // Set after every branch, including geo-blocked and offline taps, with the "P_" prefix for
        // channel rows.
        LocalHelper.setClusterNameMNCAnalytic(requireContext(),clusterName)
        LocalHelper.setBannerPosterMNCAnalytic(requireContext(),"P_"+channel.title)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues with getPlayer for code 212 whatever grantResults contains.
        if (requestCode == 212) {
            getPlayer()
        }
    }

    /**
     * Reached when the clicked channel lacks an id or content core id. It opens the TV detail
     * screen with whatever content core id the channel has, after logging a watch failure for
     * logged-in users whose channel has no mpd URL.
     */
    private fun startPlaying() {
        if (mChannel == null) {
            return
        }

        // Reads login state from a new AuthSession built on mContext rather than the authSession
        // used elsewhere.
        val isLoggedIn = AuthSession(mContext).isLoggedIn
        if (isLoggedIn) {
            if (mChannel?.config?.mpd == null || mChannel!!.config.mpd.length == 0) {
                analyticsManager.logEventWatchChannelFailed(mChannel?.title)
            }
        }

        nowAnalyticsImpl.trackOpenChannel(
            mChannel?.category,
            mChannel?.subcategory,
            mChannel?.title
        )

        DetailTvActivity.newIntent(activity,
            mChannel?.contentCoreId)
    }

    /**
     * The listener saves every submitted rating, and high ratings also open the app's store page.
     */
    private fun initAppRating() {
        // The block runs only when appRatingDialog is still null, so the dialog is created once.
        if (appRatingDialog == null) {
            appRatingDialog = AppRatingDialog.newInstance(
                false,
                object : AppRatingDialogListener {
                    override fun onRedirectPlaystore() {}

                    override fun onSubmitButtonClicked(rating: Int, comments: String) {
                        // An empty comment is sent as "-".
                        val fixedComment = if (comments.isEmpty()) "-" else comments

                        channelPresenter.saveRating(rating, fixedComment)

                        // Only ratings above 3 leave the app: a rating of 4 opens the store page,
                        // while a 3 is only saved.
                        if (rating > 3) {
                            val packageName = "com.talletia.iptvclient.android.idmnc"
                            val uri: Uri = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                            val goToPlayStore = Intent(Intent.ACTION_VIEW, uri)

                            // To count for the return to our App with a new task.
                            goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                            // To check if we can open in a browser in order to use
                            // the market as our last option.
                            try { startActivity(goToPlayStore) }
                            catch (e: ActivityNotFoundException) {
                                // Reached only when no activity handles the web store link; it
                                // tries the market scheme instead.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            }
                        }
                    }

                    override fun onCancelClicked() {}
                }
            )
        }

    }

    /**
     * The timeout is stored whether or not the prompt is due. The dialog is added through the
     * child fragment manager only when it exists and is not already added, which prevents a second
     * copy.
     */
    override fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating) {
        val oldTimeout = responseShowRating.timeout
        userSession.setShowRatingTimeout(oldTimeout)
        if (responseShowRating.is_shown) {
            if(appRatingDialog == null) return
            if (appRatingDialog!!.isAdded) return

            appRatingDialog?.run {
                try {
                    val ratingDialogfm: FragmentTransaction =
                        childFragmentManager.beginTransaction()
                    // The style is set before the transaction commits so the dialog is created
                    // with it.
                    this.setStyle(
                        DialogFragment.STYLE_NO_TITLE,
                        R.style.DialogThemeForCustomBackground
                    )
                    ratingDialogfm.add(this, null)
                    ratingDialogfm.commitAllowingStateLoss()

                } catch (e: Exception) {
                    Log.d("FRAGMENT-STORE", e.message!!)
                }
            }

        }
    }

    /**
     * A timeout of 0 makes the next getShowRatingStatus check pass, since the current Unix seconds
     * always exceed 0.
     */
    override fun onGetShowRatingFailed(errorCode: Int, message: String?) {
        userSession.setShowRatingTimeout(0)
    }




    /**
     * Only a status of "ok" dismisses the input dialog and shows a second AppRatingDialog built
     * with true and no listener; other statuses change nothing.
     */
    override fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
        if (responseSaveRating.status == "ok") {
            appRatingDialog?.dismiss()
            try {
                val dialog = AppRatingDialog.newInstance(true, null)
                val ratingDialogfm: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                dialog.setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.DialogThemeForCustomBackground
                )
                if (dialog.isAdded) return
                ratingDialogfm.add(dialog, null)
                ratingDialogfm.commitAllowingStateLoss()
            } catch (e: Exception) {
                Log.d("FRAGMENT-STORE", e.message!!)
            }
        }
    }

    override fun onSaveRatingFailed(errorCode: Int, message: String) {
        userSession.setShowRatingTimeout(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 919 triggers the rating-prompt check; all other request codes only reach the
        // base class.
        if (requestCode == 919) getShowRatingStatus()
    }

    /**
     * Compares current Unix seconds with the stored timeout. With a timeout of 0 the presenter is
     * always asked; with a timeout still in the future the request is skipped.
     */
    private fun getShowRatingStatus() {
        val unixTimestamp = System.currentTimeMillis() / 1000
        if (unixTimestamp > userSession.getShowRatingTimeout()) channelPresenter.getShowRatingStatus()
    }

    /**
     * The type must match a ContentType constant name, and all three ids must be non-null. The
     * autoPlay and clusterName arguments are not read; content is always created with autoplay on.
     */
    override fun onContentClicked(
        contentId: String?, contentType: String?, contentCoreId: String?,
        autoPlay: Boolean, clusterName : String?
    ) {
        val contentType = ContentType.valueOf(contentType!!)
        val contentCoreId: String = contentCoreId!!
        content = PlayingContent(contentType, contentId!!, contentCoreId, true)
        openContent(content)
    }

    /**
     * Chooses the event by package type, then user type, both compared without regard to case. For
     * example, "Premium" content for a "FREE" user logs click upgrade; "free" content logs click
     * login for any user type.
     */
    override fun onSetPopUp() {
        if (contentLimitedType.equals("premium", ignoreCase = true) || contentLimitedType.equals("premium_with_sport", ignoreCase = true)) {
            if (authSession.getUserType().equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickUpgrade(
                    "upgrade package", "click upgrade", LocalHelper.getEventLabel(
                        requireContext()
                    ), userSession.getUserId(),customerId, "click upgrade"
                )
            } else if (authSession.getUserType().equals("visitor", ignoreCase = true)) {
                analyticsManager.logEventClickLogin(
                    "login", "click login", LocalHelper.getEventLabel(
                        requireContext()
                    ), userSession.getUserId(),customerId, "click login"
                )
            }
        } else if (contentLimitedType.equals("free", ignoreCase = true)) {
            analyticsManager.logEventClickLogin(
                "login", "click login", LocalHelper.getEventLabel(
                    requireContext()
                ), userSession.getUserId(),customerId, "click login"
            )
        }
    }

    /**
     * Uses the same decision table as onSetPopUp, but with the cancel upgrade, cancel login and
     * skip login events.
     */
    override fun onClosePopUp() {
        if (contentLimitedType.equals("premium", ignoreCase = true) || contentLimitedType.equals("premium_with_sport", ignoreCase = true)) {
            if (authSession.getUserType().equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),customerId, "click cancel upgrade"
                )
            } else if (authSession.getUserType().equals("visitor", ignoreCase = true)) {
                analyticsManager.logEventClickCancelLogin(
                    "login", "click cancel login", LocalHelper.getEventLabel(
                        requireContext()
                    ), userSession.getUserId(),customerId, "click cancel login"
                )
            }
        } else if (contentLimitedType.equals("free", ignoreCase = true)) {
            analyticsManager.logEventClickSkipLogin(
                "login", "click skip login", LocalHelper.getEventLabel(
                    requireContext()
                ), userSession.getUserId(),customerId, "click skip login"
            )
        }
    }

    /**
     * Opens the main screen with to_more set to true and finishes the hosting activity.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        mActivity.finish()
    }

    /**
     * The response is stored before showInterstitial because onAdsShow reads it to build the
     * dialog.
     */
    override fun onIntertitialAdsSuccess(intertitialAdsResponse: IntertitialAdsResponse) {
        this.intertitialAdsResponse = intertitialAdsResponse
        adsManager.showInterstitial(parentFragmentManager,intertitialAdsResponse.adunit,this)
    }

    /**
     * Does nothing, so no ad is shown and the screen is unchanged.
     */
    override fun onIntertitialAdsFailed() {

    }

    /**
     * Wraps the loaded ad view in a dialog on the parent fragment manager and keeps it in dialog
     * so the close callbacks can dismiss it.
     */
    override fun onAdsShow(adView: AdManagerAdView) {
        dialog = IntertitialAdsDialog(adView,intertitialAdsResponse,this)
        dialog.show(parentFragmentManager,null)
    }

    /**
     * Both close paths dismiss the dialog created in onAdsShow.
     */
    override fun onAdsClose() {
        dialog.dismiss()
    }

    override fun onCloseAds() {
        dialog.dismiss()
    }


}

/*
 * Drives the home screen: a pull-to-refresh page with a banner slider, a sign-in call-to-action
 * for visitors, and a vertical list of content sections that grows page by page as the user
 * scrolls. Loading starts in onViewCreated, which reads from the network or from the local
 * database depending on connectivity; the LiveData streams of HomeContentViewModel then feed each
 * section into HomeContentAdapter as it arrives. Clicks on banners, posters, channels and upcoming
 * items all store a PlayingContent in `content` and go through openContent, which opens a movie or
 * series page or asks the view model for a player. Player failures open either a limited-viewing
 * dialog or a no-package dialog. Pending in-app purchases saved in the session are sent to the
 * view model after an online load, and are acknowledged or consumed through the billing client
 * once the purchase stream reports success.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.daimajia.slider.library.SliderLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Event
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Param
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog.PopupNotificationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.DialogImageBanner
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.FragmentHomeContentBinding
import com.talletia.iptvclient.android.idmnc.databinding.HomeBannerViewBinding
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.continuewatching.ContinueWatchingSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.HomeContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import com.talletia.iptvclient.android.idmnc.ui.home.slider.ImageSliderView
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.AdsEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.BannerEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.HomeContentEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PlayerEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PresentationEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.PurchaseEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.TVChannelEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.UpcomingChannelEvents
import com.talletia.iptvclient.android.idmnc.ui.home.uistate.UpcomingVodEvents
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.promo.PromoActivity
import com.talletia.iptvclient.android.idmnc.ui.upcoming.UpcomingSheetFragmentV2
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import com.talletia.iptvclient.android.idmnc.utils.VPlusTracking
import dagger.hilt.android.AndroidEntryPoint
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.models.homepage.Banner
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.content.PlayingContent
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.recommendation.PopularChannel
import id.cyvobex.network.repository.UserTypeRepository
import id.cyvobex.network.utils.Error
import id.cyvobex.network.utils.orDash
import id.cyvobex.network.utils.orFalse
import id.cyvobex.network.utils.toCode
import io.supercharge.shimmerlayout.ShimmerLayout
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

/**
 * Implements the slider, ad, continue-watching, limited-popup and homepage listener interfaces, so
 * the adapter, slider views and dialogs call back into this one fragment for every click and
 * impression.
 */
@AndroidEntryPoint
class HomeContentFragment : Hilt_HomeContentFragment(),
    ImageSliderView.OnClickListenerImageSlider,
    AdsBannerListener,
    ContinueWatchingSheetFragment.OnDeleteLastWatch,
    OnPopup,
    HomepageListener {

    private var _binding: FragmentHomeContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, since `_binding` is set in the first and
     * cleared in the second; reading it outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var analyticsHelper: AnalyticsHelper? = null
    /**
     * Both analytics managers are created lazily, so the first banner or click event builds them,
     * and the V2 manager captures whatever `activity` is at that moment.
     */
    private val analyticsManager: AnalyticsManager by lazy(HomeContentFragmentAnalyticsManagerClosure2)
    private val analyticsManagerV2: AnalyticsManagerV2 by lazy { AnalyticsManagerV2(activity) }
    internal lateinit var viewBanner: HomeBannerViewBinding
    private var userTypeViewModel: UserTypeViewModel? = null
    private lateinit var viewBannerCta: CardView
    /**
     * Scoped to this fragment through the viewModels delegate, so the same instance survives
     * configuration changes while the fragment stays in the back stack.
     */
    val homeViewModel: HomeContentViewModel by viewModels()
    private lateinit var bsPicker: BottomSheetDialogFragment
    private lateinit var lyShimmer: ShimmerLayout
    /**
     * The last content chosen by any click handler; getPlayer reads `content.idContent`, so
     * `content` must be assigned before getPlayer runs or the lateinit access throws.
     */
    private lateinit var content: PlayingContent
    private lateinit var lySlider: SliderLayout
    private lateinit var lyContent: LinearLayout
    /**
     * Set from outside through setOnRefreshCallback and invoked on every pull-to-refresh, before
     * the adapter is cleared.
     */
    private var refreshCallback: (() -> Unit)? = null
    private lateinit var viewPopUpMessage: PopupMessageView
    private val nowAnalyticsImpl: NowAnalyticsImpl by lazy(HomeContentFragmentNowAnalyticsImplClosure2)
    private lateinit var homeAdapter: HomeContentAdapter
    /**
     * Guards cluster paging: set to true when the scroll listener asks for the next page and
     * cleared when clusterContents delivers either Success or Empty, so only one page request is
     * in flight at a time.
     */
    private var isFetchCluster = false
    /**
     * This is read on each use, so it gives "-" only while the fragment is not attached.
     */
    private val clientID: String get() = (activity?.application as? CyvoBexApplication)?.clientID ?: "-"
    /**
     * Title of the cluster last clicked, reused in analytics labels and passed to detail screens;
     * it keeps the previous value until another click replaces it.
     */
    private var titleCluster: String? = ""
    /**
     * The row view of the last poster click; every path that ends a navigation attempt sets
     * `isEnabled` back to true on it, as does onResume.
     */
    private var itemView: View? = null
    private lateinit var viewScroll: NestedScrollView
    private lateinit var lyRefresh: CustomSwipeRefreshLayout
    /**
     * Package type taken from the last limited-viewing error; onSetPopUp and onClosePopUp read it
     * to choose which analytics event to send.
     */
    private var contentLimitedType = ""
    private var userSession: UserSession? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater instead of the `inflater` parameter;
        // both give the same layout here because `container` is passed with attachToRoot false.
        _binding = FragmentHomeContentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView binds the lateinit views that the later steps use, initialize
        // creates homeAdapter before observeViewModel can add items to it, and getData starts the
        // requests whose results the observers handle.
        initView()
        initialize()
        initBannerCta()
        initPopupNotificationDialog()
        setupScrollView()
        getData()
        observeViewModel()

        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling;
        // this is why paging watches the scroll view and not the RecyclerView.
        with(binding.rvContents) {
            adapter = homeAdapter
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        (activity as? MainActivity)?.startShowcase()
    }

    /**
     * Runs on every return to the screen, so the visitor banner is shown again or hidden when
     * login state or connectivity changed while the user was away.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.rctiPlusAnalytics?.loadUrl("https://www.analytics-portal.example/landing")
        val props = hashMapOf<String, Any>(
            "user_id" to (homeViewModel.getUserId())
        )
        Smartech.getInstance(WeakReference(context))
            .trackEvent("home_loaded", props)
        // The call-to-action is visible only for a visitor who is online; a logged-in user or an
        // offline device hides it.
        if (homeViewModel.isVisitorUser() && NetUtils.isNetworkAvailable(context)) {
            viewBannerCta.visible()
        } else {
            viewBannerCta.gone()
        }
        // Re-enables the last clicked row in case a detail screen was opened and the user came
        // back without any failure path having run.
        itemView?.isEnabled = true
    }

    /**
     * Caches the binding's views into lateinit fields; every other method reads these fields, so
     * this must run before any of them.
     */
    private fun initView() {
        lySlider = binding.bannerView.sliderLayout
        lyRefresh = binding.layoutRefresh
        lyContent = binding.layoutContent
        viewScroll = binding.nestedScroll
        viewBanner = binding.bannerView
        viewBannerCta = binding.bannerCtaView
        lyShimmer = binding.layoutShimmer
        viewPopUpMessage = binding.popupMessageView

        // Marks the shimmer and popup views with the `evdezo_ignore_view` tag key so that code
        // reading this tag can treat them differently.
        lyShimmer.setTag(R.id.evdezo_ignore_view, true)
        viewPopUpMessage.setTag(R.id.evdezo_ignore_view, true)

        // Sets the pull distance needed to trigger a refresh to 500.
        lyRefresh.setDistanceToTriggerSync(500)

        // A refresh renews the session token (refresh for logged-in users, a visitor token
        // otherwise), clears the adapter and the paging state, then reloads everything through
        // getData.
        lyRefresh.setOnRefreshListener {
            (activity as? MainActivity)?.rctiPlusAnalytics?.loadUrl("https://www.analytics-portal.example/landing")
            if (homeViewModel.isLoggedIn()) homeViewModel.refreshToken()
            else homeViewModel.getTokenVisitor()
            refreshCallback?.invoke()
            // The list is emptied before the reload so sections from the new response are not
            // appended after the old ones.
            homeAdapter.removeItems()
            homeViewModel.resetClusterPaging()
            // Reset here so the scroll listener can request the first new page even if a request
            // from before the refresh never answered.
            isFetchCluster = false
            getData()
        }
    }

    /**
     * Sets the initial visibility with the same rule as onResume and wires the sign-in button to
     * open the auth screen and log the click.
     */
    private fun initBannerCta() {
        viewBannerCta.visibility =
            if (!homeViewModel.isVisitorUser() || !NetUtils.isNetworkAvailable(context)) View.GONE else View.VISIBLE
        binding.btnSignIn.setOnClickListener {
            startActivity(Intent(context, IntroductionAuthActivity::class.java))
            analyticsManager.logEventClickSignInBanner(
                "homepage, subhomepage tv",
                "click sign in banner",
                "homepage",
                "click sign in banner homepage",
                homeViewModel.getUserId(), "-", clientID
            )
        }
    }

    /**
     * Sets up analytics and the user-type request, builds the adapter, and decides the session's
     * fate from the time of the last login.
     */
    private fun initialize() {
        context?.run {
            analyticsHelper = AnalyticsHelper().getInstance(this)
            // The user-type lookup uses the current language and device id; its result feeds the
            // popup logic in initPopupNotificationDialog.
            val repo = UserTypeRepository(getLanguage(), homeViewModel.getDeviceID())
            userTypeViewModel = UserTypeViewModel(repo, this)
            userTypeViewModel?.getUserType(homeViewModel.getAuthToken())
        }
        // The adapter takes this fragment as its HomepageListener, and the same fragment is set as
        // its ads listener.
        homeAdapter = HomeContentAdapter(this).apply { setAdsListener(this@HomeContentFragment) }
        if (!homeViewModel.isVisitorUser()) {
            val lastLogin = homeViewModel.getLastLogin()
            val currentTime = System.currentTimeMillis()

            // A session older than 14 days is logged out, otherwise its token is refreshed
            val elapsedTime = currentTime - lastLogin
            val millisecondsIn14Days = TimeUnit.DAYS.toMillis(14)

            // For example, with lastLogin 15 days ago elapsedTime is 15 days in milliseconds,
            // which is at least 14 days, so the user is logged out; at exactly 14 days the check
            // also logs out, and at 13 days the token is refreshed.
            if (elapsedTime >= millisecondsIn14Days) {
                homeViewModel.logoutUser()
            } else {
                homeViewModel.refreshToken()
            }
        }
    }


    /**
     * Replaces any earlier callback; only one refresh callback is kept.
     */
    fun setOnRefreshCallback(callback: () -> Unit) {
        refreshCallback = callback
    }

    /**
     * The listener is removed in onStop and added again in onStart.
     */
    private fun setupScrollView() {
        viewScroll.viewTreeObserver.addOnScrollChangedListener(nestedScrollListener)
    }

    // Requests the next page of clusters once the list is scrolled close to its end
    private val nestedScrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Measures how far the bottom of the scroll content is from the bottom of the viewport:
        // with a last child whose bottom is 5000, a viewport height of 1800 and scrollY 2300, diff
        // is 900.
        val view = viewScroll.getChildAt(viewScroll.childCount - 1)
        val diff = view.bottom - (viewScroll.height + viewScroll.scrollY)
        // A diff below 1000 pixels means the user is near the end, and isFetchCluster blocks a
        // second request while one is pending.
        if (diff < 1000 && !isFetchCluster) {
            // Paging starts only when the adapter holds more than 5 items, so the first sections
            // have to load before scrolling can ask for more.
            if (homeAdapter.itemCount > 5) {
                isFetchCluster = true
                homeViewModel.getClusterPaging()
            }
        }
    }

    /**
     * Only logged-in users get the premium or promo popups, and the decision waits for the
     * user-type result, so it may run once per user-type response.
     */
    private fun initPopupNotificationDialog() {
        if (!homeViewModel.isVisitorUser()) {
            val cfg = ConfigurationPreference(context)
            val currentDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            // The when picks the first matching branch, so the expired branches are reached only
            // when the matching valid-until value is null or empty.
            userTypeViewModel?.getUserTypeSuccess?.observe(viewLifecycleOwner) { user ->
                when {
                    user.hasBoughtPremium && !user.premiumValidUntil.isNullOrEmpty() -> {
                        // The stored timestamp limits the check to at most once per day, and it is
                        // updated whether or not the popup was shown, so a day without a popup
                        // still starts a new one-day wait.
                        if ((System.currentTimeMillis() - homeViewModel.getDurationPopUpPremium())
                            > TimeUnit.DAYS.toMillis(1)
                        ) {
                            // Dates are compared as strings in the same fixed "yyyy-MM-dd
                            // HH:mm:ss" format; the popup shows when now falls between limitDay
                            // days before premiumValidUntil and premiumValidUntil itself, so a
                            // limitDay of 3 opens a three-day window.
                            if (currentDate >= getCalculatedDate(
                                    user.premiumValidUntil!!,
                                    -cfg.getConfiguration().limitDay
                                )
                                && currentDate <= user.premiumValidUntil!!
                            ) {
                                PopupNotificationDialog.newInstance()
                                    .show(childFragmentManager, null)
                            }
                            // Same once-a-day throttle as the premium branch, but with the promo
                            // timestamp and promoValidUntil.
                            homeViewModel.setDurationPopUpPremium()
                        }
                    }

                    !user.hasBoughtPremium && !user.promoValidUntil.isNullOrEmpty() -> {
                        if ((System.currentTimeMillis() - homeViewModel.getDurationPopupPromo())
                            > TimeUnit.DAYS.toMillis(1)
                        ) {
                            if (currentDate >= getCalculatedDate(
                                    user.promoValidUntil!!,
                                    -cfg.getConfiguration().limitDay
                                )
                                && currentDate <= user.promoValidUntil!!
                            ) {
                                PopupNotificationDialog.newInstance()
                                    .show(childFragmentManager, null)
                            }
                            homeViewModel.setDurationPopupPromo()
                        }
                    }

                    // The expired popup depends on a stored flag that is cleared right after the
                    // check, so it appears once until the flag is set to true again.
                    user.hasBoughtPremium && user.premiumExpired -> {
                        if (homeViewModel.isPopUpPremiumExpired())
                            PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                        homeViewModel.setPopUpPremiumExpired(false)
                    }

                    !user.hasBoughtPremium && user.promoExpired -> {
                        if (homeViewModel.isPopupPromoExpired())
                            PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                        homeViewModel.setPopUpPromoExpired(false)
                    }
                }
            }
        }
    }

    /**
     * Every stream is observed with viewLifecycleOwner, so observers are removed when the view is
     * destroyed and added again when a new view is created.
     */
    private fun observeViewModel() {
        with(homeViewModel) {
            // Empty shows the banner shimmer, Success fills the slider and reveals it, and Failure
            // hides the whole banner area.
            banner.observe(viewLifecycleOwner) {
                when (it) {
                    is BannerEvents.Empty -> showBannerShimmer(true)
                    is BannerEvents.Success -> {
                        setSlider(it.data)
                        showBannerShimmer(false)
                    }

                    is BannerEvents.Failure -> showBannerShimmer(false, true)
                }
            }
            // Channels, upcoming items and ads are each appended as one item, in the order their
            // responses arrive; the adapter decides where they are shown.
            channels.observe(viewLifecycleOwner) {
                when (it) {
                    is TVChannelEvents.Empty -> {}
                    is TVChannelEvents.Success -> homeAdapter.addItem(it.data)
                }
            }
            upcomingChannel.observe(viewLifecycleOwner) {
                when (it) {
                    is UpcomingChannelEvents.Empty -> {}
                    is UpcomingChannelEvents.Success -> homeAdapter.addItem(it.data)
                }
            }
            upcomingVod.observe(viewLifecycleOwner) {
                when (it) {
                    is UpcomingVodEvents.Empty -> {}
                    is UpcomingVodEvents.Success -> homeAdapter.addItem(it.data)
                }
            }
            presentation.observe(viewLifecycleOwner) {
                when (it) {
                    is PresentationEvents.Empty -> {}
                    is PresentationEvents.Success -> {
                        // An empty presentation list adds nothing; otherwise the `sorting` value
                        // of the first item becomes the adapter's presentationIndex before all
                        // items are added.
                        it.data.takeIf { item -> item.isNotEmpty() }?.run {
                            homeAdapter.presentationIndex = it.data.first().sorting
                            homeAdapter.addItems(it.data)
                        }
                    }
                }
            }
            carouselAd.observe(viewLifecycleOwner) {
                when (it) {
                    is AdsEvents.Empty -> {}
                    is AdsEvents.Success -> {
                        homeAdapter.addItem(it.data)
                    }
                }
            }
            // Empty clears the paging flag without touching the list or shimmer; Success appends
            // the page and swaps the full-screen shimmer for the content.
            clusterContents.observe(viewLifecycleOwner) {
                when (it) {
                    is HomeContentEvents.Empty -> { isFetchCluster = false }
                    is HomeContentEvents.Success -> {
                        homeAdapter.addItems(it.data)
                        lyShimmer.gone()
                        lyContent.visible()
                        // Clearing the flag after a page, or after an empty result, lets the
                        // scroll listener request the next page.
                        isFetchCluster = false
                    }
                }
            }
            // Answers to getPlayer: success opens the TV detail screen, failure is parsed into a
            // limited-viewing or no-package dialog.
            player.observe(viewLifecycleOwner) {
                when (it) {
                    is PlayerEvents.Empty -> {}
                    is PlayerEvents.Success -> getPlayerSucces(it.data)
                    is PlayerEvents.Failure -> getPlayerFailed(it.error)
                }
            }

            // A purchase success triggers gPaySuccess, which finishes the pending billing purchase
            // on the device.
            purchase.observe(viewLifecycleOwner) {
                when (it) {
                    is PurchaseEvents.Empty -> {}
                    is PurchaseEvents.Success -> gPaySuccess()
                }
            }

            // A new non-empty token from a refresh triggers a fresh user-type lookup, which can
            // show the popups again.
            refreshedToken.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) userTypeViewModel?.getUserType(it)
            }
        }
    }

    /**
     * Online, content comes from the remote source in the device language (falling back to "id"
     * when there is no context) and pending purchases are retried; offline, cached content is
     * loaded from the database and a no-network popup is shown.
     */
    private fun getData() {
        if (context?.isNetworkAvailable() == true) {
            val language = context?.getLanguage() ?: "id"
            homeViewModel.getContentRemote(language)
            lyRefresh.isRefreshing = false
            binding.rvContents.visible()
            // Pending purchases are only sent while online, so an offline start leaves them stored
            // for the next online load.
            executeGpayPending()
        } else {
            homeViewModel.getContentFromDB()
            binding.rvContents.visible()
            lyRefresh.isRefreshing = false
            viewPopUpMessage.showPopupMessage(
                PopupViewType.ERROR,
                context?.getString(R.string.text_popup_no_network),
                true
            )

        }
    }

    /**
     * isFailure takes precedence for the banner container: a failure hides the whole banner even
     * though the else branch still makes its inner content visible.
     */
    private fun showBannerShimmer(isLoading: Boolean, isFailure: Boolean = false) {
        viewBanner.root.visibility = if (isFailure) View.GONE else View.VISIBLE
        if (isLoading) {
            viewBanner.layoutShimmer.run {
                startShimmerAnimation()
                visible()
            }
            viewBanner.bannerContent.gone()
        } else {
            viewBanner.layoutShimmer.gone()
            viewBanner.bannerContent.visible()
        }
    }

    /**
     * Rebuilds the slider from scratch for each banner list, so a second Success replaces the
     * slides instead of adding to them.
     */
    private fun setSlider(banners: List<Banner>) {
        val isTablet = context?.resources?.getBoolean(R.bool.isTablet).orFalse()
        // The page-change listener gets the banner list, the fragment and the tablet flag; a new
        // instance is made on every call.
        val onPageChangeListener = HomeContentFragmentSetSliderSliderListenerClosure(banners, this, isTablet)
        with(lySlider) {
            removeAllSliders()
            removeOnPageChangeListener(onPageChangeListener)
            setDuration(4500L)
            setCustomIndicator(viewBanner.customIndicator)
            addOnPageChangeListener(onPageChangeListener)
            this@HomeContentFragment.context?.run {
                // Each slide gets its index, so click callbacks report the banner's position in
                // this list.
                for (i in banners.indices) {
                    addSlider(
                        ImageSliderView(this, banners[i], i, false, isTablet)
                            .apply { setListenerImageSlider(this@HomeContentFragment) }
                    )
                }
            }
        }
    }

    /**
     * Parses `date`, shifts it by `days` days and formats it back; a negative value moves back, so
     * a date with days = -3 yields the same time three days earlier. An empty date shifts the
     * current time instead.
     */
    private fun getCalculatedDate(date: String, days: Int): String {
        val cal = Calendar.getInstance()
        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (date.isNotEmpty()) {
            cal.time = s.parse(date)!!
        }
        cal.add(Calendar.DAY_OF_YEAR, days)
        return s.format(Date(cal.timeInMillis))
    }

    /**
     * Acts on banner.type: 2 opens content, 3 shows an image popup, 4 follows a deeplink or opens
     * a custom tab, 5 opens an in-app page; every type, including unknown ones, is then logged to
     * analytics.
     */
    override fun onImageSliderClick(banner: Banner, position: Int) {
        val ctx = context ?: return
        when (banner.type) {
            2 -> {
                // Content with type "None" is ignored; any other type must match a ContentType
                // constant name, since valueOf throws for other strings.
                banner.content?.takeIf { it.type != "None" }?.run {
                    this@HomeContentFragment.content = PlayingContent(
                        type = ContentType.valueOf(type),
                        idContent = id.toString(),
                        idContentCore = null,
                        isAutoPlay = false
                    )
                    // Opens the content only when the permission helper reports it is already
                    // granted; otherwise the request with code 212 is left to the helper and
                    // nothing opens here.
                    if (ctx.checkAndRequestPermission(this@HomeContentFragment, 212))
                        openContent(this@HomeContentFragment.content)

                }
            }

            3 -> DialogImageBanner(activity, banner.imagePopup).show()
            // An active category hands its internal deeplink to MainActivity and an inactive one
            // does nothing; the custom tab with nextUrl opens only when the block yields null,
            // such as when there is no category.
            4 -> banner.deeplinkCategory?.run {
                if (isActive) (activity as? MainActivity)?.onDeeplinkClick(internalDeeplink)
            } ?: ctx.openCustomTab(banner.nextUrl)

            5 -> openPage(ctx, banner.nextUrl)
        }

        // Stores the banner title with a "B_" prefix for later analytics, which poster clicks
        // write with "P_" instead.
        LocalHelper.setBannerPosterMNCAnalytic(ctx, "B_" + banner.title)
        analyticsManagerV2.logEventBannerClick(
            banner.title, banner.content?.type
        )
        analyticsManager.logEventBanner(banner.title)
        nowAnalyticsImpl.trackBannerClicked(banner.title)

        analyticsManager.logEventClickHomepageBanner(
            "homepage",
            "click homepage banner",
            banner.title + ";" + position + ";" + homeViewModel.getUserType(),
            homeViewModel.getUserId(),
            homeViewModel.getCustomerID(),
            banner.title,
            banner.content?.type,
            "click homepage ${banner.title}"
        )
    }

    /**
     * Unlike a banner tap, the play button always sets autoplay, uses the content id as both ids
     * and skips the permission check before openContent.
     */
    override fun onPlayButtonClick(banner: Banner) {
        banner.content?.run {
            this@HomeContentFragment.content = PlayingContent(
                type = ContentType.valueOf(type),
                idContent = id.toString(),
                idContentCore = id.toString(),
                isAutoPlay = true
            )
            analyticsManagerV2.logEventClickPlayHeroSection(
                "homepage",
                "click play hero section",
                "-;" + titleCluster + ";" + type + ";-;-;" + banner.title,
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                banner.title,
                type,
                "-",
                "-",
                "click play hero section"
            )
            openContent(this@HomeContentFragment.content)
            LocalHelper.setBannerPosterMNCAnalytic(context, "B_" + banner.title)
        }
    }

    /**
     * Routes on the first path segment of the URL; a URL with no path segments or an unknown first
     * segment does nothing.
     */
    private fun openPage(context: Context, url: String) {
        val path = Uri.parse(url).pathSegments

        // For visitors, every route except "games" opens the auth screen with a `code_login` extra
        // instead of the target screen.
        when (path.getOrNull(0) ?: return) {
            "quiz" -> {
                val intent: Intent = if (homeViewModel.isVisitorUser()) {
                    Intent(context, IntroductionAuthActivity::class.java)
                        .apply { putExtra("code_login", 304) }
                } else {
                    Intent(context, PromoActivity::class.java)
                        .apply { putExtra("index", 1) }
                }
                startActivity(intent)
            }

            "page" -> {
                // The target is chosen by the `id` query parameter; an unknown value, or a URL
                // okhttp cannot parse, returns before any activity starts.
                val intent: Intent = when (getParamUrl(url)) {
                    "payment" -> {
                        if (homeViewModel.isVisitorUser()) {
                            Intent(context, IntroductionAuthActivity::class.java)
                                .apply { putExtra("code_login", 301) }
                        } else {
                            Intent(context, UpgradeSubscriptionActivity::class.java)
                        }
                    }

                    "voucher" -> {
                        if (homeViewModel.isVisitorUser()) {
                            Intent(context, IntroductionAuthActivity::class.java)
                                .apply { putExtra("code_login", 303) }
                        } else {
                            Intent(context, PackageActivity::class.java)
                                .apply { putExtra("index", 2) }
                        }
                    }

                    "promo" -> {
                        if (homeViewModel.isVisitorUser()) {
                            Intent(context, IntroductionAuthActivity::class.java)
                                .apply { putExtra("code_login", 302) }
                        } else {
                            Intent(context, PromoActivity::class.java)
                        }
                    }

                    "connect" -> {
                        if (homeViewModel.isVisitorUser()) {
                            Intent(context, IntroductionAuthActivity::class.java)
                                .apply { putExtra("code_login", 300) }
                        } else {
                            Intent(context, PayTvActivity::class.java)
                        }
                    }

                    else -> return
                }
                startActivity(intent)
            }

            "games" -> {
                // The game URL is the configured game URL with the auth token appended as a
                // `token` query parameter; if no game config exists the text starts with "null".
                val cfg = ConfigurationPreference(context)
                val path = "${cfg.getConfiguration().games?.urlGame}&token=${homeViewModel.getAuthToken()}"
                val intent = Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", path)
                    putExtra("title", getString(R.string.text_games))
                    putExtra("IS_FROM_GAME", true)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Writes two label strings that differ only by an extra "-" field after the content type; both
     * carry the current titleCluster and user type.
     */
    private fun setEventLabel(contentTitle: String, contentType: String?) {
        val eventLabel =
            "Homepage;$titleCluster;$contentType;$contentTitle;Homepage;${homeViewModel.getUserType()}"
        val contentEventLabel =
            "Homepage;$titleCluster;$contentType;-;$contentTitle;Homepage;${homeViewModel.getUserType()}"
        LocalHelper.setContentEventLabel(context, contentEventLabel)
        LocalHelper.setEventLabel(context, eventLabel)
        LocalHelper.setCustomDimension(context, homeViewModel.getUserId())
    }

    /**
     * Every path ends by starting a screen, asking for a player, or showing an error, and each
     * failure path hides the shimmer and re-enables the last clicked row.
     */
    private fun openContent(content: PlayingContent) {
        // Only a definite "not available" stops here; when there is no context the comparison is
        // false and the method continues.
        if (context?.isNetworkAvailable() == false) {
            viewPopUpMessage.showPopupMessage(
                PopupViewType.ERROR,
                context?.getString(R.string.msg_error_desc_no_internet),
                true
            )
            lyShimmer.gone()
            itemView?.isEnabled = true
            return
        }
        this.content = content
        // Movies and Series go to their detail screens with titleCluster and the autoplay flag;
        // Channel goes through getPlayer; any other type shows the no-package dialog with "404".
        when (content.type) {
            ContentType.Movies -> {
                DetailMovieActivity.newIntent(
                    activity, content.idContent, null, titleCluster, content.isAutoPlay
                )
            }

            ContentType.Series -> {
                DetailSeriesActivity.newIntent(
                    activity,
                    content.idContent,
                    content.idContentCore,
                    null,
                    titleCluster,
                    content.isAutoPlay
                )
            }

            // Channels need a player response first, so navigation continues later in
            // getPlayerSucces or getPlayerFailed.
            ContentType.Channel -> getPlayer()

            else -> {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_layout, NoPacketDialog.newInstance(
                            context?.getString(R.string.no_content_found), "404", true
                        )
                    ).commit()
                itemView?.isEnabled = true
                lyShimmer.gone()
            }
        }
    }

    /**
     * Requests a player for `content.idContent`, so callers must have assigned `content`
     * beforehand; offline it shows the no-internet popup instead.
     */
    private fun getPlayer() {
        if (context?.isNetworkAvailable() == true) {
            homeViewModel.getPlayer(content.idContent)
        } else {
            lyShimmer.gone()
            itemView?.isEnabled = true
            viewPopUpMessage.showPopupMessage(
                PopupViewType.ERROR,
                context?.getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    /**
     * The activity and isAdded check keeps navigation from running after the fragment has been
     * detached while the request was in flight.
     */
    private fun getPlayerSucces(player: Player) {
        if (activity != null && isAdded) {
            DetailTvActivity.newIntent(activity, player.config.contentCoreId, titleCluster)
        }
        itemView?.isEnabled = true
        lyShimmer.gone()
    }

    /**
     * The error message is expected to be JSON; a response with "limited_viewing" opens the
     * limited dialog, and any other JSON must carry "code" and "message".
     */
    private fun getPlayerFailed(error: Error) {
        try {
            val jsonObject = JSONObject(error.message)
            // The `run` only scopes the block; it has no receiver of its own and gives nothing
            // back.
            if (jsonObject.has("limited_viewing")) {
                run {
                    if (jsonObject.has("content_package_type")) {
                        val tempContentType = jsonObject.getString("content_package_type")
                        contentLimitedType = tempContentType
                    }
                    val limitedViewing =
                        PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)
                    // commitAllowingStateLoss lets the dialog be added even if the response
                    // arrives after the state was saved, at the cost of losing it on restore.
                    val fr = childFragmentManager.beginTransaction()
                    val type = limitedViewing.type ?: ""
                    val dialog = LimitedDialog(this, limitedViewing.message, type)
                    dialog.isCancelable = false
                    fr.add(dialog, null)
                    fr.commitAllowingStateLoss()
                }
            } else {
                // A missing key or a non-numeric code throws here and is handled by the catch
                // below.
                val code = jsonObject.getString("code").toInt()
                val message = jsonObject.getString("message")
                showNoPacketDialog(code, message)
            }
        } catch (e: Exception) {
            // Covers a message that is not JSON at all as well as JSON without the expected
            // fields, falling back to the error's own code and message.
            showNoPacketDialog(error.toCode(), error.message)
        }
    }

    /**
     * Code 30006 shows nothing to logged-in users; every other code, and 30006 for visitors,
     * replaces the content layout with the no-package dialog.
     */
    private fun showNoPacketDialog(code: Int, message: String?) {
        if (code == 30006 && !homeViewModel.isVisitorUser()) {
            return
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.content_layout, NoPacketDialog.newInstance(message, code.toString(), true))
            .commitAllowingStateLoss()
    }


    /**
     * Returns "" when the URL cannot be parsed as an HTTP URL or has no `id` query parameter.
     */
    private fun getParamUrl(uri: String) = uri.toHttpUrlOrNull()?.queryParameter("id") ?: ""

    /**
     * Removing first keeps the listener from being registered twice, because onViewCreated already
     * added it before the first onStart.
     */
    override fun onStart() {
        super.onStart()
        viewScroll.viewTreeObserver.removeOnScrollChangedListener(nestedScrollListener)
        setupScrollView()
    }

    /**
     * Stops paging requests while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        viewScroll.viewTreeObserver.removeOnScrollChangedListener(nestedScrollListener)
    }

    /**
     * Clearing the binding lets the view hierarchy be collected; the lateinit view fields still
     * point at the old views until initView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The Bundle is passed to analytics through toString, so it reaches the logger as text, not as
     * parameters.
     */
    override fun onImpressionBannerPromoHompage(title: String) {
        val params = Bundle().apply {
            putString("user_id", homeViewModel.getUserId())
            putString(Param.CUSTOMER_ID, homeViewModel.getCustomerID())
            putString(Event.TITLE, "-")
            putString(Param.TYPE, "-")
            putString(Param.GENRE, "-")
            putString(Param.SUB_CATEGORY, "-")
        }
        analyticsManager.logEventImpressionBannerPromoHomePage(
            "impression banner promo homepage",
            "homepage",
            title,
            params.toString(),
            "impression banner promo homepage",
            homeViewModel.getUserId(),
            homeViewModel.getCustomerID(),
            "-",
            "-",
            "-",
            "-"
        )
    }

    override fun onClickBannerPromoHomepage(title: String) {
        analyticsHelper?.logEventClickBannerPromoHomePage(
            "click banner promo homepage",
            "homepage",
            title,
            homeViewModel.getUserId(),
            homeViewModel.getCustomerID(),
            "click banner promo homepage"
        )
    }

    /**
     * Dismisses the sheet held in bsPicker, shows the full-screen shimmer and reloads all content,
     * then sets RESULT_OK on the host activity.
     */
    override fun resetLastWatch(position: Int) {
        bsPicker.dismiss()
        lyShimmer.visible()
        lyContent.gone()
        getData()
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Logs the action button of the limited dialog: premium types log an upgrade click for free
     * users and a login click for visitors, other user types log nothing, and a "free" package
     * logs a login click; comparisons ignore case.
     */
    override fun onSetPopUp() {
        if (contentLimitedType.equals("premium", true) ||
            contentLimitedType.equals("premium_with_sport", true)
        ) {
            when {
                homeViewModel.getUserType().equals("free", true) -> {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(context),
                        homeViewModel.getUserId(),
                        homeViewModel.getCustomerID(),
                        "click upgrade"
                    )
                }

                homeViewModel.getUserType().equals("visitor", true) -> {
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(context),
                        homeViewModel.getUserId(),
                        homeViewModel.getCustomerID(),
                        "click login"
                    )
                }
            }
        } else if (contentLimitedType.equals("free", true)) {
            analyticsManager.logEventClickLogin(
                "login",
                "click login",
                LocalHelper.getEventLabel(context),
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                "click login"
            )
        }
    }

    /**
     * Mirrors onSetPopUp for the close button, logging cancel-upgrade, cancel-login or skip-login
     * with the same rules.
     */
    override fun onClosePopUp() {
        if (contentLimitedType.equals("premium", true) ||
            contentLimitedType.equals("premium_with_sport", true)
        ) {
            when {
                homeViewModel.getUserType().equals("free", true) -> {
                    analyticsManager.logEventClickCancelUpgrade(
                        "upgrade package",
                        "click cancel upgrade",
                        LocalHelper.getEventLabel(context),
                        homeViewModel.getUserId(),
                        homeViewModel.getCustomerID(),
                        "click cancel upgrade"
                    )
                }

                homeViewModel.getUserType().equals("visitor", true) -> {
                    analyticsManager.logEventClickCancelLogin(
                        "login",
                        "click cancel login",
                        LocalHelper.getEventLabel(context),
                        homeViewModel.getUserId(),
                        homeViewModel.getCustomerID(),
                        "click cancel login"
                    )
                }
            }
        } else if (contentLimitedType.equals("free", true)) {
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(context),
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                "click skip login"
            )
        }
    }

    /**
     * Restarts MainActivity with `to_more` set and finishes the current activity.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        activity?.finish()
    }

    /**
     * Logs the click, then either follows the poster's active deeplink or builds a PlayingContent
     * and opens it once the permission check passes.
     */
    override fun onContentClicked(
        cluster: HomepageCluster,
        poster: HomepagePoster,
        isAutoPlay: Boolean,
        view: View
    ) {
        titleCluster = cluster.title

        val mncAnalyticsMessage = "${titleCluster};${poster.type};-;${poster.title}"
        // The cluster titled "Explore By Categories" is logged as a category click; all other
        // clusters are logged as cluster clicks.
        if (titleCluster == "Explore By Categories") {
            analyticsHelper?.logEventClickCategoryHomepage(
                "homepage",
                "click homepage category",
                "${poster.title} ; ${homeViewModel.getUserType()}",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                "click homepage category",
                titleCluster.toString(),
                poster.title,
                poster.type,
                poster.tags.toString()
            )
        } else {
            analyticsHelper?.logEventClickClusterHomepage(
                "homepage",
                "click cluster homepage",
                mncAnalyticsMessage,
                "click $titleCluster homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                cluster.title,
                poster.type,
                clientID,
                "",
                poster.id.toString(),
                poster.contentCoreId.toString(),
                poster.type,
                homeViewModel.getUserTypeLabel(),
                poster.type,
                poster.tags.toString(),
                ""
            )
        }

        // "thematic" clusters also log a special cluster event in addition to the click above.
        if (cluster.type == "thematic") {
            analyticsManager.logEventClickSpecialClusterHomepage(
                "homepage",
                "click special cluster homepage",
                "${titleCluster};${poster.type};-;${poster.title}",
                "-",
                "click special cluster homepage",
                titleCluster,
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                titleCluster,
                poster.type,
                "-",
                "-"
            )
        }
        setEventLabel(poster.title, poster.type)

        // A deeplink takes priority only when it is active; an inactive or missing one falls back
        // to opening the content.
        val deepLinkCategory = poster.deepLinkCategory
        if (deepLinkCategory != null && deepLinkCategory.isActive) {
            val activity = activity as? MainActivity
            activity?.onDeeplinkClick(poster.deepLinkCategory?.internalDeeplink.toString())
        } else {
            // poster.type must match a ContentType constant name, since valueOf throws for any
            // other string.
            content = PlayingContent(
                type = ContentType.valueOf(poster.type),
                idContent = poster.id.toString(),
                idContentCore = poster.contentCoreId.toString(),
                isAutoPlay = isAutoPlay
            )
            itemView = view
            // Only when the permission is already granted are the analytics names stored and the
            // content opened.
            if (context?.checkAndRequestPermission(this, 212) == true) {
                LocalHelper.setClusterNameMNCAnalytic(context, titleCluster)
                LocalHelper.setBannerPosterMNCAnalytic(context, "P_" + titleCluster)
                openContent(content)
            }
        }

    }

    /**
     * Channel taps skip openContent and the permission check; they build a Channel content with
     * autoplay forced on and ask for a player straight away.
     */
    override fun onChannelClicked(
        clusterTitle: String,
        poster: PopularChannel,
        isAutoPlay: Boolean,
        view: View
    ) {
        titleCluster = clusterTitle
        setEventLabel(poster.name, ContentType.Channel.toString())
        // Both ids come from contentCoreID, so getPlayer requests the player by the content core
        // id.
        content = PlayingContent(
            type = ContentType.valueOf(ContentType.Channel.toString()),
            idContent = poster.contentCoreID.toString(),
            idContentCore = poster.contentCoreID.toString(),
            isAutoPlay = true
        )
        getPlayer()
        // The tracking payload is built as text with the user id, channel id, content core id and
        // user type put straight into it.
        VPlusTracking.sendCustom(
            """
                    "re_aws": {
                        "user_id": ${homeViewModel.getUserId()},
                        "content_id": ${poster.channelID},
                        "content_core_id": ${poster.contentCoreID},
                        "platform": Android,
                        "user_type": ${homeViewModel.getUserType()}
                    }
                """.trimIndent(),
            "re_aws",
            homeViewModel.getDeviceID()
        )
    }

    /**
     * Presentation items always log a special cluster event, then use poster.id as both content
     * ids before the permission check and openContent.
     */
    override fun onPresentationClicked(
        clusterTitle: String,
        poster: Presentation,
        isAutoPlay: Boolean,
        view: View
    ) {
        titleCluster = clusterTitle
        setEventLabel(poster.title, poster.type)

        val message = "${titleCluster.orDash()} ; ${poster.type.orDash()} ; - ; ${poster.title.orDash()}"
        analyticsManager.logEventClickSpecialClusterHomepage(
            "homepage",
            "click special cluster homepage",
            message,
            "-",
            "click special cluster homepage",
            titleCluster,
            homeViewModel.getUserId(),
            homeViewModel.getCustomerID(),
            titleCluster,
            poster.type,
            "-",
            "-"
        )
        content = PlayingContent(
            type = ContentType.valueOf(poster.type),
            idContent = poster.id.toString(),
            idContentCore = poster.id.toString(),
            isAutoPlay = isAutoPlay
        )
        itemView = view
        if (context?.checkAndRequestPermission(this, 212) == true) {
            LocalHelper.setClusterNameMNCAnalytic(context, titleCluster)
            LocalHelper.setBannerPosterMNCAnalytic(context, "P_" + titleCluster)
            openContent(content)
        }
    }

    /**
     * An upcoming item that is live opens the upcoming sheet and only logs; anything else is
     * logged as a cluster click and opened like a poster.
     */
    override fun onUpcomingChannelClicked(
        clusterTitle: String,
        poster: UpcomingChannelItem,
        isAutoPlay: Boolean,
        view: View,
        isLive: Boolean
    ) {
        titleCluster = clusterTitle

        // bsPicker is assigned here and in onUpcomingVodClicked, and resetLastWatch later
        // dismisses this same sheet.
        if (poster.isUpcoming && isLive) {
            bsPicker = UpcomingSheetFragmentV2(
                clusterTitle,
                poster,
                null,
                this
            )
            activity?.supportFragmentManager?.let { bsPicker.show(it, null) }

            val message =
                "${titleCluster.orDash()} ; ${poster.type} ; - ; ${poster.title}"
            analyticsManager.logEventClickedUpcomingLiveTv(
                "homepage",
                "click upcoming tv homepage",
                message,
                "click upcoming livetv cluster homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                poster.type,
                "-",
                "-",
                clientID
            )
        } else {

            // The parent id is the content id and contentCore the core id, so a series episode
            // opens through its parent.
            val message =
                "${titleCluster ?: "-"} ; ${poster.type} ; - ; ${poster.title}"
            analyticsManager.logEventClickedUpcomingLiveTv(
                "homepage",
                "click upcoming tv homepage",
                message,
                "click upcoming livetv cluster homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                poster.type,
                "-",
                "-",
                clientID
            )

            analyticsHelper?.logEventClickClusterHomepage(
                "homepage",
                "click cluster homepage",
                message,
                "click ${titleCluster} homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                clusterTitle,
                poster.type,
                clientID,
                "",
                poster.id.toString(),
                poster.contentCore.toString(),
                poster.type,
                homeViewModel.getUserTypeLabel(),
                poster.type,
                "",
                ""
            )

            setEventLabel(poster.title, poster.type)
            content = PlayingContent(
                type = ContentType.valueOf(poster.type),
                idContent = poster.parentID.toString(),
                idContentCore = poster.contentCore.toString(),
                isAutoPlay = isAutoPlay
            )
            itemView = view
            if (context?.checkAndRequestPermission(this, 212) == true) {
                LocalHelper.setClusterNameMNCAnalytic(context, titleCluster)
                LocalHelper.setBannerPosterMNCAnalytic(context, "P_" + titleCluster)
                openContent(content)
            }
        }
    }

    /**
     * Same flow as onUpcomingChannelClicked, but the sheet opens only when the item is upcoming
     * and not live, and the item's own id is the content id.
     */
    override fun onUpcomingVodClicked(
        clusterTitle: String,
        poster: UpcomingVodItem,
        isAutoPlay: Boolean,
        view: View,
        isLive: Boolean
    ) {
        titleCluster = clusterTitle

        if (poster.isUpcoming && !isLive) {

            bsPicker = UpcomingSheetFragmentV2(
                clusterTitle,
                null,
                poster,
                this
            )
            activity?.supportFragmentManager?.let { bsPicker.show(it, null) }

            val message =
                "${titleCluster.orDash()} ; ${poster.type} ; - ; ${poster.title}"
            analyticsManager.logEventClickedUpcomingLiveTv(
                "homepage",
                "click upcoming tv homepage",
                message,
                "click upcoming livetv cluster homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                poster.type,
                "-",
                "-",
                clientID
            )
        } else {

            val message =
                "${titleCluster ?: "-"} ; ${poster.type} ; - ; ${poster.title}"
            analyticsManager.logEventClickedUpcomingLiveTv(
                "homepage",
                "click upcoming tv homepage",
                message,
                "click upcoming livetv cluster homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                poster.type,
                "-",
                "-",
                clientID
            )

            analyticsHelper?.logEventClickClusterHomepage(
                "homepage",
                "click cluster homepage",
                message,
                "click ${titleCluster} homepage",
                homeViewModel.getUserId(),
                homeViewModel.getCustomerID(),
                poster.title,
                clusterTitle,
                poster.type,
                clientID,
                "",
                poster.id.toString(),
                poster.contentCore.toString(),
                poster.type,
                homeViewModel.getUserTypeLabel(),
                poster.type,
                "",
                ""
            )

            setEventLabel(poster.title, poster.type)
            content = PlayingContent(
                type = ContentType.valueOf(poster.type),
                idContent = poster.id.toString(),
                idContentCore = poster.contentCore.toString(),
                isAutoPlay = isAutoPlay
            )
            itemView = view
            if (context?.checkAndRequestPermission(this, 212) == true) {
                LocalHelper.setClusterNameMNCAnalytic(context, titleCluster)
                LocalHelper.setBannerPosterMNCAnalytic(context, "P_" + titleCluster)
                openContent(content)
            }
        }
    }

    /**
     * Logs the ad impression and an ads-loaded event for every carousel ad the adapter reports.
     */
    override fun onCarouselAdLoaded(ads: CarouselAd) {
        analyticsManager.logEventImpressionBannerPromoHomePage(
            "homepage",
            "impression_banner_promo_homepage",
            "0",
            homeViewModel.getUserId(),
            "impression_banner_promo_homepage",
            homeViewModel.getUserId(),
            homeViewModel.getCustomerID(),
            "-",
            "-",
            "-",
            "-"
        )
        analyticsManager.logHomepageAdsLoaded("")
    }

    override fun onLastScrolledRv(url: String) { }

    /**
     * Switches the host's bottom navigation to `navId`; outside MainActivity nothing happens.
     */
    override fun onChangeBottomNav(navId: Int) {
        val activity = activity as? MainActivity
        activity?.bottomNav?.selectedItemId = navId
    }

    /**
     * Builds a new billing client with pending purchases enabled and sends the stored purchase to
     * acknowledgment when it auto-renews, or to consumption otherwise.
     */
    private fun gPaySuccess() {
        context?.let { ctx ->
            val purchase = userSession?.gpayPending
            val billingClient = BillingClient.newBuilder(ctx)
                .enablePendingPurchases()
                .build()

            when {
                // A null purchase is not auto-renewing, so it goes to the consume branch.
                purchase?.isAutoRenewing == true -> {
                    acknowledgePurchase(purchase, billingClient)
                }

                else -> {
                    consumePurchase(purchase, billingClient)
                }
            }
            // The pending purchase is cleared right after the request starts, without waiting for
            // the billing result.
            userSession?.clearGpayPending()
        }
    }

    /**
     * Sends a pending purchase to the view model only when it has an order id and belongs to the
     * current user; auto-renewing purchases go to the recurring call.
     */
    private fun executeGpayPending() {
        userSession?.run {
            val pending = gpayPending ?: return
            if (pending.orderId.isNullOrEmpty()) return
            // A purchase stored for another user id is kept untouched instead of being sent.
            if (userId != pending.userId) return
            if (pending.isAutoRenewing) {
                homeViewModel.buyGPayRecurring(pending)
            } else {
                homeViewModel.buyGPay(pending)
            }
        }
    }

    /**
     * Acknowledges a subscription purchase by its token and shows a toast once the billing client
     * answers, whatever the result.
     */
    private fun acknowledgePurchase(
        purchase: Purchase?,
        billingClient: BillingClient,
    ) {
        // Returns without action for a null purchase or a purchaseState other than 1.
        if (purchase == null || purchase.purchaseState != 1) return

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        val acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener { billingResult ->
                Toast.makeText(context, "Tunggu hingga pembayaran selesai", Toast.LENGTH_SHORT)
                    .show()
            }
        acknowledgePurchaseParams.setPurchaseToken(purchase.token)
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams.build(),
            acknowledgePurchaseResponseListener
        )
    }

    /**
     * Consumes a one-time purchase by its token; the result arrives asynchronously in the
     * callback.
     */
    private fun consumePurchase(
        purchase: Purchase?,
        billingClient: BillingClient,
    ) {
        val consumeParams: ConsumeParams = ConsumeParams
            .newBuilder()
            .setPurchaseToken(purchase!!.token)
            .build()

        // Only an OK result sends the purchase details to tracking; other response codes are
        // ignored.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val v = """
                            tracking: "HomepageFragment, pos: 1737"
                            user_id: ${homeViewModel.getUserId()},
                            message: "Success pending payment",
                            body: {
                                order_id: ${purchase.orderId}
                                purchase_token: ${purchase.token}
                                purchase_state: ${purchase.purchaseState}
                                original_json: ${purchase.originalJson}
                                package_name: ${purchase.packageName}
                                purchase_time: ${purchase.purchaseTime}
                            }
                            """.trimIndent()
                VPlusTracking.sendCustom(
                    v,
                    "google_pay",
                    homeViewModel.getDeviceID()
                )
            }
        }
    }
}

/*
 * Shows the ebook section of the app: a banner slider at the top and a vertical list of content
 * clusters, which EbookPresenter fills. onViewCreated sets up the views, toolbar, presenter,
 * adapter and view model in a fixed order, then asks the presenter for the last update. The
 * presenter answers through onTriggerBooleanLastUpdate, which requests the homepage data, and
 * onHomepagesSuccess hands that data to setData. Taps on banners, posters, clusters and the play
 * button are turned into a PlayingContent and passed to openContent. openContent opens
 * DetailEbookActivity for books and shows a "not found" dialog for every other type. The lateinit
 * fields data and content are shared between these callbacks, so each one must be set before the
 * code that reads it runs.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog.PopupNotificationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.DialogImageBanner
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.EbookDao
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.databinding.FragmentEbookBinding
import com.talletia.iptvclient.android.idmnc.databinding.HomeBannerViewBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentFilteringUtils
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.continuewatching.ContinueWatchingSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.detailebook.DetailEbookActivity
import com.talletia.iptvclient.android.idmnc.ui.home.ImageSliderBaseView
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage.EMoneyPaymentActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.promo.PromoActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.SeeMoreActivity
import com.talletia.iptvclient.android.idmnc.ui.upcoming.UpcomingSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity

import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.content.PlayingContent
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.repository.UserTypeRepository
import id.cyvobex.network.utils.IntegerUtil

import io.supercharge.shimmerlayout.ShimmerLayout

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Host fragment for the ebook page. It acts as the presenter's view and as the listener for retry
 * taps, slider clicks, homepage cluster events and deletes from the continue-watching sheet, so
 * most of its public methods are callbacks from those collaborators.
 */
class EbookFragment : BaseFragment(), EbookContract.View,
    NegativeScenarioView.OnRetryClickListener,
    ImageSliderBaseView.OnClickListenerImageSlider,
    HomepageAdapter.OnHomepageClickEventListener,
    ContinueWatchingSheetFragment.OnDeleteLastWatch {

    /**
     * Holds the binding only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentEbookBinding? = null
    private val binding get() = _binding!!
    private lateinit var layoutBanner: HomeBannerViewBinding
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var recyclerContent: RecyclerView
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var contentLayout: RelativeLayout
    private lateinit var slider: SliderLayout
    private lateinit var bannerProgressBar: ProgressBar
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutContent: LinearLayout
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var titleBanner: TextView
    private lateinit var titleTags: TextView
    private lateinit var buttonPlay: RelativeLayout
    /**
     * Reset to false when the fragment is hidden and in onResume.
     */
    private var isAdsClosed = false
    /**
     * Filled by getParamUrl from the "id" query parameter of a page deeplink. openPage then uses
     * it to pick the screen to open.
     */
    private var paramId: String? = null
    /**
     * Filled by getParamUrl from the "productid" query parameter. It is null when that parameter
     * is absent.
     */
    private var paramProductId: String? = null
    private lateinit var firebaseAnalytics: AnalyticsManager
    private var presenter: EbookContract.Presenter? = null
    /**
     * Latest homepage response, first assigned in setData. setSlider and the slider page listener
     * read data.banners, so neither may run before the first successful load.
     */
    private lateinit var data: WrapperHomepageResponse
    private lateinit var homeToolbar: DefaultToolbarBinding
    private var application: CyvoBexApplication? = null
    /**
     * Toolbar background. Its alpha runs from 0 at the top of the page to 255 after 1000 px of
     * scrolling (see setupScrollView).
     */
    private lateinit var colorDrawable: ColorDrawable
    /**
     * Root view width, refreshed on every global layout pass and passed to each
     * ImageSliderBaseView. It is 0 until the first layout has happened.
     */
    private var width: Int = 0

    private var homepages = listOf<Homepages>()
    /**
     * Ids of ad clusters whose load event has already been logged, so each ad is logged once.
     * Pull-to-refresh clears the list so ads are logged again after a reload.
     */
    private var viewedAdsIds: MutableList<Int> = mutableListOf()

    private var isAutoPlay = false
    /**
     * True only while a banner's play button started the open; slider and cluster taps set it back
     * to false.
     */
    private var isButtonPlay = false
    private var indexSessionAutoPlay: Int = 0
    private var indexEpisodeAutoPlay: Int = 0

    private var idSeries: String = ""
    /**
     * apiUrl of the last tapped cluster, taken in onClickContentCluster when the homepage is not
     * null.
     */
    private var homePageApiUrl: String = ""
    private lateinit var scrollView: NestedScrollView
    private var titleCluster: String? = ""
    /**
     * Last content the user asked to open. onRequestPermissionsResult reopens this value, so it
     * must be set before a permission request is made.
     */
    private lateinit var content: PlayingContent
    /**
     * Poster view disabled at tap time to block repeated taps. It is enabled again in
     * openContent's non-book branch and in onResume.
     */
    private var itemView: View? = null

    private lateinit var homepageAdapter: HomepageAdapter
    /**
     * Position handed to the listener in onGetUpdatedContentSuccess when a cluster's next page
     * arrives.
     */
    private var parentPosition = 0

    /**
     * Last bottom sheet shown (continue watching or upcoming). resetLastWatch dismisses it, which
     * throws if no sheet was ever assigned.
     */
    private lateinit var bsPicker: BottomSheetDialogFragment
    private lateinit var filteringUtils: ContentFilteringUtils
    var linearLayoutManager: RecyclerView.LayoutManager = object : LinearLayoutManager(activity) {}
    /**
     * Captured in onCreate, before any view exists.
     */
    private lateinit var childFragment: FragmentManager

    private lateinit var userTypeViewModel: UserTypeViewModel
    /**
     * Copies view references out of the binding into lateinit fields. It must run first in
     * onViewCreated because every later init step uses these fields.
     */
    private fun initView() {
        slider = binding.layoutBanner.sliderLayout
        bannerProgressBar = binding.layoutBanner.bannerProgressBar
        layoutBanner = binding.layoutBanner
        titleBanner = binding.layoutBanner.titleBanner
        titleTags = binding.layoutBanner.textTags
        buttonPlay = binding.layoutBanner.buttonPlay
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        progressBar = binding.homepageProgressBar
        shimmerLayout = binding.shimmerLayout
        refreshLayout = binding.refreshLayout
        contentLayout = binding.contentLayout
        layoutContent = binding.layoutContent
        recyclerContent = binding.recyclerContentList
        scrollView = binding.nestedScroll
        homeToolbar = binding.defaultToolbar

        // The shimmer placeholder runs until setData, onHomepagesFailed, an offline getData or
        // openContent hides it.
        shimmerLayout.startShimmerAnimation()

    }

    /**
     * Installs the toolbar as the support action bar with no title and no home button, loads the
     * logo, wires the search and connect taps, and makes the background transparent.
     */
    private fun initToolbar() {
        (mActivity as AppCompatActivity).setSupportActionBar(homeToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        homeToolbar.ivStart.visibility = View.VISIBLE
        val logoCyvoBex =
            ConfigurationPreference(context).getConfiguration().logoCyvoBex?.logoAndroid
        // Falls back to the bundled white logo when the configured logo URL is null or blank, or
        // when the activity is finishing. Glide loads either the drawable id or the URL string.
        val imageLogo =
            if (logoCyvoBex.isNullOrBlank() || mActivity.isFinishing) R.drawable.ic_logo_cyvobex_white else logoCyvoBex
        Glide.with(requireContext()).load(imageLogo).into(homeToolbar.ivStart)
        // Layout params are in raw pixels, so the logo is 50 px tall whatever the screen density.
        binding.defaultToolbar.ivStart.layoutParams.height = 50
        binding.defaultToolbar.tvConnect.visibility = View.VISIBLE
        // The search icon is hidden here. Its listener below still logs the navigation event and
        // opens SearchFragmentActivity whenever the icon is shown.
        binding.defaultToolbar.ivSearch.visibility = View.GONE
        binding.defaultToolbar.defaultToolbar.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.base_color
            )
        )
        binding.defaultToolbar.ivSearch.setOnClickListener {
            userSession.getUserId()
            // The customer id is "-" unless pay TV is connected, in which case the session's
            // customer id is sent.
            var customId = "-"
            if (authSession.isPayTvConnected)
                customId = authSession.customerId
            analyticsManager.logEventBottomNavbar(getString(R.string.string_search))
            analyticsHelper.logEventClickButtonNavigation(
                "click button navigation",
                "homepage",
                getString(R.string.string_search),
                userSession.getUserId(),
                customId,
                "-",
                "-",
                "-",
                "-",
                "click button navigation"
            )
            startActivity(Intent(mActivity, SearchFragmentActivity::class.java))
        }
        // Visitors are sent to IntroductionAuthActivity with code_login 300. Signed-in users have
        // the connect events logged and go to PayTvActivity.
        homeToolbar.tvConnect.setOnClickListener {
            if (authSession.isVisitorUser) {
                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                intent.putExtra("code_login", 300)
                startActivity(intent)
            } else {
                AnalyticsManager.getInstance().logEventConnectPayTv(mContext)
                analyticsManager.logEventConnectClick(userSession.getUserId())
                var customId = "-"
                if (authSession.isPayTvConnected) customId = authSession.customerId
                // For user id 42 this builds "42;-;-;-;-", with the four empty dimensions filled
                // by "-".
                val customDimen = userSession.getUserId() + ";-;-;-;-"
                analyticsManager.logEventClickButtonConnect(
                    "homepage",
                    "click button connect",
                    "-",
                    customDimen,
                    "homepage",
                    userSession.getUserId().toString(),
                    customId.toString(),
                    "-",
                    "-",
                    "-",
                    "-"
                )
                startActivity(Intent(mActivity, PayTvActivity::class.java))
            }
        }
        colorDrawable = ColorDrawable(
            ContextCompat.getColor(
                mContext,
                R.color.base_color
            )
        )
        // Starting at alpha 0 makes the toolbar fully transparent over the banner until the page
        // scrolls.
        colorDrawable.alpha = 0
        homeToolbar.defaultToolbar.background = colorDrawable
    }

    /**
     * Logs the "ebook_loaded" tracking event and builds the presenter, the homepage adapter and
     * the user-type view model. setupView and setPresenter use the presenter and adapter, so this
     * must run before them.
     */
    private fun initialize() {
        val hashMap = hashMapOf<String, Any>()
        hashMap["user_id"] = userSession.getUserId()

        Smartech.getInstance(WeakReference(mContext)).trackEvent("ebook_loaded", hashMap)

        application = requireActivity().application as CyvoBexApplication
        // The content stays hidden until setData shows it.
        layoutContent.visibility = View.GONE
        firebaseAnalytics = AnalyticsManager.getInstance(mContext)
        filteringUtils = ContentFilteringUtils(authSession)
        // init presenter
        val language = mContext.getLanguage()
        // The DAO is null when getDatabase returns null, and the presenter receives that null as
        // it is.
        val ebookDao: EbookDao? = CacheDatabase.getDatabase(mContext)?.cacheEbookDao
        presenter = EbookPresenter(
            authSession,
            authSession.token,
            authSession.deviceId,
            this,
            language,
            userSession,
            ebookDao
        )

        // init list
        homepageAdapter = HomepageAdapter(
            mContext.getLanguage(),
            isTablet,
            this,
            userSession.getUserId()
        )
        // Connects the adapter's visibility tracker to the activity and the analytics manager
        // before any data is bound.
        homepageAdapter.initVisibilityTracker(requireActivity(), analyticsManager)
        val repository = UserTypeRepository(mContext.getLanguage(), authSession.deviceId)
        userTypeViewModel =
            UserTypeViewModel(repository, mContext)
    }

    /**
     * Runs only for signed-in users. It observes the user type and shows at most one
     * PopupNotificationDialog for each result, using the first matching case: a premium date still
     * ahead, a promo date still ahead, expired premium, then expired promo.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initPopupNotificationDialog() {
        if (!authSession.isVisitorUser) {
            val configPref = ConfigurationPreference(context)
            // Uses the same zero-padded pattern as getCalculatedDate. Because every field is
            // zero-padded, comparing the strings below gives the same order as comparing the
            // dates.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentDate = formatter.format(Date())
            // Observes on the fragment view's lifecycle, so the observer is removed when the
            // view is destroyed.
            userTypeViewModel.getUserTypeSuccess.observe(
                viewLifecycleOwner
            ) { userType ->
                when {
                    (userType.hasBoughtPremium == true
                            && !userType.premiumValidUntil.isNullOrEmpty()) -> {
                        // Rate limit: the premium branch acts only when more than 24 hours have
                        // passed since the stored premium-popup timestamp.
                        if (System.currentTimeMillis() - userSession.getDurationPopupPremium() > TimeUnit.DAYS.toMillis(
                                1
                            )
                        ) {
                            // The popup window runs from limitDay days before premiumValidUntil up
                            // to that moment. With limitDay 3, a user whose premium ends in two
                            // days sees the popup, and one whose premium ends in five days does
                            // not.
                            if (currentDate >= getCalculatedDate(
                                    userType.premiumValidUntil!!,
                                    -configPref.getConfiguration().limitDay
                                ) && currentDate <= userType.premiumValidUntil!!
                            ) {
                                PopupNotificationDialog.newInstance()
                                    .show(childFragmentManager, null)
                            }
                            // The timestamp is refreshed whenever the 24-hour check passes, even
                            // if the date window kept the popup hidden. This restarts the one-day
                            // wait either way.
                            userSession.putDurationPopupPremium()
                        }
                    }

                    (!userType.hasBoughtPremium
                            && !userType.promoValidUntil.isNullOrEmpty()) -> {
                        // Same 24-hour rate limit as the premium branch, but with its own stored
                        // promo timestamp.
                        if (System.currentTimeMillis() - userSession.getDurationPopupPromo() > TimeUnit.DAYS.toMillis(
                                1
                            )
                        ) {
                            // The window runs from limitDay days before promoValidUntil up to it,
                            // compared as formatted strings.
                            if (currentDate >= getCalculatedDate(
                                    userType.promoValidUntil!!,
                                    -configPref.getConfiguration().limitDay
                                ) && currentDate <= userType.promoValidUntil!!
                            ) {
                                PopupNotificationDialog.newInstance()
                                    .show(childFragmentManager, null)
                            }
                            userSession.putDurationPopupPromo()
                        }
                    }

                    (userType.hasBoughtPremium && userType.premiumExpired) -> {
                        // The expired-premium popup shows only while the session flag is true, and
                        // the flag is cleared right after. It therefore appears once until
                        // something else sets the flag again.
                        if (userSession.isPopupPremiumExpiredShowing) {
                            PopupNotificationDialog.newInstance()
                                .show(childFragmentManager, null)
                        }
                        userSession.isPopupPremiumExpiredShowing = false
                    }

                    (!userType.hasBoughtPremium && userType.promoExpired) -> {
                        // Same show-once handling as the premium case, using the promo-expired
                        // flag.
                        if (userSession.isPopupPromoExpiredShowing) {
                            PopupNotificationDialog.newInstance()
                                .show(childFragmentManager, null)
                        }
                        userSession.isPopupPromoExpiredShowing = false
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Parses date with the same pattern, shifts it by days (a negative value moves it back), and
     * formats it again. An empty date shifts the current time instead. For days = -3, a value at
     * noon on some day becomes noon three days earlier. A string that does not match the pattern
     * makes SimpleDateFormat.parse throw.
     */
    private fun getCalculatedDate(date: String, days: Int): String {
        val cal = Calendar.getInstance()
        @SuppressLint("SimpleDateFormat")
        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (date.isNotEmpty()) {
            cal.time = s.parse(date)
        }
        // DAY_OF_YEAR arithmetic rolls across month and year boundaries, so -3 from the first of a
        // month lands near the end of the previous month.
        cal.add(Calendar.DAY_OF_YEAR, days)
        return s.format(Date(cal.timeInMillis))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragment = childFragmentManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates into container without attaching. The fragment attaches the returned root
        // itself.
        _binding = FragmentEbookBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from staying reachable
        // through this fragment.
        _binding = null
    }

    /**
     * The order is fixed: views first, then the toolbar, then the presenter, adapter and view
     * model, and then setupView, which starts loading. The user-type observer is registered before
     * the request that feeds it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initToolbar()
        initialize()
        // Passes the presenter to BaseFragment. The cast throws if the presenter is null or does
        // not implement IPresenterAuth.
        setPresenter(presenter as IPresenterAuth)
        setupView()
        initPopupNotificationDialog()
        userTypeViewModel.getUserType(authSession.token)

        // The listener is never removed, so width follows every layout pass, for example after a
        // rotation.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            width = view.width
        }
    }

    /**
     * Opens the tapped item through the same path as a normal cluster tap, then logs an upcoming
     * live TV click. For cluster "Live", type "channel" and title "Match", the label is "Live ;
     * channel ; - ; Match", with "-" used for any null part.
     */
    override fun onClickUpcomingChannel(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        onClickContentCluster(item, homepage, isAutoPlay, view, titleCluster)
        val clientID = application?.getClientID()
        analyticsManager.logEventClickedUpcomingLiveTv(
            "homepage",
            "click upcoming tv homepage",
            "${titleCluster ?: "-"} ; ${item.type ?: "-"} ; - ; ${item.title ?: "-"}",
            "click upcoming livetv cluster homepage",
            userSession.getUserId(),
            "-",
            item.title ?: "-",
            item.type ?: "-",
            "-",
            "-",
            clientID
        )
    }

    /**
     * Upcoming VOD taps open the item the same way as a cluster tap and log nothing extra.
     */
    override fun onClickUpcomingVod(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        onClickContentCluster(item, homepage, isAutoPlay, view, titleCluster)
    }

    /**
     * Fetches the next page of the cluster at position once the user scrolls to its end. The
     * stored page moves from 0 to 2, then from 2 to 3, 4 and so on, so the first extra request
     * asks for page 2. A stored value of 1 is not changed and is requested again. A negative value
     * is neither changed nor requested.
     */
    override fun onLastScrolledRv(
        urlCluster: String,
        position: Int,
        listener: GenericContentAdapter.OnUpdateChange
    ) {
        if (homepageAdapter.getLastPaging(position) == 0) {
            homepageAdapter.setLastPaging(position, homepageAdapter.getLastPaging(position) + 2)
        } else if (homepageAdapter.getLastPaging(position) >= 2) {
            homepageAdapter.setLastPaging(position, homepageAdapter.getLastPaging(position) + 1)
        }
        // The page goes in as a fresh query, for example ".../cluster?page=2". The presenter's
        // result comes back through onGetUpdatedContentSuccess along with the same listener.
        val newUrlCluster = "$urlCluster?page=${homepageAdapter.getLastPaging(position)}"
        if (homepageAdapter.getLastPaging(position) > 0) {
            presenter?.getUpdatedContent(newUrlCluster, listener)
        }
    }

    /**
     * Stores the cluster title for later use and opens the item.
     */
    override fun onChildItemClickedListener(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        this.titleCluster = titleCluster
        onClickContentCluster(item, homepage, isAutoPlay, view, titleCluster)
    }

    /**
     * Sets the event label and custom dimension that LocalHelper keeps for later analytics,
     * remembers the cluster's apiUrl, and opens the item unless it carries an active deeplink
     * category.
     */
    private fun onClickContentCluster(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        val clientID = if (application?.getClientID() != null) {
            application?.getClientID()!!
        } else {
            null
        }
        val title = item.title
        val viewType = item.type

        // The user id appears twice. For id 42 the dimension is "42;42;".
        val customDimen =
            "${userSession.getUserId()};${userSession.getUserId()};"
        // For a book titled "Atlas" and user type "free", this gives
        // "-;-;<contentType>;Atlas;EbookPage;free;".
        val eventLabel =
            "-;-;${item.contentType};${item.title};EbookPage;${authSession.userType};"

        LocalHelper.setEventLabel(requireContext(), eventLabel)
        LocalHelper.setCustomDimension(requireContext(), customDimen)
        isButtonPlay = false
        if (homepage != null) {
            homePageApiUrl = homepage.apiUrl
        }
        // isActive != true treats both null and false as inactive, so items without a deeplink
        // flag are opened.
        if (item.deeplinkCategories.isActive != true) {
            // ContentType.valueOf throws IllegalArgumentException when item.type is not an exact
            // enum constant name.
            content =
                PlayingContent(ContentType.valueOf(item.type), item.id, null, false)
            openContent(content)
        }
    }

    /**
     * Logs an ad cluster's load event the first time it becomes visible, using viewedAdsIds to
     * skip repeats.
     */
    override fun onItemViewedByUser(item: Homepage?) {
        if (item != null) {
            if (item.type == HomepageTypes.ads && !viewedAdsIds.contains(item.id)) {
                viewedAdsIds.add(item.id)
                firebaseAnalytics.logHomepageAdsLoaded(item.title)
            }
        }
    }

    /**
     * Stores the poster as the current content and disables the tapped view, then opens the item
     * if the permission for request code 212 is already held. Otherwise onRequestPermissionsResult
     * opens it later.
     */
    override fun onClickPosterListener(
        poster: Poster,
        view: View,
        item: Homepages?,
        titleCluster: String?
    ) {

        this.titleCluster = titleCluster

        val model = poster.type

        content = PlayingContent(ContentType.valueOf(model), poster.id, null, false)
        itemView = view
        itemView?.isEnabled = false

        // When the permission is missing, the retry in onRequestPermissionsResult always goes
        // through openContent. The sports-category deeplink below is used only on the path where
        // the permission is already held.
        if (mContext.checkAndRequestPermission(this, 212)) {
            if (poster.deeplinkCategories.isActive == true) {
                // The deeplink is force-unwrapped, and the cast requires the host to be
                // MainActivity.
                val typeCat = poster.deeplinkCategories.deeplink

                (mActivity as MainActivity).onCategoriesSportsClick(typeCat!!)
            } else {
                openContent(content)
            }
        }
    }

    /**
     * Opens the quiz in WebViewActivity with the session token appended. Without a chance and not
     * yet played, it uses nonPremiumUrl. Without a chance but already played, or with a chance, it
     * uses hasChanceUrl. Every online path logs the same play event. item, isHasChance and
     * hasPlayed are force-unwrapped, so any of them being null throws.
     */
    override fun onClickPlayQuiz(item: QuizHomepage?) {
        if (mContext.isNetworkAvailable()) {
            if (!item!!.isHasChance!!){
                if (!item.hasPlayed!!){
                    val param = Bundle().apply {
                        putString("user_id", userSession.getUserId())
                        putString("customer_id", "-")
                    }
                    analyticsManager.logEventPlayQuizHome("kuis", "click_mainkan_home", "-", param)
                    val intent = Intent(mContext, WebViewActivity::class.java).apply {
                        putExtra("url", "${item.nonPremiumUrl}?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}")
                        putExtra("title", getString(R.string.title_quiz_tts))
                        putExtra("isFromTts", true)
                    }
                    startActivity(intent)
                }else{
                    val param = Bundle().apply {
                        putString("user_id", userSession.getUserId())
                        putString("customer_id", "-")
                    }
                    analyticsManager.logEventPlayQuizHome("kuis", "click_mainkan_home", "-", param)
                    val intent = Intent(mContext, WebViewActivity::class.java).apply {
                        val hasUrl = "${item.hasChanceUrl}?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                        putExtra("url", hasUrl)
                        putExtra("title", getString(R.string.title_quiz_tts))
                        putExtra("isFromTts", true)
                    }
                    startActivity(intent)
                }
            }else{
                val param = Bundle().apply {
                    putString("user_id", userSession.getUserId())
                    putString("customer_id", "-")
                }
                analyticsManager.logEventPlayQuizHome("kuis", "click_mainkan_home", "-", param)
                val intent = Intent(mContext, WebViewActivity::class.java).apply {
                    val hasUrl = "${item.hasChanceUrl}?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                    putExtra("url", hasUrl)
                    putExtra("title", getString(R.string.title_quiz_tts))
                    putExtra("isFromTts", true)
                }
                startActivity(intent)
            }

        } else {
            // Offline: the error popup is shown and nothing is logged or opened.
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR, mContext.getString(
                    R.string.msg_error_desc_no_internet), true
            )
        }
    }

    /**
     * Opens the quiz gift page in WebViewActivity with the session token appended. Offline, it
     * shows the same no-internet popup as onClickPlayQuiz.
     */
    override fun onClickGiftQuiz(item: QuizHomepage?) {
        if (mContext.isNetworkAvailable()) {
            val intent = Intent(mContext, WebViewActivity::class.java).apply {
                val giftUrl = "${item!!.hasGiftUrl}?accessToken=YOUR_ACCESS_TOKEN&token=${authSession.token}"
                putExtra("url", giftUrl)
                putExtra("title", getString(R.string.title_quiz_tts))
                putExtra("isFromTts", true)
            }
            startActivity(intent)
        }else{
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR, mContext.getString(
                    R.string.msg_error_desc_no_internet), true
            )
        }
    }

    /**
     * Delegates to the adapter's removeIndex.
     */
    override fun onCloseQuiz() {
        homepageAdapter.removeIndex()
    }

    /**
     * Switches the host's bottom navigation to the channel tab. This requires the host to be
     * MainActivity.
     */
    override fun onClickSeeMoreTvChannel() {
        (mActivity as MainActivity).getBottomNav().selectedItemId = R.id.bottom_channel
    }

    /**
     * Shows the continue-watching sheet on the activity's fragment manager and keeps it in
     * bsPicker so resetLastWatch can dismiss it.
     */
    override fun onClickMoreAction(item: Poster) {
        bsPicker = ContinueWatchingSheetFragment(item, this)
        bsPicker.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Shows the upcoming sheet for the item, then logs the same upcoming live TV event as
     * onClickUpcomingChannel.
     */
    override fun onClickUpcomingBottomSheet(
        item: Poster,
        homepage: Homepages?,
        titleCluster: String?
    ) {
        bsPicker = UpcomingSheetFragment(item, this, homepage, titleCluster)
        bsPicker.show(requireActivity().supportFragmentManager, null)

        val clientID = application?.getClientID()
        analyticsManager.logEventClickedUpcomingLiveTv(
            "homepage",
            "click upcoming tv homepage",
            "${titleCluster ?: "-"} ; ${item.type ?: "-"} ; - ; ${item.title ?: "-"}",
            "click upcoming livetv cluster homepage",
            userSession.getUserId(),
            "-",
            item.title ?: "-",
            item.type ?: "-",
            "-",
            "-",
            clientID
        )
    }

    /**
     * Logs a "see more" click for ad clusters, calls SeeMoreActivity.newIntent and logs the
     * see-more event. A null item skips the ads check and is passed on as null.
     */
    override fun onSeeMoreClickedListener(item: Homepage?) {
        if (item != null) {
            if (item.type == HomepageTypes.ads) {
                firebaseAnalytics.logHomepageAdsMoreClicked(item.title)
            }
        }
        SeeMoreActivity.newIntent(mContext, item)
        analyticsManager.logEventSeeMore(item?.title)
    }

    /**
     * Applies a successful homepage response. It stores the data before setSlider reads its
     * banners, swaps the loaders for the content, fills the slider and the list, and ends any
     * refresh. It then logs one quiz impression for each quiz cluster and starts the host's
     * showcase.
     */
    private fun setData(data: WrapperHomepageResponse) {
        this.data = data
        this.homepages = data.homepages.toMutableList()
        shimmerLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        bannerProgressBar.visibility = View.GONE
        layoutContent.visibility = View.VISIBLE
        layoutBanner.root.visibility = View.VISIBLE

        setSlider()
        homepageAdapter.setData(homepages)
        refreshLayout.isRefreshing = false
        // setSlider removes this listener first, so adding it back here keeps one copy however
        // many times data reloads.
        slider.addOnPageChangeListener(scrollListener);

        // The scroll listener is installed only after content is laid out, because it reads the
        // first child's height.
        setupScrollView()

        // One impression is logged for each quiz entry, so two quiz clusters log two impressions.
        for (element in data.homepages){
            if (element.homepage?.type == HomepageTypes.quiz){
                val param = Bundle().apply {
                    putString("user_id", userSession.getUserId())
                    putString("customer_id", "-")
                }
                analyticsManager.logEventImpressionQuizHome("kuis", "impression_home", "-", param)

            }
        }

        (activity as MainActivity).startShowcase()
    }

    /**
     * Rebuilds the banners from data.banners, one ImageSliderBaseView for each banner, with this
     * fragment as the click listener. The page listener is removed first so clearing slides does
     * not fire it against half-built state.
     */
    private fun setSlider() {
        slider.removeOnPageChangeListener(scrollListener)
        slider.removeAllSliders()
        for (i in 0 until data.banners.size) {
            val view =
                ImageSliderBaseView(
                    mContext,
                    data.banners[i] as Banner,
                    i,
                    false,
                    isTablet,
                    true,
                    width
                )
            view.setListenerImageSlider(this)
            slider.addSlider(view)
        }
    }

    /**
     * Chooses the cache image size from the device class: "medium" on tablets and "small"
     * otherwise. getData uses the same rule.
     */
    private fun cacheInit() {
        if (isTablet) {
            presenter?.initCache("medium")
        } else {
            presenter?.initCache("small")
        }
    }

    /**
     * Starts a load by asking the presenter for the last update, which comes back through
     * onTriggerBooleanLastUpdate. Both branches make that call. The offline branch first hides the
     * shimmer, the progress bar and any popup, and keeps pull-to-refresh enabled.
     */
    private fun getData() {
        scenarioView.clearNegativeScenario()
        if (mContext.isNetworkAvailable() == true) {
            scenarioView.clearFullScreenView()
            refreshLayout.isEnabled = true
            if (isTablet) {
                presenter?.onGetLastUpdate(authSession.token, requireContext(),"medium")
            } else {
                presenter?.onGetLastUpdate(authSession.token, requireContext(),"small")
            }
        } else {
            shimmerLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            refreshLayout.isEnabled = true
            scenarioView.hidePopupMessage()
            if (isTablet) {
                presenter?.onGetLastUpdate(authSession.token, requireContext(),"medium")
            } else {
                presenter?.onGetLastUpdate(authSession.token, requireContext(),"small")
            }
        }
    }

    /**
     * Connects the negative-scenario view to the content area, starts the first load, and
     * configures pull-to-refresh, the slider and the cluster list.
     */
    private fun setupView() {
        scenarioView.setContentLayout(layoutContent)
        scenarioView.setOnRetryClickListener(this)

        // A long pull (500) is needed before a refresh starts.
        refreshLayout.setDistanceToTriggerSync(500)

        // The cache is prepared before the first getData so the presenter already has it when the
        // load begins.
        cacheInit()
        getData()

        // A refresh hides the content and clears the logged ad ids, so ad impressions are logged
        // again once new data arrives.
        refreshLayout.setOnRefreshListener {
            layoutContent.visibility = View.GONE
            viewedAdsIds.clear()
            getData()
        }
        // Each slide stays 4500 ms before the slider advances.
        slider.setDuration(4500L)
        slider.setCustomIndicator(binding.layoutBanner.customIndicator)
        slider.removeAllSliders()
        recyclerContent.adapter = homepageAdapter
        recyclerContent.setHasFixedSize(false)
        recyclerContent.layoutManager =
            LinearLayoutManager(activity)
        // With nested scrolling off, the enclosing NestedScrollView scrolls the banner and the
        // list as one page.
        recyclerContent.isNestedScrollingEnabled = false
    }

    /**
     * Fades the toolbar in as the page scrolls: alpha = scrollY * 255 / 1000 below 1000 px and 255
     * from there on. At scrollY 400 the alpha is 102000 / 1000 = 102. The fade runs only when the
     * scroll view had a first child when this was installed.
     */
    private fun setupScrollView() {
        val firstChild = scrollView.getChildAt(0)
        val height = firstChild?.height
        val topDistanceToChangeColor = height?.times(0.05)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (topDistanceToChangeColor != null) {
                if (scrollY < 1000) {
                    colorDrawable.alpha = (scrollY * 255) / 1000
                } else {
                    colorDrawable.alpha = 255
                }
            }
        })
    }

    /**
     * Start view override method
     */
    @SuppressLint("RestrictedApi")
    override fun onHomepagesSuccess(data: WrapperHomepageResponse) {
        // Every successful response goes straight to setData.
        setData(data)
    }

    /**
     * Online failure: an expired-token code starts a token refresh, which ends in
     * onRefreshTokenSuccess and a reload. The server-busy screen is shown and pull-to-refresh is
     * turned off, so recovery goes through its retry button. Offline failure: only the loaders and
     * the popup are hidden, and pull-to-refresh stays enabled.
     */
    override fun onHomepagesFailed(msg: String?, errorCode: Int) {
        if (mContext.isNetworkAvailable() == true) {
            if (IntegerUtil.isExpiredToken(errorCode)) {
                presenter?.onRefreshToken()
            }
            shimmerLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            refreshLayout.isEnabled = false
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewServerBusy()
        } else {
            shimmerLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
            refreshLayout.isEnabled = true
            scenarioView.hidePopupMessage()
        }
    }

    /**
     * Second step of loading. The presenter's last-update result is passed back with the banner
     * size to fetch the homepage data, which arrives in onHomepagesSuccess or onHomepagesFailed.
     */
    override fun onTriggerBooleanLastUpdate(bool: Boolean?, sizeBanner: String) {
        presenter?.getData(authSession.token, sizeBanner, requireContext(), bool)
    }

    /**
     * Detaches the slider page listener while the fragment is hidden and attaches it again when
     * shown, so hidden pages do not update banner labels.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isAdsClosed = false
            slider.removeOnPageChangeListener(scrollListener);
        } else {
            slider.addOnPageChangeListener(scrollListener);
        }
    }

    /**
     * After the token refresh started in onHomepagesFailed, both the page and the user type are
     * reloaded with the new token.
     */
    override fun onRefreshTokenSuccess() {
        getData()
        userTypeViewModel.getUserType(authSession.token)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work when the fragment is destroyed, not just its view.
        presenter?.onCleared()
    }

    /**
     * Retry from the negative-scenario view shows the shimmer again and reloads the page and the
     * user type.
     */
    override fun onRetry() {
        shimmerLayout.visibility = View.VISIBLE
        getData()
        userTypeViewModel.getUserType(authSession.token)
    }

    /**
     * Only books are handled. They open DetailEbookActivity with their id. Every other type
     * replaces content_layout with a NoPacketDialog showing the "no content found" text and "404",
     * then enables the tapped poster again and hides the loaders. In the book branch the poster
     * stays disabled until onResume.
     */
    private fun openContent(content: PlayingContent) {
        this.content = content


        when (content.type) {
            ContentType.Books -> {
                val intent = Intent(mActivity, DetailEbookActivity::class.java)
                intent.putExtra("ebook_id", content.idContent)
                startActivity(intent)
            }
            else -> {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.content_layout, NoPacketDialog.newInstance(
                        mContext.resources.getString(R.string.no_content_found),
                        "404",
                        true
                    )
                )
                transaction.commit()
                itemView?.isEnabled = true
                shimmerLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the banner caption for the selected slide. Content banners whose content is non-null
     * and not of type "None" get a title, tags and a play button. Content banners without usable
     * content leave the previous caption as it was. Non-content banners hide all three.
     */
    private val scrollListener = object : ViewPagerEx.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            val banners = data.banners
            if (banners[position].isContent) {
                if (banners[position].content != null){
                    if (banners[position].content.type != "None") {
                        // Titles longer than 29 characters are cut to the first 26 plus "...". A
                        // 40-character title is shown as 29 characters.
                        if (banners[position].title.length > 29)
                            titleBanner.text =
                                banners[position].title.substring(0, 26) + "..."
                        else
                            titleBanner.text = banners[position].title
                        // On phones the title is INVISIBLE, so it keeps its space in the layout
                        // without being drawn.
                        if (isTablet) {
                            titleBanner.visibility = View.VISIBLE
                        } else {
                            titleBanner.visibility = View.INVISIBLE
                        }
                        titleTags.visibility = View.VISIBLE
                        buttonPlay.visibility = View.VISIBLE
                        // Tags are joined with " • ", so ["Drama", "Kids"] becomes "Drama • Kids".
                        titleTags.text = TextUtils.join(" • ", banners[position].content.tags)
                        // The listener captures position and reads data.banners when tapped, so it
                        // uses the banner list current at tap time.
                        buttonPlay.setOnClickListener {
                            onPlayButtonClick(data.banners[position])
                        }
                    }
                }
            } else {
                titleBanner.visibility = View.GONE
                titleTags.visibility = View.GONE
                buttonPlay.visibility = View.GONE
            }
        }

    }

    /**
     * Routes an in-app page deeplink by its first path segment. "page" opens payment, connect,
     * promo or voucher screens based on the id query parameter. "games" opens the games web view.
     * "quiz" opens the promo screen on its quiz tab. For visitors, each destination sends its own
     * code_login to IntroductionAuthActivity: 300 connect, 301 payment, 302 promo, 303 voucher,
     * 304 quiz.
     */
    private fun openPage(url: String) {
        val uri = Uri.parse(url)
        // Takes the first path segment; a URL with no path matches no branch below.
        val item = uri.pathSegments.firstOrNull()
        when (item) {
            "page" -> {
                // Sets paramId and paramProductId for the branches below; if the URL does not
                // parse, both are cleared.
                getParamUrl(url)
                if (url.contains("payment-ovo")) {
                    if (paramProductId != null) {
                        mContext.isNetworkAvailable()
                    }

                } else if (url.contains("payment-spin")) {
                    if (paramProductId != null) {
                        mContext.isNetworkAvailable()
                    }
                } else if (url.contains("payment-mnc-bank")) {
                    if (paramProductId != null) {
                        mContext.isNetworkAvailable()
                    }

                } else {
                    // paramId is matched exactly. Any other value, including null, opens nothing.
                    when (paramId) {
                        "payment" -> {
                            if (authSession.isVisitorUser) {
                                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                                intent.putExtra("code_login", 301)
                                startActivity(intent)
                            }
                        }
                        "connect" -> {
                            if (authSession.isVisitorUser) {
                                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                                intent.putExtra("code_login", 300)
                                startActivity(intent)
                            } else {
                                startActivity(Intent(mActivity, PayTvActivity::class.java))
                            }
                        }
                        "promo" -> {
                            if (authSession.isVisitorUser) {
                                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                                intent.putExtra("code_login", 302)
                                startActivity(intent)
                            } else {
                                startActivity(Intent(mActivity, PromoActivity::class.java))
                            }
                        }
                        "voucher" -> {
                            if (authSession.isVisitorUser) {
                                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                                intent.putExtra("code_login", 303)
                                startActivity(intent)
                            } else {
                                // Signed-in users go to the package screen with index 2.
                                val intent = Intent(mActivity, PackageActivity::class.java)
                                intent.putExtra("index", 2)
                                startActivity(intent)
                            }
                        }

                    }
                }
            }
            "games" -> {
                val config = ConfigurationPreference(mActivity)
                val gamesUrl = config.getConfiguration().games ?: return
                // A missing games config opens nothing.
                val newGamesUrl = "${gamesUrl?.urlGame}&token=${authSession.token}"
                // The token is appended with "&". If urlGame is ".../play?x=1", the opened URL is
                // ".../play?x=1&token=<session token>".
                val mIntent = Intent(mActivity, WebViewActivity::class.java).apply {
                    putExtra("url", newGamesUrl)
                    putExtra("title", getString(R.string.text_games))
                    putExtra("IS_FROM_GAME", true)
                }
                startActivity(mIntent)
            }
            "quiz" -> {
                if (authSession.isVisitorUser) {
                    val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                    intent.putExtra("code_login", 304)
                    startActivity(intent)
                } else {
                    // Signed-in users go to PromoActivity with index 1.
                    val intent = Intent(mActivity, PromoActivity::class.java)
                    intent.putExtra("index", 1)
                    startActivity(intent)
                }
            }
        }

    }

    /**
     * Both fields are cleared first so values from an earlier deeplink never carry over. For
     * "...?id=promo" this leaves paramId "promo" and paramProductId null. When a parameter
     * repeats, queryParameter returns its first value.
     */
    private fun getParamUrl(uri: String) {
        val httpUrl = uri.toHttpUrlOrNull()
        paramId = null
        paramProductId = null
        if (httpUrl != null) {
            paramId = httpUrl.queryParameter("id")
            paramProductId = httpUrl.queryParameter("productid")
        }
    }

    private fun openDenom(data: EMoneyProduct, method: String) {
        if (authSession.isVisitorUser) {
            startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
        } else {
            val intent = Intent(mActivity, EMoneyPaymentActivity::class.java)
            intent.putExtra("product", data as Parcelable)
            intent.putExtra("e_money", method)
            startActivity(intent)

        }
    }


    private fun openWebView(url: String, title: String) {
        if (authSession.isVisitorUser) {
            startActivity(Intent(mActivity, IntroductionAuthActivity::class.java))
        } else {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            startActivity(intent)

        }
    }

    /**
     * Logs the banner click to three analytics sinks, then acts on the first matching flag: a book
     * opens its detail page (nothing opens if it has no id), an image popup opens
     * DialogImageBanner, a URL opens a custom tab, and an open-page banner goes through openPage.
     * In every case, the cluster name is then cleared and the banner poster is recorded as "B_"
     * plus the title.
     */
    override fun onImageSliderClick(banner: Banner, position: Int) {
        isButtonPlay = false
        analyticsManager.logEventBannerClick(banner.title, banner.type)
        nowAnalyticsImpl.trackBannerClicked(banner.title)
        AnalyticsManager.getInstance().logEventBanner(banner.title)

        if (banner.isBooks) {
            banner.id?.let { id ->
                val intent = Intent(mActivity, DetailEbookActivity::class.java)
                intent.putExtra("ebook_id", id)
                startActivity(intent)
            }

        }

        else if (banner.isImagePopup) {
            DialogImageBanner(activity, banner.imagePopup).show()
        }
        else if (banner.isUrl) {
            mContext.openCustomTab(banner.deeplink)
        }
        else if (banner.isOpenPage) {
            openPage(banner.deeplink)
        }


        LocalHelper.setClusterNameMNCAnalytic(requireContext(), "")
        LocalHelper.setBannerPosterMNCAnalytic(
            requireContext(),
            "B_${banner.title}"
        )
    }

    /**
     * Opens the banner's content with the autoplay flag set in PlayingContent and records the same
     * banner analytics as a slider tap. The banner is force-unwrapped, and its type must name a
     * ContentType constant.
     */
    override fun onPlayButtonClick(banner: Banner?) {
        isButtonPlay = true

        content = PlayingContent(ContentType.valueOf(banner!!.type), banner.id, null, true)

        openContent(content)
        LocalHelper.setClusterNameMNCAnalytic(requireContext(), "")
        LocalHelper.setBannerPosterMNCAnalytic(
            requireContext(),
            "B_${banner.title}"
        )
    }

    /**
     * Clears the "checked shown rating" flag and stores the server's timeout for the next rating
     * prompt.
     */
    override fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating) {
        userSession.isCheckShownRating(false)
        userSession.setShowRatingTimeout(responseShowRating.timeout)
    }

    override fun onGetShowRatingFailed(errorCode: Int, message: String?) {
        // A failed check stores a timeout of 0.
        userSession.setShowRatingTimeout(0L)
    }

    /**
     * Shows the rating dialog only when the server reports status "ok". commitAllowingStateLoss
     * lets the transaction go through even after the fragment's state has been saved.
     */
    override fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
        if (responseSaveRating.status == "ok") {
            try {
                val dialog = AppRatingDialog.newInstance(true, null)
                val transaction = childFragmentManager.beginTransaction()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
                if (dialog.isAdded){
                    return
                }else{
                    transaction.add(dialog,null)
                    transaction.commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                Log.d("FRAGMENT-STORE", e.message!!)
            }
        }
    }

    override fun onSaveRatingFailed(errorCode: Int, message: String) {
        // A failed save resets the timeout to 0, as a failed show-rating check does.
        userSession.setShowRatingTimeout(0L)
    }

    /**
     * A null body is ignored. Otherwise the new page of categories goes to the adapter's listener
     * along with parentPosition.
     */
    override fun onGetUpdatedContentSuccess(
        body: WrapperResponseFilmCategory?,
        listener: GenericContentAdapter.OnUpdateChange
    ) {
        if (body != null) {
            listener.onNotifyChange(body.filmCategories, parentPosition)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ActivityUtils.checkOnRequestPermissionResult(grantResults)
        // For request 212 (sent from onClickPosterListener), the stored content is opened.
        if (requestCode == 212) {
            openContent(content = content)
        }
    }

    /**
     * Called back from the continue-watching sheet after an entry is removed. It dismisses the
     * sheet, shows the progress bar, reloads the page and marks the host activity's result as
     * RESULT_OK.
     */
    override fun resetLastWatch(position: Int) {
        bsPicker.dismiss()
        progressBar.visibility = View.VISIBLE
        layoutContent.visibility = View.GONE
        getData()
        activity?.setResult(AppCompatActivity.RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        isAdsClosed = false
        // Enables the poster that was disabled on tap again, so it can be tapped after the user
        // returns from the opened screen.
        itemView?.isEnabled = true
    }
}

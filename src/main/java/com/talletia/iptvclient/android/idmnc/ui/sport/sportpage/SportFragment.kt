/*
 * Shows the sports page: a banner slider above a vertical list of content clusters, with loading
 * shimmer, pull-to-refresh and no-internet states. onViewCreated builds the view models and
 * adapter, requests data from SportViewModel and collects it through
 * SportFragmentObserveViewModelClosure1x1, while the adapter and slider report taps through the
 * implemented listener interfaces. A tap stores its item in content, itemView and titleCluster,
 * then opens a detail screen directly or asks GeneralPlayerViewModel to resolve and check it;
 * observePlayer reads that shared state to open the screen or show a package or limited-viewing
 * dialog. Premium and promo reminder popups follow the user-type result.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.homepage.HomepageAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Event
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.Param
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog.PopupNotificationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.DialogImageBanner
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheDatabase
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSportBinding
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.language
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.inVisible
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.openCustomTab
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailcategory.DetailCategoryActivity
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import com.talletia.iptvclient.android.idmnc.ui.home.ImageSliderBaseView
import com.talletia.iptvclient.android.idmnc.ui.home.OtpKvisionActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.promo.PromoActivity
import com.talletia.iptvclient.android.idmnc.ui.upcoming.UpcomingSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import com.talletia.iptvclient.android.idmnc.viewmodel.GeneralPlayerViewModel
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.content.PlayingContent
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.repository.SportRepository
import id.cyvobex.network.repository.UserTypeRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Serves as listener for cluster taps, slider banners, the retry button, the limited-viewing
 * dialog (OnPopup) and ad banners; several of these callbacks have empty bodies here.
 */
class SportFragment : BaseFragment(), HomepageAdapter.OnHomepageClickEventListener,
    ImageSliderBaseView.OnClickListenerImageSlider, NegativeScenarioView.OnRetryClickListener, OnPopup,
    AdsBannerListener {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView, so it
     * is null whenever no view exists.
     */
    private var _binding: FragmentSportBinding? = null
    /**
     * Non-null accessor that throws if read outside the view's lifetime; callbacks that may arrive
     * after onDestroyView check _binding first, as scrollListener does.
     */
    internal val binding get() = _binding!!
    /**
     * Last measured root width. It stays 0 until the first layout pass, and setSlider hands
     * whatever value it holds to each slide.
     */
    private var width = 0
    /**
     * Customer id sent with analytics events, or "-" when no pay-TV account is connected; fixed
     * once in initialize.
     */
    private var customerId = ""
    /**
     * Last tapped item view. onClickPosterListener disables it, and result paths such as
     * onContentPrivilegeAllowed, getPlayerFailed and getPlayer's offline branch enable it again.
     */
    private var itemView: View? = null
    internal lateinit var adapter: HomepageAdapter
    internal lateinit var sportViewModel: SportViewModel
    private lateinit var userTypeViewModel: UserTypeViewModel
    private lateinit var playerViewModel: GeneralPlayerViewModel
    /**
     * Keeps a reference to the most recently shown upcoming-item bottom sheet.
     */
    private var bsPicker: BottomSheetDialogFragment? = null

    /**
     * Cluster data given to the adapter in initialize; on a first view it is empty.
     */
    internal var contentHome: List<Homepages> = mutableListOf()
    /**
     * Banners for the slider. scrollListener indexes into it by page position, so it must hold at
     * least as many entries as the slider has pages.
     */
    internal var contentBanner: List<Banner> = listOf()
    /**
     * The item being opened. Every play or open path assigns it first; getPlayer,
     * getPlayerSuccess, onContentPrivilegeAllowed and onRequestPermissionsResult read it, and a
     * read before any assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var content: PlayingContent
    /**
     * Hook supplied by the host through setOnRetryCallback, run before each pull-to-refresh and
     * each retry.
     */
    private var retryCallback: (() -> Unit)? = null
    private var clientID: String? = null
    /**
     * Package type of the last checked content, taken from the player config on success or from
     * content_package_type on a limited-viewing failure; onSetPopUp and onClosePopUp choose their
     * analytics event from it.
     */
    private var contentLimitedType: String = ""
    /**
     * Cluster title of the last tapped item, passed on to the detail screens.
     */
    private var titleCluster: String? = ""
    /**
     * Separate analytics instance used only for the banner event in onImageSliderClick; the other
     * events in this class go through analyticsManager.
     */
    private lateinit var analytics : AnalyticsManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSportBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is never removed, so the width is re-read on every layout pass of the view.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            width = view.width
        }
        // Order matters: initialize creates the view models and adapter that setupView attaches,
        // getData calls and the observe methods subscribe to.
        initialize()
        setupView()
        getData()
        observeViewModel()
        observePlayer()
        initPopupNotificationDialog()
    }

    private fun initialize() {
        // The popup message view is tagged with evdezo_ignore_view, set to true.
        binding.popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        // The shimmer runs until showContent, getData's offline branch or a player result hides
        // it.
        binding.shimmerLayout.startShimmerAnimation()
        binding.scenarioView.setOnRetryClickListener(this)

        analytics = AnalyticsManager.getInstance(mContext)

        // Constructed directly in onViewCreated, so each new view gets a fresh view model bound to
        // the current token and device id.
        sportViewModel = SportViewModel(
            SportRepository(authSession.token, authSession.deviceId),
            CacheDatabase.getDatabase(mContext)
        )

        userTypeViewModel =
            UserTypeViewModel(UserTypeRepository(mContext.language, authSession.deviceId), mContext)

        // Starts the user-type request whose result drives initPopupNotificationDialog.
        userTypeViewModel.getUserType(authSession.token)

        playerViewModel =
            GeneralPlayerViewModel(authSession.token, authSession.deviceId, requireActivity().language)

        adapter = HomepageAdapter(
            mContext.language, isTablet,
            this, userSession.userId
        )

        adapter.initVisibilityTracker(requireActivity(), analyticsManager)
        adapter.setAdsListener(this)
        // Hands the adapter the current contentHome.
        adapter.setData(contentHome)

        clientID = (requireActivity().application as CyvoBexApplication).getClientID()
        customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
    }

    private fun setupView() {
        binding.apply {
            // Lets the negative scenario view swap between the content layout and its own error
            // screens.
            scenarioView.setContentLayout(binding.layoutContent)
            scenarioView.setOnRetryClickListener(this@SportFragment)

            // A pull of 500 px is needed before a refresh fires.
            refreshLayout.setDistanceToTriggerSync(500)
            // A refresh runs the host hook, hides the content until showContent reveals it again,
            // and reloads.
            refreshLayout.setOnRefreshListener {
                retryCallback?.invoke()
                layoutContent.gone()
                getData()
            }

            // Slides advance every 4.5 seconds; existing slides are cleared until setSlider fills
            // them.
            layoutBanner.sliderLayout.apply {
                setDuration(4500L)
                setCustomIndicator(layoutBanner.customIndicator)
                removeAllSliders()
            }

            recyclerContentList.apply {
                adapter = this@SportFragment.adapter
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(activity)
                // Nested scrolling is off, so the list scrolls with its parent rather than on its
                // own.
                isNestedScrollingEnabled = false
            }
            (activity as MainActivity).startShowcase()
        }
    }

    /**
     * Loads the page only when online. Offline it switches to the full-screen no-internet view and
     * stops the refresh spinner, since no result will arrive to stop it.
     */
    private fun getData() {
        if (mContext.isNetworkAvailable()) {
            // Results come back through the flows collected in observeViewModel.
            sportViewModel.getLastUpdate(authSession.getToken())
            binding.scenarioView.gone()
            binding.scenarioView.clearNegativeScenario()
        } else {
            binding.shimmerLayout.gone()
            binding.scenarioView.visible()
            binding.scenarioView.showFullScreenViewNoInternet()
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Ends the loading and refresh states and reveals the content once data is ready.
     */
    internal fun showContent() {
        binding.shimmerLayout.gone()
        binding.layoutContent.visible()
        binding.refreshLayout.isRefreshing = false
    }

    private fun observeViewModel() {
        // Collection is bound to the view lifecycle: repeatOnLifecycle(CREATED) starts the
        // closure's block each time the view lifecycle reaches CREATED and cancels it when the
        // lifecycle falls below that state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED, SportFragmentObserveViewModelClosure1x1(this@SportFragment))
        }
    }

    /**
     * Drives the two-step player check: getContentCoreId emits a core id, which is passed to
     * getPlayerChecking, whose outcome arrives as onSuccess, onFailedApi or onFailed.
     */
    private fun observePlayer() {
        playerViewModel.onSuccessContentCore.observe(viewLifecycleOwner) {
            // Null and empty core ids are skipped, so a blank id ends the chain here with no
            // success or failure callback.
            if (it != null && it != "") {
                playerViewModel.getPlayerChecking(it)
            }
        }
        playerViewModel.onSuccess.observe(viewLifecycleOwner) {
            if (it != null) getPlayerSuccess(it)
        }
        // Limited-viewing response: content_package_type is stored when present so the popup
        // callbacks know which events to log, then LimitedDialog is shown with the parsed message
        // and type.
        playerViewModel.onFailedApi.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.has("content_package_type")) {
                    contentLimitedType = it.getString("content_package_type")
                }
                val data = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(it)
                mActivity.supportFragmentManager.beginTransaction().apply {
                    // The fragment is passed as the dialog's OnPopup; the dialog is not
                    // cancelable, so back or outside taps do not close it.
                    add(LimitedDialog(this@SportFragment, data.message, data.type ?: "").apply { isCancelable = false }, null)
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where commit would throw.
                    commitAllowingStateLoss()
                }
            }
        }
        // The failure map pairs an error code with its message, and each pair is handled in turn.
        playerViewModel.onFailed.observe(viewLifecycleOwner) {
            for ((key, value) in it.entries) {
                getPlayerFailed(value, key)
            }
        }
    }

    /**
     * Opens the content once the check passes, using the stored content's id and the core id from
     * the player config.
     */
    private fun getPlayerSuccess(it: Player) {
        onContentPrivilegeAllowed(content.idContent, it.config.contentCoreId)
        contentLimitedType = it.config.contentType.toString()
    }

    /**
     * Codes 1, 50 and 93 put NoPacketDialog into content_layout and end the loading state; 30006
     * adds the dialog without a container, and only for visitor users; any other code shows
     * nothing here.
     */
    private fun getPlayerFailed(value: String, key: Int) {
        if (key == 1) {
            childFragmentManager.beginTransaction().also {
                it.replace(
                    R.id.content_layout,
                    NoPacketDialog.newInstance(value, key.toString(), true)
                )
                it.commitAllowingStateLoss()
            }
            itemView?.isEnabled = true
            binding.shimmerLayout.gone()
        } else {
            if (key == 30006 && authSession.isVisitorUser) {
                childFragmentManager.beginTransaction().also {
                    it.add(NoPacketDialog.newInstance(value, key.toString(), true), null)
                    it.commitAllowingStateLoss()
                }
            }
            if (key == 50 || key == 93) {
                binding.shimmerLayout.gone()
                itemView?.isEnabled = true
                childFragmentManager.beginTransaction().also {
                    it.replace(
                        R.id.content_layout,
                        NoPacketDialog.newInstance(value, key.toString(), true)
                    )
                    it.commitAllowingStateLoss()
                }
                itemView?.isEnabled = true
                binding.shimmerLayout.gone()
            }
        }
    }


    /**
     * Rebuilds the banner slider from contentBanner, one slide per banner carrying its index, and
     * shows the banner area in place of its shimmer.
     */
    internal fun setSlider() {
        binding.layoutBanner.apply {
            root.visible()
            bannerContent.visible()
            layoutShimmer.gone()

            // Removing the listener before adding it back keeps exactly one registration across
            // repeated calls.
            sliderLayout.removeOnPageChangeListener(scrollListener)
            sliderLayout.removeAllSliders()

            // With no banners the slider stays empty while the banner area remains visible.
            if (contentBanner.isNotEmpty()) {
                for (i in contentBanner.indices) {
                    val imageSliderBaseView =
                        ImageSliderBaseView(
                            mContext,
                            contentBanner[i],
                            i,
                            false,
                            isTablet,
                            true,
                            width
                        )
                    imageSliderBaseView.setListenerImageSlider(this@SportFragment)
                    sliderLayout.addSlider(imageSliderBaseView)
                }
            }
            sliderLayout.addOnPageChangeListener(scrollListener)
        }
    }

    /**
     * Updates the caption, tags and play button for the banner page that becomes selected.
     */
    private val scrollListener = object : ViewPagerEx.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The slider can still report a page after onDestroyView, when binding would throw.
            if (_binding != null)
                binding.layoutBanner.apply {
                    if (contentBanner[position].isContent) {
                        if (contentBanner[position].content != null && contentBanner[position].content.type != "None") {
                            // Titles longer than 29 characters are cut to 26 plus "...", giving 29
                            // in total: a 40-character title shows its first 26 characters and the
                            // dots, while a 29-character title shows unchanged.
                            if (contentBanner[position].title.length > 29) {
                                val text = contentBanner[position].title.substring(
                                    0,
                                    26
                                ) + "..."
                                titleBanner.text = text
                            } else {
                                titleBanner.text = contentBanner[position].title
                            }

                            // The caption is shown only on tablets; on phones it is invisible but
                            // still takes its space.
                            if (isTablet) {
                                titleBanner.visible()
                            } else {
                                titleBanner.inVisible()
                            }

                            textTags.visible()
                            buttonPlay.visible()

                            // Tags are joined with " • ", so tags A and B become "A • B".
                            textTags.text = TextUtils.join(
                                " • ",
                                contentBanner[position].content.tags
                            )

                            // Rebinding on every page selection keeps the play button acting on
                            // the banner currently shown.
                            buttonPlay.setOnClickListener { onPlayButtonClick(contentBanner[position]) }

                        }
                    } else {
                        // Banners that are not content hide the caption, tags and play button.
                        titleBanner.gone()
                        textTags.gone()
                        buttonPlay.gone()
                    }
                }
        }
    }


    /**
     * Shows a reminder popup for logged-in users from the user-type result; visitors get nothing.
     * Branches are tried in order and only the first match runs, so a premium buyer with a
     * non-empty premiumValidUntil never reaches the premium-expired branch.
     */
    private fun initPopupNotificationDialog() {
        if (!authSession.isVisitorUser) {
            val configurationPreference = ConfigurationPreference(context)
            // Current time as text in the same pattern as the valid-until values, so the window
            // checks compare strings; with these fixed-width fields, string order follows time
            // order.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            userTypeViewModel.getUserTypeSuccess.observe(viewLifecycleOwner) {
                if (it.hasBoughtPremium && !it.premiumValidUntil.isNullOrEmpty()) {
                    // At most one check per 24 hours: the timestamp stored at the last check must
                    // be more than a day old.
                    if (System.currentTimeMillis() - userSession.getDurationPopupPremium()!! > TimeUnit.DAYS.toMillis(
                            1
                        )
                    ) {
                        // The window runs from limitDay days before premiumValidUntil up to
                        // premiumValidUntil itself; with limitDay 3 the popup can appear only in
                        // the last three days.
                        if (date >= getCalculatedDate(
                                it.premiumValidUntil,
                                -configurationPreference.getConfiguration().limitDay
                            ) && date <= it.premiumValidUntil!!
                        ) {
                            PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                        }
                        // Stamped after every check that passes the 24-hour gate, whether or not
                        // the popup appeared, so a check outside the window still waits a day
                        // before the next.
                        userSession.putDurationPopupPremium()
                    }
                } else if (!it.hasBoughtPremium && !it.promoValidUntil.isNullOrEmpty()) {
                    // Same daily gate and window as the premium branch, applied to the promo date
                    // with its own timestamp.
                    if (System.currentTimeMillis() - userSession.getDurationPopupPromo()!! > TimeUnit.DAYS.toMillis(
                            1
                        )
                    ) {
                        if (date >= getCalculatedDate(
                                it.promoValidUntil,
                                -configurationPreference.getConfiguration().limitDay
                            ) && date <= it.promoValidUntil!!
                        ) {
                            PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                        }
                        userSession.putDurationPopupPromo()
                    }
                } else if (it.hasBoughtPremium && it.premiumExpired) {
                    // Shown at most once: the flag is cleared right after the first check, so
                    // later results skip the popup until the flag is set again.
                    if (userSession.isPopupPremiumExpiredShowing()) {
                        PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                    }
                    userSession.setPopupPremiumExpiredShowing(false)
                } else if (!it.hasBoughtPremium && it.promoExpired) {
                    // Same one-time flag pattern for an expired promo.
                    if (userSession.isPopupPromoExpiredShowing()) {
                        PopupNotificationDialog.newInstance().show(childFragmentManager, null)
                    }
                    userSession.setPopupPromoExpiredShowing(false)
                }
            }
        }
    }

    /**
     * Returns dateFormat shifted by days in the same pattern. A null, empty or unparsable input
     * falls back to the current time, because cal starts at now and a failed parse leaves it
     * unchanged. Calendar.add rolls across month and year ends, so days = -3 from the second day
     * of a month lands in the previous month.
     */
    private fun getCalculatedDate(dateFormat: String?, days: Int): String {
        val cal: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (!dateFormat.isNullOrEmpty()) {
            try {
                cal.time = sdf.parse(dateFormat)
            } catch (e: Exception) {
                // Ignore all Parse Exception
            }
        }
        cal.add(Calendar.DAY_OF_YEAR, days)
        return sdf.format(Date(cal.timeInMillis))
    }

    /**
     * Handles a cluster tap: stores analytics labels and logs the click, then routes by type.
     * Category opens DetailCategoryActivity, channel goes through the cached-player shortcut or
     * getPlayer, and anything else follows its deeplink, the permission-gated player check, or
     * OtpKvisionActivity. The Boolean it is the autoplay flag.
     */
    private fun onClickContentCluster(item: Poster, it: Boolean, view: View?, titleCluster: String?) {
        // An empty cluster title becomes "-"; a null one stays null and prints as "null" in the
        // string templates below.
        val currentTitleCluster = if (titleCluster == "") "-" else titleCluster

        // Label fields are cluster;type;-;title;userType, so an untitled cluster with type T,
        // title A and user type free gives "-;T;-;A;free".
        val data =
            "$currentTitleCluster;${item.type};-;${item.title};${authSession.userType}"

        // A blank contentType is recorded as "-" in both stored labels.
        val subcategory = if (item.contentType.isNotEmpty()) item.contentType else "-"
        val categoryLabel = "-;-;$subcategory;${item.title};SportsPage;${authSession.userType}"
        val contentLabel =  "-;-;$subcategory;-;${item.title};SportsPage;${authSession.userType}"

        val mncUID = userSession.getUserId()
        LocalHelper.setContentEventLabel(requireContext(), contentLabel)
        LocalHelper.setEventLabel(requireContext(), categoryLabel)
        LocalHelper.setCustomDimension(requireContext(), mncUID)

        analyticsManager.logEventClickClusterHomepage(
            "homepage",
            "click cluster homepage",
            data,
            "click " + currentTitleCluster + " homepage",
            userSession.userId,
            customerId,
            item.title,
            titleCluster,
            item.type,
            clientID
        )

        if (item.type == HomepageTypes.category.toString()) {
            Intent(mActivity, DetailCategoryActivity::class.java).also {
                it.putExtra("id", item.id)
                it.putExtra("urlLandscapePoster", item.urlBannerPoster)
                it.putExtra("title", item.title)
                startActivity(it)
            }
        } else if (item.type == HomepageTypes.channel.toString()) {
            // ContentType.valueOf throws IllegalArgumentException unless item.type is exactly the
            // name of a ContentType constant.
            content =
                PlayingContent(
                    ContentType.valueOf(item.type),
                    item.id,
                    item.contentCoreId,
                    true
                )

            val idContent: String? =
                userSession.player?.config?.contentId
            // The cached player counts only until the stored cache time; a premium user reopening
            // that same channel skips the network check and goes straight to DetailTvActivity with
            // the cached core id.
            val isCache =
                if (System.currentTimeMillis() <= userSession.getCacheDuration()) true else false
            if (authSession.userPremium && isCache && idContent == content.idContent) {

                Intent(mActivity, DetailTvActivity::class.java).also {
                    it.putExtra(
                        "ID_CHANNEL",
                        userSession.player.config.contentCoreId
                    )
                    it.putExtra("KEY_TITLE_CLUSTER", titleCluster)
                    startActivityForResult(it, 980)
                }
            } else {
                getPlayer()
            }
        } else {
            // An active deeplink takes precedence over the rest; a null deeplink does nothing.
            when(item.deeplinkCategories.isActive){
                true->{
                    item.deeplinkCategories.deeplink?.let { (mActivity as MainActivity).onDeeplinkClick(it) }
                }
                else->{
                    // Pairing items play after the permission check. When the permission is still
                    // being requested, onRequestPermissionsResult later opens the stored content
                    // through openContent rather than getPlayer.
                    if (item.isPairing) {
                        content = PlayingContent(
                            ContentType.valueOf(item.type),
                            item.id,
                            item.contentCoreId,
                            it
                        )
                        itemView = view
                        if (mContext.checkAndRequestPermission(
                                this@SportFragment,
                                REQUEST_CODE
                            )
                        ) {
                            LocalHelper.setClusterNameMNCAnalytic(requireContext(), titleCluster)
                            LocalHelper.setBannerPosterMNCAnalytic(
                                requireContext(),
                                "P_" + item.title
                            )
                            getPlayer()
                        }
                    } else {
                        startActivity(Intent(mActivity, OtpKvisionActivity::class.java))
                    }
                }
            }

        }
    }

    /**
     * Starts the player check for the stored content, with results handled in observePlayer.
     * Offline it ends the loading state, re-enables the tapped view and shows an error popup.
     */
    private fun getPlayer() {
        if (mContext.isNetworkAvailable()) {
            playerViewModel.getContentCoreId(content.idContent)
        } else {
            binding.shimmerLayout.gone()
            itemView?.isEnabled = true
            binding.popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                mContext.getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view; the fragment instance can outlive it.
        _binding = null
    }

    /**
     * After a token refresh, page data and user type are requested again.
     */
    override fun onRefreshTokenSuccess() {
        getData()
        userTypeViewModel.getUserType(authSession.token)
    }

    /**
     * Lets the host run extra work before every refresh and retry.
     */
    fun setOnRetryCallback(callback: (() -> Unit)) {
        this.retryCallback = callback
    }

    /**
     * Retry from the negative scenario view: runs the host hook, shows the shimmer again and
     * reloads page data and user type.
     */
    override fun onRetry() {
        retryCallback?.invoke()
        binding.shimmerLayout.visible()
        getData()
        userTypeViewModel.getUserType(authSession.token)
    }

    override fun onChildItemClickedListener(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        // Stored before routing so the detail screens receive this cluster title.
        this.titleCluster = titleCluster
        onClickContentCluster(item, isAutoPlay, view, titleCluster)
        // Channel clicks are logged a second time here, on top of the event already sent by
        // onClickContentCluster.
        if (item.type == ContentType.Channel.toString()) {
            val currentTitleCluster = if (titleCluster == "") "-" else titleCluster
            val data =
                "$currentTitleCluster;${item.type};-;${item.title};${authSession.userType}"

            analyticsManager.logEventClickClusterHomepage(
                "homepage",
                "click cluster homepage",
                data,
                "click " + currentTitleCluster + " homepage",
                userSession.userId,
                customerId,
                item.title,
                titleCluster,
                ContentType.Channel.toString(),
                clientID
            )
        }
    }

    override fun onClickPosterListener(
        poster: Poster,
        view: View,
        item: Homepages?,
        titleCluster: String?
    ) {
        this.titleCluster = titleCluster
        // The poster's type must name a ContentType constant, or valueOf throws.
        content = PlayingContent(ContentType.valueOf(poster.type), poster.id, poster.contentCoreId, false)
        itemView = view
        // Disabled to block repeat taps while the content opens; the result paths enable it again.
        itemView?.isEnabled = false
        // If the permission is not yet granted nothing opens now; onRequestPermissionsResult with
        // REQUEST_CODE opens the stored content later.
        if (mContext.checkAndRequestPermission(this@SportFragment, REQUEST_CODE)) {
            when(poster.deeplinkCategories.isActive){
                true->{
                    poster.deeplinkCategories.deeplink?.let { (mActivity as MainActivity).onDeeplinkClick(it) }
                }
                else->{
                    openContent(content)
                }
            }
        }
    }


    /**
     * Shows the upcoming-item sheet over the activity and logs the tap with a " ; "-separated
     * label of cluster, type, "-" and title, each null part replaced by "-", for example "C ; T ;
     * - ; A".
     */
    override fun onClickUpcomingBottomSheet(
        item: Poster,
        homepage: Homepages?,
        titleCluster: String?
    ) {
        bsPicker = UpcomingSheetFragment(item, this@SportFragment, homepage, titleCluster)
        bsPicker?.show(requireActivity().supportFragmentManager, null)
        var data = ""
        data += titleCluster ?: "-"
        data += " ; "
        data += item.type ?: "-"
        data += " ; "
        data += "-"
        data += " ; "
        data += item.title ?: "-"
        analyticsManager.logEventClickedUpcomingLiveTv(
            "homepage",
            "click upcoming tv homepage",
            data,
            "click upcoming livetv cluster homepage",
            userSession.userId,
            "-",
            item.title ?: "-",
            item.type ?: "-",
            "-",
            "-",
            clientID
        )
    }

    /**
     * Routes like a cluster tap, then logs the same upcoming-live-TV event and label as
     * onClickUpcomingBottomSheet.
     */
    override fun onClickUpcomingChannel(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        onClickContentCluster(item, isAutoPlay, view, titleCluster)
        var data = ""
        data += titleCluster ?: "-"
        data += " ; "
        data += item.type ?: "-"
        data += " ; "
        data += "-"
        data += " ; "
        data += item.title ?: "-"
        analyticsManager.logEventClickedUpcomingLiveTv(
            "homepage",
            "click upcoming tv homepage",
            data,
            "click upcoming livetv cluster homepage",
            userSession.userId,
            "-",
            item.title ?: "-",
            item.type ?: "-",
            "-",
            "-",
            clientID
        )
    }

    override fun onClickUpcomingVod(
        item: Poster,
        homepage: Homepage?,
        isAutoPlay: Boolean,
        view: View?,
        titleCluster: String?
    ) {
        onClickContentCluster(item, isAutoPlay, view, titleCluster)
    }

    override fun onSeeMoreClickedListener(item: Homepage?) {
    }

    override fun onItemViewedByUser(item: Homepage?) {
    }

    /**
     * Advances the paging counter kept per cluster position: 0 jumps to 2, and from 2 on each call
     * adds 1, so successive calls give 2, 3, 4. A value of 1 or below 0 is left unchanged.
     */
    override fun onLastScrolledRv(
        urlCluster: String,
        position: Int,
        listener: GenericContentAdapter.OnUpdateChange
    ) {
        if (adapter.getLastPaging(position) == 0) {
            adapter.setLastPaging(position, adapter.getLastPaging(position) + 2)
        } else {
            if (adapter.getLastPaging(position) >= 2)
                adapter.setLastPaging(position, adapter.getLastPaging(position) + 1)
        }
    }

    override fun onClickMoreAction(item: Poster) {
    }

    /**
     * Logs the click to three analytics sinks, then acts on the first true flag in the order
     * isContent, isImagePopup, isUrl, isOpenPage, and finally logs the homepage-banner event.
     */
    override fun onImageSliderClick(banner: Banner, position: Int) {
        analyticsManager.logEventBannerClick(banner.title, banner.type)
        nowAnalyticsImpl.trackBannerClicked(banner.title)
        analytics.logEventBanner(banner.title)
        if (banner.isContent) {
            if (banner.content != null && banner.content.type != "None") {
                // Banners carry no core id, so the player check resolves it from the content id.
                content = PlayingContent(
                    ContentType.valueOf(banner.content.type),
                    banner.content.id,
                    null,
                    false
                )
                getPlayer()
            }
        } else if (banner.isImagePopup) {
            DialogImageBanner(activity, banner.imagePopup).show()

        } else if (banner.isUrl) {
            mContext.openCustomTab(banner.deeplink)
        } else if (banner.isOpenPage) {
            openPage(banner.deeplink)
        }

        LocalHelper.setBannerPosterMNCAnalytic(requireContext(), "B_" + banner.title)
        // Label is title;position;userType, so the first banner titled A for a free user gives
        // "A;0;free".
        val data = banner.title + ";" + position + ";" + authSession.userType
        val customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
        analyticsManager.logEventClickHomepageBanner(
            "homepage",
            "click homepage banner",
            data,
            userSession.userId,
            customerId,
            banner.title,
            banner.content?.type ?: "-",
            "click homepage " + banner.title
        )
    }

    /**
     * Opens an in-app page named by the first path segment of the deeplink; names other than quiz
     * and games do nothing.
     */
    private fun openPage(url: String) {
        val segments = Uri.parse(url).pathSegments
        // Routing uses only the first path segment of the deeplink. A URL with no path segments
        // opens nothing.
        val id = segments.firstOrNull()
        if (id == "quiz") {
            // Visitors are sent to sign-in instead of the promo screen.
            if (authSession.isVisitorUser) {
                Intent(mActivity, IntroductionAuthActivity::class.java).also {
                    it.putExtra("code_login", 304)
                    startActivity(it)
                }
            } else {
                Intent(mActivity, PromoActivity::class.java).also {
                    it.putExtra("index", 1)
                    startActivity(it)
                }
            }
        } else if (id == "games") {
            val configurationPreference =
                ConfigurationPreference(mActivity)
            // The auth token is appended to the configured game URL as a token parameter.
            val urlGame =
                "${configurationPreference.getConfiguration().games?.urlGame}&token=${authSession.token}"
            Intent(mActivity, WebViewActivity::class.java).also {
                it.putExtra("url", urlGame)
                it.putExtra("title", getString(R.string.text_games))
                it.putExtra("IS_FROM_GAME", true)
                startActivity(it)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for REQUEST_CODE opens the stored content through openContent.
        if (requestCode == REQUEST_CODE) {
            openContent(content)
        }
    }

    override fun onPlayButtonClick(banner: Banner?) {
        banner?.apply {
            this@SportFragment.content =
                PlayingContent(ContentType.valueOf(content.type), content.id, content.id, true)
            openContent(this@SportFragment.content)

            LocalHelper.setBannerPosterMNCAnalytic(requireContext(), "B_" + banner.title)
        }
    }


    /**
     * Opens stored content by type: movies and series open their detail screens when online,
     * channels use the cached-player shortcut or getPlayer, and any other type puts NoPacketDialog
     * with the no-content message and code "404" into content_layout.
     */
    private fun openContent(content: PlayingContent) {
        when (content.type) {
            ContentType.Movies -> {
                if (mContext.isNetworkAvailable()) {
                    DetailMovieActivity.newIntent(activity, content.idContent, null, titleCluster, content.isAutoPlay)
                    binding.shimmerLayout.gone()
                } else {
                    binding.shimmerLayout.gone()
                    binding.popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        mContext.getString(R.string.msg_error_desc_no_internet),
                        true
                    )
                }
            }
            ContentType.Series -> {
                if (mContext.isNetworkAvailable()) {
                    DetailSeriesActivity.newIntent(activity, content.idContent, content.idContentCore, null, titleCluster, content.isAutoPlay)
                    binding.shimmerLayout.gone()
                } else {
                    binding.shimmerLayout.gone()
                    binding.popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        mContext.getString(R.string.msg_error_desc_no_internet),
                        true
                    )
                }
            }
            ContentType.Channel -> {
                val idContent: String? =
                    userSession.player?.config?.contentId
                val isCache =
                    if (System.currentTimeMillis() <= userSession.getCacheDuration()) true else false
                // Same premium cache shortcut as in onClickContentCluster, keyed on the cached
                // player's content id.
                if (authSession.userPremium && isCache && idContent == content.idContent) {
                    Intent(mActivity, DetailTvActivity::class.java).also {
                        it.putExtra(
                            "ID_CHANNEL",
                            userSession.player.config.contentCoreId
                        )
                        it.putExtra("KEY_TITLE_CLUSTER", titleCluster)
                        startActivityForResult(it, 980)
                    }
                } else {
                    getPlayer()
                }
            }
            else -> {
                childFragmentManager.beginTransaction().also {
                    it.replace(
                        R.id.content_layout,
                        NoPacketDialog.newInstance(mContext.resources.getString(R.string.no_content_found), "404", true)
                    )
                    it.commit()
                }
                itemView?.isEnabled = true
                binding.shimmerLayout.gone()
            }
        }
    }

    /**
     * Opens the detail screen for the stored content's type with the given ids, then ends the
     * loading state. The channel branch also requires isAdded, so it runs only while the fragment
     * is attached.
     */
    fun onContentPrivilegeAllowed(id: String, content_core_id: String) {
        if (content.type == ContentType.Channel && isAdded) {
            DetailTvActivity.newIntent(activity, id, titleCluster)
        }
        if (content.type == ContentType.Movies) {
            DetailMovieActivity.newIntent(activity, id, null, titleCluster, false)
        }
        if (content.type == ContentType.Series) {
            DetailSeriesActivity.newIntent(activity, id, content_core_id, null, titleCluster, false)
        }
        itemView?.isEnabled = true
        binding.shimmerLayout.setVisibility(View.GONE)
    }

    //limited component
    override fun onSetPopUp() {
        // Logs the accept action from the limited-viewing dialog: premium or premium_with_sport
        // content logs upgrade for free users and login for visitors, while free content logs
        // login. Comparisons ignore case, and any other type logs nothing.
        when {
            contentLimitedType.equals("premium", true) || contentLimitedType.equals(
                "premium_with_sport",
                true
            ) -> {
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click upgrade"
                    )
                } else if (authSession.userType.equals("visitor", true)) {
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click login"
                    )
                }
            }
            contentLimitedType.equals("free", true) -> {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click login"
                )
            }
        }
    }

    override fun onClosePopUp() {
        // Same case split as onSetPopUp for dismissal: cancel upgrade, cancel login, or skip
        // login.
        when {
            contentLimitedType.equals("premium", true) || contentLimitedType.equals(
                "premium_with_sport",
                true
            ) -> {
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickCancelUpgrade(
                        "upgrade package",
                        "click cancel upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click cancel upgrade"
                    )
                } else if (authSession.userType.equals("visitor", true)) {
                    analyticsManager.logEventClickCancelLogin(
                        "login",
                        "click cancel login",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click cancel login"
                    )
                }
            }
            contentLimitedType.equals("free", true) -> {
                analyticsManager.logEventClickSkipLogin(
                    "login",
                    "click skip login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click skip login"
                )
            }
        }
    }

    override fun onPackageStatus() {
        // Restarts MainActivity with to_more set, then finishes the current activity.
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        activity?.finish()
    }

    override fun onImpressionBannerPromoHompage(title: String) {
        val customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
        Bundle().apply {
            putString("user_id", userSession.getUserId())
            putString(Param.CUSTOMER_ID, customerId)
            putString(Event.TITLE, "-")
            putString(Param.TYPE, "-")
            putString(Param.GENRE, "-")
            putString(Param.SUB_CATEGORY, "-")
        }
    }

    override fun onClickBannerPromoHomepage(title: String) {
        val customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
        Bundle().apply {
            putString(Param.USER_ID, userSession.getUserId())
            putString(Param.CUSTOMER_ID, customerId)
            putString(Param.TITLE, "-")
            putString(Param.TYPE, "-")
            putString(Param.GENRE, "-")
            putString(Param.SUB_CATEGORY, "-")
        }
    }

    override fun onClickGiftQuiz(item: QuizHomepage?) {
    }

    override fun onClickPlayQuiz(item: QuizHomepage?) {
    }

    override fun onCloseQuiz() {
    }

    override fun onClickSeeMoreTvChannel() {
    }

    companion object {
        /**
         * Shared by checkAndRequestPermission and onRequestPermissionsResult, which match on this
         * value to reopen the stored content.
         */
        private const val REQUEST_CODE = 212
    }

}

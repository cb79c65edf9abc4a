/*
 * Shows a paged grid of content for one category, one TV channel or one section URL, picked from
 * the launching intent's extras, and opens a tapped item's detail screen or, for channels, checks
 * playback rights first. onCreate reads the extras, builds the view model, starts the first
 * 24-item load and subscribes to the view model's LiveData. Loads run through getData, and results
 * come back through the onSuccess, onFailed and totalPage observers. A scroll listener requests
 * the next page when the end of the list is reached, with isLoading, page and totalPage acting as
 * the shared paging state. An expired token triggers a token refresh and then a re-fetch, while a
 * failed refresh logs the user out. The same screen also decides when to show an app-rating
 * dialog, and it logs analytics when the user acts on a limited-content popup.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore.category

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.ItemTypeView
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySeeMoreCategoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentBundleUtils
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridItemOffsetDecoration
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.Status
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.CategoryRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Acts as its own swipe-refresh listener, retry listener for the error view, and OnPopup listener
 * for the limited-content dialog's button callbacks.
 */
class SeeMoreCategoryActivity : BaseAppCompatActivity(), SwipeRefreshLayout.OnRefreshListener,
    NegativeScenarioView.OnRetryClickListener, OnPopup {

    private lateinit var binding: ActivitySeeMoreCategoryBinding
    private lateinit var bundle: Bundle
    private lateinit var viewModel: SeeMoreCategoryViewModel
    private lateinit var swipeRefreshLayout: CustomSwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarPage: ProgressBar
    private lateinit var rvContent: RecyclerView
    private var appRatingDialog: AppRatingDialog? = null

    private lateinit var adapter: GenericContentAdapter
    /**
     * This is the 1-based page for the next or current request. The scroll listener increments it,
     * and a swipe refresh resets it to 1.
     */
    private var page: Int = 1
    /**
     * Starts at 1, so no extra page is requested until the view model's totalPage value arrives.
     */
    private var totalPage: Int = 1
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView

    /**
     * Passed to adapter.addData with each result. A swipe refresh sets it to true.
     */
    private var isSwipeRefreshing: Boolean = false

    /**
     * Remembers the last tapped item so that it can be opened again once a permission result
     * arrives, and so that the player and privilege calls know which id to use.
     */
    private var mContent: Poster? = null
    private var mPlayer: Player? = null
    private var mIsAutoPlay: Boolean = false
    /**
     * While this is true, the scroll listener will not start another page request. getData sets
     * it, and either a success or a non-token failure clears it.
     */
    private var isLoading: Boolean = false
    private var titleToolbar: String? = ""
    private var idChannel: String? = null
    private var isFromChannel: Boolean? = null
    private var isFromSections: Boolean = false
    /**
     * Holds the failing player response's content_package_type. onSetPopUp and onClosePopUp use it
     * to choose the analytics event.
     */
    private var contentLimitedType: String = ""
    /**
     * Set to "-" when no pay-TV account is connected. It is only sent with the analytics events.
     */
    private var customerId = ""
    /**
     * Read from the "id" extra. A deeplink meta result can replace it, and that changes which
     * category later pages fetch.
     */
    private var categoryId: Int? = 0
    private var sectionsUrl: String? = null

    /**
     * Caches the binding's views in fields. It must run before anything that touches those fields,
     * such as initRecyclerView or getData.
     */
    private fun initView() {
        progressBar = binding.progressBar
        progressBarPage = binding.pbPage
        swipeRefreshLayout = binding.swipeRefresh
        rvContent = binding.rvContents
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // Tags the popup view with a boolean under a resource id. Whatever reads that tag is not
        // part of this class.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    }

    /**
     * The order here matters: the views must exist before the view model is built, and the extras
     * must be read before the toolbar and list are set up. The first load is started before the
     * observers are registered. This is harmless because LiveData delivers values only once the
     * activity reaches STARTED, which happens after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeeMoreCategoryBinding.inflate(layoutInflater)
        // The `!!` means the activity requires extras and throws at once if it is launched without
        // any.
        bundle = intent.extras!!
        setContentView(binding.root)

        // Sends a screen-loaded event carrying the user id to the tracking SDK.
        val properties = hashMapOf<String, Any>()
        properties["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this))
            .trackEvent("see_more_category_loaded", properties)

        initView()
        viewModel = SeeMoreCategoryViewModel(
            repository = CategoryRepository(
                lang = getLanguage(),
                deviceId = authSession.deviceId
            ),
            appRatingRepository = AppRatingRepository(
                authSession.token,
                getLanguage(),
                authSession.deviceId
            ),
            context = this,
            baseImageUrl = try {
                // If the stored configuration cannot be read, the base image URL falls back to an
                // empty string instead of crashing.
                ConfigurationPreference(this).configuration.baseImageUrl
            } catch (e: Exception) {
                ""
            }!!
        )
        // A channel list uses 5 columns. Any other list takes its column count from a resource
        // integer, which can differ per screen size.
        layoutManager = if (bundle.getBoolean("isFromChannel")) {
            GridLayoutManager(this, 5)
        } else {
            GridLayoutManager(this, resources.getInteger(R.integer.span_seemore))

        }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Raises the pull distance to 500 pixels before a refresh fires, so that ordinary
        // scrolling at the top does not trigger it easily.
        swipeRefreshLayout.setDistanceToTriggerSync(500)
        scenarioView.setOnRetryClickListener(this)

        // isFromSections is still false at this point, so the extras are always read on creation.
        // Missing keys read as null, 0 or false.
        if (!isFromSections) {
            titleToolbar = bundle.getString("title")
            categoryId = bundle.getInt("id")
            idChannel = bundle.getString("id_channel")
            isFromChannel = bundle.getBoolean("isFromChannel")
            isFromSections = bundle.getBoolean("isFromSections")
            sectionsUrl = bundle.getString("sectionsUrl")
        }

        initToolbar()
        initAppRating()
        initRecyclerView()

        // When offline, no request is made. The full-screen no-internet view is shown instead, and
        // onRetry can start the load later.
        if (isNetworkAvailable()) {
            getData(isOnRefresh = true, "24")
        } else {
            scenarioView.showFullScreenViewNoInternet()
            progressBarPage.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false
        }

        // Registers every LiveData observer against this activity's lifecycle. Each registration
        // is made once, in onCreate.
        onSuccess()
        onGetTotalPage()
        onGetDeeplinkCluster()
        onFailed()
        observePlayer()
        observeUserPrivilege()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        observeSaveRating()
        observeGetShowRatingStatus()
    }

    /**
     * Drops the loaded items and restarts from page 1. isOnRefresh is true, so the bottom progress
     * bar stays hidden while the swipe spinner shows progress.
     */
    override fun onRefresh() {
        isSwipeRefreshing = true
        adapter.clearData()
        page = 1
        if (isNetworkAvailable()) {
            getData(isOnRefresh = true, "24")
        } else {
            scenarioView.showFullScreenViewNoInternet()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Clears the full-screen error view and shows the page spinner before re-requesting the
     * current page.
     */
    override fun onRetry() {
        if (isNetworkAvailable()) {
            scenarioView.clearNegativeScenario()
            progressBarPage.visibility = View.VISIBLE
            getData(isOnRefresh = true, "24")
        } else {
            scenarioView.showFullScreenViewNoInternet()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Can be called more than once. The deeplink observer calls it again to show the updated
     * title.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.tvTitleToolbar.text = titleToolbar
        binding.defaultToolbar.tvConnect.visibility = View.GONE
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Builds the adapter, the click and paging listeners, and the grid decoration. It relies on
     * initView and the layoutManager assignment having already run.
     */
    private fun initRecyclerView() {

        customerId = if (authSession.isPayTvConnected()) {
            authSession.customerId
        } else {
            "-"
        }
        // Channel lists use the TV-channel item layout, and every other list uses the normal
        // layout.
        adapter = if (bundle.getBoolean("isFromChannel")) {
            GenericContentAdapter(ItemTypeView.TVCHANNEL, true)
        } else {
            GenericContentAdapter(ItemTypeView.NORMAL, true)
        }
        // The tapped item is stored before the permission check. If request 212 has to ask the
        // user, onRequestPermissionsResult replays openContent with the stored values.
        adapter.setOnContentClickListener { content, isAutoPlay, _, _ ->
            mContent = content
            mIsAutoPlay = isAutoPlay
            if (checkAndRequestPermission(this, 212)) {
                openContent(content, isAutoPlay)
            }
        }

        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Worked example with 24 items loaded: if 10 are visible starting at position 14,
                // then 10 + 14 = 24 >= 24. Page then becomes 2, but only if totalPage is at least
                // 2 and no load is already running.
                val visibleItemCount = layoutManager.childCount
                val firstVisibleItem =
                    layoutManager.findFirstVisibleItemPosition()
                val totalItemCount = adapter.itemCount

                // Load the next page once the end of the list is reached
                if (!isLoading && page < totalPage
                    && visibleItemCount + firstVisibleItem >= totalItemCount
                ) {
                    // The page is advanced before the request, so the onSuccess observer sees the
                    // new page number when it adds the data.
                    page++
                    if (this@SeeMoreCategoryActivity.isNetworkAvailable()) {
                        // Later pages ask for 24 items, as the first load, a retry, a refresh
                        // and the re-fetch after a token refresh do.
                        getData(isOnRefresh = false, "24")
                    } else {
                        popupMessageView.showPopupMessage(
                            PopupViewType.ERROR,
                            getString(R.string.no_network)
                        )
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
                // The swipe refresh is enabled only while the first item is fully visible. This
                // prevents a pull in the middle of the list from reloading.
                swipeRefreshLayout.isEnabled =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        })

        rvContent.setHasFixedSize(true)
        rvContent.layoutManager = layoutManager

        // Channel grids get 5-column spacing with edges: 20 on tablets, otherwise a fifth of the
        // RecyclerView's width at the time of this call. Other grids get a padding from a
        // dimension resource.
        if (bundle.getBoolean("isFromChannel")) {
            if (isTablet) {
                rvContent.addItemDecoration(
                    GridSpacingItemDecorationEdge(
                        5,
                        20,
                        true
                    )
                )
            } else {
                rvContent.addItemDecoration(
                    GridSpacingItemDecorationEdge(
                        5,
                        rvContent.width / 5,
                        true
                    )
                )
            }

        } else {
            rvContent.addItemDecoration(
                GridItemOffsetDecoration(
                    this,
                    R.dimen.item_seemore_padding
                )
            )
        }
        rvContent.adapter = adapter
    }

    /**
     * Marks a load as running and then dispatches on the list's source: a channel id, a section
     * URL, or a category id. A null id or URL makes no request, which leaves isLoading true.
     */
    private fun getData(isOnRefresh: Boolean, limit: String) {
        isLoading = true
        // Slides the progress bar 50 pixels to the right over 200 ms and keeps it at the end
        // position.
        val animation = TranslateAnimation(0.0f, 50.0f, 0.0f, 0.0f)
        animation.duration = 200
        animation.fillAfter = true
        animation.isFillEnabled = true
        progressBar.startAnimation(animation)
        // The bottom progress bar is shown only for page loads. Refreshes rely on the swipe
        // spinner or the page spinner instead.
        if (!isOnRefresh) {
            progressBar.visibility = View.VISIBLE
        }

        // isFromChannel is non-null only after onCreate has read the extras. Calling getData
        // earlier would throw.
        if (isFromChannel!!) {
            idChannel?.let {
                // The channel endpoint takes the limit as an Int, while the section and category
                // calls take it as a String.
                viewModel.getContentById(authSession.token, it, page, limit.toInt())
            }
        } else {
            if (isFromSections) {
                sectionsUrl?.let {
                    viewModel.getDataSections(
                        it,
                        authSession.token, page, limit.toString()
                    )
                }
            } else {
                categoryId?.let {
                    viewModel.getData(authSession.token, it, page, limit.toString())
                }
            }
        }
    }

    /**
     * Each page result is filtered through ContentBundleUtils, then added together with the
     * refresh flag and the page number. All spinners are cleared and isLoading is reset, which
     * lets the scroll listener request the next page.
     */
    private fun onSuccess() {
        viewModel.onSuccess.observe(this) {
            progressBarPage.visibility = View.GONE
            adapter.addData(
                ContentBundleUtils.filterBundleContent(this, it),
                isSwipeRefreshing,
                page
            )
            progressBar.visibility = View.GONE
            isLoading = false
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun onGetTotalPage() {
        viewModel.totalPage.observe(this) {
            // A null total page count throws here.
            totalPage = it!!
        }
    }

    /**
     * A non-null deeplink meta replaces the toolbar title and category id and redraws the toolbar.
     * Later category requests use the new id.
     */
    private fun onGetDeeplinkCluster() {
        viewModel.deeplinkMeta.observe(this) {
            if (it != null) {
                titleToolbar = it.title
                categoryId = it.id
                initToolbar()
            }
        }
    }

    /**
     * An expired-token code starts a token refresh, and the refresh observers then decide what
     * happens next. Any other failure ends the load with the server-busy view.
     */
    private fun onFailed() {
        viewModel.onFailed.observe(this) {
            if (IntegerUtil.isExpiredToken(it.code)) {
                viewModel.refreshToken()
            } else {
                onGetDataSeeMoreFailed()
            }
        }
    }

    /**
     * Resets every loading indicator and isLoading before showing the full-screen server-busy
     * view.
     */
    private fun onGetDataSeeMoreFailed() {
        progressBar.visibility = View.GONE
        progressBarPage.visibility = View.GONE
        isLoading = false
        swipeRefreshLayout.isRefreshing = false
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Each successful token refresh re-requests the current page of the list. This includes a
     * refresh started by privilegeDenied.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            if (isNetworkAvailable()) {
                getData(isOnRefresh = true, "24")
            } else {
                scenarioView.showFullScreenViewNoInternet()
                progressBarPage.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            // A failed token refresh ends the session.
            userLogout()
        }
    }

    /**
     * Movies and series go to their detail screens through newIntent. Channels first need a player
     * lookup and a rights check. Any other type string does nothing.
     */
    private fun openContent(content: Poster, isAutoPlay: Boolean) {
        when (content.type) {
            "Movies" -> {
                DetailMovieActivity.newIntent(
                    this,
                    content.id,
                    null,
                    isAutoPlay
                )
            }
            "Series" -> {
                DetailSeriesActivity.newIntent(
                    this,
                    content.id,
                    content.contentCoreId,
                    null,
                    isAutoPlay
                )
            }
            "Channel" -> {
                getPlayer()
            }
        }
    }

    /**
     * Asks for player data for the stored item. The answer arrives through observePlayer.
     */
    private fun getPlayer() {
        if (isNetworkAvailable()) {
            if (mContent != null) {
                viewModel.getPlayer(authSession.token, mContent!!.id)
            }

        } else {
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    /**
     * Only SUCCESS and ERROR are handled. For an error, message and code must be non-null, or the
     * `!!` throws.
     */
    private fun observePlayer() {
        viewModel.player.observe(this) { it ->
            when (it.status) {
                Status.SUCCESS -> onPlayerSuccess(it.data!!)
                Status.ERROR -> onPlayerFailed(it.message!!, it.code!!, it.jsonObject)
            }
        }
    }

    private fun onPlayerSuccess(data: Player) {
        mPlayer = data
        privilegeGranted()
    }

    /**
     * Chooses a response to a player error. An error JSON body shows the limited-content dialog.
     * With no JSON, code 30006 shows the no-package dialog to visitors and requests a visitor
     * token for other users, and code 1 always shows the no-package dialog. Any other code falls
     * back to a privilege check for the stored item.
     */
    private fun onPlayerFailed(message: String, code: Int, jsonObject: JSONObject?) {
        if (jsonObject != null) {
            if (jsonObject.has("content_package_type")) {
                contentLimitedType = jsonObject.getString("content_package_type")
            }
            // The limited-viewing model must carry both a message and a type. Otherwise the `!!`
            // throws before the dialog is added.
            val limitedViewing = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)
            supportFragmentManager.beginTransaction().apply {
                add(
                    LimitedDialog(
                        this@SeeMoreCategoryActivity,
                        limitedViewing.message!!,
                        limitedViewing.type!!
                    ).apply {
                        // Back press and outside taps cannot dismiss this dialog.
                        isCancelable = false
                    }, null
                )
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved. In that case the dialog may not be restored.
                commitAllowingStateLoss()
            }
        } else {
            if (code == 30006) {
                if (authSession.isVisitorUser()) {
                    supportFragmentManager.beginTransaction().apply {
                        add(
                            NoPacketDialog.newInstance(
                                message,
                                code.toString(),
                                true
                            ), null
                        )
                        commitAllowingStateLoss()
                    }
                } else {
                    viewModel.getTokenVisitor()
                }
            } else if (code == 1) {
                supportFragmentManager.beginTransaction().apply {
                    add(
                        NoPacketDialog.newInstance(
                            message,
                            code.toString(),
                            true
                        ), null
                    )
                    commitAllowingStateLoss()
                }
            } else {
                if (mContent != null) {
                    viewModel.checkUserPrivilege(mContent!!.id, mContent!!.contentCoreId)
                }
            }
        }
    }

    /**
     * A granted privilege opens the TV detail screen. A denied one goes to privilegeDenied, which
     * needs a non-null message and code.
     */
    private fun observeUserPrivilege() {
        viewModel.userPrivilege.observe(this) {
            when (it.status) {
                Status.SUCCESS -> privilegeGranted()
                Status.ERROR -> privilegeDenied(it.message!!, it.code!!)
            }
        }
    }

    private fun privilegeGranted() {
        // Uses the stored item's id. If no item was stored, null is passed.
        DetailTvActivity.newIntent(this, mContent?.id)
    }

    /**
     * An expired token only triggers a refresh, and no dialog is shown for it. Any other denial
     * code shows the no-package dialog with the message and code.
     */
    private fun privilegeDenied(message: String, code: Int) {
        if (IntegerUtil.isExpiredToken(code)) {
            viewModel.refreshToken()
            return
        }
        supportFragmentManager.beginTransaction().apply {
            add(
                NoPacketDialog.newInstance(
                    message,
                    code.toString(),
                    true
                ), null
            )
            commitAllowingStateLoss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 212 matches the one passed to checkAndRequestPermission in the click
        // listener. It replays the last tapped item with its auto-play flag.
        ActivityUtils.checkOnRequestPermissionResult(grantResults)
        when (requestCode) {
            212 -> if (mContent != null)
                openContent(mContent!!, mIsAutoPlay)
        }
    }

    /**
     * Builds the rating dialog once and wires its callbacks. onActivityResult rebuilds it for
     * request 919.
     */
    private fun initAppRating() {
        appRatingDialog = AppRatingDialog.newInstance(false,
            object : AppRatingDialogListener {
                override fun onSubmitButtonClicked(stars: Int, comments: String) {
                    if (comments.isNotEmpty()) {

                    }
                    // Every rating is saved. The outcome arrives through observeSaveRating.
                    viewModel.saveRating(stars, comments)
                    // A rating of 4 or 5 also opens the app's store page. A rating of 3 or lower
                    // is only saved.
                    if (stars > 3) {
                        val uri =
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.talletia.iptvclient.android.idmnc")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // NO_HISTORY keeps the store page out of the back stack. MULTIPLE_TASK
                        // together with NEW_DOCUMENT opens it as a separate task.
                        goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                        // If nothing can handle the web URL, the market: scheme URI is tried next.
                        // If that also has no handler, its exception is not caught.
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.talletia.iptvclient.android.idmnc")
                                )
                            )
                        }
                    }
                }

                override fun onCancelClicked() {}
                override fun onRedirectPlaystore() {}
            })
    }

    /**
     * A success must carry data, or the `!!` throws. An error passes only its code, which must be
     * non-null.
     */
    private fun observeGetShowRatingStatus() {
        viewModel.getShowRating.observe(this) {
            when (it.status) {
                Status.SUCCESS -> onGetRatingStatusSuccess(it.data!!)
                Status.ERROR -> onGetShowRatingFailed(it.code!!, it.message)
            }
        }
    }

    /**
     * Stores the server's timeout. It shows the rating dialog only when the server says it should
     * be shown and the dialog is not already added. appRatingDialog is non-null here because
     * initAppRating runs in onCreate.
     */
    private fun onGetRatingStatusSuccess(data: ResponseShowRating) {
        userSession.setShowRatingTimeout(data.timeout)
        if (data.is_shown) {
            if (appRatingDialog!!.isAdded) return
            appRatingDialog?.let {
                try {
                    supportFragmentManager.beginTransaction().let { transaction ->
                        transaction.add(it.apply {
                            setStyle(
                                DialogFragment.STYLE_NO_TITLE,
                                R.style.DialogThemeForCustomBackground
                            )
                        }, null)
                        transaction.commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    // The `!!` on the exception message throws again if the exception has no
                    // message.
                    val msg = e.message!!
                    Log.d("FRAGMENT-STORE", msg)
                }
            }
        }
    }

    private fun onGetShowRatingFailed(errorCode: Int, message: String?) {
        // A failed status check resets the stored rating timeout to 0.
        userSession.setShowRatingTimeout(0)
    }

    private fun observeSaveRating() {
        viewModel.saveRating.observe(this) {
            when (it.status) {
                Status.SUCCESS -> onSaveRatingSuccess(it.data!!)
                Status.ERROR -> onSaveRatingFailed(it.code!!, it.message!!.toString())
            }
        }
    }

    /**
     * Request 919 rebuilds the rating dialog and asks the server whether to show it. In this file,
     * the show-rating request is made only here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 919) {
            initAppRating()
            getShowRatingStatus()
        }
    }

    /**
     * Only a status of "ok" closes the rating dialog and adds a fresh thank-you instance built
     * with true. Any other status leaves the dialog open.
     */
    private fun onSaveRatingSuccess(data: ResponseSaveRating) {
        if (data.status == "ok") {
            appRatingDialog?.dismiss()
            try {
                val appRatingThankYouDialog = AppRatingDialog.newInstance(true, null)
                supportFragmentManager.beginTransaction().let {
                    appRatingThankYouDialog?.let { appRating ->
                        appRating.setStyle(
                            DialogFragment.STYLE_NO_TITLE,
                            R.style.DialogThemeForCustomBackground
                        )
                        if (appRating.isAdded) return@let
                        it.add(appRating, null)
                        it.commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                val msg = e.message!!
                Log.d("FRAGMENT-STORE", msg)
            }
        }
    }

    private fun onSaveRatingFailed(errorCode: Int, message: String) {
        // A failed save resets the stored rating timeout to 0, the same as a failed status check.
        userSession.setShowRatingTimeout(0)
    }

    private fun getShowRatingStatus() {
        viewModel.getShowRatingStatus()
    }

    /**
     * Logs the upgrade-or-login click for the limited-content popup. For premium or
     * premium_with_sport content, free users log an upgrade click and visitors log a login click.
     * Free content always logs a login click. Any other package type or user type logs nothing.
     */
    override fun onSetPopUp() {
        if (contentLimitedType.equals(
                "premium",
                ignoreCase = true
            ) || contentLimitedType.equals(
                "premium_with_sport",
                ignoreCase = true
            )
        ) {
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickUpgrade(
                    "upgrade package",
                    "click upgrade",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click upgrade"
                )
            } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click login"
                )
            }
        } else if (contentLimitedType.equals("free", ignoreCase = true)) {
            analyticsManager.logEventClickLogin(
                "login",
                "click login",
                LocalHelper.getEventLabel(this),
                userSession.userId,
                customerId,
                "click login"
            )
        }
    }

    /**
     * Mirrors onSetPopUp for the close button. It logs a cancel-upgrade, cancel-login or
     * skip-login event under the same package-type and user-type branches.
     */
    override fun onClosePopUp() {
        if (contentLimitedType.equals(
                "premium",
                ignoreCase = true
            ) || contentLimitedType.equals(
                "premium_with_sport",
                ignoreCase = true
            )
        ) {
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click cancel upgrade"
                )
            } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                analyticsManager.logEventClickCancelLogin(
                    "login",
                    "click cancel login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click cancel login"
                )
            }
        } else if (contentLimitedType.equals("free", ignoreCase = true)) {
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(this),
                userSession.userId,
                customerId,
                "click skip login"
            )
        }
    }

    /**
     * Sends the user to MainActivity with the "to_more" flag set, then finishes this screen so
     * that back does not return here.
     */
    override fun onPackageStatus() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("to_more", true)
        startActivity(intent)
        finish()
    }
}

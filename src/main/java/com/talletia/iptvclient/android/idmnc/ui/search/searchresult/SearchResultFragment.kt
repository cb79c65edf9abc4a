/*
 * Shows paged search results for a keyword or tag in a grid. When nothing matches, it shows a "not
 * found" line and a grid of popular posters passed in through the arguments. onViewCreated binds
 * the views, builds the presenter and player view model, reads the arguments and fetches page one.
 * The presenter answers through onSuccess, onProgress, onFailed and onError, which switch between
 * the result list and the popular list. Taps go through openContent: most types open a detail
 * screen, while channels go view model → presenter.getPlayer → TV detail screen or a
 * limited/no-package dialog. currentPage and maxPage are shared by getData, onSuccess and the
 * endless scroll listener, and pull-to-refresh resets them.
 */
package com.talletia.iptvclient.android.idmnc.ui.search.searchresult

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.search.SearchResultAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSearchResultBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hidePopup
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.EndlessRecyclerOnScrollListener
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchNotFoundAdapter
import com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips.DetailShortClipsAct
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import com.talletia.iptvclient.android.idmnc.viewmodel.GeneralPlayerViewModel

import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player

import org.json.JSONObject

class SearchResultFragment : BaseFragment(), SearchResultContract.View,
    SearchNotFoundAdapter.OnItemClickListener, OnPopup {
    /**
     * Hooks for errors the fragment does not draw itself: no network when a result is tapped, and
     * a load failure after results are already on screen.
     */
    interface FragmentCallback {
        fun onShowPopupNoInternet()
        fun onFailedLoadData(message: String)
    }

    private var _binding: FragmentSearchResultBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Search term read from the arguments and sent with every page fetch and with selectContent.
     */
    private var keySearch = ""
    /**
     * Either METHOD_QUERY or METHOD_TAG; only METHOD_QUERY makes onSuccess prefix poster URLs with
     * the base image URL.
     */
    private var searchMethod = 0
    /**
     * Page last requested. The scroll listener overwrites it, and getData sends it to the
     * presenter.
     */
    private var currentPage = 1
    /**
     * Stays 0 until page one arrives, so onLoadMore's check currentPage <= maxPage fails for any
     * page before the total is known.
     */
    private var maxPage = 0
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var rvSearchResult: RecyclerView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var contentAdapter: SearchResultAdapter
    private lateinit var presenter: SearchResultContract.Presenter
    private lateinit var progressBar: ProgressBar
    private lateinit var tvSearchResult: TextView
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener
    private lateinit var playerViewModel: GeneralPlayerViewModel
    private lateinit var selectedPoster: Poster
    /**
     * Filled from "content_package_type" in limited-viewing responses; onSetPopUp and onClosePopUp
     * pick their analytics event from it, and an empty value logs nothing.
     */
    private var contentLimitedType = ""
    /**
     * "-" when pay TV is not connected; sent with the popup analytics events.
     */
    private var customerId =""

    /**
     * Popular posters from the arguments, shown in the "not found" state; setupView throws if the
     * list is absent.
     */
    private lateinit var popularList: List<Poster>
    private lateinit var rvSearchPopular: RecyclerView
    private lateinit var popularAdapter: SearchNotFoundAdapter
    private lateinit var popularlayoutManager: GridLayoutManager
    private lateinit var tvSearchPopular: TextView
    private lateinit var tvSearchedContent: TextView
    private lateinit var tvSearchTitle: TextView

    private var appRatingDialog: AppRatingDialog? = null
    /**
     * Last tapped poster. onRequestPermissionsResult reopens it, so both click paths must set it
     * before the permission request; reading it before any tap throws.
     */
    private lateinit var content: Poster

    private var txtNoData: LinearLayout? = null
    private var isFromOnPause = false
    /**
     * Set by newInstance or found in onAttach; if neither sets it, the first use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: FragmentCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A callback set by newInstance wins. Otherwise the parent fragment is tried before the
        // host activity, and if neither implements the interface the field stays unset.
        if (!::callback.isInitialized) {
            (parentFragment as? FragmentCallback ?: context as? FragmentCallback)?.let { callback = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. initView fills the lateinit views, and initialize builds the
        // presenter and view model. setupView creates the adapters and scroll listener that
        // getData uses. resetState makes the first fetch page 1.
        initView()
        initAppRating()
        initialize()
        setupView()
        resetState()
        getData()

        // The screen view is logged with fixed "Not Found" labels, before any result is known.
        AnalyticsManager.getInstance(mContext).logEventScreenViewSearchResult(userSession.userId, userSession.user.id,
            "Not Found", "Not Found")

        onGetContentCoreSuccess()
        onFailedApi()
        onFailed()
    }

    /**
     * Second step of the channel flow: a content-core id from the view model is passed to
     * presenter.getPlayer, and null or empty values are ignored.
     */
    private fun onGetContentCoreSuccess(){
        playerViewModel.onSuccessContentCore.observe(viewLifecycleOwner){
            if (!it.isNullOrEmpty()) presenter.getPlayer(it)
        }
    }

    /**
     * Turns a limited-viewing JSON into a message and type and shows a non-cancelable
     * LimitedDialog on the activity's fragment manager; a null message or type throws at the !!.
     */
    private fun onFailedApi(){
        playerViewModel.onFailedApi.observe(viewLifecycleOwner){
            it?.let { jsonObject ->
                if (jsonObject.has("content_package_type")) contentLimitedType = jsonObject.getString(
                    "content_package_type")
                val viewing = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)

                val ft = mActivity.supportFragmentManager.beginTransaction()
                val limitedDialog = LimitedDialog(this, viewing.message!!, viewing.type!!)
                limitedDialog.isCancelable = false

                ft.add(limitedDialog, null)
                // commitAllowingStateLoss lets the dialog commit even if the activity has already
                // saved its state.
                ft.commitAllowingStateLoss()

            }
        }
        progressBar.visibility =View.GONE
    }

    /**
     * Each map entry is forwarded with no JSON, so getPlayerFailed handles it by its code (key)
     * and message (value) alone.
     */
    private fun onFailed(){
        playerViewModel.onFailed.observe(viewLifecycleOwner){ map ->
            map.forEach { (key, value) ->
                getPlayerFailed(
                    value,
                    key,
                    null
                )
            }
        }
    }

    private fun initView() {
        refreshLayout = binding.refreshLayout
        rvSearchResult = binding.rvSearchResult
        scenarioView = binding.scenarioView
        tvSearchResult = binding.tvSearchResult
        progressBar = binding.progressBar
        // These binding fields are nullable; !! throws if the inflated layout lacks any of them.
        tvSearchPopular = binding.tvSearchPopular!!
        rvSearchPopular = binding.rvSearchPopular!!
        tvSearchedContent = binding.tvSearchedContent!!
        tvSearchTitle = binding.tvSearchedTitle!!
    }

    /**
     * Page 1 with an unknown maximum; maxPage is set again only when page one succeeds.
     */
    private fun resetState() {
        currentPage = 1
        maxPage = 0
    }

    private fun setupView() {
        arguments?.let {
            keySearch = "${it.getString(KEY_SEARCH)}"
            searchMethod = it.getInt(KEY_SEARCH_METHOD)
            // Throws if the arguments hold no list; if arguments are null, popularList stays unset
            // and setupAdapter throws.
            popularList = it.getParcelableArrayList(KEY_POPULAR)!!
        }

        // With keySearch abc this reads as the "not found" text followed by "abc" in quotes.
        tvSearchedContent.text = getString(R.string.search_not_found) + " \"" + keySearch + "\""

        Log.d("trace_popular", "$popularList")

        // Pull distance of 500 before a refresh triggers; the refresh restarts from page one with
        // an empty list.
        refreshLayout.setDistanceToTriggerSync(500)
        // Resets the counters, rebuilds the adapters (emptying the list), rewinds the listener to
        // page 1 with 0 items, then fetches.
        refreshLayout.setOnRefreshListener {
            resetState()
            setupAdapter()
            endlessRecyclerOnScrollListener.preset(1, true, 0)
            getData()
        }

        // The span comes from resources, so it can differ by configuration; setupList reads it
        // again for the layout managers.
        val span = resources.getInteger(R.integer.span_search_result)

        // one decoration instance shared by both lists
        val decoration = GridSpacingItemDecorationEdge(span, 24, true)
        rvSearchResult.addItemDecoration(decoration)
        rvSearchPopular.addItemDecoration(decoration)

        setupNegativeView()
        setupList()
        setupAdapter()
    }

    private fun setupAdapter() {
        // The tapped poster is stored in content before onItemClicked, so a permission result can
        // reopen it.
        contentAdapter = SearchResultAdapter(SearchResultAdapter.OnContentClickListener {
            content = it
            onItemClicked(it)
        })
        rvSearchResult.adapter = contentAdapter

        // Rebuilt from the same popular list on every refresh, so its contents never change within
        // one view.
        popularAdapter = SearchNotFoundAdapter(popularList, this)
        rvSearchPopular.adapter = popularAdapter
    }

    private fun setupList() {
        val span = resources.getInteger(R.integer.span_search_result)
        layoutManager = GridLayoutManager(context, span)
        popularlayoutManager = GridLayoutManager(context, span)

        // Items of view type 0 fill the whole row; any other type takes one cell. With span 3, a
        // type-0 item sits alone and other items go three to a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (contentAdapter.getItemViewType(position)) {
                    0 -> span
                    else -> 1
                }
            }
        }

        // In the popular list it is view type 1 that fills the row, not type 0 as in the result
        // list.
        popularlayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (popularAdapter.getItemViewType(position)) {
                    1 -> span
                    else -> 1
                }
            }
        }

        rvSearchResult.layoutManager = layoutManager
        rvSearchResult.setHasFixedSize(false)

        rvSearchPopular.layoutManager = popularlayoutManager
        rvSearchPopular.setHasFixedSize(false)

        // The listener passes the page it wants, which becomes currentPage. With maxPage 3, pages
        // 2 and 3 are fetched and page 4 only removes the progress footer.
        endlessRecyclerOnScrollListener =
            object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    // Qualified because the parameter shadows the field of the same name.
                    this@SearchResultFragment.currentPage = currentPage
                    if (currentPage <= maxPage) {
                        presenter.fetchSearchResult(searchMethod, currentPage, keySearch)
                    } else {
                        contentAdapter.removeProgressView()
                    }
                }
            }
    }

    /**
     * Attached only after page one succeeds, in getData for later pages, and after a configuration
     * change.
     */
    private fun setScrollListener() {
        rvSearchResult.addOnScrollListener(endlessRecyclerOnScrollListener)
    }

    /**
     * No network sends the tap to the host callback. A deeplinked poster opens MainActivity with
     * its deeplink; any other poster is opened and reported to the presenter.
     */
    private fun onItemClicked(poster: Poster?) {
        val isNetworkAvailable = mContext.isNetworkAvailable()
        if (isNetworkAvailable) {
            // The flow continues here only when this returns true; otherwise
            // onRequestPermissionsResult with the same code 212 resumes it using content.
            if (mContext.checkAndRequestPermission(this, 212)) {
                val isDeeplinkActive = poster?.deeplinkCategories?.isActive == true
                if (isDeeplinkActive) {
                    startActivity(MainActivity().newIntent(
                        activity, poster.deeplinkCategories?.deeplink!!,
                        true
                    ))
                } else if (poster != null) {
                    openContent(poster)
                    // Only taps in the result list report the selection; popular taps and the
                    // permission-result path do not call selectContent.
                    presenter.selectContent(authSession.token, poster.id, keySearch)
                }
            }
        } else {
            callback.onShowPopupNoInternet()
        }
    }

    private fun showDialogGeoblock() {
        val confirmationDialog =
            ConfirmationDialog(requireContext(), R.style.DialogThemeForCustomBackground)
        confirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel))
        confirmationDialog.setIconGeoBlockVisible(View.VISIBLE)
        confirmationDialog.setConfirmationOneButton(
            resources.getString(R.string.dialog_close),
            SearchResultFragmentShowDialogGeoblockClosure()
        )
        confirmationDialog.show()
    }

    /**
     * Compares poster.type with ContentType enum names. Channels do not open directly but start
     * the content-core lookup, and an unmatched type shows a toast.
     */
    private fun openContent(poster: Poster) {
        if (poster.type == ContentType.Movies.name) {
            DetailMovieActivity.newIntent(activity, poster.id, null, true, "Search")
        } else if(poster.type == ContentType.Series.name) {
            DetailSeriesActivity.newIntent(activity, poster.id, poster.contentCoreId,"Search")
        } else if(poster.type == ContentType.Channel.name) {

            playerViewModel.getContentCoreId(poster.id)

        } else if(poster.type == ContentType.Clips.name){
            DetailShortClipsAct.intentClips(context,content.id)
        } else if (poster.type == ContentType.ClipsPlaylist.name) {

            DetailShortClipsAct.intentClipsPlaylist(context,content.id,content.contentCoreId)

        } else{
            Toast.makeText(activity,
                resources.getString(R.string.no_content_found),Toast.LENGTH_SHORT
            ).show()
        }

        // Runs for every branch, including the toast. For type Movies, title X and user type free,
        // sLabel is "-;-;Movies;X;Search page;free".
        val dimencsion = "${userSession.userId};"
        val sLabel = "-;-;${poster.type};${poster.title};Search page;${authSession.userType}"
        val sContentLabel = "-;-;${poster.type};-;${poster.title};Search page;${authSession.userType};"
        LocalHelper.setContentEventLabel(requireContext(), sContentLabel)
        LocalHelper.setEventLabel(requireContext(), sLabel)
        LocalHelper.setCustomDimension(requireContext(), dimencsion)
    }

    /**
     * Last step of the channel flow. The isAdded check drops a player answer that arrives after
     * the fragment has been detached.
     */
    override fun onContentPrivilegeAllowed(id: String) {
        if (!isAdded) {
            return
        }
        DetailTvActivity.newIntent(activity, id, "Search")
    }

    /**
     * Shown on the child fragment manager, so the dialog is tied to this fragment.
     */
    override fun onContentPrivilegeDenied(message: String, code: String) {
        if (!isAdded) {
            return
        }

        val ft = childFragmentManager.beginTransaction()
        val contentLimitedDialog =
            NoPacketDialog.newInstance(
                message,
                code
            )
        ft.add(contentLimitedDialog, null)
        ft.commitAllowingStateLoss()
    }

    private fun initialize() {
        val language = mContext.getLanguage()
        presenter = SearchResultPresenter(authSession, this, language)
        setPresenter(presenter)

        // Built directly rather than through a provider, so every onViewCreated creates a new
        // instance and new observers.
        playerViewModel =
            GeneralPlayerViewModel(authSession.token, authSession.deviceId, requireActivity().getLanguage())

        customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
    }

    /**
     * Retry hides the popular views and refetches the current page, not page 1.
     */
    private fun setupNegativeView() {
        scenarioView.setContentLayout(binding.contentLayout)
        scenarioView.setOnRetryClickListener {
            scenarioView.clearFullScreenView()

            tvSearchPopular.visibility = View.GONE
            rvSearchPopular.visibility = View.GONE
            tvSearchedContent.visibility = View.GONE

            getData()
        }
    }

    /**
     * Page 1 is a plain fetch. For a later page, the listener is first preset to that page and the
     * current item count, then attached. With no network, the refresh spinner stops and the
     * full-screen no-internet view is shown.
     */
    override fun getData() {
        scenarioView.clearNegativeScenario()
        if (mContext.isNetworkAvailable()) {
            presenter.fetchSearchResult(searchMethod, currentPage, keySearch)
            if (currentPage != 1) {
                endlessRecyclerOnScrollListener.preset(currentPage, false, layoutManager.itemCount)
                setScrollListener()
            }
        } else {
            refreshLayout.isRefreshing = false
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Appends non-empty pages. On page one it also picks the result or popular view, stores
     * maxPage and starts endless scrolling. The spinner always stops.
     */
    override fun onSuccess(
        data: List<Poster>,
        currentPage: Int,
        maxPage: Int,
        totalResult: Int
    ) {
        val baseImageUrl = ConfigurationPreference(mContext).configuration.baseImageUrl

        // With base B/ and a bigPosterUrl of p.jpg, the poster ends up with B/p.jpg; tag results
        // are left as they are.
        if (searchMethod == METHOD_QUERY) {
            for (content in data) {
                content.bigPosterUrl =
                    baseImageUrl + content.bigPosterUrl
            }
        }

        if (data.isNotEmpty()) {
            contentAdapter.addData(data)
            tvSearchResult.text =
                mContext.resources.getString(R.string.total_search_result, totalResult.toString())
            tvSearchTitle.visibility = View.VISIBLE
        } else {
            // An empty page means no more data, so the loading footer is removed.
            contentAdapter.removeProgressView()
        }
        if (currentPage == 1) {

            if (data.isEmpty()) {
                tvSearchResult.visibility = View.GONE
                tvSearchTitle.visibility = View.GONE
                tvSearchPopular.visibility = View.VISIBLE
                rvSearchPopular.visibility = View.VISIBLE
                tvSearchedContent.visibility = View.VISIBLE
            } else {
                // A non-empty first page shows the result count and the title.
                tvSearchResult.visibility = View.VISIBLE
                tvSearchTitle.visibility = View.VISIBLE
            }

            // Only page one sets maxPage; later pages keep the value from the first response.
            this.maxPage = maxPage
            this.currentPage = currentPage

            setScrollListener()
            // Fewer than 10 items on page one, say 7, means no next page is expected, so the
            // footer is dropped at once.
            if (data.size < 10) {
                contentAdapter.removeProgressView()
            }
        }
        // A zero total hides the count even when data was appended.
        if (totalResult == 0) {
            tvSearchResult.visibility = View.GONE
        }
        refreshLayout.isRefreshing = false
    }

    /**
     * The popular views are hidden at both start and end. When loading ends, an empty first page
     * shows them again and anything else shows the title.
     */
    override fun onProgress(isOnProgress: Boolean) {
        tvSearchPopular.visibility = View.GONE
        rvSearchPopular.visibility = View.GONE
        tvSearchedContent.visibility = View.GONE

        if (isOnProgress) {
            if (currentPage == 1) {
                if (contentAdapter.itemCount == 0) {
                    tvSearchResult.visibility = View.GONE
                }
            }
        } else {
            if (currentPage == 1 && contentAdapter.itemCount == 0) {
                tvSearchTitle.visibility = View.GONE
                tvSearchPopular.visibility = View.VISIBLE
                rvSearchPopular.visibility = View.VISIBLE
                tvSearchedContent.visibility = View.VISIBLE
            } else {
                tvSearchTitle.visibility = View.VISIBLE
                tvSearchPopular.visibility = View.GONE
                rvSearchPopular.visibility = View.GONE
                tvSearchedContent.visibility = View.GONE
            }
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Code 16 always shows the "not found" state. Other codes do so only while the list is empty,
     * and otherwise the host shows a server-busy message. The footer and spinner are always
     * cleared.
     */
    override fun onFailed(code: Int) {
        if (code == 16) {
            tvSearchResult.visibility = View.GONE
            tvSearchTitle.visibility = View.GONE
            tvSearchPopular.visibility = View.VISIBLE
            rvSearchPopular.visibility = View.VISIBLE
            tvSearchedContent.visibility = View.VISIBLE
        } else {
            if (contentAdapter.itemCount == 0) {

                tvSearchResult.visibility = View.GONE
                tvSearchTitle.visibility = View.GONE
                tvSearchPopular.visibility = View.VISIBLE
                rvSearchPopular.visibility = View.VISIBLE
                tvSearchedContent.visibility = View.VISIBLE

            } else {
                callback.onFailedLoadData(mContext.getString(R.string.msg_err_server_busy))
            }
        }
        contentAdapter.removeProgressView()
        refreshLayout.isRefreshing = false

    }

    /**
     * An empty list gets the full-screen server-busy view and the popup is hidden; otherwise the
     * host shows a message and the loaded items stay.
     */
    override fun onError() {
        if (contentAdapter.itemCount == 0) {
            tvSearchResult.visibility = View.GONE
            scenarioView.showFullScreenViewServerBusy()
            mActivity.hidePopup(scenarioView)
        } else {
            callback.onFailedLoadData(mContext.getString(R.string.msg_err_server_busy))
        }
        contentAdapter.removeProgressView()
        refreshLayout.isRefreshing = false
    }

    /**
     * Both orientations rebuild the layout managers with the span for the new configuration. The
     * listener is then rewound to the current page and item count so paging goes on. Other
     * orientation values do nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupList()
            endlessRecyclerOnScrollListener.preset(
                currentPage,
                false,
                layoutManager.itemCount
            )
            setScrollListener()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupList()
            endlessRecyclerOnScrollListener.preset(
                currentPage,
                false,
                layoutManager.itemCount
            )
            setScrollListener()
        }
    }

    /**
     * Retries the current page after the presenter refreshes the token.
     */
    override fun onRefreshTokenSuccess() {
        getData()
    }

    /**
     * For code 212 the open of content continues whatever grantResults holds; ActivityUtils
     * receives the results first.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ActivityUtils.checkOnRequestPermissionResult(grantResults)

        if (requestCode == 212) {
            if (content.deeplinkCategories?.isActive == true) {
                startActivity(MainActivity().newIntent(
                    activity, content.deeplinkCategories?.deeplink!!,
                    true
                ))
            } else {
                openContent(content)
            }
        }
    }

    /**
     * The Player data is not used; only the content id is passed on to open the TV detail screen.
     */
    override fun getPlayerSuccess(
        data: Player,
        id: String,
        coreId: String
    ) {
        onContentPrivilegeAllowed(id)
    }

    /**
     * A JSON body gives a limited-viewing dialog. Code 30006 shows a non-cancelable NoPacketDialog
     * to visitors and asks the presenter for a visitor token for others. Any other error shows a
     * NoPacketDialog on the activity's fragment manager.
     */
    override fun getPlayerFailed(
        message: String,
        errorCode: Int,
        jsonObject: JSONObject?
    ) {
        if (jsonObject != null) {
            if (jsonObject.has("content_package_type")) contentLimitedType = jsonObject.getString(
                "content_package_type")
            val viewing = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)
            val ft = mActivity.supportFragmentManager.beginTransaction()
            val limitedDialog = LimitedDialog(this, viewing.message!!, viewing.type!!)
            limitedDialog.isCancelable = false
            ft.add(limitedDialog, null)
            ft.commitAllowingStateLoss()
        } else if (errorCode == 30006) {
            if (authSession.isVisitorUser) {
                val ft = childFragmentManager.beginTransaction()
                val contentLimitedDialog =
                    NoPacketDialog.newInstance(
                        message,
                        errorCode.toString()
                    )
                contentLimitedDialog.isCancelable = false
                ft.add(contentLimitedDialog, null)
                ft.commitAllowingStateLoss()
            } else {
                presenter.onGetTokenVisitor()
            }
        } else {
            val dialog = NoPacketDialog.newInstance(
                message, errorCode.toString()
            )
            dialog.show(mActivity.supportFragmentManager, null)
            progressBar.visibility =View.GONE
        }
    }

    /**
     * The form is built once in onViewCreated and shown later by onGetShowRatingSuccess. An empty
     * review is sent as "-". A rating of 4 or 5 opens the Play Store web page, falling back to the
     * market: scheme if no activity handles it.
     */
    private fun initAppRating() {
        appRatingDialog = AppRatingDialog.newInstance(false, object : AppRatingDialogListener{
            override fun onSubmitButtonClicked(rating: Int, review: String) {
                var newReview = review
                if(review.isEmpty()) newReview = "-"
                presenter.saveRating(rating, newReview)

                if(rating > 3) {
                    val uri = Uri.parse("http://play.google.com/store/apps/details?id=com.talletia.iptvclient.android.idmnc")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.talletia.iptvclient.android.idmnc")))
                    }
                }
            }

            override fun onCancelClicked() {

            }

            override fun onRedirectPlaystore() {

            }
        })
    }

    /**
     * The server timeout is stored for getShowRatingStatus. The form is added only when is_shown
     * is true and it is not already added; the !! relies on initAppRating having run.
     */
    override fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating) {
        userSession.showRatingTimeout = responseShowRating.timeout

        if(responseShowRating.is_shown){
            if(appRatingDialog!!.isAdded) return

            appRatingDialog?.let { dialog ->
                val transaction = childFragmentManager.beginTransaction()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
                transaction.add(dialog, null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * A timeout of 0 lets the next getShowRatingStatus check pass right away.
     */
    override fun onGetShowRatingFailed(errCode: Int, e: String) {
        userSession.showRatingTimeout = 0L
    }

    /**
     * On status "ok" the form is dismissed and a second instance, built with true and no listener,
     * is shown.
     */
    override fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
        if(responseSaveRating.status == "ok"){
            appRatingDialog?.dismiss()

            val dialog = AppRatingDialog.newInstance(true, null)
            val ft = childFragmentManager.beginTransaction()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
            if(dialog.isAdded) return
            ft.add(dialog, null)
            ft.commitAllowingStateLoss()
        }
    }

    override fun onSaveRatingFailed(errCode: Int, message: String) {
        userSession.showRatingTimeout = 0L
    }

    /**
     * Only request code 919 triggers the rating check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 919){
            getShowRatingStatus()
        }
    }

    /**
     * Compares seconds since the epoch with the stored timeout. At now 1000, a timeout of 900
     * fetches and 1200 does not; a null timeout throws at the !!.
     */
    private fun getShowRatingStatus() {
        val dateTimeNow = System.currentTimeMillis() / 1000
        val compareDateTime = ( dateTimeNow > userSession.showRatingTimeout!!)
        if(compareDateTime){
            presenter.getShowRatingStatus()
        }
    }

    /**
     * Handles taps in the popular list. It logs the click, then opens the poster as onItemClicked
     * does, but without the network check or selectContent, and below Android M without the
     * permission check.
     */
    override fun onContentClicked(selectedPoster: Poster) {
        this.selectedPoster = selectedPoster
        this.content = selectedPoster

        // For category C, type Movies, subcategory S and title T, this gives "C;Movies;-;S;T".
        val eventLayer = "${selectedPoster.category};" +
                "${selectedPoster.type};" +
                "-;${selectedPoster.subcategory};" +
                "${selectedPoster.title}"

        val eventCounter = "${userSession.userId};" +
                "${selectedPoster.category};" +
                "${selectedPoster.type};" +
                "${selectedPoster.subcategory};" +
                "${selectedPoster.title}"

        analyticsManager.logEventClickPopularSearch(
            "search", "Click populer search", eventLayer, eventCounter, "search"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkAndRequestPermission(this, 212)) {
                if (selectedPoster.deeplinkCategories?.isActive == true) {
                    startActivity(MainActivity().newIntent(
                        activity,
                        selectedPoster.deeplinkCategories?.deeplink!!,
                        true
                    ))
                } else {
                    openContent(selectedPoster)
                }
            }
        } else {
            if (selectedPoster.deeplinkCategories?.isActive == true) {
                startActivity(MainActivity().newIntent(
                    activity,
                    selectedPoster.deeplinkCategories?.deeplink!!,
                    true
                ))
            } else {
                openContent(selectedPoster)
            }
        }
    }

    override fun onSelectContentSuccess() {

    }

    override fun onSelectContentFailed(message: String, code: Int) {
    }

/**
 * Matching is case-insensitive. Premium content logs an upgrade click for free users and a login
 * click for visitors; free content logs a login click for anyone. Any other type or user type logs
 * nothing.
 */
override fun onSetPopUp() {
    if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
        if (authSession.userType.equals("free", true)){
            //upgrade package
            analyticsManager.logEventClickUpgrade(
                "upgrade package",
                "click upgrade",
                LocalHelper.getEventLabel(requireContext()),
                userSession.userId,
                customerId,
                "click upgrade"
            )
        }else if(authSession.userType.equals("visitor", true)){
            //login
            analyticsManager.logEventClickLogin(
                "login",
                "click login",
                LocalHelper.getEventLabel(requireContext()),
                userSession.userId,
                customerId,
                "click login"
            )
        }
    }else if (contentLimitedType.equals("free", true)){
        //login
        analyticsManager.logEventClickLogin(
            "login",
            "click login",
            LocalHelper.getEventLabel(requireContext()),
            userSession.userId,
            customerId,
            "click login"
        )
    }
}

/**
 * Mirrors onSetPopUp with cancel-upgrade, cancel-login and skip-login events, under the same
 * conditions.
 */
override fun onClosePopUp() {
    if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
        if (authSession.userType.equals("free", true)){
            //cancel upgrade package
            analyticsManager.logEventClickCancelUpgrade(
                "upgrade package",
                "click cancel upgrade",
                LocalHelper.getEventLabel(requireContext()),
                userSession.userId,
                customerId,
                "click cancel upgrade"
            )
        } else if (authSession.userType.equals("visitor", true)){
            //cancel login
            analyticsManager.logEventClickCancelLogin(
                "login",
                "click cancel login",
                LocalHelper.getEventLabel(requireContext()),
                userSession.userId,
                customerId,
                "click cancel login"
            )
        }
    }else if (contentLimitedType.equals("free", true)){
        //skip login
        analyticsManager.logEventClickSkipLogin(
            "login",
            "click skip login",
            LocalHelper.getEventLabel(requireContext()),
            userSession.userId,
            customerId,
            "click skip login"
        )
    }
}

    /**
     * Reopens MainActivity with the "to_more" extra and finishes the current host activity.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        activity?.finish()
    }

    companion object {
        private const val KEY_SEARCH_METHOD = "KEY_SEARCH_METHOD"
        private const val KEY_SEARCH = "KEY_SEARCH"
        private const val KEY_POPULAR = "KEY_POPULAR"
        /**
         * Values stored under KEY_SEARCH_METHOD and compared with searchMethod in onSuccess.
         */
        const val METHOD_QUERY = 0
        const val METHOD_TAG = 1

        /**
         * A null poster list is stored as is, so setupView throws when the view is created.
         */
        fun newInstance(
            method: Int,
            key: String,
            callback: FragmentCallback,
            poster: ArrayList<Poster>?
        ): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putInt(KEY_SEARCH_METHOD, method)
            args.putString(KEY_SEARCH, key)
            args.putParcelableArrayList(KEY_POPULAR, poster)
            fragment.arguments = args
            // The callback belongs to this instance; after process death it is taken from the
            // parent fragment or host activity in onAttach.
            fragment.callback = callback
            return fragment
        }
    }
}

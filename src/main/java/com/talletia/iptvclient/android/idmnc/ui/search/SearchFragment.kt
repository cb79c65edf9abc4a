/*
 * Runs the search landing screen. Once the view exists, it binds the views, prepares the rating
 * dialog and toolbar, then builds a SearchPresenter that loads popular searches and the user's
 * search history. Each result comes back through a SearchContract.View callback, which switches
 * between the spinner, the refresh layout with the search box, and a full-screen
 * NegativeScenarioView. Tapping a popular poster follows its active deeplink or opens the content
 * by type; channels first fetch a player, and a failed fetch leads to a limited-viewing or
 * no-package dialog. Apart from search, every resume requests an interstitial ad, and a result for
 * request code 919 checks whether the rating dialog is due.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.search.HistorySearchAdapter
import com.talletia.iptvclient.android.idmnc.adapters.search.PopularSearchAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog.IntertitialAdsDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog.OnAdsCloseListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSearchBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManager
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.helpers.checkAndRequestPermission
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips.DetailShortClipsAct
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.cyvobex.network.api.response.DataHistorySearch
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Implements the presenter's view contract and the listeners for both adapters, pull-to-refresh,
 * limited-viewing popups and interstitial ads, so all of those callbacks arrive on this one
 * instance and share its fields.
 */
@SuppressLint("UseRequireInsteadOfGet")
class SearchFragment : BaseFragment(), SearchContract.View, PopularSearchAdapter.OnItemClickListener,
    HistorySearchAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnPopup,
    AdsManagerImpl.OnAdsShowListener, OnAdsCloseListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding asserts non-null, so reading
     * it outside that window throws NullPointerException.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in initialize() during onViewCreated, which runs before onResume, so the ad request
     * in onResume finds it set.
     */
    private lateinit var presenter: SearchPresenter

    private lateinit var recyclerPopularSearch: RecyclerView
    private lateinit var recyclerHistorySearch: RecyclerView
    private lateinit var scenarioView: NegativeScenarioView

    private lateinit var progressBar: ProgressBar
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var lytSearch: LinearLayout
    private lateinit var lytPopularSearch: LinearLayout
    private lateinit var lytSearchHistory: LinearLayout
    private lateinit var btnClearAll: TextView
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Set only when onPopularSearchLoaded receives a non-empty list, by casting that list; the
     * search box and history clicks pass it on to SearchActivity.
     */
    private lateinit var popularSearch: ArrayList<Poster>

    /**
     * Remembered by onContentClicked so that onRequestPermissionsResult can open the same poster
     * after the permission prompt for request code 212.
     */
    private lateinit var selectedPoster: Poster

    /**
     * Schedules dismissPopup; showPopupMessage removes any pending run first, so only the latest
     * popup's timer is live.
     */
    private val handler = Handler()
    /**
     * Taken from the content_package_type field of a limited-viewing error in getPlayerFailed.
     * While it is empty, onSetPopUp and onClosePopUp match no branch and log nothing.
     */
    private var contentLimitedType: String = ""
    private lateinit var adsManager: AdsManager
    private var appRatingDialog: AppRatingDialog? = null
    /**
     * Holds the pay-TV customer id when authSession reports a connection and "-" otherwise; it is
     * sent with the upgrade and login analytics events.
     */
    private var customerId = ""

    /**
     * Stored by onIntertitialAdsSuccess before the ad is requested, because onAdsShow builds the
     * ad dialog from it.
     */
    lateinit var intertitialAdsResponse: IntertitialAdsResponse
    /**
     * Set in onAdsShow; onAdsClose and onCloseAds dismiss this instance.
     */
    private lateinit var dialog: IntertitialAdsDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the destroyed view hierarchy is not held through it.
        _binding = null
    }

    /**
     * Order matters: iniView fills the lateinit view fields that initialize() reads, and
     * initAppRating creates the dialog that the rating callbacks dereference later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iniView()
        initAppRating()
        initToolbar()
        initialize()
        AnalyticsManager.getInstance(mContext).logEventScreenViewSearch(userSession.userId,userSession.getUser().getId(),"Not Found","Not Found")
    }

    /**
     * Copies the binding's views into lateinit fields so the rest of the fragment uses them
     * without going through binding.
     */
    private fun iniView() {

        popupMessageView = binding.popupMessageView
        // The popup view is tagged with evdezo_ignore_view set to true.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)

        scenarioView = binding.scenarioView
        lytSearch = binding.lytSearch
        recyclerPopularSearch = binding.recyclerPopularSearch
        recyclerHistorySearch = binding.recyclerHistorySearch
        lytPopularSearch = binding.lytPopularSearch
        progressBar = binding.progressBar
        lytSearchHistory = binding.lytSearchHistory
        btnClearAll = binding.btnClearAll
        refreshLayout = binding.refreshLayout
    }

    /**
     * Sends a search_loaded tracking event carrying the user id, builds the ads manager and
     * presenter, starts loading and wires the listeners. The refresh layout stays hidden until
     * onPopularSearchLoaded reveals it.
     */
    private fun initialize() {
        val properties = HashMap<String,Any>()
        properties["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(context)).trackEvent("search_loaded",properties)
        adsManager = AdsManagerImpl(mContext, authSession)
        presenter = SearchPresenter(authSession.token, authSession.deviceId, mContext,mContext.getLanguage(), this)
        setPresenter(presenter)
        requestPopularSearch()
        onLayoutSearchClick()
        refreshLayout.visibility = View.GONE
        btnClearAll.setOnClickListener {
            requestDeleteAllHistories()
        }
        customerId = if (authSession.isPayTvConnected) authSession.customerId
        else "-"
        refreshLayout.setOnRefreshListener(this)
        recyclerPopularSearch.setHasFixedSize(false)
        // The popular list scrolls horizontally with nested scrolling off, so it does not fight
        // the page's vertical scrolling.
        recyclerPopularSearch.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerPopularSearch.addItemDecoration(ContentItemDecoration(context))
        recyclerPopularSearch.isNestedScrollingEnabled = false
    }

    /**
     * Loads both lists. Offline, it shows the full-page no-internet view with a retry that calls
     * back here. Online, it shows the spinner and sends both requests, whose results arrive in
     * onPopularSearchLoaded or onPopularSearchFailed and in onSearchHistoryLoaded or
     * onHistorySearchFailed.
     */
    private fun requestPopularSearch() {
        val isConnected = mContext.isNetworkAvailable()
        if (!isConnected) {
            progressBar.visibility = View.GONE
            refreshLayout.visibility = View.GONE
            showFullPageInternetConnection()
        } else {
            progressBar.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            presenter.getPopularSearch(authSession.token)
            presenter.getSearchHistory(authSession.token)
        }
    }

    /**
     * Online, it asks the presenter to clear all history, and the outcome arrives in
     * onAllHistoriesDeleted. Offline, it shows an error popup and sends nothing.
     */
    private fun requestDeleteAllHistories() {
        val connected = mContext.isNetworkAvailable()
        if (connected) {
            presenter.clearAllHistory(authSession.token)
        } else {
            showPopupMessage(
                PopupMessageView.PopupType.ERROR,
                resources.getString(R.string.msg_error_desc_no_internet))
        }
    }

    /**
     * A successful player fetch for a channel opens that channel's detail screen through
     * onContentPrivilegeAllowed.
     */
    override fun getPlayerSuccess(player: Player, id: String) {
        onContentPrivilegeAllowed(id)
    }

    /**
     * There are two paths. When the failure carries a JSON body, it is treated as limited viewing
     * and shown as a LimitedDialog on the activity's fragment manager, with this fragment as its
     * OnPopup listener. Without a body, the numeric errorCode picks the dialog.
     */
    override fun getPlayerFailed(message: String, errorCode: Int, id: String, j: JSONObject?) {
        if (j != null){
            // Read later by onSetPopUp and onClosePopUp to choose analytics events; if the key is
            // absent, the previous value stays.
            if (j.has("content_package_type")){
                contentLimitedType = j.getString("content_package_type")
            }
            val limitedMessage = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(j)
            val ft = mActivity.supportFragmentManager.beginTransaction()
            // The converted result must have a non-null message and type; a null in either throws
            // at the !! before the dialog is added. isCancelable false keeps the dialog open on a
            // back press or an outside tap.
            val limitedDialog = LimitedDialog(this,limitedMessage.message!!, limitedMessage.type!!)
            limitedDialog.isCancelable = false
            ft.add(limitedDialog, null)
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved; the addition is lost if that state is later restored.
            ft.commitAllowingStateLoss()
            dismissProgressbar()
        }else {
            // This check heads the else-if chain below, so a 30006 code does not reach the final
            // else.
            if (errorCode == 30006){
                progressBar.visibility = View.GONE
                // Visitors get a NoPacketDialog; other users cause a presenter.onGetTokenVisitor
                // call instead, and no dialog is shown here.
                if (authSession.isVisitorUser){
                    val ft = childFragmentManager.beginTransaction()
                    ft.add(NoPacketDialog.newInstance(message, errorCode.toString(), true), null)
                    ft.commitAllowingStateLoss()
                }else {
                    presenter.onGetTokenVisitor()
                }
            } else if (errorCode == 1) {
                // Codes 1 and 50 both show a NoPacketDialog through show(), which commits normally
                // instead of allowing state loss as the 30006 visitor path does.
                NoPacketDialog.newInstance(message, errorCode.toString(), true)
                    .show(childFragmentManager, null)
                progressBar.visibility = View.GONE
            }else if (errorCode == 50){
                progressBar.visibility = View.GONE
                NoPacketDialog.newInstance(message, errorCode.toString(), true)
                    .show(childFragmentManager, null)
            }else{
                // Any other code goes to onContentPrivilegeDenied, which also shows a
                // NoPacketDialog with the code as a string.
                onContentPrivilegeDenied(message, errorCode.toString())
            }
        }

    }

    /**
     * A non-empty list fills a new horizontal adapter and reveals the search box and popular
     * section. An empty list is treated like a failure: it shows the server-busy view with a retry
     * that reloads both lists.
     */
    override fun onPopularSearchLoaded(popularSearchList: List<Poster>) {
        refreshLayout.isRefreshing = false
        refreshLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        scenarioView.visibility = View.GONE
        if (popularSearchList.isNotEmpty()) {
            val adapter = PopularSearchAdapter(popularSearchList, this)
            recyclerPopularSearch.adapter = adapter
            adapter.notifyDataSetChanged()
            // The cast requires the presenter to deliver an ArrayList; any other List
            // implementation throws ClassCastException here.
            this.popularSearch = popularSearchList as ArrayList<Poster>
            lytPopularSearch.visibility = View.VISIBLE
            lytSearch.visibility = View.VISIBLE
        } else {
            lytPopularSearch.visibility = View.GONE
            refreshLayout.isRefreshing = false
            progressBar.visibility = View.GONE
            refreshLayout.visibility = View.GONE
            scenarioView.showFullScreenViewServerBusy()
            lytSearch.visibility = View.GONE
            scenarioView.setOnRetryClickListener { requestPopularSearch() }
        }
    }

    /**
     * Opens SearchActivity with request code 340 and the popular list. onActivityResult handles
     * the return and checks result code 304 first.
     */
    private fun onLayoutSearchClick() {
        lytSearch.setOnClickListener {
            val i = Intent(context, SearchActivity::class.java)
            i.putParcelableArrayListExtra("popular", popularSearch)
            startActivityForResult(i, 340)
        }
    }

    /**
     * A non-empty keyword list gets a new vertical adapter and layout manager on every call; an
     * empty list hides the section. History is reloaded after a full delete, so clearing
     * everything hides the section this way.
     */
    override fun onSearchHistoryLoaded(historySearchList: DataHistorySearch) {
        val isHistoryApsLoaded = !historySearchList.keywords.isEmpty()
        if (isHistoryApsLoaded) {
            val adapter = HistorySearchAdapter(historySearchList.keywords, this)
            recyclerHistorySearch.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerHistorySearch.isNestedScrollingEnabled = false
            recyclerHistorySearch.adapter = adapter
            lytSearchHistory.visibility = View.VISIBLE
        } else lytSearchHistory.visibility = View.GONE
    }

    /**
     * errorMessage and errorCode are not displayed; every failure gets the same server-busy view
     * with a retry that reloads both lists.
     */
    override fun onPopularSearchFailed(errorMessage: String, errorCode: Int) {
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        refreshLayout.visibility = View.GONE
        scenarioView.showFullScreenViewServerBusy()
        lytSearch.visibility = View.GONE
        scenarioView.setOnRetryClickListener { requestPopularSearch() }
    }

    /**
     * A history failure only hides the history section and leaves the popular section as it was.
     */
    override fun onHistorySearchFailed(errorMessage: String, errorCode: Int) {
        lytSearchHistory.visibility = View.GONE
    }

    /**
     * Success fetches the history again, so the section disappears through onSearchHistoryLoaded
     * once the list comes back empty. Failure replaces the page with the server-busy view.
     */
    override fun onAllHistoriesDeleted(isSuccess: Boolean) {
        if (isSuccess) {
            presenter.getSearchHistory(authSession.token)
        } else {
            dismissProgressbar()
            scenarioView.showFullScreenViewServerBusy()
            lytSearch.visibility = View.GONE
            scenarioView.setOnRetryClickListener { requestPopularSearch() }
        }
    }

    /**
     * After a token refresh, both lists are reloaded without showing the spinner.
     */
    override fun onRefreshTokenSuccess() {
        getDataWithoutProgress()
    }

    /**
     * Suggestions belong to the shared contract, but this screen does nothing with them.
     */
    override fun onSuggestionLoaded(suggestions: List<String>) {
    }

    override fun onSuggestionFailed(errorMessage: String, errorCode: Int) {
    }

    /**
     * Leaves refreshLayout's visibility to the caller; requestPopularSearch hides it before
     * calling here.
     */
    private fun showFullPageInternetConnection() {
        lytSearch.visibility = View.GONE
        refreshLayout.isRefreshing = false
        progressBar.visibility = View.GONE
        scenarioView.showFullScreenViewNoInternet()
        lytSearch.visibility = View.GONE
        scenarioView.setOnRetryClickListener { requestPopularSearch() }
    }

    /**
     * Cancels any pending dismissal before showing, so every popup stays for a full 3000 ms.
     * Example: a popup at t=0 and another at t=2000 ms; the first timer is removed and the popup
     * closes at t=5000 ms.
     */
    private fun showPopupMessage(type: PopupMessageView.PopupType,
                                 message: String) {
        dismissProgressbar()
        handler.removeCallbacks(dismissPopup)
        when (type) {
            PopupMessageView.PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(message, true)
            PopupMessageView.PopupType.ERROR -> popupMessageView.showErrorMessage(message, true)
            PopupMessageView.PopupType.DEFAULT -> popupMessageView.showMessage(message, true)
            else -> popupMessageView.showMessage(message, true)
        }
        handler.postDelayed(dismissPopup, 3000)
    }

    /**
     * A single Runnable instance, so that removeCallbacks in showPopupMessage can find and cancel
     * the posted dismissal.
     */
    private val dismissPopup = Runnable { popupMessageView.dismiss(true) }

    /**
     * isShown is true only if the bar and all its ancestors are visible and attached, so a VISIBLE
     * bar under a hidden parent is left unchanged.
     */
    private fun dismissProgressbar() {
        if (progressBar.isShown) progressBar.visibility = View.GONE
    }

    /**
     * Logs the click with semicolon-joined strings, then opens the poster only when online.
     * Example: user "7", category "A", type "Movies", subcategory "B", title "T" give the label
     * "A;Movies;-;B;T" and the value "7;A;Movies;B;T".
     */
    override fun onContentClicked(poster: Poster) {
        selectedPoster = poster
        val labelPopularSearch = selectedPoster.getCategory()+';'+selectedPoster.getType()+";-;"+selectedPoster.getSubcategory()+';'+
                selectedPoster.getTitle()
        val valuePopularSearch = userSession.getUserId()+';'+ selectedPoster.getCategory()+';'+
                selectedPoster.getType()+';'+selectedPoster.getSubcategory()+';'+ selectedPoster.getTitle()
        analyticsManager.logEventClickPopularSearch("search","Click populer search",labelPopularSearch,valuePopularSearch,"search")
        val isConnected = mContext.isNetworkAvailable()
        if (isConnected) {
            // On Android M and later, the permission check for request code 212 gates opening.
            // When checkAndRequestPermission returns false, nothing opens here, and
            // onRequestPermissionsResult later opens selectedPoster.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mContext.checkAndRequestPermission(this, 212)) {
                    // An active deeplink takes precedence over the content type; deeplink must be
                    // non-null whenever isActive is true, or the !! throws.
                    if (poster.getDeeplinkCategories().isActive == true){
                        startActivity(
                            MainActivity().newIntent(
                                activity,
                                poster.getDeeplinkCategories().deeplink!!,
                                true)
                        )
                    }else
                    openContent(poster)
                }
            } else {
                if (poster.getDeeplinkCategories().isActive == true){
                    startActivity(
                        MainActivity().newIntent(
                            activity,
                            poster.getDeeplinkCategories().deeplink!!,
                            true)
                    )
                }else
                openContent(poster)
            }
        } else showPopupMessage(PopupMessageView.PopupType.ERROR,
            resources.getString(R.string.msg_error_desc_no_internet))
    }

    /**
     * For request code 212, it opens the poster remembered by onContentClicked through
     * openContent, after passing grantResults to ActivityUtils.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ActivityUtils.checkOnRequestPermissionResult(grantResults)
        if (requestCode == 212)
            openContent(selectedPoster)
    }

    /**
     * Dispatches on the poster's type string, compared with ContentType enum names. Only channels
     * go through the presenter, with the spinner on, and getPlayerSuccess or getPlayerFailed
     * finishes that flow. Unknown types show a no-content toast.
     */
    private fun openContent(poster: Poster) {
        when (poster.getType()) {
            ContentType.Movies.name -> {
                DetailMovieActivity.newIntent(activity, poster.getId(), null)
            }
            ContentType.Series.name -> {
                DetailSeriesActivity.newIntent(activity,
                    poster.getId(), poster.getContentCoreId())
            }
            ContentType.Channel.name -> {
                progressBar.visibility = View.VISIBLE
                presenter.getPlayer(poster.getId())
            }
            ContentType.Clips.name -> {
                DetailShortClipsAct.intentClips(context, poster.getId())
            }
            ContentType.ClipsPlaylist.name -> {
                DetailShortClipsAct.intentClipsPlaylist(context, poster.getId(), poster.getContentCoreId())
            }
            else -> {
                Toast.makeText(activity, resources.getString(R.string.no_content_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Online, it deletes one keyword through the presenter; offline, it shows an error popup and
     * sends nothing.
     */
    override fun onDeleteItemClicked(item: String) {
        val isConnected = mContext.isNetworkAvailable()
        if (isConnected) {
            presenter.clearHistoryById(authSession.token, item)
        } else {
            showPopupMessage(
                PopupMessageView.PopupType.ERROR,
                resources.getString(R.string.msg_error_desc_no_internet))
        }
    }

    /**
     * Starts SearchActivity prefilled with the tapped keyword. It uses startActivity without a
     * request code, so no result from it reaches onActivityResult.
     */
    override fun onHistoryClicked(item: String) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("query", item)
        intent.putParcelableArrayListExtra("popular", popularSearch)
        startActivity(intent)
    }

    /**
     * The result code is tested before the request code. Any result of 304 reloads both lists with
     * the spinner (or shows the offline view), while request code 919 with any other result checks
     * whether the rating dialog is due.
     */
    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 304) {
            val isConnected = mContext.isNetworkAvailable()
            if (isConnected) {
                refreshLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                presenter.getSearchHistory(authSession.token)
                presenter.getPopularSearch(authSession.token)
            } else {
                progressBar.visibility = View.GONE
                refreshLayout.visibility = View.GONE
                scenarioView.showFullScreenViewNoInternet()
                lytSearch.visibility = View.GONE
                scenarioView.setOnRetryClickListener { requestPopularSearch() }
            }
        }else if (requestCode == 919) {
            getShowRatingStatus()
        }
    }

    /**
     * Installs the layout's toolbar as the host activity's action bar; the casts require mActivity
     * to be an AppCompatActivity.
     */
    private fun initToolbar() {
        (mActivity as AppCompatActivity).setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.tvTitleToolbar.text = resources.getString(R.string.string_search)
        binding.defaultToolbar.tvConnect.visibility = View.VISIBLE
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Visitors are sent to sign in with code_login 300; other users are logged as connect
        // clicks and sent to PayTvActivity.
        binding.defaultToolbar.tvConnect.setOnClickListener {
            if (authSession.isVisitorUser){
                val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                    .putExtra("code_login", 300)
                startActivity(intent)
            }else {
                analyticsManager.logEventConnectClick(userSession.userId)
                AnalyticsManager.getInstance().logEventConnectPayTv(mContext)
                startActivity(Intent(mActivity, PayTvActivity::class.java))
            }
        }
    }

    /**
     * isAdded skips the navigation when the fragment is no longer attached by the time the player
     * result arrives.
     */
    override fun onContentPrivilegeAllowed(id: String) {
        progressBar.visibility = View.GONE
        if (isAdded) DetailTvActivity.newIntent(activity, id)
    }

    /**
     * Adds the NoPacketDialog to the child fragment manager with commitAllowingStateLoss, so it
     * can still be added after the state has been saved.
     */
    override fun onContentPrivilegeDenied(message: String, code: String) {
        progressBar.visibility = View.GONE
        val ft = childFragmentManager.beginTransaction()
        ft.add(NoPacketDialog.newInstance(message, code, true), null)
        ft.commitAllowingStateLoss()
    }

    /**
     * Matches the online branch of requestPopularSearch but shows no spinner and requests history
     * first; refresh, token refresh and unhiding all use it.
     */
    private fun getDataWithoutProgress() {
        val isConnected = mContext.isNetworkAvailable()
        if (isConnected) {
            presenter.getSearchHistory(authSession.token)
            presenter.getPopularSearch(authSession.token)
        } else {
            progressBar.visibility = View.GONE
            refreshLayout.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
            lytSearch.visibility = View.GONE
            scenarioView.setOnRetryClickListener { requestPopularSearch() }
        }
    }

    /**
     * Reloads when a hide/show transaction makes the fragment visible again; onHiddenChanged is
     * not called by a plain add or replace.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getDataWithoutProgress()
        }
    }

    /**
     * The swipe indicator is stopped later, in onPopularSearchLoaded or onPopularSearchFailed; the
     * offline branch does not stop it.
     */
    override fun onRefresh() {
        getDataWithoutProgress()
    }


    /**
     * Builds the rating dialog once, together with its listener; it is shown only later, by
     * onGetShowRatingSuccess.
     */
    private fun initAppRating(){
        appRatingDialog = AppRatingDialog.newInstance(false, object:AppRatingDialogListener{
            override fun onCancelClicked() {
            }

            override fun onSubmitButtonClicked(rate: Int, comment: String) {
                // An empty comment is saved as "-"; a comment of only spaces is kept as it is.
                val comments =  comment.ifEmpty {
                    "-"
                }
                presenter.saveRating(rate, comments)
                // The rating is saved whatever its value; only ratings greater than 3 also open
                // the store listing.
                if (rate > 3){
                    // First tries the store details URI built from YOUR_APP_LINK and the package
                    // name; if no activity can handle it, the catch falls back to the market
                    // scheme for the same package.
                    val uri = Uri.parse(YOUR_APP_LINK + "com.talletia.iptvclient.android.idmnc")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store page out of the back stack once it is left, and
                    // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
                    goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        startActivity(goToMarket)
                    }catch (e: ActivityNotFoundException){
                        startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                                "market://details?id=" + "com.talletia.iptvclient.android.idmnc"
                                        )
                                )
                        )
                    }
                }
            }

            override fun onRedirectPlaystore() {
            }

        })
    }

    /**
     * Stores the server's timeout, which getShowRatingStatus compares with the current epoch
     * seconds. The dialog is added only when is_shown is true and it is not already added, so the
     * same fragment instance is never added twice. appRatingDialog must already exist from
     * initAppRating.
     */
    override fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating) {
        userSession.showRatingTimeout = responseShowRating.timeout
        if (responseShowRating.is_shown){
            if (appRatingDialog!!.isAdded)return
            appRatingDialog?.let {
                try {
                    val transaction = childFragmentManager.beginTransaction()
                    // setStyle is applied before the transaction commits, because a
                    // DialogFragment's style must be set before its dialog is created.
                    it.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
                    transaction.add(it,null)
                    transaction.commitAllowingStateLoss()
                }catch (e: Exception){
                    Log.d("FRAGMENT-STORE", e.message!!)
                }
            }
        }
    }

    /**
     * Resetting the timeout to 0 means the next check after a 919 result queries again, since any
     * current time in seconds is greater than 0.
     */
    override fun onGetShowRatingFailed(errorCode: Int, message: String) {
        userSession.showRatingTimeout = 0
    }

    /**
     * On status "ok", it dismisses the input dialog if this fragment still has a view, then adds a
     * new AppRatingDialog created with true and no listener.
     */
    override fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
        if (responseSaveRating.status == "ok"){
            appRatingDialog?.let {
                if (view != null){
                    it.dismiss()
                }
            }
            try {
                val dialog = AppRatingDialog.newInstance(true, null)
                val transaction = childFragmentManager.beginTransaction()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeForCustomBackground)
                if (dialog.isAdded)return
                transaction.add(dialog,null)
                transaction.commitAllowingStateLoss()
            }catch (e: Exception){
                Log.d("FRAGMENT-STORE", e.message!!)
            }
        }
    }

    /**
     * Uses the same reset as onGetShowRatingFailed, so the next 919 result asks the presenter
     * again.
     */
    override fun onSaveRatingFailed(errorCode: Int, message: String) {
        userSession.showRatingTimeout = 0
    }

    /**
     * Works in seconds: currentTimeMillis is divided by 1000. Example: with a timeout of 1000, now
     * 1001 sends the request and now 1000 does not. showRatingTimeout must be non-null or the !!
     * throws.
     */
    private fun getShowRatingStatus(){
        val now = System.currentTimeMillis()/1000
        if (now > userSession.showRatingTimeout!!){
            presenter.getShowRatingStatus()
        }
    }

    /**
     * Called through OnPopup. With a premium or premium_with_sport package, a free user logs an
     * upgrade click and a visitor logs a login click. A free package logs a login click for any
     * user type. Every other combination logs nothing.
     */
    override fun onSetPopUp() {
        if (contentLimitedType.equals("premium", ignoreCase = true) || contentLimitedType.
            equals("premium_with_sport", ignoreCase = true)){
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickUpgrade("upgrade package", "click upgrade", LocalHelper.getEventLabel(requireContext()),
                    userSession.userId, customerId, "click upgrade")
            }else if (authSession.userType.equals("visitor", ignoreCase = true)){
                analyticsManager.logEventClickLogin("login", "click login", LocalHelper.getEventLabel(requireContext()),
                    userSession.userId, customerId, "click login")
            }
        }else if(contentLimitedType.equals("free", ignoreCase = true)){
            analyticsManager.logEventClickLogin("login", "click login", LocalHelper.getEventLabel(requireContext()),
                userSession.userId, customerId, "click login")
        }
    }

    /**
     * Mirrors onSetPopUp for the closing action. With a premium package, a free user logs a
     * cancel-upgrade event and a visitor a cancel-login event; a free package logs a skip-login
     * event.
     */
    override fun onClosePopUp() {
        if (contentLimitedType.equals("premium", ignoreCase = true) || contentLimitedType.equals("premium_with_sport", ignoreCase = true)){
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickCancelUpgrade("upgrade package", "click cancel upgrade", LocalHelper.getEventLabel(requireContext()),
                    userSession.userId, customerId, "click cancel upgrade")
            }else if (authSession.userType.equals("visitor", ignoreCase = true)){
                analyticsManager.logEventClickCancelLogin("login", "click cancel login", LocalHelper.getEventLabel(requireContext()),
                    userSession.userId, customerId, "click cancel login")
            }
        }else if(contentLimitedType.equals("free", ignoreCase = true)){
            analyticsManager.logEventClickSkipLogin("login", "click skip login", LocalHelper.getEventLabel(requireContext()),
                userSession.userId, customerId, "click skip login")
        }    }

    /**
     * Opens MainActivity with to_more set and finishes the host activity; the safe calls on
     * context and activity make it do nothing when the fragment is detached.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        activity?.finish()
    }

    /**
     * The response must be stored before showInterstitial, because onAdsShow builds the dialog
     * from it.
     */
    override fun onIntertitialAdsSuccess(intertitialAdsResponse: IntertitialAdsResponse) {
        this.intertitialAdsResponse = intertitialAdsResponse
        adsManager.showInterstitial(parentFragmentManager, intertitialAdsResponse.getAdunit(),this)
    }

    override fun onIntertitialAdsFailed() {
    }

    /**
     * The dialog is hosted in parentFragmentManager, and its reference is kept so that both close
     * callbacks can dismiss it.
     */
    override fun onAdsShow(adView: AdManagerAdView) {
        dialog = IntertitialAdsDialog(adView, intertitialAdsResponse, this)
        dialog.show(parentFragmentManager, null)
    }

    override fun onAdsClose() {
        dialog.dismiss()
    }

    /**
     * Requests an interstitial for placement general/search on every resume, so returning from
     * SearchActivity or a detail screen asks again.
     */
    override fun onResume() {
        super.onResume()
        presenter.getIntertitalAds("general", "search")
    }

    override fun onCloseAds() {
        dialog.dismiss()
    }

    companion object {
        /**
         * The package name is appended to this prefix to form the store details URI opened after a
         * high rating.
         */
        private val YOUR_APP_LINK = "http://play.google.com/store/apps/details?id="
    }
}

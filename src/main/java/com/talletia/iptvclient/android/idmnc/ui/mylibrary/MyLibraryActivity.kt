/*
 * Shows the signed-in user's watchlist and lets them open or delete items in it. onCreate wires
 * views, the adapter and the view-model observers, and onResume triggers each load through
 * getData. Results come back through LiveData observers: a success fills the list or shows the
 * empty state, and a failure shows a popup or refreshes the token. The isExpiredTokenAtGetData and
 * selectedContent fields record which request to repeat once the token refresh succeeds: the
 * reload or the pending delete. A failed refresh logs the user out.
 */
package com.talletia.iptvclient.android.idmnc.ui.mylibrary

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.mylibrary.MyLibraryAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityMyLibraryBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentBundleUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hidePopup
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import id.cyvobex.network.api.response.WrapperResponseWatchlist
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.watchlist.Watchlist
import java.lang.ref.WeakReference

class MyLibraryActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener {

    private lateinit var binding: ActivityMyLibraryBinding
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var recyclerContentList: RecyclerView
    private lateinit var adapter: MyLibraryAdapter
    private lateinit var contentLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var tvDoNotHaveLibrary: TextView
    private lateinit var ivNoLibrary: ImageView
    private lateinit var tvAddYourLibrary: TextView
    private lateinit var btnFindToWatch: Button
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var rlNoLibrary: RelativeLayout
    private lateinit var confirmationDialog: ConfirmationDialog
    /**
     * Poster chosen for deletion; kept so the delete can be retried with its id after a token
     * refresh.
     */
    private var selectedContent: Poster? = null
    /**
     * True when the token refresh was started by a failed load, false when it was started by a
     * failed delete; onRefreshTokenSuccess uses it to choose what to repeat.
     */
    private var isExpiredTokenAtGetData: Boolean = false
    lateinit var viewModel: MyLibraryViewModel
    lateinit var popupMessageView: PopupMessageView

    /**
     * Poster from the last content click. It is lateinit, so onRequestPermissionsResult relies on
     * a click having set it first.
     */
    private lateinit var poster: Poster

    /**
     * The order matters: views are bound before anything uses them, the adapter exists before
     * initRecycler attaches it, and the view model exists before observers subscribe. No load
     * starts here, because onResume runs next and calls getData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val attribute = hashMapOf<String, Any>()
        attribute["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("mylibrary_loaded", attribute)

        viewModel = MyLibraryViewModel(this, getLanguage(this))

        nowAnalyticsImpl.trackOpenPage("Page Watchlist")

        setupToolbar()

        initView()

        initOnClickListener()

        initAdapter()

        initScenario()

        initRecycler()

        setupView()

        onGetWatchlistSuccess()
        onGetWatchlistFailed()

        onDeleteWatchlistSuccess()
        onDeleteWatchlistFailed()

        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    private fun initView() {
        tvDoNotHaveLibrary = binding.tvDontHaveLibrary
        ivNoLibrary = binding.ivNoLibrary
        tvAddYourLibrary = binding.tvAddYourFavorite
        btnFindToWatch = binding.btnFindToWatch
        contentLayout = binding.contentLayout
        progressBar = binding.progressBar
        recyclerContentList = binding.recyclerContentList
        scenarioView = binding.scenarioView
        rlNoLibrary = binding.rlNoLibrary
        refreshLayout = binding.refreshLayout
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    }

    /**
     * Hides the default title so only the custom title TextView shows; the navigation icon behaves
     * like the back button.
     */
    private fun setupToolbar() {
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.tv_my_library)
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.defaultToolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.base_color)
        )
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initScenario() {
        scenarioView.setContentLayout(contentLayout)
        scenarioView.setOnRetryClickListener(this)
    }

    /**
     * Pulling to refresh hides every content view first, so only the refresh spinner shows while
     * loading. Offline, it disables the refresh layout, and only onWatchlistDataSuccess enables it
     * again, so a retry then has to come from onRetry or onResume.
     */
    private fun setupView() {
        scenarioView.setContentLayout(contentLayout)
        scenarioView.setOnRetryClickListener(this)
        refreshLayout.setDistanceToTriggerSync(500)
        refreshLayout.setOnRefreshListener {
            rlNoLibrary.visibility = View.GONE
            contentLayout.visibility = View.GONE
            recyclerContentList.visibility = View.GONE

            if (isNetworkAvailable(this)) {
                scenarioView.clearFullScreenView()
                viewModel.getWatchlist(userSession.userId)
            } else {
                scenarioView.hidePopupMessage()
                hideProgressBar()
                refreshLayout.isEnabled = false
                scenarioView.showFullScreenViewNoInternet()

            }
        }
    }

    private fun initAdapter() {
        adapter = MyLibraryAdapter(this,
            object : MyLibraryAdapter.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                }

                // Example analytics strings for a poster with type "Movies", no subcategory and
                // title "X": itemName becomes "Movies;-;-;X" and attribute becomes
                // "<userId>;-;X;Movies;-".
                override fun onContentItemClicked(poster: Poster) {
                    poster!!
                    val itemName = "${poster.type ?: "-"};-;${poster.subcategory ?: "-"};${poster.title ?: "-"}"
                    val attribute = "${userSession.userId};-;${poster.title ?: "-"};${poster.type ?: "-"};${poster.subcategory ?: "-"}"

                    analyticsManager.logEventClickMyFavorite("subhomepage fav", "click content favorite", itemName, attribute, "subhomepage fav")
                    ActivityUtils.hidePopup(this@MyLibraryActivity, binding.scenarioView)

                    // Stored before the permission check, because when checkAndRequestPermission
                    // returns false the poster is only used later, in onRequestPermissionsResult
                    // with request code 212.
                    this@MyLibraryActivity.poster = poster
                    // Below API 23 there is no runtime permission step, so the content plays at
                    // once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityUtils.checkAndRequestPermission(
                                this@MyLibraryActivity,
                                this@MyLibraryActivity,
                                212
                            )
                        ) {
                            playContent(poster);
                        }
                    } else {
                        playContent(poster);
                    }
                }

                // A new dialog is built on every click. The poster is saved in selectedContent so
                // a delete that fails with code 1017 can be repeated after the token refresh.
                override fun onDeleteContentClicked(poster: Poster) {
                    confirmationDialog = ConfirmationDialog(
                        this@MyLibraryActivity,
                        R.style.DialogThemeForCustomBackground
                    )

                    confirmationDialog.setNegativeButtonText(
                        resources.getString(R.string.tidak)
                    )
                    confirmationDialog.setPositiveButtonText(
                        resources.getString(R.string.ya)
                    )
                    confirmationDialog.setInformationConfirmation(getString(R.string.txt_delete_my_library))
                    selectedContent = poster
                    confirmationDialog.setConfirmationTwoButton(
                        MyLibraryActivityInitAdapterOnDeleteContentClickedClosure1x1(this@MyLibraryActivity, poster)
                    )
                    confirmationDialog.show()
                }

            }
        )
    }

    /**
     * Branches on the exact type strings "Movies" and "Series"; any other type, or a null type,
     * does nothing.
     */
    private fun playContent(poster: Poster) {
        val contentType = poster.type

        if (contentType == "Movies") {
            DetailMovieActivity.newIntent(this, poster.id, null, false)
        } else if (contentType == "Series") {
            DetailSeriesActivity.newIntent(this, poster.id, poster.contentCoreId, null, false)
        }
    }

    /**
     * Nested scrolling is turned off so the list's scroll gestures go to the enclosing
     * swipe-refresh layout.
     */
    private fun initRecycler() {
        recyclerContentList.setHasFixedSize(false)

        val layoutManager = LinearLayoutManager(this)
        recyclerContentList.layoutManager = layoutManager
        recyclerContentList.addItemDecoration(ContentItemDecoration(this))
        recyclerContentList.isNestedScrollingEnabled = false
        recyclerContentList.adapter = adapter

    }

    /**
     * Unlike a swipe refresh, this path shows the progress bar. Offline, it hides the list and the
     * empty-state view so that only the no-internet view shows, and it disables pull to refresh.
     */
    private fun getData() {
        if (isNetworkAvailable(this)) {
            showProgressBar()
            scenarioView.clearFullScreenView()
            viewModel.getWatchlist(userSession.userId)
        } else {
            scenarioView.hidePopupMessage()
            hideProgressBar()
            refreshLayout.isEnabled = false
            rlNoLibrary.visibility = View.GONE
            recyclerContentList.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun initOnClickListener() {
        btnFindToWatch.setOnClickListener { onOpenFindToWatch() }
    }

    private fun onOpenFindToWatch() {
        // The result code is set before the search screen starts, so whichever activity started
        // this one receives 77 when it finishes.
        this.setResult(77)
        val intent = Intent(this, SearchFragmentActivity::class.java)
        startActivity(intent)
    }

    private fun onGetWatchlistSuccess() {
        viewModel.onGetWatchlistSuccess.observe(this, Observer {
            onWatchlistDataSuccess(it)
        })
    }

    /**
     * Stops the loading indicators and enables pull to refresh again before deciding between the
     * list and the empty state.
     */
    private fun onWatchlistDataSuccess(responseWatchlist: WrapperResponseWatchlist?) {
        responseWatchlist!!
        setData(responseWatchlist)
        refreshLayout.isEnabled = true
        // Only the first watchlist is kept, and only when it has contents
        val tempWatchlist = ArrayList<Watchlist>()
        // Only index 0 is looked at. For example, a response with two watchlists keeps at most the
        // first one, and only if its contents list is non-empty.
        for (i in 0 until responseWatchlist.watchlist.size) {
            val unfilteredWatchList = responseWatchlist.watchlist[i]
            if (i == 0) {
                if (unfilteredWatchList.contents.size > 0) {
                    tempWatchlist.add(unfilteredWatchList)
                }
            }
        }
        // Drop watchlists that hold nothing but channels
        for (watchlist in tempWatchlist.toList()) {
            // The filtered list only decides whether the watchlist is kept; the adapter still
            // receives the watchlist with its original contents. Example: a first watchlist
            // holding three channel posters filters to empty, so it is removed and the empty state
            // shows.
            var contentsFiltered: List<Poster> = ContentBundleUtils.filterBundleContent(this, watchlist.contents)
            contentsFiltered = contentsFiltered.filter { content ->
                content.type != ContentType.Channel.toString()
            }
            if (contentsFiltered.isEmpty()) {
                tempWatchlist.remove(watchlist)
            }
        }
        if (tempWatchlist.size != 0) {
            contentLayout.visibility = View.VISIBLE
            adapter.replaceData(tempWatchlist)
            rlNoLibrary.visibility = View.GONE
            recyclerContentList.visibility = View.VISIBLE
        } else {
            recyclerContentList.visibility = View.GONE
            contentLayout.visibility = View.GONE
            rlNoLibrary.visibility = View.VISIBLE
        }
    }

    private fun setData(
        responseWatchlist: WrapperResponseWatchlist?
    ) {
        progressBar.visibility = View.GONE
        refreshLayout.setRefreshing(false)
    }

    private fun onGetWatchlistFailed() {
        viewModel.onGetWatchlistFailed.observe(this, Observer {
            // The emitted value is destructured into (errorCode, message) entries, and each entry
            // is handled on its own.
            for ((errorCode, messageError) in it) {
                onWatchlistDataFailed(messageError, errorCode)
            }
        })
    }

    private fun onWatchlistDataFailed(messageError: String, errorCode: Int) {
        // Code 1017 starts a token refresh instead of showing an error; the flag makes a
        // successful refresh reload the list.
        if (errorCode == 1017) {
            viewModel.refreshToken()
            isExpiredTokenAtGetData = true
        } else {
            // An empty server message is replaced by the generic server-busy text, so the popup is
            // never blank.
            val errorMessage = if (messageError == "") {
                getString(R.string.msg_err_server_busy)
            } else {
                messageError
            }
            scenarioView.showNegativePopupMessage(errorMessage)
            ActivityUtils.hidePopup(this, scenarioView)
            hideProgressBar()
            refreshLayout.isRefreshing = false
            // The content views are shown again after an error, so a list that was already loaded
            // stays on screen under the popup.
            contentLayout.visibility = View.VISIBLE
            recyclerContentList.visibility = View.VISIBLE
        }
    }

    private fun onDeleteWatchlistSuccess() {
        // After a successful delete, the whole watchlist is fetched again instead of removing the
        // item locally.
        viewModel.onDeleteWatchlistSuccess.observe(this, {
            getData()
            hidePopup(scenarioView)
        })
    }

    private fun onDeleteWatchlistFailed() {
        viewModel.onDeleteWatchlistFailed.observe(this, Observer {
            for ((errorCode, messageError) in it) {
                // Code 1017 marks this refresh as coming from a delete, so a successful refresh
                // repeats deleteWatchlist for selectedContent.
                if (errorCode == 1017) {
                    viewModel.refreshToken()
                    isExpiredTokenAtGetData = false
                } else {
                    // The message is shown as it is, with no fallback for empty text, and the list
                    // is reloaded so it matches the server.
                    scenarioView.showNegativePopupMessage(messageError)
                    getData()
                }
            }
        })
    }

    /**
     * Runs after onCreate and on every return to this screen, so the list is reloaded each time
     * the screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * If the refresh came from a delete but selectedContent is null, nothing is repeated.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this, {
            if (isExpiredTokenAtGetData) {
                getData()
            } else {
                if (selectedContent != null) {
                    viewModel.deleteWatchlist(selectedContent!!.id)
                }
            }
        })
    }

    /**
     * Any token-refresh failure, whether from a load or a delete, ends the session.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this, {
            userLogout()
        })
    }

    override fun onRetry() {
        getData()
    }

    /**
     * For request code 212, plays the poster stored by onContentItemClicked; grantResults is not
     * read before that call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 212) {
            playContent(poster)
        }
    }
}

/*
 * Shows a my-list screen with two entry tiles (library and downloads) and a horizontal row of
 * popular video-on-demand posters loaded through a view model. onViewCreated caches the views,
 * builds the repository and view model, installs pull-to-refresh, starts a fetch, then observes
 * success and failure results that either fill the row or hide it. Network availability is checked
 * before each fetch, refresh, retry and poster click. When offline, the list layout is hidden and
 * a full-screen no-internet view is shown instead. Visitor users who tap a tile are sent to the
 * auth introduction screen rather than the feature.
 */
package com.talletia.iptvclient.android.idmnc.ui.mylist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.popularvod.PopularVodAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.FragmentMyListBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.mylibrary.MyLibraryActivity
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.repository.PopularVodRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

/**
 * Registers itself as the retry listener of the scenario view and as the item click listener of
 * each adapter it creates.
 */
class MyListFragment: BaseFragment(), NegativeScenarioView.OnRetryClickListener,
    PopularVodAdapter.OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws a
     * NullPointerException outside that window, so it may only be used while the view exists.
     */
    private var _binding: FragmentMyListBinding? = null
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var progress: ProgressBar
    private lateinit var rvPopular: RecyclerView
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var layoutMyList: LinearLayout
    private lateinit var viewModel: PopularVodViewModel
    private val binding get() = _binding!!
    /**
     * Holds the localized heading from the last successful response and stays empty until then. It
     * is also passed to the adapter's visibility tracker and to click analytics.
     */
    var title = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar is looked up in the freshly inflated layout and set as the action bar.
        _binding = FragmentMyListBinding.inflate(layoutInflater,container,false)
        val toolbar = binding.root.findViewById<Toolbar>(R.id.default_toolbar)
        (this.mActivity as AppCompatActivity).setSupportActionBar(toolbar)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding on to a destroyed view tree, for
        // example while it sits on the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initialize and the later steps, because those read the lateinit
        // view fields it assigns.
        setupToolbar()
        initView()
        initialize()
        setupRefreshLayout()
        getPopularVod()
        onGetPopularVodSuccess()
        onGetPopularFailed()
        binding.lytMyLibrary.setOnClickListener {
            // The same tile behaves differently by session type: a visitor gets the login screen
            // with code_login 401, and any other user opens the library for a result under request
            // code 77.
            if (authSession.isVisitorUser()) {
                val intentLogin = Intent(mActivity, IntroductionAuthActivity::class.java)
                intentLogin.putExtra("code_login", 401)
                startActivity(intentLogin)
            }else {
                val intent = Intent(mActivity, MyLibraryActivity::class.java)
                startActivityForResult(intent,77)
            }
        }
        binding.lytDownload.setOnClickListener {
            // Mirrors the library tile, but passes code_login 400 and starts the downloads screen
            // without waiting for a result.
            if (authSession.isVisitorUser()) {
                val intentLogin = Intent(mActivity, IntroductionAuthActivity::class.java)
                intentLogin.putExtra("code_login", 400)
                startActivity(intentLogin)

            } else {
                val intent = Intent(mActivity, DownloadActivity::class.java)
                startActivity(intent)
            }
        }

        // Logs the screen view with both the session's user id and the user object's id; the last
        // two arguments are fixed to "Not Found".
        AnalyticsManager.getInstance(mContext).logEventScreenViewMyList(
            userSession.getUserId(),
            userSession.getUser().getId(),
            "Not Found",
            "Not Found"
        )
    }

    private fun initView() {
        popupMessageView = binding.popupMessageView
        // Both the popup view and the scenario view are tagged with evdezo_ignore_view set to
        // true.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        scenarioView = binding.scenarioView
        scenarioView.setTag(R.id.evdezo_ignore_view, true)
        progress = binding.progressBar
        rvPopular = binding.rvPopular
        refreshLayout = binding.refreshLayout
        layoutMyList = binding.lLMylist
    }

    private fun initialize(){
        val paramMap = HashMap<String, Any?>()
        paramMap["user_id"] = userSession.getUserId()
        // Sends a tracking event with the user id each time the view is created.
        Smartech.getInstance(WeakReference(context)).trackEvent("mylist_loaded", paramMap)
        // The repository takes the language and device id as they are at creation, so a language
        // change only reaches requests made after the view is rebuilt.
        val repository = PopularVodRepository(getLanguage(mContext),authSession.getDeviceId())
        viewModel = PopularVodViewModel(repository, mContext)
        scenarioView.setOnRetryClickListener(this)
        // Raises the pull distance needed before a refresh is triggered to 500.
        refreshLayout.setDistanceToTriggerSync(500)
        rvPopular.setHasFixedSize(false)
        rvPopular.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvPopular.addItemDecoration(ContentItemDecoration(context))
        // With nested scrolling off, the horizontal row does not take part in nested scrolling
        // with its parent.
        rvPopular.setNestedScrollingEnabled(false)
    }

    private fun setupRefreshLayout() {
        refreshLayout.setOnRefreshListener {
            // When online, the refresh indicator is stopped later by onGetDataSuccess or
            // onGetDataFailed. When offline, no response will come, so it is stopped here straight
            // away.
            if (isNetworkAvailable(mContext)) {
                getPopularVod()
            } else {
                refreshLayout.isRefreshing = false
                binding.tvTitlePopular.visibility = View.GONE
                rvPopular.visibility = View.GONE
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    mContext.getString(R.string.msg_error_desc_no_internet), true
                )
                progress.visibility = View.GONE
                layoutMyList.visibility = View.GONE
                scenarioView.hidePopupMessage()
                scenarioView.showFullScreenViewNoInternet()
            }
        }
    }

    private fun getPopularVod() {
        // The offline branch leaves the refresh indicator alone; the refresh listener turns it off
        // itself.
        if (isNetworkAvailable(mContext)) {
            val token = authSession.getToken()
            viewModel.getPopularVod(token)
        } else {
            progress.visibility = View.GONE
            layoutMyList.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun onGetPopularVodSuccess() {
        // Observing with the view lifecycle as owner removes this observer in onDestroyView, so the
        // callback only runs while the binding is valid.
        viewModel.onGetPopularVodSuccess.observe(viewLifecycleOwner) { recommendation ->
            progress.visibility = View.GONE
            layoutMyList.visibility = View.VISIBLE
            // Only the language value "id" selects the Indonesian title, and every other value
            // uses the English one. For example, a language of "en" yields title.en. A null
            // recommendation makes the !! throw.
            title = if (getLanguage(mContext) == "id") {
                recommendation!!.title.id
            } else {
                recommendation!!.title.en
            }
            binding.tvTitlePopular.text = title
            onGetDataSuccess(recommendation.recommendations)
        }
    }

    /**
     * A null or empty list leaves the list views as they were; the refresh indicator is stopped in
     * every case.
     */
    private fun onGetDataSuccess(recommendationList: List<Poster>?) {
        refreshLayout.isRefreshing = false
        if (!recommendationList.isNullOrEmpty()){
            rvPopular.visibility = View.VISIBLE
            binding.tvTitlePopular.visibility = View.VISIBLE
            // Each successful response creates a new adapter instead of updating the existing one.
            val adapter = PopularVodAdapter(
                recommendationList,
                this,
                userSession.getUserId()
            )
            // The tracker gets the current title, which is why onGetPopularVodSuccess assigns
            // title before calling this method.
            adapter.initVisibilityTracker(requireActivity(), analyticsManager, title)
            rvPopular.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    private fun onGetPopularFailed() {
        viewModel.onGetPopularVodFailed.observe(viewLifecycleOwner) { result ->
            result.forEach { (code, message) ->
                onGetDataFailed(message, code)
            }
        }
    }

    private fun onGetDataFailed(message: String, code: Int) {
        refreshLayout.isRefreshing = false
        progress.visibility = View.GONE
        // For an expired-token code, a token refresh is requested and the list views are left as
        // they were.
        if (IntegerUtil.isExpiredToken(code)) {
            viewModel.refreshToken()
        } else {
            // Every code that is not an expired token hides the heading and the row; layoutMyList
            // keeps its current visibility.
            when (code) {
                404 -> {
                    binding.tvTitlePopular.visibility = View.GONE
                    binding.rvPopular.visibility = View.GONE
                }
                500 -> {
                    binding.tvTitlePopular.visibility = View.GONE
                    binding.rvPopular.visibility = View.GONE
                }
                else -> {
                    binding.tvTitlePopular.visibility = View.GONE
                    binding.rvPopular.visibility = View.GONE
                }
            }
        }
    }

    override fun onRefreshTokenSuccess() {}


    private fun setupToolbar() {
        binding.apply {
            // The title text goes into the toolbar's own TextView, and the built-in action bar
            // title is switched off so it does not show as well. This relies on
            // setSupportActionBar having run in onCreateView.
            defaultToolbar.tvTitleToolbar.text = getString(R.string.tv_my_library)
            defaultToolbar.defaultToolbar.setNavigationOnClickListener { (mActivity as AppCompatActivity).onBackPressed() }
            (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onRetry() {
        if (isNetworkAvailable(mContext)) {
            // Clears the full-screen error before fetching again; getPopularVod rechecks the
            // network itself.
            scenarioView.visibility = View.GONE
            scenarioView.clearNegativeScenario()
            getPopularVod()
        }else{
            // Takes the same offline path as pull-to-refresh, except that there is no refresh
            // indicator to stop.
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                mContext.getString(R.string.msg_error_desc_no_internet), true
            )
            progress.visibility = View.GONE
            layoutMyList.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onContentClicked(poster: Poster) {
        if (isNetworkAvailable(mContext)){
            val eventName = "click popular content"
            // eventAction is category;subcategory;title. The attribute starts with the user id
            // twice, then title, type, category and subcategory, and a "Series" poster gets two
            // extra "-" fields. For example, a type "Movies" poster titled A in category C and
            // subcategory S gives "u;u;A;Movies;C;S".
            val eventAction = poster.getCategory() + ";" + poster.getSubcategory() + ";" + poster.getTitle()
            val attribute :String
            attribute = if (poster.getType() == "Series") {
                userSession.getUserId() + ";" + userSession.getUserId() + ";" +
                        poster.getTitle() + ";" + poster.getType() + ";" + poster.getCategory() + ";" +
                        poster.getSubcategory() + ";" + "-" + ";" + "-"
            } else {
                userSession.getUserId() + ";" + userSession.getUserId() + ";" +
                        poster.getTitle() + ";" + poster.getType() + ";" + poster.getCategory() + ";" +
                        poster.getSubcategory()
            }
            analyticsManager.logEventClickPopularContent(
                "subhomepage  fav", eventName, eventAction, attribute, eventName, title
            )
            openContent(poster)
        }else{
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                mContext.getString(R.string.msg_error_desc_no_internet), true
            )
        }

    }

    private fun onOpenFindToWatch(){

    }

    private fun openContent( poster: Poster){
        // The type string is compared with the enum constant names Movies and Series; any other
        // type makes no call. The series call also passes the content core id, while the movie
        // call passes null in that place.
        if (poster.getType() == ContentType.Movies.name)
            DetailMovieActivity.newIntent(activity, poster.getId(), null)
        else if (poster.getType() == ContentType.Series.name)
            DetailSeriesActivity.newIntent(activity, poster.getId(),poster.getContentCoreId())
    }
}

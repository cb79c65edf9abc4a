/*
 * Runs the app's search screen, which has a query box, a list of live suggestions and a results
 * area. Typing asks SearchPresenter for suggestions, and onSuggestionLoaded shows them. A search
 * can start from the keyboard Done action, a suggestion tap, or a "query" intent extra. Each of
 * these goes through processSearch, which puts a SearchResultFragment into container_search and
 * logs analytics. Two flags carry state between these paths: isSelected stops suggestion requests
 * when the box is filled by code, and isSearchActive makes late suggestion replies get dropped and
 * lets onResume run the search again.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.search.HistorySearchAdapter
import com.talletia.iptvclient.android.idmnc.adapters.search.SuggestionSearchAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySearchPageBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManager
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl
import com.talletia.iptvclient.android.idmnc.ui.search.searchresult.SearchResultFragment
import id.cyvobex.network.api.response.DataHistorySearch
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player
import org.json.JSONObject

/**
 * Implements the search view contract and the click callbacks of both search adapters and the
 * result fragment, and creates the presenter for itself.
 */
class SearchActivity : BaseAppCompatActivity(),
    SearchContract.View, SuggestionSearchAdapter.OnItemClickListener,
    HistorySearchAdapter.OnItemClickListener, SearchResultFragment.FragmentCallback {

    // -- View Binding Declaration
    private lateinit var binding: ActivitySearchPageBinding
    /**
     * Created in initialize(), and getQuery and the text watcher call it, so initialize must run
     * before them.
     */
    private lateinit var presenter: SearchPresenter
    /**
     * Passed to every SearchResultFragment that processSearch builds. It is first read from the
     * "popular" intent extra and is replaced whenever onPopularSearchLoaded delivers a list.
     */
    private lateinit var popularSearch: ArrayList<Poster>
    // -- Attributes
    private lateinit var btnClear: ImageView
    private lateinit var svSearch: EditText
    private lateinit var lytSearch: LinearLayout
    private lateinit var layoutContent: FrameLayout
    private lateinit var recyclerSuggestionSearch: RecyclerView
    private lateinit var suggestionLayout: NestedScrollView

    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    // Handler and Runnable for hiding popups and messages
    private val handler = Handler()
    /**
     * One shared Runnable instance, so showPopupMessage can cancel a pending dismiss with
     * removeCallbacks before it schedules a new one.
     */
    private val dismissPopup = Runnable {
        popupMessageView.dismiss(true)
    }
    // -- Variables
    private var isSelected = false
    private var appRatingDialog: AppRatingDialog? = null
    /**
     * Set by processSearch and cleared by any suggestion-triggering edit. While it is true,
     * onSuggestionLoaded ignores replies, and onResume uses it to decide on a re-search.
     */
    private var isSearchActive = false
    private var adsManager: AdsManager? = null

    // + ====================================================================================== +
    //
    //                                        OVERRIDE FUNCTIONS
    //
    // + ====================================================================================== +

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adsManager = AdsManagerImpl(this, authSession)


        //
        //                                   INITIALIZE BINDING VIEW
        //
        binding = ActivitySearchPageBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // initialize binds the views and creates the presenter that setupSearch and getQuery use,
        // so this call order must be kept.
        initialize()
        initAppRating()
        setupToolbar()
        setupSearch()
        getQuery()

        // The keyboard opens only for an empty start, because getQuery hides it and starts a
        // search when a query is supplied.
        if(!intent.hasExtra("query")) {
            showKeyboard(binding.svSearch)
        }
    }

    /**
     * Handles a launch with a "query" extra: it fills the box, requests popular items and runs the
     * search at once.
     */
    private fun getQuery() {
        if (intent.hasExtra("query")) {
            hideKeyboard()
            // Set before setText, so the text watcher sees a code-made change and sends no
            // suggestion request.
            isSelected = true
            val query = intent.getStringExtra("query")
            val poster= intent.getParcelableArrayListExtra<Poster>("popular")
            popularSearch = poster as ArrayList<Poster>
            svSearch.setText(query)
            svSearch.setSelection(query!!.length)
            // The reply replaces popularSearch only later, so the fragment built by processSearch
            // below gets the list from the intent.
            presenter.getPopularSearch(authSession.token)
            processSearch(query)
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow is shown without the home icon, and the title is shown through
        // tvTitleToolbar instead of the action bar title.
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.apply {
            defaultToolbar.tvTitleToolbar.text = resources.getString(R.string.string_search)
            defaultToolbar.tvConnect.visibility = View.GONE
            // Routed through onBackPressed, so the toolbar arrow sets the same result code as the
            // system back action.
            defaultToolbar.defaultToolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

    }


    private fun initialize() {
        btnClear = binding.btnClear
        svSearch = binding.svSearch
        lytSearch = binding.lytSearch
        layoutContent = binding.containerSearch
        recyclerSuggestionSearch = binding.recyclerSuggestionSearch
        suggestionLayout = binding.nestedScroll
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)


        presenter = SearchPresenter(authSession.token, authSession.deviceId, this, getLanguage(this),this)
        // The first popular-search request; its result arrives in onPopularSearchLoaded.
        presenter.getPopularSearch(authSession.token)
        setPresenter(presenter)

        // The results are removed and the box is emptied. The empty text makes the watcher hide
        // the clear button and the suggestions. isSearchActive stays as it was, but onResume needs
        // non-empty text, so no re-search follows.
        btnClear.setOnClickListener{
            isSelected = false
            layoutContent.removeAllViews()
            showKeyboard(binding.svSearch)
            svSearch.setText("")
        }

    }


    /**
     * Hides the keyboard from the given fragment view.
     *
     * This function is an extension of the Fragment class and can be called from any fragment.
     * Nothing happens if the fragment's view or activity is not available.
     */
    fun Fragment.hideKeyboard() {
        // A member extension, so it can be called only inside SearchActivity.
        view?.let { activity?.hideKeyboard(it) }
    }

    /**
     * Hides the keyboard from the current activity's view.
     *
     * This function is an extension of the Activity class and can be called from any
     * activity. It uses the [hideKeyboard] function to hide the keyboard from the
     * activity's current focused view.
     *
     */
    private fun Activity.hideKeyboard() {
        // A new View is built when nothing has focus, so the call still has a view to take a
        // window token from.
        hideKeyboard(currentFocus ?: View(this))
    }
    /**
     * Hides the keyboard from the given view.
     *
     * This function is an extension of the [Context] class.
     *
     * The keyboard is hidden by obtaining an instance of [InputMethodManager] from the
     * [Context.INPUT_METHOD_SERVICE] system service and calling the
     * [InputMethodManager.hideSoftInputFromWindow] method, passing in the window token
     * of the given view.
     *
     * @receiver the context from which the keyboard should be hidden
     * @param view the view used to obtain the window token
     */

    private fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Each call builds a new SearchResultFragment for container_search with the query, this
     * activity as callback and the current popularSearch list. It then logs the search to both
     * analytics objects.
     */
    private fun processSearch(querySearch: String) {

        // Set first, so a suggestion reply for earlier typing that arrives after this is ignored.
        isSearchActive = true
        ActivityUtils.replaceFragmentNoBackStack(
            supportFragmentManager,
            SearchResultFragment.newInstance(
             0,
                querySearch,
                this,
                popularSearch),
                R.id.container_search)

        nowAnalyticsImpl.trackSearch(querySearch)
        analyticsManager.logEventSearch(querySearch)

        // For example, a userId of "42" gives the hit id "42;-;-;-;-".
        val hitId = userSession.userId+";-;-;-;-"
        analyticsManager.logEventClickGlobalSearch("search",
            "click global search",
            querySearch,
            hitId,
            "search")

        layoutContent.visibility = View.VISIBLE
        // Reset so that the next edit by the user fetches suggestions again.
        isSelected = false
    }

    private fun setupSearch() {

        // Read here as well as in getQuery, so popularSearch is set even when no "query" extra is
        // given.
        val popular= intent.getParcelableArrayListExtra<Poster>("popular")
        popularSearch = popular as ArrayList<Poster>

        with(binding) {

            // Done hides the keyboard and searches the text exactly as typed. onResume, by
            // contrast, trims it.
            svSearch.setOnEditorActionListener { v, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm =
                        v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)

                    processSearch(svSearch.text.toString())
                    // Returning true consumes Done; other actions return false and keep their
                    // default handling.
                    return@setOnEditorActionListener true
                }
                false
            }

            // A tap on the field clears isSelected, so later edits bring suggestions again.
            svSearch.setOnClickListener {
                isSelected = false
            }

            svSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    // Every non-empty change that is not code-made sends a request. Typing "ab"
                    // sends two, for "a" and then "ab".
                    val query = text.isNotEmpty()
                    if (query) {
                        btnClear.visibility = View.VISIBLE
                        if (!isSelected) {
                            // Cleared so the coming suggestion reply is shown rather than dropped.
                            isSearchActive = false
                            presenter.getSearchSuggestion(authSession.token, text.toString())
                        }
                    } else {
                        // Empty text hides the clear button and the suggestions but leaves the
                        // results container as it is.
                        btnClear.visibility = View.GONE
                        suggestionLayout.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(e: Editable) {
                    val size = e.length
                }
            })
        }
    }

    private fun showKeyboard(editText: EditText) {
        // Focus is requested now, and the keyboard request is posted 200 ms later on the field's
        // message queue.
        editText.requestFocus()
        editText.postDelayed({
            val keyboard = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.showSoftInput(editText, 0)
        }, 200)

    }
    override fun onRefreshTokenSuccess() {

    }

    override fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
    }
    override fun onSaveRatingFailed(errorCode: Int, message: String) {
        TODO("Not yet implemented")
    }

    override fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating) {
    }

    override fun onGetShowRatingFailed(errorCode: Int, message: String) {

    }

    /**
     * Later searches pass this list to their fragment; results already on screen keep the list
     * they were given.
     */
    override fun onPopularSearchLoaded(poster: List<Poster>) {
        popularSearch = poster as ArrayList<Poster>
    }

    override fun onPopularSearchFailed(errorMessage: String, errorCode: Int) {
    }

    /**
     * Every suggestion reply starts another popular-search request, even one that the
     * isSearchActive check then drops.
     */
    override fun onSuggestionLoaded(suggestions: List<String>) {
       presenter.getPopularSearch(authSession.token)

        // Drops replies that come after a search has started, so suggestions do not cover the
        // results.
        if (isSearchActive) return
        if (suggestions.isNotEmpty()) {
            // A new adapter and layout manager are set up for each reply.
            val adapter = SuggestionSearchAdapter(suggestions, this)
            recyclerSuggestionSearch.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            recyclerSuggestionSearch.isNestedScrollingEnabled = false
            recyclerSuggestionSearch.adapter = adapter
            // The results are removed when suggestions appear, so only one of the two is visible
            // at a time.
            layoutContent.removeAllViews()
            suggestionLayout.visibility = View.VISIBLE
        } else {
            // An empty reply hides the suggestion area but leaves any results in place.
            suggestionLayout.visibility = View.GONE

        }
    }

    override fun onSuggestionFailed(errorMessage: String, errorCode: Int) {

    }

    override fun onSearchHistoryLoaded(historySearchList: DataHistorySearch) {

    }

    override fun onHistorySearchFailed(errorMessage: String, errorCode: Int) {

    }

    override fun onAllHistoriesDeleted(isSuccess: Boolean) {
    }


    /**
     * isSelected is set before setText so the watcher sends no request, and processSearch then
     * resets it.
     */
    override fun onSuggestionClicked(item: String) {
        isSelected = true
        svSearch.setText(item)
        svSearch.setSelection(item.length)
        hideKeyboard()
        processSearch(item)
    }

    override fun onHistoryClicked(item: String) {
    }

    override fun onDeleteItemClicked(item: String) {
    }

    override fun onShowPopupNoInternet() {
        // Error popups use the shared showPopupMessage path, so they close by themselves after 3
        // seconds.
        showPopupMessage(PopupMessageView.PopupType.ERROR,resources.getString(R.string.msg_error_desc_no_internet))
    }

    override fun onFailedLoadData(message: String) {
        showPopupMessage(PopupMessageView.PopupType.ERROR, message)
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed, so the calling activity receives this result code.
        setResult(304)

        super.onBackPressed()
        finish()
    }

    /**
     * Runs the active search again only when its result views were removed while the activity
     * was away, so a resume does not repeat a search that is already shown.
     */
    override fun onResume() {
        super.onResume()

        // For example, after searching "news " with the container since emptied, a resume runs
        // processSearch("news"). An empty box or a shown result skips it.
        if (isSearchActive && layoutContent.childCount == 0 && svSearch.text.toString().isNotEmpty())
            processSearch(svSearch.text.toString().trim())
    }
    override fun onContentPrivilegeDenied(message: String, code: String) {
    }

    override fun onIntertitialAdsSuccess(intertitialAdsResponse: IntertitialAdsResponse) {
    }


    override fun onContentPrivilegeAllowed(id: String) {
    }

    override fun onIntertitialAdsFailed() {
    }
    override fun getPlayerSuccess(player: Player, id: String) {
    }

    override fun getPlayerFailed(message: String, errorCode: Int, id: String, response: JSONObject?) {
    }
    /**
     * Shows a popup message of a specific type.
     *
     * @param popupType - the type of the popup message to show
     * @param message - the message to display in the popup
     */
    private fun showPopupMessage(popupType: PopupMessageView.PopupType, message: String) {
        // Without this, a popup shown 2 s after another would be dismissed 1 s later by the older
        // callback.
        handler.removeCallbacks(dismissPopup) // Remove any previous callbacks

        when (popupType) {
            PopupMessageView.PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(message, true)
            PopupMessageView.PopupType.ERROR -> popupMessageView.showErrorMessage(message, true)
            PopupMessageView.PopupType.DEFAULT -> popupMessageView.showMessage(message, true)
            else -> popupMessageView.showMessage(message, true) // Handle other types
        }
        handler.postDelayed(dismissPopup, 3000) // Hide the popup after 3 seconds
    }

    /**
     * Initializes the AppRatingDialog.
     */
    private fun initAppRating() {
        appRatingDialog = AppRatingDialog.newInstance(false,
            object : AppRatingDialogListener {
                override fun onSubmitButtonClicked(stars: Int, comments: String) {
                    // An empty comment is saved as "-".
                    val comment = if (comments.isEmpty()) "-" else comments
                    presenter.saveRating(stars, comment)

                    // Ratings of 4 or 5 stars also open the app's store page; ratings of 1 to 3
                    // are only saved.
                    if (stars > 3) {
                        val uri: Uri =
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.talletia.iptvclient.android.idmnc")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // The store page opens as its own document, in a new task, and is left out
                        // of history.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "com.talletia.iptvclient.android.idmnc")))
                        }

                    }

                }

                override fun onCancelClicked() {

                }

                override fun onRedirectPlaystore() {

                }

            })
    }

}

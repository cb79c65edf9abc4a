/*
 * Search screen that turns typed queries into paged result loading and lets the user filter
 * results by content type. onCreateView builds the label list and the label-to-type map, adding a
 * recordings entry only when the playback source allows it. It creates the presenter and adapter
 * once and binds them to the selector and the list. onQueryChanged resets the adapter's paging and
 * then either clears it or adds a footer and starts loading, while onOptionSelected switches the
 * filter. onPause saves the scroll state and onResume restores it, hands the query back to the
 * host and tracks a screen-open event.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.common.SelectorView
import java.util.ArrayList
import java.util.HashMap

@Deprecated("Please do not use in new code.")
class SearchFragment : Fragment(), SelectorOptionListener, SearchQueryListener {

    private var selector: SelectorView? = null
    private var resultList: RecyclerView? = null
    private var selectedType: String? = null
    /**
     * Selector labels in display order. onOptionSelected accepts an option only if it appears
     * here.
     */
    private var typeNames: ArrayList<String>? = null
    /**
     * Maps each localized label to its search type, and selectedType is used as the key.
     */
    private var typeMap: HashMap<String, SearchContentType>? = null
    private var adapter: SearchResultsAdapter? = null
    /**
     * Layout manager state saved in onPause and restored in onResume.
     */
    private var listState: Parcelable? = null

    var presenter: SearchQueryHost? = null
    private var searchPresenter: SearchPresenter? = null

    var query: String = ""
        private set

    /**
     * Lifecycle-bound scope that is handed to SearchLoader when the adapter is first built.
     */
    private val lifecycleFlow = lifecycle.createScope()

    /**
     * Set when the screen-open event is tracked and cleared in onPause, so the event is tracked
     * once for each resume.
     */
    private var analyticsPage: ScreenOpenEvent? = null

    /**
     * Paging is always reset first: the offset and total go to 0 and the items are cleared. For
     * example, typing "ab" and then "a" reloads from the start instead of appending to the old
     * results.
     */
    override fun onQueryChanged(text: String, submit: Boolean) {
        query = text
        val searchAdapter = adapter!!
        searchAdapter.query = text.toString()
        searchAdapter.pageOffset = 0
        searchAdapter.totalCount = 0
        searchAdapter.items.clear()
        // An empty query clears the displayed items and does not start loading.
        if (TextUtils.isEmpty(searchAdapter.query) || searchAdapter.query!!.length < 1) {
            searchAdapter.adapterItems.clear()
        } else {
            val adapterItems = searchAdapter.adapterItems
            val size = adapterItems.size
            // Adds the view-type 6 footer only if the last item is not already one, so repeated
            // queries don't stack footers. The cast requires every adapter item to be a
            // SearchResultItem.
            if (size == 0 || (adapterItems[size - 1] as SearchResultItem).viewType != 6) {
                searchAdapter.postFooter(6)
            }
            searchAdapter.startLoading()
        }
        // A full refresh is used because both the items and the footer may have changed.
        searchAdapter.notifyDataSetChanged()
    }

    override fun onOptionSelected(view: SelectorView, option: Any?) {
        // Options that are not in typeNames are ignored. The check uses identity (!==), so
        // re-selecting the same String instance skips setFilter, but an equal string held in a
        // different instance still calls it.
        if (option is String && typeNames!!.contains(option) && selectedType !== option) {
            val type = option
            selectedType = type
            adapter!!.setFilter(typeMap!![type])
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        val currentFocus: View? = activity!!.currentFocus
        var expanded = false
        // Unless the network monitor reports active, expanded stays false and the focus is cleared
        // instead of showing the keyboard.
        if (ServiceLocator.getNetworkMonitor().isActive()) {
            val arrayList = ArrayList<Fragment?>()
            for (fragment in fragmentManager!!.fragments) {
                if (fragment != null) arrayList.add(fragment)
            }
            // The fragment counts as on top when it is the last non-null fragment, or the
            // second-to-last while the last one is removing. For example, [Home, Search] gives
            // true, while [Search, Details] with Details not removing gives false.
            expanded = if (arrayList.size > 0 && arrayList[arrayList.size - 1] == this ||
                arrayList.size > 1 && arrayList[arrayList.size - 2] == this &&
                (arrayList[arrayList.size - 1] == null ||
                    arrayList[arrayList.size - 1]!!.isRemoving)
            ) {
                true
            } else {
                false
            }
        }

        if (expanded && currentFocus != null) {
            // Shows the keyboard on the focused view while the search screen is on top.
            val inputMethodManager =
                currentFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // When the screen is not on top, focus is dropped so the keyboard isn't shown over
            // another screen.
            if (currentFocus != null) {
                activity!!.currentFocus!!.clearFocus()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The labels and map are rebuilt each time the view is created, so the recordings option
        // is re-checked against the current playback source and profile.
        typeNames = ArrayList()
        typeMap = HashMap()

        val allLabel = activity!!.resources.getString(R.string.type_all)
        typeNames!!.add(allLabel)
        typeMap!![allLabel] = SearchContentType.ALL

        val tvLabel = activity!!.resources.getString(R.string.type_tv)
        typeNames!!.add(tvLabel)
        typeMap!![tvLabel] = SearchContentType.BROADCAST

        val onDemandLabel = activity!!.resources.getString(R.string.type_ondemand)
        typeNames!!.add(onDemandLabel)
        typeMap!![onDemandLabel] = SearchContentType.VOD

        // A recordings filter needs a non-null playback source. An EmptyHolder source also needs
        // both NPVR_AVAILABLE and NPVR_ENABLED in the profile capabilities, a MediaSource always
        // qualifies, and any other source type adds nothing.
        if ((IrisRuntime.playback as PlaybackState).getSource() != null) {
            var isRecording = false
            if ((IrisRuntime.playback as PlaybackState).getSource() is EmptyHolder) {
                val profile = IrisRuntime.profile
                val configuration = profile?.configuration
                if (profile != null && configuration != null &&
                    configuration.capabilities.contains("NPVR_AVAILABLE") &&
                    configuration.capabilities.contains("NPVR_ENABLED")
                ) {
                    isRecording = true
                }
            } else if ((IrisRuntime.playback as PlaybackState).getSource() is MediaSource) {
                isRecording = true
            }
            if (isRecording) {
                val dvrLabel = activity!!.resources.getString(R.string.type_dvr)
                typeNames!!.add(dvrLabel)
                typeMap!![dvrLabel] = SearchContentType.RECORDING
            }
        }

        // Defaults to the all label. An earlier choice survives view recreation because
        // onDestroyView does not reset selectedType.
        if (selectedType == null) selectedType = allLabel

        val view = inflater.inflate(R.layout.fragment_search, group, false)
        val filterBar = view.findViewById<RelativeLayout>(R.id.filterBar)
        // When the on-demand section is disabled, the whole type filter bar is hidden.
        if (!CapabilityDecisions.getInstance().onDemandSectionEnabled) {
            filterBar.visibility = View.GONE
        }

        selector = view.findViewById(R.id.typeSelector)
        if (selector != null) {
            selector!!.optionListener = this
            selector!!.setOnTouchListener(TouchListener(this, 2))
        }

        resultList = view.findViewById(R.id.searchResultList)
        resultList!!.layoutManager = LinearLayoutManager(activity)

        // The presenter and adapter are built once per fragment instance and reused across view
        // recreations, so loaded results persist. onDestroyView only detaches the adapter from the
        // list.
        if (adapter == null) {
            val context = requireContext()
            val scope = lifecycleFlow
            val loader = SearchLoader(context, scope)
            val navigation = SearchNavigation(ServiceLocator.getNavigationManager())
            val backgroundTasks = IrisRuntime.backgroundTasksService
            val playbackHolder = ServiceHolder2.createPlaybackHolder()
            val recordingService = ServiceHolder2.createRecordingService()
            val parentalControl = IrisRuntime.parentalControl
            val epochStart = ServiceLocator.epochStart
            val accessChecker = AccessChecker(epochStart, 0)
            searchPresenter = SearchPresenter(
                loader, navigation, backgroundTasks, playbackHolder, recordingService, parentalControl, accessChecker
            )
            val createdPresenter = searchPresenter
            adapter = SearchResultsAdapter(createdPresenter)
            adapter!!.setHasStableIds(true)
            // The first filter comes from the current selection through typeMap, and a label
            // missing from the map yields null.
            adapter!!.setFilter(typeMap!![selectedType!!])
            adapter!!.showAllItems = true
        }
        resultList!!.setAdapter(adapter)

        if (selector != null) {
            // Pushes the labels in list order, then highlights the current selection.
            selector!!.setOptions(*typeNames!!.toTypedArray<String>())
            selector!!.setOption(selectedType)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the retained adapter drop the destroyed RecyclerView, and the view fields
        // are nulled for the same reason.
        resultList?.adapter = null
        selector = null
        resultList = null
    }

    override fun onPause() {
        // Needs resultList to be non-null, which holds only between onCreateView and
        // onDestroyView.
        listState = resultList!!.layoutManager!!.onSaveInstanceState()
        super.onPause()
        // Pans while the screen is away; onResume switches back to resize with the keyboard
        // visible.
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        analyticsPage = null
    }

    override fun onResume() {
        super.onResume()
        // Hands the kept query back to the host presenter after returning.
        presenter?.setQuery(query)
        resultList!!.layoutManager!!.onRestoreInstanceState(listState)
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        if (analyticsPage != null) return
        analyticsPage = ScreenOpenEvent("Search", "Search", null, null, false)
        Analytics4.getInstance().track(analyticsPage)
    }

    companion object {
        /**
         * Index 0 matches the position of the all label, which onCreateView always adds first.
         */
        const val DEFAULT_TYPE_INDEX = 0
    }
}

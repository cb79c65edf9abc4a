/*
 * Shows a search screen whose result list is driven by a filter selector (All, TV, On demand and,
 * depending on the device PVR and the user's entitlements, DVR) and a query pushed in through
 * onQueryChanged. The SearchRecyclerViewAdapter and its LaunchContentPresenter are built once per
 * fragment instance and reused whenever the view is recreated, while the filter labels and views
 * are rebuilt on each onCreateView. onPause and onResume save and restore the list's scroll
 * position, re-send the current query to searchPresenter and switch the window's soft input mode.
 * onOptionSelected and onQueryChanged dereference the adapter, so they assume onCreateView has
 * already run.
 */
package tv.mirada.iris.android.televisa.search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.common.SelectorView
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.televisa.search.contract.SearchContract
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.presenters.LaunchContentPresenter
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.hideKeyboard
import unnamed.LifecycleHolder
import unnamed.SearchTouchListener

@Deprecated("")
open class SearchFragment : Fragment(), unnamed.SelectorOptionListener, SearchContract.down {
    private var selectorView: SelectorView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Persists across view recreation and holds the localized label of the chosen filter, not the
     * filter itself; it is defaulted to the "All" label only while still null.
     */
    private var selectedFilter: String? = null
    private var filterOptions: ArrayList<String> = ArrayList()
    /**
     * Keyed by the localized labels in filterOptions; the key type is nullable so it can be looked
     * up directly with selectedFilter.
     */
    private var filterMap: HashMap<String?, ContentService.SearchFilter> = HashMap()
    /**
     * Kept when the view is destroyed, so a recreated view shows the same results and filter
     * without building a new adapter.
     */
    private var adapter: SearchRecyclerViewAdapter? = null
    private var savedListState: Parcelable? = null
    var searchPresenter: SearchContract.down? = null
    private lateinit var launchContentPresenter: LaunchContentPresenter
    private var query = ""
    private val lifecycleBridge = LifecycleHolder(lifecycle)

    override fun onOptionSelected(selector: SelectorView, selectedOption: Any?) {
        if (selectedOption is String) {
            // The identity check (!==) means re-selecting the current label instance is ignored; a
            // label not built in onCreateView is also ignored.
            if (filterOptions.contains(selectedOption) && selectedFilter !== selectedOption) {
                selectedFilter = selectedOption
                adapter!!.setFilter(filterMap[selectedFilter])
            }
        }
    }

    override fun onQueryChanged(newQuery: String) {
        query = newQuery
        // Throws if onCreateView has not yet created the adapter.
        adapter!!.setQuery(query)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Read before the focus decision, because the else branch below needs to know whether
        // anything had focus at all.
        val previouslyFocusedView = activity!!.currentFocus
        var shouldHaveFocus = false
        if (Assemblers.getNetworkMonitor().isConnected()) {
            val fragments: ArrayList<Fragment> = ArrayList()
            for (f in fragmentManager!!.fragments) {
                if (f != null) {
                    fragments.add(f)
                }
            }
            // && binds tighter than ||, so this fragment keeps focus if it is last in the
            // manager's list, or second to last while the last one is being removed. For example,
            // [A, this] and [this, B (removing)] both qualify, while [this, B] does not.
            if (fragments.size > 0 && fragments[fragments.size - 1] === this || fragments.size > 1 && fragments[fragments.size - 2] === this && (fragments[fragments.size - 1] == null || fragments[fragments.size - 1].isRemoving)
            ) {
                shouldHaveFocus = true
            }
        }
        // When offline, shouldHaveFocus stays false, so any focused view loses focus instead.
        if (shouldHaveFocus) {
            hideKeyboard(previouslyFocusedView)
        } else if (previouslyFocusedView != null) {
            activity!!.currentFocus!!.clearFocus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Rebuilt on every view creation so the labels follow the current resources and the DVR
        // option follows the current PVR and user state.
        filterOptions = ArrayList()
        filterMap = HashMap()
        val allLabel = activity!!.resources.getString(R.string.type_all)
        filterOptions.add(allLabel)
        filterMap[allLabel] = ContentService.SearchFilter.ALL
        val liveLabel = activity!!.resources.getString(R.string.type_tv)
        filterOptions.add(liveLabel)
        filterMap[liveLabel] = ContentService.SearchFilter.BROADCAST
        val vodLabel = activity!!.resources.getString(R.string.type_ondemand)
        filterOptions.add(vodLabel)
        filterMap[vodLabel] = ContentService.SearchFilter.VOD

        // The DVR filter is offered for a local PVR, or for an NPVR only when the user is entitled to it
        if (AndroidIrisInterface.getDeviceService().getPvr() != null) {
            if (AndroidIrisInterface.getDeviceService().getPvr() is NPVR) {
                // With no user service or no user, the NPVR case adds no DVR option.
                AndroidIrisInterface.getUserService()?.let {
                    val u = AndroidIrisInterface.getUserService()!!.getUser()
                    u?.let {
                        // Both entitlements are required; either one alone leaves the DVR filter
                        // out.
                        if (u.entitlements.contains("NPVR_AVAILABLE") && u.entitlements.contains("NPVR_ENABLED")) {
                            val dvrLabel = activity!!.resources.getString(R.string.type_dvr)
                            filterOptions.add(dvrLabel)
                            filterMap[dvrLabel] = ContentService.SearchFilter.RECORDING
                        }
                    }
                }
            } else if (AndroidIrisInterface.getDeviceService().getPvr() is PVR) {
                val dvrLabel = activity!!.resources.getString(R.string.type_dvr)
                filterOptions.add(dvrLabel)
                filterMap[dvrLabel] = ContentService.SearchFilter.RECORDING
            }
        }

        // Keeps a filter chosen before the view was recreated, even if that label is no longer
        // among the options.
        if (selectedFilter == null) {
            selectedFilter = allLabel
        }

        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val filterBar = view.findViewById<RelativeLayout>(R.id.filterBar)!!
        // Only the bar is hidden; the selector below is still wired and its options still set.
        if (!CapabilityDecisions.getDefault().onDemandSectionEnabled) {
            filterBar.visibility = View.GONE
        }
        selectorView = view.findViewById(R.id.typeSelector)
        if (selectorView != null) {
            selectorView!!.optionListener = this
            selectorView!!.setOnTouchListener(SearchTouchListener(this, 1))
        }
        recyclerView = view.findViewById(R.id.searchResultList)
        recyclerView!!.layoutManager = LinearLayoutManager(activity)

        // launchContentPresenter is lateinit and assigned only here, on the first view creation.
        if (adapter == null) {
            val launchContentView = LaunchContentHelper.View(requireContext(), lifecycleBridge)
            val contentPresenter = Assemblers.getNavigationManager()
            launchContentPresenter = LaunchContentPresenter(
                launchContentView,
                LaunchContentHelper.Wireframe(contentPresenter),
                AndroidIrisInterface.getBackgroundTasksService(),
                UseCaseAssembler.createGetDeepLinkUseCase(),
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                AndroidIrisInterface.getParentalControl(),
                DeliveryExpiredUseCase(Assemblers.systemCurrentTime),
            )
            adapter = SearchRecyclerViewAdapter(launchContentPresenter)
            // RecyclerView.Adapter rejects setHasStableIds once observers are registered, so it is
            // set before the adapter is attached below.
            adapter!!.setHasStableIds(true)
            adapter!!.setFilter(filterMap[selectedFilter])
            adapter!!.includeUnavailable = true
        }
        recyclerView!!.adapter = adapter
        // Options are set before the current option so that selectedFilter can be matched against
        // them.
        if (selectorView != null) {
            selectorView!!.setOptions(filterOptions.toTypedArray<String>())
            selectorView!!.setOption(selectedFilter)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectorView = null
        // The adapter is detached so the old RecyclerView does not keep it, while the fragment
        // keeps it for the next view.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onPause() {
        // Saved before super.onPause while the view still exists; onResume restores it.
        savedListState = recyclerView!!.layoutManager!!.onSaveInstanceState()
        super.onPause()
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the last query so the presenter matches the text shown; this does nothing until
        // searchPresenter is set.
        searchPresenter?.onQueryChanged(query)
        recyclerView!!.layoutManager!!.onRestoreInstanceState(savedListState)
        // The keyboard is shown and the window resizes for it only while this fragment is resumed;
        // onPause switches to panning.
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}

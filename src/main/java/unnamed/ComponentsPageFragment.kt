/*
 * Shows a page of components in a RecyclerView, with a separate error view, and delegates loading
 * to a PagePresenter. onCreate reads the page arguments and any saved state, then builds the
 * presenter. onViewCreated wires the adapter, decorations and scroll listener, and starts
 * observing page state for the view's lifetime. onStop cancels presenter work and keeps the
 * adapter's view states in scrollState, which onSaveInstanceState writes out. The back key first
 * steps an expanded menu component back one level before the page itself handles it. Updates from
 * other threads go through postAction, which runs them only while the fragment is added.
 */
package unnamed

import tv.mirada.iris.uiframework.components.pagecomponent.PageAdapter
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tv.mirada.iris.android.televisa.databinding.ComponentsErrorPageBinding
import tv.mirada.iris.android.televisa.databinding.ComponentsPageBinding
import tv.mirada.iris.screens.elements.ElementsPageLayoutManager
import tv.mirada.iris.screens.elements.menu.MenuComponentHandheld
import tv.mirada.iris.uiframework.utils.viewBinding

class ComponentsPageFragment : Fragment(R.layout.components_page), PageNavigable,
    KeyHandler {

    /**
     * The ARGS_ keys are read from the fragment arguments in onCreate, and the KEY_ entries go
     * into the saved instance state bundle.
     */
    companion object {
        private const val ARGS_PAGE_ID = "pageid"
        private const val ARGS_PAGE_URL = "pageUrl"
        private const val ARGS_NOTIFICATION = "notification"
        private const val ARGS_PERSONALISED = "personalised"
        private const val ARGS_DIRECT_KEY = "direct_key"
        private const val KEY_PAGE_STATE = "page_state"
        private const val KEY_ANALYTICS_REF = "KEY_ANALYTICS_REF"
    }

    /**
     * These five fields are filled from the arguments in onCreate; with no arguments bundle,
     * personalised stays true and directKey stays false.
     */
    var pageId: String? = null
    var pageUrl: String? = null
    var personalised = true
    var directKey = false
    var notification: PageNotification? = null

    /**
     * Assigned in onCreate, and read by onViewCreated and onStop, which run after it in the
     * fragment lifecycle.
     */
    lateinit var presenter: PagePresenter

    var toolbarHost: ToolbarHost? = null
    var fontScale = 1.0f
    var sessionStarted = false
    /**
     * Holds the adapter's per-item view states, captured in onStop; onCreate restores it from the
     * bundle and keeps the current value when the bundle has none.
     */
    var scrollState: SparseArray<Parcelable>? = null
    /**
     * While this is null and pageId is non-empty, onBackKey consumes the back key through the
     * fragment manager.
     */
    var analyticsRef: String? = null
    /**
     * Set by onBackKey to the menu item's index when that menu still reports an expanded entry.
     */
    var focusedIndex: Int? = null

    var listener: ChannelBinding? = null

    /**
     * pageAdapter casts this recycler's adapter, so it must not be read once the lambda has set
     * the adapter to null.
     */
    private val binding by viewBinding(ComponentsPageBinding::bind) { it.pageRecyclerView.adapter = null }
    private val errorBinding by viewBinding(ComponentsErrorPageBinding::bind)
    /**
     * Passed to HandheldComponentFactory in onViewCreated to map data onto component cards.
     */
    val dataSource: CardMapper = CardMapper(
        AppContext.parentalControl,
        ServiceLocator.getRecentViewingLifecycleObserver(),
        ServiceLocator.getExternalTrackerService(),
        ServiceLocator.cardToastHelper
    )
    var ready = true

    /**
     * The message id comes before the title id, so callers must pass them in that order; the list
     * and loading view are hidden so that only the error view shows.
     */
    fun showErrorState(
        @StringRes message: Int,
        @StringRes title: Int
    ) = with(errorBinding) {
        errorTitle.setText(title)
        errorMessage.setText(message)
        binding.pageRecyclerView.isVisible = false
        loadingView.isVisible = false
        errorView.isVisible = true
    }

    /**
     * Returns true when the key is consumed; a null event or any key other than BACK returns false
     * right away. It first tries to collapse the first ComponentItem's menu by one level; failing
     * that, a saved state that still has an expanded menu consumes the key; failing that, a page
     * opened by id with no analyticsRef consumes it.
     */
    override fun onBackKey(event: KeyEvent?): Boolean {
        if (event?.keyCode != KeyEvent.KEYCODE_BACK) return false
        // indexOfFirst gives -1 when no ComponentItem exists, which skips both menu steps.
        val index = pageAdapter.currentList.indexOfFirst { it is ComponentItem }
        if (index >= 0) {
            if (expandMenuComponent(index)) return true
            // Item ids are converted to Int because the saved states are keyed that way in the
            // SparseArray.
            val state = pageAdapter.saveViewStates(binding.pageRecyclerView)
                .get(pageAdapter.getItemId(index).toInt())
            // This branch covers a menu whose view could not be collapsed directly (for example,
            // one that is not bound) but whose saved state still holds an expandedKey.
            if ((state as? MenuViewState)?.expandedKey != null) {
                focusedIndex = index
                binding.pageRecyclerView.f0(index)
                return true
            }
        }
        if (analyticsRef == null && !pageId.isNullOrEmpty()) {
            activity?.supportFragmentManager?.S()
            return true
        }
        return false
    }

    // Moves the expanded menu back to its parent level.
    private fun expandMenuComponent(focusedIndex: Int): Boolean {
        // Returns false when the item at the index is not a bound MenuComponentHandheld, or when
        // nothing is expanded, so onBackKey falls through to its other checks.
        val menuComponent = binding.pageRecyclerView.G(focusedIndex)
            ?.itemView as? MenuComponentHandheld ?: return false
        val expandedKey = menuComponent.menuState.expandedKey ?: return false
        val menuModel = menuComponent.menuModel ?: return false
        val entries = menuModel.entries ?: return false
        // If the expanded entry sits under parent P, the key becomes P's id and P's children are
        // shown; if it has no parent or is not found, the key becomes null and the top-level
        // entries are shown.
        val parent = MenuModel.findEntry(expandedKey, entries)?.parent
        menuComponent.menuState.expandedKey = parent?.id
        menuComponent.adapter.submitList(parent?.children ?: entries)
        // Reports the changed menu state through the component listener, using the component's id.
        menuComponent.component?.let {
            menuComponent.componentListener.onComponentStateChanged(it.id)
        }
        return true
    }

    /**
     * isAdded is checked when the action runs, so work posted just before the fragment detaches is
     * dropped.
     */
    fun postAction(action: () -> Unit) = runOnUiThread(this) { if (isAdded) action() }

    fun showComponents(pageName: String?, components: List<PageComponent>, refreshed: Boolean) {
        // Rendering is deferred through postAction, so this may be called from any thread.
        postAction(ShowComponentsAction(components, refreshed, this, pageName))
    }

    /**
     * The cast throws if no adapter is set, so this is valid only after onViewCreated sets one and
     * before it is cleared.
     */
    private val pageAdapter get() = binding.pageRecyclerView.adapter as PageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = ServiceLocator.applicationContext
        val scope = lifecycleScope
        // The fragment is passed as the presenter's view, together with the data sources, three
        // service status objects, a delivery selector and the lifecycle scope used for its jobs.
        presenter = PagePresenter(
            this,
            ElementsDataSource(AppContext.elementsService, 2),
            ServiceLocator.getBookmarkService(),
            ServiceDataSource(AppContext.getManifestProvider(), 1),
            AppContext.parentalControl,
            ServiceLocator.getServiceStatus("ElementsService"),
            ServiceLocator.getServiceStatus("BookmarkService"),
            ServiceLocator.getServiceStatus("SubscriptionsService"),
            DeliverySelector(
                AppContext.applicationStatusHandler,
                ServiceLocator.getNetworkMonitor(),
                AppContext.irisDynamicConfigurationProvider
            ),
            scopedJobHolder(scope),
            scope
        )
        pageId = arguments?.getString(ARGS_PAGE_ID)
        pageUrl = arguments?.getString(ARGS_PAGE_URL)
        // The elvis defaults repeat the getBoolean defaults, to cover a missing arguments bundle.
        personalised = arguments?.getBoolean(ARGS_PERSONALISED, true) ?: true
        directKey = arguments?.getBoolean(ARGS_DIRECT_KEY, false) ?: false
        // The cast yields null when no notification was passed.
        notification = arguments?.getSerializable(ARGS_NOTIFICATION) as PageNotification?
        scrollState = savedInstanceState?.getSparseParcelableArray(KEY_PAGE_STATE)  ?: scrollState
        // An analyticsRef already set on this instance takes precedence over the saved one.
        analyticsRef = analyticsRef ?: savedInstanceState?.getString(KEY_ANALYTICS_REF)
        toolbarHost = findToolbarHost(this)
    }

    override fun onResume() {
        super.onResume()
        TopPaddingUtils.updateTopPadding(requireActivity(), 1)
        // Pages without an id are passed to the partner intent processor, if one is registered
        // under that key.
        if (pageId.isNullOrEmpty()) {
            val context = ServiceLocator.applicationContext
            (ExtensionRegistry.get("partner.intent.processor") as? PartnerIntentProcessor)?.process(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSparseParcelableArray(KEY_PAGE_STATE, scrollState)
        outState.putString(KEY_ANALYTICS_REF, analyticsRef)
    }

    /**
     * Drops the listener, cancels the presenter's load and holder jobs, clears its request and
     * response, and unregisters it from all three service status objects.
     */
    override fun onStop() {
        listener = null
        presenter.run {
            loadJob?.cancel(null)
            jobHolder.job?.cancel(null)
            jobHolder.job = null
            pageRequest = null
            pageResponse = null
            elementsServiceStatus.removeListener(this)
            bookmarkServiceStatus.removeListener(this)
            subscriptionsServiceStatus.removeListener(this)
        }
        // ServiceCache is cleared only when preloadEnabled holds a value.
        if (presenter.preloadEnabled != null) {
            ServiceCache.items.clear()
        }
        // Captured while the view still exists, so that onSaveInstanceState has states to write.
        scrollState = pageAdapter.saveViewStates(binding.pageRecyclerView)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.pageRecyclerView) {
            layoutManager = ElementsPageLayoutManager(this@ComponentsPageFragment)
            requestDisallowInterceptTouchEvent(true)
        }
        binding.root.findViewById<View>(R.id.componentsErrorPage)?.setTag(R.id.evdezo_ignore_view, true)
        // The factory holds the fragment through a WeakReference, and the presenter is passed in
        // as well, so onCreate must already have assigned it.
        binding.pageRecyclerView.adapter = PageAdapter(
            HandheldComponentFactory(dataSource, WeakReference(this), presenter),
            lifecycle,
            PageNavigationHost(this)
        )
        binding.pageRecyclerView.g(ItemOffsetsDecoration(this, 1))
        binding.pageRecyclerView.h(PageItemDecoration(this, 5))
        val recyclerView = binding.pageRecyclerView
        val scrollListener = ScrollListenerImpl(this)
        // The listener list may not exist yet, so it is created before the listener is added.
        if (recyclerView.C == null) {
            recyclerView.C = ArrayList()
        }
        recyclerView.C.add(scrollListener)
        // If the first component's stored state shows an expanded menu, the toolbar's back button
        // is shown, to match what onBackKey will do.
        val index = pageAdapter.currentList.indexOfFirst { it is ComponentItem }
        if (index >= 0) {
            val state = pageAdapter.viewStates.get(pageAdapter.getItemId(index).toInt())
            if ((state as? MenuViewState)?.expandedKey != null) {
                (toolbarHost as ToolbarHandheld?)?.toolbarView?.let {
                    it.toolbarState.showBackButton = true
                    it.refresh()
                }
            }
        }
        TopPaddingUtils.updateTopPadding(requireActivity(), 1)
        // Launched in the view lifecycle scope, so observation stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observePageState(this@ComponentsPageFragment)
        }
    }
}

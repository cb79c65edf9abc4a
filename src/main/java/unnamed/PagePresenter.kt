/*
 * Loads a page of components and drives a ComponentsPageFragment through its loading, content,
 * empty, not-found and error states. Service events, scheduled refreshes and hidden-component
 * callbacks all go through launchTask, which serialises runs of loadPage. loadPage serves a cached
 * page from the repository or fetches one on the IO dispatcher, and onPageLoaded turns the result
 * into pageData and visibleComponents. setCurrentPage reports a navigation transition and an
 * analytics event whenever the displayed tab changes. Per-component callbacks edit pageData or
 * visibleComponents and re-render through mergeComponents with the structure kept, and every view
 * step is skipped once the weakly held view is gone.
 */
package unnamed

import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.presenters.PageContract
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.screens.toolbar.ToolbarView

/**
 * The view is cast to ComponentsPageFragment wherever it is used, so passing any other
 * PageNavigable throws ClassCastException at the first view step.
 */
class PagePresenter(
    view: PageNavigable,
    private val app: AppHolder,
    private val featureProvider: FeatureProvider,
    private val dataSource: ServiceDataSource,
    tg: ParentalControl,
    private val homeObserver: SessionObserver,
    private val sessionObserver: SessionObserver,
    private val adsObserver: SessionObserver,
    private val deliverySelector: DeliverySelector,
    private val refreshScheduler: Scheduler2,
    private val lifecycleScope: LifecycleCoroutineScope,
) : PageContract, ComponentListener {

    /**
     * Used both for fetching the page and for running the upgradable filter off the main thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Enables filtering out components that offer no upgradable product
    private val filterUpgradable = false

    /**
     * Held weakly so the presenter does not keep the view alive; once it is collected getView
     * returns null and each view update is skipped.
     */
    private val viewRef = WeakReference(view)

    /**
     * Built by onPageLoaded and set to null after a failed load; refreshComponent and
     * updateComponentData replace it with edited copies.
     */
    var pageData: PageData? = null
        private set
    /**
     * Passed through to deliverySelector.getPage on each fetch.
     */
    var isFirstLoad = true
    /**
     * When non-null, the first transition is reported as "Direct" with the reason "Notification".
     */
    var notification: ExternalAppId? = null
    var isDirectLink = false
    /**
     * Cleared when an ACCOUNT_UPDATED event arrives.
     */
    var pendingComponents: List<ComponentItem>? = null
    /**
     * Set only by fetchPage, so a page served from cache leaves the previous value in place;
     * onComponentHidden and the merges in onPageLoaded read it.
     */
    private var keepPageStructure = false
    /**
     * Null or empty marks the presenter as showing the home page.
     */
    var pageId: String? = null
    var pageVariant: String? = null

    /**
     * Holds the last displayed tab: "DEFAULT_HOME" on the home page and "ERROR" after a failed or
     * empty load.
     */
    var currentTab: String? = null
        private set

    /**
     * The list actually handed to the view, always the output of mergeComponents or of
     * removeComponent's filter.
     */
    var visibleComponents: List<ComponentItem> = emptyList()
        private set

    private var focusPosition = -1

    /**
     * The most recent job from launchTask; the next launch cancels and then joins it.
     */
    var loadJob: Job? = null

    /**
     * The branches are checked in order, so a type match wins over the service name: a
     * "BookmarkService" event of type ACCOUNT_UPDATED only clears pendingComponents and does not
     * reload.
     */
    override fun onServiceUpdated(serviceName: String, type: String) {
        when {
            type == PageEventTypes.PAGE_UPDATED -> launchTask { loadPage(true) }
            type == PageEventTypes.CONTENT_UPDATED -> launchTask { loadPage(true) }
            type == PageEventTypes.HOME_UPDATED -> {
                if (isHomePage()) {
                    AppLog.d("PagePresenter", "Home page update received")
                    // The home page is reloaded with its structure kept only when the loaded page
                    // already has an id; a home page without one is rebuilt from scratch.
                    val hasPageId = pageData?.page?.pageId.isNullOrEmpty().not()
                    launchTask { loadPage(hasPageId) }
                }
            }
            type == AccountEventTypes.ACCOUNT_UPDATED -> pendingComponents = null
            serviceName == "BookmarkService" -> launchTask { loadPage(true) }
        }
    }

    // Cancels the running task and starts the new one once the old one has finished
    private fun launchTask(task: suspend CoroutineScope.() -> Unit) {
        // Once the lifecycle scope is cancelled nothing is launched, so late events and scheduled
        // refreshes are dropped.
        if (!lifecycleScope.isActive) {
            return
        }
        // The previous job is captured before loadJob is overwritten so the new job can still wait
        // on it.
        val previous = loadJob
        previous?.cancel()
        loadJob = lifecycleScope.launch {
            // join waits for the cancelled job to finish, so its ensureActive checks stop it
            // before the new run starts and two loads never apply results out of order.
            previous?.join()
            task()
        }
    }

    private fun getView(): PageNavigable? = viewRef.get()

    private fun isHomePage(): Boolean = pageId.isNullOrEmpty()

    // Update the set tab, will set the page as a home page if necessary
    private fun setCurrentPage(pageId: String?, tab: String?) {
        // On the home page a call without a page id always shows "DEFAULT_HOME", whatever tab the
        // page named.
        val forceHomeTab = isHomePage() && pageId.isNullOrEmpty()
        val displayedTab = if (forceHomeTab) "DEFAULT_HOME" else tab
        // Nothing is reported when the tab is null or unchanged, so reloading the same page twice
        // sends a single event.
        if (displayedTab != null && this.currentTab != displayedTab) { // Time to signal destination change
            // The first change (currentTab still null) is tracked with track; later changes use
            // trackUpdate and the reason "Update".
            val isUpdate = this.currentTab != null
            val targetView = getView()
            if (targetView != null) {
                // Falls back to the presenter's own page id when the caller gives none.
                var targetId = if (pageId == null) this.pageId else pageId
                val isHome = isHomePage()
                val notification = this.notification
                val isDirectLink = this.isDirectLink
                (targetView as ComponentsPageFragment).selectedTab = displayedTab
                val section: SectionType
                val name: String
                if (displayedTab == "DEFAULT_HOME") {
                    section = SectionType.HOME
                    name = "HOME"
                    ApplicationNavigationManager.reportAppTransition("HOME", false, notification)
                } else {
                    section = SectionType.Page
                    // The error tab is reported under the name "000_Error" with the id "000"
                    // instead of the page's id.
                    name = if (displayedTab == "ERROR") "000_Error" else displayedTab
                    if (displayedTab == "ERROR") {
                        targetId = "000"
                    }
                    // The reason is "Update" for later changes, otherwise "Direct" when opened by
                    // direct link or notification, else "Nav"; the next argument is "000_Error",
                    // "Notification" or an empty string.
                    ApplicationNavigationManager.reportTransition(
                        name, "PAGE", false, if (isUpdate) "Update" else {
                            if (isDirectLink || notification != null) "Direct" else "Nav"
                        }, if (name == "000_Error") {
                            "000_Error"
                        } else if (notification != null) {
                            "Notification"
                        } else ""
                        , targetId, notification
                    )
                }
                val task = EventMap(2).apply {
                    put(EventField.ACTION, if (isHome) EventAction.NO_ACTION else EventAction.PAGE_SELECTED)
                    put(EventField.NAME, name)
                    put(EventField.VIEW, if (isHome) EventView.MAIN else EventView.GENERIC)
                    putFlag(false)
                    put(EventField.SUBSECTION, false)
                    put(EventField.SECTION, section)
                    put(EventField.ID, targetId)
                }.build()
                val session = AnalyticsTracker.getInstance()
                // A home view with no current analytics session starts one before the event is
                // tracked.
                if (isHome && session.currentSession() == null) {
                    AnalyticsSessionManager.getInstance().startSession()
                }
                if (isUpdate) {
                    session.trackUpdate(task)
                } else {
                    session.track(task)
                }
            }
            // displayedTab is stored, so on the home page currentTab holds "DEFAULT_HOME".
            this.currentTab = displayedTab
        }
    }

    // Uses the cached page when there is one, otherwise fetches it
    private suspend fun loadPage(keepStructure: Boolean) {
        // Page id and variant are read once so the cache lookup uses a consistent pair.
        val targetPageId = pageId
        val variant = pageVariant
        val repository = app.source as PageRepository
        // The root page is reused only while unexpired; "other_apps" is never served from cache;
        // other pages use a composite key, e.g. id "movies", key "k1" and a null variant give
        // "movies|k1|null".
        val cachedPage: Page? = if (repository.isRootPage(targetPageId)) {
            if (!repository.isRootPageExpired()) repository.rootPage else null
        } else if (targetPageId != "other_apps") {
            val key = repository.keyProvider.keyFor(targetPageId!!)
            repository.cache.lookup("$targetPageId|$key|$variant") as Page?
        } else {
            null
        }
        if (cachedPage != null) {
            AppLog.d("PagePresenter", "Loading page: ${pageId ?: "home"} from cache")
            // Throws CancellationException if launchTask has cancelled this run, so a stale cached
            // page is not applied.
            currentCoroutineContext().ensureActive()
            onPageLoaded(Result(null, cachedPage), keepStructure)
            return
        }
        fetchPage(pageId, pageVariant, isFirstLoad, keepStructure)
    }

    // Fetches the page on the IO dispatcher
    private suspend fun fetchPage(
        pageId: String?,
        pageVariant: String?,
        isFirstLoad: Boolean,
        keepStructure: Boolean
    ) {
        // Recorded before the fetch so later merges and onComponentHidden follow the mode of the
        // latest fetch.
        keepPageStructure = keepStructure
        getView()?.let {
            val fragment = it as ComponentsPageFragment
            // The loading indicator is queued through the fragment's post instead of being shown
            // directly.
            fragment.post {
                fragment.showLoading(true)
            }
        }
        AppLog.d("PagePresenter", "Fetching page: ${pageId ?: "home"}, keepPageStructure: $keepStructure")
        // getPage runs on the IO dispatcher and the coroutine resumes on the caller's dispatcher
        // before the result is applied.
        val result = withContext(ioDispatcher) {
            deliverySelector.getPage(pageId, pageVariant, isFirstLoad)
        }
        // A run cancelled during the fetch stops here and its result is discarded.
        currentCoroutineContext().ensureActive()
        onPageLoaded(result, keepStructure)
    }

    /**
     * On success pageData is rebuilt only when the page changed, then non-home pages schedule
     * their next refresh and the observers are attached; on failure pageData is cleared, an error
     * state is shown unless the structure is kept, and a retry is scheduled.
     */
    private fun onPageLoaded(result: Result, keepStructure: Boolean) {
        if (result.isSuccess()) {
            val oldPage = pageData
            val newPage = result.data as Page?
            if (oldPage == null || oldPage.page != newPage) { // Only reload if different page data
                // Recorded before pageData is replaced so the later check can tell whether the
                // page gained an id.
                val oldPageHadNoId = if (oldPage != null) oldPage.page.pageId.isNullOrEmpty() else false
                pageData = if (newPage != null) {
                    val newComponents = newPage.components
                    // Each component is wrapped with a null second value.
                    val items = ArrayList<ComponentItem>(newComponents.size)
                    for (component in newComponents) {
                        items.add(ComponentItem(component, null))
                    }
                    PageData(newPage, items)
                } else null
                // True when the new page is null or has no components.
                val isEmpty = pageData?.components.isNullOrEmpty()
                if (!isEmpty) {
                    // True only when the old page had no id and the new one has one, e.g. a home
                    // page without id replaced by one with "home1"; the flag goes to
                    // showComponents.
                    val gainedPageId = if (oldPageHadNoId) pageData?.page?.pageId.isNullOrEmpty().not() else false
                    // A fresh home load or a page that gained its id marks the feature repository
                    // as needing a refresh.
                    if ((!keepStructure && isHomePage()) || gainedPageId) {
                        (featureProvider.source as PageRepository).setRefreshNeeded(true)
                    }
                    val shown = pageData
                    if (shown != null) {
                        val view = getView()
                        val page = shown.page
                        if (view != null) {
                            val isHome = isHomePage()
                            val fragment = view as ComponentsPageFragment
                            // The screen trace is started only once per fragment, on the first
                            // shown page.
                            if (fragment.screenTrace == null) {
                                var title = page.title
                                if (title.isBlank()) {
                                    title = if (isHome) "HOME" else "Page"
                                }
                                // The trace id falls back to the title, e.g. a blank-titled home
                                // page without id is traced as "HOME".
                                val trace = ScreenTrace(page.pageId ?: title, title, isHomePage = isHome)
                                PerformanceMonitor.getInstance().startTrace(trace)
                                fragment.screenTrace = trace
                            }
                        }
                        setCurrentPage(page.pageId, newPage?.currentPage)
                        // The filtered branch computes the list on the IO dispatcher and switches
                        // back to Main before touching visibleComponents or the view, looking the
                        // view up again because it may be gone by then.
                        if (!isHomePage() && filterUpgradable && page.loadable) {
                            lifecycleScope.launch(ioDispatcher) {
                                val upgradable = filterUpgradableComponents(
                                    this@PagePresenter,
                                    shown.components,
                                    dataSource.getUpgradeIds()
                                )
                                withContext(Dispatchers.Main) {
                                    visibleComponents = mergeComponents(visibleComponents, upgradable, keepPageStructure)
                                    (getView() as? ComponentsPageFragment)
                                        ?.showComponents(page.title, visibleComponents, gainedPageId)
                                }
                            }
                        } else {
                            // Without filtering, the page's own list is merged and shown straight
                            // away.
                            visibleComponents = mergeComponents(visibleComponents, shown.components, keepPageStructure)
                            getView()?.let {
                                (it as ComponentsPageFragment).showComponents(page.title, visibleComponents, gainedPageId)
                            }
                        }
                    }
                } else if (!keepStructure) { // Update status to reflect non shown page
                    // An empty page only replaces the screen when the structure is not kept; with
                    // keepStructure the components already shown stay.
                    getView()?.let {
                        val fragment = it as ComponentsPageFragment
                        fragment.post {
                            fragment.setAsEmptyPage()
                        }
                    }
                    setCurrentPage(pageData?.page?.pageId, "ERROR")
                }
            }
            // Runs even when the page was unchanged, so each non-home load reschedules itself;
            // e.g. an expiry 60000 ms ahead gives a delay of 60000.
            if (!isHomePage()) {
                val page = newPage!!
                val delay = refreshScheduler.expiry.expiryDateOf(page).time - System.currentTimeMillis()
                refreshScheduler.schedule(delay) { launchTask { loadPage(true) } }
                AppLog.d("PagePresenter", "Updating page in $delay ms")
            }
            // Attached after each successful load, cached ones included.
            homeObserver.attach(this)
            sessionObserver.attach(this)
            adsObserver.attach(this)
        } else {
            pageData = null
            AppLog.d("PagePresenter", "Error loading page $pageId")
            val error = result.error as ErrorInfo?
            if (!keepStructure) {
                getView()?.let {
                    val fragment = it as ComponentsPageFragment
                    // NotFoundError is matched by equality and gets its own not-found screen;
                    // every other error shows the generic error page.
                    if (error == NotFoundError) {
                        fragment.post {
                            fragment.setAsNotFoundPage()
                        }
                    } else {
                        fragment.post {
                            fragment.setAsErrorPage()
                        }
                    }
                }
                setCurrentPage(pageId, "ERROR")
            }
            // The retry delay comes from the error when it gives one, e.g. 30 seconds gives 30000
            // ms.
            val retrySeconds = error?.retryAfter() ?: 600 // Fallback in 10 minutes
            val delay = retrySeconds.toLong() * 1000
            // The retry loads without keeping structure, so a successful retry rebuilds the whole
            // list.
            refreshScheduler.schedule(delay) { launchTask { loadPage(false) } }
            AppLog.d("PagePresenter", "Updating page in $delay ms")
        }
    }

    // Keeps the order of the shown components and replaces them with their reloaded versions
    private fun mergeComponents(
        previous: List<ComponentItem>,
        latest: List<ComponentItem>,
        keepStructure: Boolean
    ): List<ComponentItem> {
        // Reset on every merge.
        focusPosition = -1
        // Without keepStructure, or with nothing shown yet, the latest list replaces everything,
        // new order included.
        if (!keepStructure || previous.isEmpty()) {
            return latest
        }
        // The merge walks the previous order, so components new in latest are not added: previous
        // [A, B] with latest [B', C] gives [A, B'].
        val merged = ArrayList<ComponentItem>()
        for (item in previous) {
            // Matched by id with a linear search per shown item.
            val match = latest.firstOrNull { it.component.getId() == item.component.getId() }
            val component = item.component
            // A ProvidedComponent is swapped for a freshly created component from featureProvider,
            // or dropped when none is created.
            val chosen: ComponentItem? = if (component !is ProvidedComponent) {
                val type = (component as? FeatureComponent)?.config?.type
                // Personalised rails only stay when they were reloaded
                val personalised = component is UserListComponent || component is UserRailComponent ||
                    type == "CW" || type == "BYW" || type == "WISH"
                // Ordinary components keep their old version when missing from the reload and take
                // the reloaded one when present.
                if (!personalised) {
                    if (match == null) {
                        item
                    } else {
                        if (focusPosition == -1) {
                            getView()
                        }
                        match
                    }
                } else {
                    match
                }
            } else {
                featureProvider.createComponent()?.let { ComponentItem(it, null) }
            }
            // Null means a personalised rail without a reloaded match or a provider that created
            // nothing; either is left out.
            if (chosen != null) {
                merged.add(chosen)
            }
        }
        return merged
    }

    /**
     * The id is ignored; the whole page reloads, but only when the last fetch kept the page
     * structure.
     */
    override fun onComponentHidden(id: String) {
        if (keepPageStructure) {
            launchTask { loadPage(true) }
        }
    }

    override fun removeComponent(id: String) {
        // Only the shown list is filtered; pageData still holds the component.
        visibleComponents = visibleComponents.filter { it.component.getId() != id }
        // Removing the last shown component switches the view to the empty state.
        if (visibleComponents.isEmpty()) {
            getView()?.let {
                val fragment = it as ComponentsPageFragment
                fragment.post {
                    fragment.setAsEmptyPage()
                }
            }
        } else {
            getView()?.let {
                (it as ComponentsPageFragment).showComponents(pageData?.page?.title, visibleComponents, true)
            }
        }
    }

    override fun refreshComponent(componentId: String) {
        val pd = pageData ?: return
        val items = pd.components
        val index = items.indexOfFirst { it.component.getId() == componentId }
        if (index >= 0) {
            val mutable = items.toMutableList()
            // A new random refreshKey makes the copied item differ from the one shown before.
            val newComps = mutable[index].copy(refreshKey = UUID.randomUUID().toString())
            mutable[index] = newComps
            pageData = pd.copy(components = mutable)
            // The merge keeps the shown order and swaps in the copy with the new key, since it
            // matches by id.
            visibleComponents = mergeComponents(visibleComponents, mutable, true)
            getView()?.let {
                (it as ComponentsPageFragment).showComponents(pageData?.page?.title, visibleComponents, true)
            }
        }
    }

    // Lets a single component replace its own data
    override fun updateComponentData(componentId: String?, updateFn: (AbstractComponent) -> AbstractComponent) {
        // A null componentId only matches a component whose getId returns null.
        val pd = pageData ?: return
        val items = pd.components.toMutableList()
        val index = items.indexOfFirst { it.component.getId() == componentId }
        if (index >= 0) {
            val oldPair = items[index]
            // updateFn is called once, with the current component, and its return value replaces
            // it in pageData.
            val updated = updateFn(oldPair.component)
            items[index] = oldPair.copy(component = updated)
            val newData = pd.copy(components = items)
            pageData = newData
            visibleComponents = mergeComponents(visibleComponents, items, true)
            getView()?.let {
                (it as ComponentsPageFragment).showComponents(newData.page.title, visibleComponents, true)
            }
        }
    }

    override fun scrollToComponent(componentId: String) {
        val view = getView()
        if (view != null) {
            val fragment = view as ComponentsPageFragment
            val items = fragment.pageAdapter.currentList
            // The index is looked up in the adapter's current list rather than in
            // visibleComponents.
            val index = items.indexOfFirst { it.getId() == componentId }
            if (index >= 0) {
                val adapter = fragment.pageAdapter
                val recycler: RecyclerView = fragment.binding.pageRecyclerView
                // The item at that position decides whether the toolbar is configured with a
                // header.
                val mapping = adapter.itemsByPosition(recycler)
                val item = mapping.get(fragment.pageAdapter.getItemId(index).toInt())
                val headerItem = item as? HeaderItem
                val hasHeader = headerItem?.header != null
                val toolbarHost = fragment.toolbarHost
                if (toolbarHost != null) {
                    val toolbar: ToolbarView? = (toolbarHost as MainToolbarHost).toolbarView
                    if (toolbar != null) {
                        toolbar.config.hasHeader = hasHeader
                        toolbar.update()
                    }
                }
                fragment.binding.pageRecyclerView.f0(index)
            }
        }
    }

    companion object {
        // Drops components whose products are all missing from the upgradable ids
        @JvmStatic
        fun filterUpgradableComponents(
            pres: PagePresenter,
            components: List<ComponentItem>,
            purchaseIdsByAccount: List<String>
        ): ArrayList<ComponentItem> {
            AppLog.d("PagePresenter", "hideNotUpgradableComponents...")
            val result = ArrayList<ComponentItem>()
            components.forEach { item ->
                val thisComponent = item.component
                // Only FeatureComponent and ContentComponent carry upgrade info; all other
                // components are kept.
                val rawData = when (thisComponent) {
                    is FeatureComponent -> thisComponent.upgradeInfo
                    is ContentComponent -> thisComponent.upgradeInfo
                    else -> null
                }
                // A component with upgrade info is hidden when none of its product ids is in the
                // list, including when it has none: ids ["p1", "p2"] with ["p2"] give a count of 1
                // and it stays.
                val hideComponent = if (rawData != null) {
                    val matches = rawData.productIds.orEmpty()
                    matches.count { purchaseIdsByAccount.contains(it) } == 0
                } else false
                if (!hideComponent) {
                    result += item
                }
            }
            return result
        }
    }
}

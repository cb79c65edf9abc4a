/*
 * Loads an elements page, from the repository cache or by a fresh request, and turns it into the
 * list of component wrappers the view shows, together with its title. Reloads from notifications,
 * component callbacks and soft refreshes go through launchJob, which cancels the running load and
 * waits for it before starting the next. requestPage and handlePageResult then apply the result,
 * merge it into the shown components, schedule the next refresh and register for service
 * notifications. pageWrapper, components and keepPageStructure are shared by all these paths, and
 * stop undoes the scheduling and the registrations.
 */
package tv.mirada.iris.presenters

import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTemplateComponent
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.GetElementsPageUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ComponentWrapper
import tv.mirada.iris.presenters.model.PageWrapper

class PagePresenter(
    view: PageContract.View,
    internal val getElementsPageUseCase: GetElementsPageUseCase,
    private val getElementsMenuUseCase: GetElementsMenuUseCase,
    val obtainSubscribableUpgradesUseCase: ObtainSubscribableUpgradesUseCase,
    private val parentalControl: ParentalControl,
    private val elementsListenerRegistration: SingleServiceListenerRegistrationUseCase,
    private val bookmarkListenerRegistration: SingleServiceListenerRegistrationUseCase,
    private val subscriptionListenerRegistration: SingleServiceListenerRegistrationUseCase,
    private val videoBannersConfigurationUseCase: VideoBannersConfigurationUseCase,
    private val elementsRefreshScheduler: ElementsRefreshScheduler,
    private val coroutineScope: CoroutineScope,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PageContract.Presenter, ServiceNotificationListener {
    /**
     * Job started by launchJob; each new launch cancels it and joins it before running, so loads
     * run one after another.
     */
    private var loadJob: Job? = null

    /**
     * Page and variant that notification and scheduled reloads request again; a null or empty
     * pageId means the home page.
     */
    internal var pageId: String? = null
    internal var pageVariant: String? = null
    /**
     * Holds the last title passed to playContent, not a page id; updateTitle compares against it
     * to skip repeated calls and to decide recreate.
     */
    internal var lastPageId: String? = null
    internal var notificationOrigin: NotificationOrigin? = null
    internal var keepHistory: Boolean = false
    /**
     * Set by requestPage to its silent flag; when true, mergeComponents keeps the current order
     * and onComponentRemoved re-requests the page.
     */
    var keepPageStructure: Boolean = false
    /**
     * Components currently shown by the view, as produced by mergeComponents.
     */
    var components: List<ComponentWrapper> = emptyList()
    /**
     * Last page result wrapped for display; null until a page loads and again after a failed load,
     * which makes the next success rebuild regardless of version.
     */
    private var pageWrapper: PageWrapper? = null
    /**
     * Package ids from the upgrades use case; null means not yet fetched or cleared by a
     * subscription notification, so checkSubscribableComponents fetches them again.
     */
    var cachedUpgrades: List<String>? = null
    private val subscribableCheckEnabled: Boolean = false
    private var selectedIndex: Int = -1

    /**
     * Held weakly so the presenter does not keep the view alive; every view call goes through the
     * nullable view and is skipped once it has been collected.
     */
    private val viewRef: WeakReference<PageContract.View> = WeakReference(view)

    internal val view: PageContract.View?
        get() = viewRef.get()

    internal var initialLoad = true

    internal val isHome: Boolean
        get() = pageId.isNullOrEmpty() // Empty page id corresponds to home

    class GetSubscribableUpgradesException : Exception()

    override fun onNotification(serviceName: String, type: String) {
        // Branches are tested in order, so a matching type wins over the BookmarkService name
        // check; each reload goes through launchJob and so cancels any load in progress.
        when {
            type == NotificationTypes.Elements.elementsService0 || type == NotificationTypes.Elements.elementsService1 -> {
                launchJob {
                    requestPage(pageId, pageVariant, false, true)
                }
            }

            // Reloads only if a page has already loaded; the check runs inside the job, after any
            // previous load has finished.
            type == NotificationTypes.Elements.elementsService3 -> {
                launchJob {
                    if (pageWrapper?.page != null) {
                        requestPage(pageId, pageVariant, false, true)
                    }
                }
            }

            type == NotificationTypes.Elements.elementsService2 -> {
                if (isHome) {
                    IrisLogger.debug("PagePresenter", "Home page update received")
                    // Read before launching, so the choice reflects the page shown when the
                    // notification arrived: with no id the home page is fetched, otherwise the
                    // loaded page by its own id with an empty variant. These requests are not
                    // silent, so keepPageStructure turns false and the components are replaced.
                    val hasPageId = !pageWrapper?.page?.id.isNullOrEmpty()
                    launchJob { // Send to background thread
                        if (!hasPageId)
                            requestPage("", "", home = true, false)
                        else
                            requestPage(pageWrapper?.page?.id, "", home = false, false)
                    }
                }
            }

            type == NotificationTypes.Subscriptions.subscriptionsService -> {
                // Only invalidates the cache; the next filtering pass fetches the upgrades again.
                cachedUpgrades = null
            }

            serviceName == "BookmarkService" -> {
                launchJob {
                    requestPage(pageId, pageVariant, home = false, silent = true)
                }
            }
        }
    }

    override fun onComponentAttached(componentId: String) {
        // Drops the component with that id from the shown list; an empty result hides the error
        // view, otherwise the rest are shown again with the refresh flag set.
        components = components.filter { it.component.id != componentId }
        if (components.isEmpty()) view?.hideError()
        else view?.showSources(pageWrapper?.page?.title, components, true)
    }

    override fun onComponentRemoved(componentId: String) {
        // Acts only while the page structure is kept; the non-silent request it starts sets
        // keepPageStructure back to false.
        if (keepPageStructure) {
            launchJob {
                if (pageWrapper?.page?.id.isNullOrEmpty())
                    requestPage("", "", home = true, false)
                else
                    requestPage(pageWrapper?.page?.id, "", home = false, false)
            }
        }
    }

    private fun handlePageResult(result: Result<*, ElementsPage>, silent: Boolean) {
        if (result.isSuccess) {
            // Rebuilds only when nothing is loaded yet or the version changed; an equal version
            // leaves the shown components untouched but still reschedules and re-registers below.
            if (pageWrapper == null || pageWrapper?.page?.version != result.data?.version) {
                // True when the previous page was the home page (empty id). Example: home shown,
                // result has id "movies": refresh is true and, since the new id is non-empty,
                // refreshMenu is true and the menu repository reloads.
                val refresh = pageWrapper != null && pageWrapper?.page?.id.isNullOrEmpty()
                pageWrapper = result.data?.let {
                    PageWrapper(it, it.components.map { ComponentWrapper(it) })
                }
                val components = pageWrapper?.components
                if (!components.isNullOrEmpty()) {
                    val refreshMenu = refresh && !pageWrapper?.page?.id.isNullOrEmpty()
                    // The menu also reloads on any non-silent home load.
                    if ((!silent && isHome) || refreshMenu) getElementsMenuUseCase.elementsRepository.reload()
                    pageWrapper?.let { pageWrapper ->
                        val page = pageWrapper.page
                        // Update title
                        updateTitle(pageName = page.id, title = result.data?.analyticsRef)
                        if (isHome || !subscribableCheckEnabled || !page.conditionalFiltering) {
                            this.components =
                                mergeComponents(
                                    this.components,
                                    pageWrapper.components,
                                    keepPageStructure
                                )
                            // refreshMenu is passed on as the view's refresh flag.
                            view?.showSources(page.title, this.components, refreshMenu)
                        } else {
                            coroutineScope.launch(ioDispatcher) {
                                checkSubscribableComponents(pageWrapper, refreshMenu)
                            }
                        }
                    }
                } else if (!silent) {
                    // A page with no components hides the error view and reports the "ERROR"
                    // title, but only when the load was not silent.
                    view?.hideError()
                    updateTitle(pageWrapper?.page?.id, "ERROR")
                }
            }
            // Only non-home pages get a page-based refresh; the delay returned by the scheduler is
            // only logged.
            if (!isHome) {
                IrisLogger.debug(
                    "PagePresenter",
                    "Updating page in " + elementsRefreshScheduler.schedulePage(result.data!!) {
                        softRefresh()
                    } + " ms"
                )
            }
            // Registration happens after every successful result, so the presenter listens to the
            // three services once a page has loaded; stop unregisters them.
            elementsListenerRegistration.register(this@PagePresenter)
            bookmarkListenerRegistration.register(this@PagePresenter)
            subscriptionListenerRegistration.register(this@PagePresenter)
        } else {
            // Cleared so the next successful result is applied even if its version equals the old
            // one.
            pageWrapper = null
            IrisLogger.debug("PagePresenter", "Error loading page $pageId")
            val error = result.error as ElementsError?
            if (!silent) {
                // NotFound shows the content state and any other or missing error the offline
                // state, both only when not silent.
                if (error == ElementsError.NotFound) {
                    view?.showContent()
                } else {
                    view?.showOffline()
                }
                updateTitle(pageId, "ERROR")
            }
            // Falls back to 600 when the error is missing or has no retryAfter, and schedules a
            // soft refresh through scheduleIndex.
            val retryAfter = error?.retryAfter ?: 600
            IrisLogger.debug(
                "PagePresenter",
                "Updating page in " + elementsRefreshScheduler.scheduleIndex(retryAfter) {
                    softRefresh()
                } + " ms"
            )

        }
    }

    /**
     * Runs on the IO dispatcher; filters the page's components by the subscribable upgrades and
     * shows them.
     */
    private suspend fun checkSubscribableComponents(pageWrapper: PageWrapper, silent: Boolean) {
        if (pageWrapper.page.conditionalFiltering) {
            // Fetches at most once until cachedUpgrades is cleared, dropping null ids; on failure
            // it hides the error view, reports "ERROR" and returns without showing any components.
            if (cachedUpgrades == null) {
                val result = obtainSubscribableUpgradesUseCase.obtainSubscribableUpgrades()
                if (result.isSuccess) {
                    cachedUpgrades = result.data?.mapNotNull { it.id }
                } else {
                    view?.hideError()
                    updateTitle(title = "ERROR")
                    return
                }
            }
            val upgradesPackageIDs = cachedUpgrades.orEmpty()
            val allowedComponents = pageWrapper.components.hideNotUpgradableComponents(upgradesPackageIDs)
            this.components = mergeComponents(this.components, allowedComponents, keepPageStructure)
            view?.showSources(pageWrapper.page.title, this.components, silent)
        } else {
            view?.showSources(pageWrapper.page.title, pageWrapper.components, silent)
        }
    }

    /**
     * Only strip and template components carry a display condition; such a component is kept when
     * at least one of its operator package ids is among the upgrades.
     */
    fun List<ComponentWrapper>.hideNotUpgradableComponents(upgradesPackageIDs: List<String>): List<ComponentWrapper> {
        IrisLogger.debug("PagePresenter", "hideNotUpgradableComponents...")
        return filter {
            val displayCondition = (it.component as? ElementsStripComponent)?.displayCondition
                ?: (it.component as? ElementsTemplateComponent)?.displayCondition
            // Example: upgrades ["b"]; a strip with operatorPackageIDs ["a","b"] stays, while one
            // with ["c"], or with a display condition but no ids, is removed.
            val operatorPackageIDs = displayCondition?.operatorPackageIDs
            // Components without a display condition are always kept
            displayCondition == null || operatorPackageIDs.orEmpty().count { packageId ->
                upgradesPackageIDs.contains(packageId)
            } > 0
        }
    }

    /**
     * When keepStructure is set and something is shown, walks the old list, so order and
     * membership follow what is on screen and components only in the new list are not added.
     * Otherwise it returns the new list as is.
     */
    fun mergeComponents(
        oldComponents: List<ComponentWrapper>,
        newComponents: List<ComponentWrapper>,
        keepStructure: Boolean
    ): List<ComponentWrapper> {
        selectedIndex = -1
        if (keepStructure && oldComponents.isNotEmpty()) {
            return oldComponents.mapNotNull {
                // Matched by component id; null when the new list lacks it.
                val newComponent = newComponents.firstOrNull { newComponent -> newComponent.component.id == it.component.id }
                when (it.component) {
                    is ElementsMenuComponent -> {
                        // Menus are rebuilt from the current menu, and mapNotNull drops them when
                        // getMenu returns null.
                        getElementsMenuUseCase.getMenu()?.let { menu ->
                            ComponentWrapper(menu)
                        }
                    }

                    is ElementsMatrixComponent, is ElementsMultistripComponent -> {
                        // Matrix and multistrip components take the new version, or are dropped
                        // when it is missing.
                        newComponent
                    }

                    is ElementsStripComponent -> {
                        // Strips whose loadInfo population is "CW", "BYW" or "WISH" behave the
                        // same way: replaced or dropped.
                        if ((it.component as? ElementsStripComponent)?.loadInfo?.population == "CW" ||
                            (it.component as? ElementsStripComponent)?.loadInfo?.population == "BYW" ||
                            (it.component as? ElementsStripComponent)?.loadInfo?.population == "WISH"
                        ) {
                            newComponent
                        } else {
                            // Other strips take the new version when present, hiding the progress
                            // indicator, and otherwise keep the old one. Example: old [A, B], new
                            // [B2, C] for plain strips gives [A, B2].
                            if (newComponent != null) {
                                if (selectedIndex == -1) view?.hideProgress()
                                newComponent
                            } else {
                                it
                            }
                        }
                    }

                    else -> {
                        // The same rule applies to all remaining component types.
                        if (newComponent != null) {
                            if (selectedIndex == -1) view?.hideProgress()
                            newComponent
                        } else {
                            it
                        }
                    }
                }
            }
        } else return newComponents
    }

    private fun launchJob(block: suspend CoroutineScope.() -> Unit) {
        // Nothing is launched once the scope is cancelled.
        if (!coroutineScope.isActive) return
        val previousJob = loadJob
        previousJob?.cancel()

        // The new job first waits for the cancelled one to finish, so two loads never apply
        // results concurrently and the newer one runs last.
        loadJob = coroutineScope.launch(block = {
            previousJob?.join()
            block.invoke(this)
        })
    }

    /**
     * Re-requests the current page silently, keeping the page structure.
     */
    fun softRefresh() {
        launchJob(PagePresenterSoftRefreshClosure(this))
    }

    /**
     * Called when the page leaves the screen: the running request is cancelled, no refresh stays
     * scheduled and the services' notifications are no longer listened to.
     */
    fun stop() {
        loadJob?.cancel()
        elementsRefreshScheduler.cancel()
        elementsListenerRegistration.unregister(this)
        bookmarkListenerRegistration.unregister(this)
        subscriptionListenerRegistration.unregister(this)
    }

    suspend fun loadPage(silent: Boolean) {
        // Tries the repository's cached page first; only a cache miss makes a request, with
        // initialLoad as the home flag.
        val page = getElementsPageUseCase.elementsRepository.getPage(pageId, pageVariant.orEmpty())
        if (page != null) {
            IrisLogger.debug("PagePresenter", "Loading page: " + (pageId ?: "home") + " from cache")
            // Stops here if the job was cancelled, so a superseded load does not apply its page.
            coroutineContext.ensureActive()
            handlePageResult(Result<ElementsError, ElementsPage>(data = page), silent)
        } else {
            requestPage(pageId, pageVariant, initialLoad, silent)
        }
    }

    suspend fun requestPage(pageId: String?, pageVariant: String?, home: Boolean, silent: Boolean) {
        // A silent request keeps the current component order on merge; a visible one replaces it.
        keepPageStructure = silent
        view?.setRefreshing(true)
        IrisLogger.debug(
            "PagePresenter",
            "Fetching page: " + (pageId ?: "home") + ", keepPageStructure: " + keepPageStructure
        )
        // The repository call runs on the IO dispatcher, and its result is cast to the page type
        // without a check.
        val result = withContext(ioDispatcher) {
            @Suppress("UNCHECKED_CAST")
            getElementsPageUseCase.elementsRepository.updateItem(pageId, pageVariant.orEmpty(), home) as Result<*, ElementsPage>
        }
        // A job cancelled during the request, for example by a newer launchJob, throws here
        // instead of applying a stale result.
        coroutineContext.ensureActive()
        handlePageResult(result, silent)
    }

    fun refreshVideoBanners() {
        VideoBannersConfigurationUseCase.clearBannerCounts()
    }

    override fun onComponentLoaded(
        componentId: String,
        map: (ElementsComponent) -> ElementsComponent
    ) {
        // Does nothing when no page is loaded or the id is not in it; otherwise the component is
        // passed through map and stored in a copy of the wrapper.
        pageWrapper?.let { pageWrapper ->
            val index = pageWrapper.components.indexOfFirst { it.component.id == componentId }
            if (index >= 0) {
                val newComponents = pageWrapper.components.toMutableList()
                val componentWrapper = newComponents[index]
                newComponents[index] = componentWrapper.copy(component = map(componentWrapper.component))
                // The merge below keeps the structure whatever keepPageStructure says, so the
                // update lands in place.
                this.pageWrapper = pageWrapper.copy(components = newComponents)

                // Merge components
                this.components =
                    mergeComponents(this.components, newComponents, keepStructure = true)
                view?.showSources(
                    this.pageWrapper?.page?.title,
                    this.components,
                    true
                )
            }
        }
    }

    override fun onComponentFocused(componentId: String) {
        view?.showTitle(componentId)
    }

    override fun onComponentDismissed(componentId: String) {
        pageWrapper?.let { pageWrapper ->
            val index = pageWrapper.components.indexOfFirst { it.component.id == componentId }
            if (index >= 0) {
                val newComponents = pageWrapper.components.toMutableList()
                val componentWrapper = newComponents[index]
                // A fresh random refreshHash makes the copied wrapper differ from the previous one
                // while its component stays the same.
                newComponents[index] = componentWrapper.copy(refreshHash = UUID.randomUUID().toString())
                this.pageWrapper = pageWrapper.copy(components = newComponents)

                // Merge components
                this.components =
                    mergeComponents(this.components, newComponents, keepStructure = true)
                view?.showSources(
                    this.pageWrapper?.page?.title,
                    this.components,
                    true
                )
            }
        }
    }

    private fun updateTitle(pageName: String? = null, title: String?) {
        var newTitle = title

        // We assume the home for the NULL or EMPTY pageNAME
        if (this.isHome && pageName.isNullOrEmpty()) {
            // Home pages report "DEFAULT_HOME" whenever no page name is given, whatever title was
            // passed.
            newTitle = "DEFAULT_HOME"
        }

        // A null title that is not replaced leaves the view untouched.
        if (newTitle != null) {
            if (lastPageId != newTitle) {
                // recreate is false only for the first title played by this presenter.
                val recreate = lastPageId != null
                // pageName falls back to the current pageId.
                view?.playContent(pageName ?: this.pageId, newTitle, isHome, recreate, notificationOrigin, keepHistory)
                // Stores newTitle, so a home update with the same DEFAULT_HOME does not call
                // playContent again.
                lastPageId = newTitle
            }
        }
    }
}

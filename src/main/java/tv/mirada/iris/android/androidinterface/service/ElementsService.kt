/*
 * Keeps the home page, its menu, pages, search results and component data in memory, filling three
 * time-limited caches from the data source and serving reads from them. A request for the home key
 * runs the shared home loading task on the caller's thread and waits up to 20 seconds for it to
 * finish, while other ids fetch a page and cache it under an id, segment and source key. Login
 * flags the service and registers the loading task with the background tasks service, and session
 * removal cancels it, unregisters it and wipes all data. Successful user actions and matching
 * notifications from bookmark, wishlist and purchase services clear the data source cache, evict
 * pages and force a home reload in the background. restoreFromStorage rebuilds home and menu from
 * serialized files, and downloadMenuImages stores section images as local files.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.File
import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PowerSearchQuery
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.ElementsMenuComponentDataSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.ElementsPageSerializer
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.TlruCache
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.domain.ElementsDefaultHomeProvider
import tv.mirada.iris.domain.ElementsOtherAppsProvider

@Suppress("TooManyFunctions")
class ElementsService(
    internal val dataSource: ElementsDataSource,
    internal val clock: Clock,
    private val defaultHomeProvider: ElementsDefaultHomeProvider,
    private val dataStorageService: DataStorageService,
    internal val backgroundTasksService: BackgroundTasksService,
    internal val pageSerializer: ElementsPageSerializer,
    internal val menuSerializer: ElementsMenuComponentDataSerializer,
    internal val segmentationProvider: SegmentationProvider,
    internal val backoffDelayCalculator: BackoffPolicyDelayCalculatorImpl,
    internal val refreshCalculator: ElementsRefreshCalculatorImpl
) : Service("ElementsService", 0), ElementsRepository, RetrofitService {

    private val otherAppsProvider: ElementsOtherAppsProvider? = null
    /**
     * Each cache holds a bounded number of items, and every put passes the item's own expiry date.
     */
    private val searchCache = TlruCache<PowerSearchQuery, ElementsPage>(clock, maxItems = 20)
    private val pageCache = TlruCache<String, ElementsPage>(clock, maxItems = 20)
    internal val componentDataCache = TlruCache<ElementsLink, ElementsComponentData>(clock, maxItems = 1000)
    /**
     * Null until restored or loaded, and again after clearData; isHomeKey compares page ids
     * against it.
     */
    @Volatile internal var homePage: ElementsPage? = null
    /**
     * Guards homeFetchStarted, started, enabled and homeLoadCompleted, which are read and written
     * only inside synchronized blocks.
     */
    internal val lock: Any = Any()
    @Volatile internal var menuComponent: ElementsMenuComponent? = null
    @Volatile internal var menuComponentData: ElementsComponentData? = null
    /**
     * Once true, tryStartHomeFetch reports that a fetch is needed whatever the cache expiry says.
     */
    internal var homeFetchStarted: Boolean = false
    // Set on login and cleared when the session ends; the home loading task runs only while both
    // are set.
    internal var started: Boolean = false
    internal var enabled: Boolean = false
    /**
     * Segment the home page was loaded for; tryStartHomeFetch compares it with the current
     * segment, so a segment change forces a reload.
     */
    @Volatile internal var homeKey: String? = null
    /**
     * Called by updateItem to block until the home load completes, with the wait limit in
     * milliseconds.
     */
    internal val waitForCondition: (condition: () -> Boolean, waitTime: Long) -> Unit = ElementsServiceWaitForConditionClosure
    internal var homeLoadCompleted: Boolean = false
    private val homeLoadingTask = ElementsServiceHomeLoadingTaskClosure(this)

    /**
     * Always asks the data source; a successful non-null result is cached under the link so that
     * getComponentDataForLink can later serve it without a fetch.
     */
    override fun openLink(link: ElementsLink): Result<ElementsError, ElementsComponentData> {
        val result = dataSource.fetchComponentData(link)
        val output = result.data as ElementsComponentData?
        if (result.isSuccess && output != null) {
            componentDataCache.put(key = link, item = output, itemExpiryDate = output.expires)
        }
        // Rewraps the untyped result into typed error and data, narrowing the code to Short.
        return Result(code = result.code.toShort(), httpStatus = result.httpStatus, error = result.error as ElementsError?, data = output, throwable = result.throwable)
    }

    /**
     * The checks run in order: an empty page id yields the default home data, the installed-apps
     * population goes to the other-apps provider, and anything else is served from the cache only,
     * giving null when absent or expired.
     */
    override fun getComponentDataForLink(link: ElementsLink): ElementsComponentData? {
        if (link.pageId.isNullOrEmpty()) {
            return defaultHomeProvider.getDefaultHomeComponentData()
        }
        if (link.population == "INSTALLED_APP") {
            return otherAppsProvider?.getOtherAppsComponentData()
        }
        return componentDataCache[link]
    }

    override fun updateItem(id: String?, source: String, bypassCache: Boolean): Result<*, *> {
        return if (isHomeKey(id)) {
            if (tryStartHomeFetch()) {
                // Locking on the task keeps two callers from running it at once; the scheduled run
                // is cancelled with interruption and removed from the task list before the task
                // runs synchronously here.
                synchronized(homeLoadingTask) {
                    homeLoadingTask.cancelFuture(interrupt = true)
                    val tasks = backgroundTasksService.tasks
                    synchronized(tasks) {
                        tasks.remove(homeLoadingTask)
                    }
                    homeLoadingTask.run()
                }
            }
            // Waits up to 20000 ms for the load; if no home page exists afterwards, the default
            // home page is returned.
            waitForCondition({
                synchronized(lock) { homeLoadCompleted }
            }, 20000L)
            Result<ElementsError, ElementsPage>(data = homePage ?: defaultHomeProvider.getDefaultHomePage())
        } else {
            // A null id always counts as the home key, so id is non-null on this branch.
            val key = segmentationProvider.getSegmentForPage(id!!)
            // The segment goes in the data source's second parameter and source in its third.
            val result = dataSource.fetchPage(id, key, source, bypassCache)
            if (result.isSuccess) {
                val output = result.data as ElementsPage
                // Key layout is id, segment and source joined by "|", e.g. "movies|s1|nav";
                // getPage must build the same string.
                pageCache.put("$id|$key|$source", output, output.expires)
            }
            result
        }
    }

    companion object {
        private const val HOME_FILENAME: String = "elements_home.dat"
        private const val MENU_FILENAME: String = "elements_menu.dat"
        private const val MENU_IMAGE_PREFIX: String = "elements_menu_img_"
    }

    interface ElementsDataSource : RetrofitService, UserSessionBasedService {

        fun isLoaded(): Boolean

        fun fetchPage(path: String?, version: String?, pageId: String?, forceNetwork: Boolean): Result<*, *>

        fun searchPage(query: PowerSearchQuery): Result<*, *>

        fun fetchComponentData(link: ElementsLink): Result<*, *>

        fun loadMenuData(url: String): Result<*, *>

        fun selectAction(action: ElementsSelectAction): Result<*, *>

        fun clearCache()

        fun includeBookmarkInCW(contentId: Int, bookmark: String?): Result<*, *>

        fun clearAll()
    }

    override fun reload() {
        updateMenuComponent()
    }

    /**
     * For the home key this returns null while a load is needed, and calling it also marks the
     * home fetch as started; other ids are looked up in memory only.
     */
    override fun getPage(id: String?, source: String): ElementsPage? {
        return if (isHomeKey(id)) if (tryStartHomeFetch()) null else homePage
        else if (id == "other_apps") otherAppsProvider?.getOtherAppsPage()
        else pageCache["$id|${segmentationProvider.getSegmentForPage(id!!)}|$source"]
    }

    /**
     * On success the notification of type 1 is posted right away, before the background reload has
     * finished.
     */
    override fun performSelectAction(action: ElementsSelectAction): Result<*, *> {
        val result = dataSource.selectAction(action)
        if (result.isSuccess) {
            dataSource.clearCache()
            reloadAfterChange()
            postNotification(ServiceNotification(this, 1))
        }
        return result
    }

    /**
     * Sends the id to the data source with a null bookmark; success is followed by the same reload
     * as a select action, with notification type 0.
     */
    override fun fetchItem(id: Int, title: String?): Result<*, *> {
        val result = dataSource.includeBookmarkInCW(id, null)
        if (result.isSuccess) {
            dataSource.clearCache()
            reloadAfterChange()
            postNotification(ServiceNotification(this, 0))
        }
        return result
    }

    override fun getMenu(): ElementsMenuComponent? {
        return menuComponent
    }

    override fun getComponentData(): ElementsComponentData? {
        return menuComponentData
    }

    override fun getDefaultHomeProvider(): ElementsDefaultHomeProvider {
        return defaultHomeProvider
    }

    /**
     * Memory lookup only; fetchSearchPage is what fills this cache.
     */
    override fun searchPage(query: PowerSearchQuery): ElementsPage? {
        return searchCache[query]
    }

    override fun fetchSearchPage(query: PowerSearchQuery): Result<*, *> {
        val result = dataSource.searchPage(query)
        if (result.isSuccess) {
            val output = result.data as ElementsPage?
            if (output != null) {
                searchCache.put(query, output, output.expires)
            }
        }
        return result
    }

    /**
     * The "elements_" prefix also matches MENU_IMAGE_PREFIX, so downloaded menu images are deleted
     * as well.
     */
    override fun clearData() {
        homePage = null
        homeKey = null
        pageCache.evict { true }
        searchCache.evict { true }
        componentDataCache.evict { true }
        dataSource.clearAll()
        pageSerializer.delete(HOME_FILENAME)
        menuSerializer.delete(MENU_FILENAME)
        dataStorageService.deleteByPrefix("elements_")
    }

    override fun refreshHomeInBackground() {
        backgroundTasksService.execute { runHomeLoading(force = true) }
    }

    override fun setEndpoint(baseUrl: String) {
        dataSource.setEndpoint(baseUrl)
    }

    /**
     * The contains check keeps repeated logins from registering the task twice; the first load
     * then runs at once, without forcing.
     */
    override fun onUserLogin(user: User) {
        backgroundTasksService.execute {
            synchronized(lock) {
                started = true
                enabled = true
            }
            val tasks = backgroundTasksService.tasks
            synchronized(tasks) {
                if (!tasks.contains(homeLoadingTask)) tasks.add(homeLoadingTask)
            }
            runHomeLoading(force = false)
        }
    }

    override fun onProfileChanged(profile: Profile) {
        // The home page and pages depend on the profile's segments, so they are fetched again.
        backgroundTasksService.execute {
            // The data source cache is cleared first, so the forced reload does not get responses
            // cached for the previous profile.
            dataSource.clearCache()
            resetPagesInMemoryCache()
            runHomeLoading(force = true)
        }
    }

    private fun reloadAfterChange() {
        backgroundTasksService.execute {
            resetPagesInMemoryCache()
            runHomeLoading(force = true)
        }
    }

    /**
     * Only the pages cache is touched; search results and component data stay.
     */
    private fun resetPagesInMemoryCache() {
        pageCache.evict(ElementsServiceResetPagesInMemoryCacheClosure1x1x1)
    }

    // Runs the home loading task now; forced, it fetches the home page even if the cached one has
    // not expired yet.
    private fun runHomeLoading(force: Boolean) {
        // Marking the fetch started makes tryStartHomeFetch report that a load is needed even when
        // the cached home has not expired.
        if (force) {
            synchronized(lock) { homeFetchStarted = true }
        }
        homeLoadingTask.run()
    }

    /**
     * The task is cancelled without interruption here, unlike updateItem, and then all data is
     * wiped.
     */
    override fun onUserSessionRemoved() {
        backgroundTasksService.execute {
            synchronized(lock) {
                started = false
                enabled = false
            }
            homeLoadingTask.cancelFuture(false)
            val tasks = backgroundTasksService.tasks
            synchronized(tasks) {
                tasks.remove(homeLoadingTask)
            }
            clearData()
        }
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        val service = notification.service
        // Reacts to every BookmarkService notification, to WishlistService only with type 1 and to
        // PurchaseService only with type 0.
        if ((service is BookmarkService) || ((service is WishlistService) && notification.type == 1) || ((service is PurchaseService) && notification.type == 0)) {
            dataSource.clearCache()
            reloadAfterChange()
        }
    }

    override fun restoreFromStorage() {
        val page = pageSerializer.load(HOME_FILENAME)
        val menuComponent = page?.components?.firstOrNull { it is ElementsMenuComponent } as? ElementsMenuComponent
        val menuComponentData = menuSerializer.load(MENU_FILENAME)
        val loadInfo = menuComponent?.loadInfo
        // Restores only when the page, its menu link and the menu data were all stored.
        if (page != null && loadInfo != null && menuComponentData != null) {
            homePage = page
            homeKey = segmentationProvider.getSegmentForPage("home")
            // The maximal expiry keeps the menu data in the cache, so getCachedHomePage treats the
            // restored home as present until its own expiry.
            componentDataCache.put(loadInfo, menuComponentData, Date(Long.MAX_VALUE))
        }
        // Runs even when nothing was restored, taking the menu from the default home page.
        updateMenuComponent(notify = false)
    }

    private fun updateMenuComponent(notify: Boolean = true) {
        // The previous menu type is read before the menu is replaced, for the change check below.
        val m1 = menuComponent?.type
        val page = homePage ?: defaultHomeProvider.getDefaultHomePage()
        val m2 = page.components.firstOrNull { it is ElementsMenuComponent } as? ElementsMenuComponent
        menuComponent = m2
        // Menu data comes from getComponentDataForLink, so it is null unless the link's data is
        // cached or a default applies.
        val fromLink = m2?.loadInfo?.let { getComponentDataForLink(it) }
        menuComponentData = fromLink
        // Notifies only when there was no menu before or the menu type's value changed; a
        // content-only change stays silent.
        if (notify && (m1 == null || m1.value != m2?.type?.value)) {
            postNotification(ServiceNotification(this, 3))
        }
    }

    // Returns true when the home page has to be loaded again and marks the fetch as started.
    private fun tryStartHomeFetch(): Boolean {
        synchronized(lock) {
            // No fetch is needed only when none is already started, the segment is unchanged, and
            // the clock is invalid or the cached home expires later than now; e.g. expiry at 1000
            // and now 900 gives false, now 1100 gives true, and no cached home counts as expiry 0.
            if ((!homeFetchStarted) && (!clock.isTimeValid() || (getCachedHomePage()?.expires?.time ?: 0L) > clock.currentTimeMillis()) && homeKey == segmentationProvider.getSegmentForPage("home")) {
                return false
            }
            homeFetchStarted = true
            return true
        }
    }

    // The home page only counts as cached while its menu data is still in the cache.
    internal fun getCachedHomePage(): ElementsPage? {
        // Null when there is no home page, no menu component, no load link, or its data is missing
        // or expired.
        return homePage?.let { page ->
            val component = page.components.firstOrNull { it is ElementsMenuComponent } as? ElementsMenuComponent
            component?.loadInfo?.let { loadInfo ->
                componentDataCache[loadInfo]?.let {
                    page
                }
            }
        }
    }

    private fun isHomeKey(id: String?): Boolean {
        // An empty or null id is always home; otherwise the id must equal the current home page
        // id, so with no home page only empty ids match.
        return if (id.isNullOrEmpty()) true else id == homePage?.id
    }

    fun menuImageFileName(path: String): String = MENU_IMAGE_PREFIX + path.split("://").lastOrNull()?.replace("/", "-")

    /**
     * Blocks the caller: local paths are set on each section first, only images not already stored
     * are downloaded, failed sections lose all their paths, and stored images no section
     * references are deleted.
     */
    fun downloadMenuImages(ed: ElementsComponentData) {
        val m = ed.sections.map { s ->
            SectionPaths(s).also { dc ->
                val p = dc.imagePaths
                s.imageUrl?.let { url ->
                    val fn = menuImageFileName(url)
                    s.imagePath = dataStorageService.fileFor(fn).absolutePath
                    p[fn] = url
                }
                s.focusedImageUrl?.let { url ->
                    val fn = menuImageFileName(url)
                    s.focusedImagePath = dataStorageService.fileFor(fn).absolutePath
                    p[fn] = url
                }
                s.selectedImageUrl?.let { url ->
                    val fn = menuImageFileName(url)
                    s.selectedImagePath = dataStorageService.fileFor(fn).absolutePath
                    p[fn] = url
                }
            }
        }
        val storedImages: Set<String> = dataStorageService.listNames(MENU_IMAGE_PREFIX)
        log("Downloading menu images...")
        val result = m.flatMap { sectionPaths ->
            sectionPaths.imagePaths.map { (fileName, imageUrl) ->
                val future = if (!storedImages.contains(fileName)) {
                    val task = Callable { downloadImage(imageUrl, dataStorageService.fileFor(fileName)) }
                    val executor = backgroundTasksService.taskExecutor
                    // With a shut-down executor no download is made and no future is kept, so the
                    // section is not marked as failed and keeps its paths.
                    if (!executor.isShutdown) executor.submit(task) else null
                } else null
                future?.let { sectionPaths to it }
            }.filterNotNull()
        }
        result.forEach { pair ->
            try {
                // Waits for each download; any exception marks the whole section as failed.
                pair.second.get()
            } catch (exception: Throwable) {
                pair.first.isError = true
            }
        }
        log("Images download finished!!")
        m.forEach { dc ->
            if (dc.isError) {
                dc.section.imagePath = null
                dc.section.focusedImagePath = null
                dc.section.selectedImagePath = null
            }
        }
        storedImages.forEach {
            // A stored file is deleted when no section maps that file name.
            if (m.firstOrNull { m -> m.imagePaths.containsKey(it) } == null) dataStorageService.deleteFile(it)
        }
    }

    // Writes the image at the URL to the file; a failure throws, which marks the section as failed.
    private fun downloadImage(imageUrl: String, file: File) {
        try {
            URL(imageUrl).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
        } catch (exception: Throwable) {
            // The partial file is removed, so listNames will not report it and the next run
            // downloads it again.
            file.delete()
            throw exception
        }
    }

    /**
     * Collects one section's file names mapped to image URLs, at most three, plus a flag set when
     * any of its downloads fails.
     */
    class SectionPaths(val section: ElementsSection) {
        val imagePaths = HashMap<String, String>(3)
        var isError = false

        /**
         * Equality includes the mutable flag and map, so the hash changes when they change.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SectionPaths

            return section == other.section &&
            isError == other.isError &&
            imagePaths == other.imagePaths
        }

        override fun hashCode(): Int {
            var result = section.hashCode()
            result = 31 * result + (if (isError) 1 else 0)
            result = 31 * result + imagePaths.hashCode()
            return result
        }

        override fun toString(): String =
            "SectionPaths(section=$section, isError=$isError, imagePaths=$imagePaths)"
    }
}

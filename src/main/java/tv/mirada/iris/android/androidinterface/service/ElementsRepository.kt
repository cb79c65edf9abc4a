package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PowerSearchQuery
import tv.mirada.iris.domain.ElementsDefaultHomeProvider

/**
 * Definition for the [ElementsRepository] service.
 */
interface ElementsRepository : UserSessionBasedService,
    ServiceListener {
    /**
     * Returns the current [ElementsDefaultHomeProvider] instance.
     */
    fun getDefaultHomeProvider(): ElementsDefaultHomeProvider

    /**
     * Returns the component data.
     */
    fun getComponentData(): ElementsComponentData?

    /**
     * Returns the component data for a given link.
     */
    fun getComponentDataForLink(link: ElementsLink): ElementsComponentData?

    /**
     * This operation forces a reload of the data.
     */
    fun reload()

    /**
     * Returns a [ElementsMenuComponent] representing the menu that should be showed in the app.
     */
    fun getMenu(): ElementsMenuComponent?

    /**
     * Returns a [ElementsPage] that represents the page with the content.
     */
    fun getPage(id: String?, source: String): ElementsPage?

    /**
     * Performs a search with the current query specified in the [PowerSearchQuery]
     *
     * @return a [Result] with the [ElementsPage] if it was success, with the [ElementsError] if not.
     */
    fun fetchSearchPage(query: PowerSearchQuery): Result<*, *>

    /**
     * Performs a search with the current query specified in the [PowerSearchQuery] and returns it
     * as an [ElementsPage] instead of an [ElementsComponentData]
     */
    fun searchPage(query: PowerSearchQuery): ElementsPage?

    /**
     * Performs an action from a given [ElementsSelectAction]
     */
    fun performSelectAction(action: ElementsSelectAction): Result<*, *>

    /**
     * Opens an [ElementsLink] to obtain a result.
     */
    fun openLink(link: ElementsLink): Result<ElementsError, ElementsComponentData>

    /**
     * Includes the bookmark of the content with the given id in continue watching.
     */
    fun fetchItem(id: Int, title: String?): Result<*, *>

    /**
     * Fetches the page with the given id (null or empty for the home page) from the given source,
     * bypassing the cache if asked.
     */
    fun updateItem(id: String?, source: String, bypassCache: Boolean): Result<*, *>

    /**
     * Refreshes the home page in the background.
     */
    fun refreshHomeInBackground()

    /**
     * Restores the home page and the menu stored on disk.
     */
    fun restoreFromStorage()
}

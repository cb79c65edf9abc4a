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
    fun getComponentData(): ElementsComponentData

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
    fun getPage(pageId: String, target: String): ElementsPage

    /**
     * Performs a search with the current query specified in the [PowerSearchQuery]
     *
     * @return a [Result] with the [ElementsComponentData] if it was success, with the [ElementsError] if not.
     */
    fun search(query: PowerSearchQuery): Result<ElementsComponentData, ElementsError>

    /**
     * Performs a search with the current query specified in the [PowerSearchQuery] and returns it
     * as an [ElementsPage] instead of an [ElementsComponentData]
     */
    fun searchPage(query: PowerSearchQuery): ElementsPage?

    /**
     * Performs an action from a given [ElementsSelectAction]
     */
    fun performSelectAction(action: ElementsSelectAction): Result<ElementsComponentData, ElementsError>?

    /**
     * Opens an [ElementsLink] to obtain a result.
     */
    fun openLink(link: ElementsLink): Result<ElementsComponentData, ElementsError>?

    /**
     * Fetches an element given its uniqueId and the pageId
     */
    fun fetchItem(uniqueId: Int, pageId: String): Result<ElementsComponentData, ElementsError>

    /**
     * Updates an element given its uniqueId, the pageId and if it's a personalised item
     */
    fun updateItem(uniqueId: String, pageId: String, isPersonalised: Boolean): Result<ElementsComponentData, ElementsError>
}

/*
 * Stands in for an Elements data source that never supplies content. Every lifecycle and
 * configuration call does nothing. Every data request returns a Result built from
 * ElementsError.GenericError, so code using ElementsService.ElementsDataSource always takes its
 * error path. No state is kept, so the methods can be called in any order.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PowerSearchQuery
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ElementsService

class FakeElementsApiClient : ElementsService.ElementsDataSource {

    /**
     * Always false, because nothing is ever loaded, so a caller that checks this before fetching
     * sees the source as never ready.
     */
    override fun isLoaded(): Boolean = false

    /**
     * Endpoint, user, session, profile and cache calls are accepted and ignored, so calling
     * setEndpoint before a fetch changes no result.
     */
    override fun setEndpoint(endpoint: String) {}

    override fun onUserLogin(user: User) {}
    override fun onUserSessionRemoved() {}

    override fun onProfileChanged(profile: Profile) {}

    override fun clearAll() {}
    override fun clearCache() {}

    /**
     * Whatever the URL, the Result is built from GenericError and never holds menu data, as with
     * every fetch and search method below.
     */
    override fun loadMenuData(url: String): Result<ElementsError, Any> =  Result<ElementsError, Any>(ElementsError.GenericError)

    override fun fetchPage(path: String?, version: String?, pageId: String?, forceNetwork: Boolean): Result<ElementsError, Any> {
        return Result(ElementsError.GenericError)
    }

    override fun fetchComponentData(link: ElementsLink): Result<ElementsError, Any> {
        return Result(ElementsError.GenericError)
    }

    override fun includeBookmarkInCW(contentId: Int, bookmark: String?): Result<ElementsError, Any> {
        return Result(ElementsError.GenericError)
    }

    override fun searchPage(query: PowerSearchQuery): Result<ElementsError, Any> {
        return Result(ElementsError.GenericError)
    }

    override fun selectAction(action: ElementsSelectAction): Result<ElementsError, Any> {
        return Result(ElementsError.GenericError)
    }

}

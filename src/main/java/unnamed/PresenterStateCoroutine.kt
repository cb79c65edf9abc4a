/*
 * Reads page settings from the fragment and passes them to its presenter, then calls
 * loadPage(false). The setters run first so that the load sees them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PresenterStateCoroutine(val owner: ComponentsPageFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = owner.presenter
        val pageId = owner.pageId
        val pageUrl = owner.pageUrl
        val personalised = owner.personalised
        val analyticsRef = owner.analyticsRef
        val notification = owner.notification
        val directKey = owner.directKey
        presenter.setPageId(pageId)
        presenter.setPageVariant(pageUrl)
        // The personalised flag is what setFirstLoad receives.
        presenter.setFirstLoad(personalised)
        presenter.setCurrentPage(analyticsRef)
        presenter.setDirectLink(directKey)
        presenter.setNotification(notification)
        presenter.loadPage(false)
    }
}

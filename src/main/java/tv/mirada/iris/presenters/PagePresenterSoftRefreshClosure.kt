/*
 * Suspend callback that silently re-requests the presenter's current page and variant, passing its
 * initial-load flag as home.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope

internal class PagePresenterSoftRefreshClosure(private val presenter: PagePresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.requestPage(presenter.pageId, presenter.pageVariant, home = presenter.initialLoad, silent = true)
    }
}

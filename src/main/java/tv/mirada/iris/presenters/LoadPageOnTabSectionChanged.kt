/*
 * Reloads the page after a tab section change, notification flag off.
 */
package tv.mirada.iris.presenters

private suspend fun PagePresenter.loadPageOnTabSectionChanged() {
    loadPage(false)
}

/*
 * Re-requests the current page and variant, passing false as the final flag.
 */
package tv.mirada.iris.presenters

private suspend fun PagePresenter.reloadCurrentPage() {
    requestPage(pageId, pageVariant, initialLoad, false)
}

/*
 * Re-requests the current page and variant, passing true as the final flag.
 */
package tv.mirada.iris.presenters

private suspend fun PagePresenter.reloadPageOnNewNotification() {
    requestPage(pageId, pageVariant, initialLoad, true)
}

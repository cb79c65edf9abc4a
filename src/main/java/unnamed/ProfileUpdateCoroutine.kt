/*
 * Refetches the presenter's current page, reusing its id, variant and first-load flag.
 */
package unnamed

suspend fun PagePresenter.refreshProfilePage() {
    fetchPage(
        pageId,
        pageVariant,
        firstLoad,
        true
    )
}

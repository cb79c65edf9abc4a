/*
 * Fetches the page at the current index and size, keeping isRefresh and passing false last.
 */
package unnamed

private suspend fun PagePresenter.fetchNextPage() {
    fetchPage(pageIndex, pageSize, isRefresh, false)
}

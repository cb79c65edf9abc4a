/*
 * Packages one bookmark request as a no-argument function that passes both ids to the offline
 * bookmarks use case.
 */
package tv.mirada.iris.android.downloads

class DownloadBookmarkFunction(private val downloadsManager: DownloadsManager, private val contentId: String, private val onDemandId: String) : () -> Unit {
    override fun invoke() {
        downloadsManager.offlineBookmarksUseCase.bookmarkDownload(contentId, onDemandId)
    }

}

/*
 * Refreshes offline bookmarks through the manager's bookmarks repository when invoked.
 */
package tv.mirada.iris.android.downloads

class SyncBookmarksAction(
    private val manager: DownloadsManager
) : () -> Unit {

    override fun invoke() {
        manager.offlineBookmarksUseCase.repository.refreshBookmarks()
    }
}

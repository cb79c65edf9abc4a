package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * Keeps the bookmarks of downloaded content available offline.
 */
class OfflineBookmarksUseCase(
    val repository: BookmarkRepository
) {
    /** Caches the bookmarks of a downloaded content so they can be read offline. */
    fun bookmarkDownload(contentId: String, onDemandId: String) {
        repository.refreshCachedBookmark(contentId, onDemandId)
    }
}

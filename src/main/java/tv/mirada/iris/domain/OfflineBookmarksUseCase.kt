package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * Holds only its bookmark repository.
 */
class OfflineBookmarksUseCase(
    private val bookmarkRepository: BookmarkRepository
) {
}

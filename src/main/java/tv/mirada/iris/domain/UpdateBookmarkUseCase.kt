package tv.mirada.iris.domain

import javax.inject.Inject
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * Sends the playback position of a bookmark to the bookmark service: a bookmark the service already
 * knows (it has an id) is updated, a new one is created through the create use case.
 */
class UpdateBookmarkUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val createBookmarkUseCase: CreateBookmarkUseCase
) {

    /**
     * Stores [position], in seconds, as the bookmark's time; a null position stores no time. The
     * bookmark's own session settings go with it.
     */
    fun updateBookmark(bookmark: Bookmark, position: Int?) {
        bookmark.time = position?.toString()
        val settings = bookmark.settings ?: SessionSettings()
        if (bookmark.bookmarkId != null) {
            bookmarkRepository.updateBookmark(bookmark, settings)
        } else {
            createBookmarkUseCase.bookmarkRepository.addBookmark(bookmark, settings)?.let { bookmark.bookmarkId = it }
        }
    }

    /** Removes the bookmark from the service, e.g. once the content was watched to the end. */
    fun deleteBookmark(bookmark: Bookmark) {
        bookmarkRepository.deleteBookmark(bookmark.bookmarkId, bookmark.settings ?: SessionSettings())
    }
}

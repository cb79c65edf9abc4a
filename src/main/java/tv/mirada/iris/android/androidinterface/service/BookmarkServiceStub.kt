/*
 * Implements BookmarkRepository without any backend. Methods with no return value do nothing.
 * addBookmark and getSeriesBookmark return null. Each lookup returns a new empty list, so the
 * bookmark code runs without a remote service or cache.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings

/**
 * Has no cache or data source, so no state carries over between calls.
 */
class BookmarkServiceStub: Service("BookmarkServiceStub", 0), BookmarkRepository {

    override fun addBookmark(bookmark: Bookmark, sessionSettings: SessionSettings): Int? {
        return null
    }

    override fun updateBookmark(bookmark: Bookmark, sessionSettings: SessionSettings?) {
    }

    override fun updateBookmarkWithStoredSettings(bookmark: Bookmark) {
    }

    override fun deleteBookmark(bookmarkId: Int?, settings: SessionSettings, origin: String?) {
    }

    override fun findBookmarksByContent(onDemandId: String?, contentId: String?): ArrayList<Bookmark> {
        // A fresh list on each call means a caller that mutates it affects no later result.
        return ArrayList<Bookmark>(emptyList<Bookmark>())
    }

    override fun getSeriesBookmark(seriesId: String, scope: BookmarkRepository.SeriesBookmarkScope?, season: Int?): SeriesBookmark? {
        return null
    }

    override fun refreshBookmarks() {
    }

    override fun getBookmarksByEventId(eventId: String?): ArrayList<Bookmark> {
        return ArrayList<Bookmark>(emptyList<Bookmark>())
    }

    override fun getBookmarksByContentAndRecording(recordingId: String?, contentId: String): ArrayList<Bookmark> {
        return ArrayList<Bookmark>(emptyList<Bookmark>())
    }

    override fun refreshCachedBookmark(contentId: String?, onDemandId: String?) {
    }
}

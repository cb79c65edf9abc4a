/*
 * Declares the bookmark operations callers use. BookmarkService implements them over a remote API
 * with an on-device cache, and BookmarkServiceStub implements them as no-ops. updateBookmark
 * defaults its settings to a fresh SessionSettings, and deleteBookmark defaults origin to null.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings

interface BookmarkRepository {
    fun addBookmark(bookmark: Bookmark, settings: SessionSettings): Int?
    fun updateBookmarkWithStoredSettings(bookmark: Bookmark)
    fun deleteBookmark(bookmarkId: Int?, settings: SessionSettings, origin: String? = null)
    fun findBookmarksByContent(onDemandId: String?, contentId: String?): ArrayList<Bookmark>
    fun getSeriesBookmark(seriesId: String, scope: SeriesBookmarkScope?, season: Int?): SeriesBookmark?
    fun addListener(serviceListener: ServiceListener?): Boolean
    fun removeListener(serviceListener: ServiceListener?)
    fun refreshBookmarks()
    fun getBookmarksByEventId(eventId: String?): ArrayList<Bookmark>
    fun updateBookmark(bookmark: Bookmark, settings: SessionSettings? = SessionSettings())
    fun getBookmarksByContentAndRecording(recordingId: String?, contentId: String): ArrayList<Bookmark>
    fun refreshCachedBookmark(contentId: String?, onDemandId: String?)

    /**
     * BookmarkService sends the constant's name, for example "PVR", as the scope string to the
     * remote call.
     */
    enum class SeriesBookmarkScope {
        VOD, CATCHUP, PVR
    }

    companion object
}

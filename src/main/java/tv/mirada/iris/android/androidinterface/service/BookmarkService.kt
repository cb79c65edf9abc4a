/*
 * Keeps the user's bookmarks in two places: a remote service reached through DataSource, and an
 * in-memory list mirrored to storage under "bookmarkService.OfflineBookmarks" by
 * BookmarkListSerializer. Writes go to the remote first and then into the cache. Lookups query the
 * remote and fall back to matching cached entries when the remote returns nothing.
 * refreshBookmarks replays each cached entry against the remote, updating or creating it, then
 * caches the remote copy. Remote calls run only while userService has a user, and they catch
 * exceptions and return null or empty results. Cache access holds the instance monitor.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Collections
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkApiClient
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.SeriesBookmark
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.utilities.SystemCurrentTime

class BookmarkService(
    apiClient: BookmarkApiClient,
    private val userService: UserService?,
    private val serializer: BookmarkListSerializer
) : Service("BookmarkService", 0), BookmarkRepository, UserSessionBasedService, RetrofitService {

    /**
     * This compiles only because BookmarkApiClient implements DataSource, and every remote call
     * goes through it.
     */
    private val dataSource: DataSource = apiClient
    /**
     * Supplies the lastModified stamps set by addBookmark and updateBookmark.
     */
    private val currentTime = SystemCurrentTime(0L)
    /**
     * Stays null until loadOfflineBookmarks finds stored data or cacheBookmark adds a first entry.
     * While it is null, updateBookmark and deleteBookmark leave the cache alone.
     */
    private var offlineBookmarks: ArrayList<Bookmark>? = null

    override fun onUserSessionRemoved() {
        dataSource.onUserSessionRemoved()
    }

    override fun addBookmark(bookmark: Bookmark, settings: SessionSettings): Int? {
        // The stamp reaches only the cached copy, because createBookmark is not given
        // lastModified.
        bookmark.lastModified = currentTime.currentDate()
        // On success this also writes the remote id into bookmark.bookmarkId, so the cached copy
        // carries it.
        val id: Int? = saveBookmarkRemote(bookmark, settings) // save bookmark on remote service
        // The bookmark is cached even when there is no user or the remote save failed. A later
        // refreshBookmarks can then create it remotely.
        cacheBookmark(bookmark) // cache bookmark on device
        return id
    }

    /**
     * Any cached entry that shares any non-null identifier with the bookmark is replaced in place;
     * if none matched, the bookmark is appended. The whole list is then persisted. The loop does
     * not stop at the first match. For example, if the cache holds A (contentId "c1") and B
     * (eventId "e1"), caching X with contentId "c1" and eventId "e1" replaces both, leaving X at
     * both positions.
     */
    @Synchronized
    fun cacheBookmark(bookmark: Bookmark) {
        offlineBookmarks?.let {
            var found = false
            for (i in 0 until it.size) {
                var current = it.get(i)
                if ((bookmark.bookmarkId != null && bookmark.bookmarkId == current.bookmarkId) ||
                    (bookmark.contentId != null && bookmark.contentId == current.contentId) ||
                    (bookmark.onDemandId != null && bookmark.onDemandId == current.onDemandId) ||
                    (bookmark.eventId != null && bookmark.eventId == current.eventId) ||
                    (bookmark.recordingId != null && bookmark.recordingId == current.recordingId)
                ) {
                    // replace cached entry with new one (keep list order to apply correct sync strategy)
                    it[i] = bookmark
                    found = true
                }
            }
            if (!found) {
                offlineBookmarks!!.add(bookmark)
            }
        } ?: run {
            // The synchronized wrapper is copied into a plain ArrayList, so thread safety rests on
            // the monitor, not on the list.
            offlineBookmarks = ArrayList<Bookmark>(Collections.synchronizedList(ArrayList<Bookmark>(1)))
            offlineBookmarks!!.add(bookmark)
        }
        // The full list is saved after every call.
        serializer.save(offlineBookmarks!!, "bookmarkService.OfflineBookmarks")
    }

    // Use provided sessionSettings to create bookmark on remote service
    fun saveBookmarkRemote(bookmark: Bookmark, sessionSettings: SessionSettings): Int? {
        // Returns null when there is no user, when the call fails, throws or returns no data.
        // lastModified and disabledContinueWatching are not sent.
        var id: Int? = null
        if (userService?.user != null) {
            try {
                val result = dataSource.createBookmark(
                    bookmark.contentId,
                    bookmark.onDemandId, bookmark.eventId, bookmark.recordingId, bookmark.ufd, bookmark.seriesCid,
                    bookmark.season, bookmark.episode, bookmark.time, sessionSettings
                )
                if (result.isSuccess && result.data != null) {
                    // Data that is not an Int throws here and is caught below, leaving both the id
                    // and bookmarkId unset.
                    bookmark.bookmarkId = result.data as Int
                    id = result.data as Int
                    handleNotification(ServiceNotification(this, 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * Returns an empty list when there is no user or the call fails or throws. A successful result
     * is copied into a new ArrayList.
     */
    fun fetchBookmarks(
        contentId: String?,
        onDemandId: String?,
        eventId: String?,
        recordingId: String?,
        ufd: String?
    ): ArrayList<Bookmark> {
        var bookmarks = ArrayList<Bookmark>()
        if (userService?.user != null) {
            try {
                val result = dataSource.fetchBookmarks(contentId, onDemandId, eventId, recordingId, ufd)
                if (result.isSuccess && result.data != null) {
                    bookmarks = ArrayList<Bookmark>(result.data as Collection<Bookmark>)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bookmarks
    }

    /**
     * A null bookmarkId makes the !! throw inside the try, so the remote update is only logged.
     */
    fun updateBookmarkRemote(bookmark: Bookmark, sessionSettings: SessionSettings) {
        if (userService?.user != null) {
            try {
                val result = dataSource.updatePlaybackProgress(
                    bookmark.bookmarkId!!,
                    bookmark.time, sessionSettings
                )
                if (result.isSuccess && result.data != null) {
                    handleNotification(ServiceNotification(this, 1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Null settings become a fresh SessionSettings. Unlike cacheBookmark, this never appends: a
     * bookmark with no matching cached entry stays out of the cache.
     */
    override fun updateBookmark(bookmark: Bookmark, sessionSettings: SessionSettings?) {
        bookmark.lastModified = currentTime.currentDate()
        updateBookmarkRemote(bookmark, sessionSettings ?: SessionSettings()) // update remote bookmark
        // update cache
        synchronized(this) {
            offlineBookmarks?.let {
                for (i in 0 until it.size) {
                    var current: Bookmark = it.get(i)
                    // Uses the same any-identifier matching as cacheBookmark, and every match is
                    // replaced.
                    if ((bookmark.bookmarkId != null && bookmark.bookmarkId == current.bookmarkId) || (bookmark.contentId != null && bookmark.contentId == current.contentId) || (bookmark.onDemandId != null && bookmark.onDemandId == current.onDemandId) || (bookmark.eventId != null && bookmark.eventId == current.eventId) || (bookmark.recordingId != null && bookmark.recordingId == current.recordingId)) {
                        // replace cached entry with new one (keep list order to apply correct sync strategy)
                        it.set(i, bookmark)
                    }
                }
                // Saved whenever the cache exists, even if nothing matched.
                serializer.save(it, "bookmarkService.OfflineBookmarks")
            }
        }
    }

    override fun updateBookmarkWithStoredSettings(bookmark: Bookmark) {
        // Throws NullPointerException when the bookmark has no stored settings, before any remote
        // or cache work.
        updateBookmark(bookmark, bookmark.settings!!)
    }

    /**
     * The remote copy is removed, and any cached entry with the same bookmarkId is dropped so
     * refreshBookmarks does not create it again.
     */
    override fun deleteBookmark(bookmarkId: Int?, settings: SessionSettings, origin: String?) {
        // Cache removal below runs even when there is no user or the remote delete failed.
        if (userService?.user != null) {
            try {
                val result = dataSource.removeBookmark(bookmarkId)
                if (result.isSuccess && result.data != null) {
                    handleNotification(ServiceNotification(this, 1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        synchronized(this) {
            offlineBookmarks?.let {
                // A null bookmarkId leaves the cache untouched. Entries that match only by content
                // identifiers stay. The list is saved only if something was removed.
                if (bookmarkId != null && it.removeAll { b -> b.bookmarkId == bookmarkId }) {
                    serializer.save(it, "bookmarkService.OfflineBookmarks")
                }
            }
        }
    }

    /** The offline bookmarks are what this service keeps in its cache. */
    override fun loadFromCache() = loadOfflineBookmarks()

    /**
     * Replaces the in-memory list only when storage returns one. A null load keeps the current
     * list, which may itself be null.
     */
    @Synchronized
    fun loadOfflineBookmarks() {
        @Suppress("UNCHECKED_CAST")
        var bookmarkList: List<Bookmark>? =
            serializer.load("bookmarkService.OfflineBookmarks") as List<Bookmark>?
        bookmarkList?.let {
            offlineBookmarks = ArrayList<Bookmark>(Collections.synchronizedList(it))
        }
    }

    /**
     * Needs a non-empty onDemandId. Otherwise it returns an empty list without calling the remote,
     * even when contentId is set.
     */
    override fun findBookmarksByContent(onDemandId: String?, contentId: String?): ArrayList<Bookmark> {
        var bookmarks = ArrayList<Bookmark>()
        if (onDemandId != null && onDemandId.length > 0) {
            bookmarks = findCachedBookmarks(contentId, onDemandId, null, null)
        }
        return bookmarks
    }

    /**
     * Needs a non-empty recordingId. contentId is passed along but is never enough on its own.
     */
    override fun getBookmarksByContentAndRecording(recordingId: String?, contentId: String): ArrayList<Bookmark> {
        var bookmarks = ArrayList<Bookmark>()
        if (recordingId != null && recordingId.length > 0) {
            bookmarks = findCachedBookmarks(contentId, null, null, recordingId)
        }
        return bookmarks
    }

    /**
     * A null or empty eventId returns an empty list without a remote call.
     */
    override fun getBookmarksByEventId(eventId: String?): ArrayList<Bookmark> {
        var bookmarks = ArrayList<Bookmark>()
        if (eventId != null && eventId.length > 0) {
            bookmarks = findCachedBookmarks(null, null, eventId, null)
        }
        return bookmarks
    }

    /**
     * Because matching accepts any non-null identifier, cached results can include entries that
     * share only contentId with the query.
     */
    fun findCachedBookmarks(
        contentId: String?,
        onDemandId: String?,
        eventId: String?,
        recordingId: String?
    ): ArrayList<Bookmark> {
        // in addition to fetchBookmarks, search also in cached bookmarks for offline support
        var fetchedBookmarks = fetchBookmarks(contentId, onDemandId, eventId, recordingId, null)
        var cache = ArrayList<Bookmark>()
        // The cache is scanned even when the remote results will be the ones returned.
        synchronized(this) {
            offlineBookmarks?.let {
                for (i in 0 until it.size) {
                    val current = it.get(i)
                    if ((contentId != null && contentId == current.contentId) ||
                        (onDemandId != null && onDemandId == current.onDemandId) ||
                        (eventId != null && eventId == current.eventId) ||
                        (recordingId != null && recordingId == current.recordingId)
                    ) {
                        // collect matching cached entry
                        cache.add(current)
                    }
                }
            }
        }
        // Remote results win whenever they are non-empty. Cached matches are returned only when
        // the remote gave nothing, which includes having no user or a failed call.
        return if (fetchedBookmarks.isEmpty()) {
            cache
        } else {
            fetchedBookmarks // fetched bookmarks
        }
    }

    /**
     * Only the first remote match is cached. Nothing changes when the remote returns none.
     */
    override fun refreshCachedBookmark(contentId: String?, onDemandId: String?) {
        val fetchedBookmarks = fetchBookmarks(contentId, onDemandId, null, null, null)
        if (fetchedBookmarks.isNotEmpty()) {
            if (fetchedBookmarks[0] != null) {
                cacheBookmark(fetchedBookmarks[0]);
            }
        }
    }

    /**
     * Returns null when there is no user, when the call fails, or when it returns no data.
     */
    override fun getSeriesBookmark(
        seriesId: String,
        scope: BookmarkRepository.SeriesBookmarkScope?,
        season: Int?
    ): SeriesBookmark? {
        var seriesBookmark: SeriesBookmark? = null
        if (userService?.user != null) {
            try {
                val result = dataSource.getSeriesBookmark(seriesId, scope?.name, season)
                if (result.isSuccess && result.data != null) {
                    seriesBookmark = result.data as SeriesBookmark
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return seriesBookmark
    }

    /**
     * Holds the monitor through every network call. The index range is fixed at the start, so
     * entries appended by cacheBookmark inside the loop are not visited in this pass. In-place
     * replacement keeps indices stable.
     */
    @Synchronized
    override fun refreshBookmarks() {
        offlineBookmarks?.let {
            for (i in 0 until it.size) {
                val cachedBookmark = it.get(i)
                val fetchedBookmark: Bookmark? = fetchBookmarks(
                    cachedBookmark.contentId, cachedBookmark.onDemandId,
                    cachedBookmark.eventId, cachedBookmark.recordingId, cachedBookmark.ufd
                ).firstOrNull()
                // A remote match triggers an update that pushes the cached time and settings.
                // Otherwise the entry is created remotely.
                if (fetchedBookmark != null) {
                    // bookmark exists on remote service -> update with latest bookmark time
                    var sessionSettings: SessionSettings
                    if (cachedBookmark.settings != null) {
                        sessionSettings = cachedBookmark.settings!!
                    } else {
                        sessionSettings = SessionSettings()
                    }
                    // The remote id is adopted only when the cached entry has none, so the update
                    // targets the existing remote bookmark.
                    if (cachedBookmark.bookmarkId == null) {
                        cachedBookmark.bookmarkId = fetchedBookmark.bookmarkId
                    }
                    updateBookmarkRemote(cachedBookmark, sessionSettings)
                } else {
                    // bookmark does not exist on remote service -> create new bookmark
                    var sessionSettings: SessionSettings
                    if (cachedBookmark.settings != null) {
                        sessionSettings = cachedBookmark.settings!!
                    } else {
                        sessionSettings = SessionSettings()
                    }
                    // On success saveBookmarkRemote writes the new remote id into cachedBookmark.
                    saveBookmarkRemote(cachedBookmark, sessionSettings)
                }


                // cache (remotely) updated bookmark
                val latestBookmark = fetchBookmarks(
                    cachedBookmark.contentId, cachedBookmark.onDemandId,
                    cachedBookmark.eventId, cachedBookmark.recordingId, cachedBookmark.ufd
                ).firstOrNull()
                // The second fetch reflects the update or create just made. If it returns nothing,
                // the cached entry stays as it was.
                if (latestBookmark != null) {
                    cacheBookmark(latestBookmark)
                }
            }
        }
    }

    /**
     * Login, removal, profile and endpoint events pass unchanged to the data source. None of these
     * handlers touch the cache.
     */
    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    override fun onUserRemoved(user: User) {
        dataSource.onUserRemoved(user)
    }

    override fun onProfileChanged(profile: Profile) {
        dataSource.onProfileChanged(profile)
    }

    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }

    /**
     * Callers cast Result.data: createBookmark to Int, fetchBookmarks to a collection of Bookmark,
     * getSeriesBookmark to SeriesBookmark. For updatePlaybackProgress and removeBookmark, callers
     * only require the data to be non-null.
     */
    interface DataSource : RetrofitService, UserSessionBasedService {
        fun createBookmark(
            contentId: String?,
            onDemandId: String?,
            eventId: String?,
            recordingId: String?,
            ufd: String?,
            seriesCid: String?,
            season: Int?,
            episode: Int?,
            time: String?,
            sessionSettings: SessionSettings
        ): Result<*, *>

        fun updatePlaybackProgress(bookmarkId: Int?, progress: String?, sessionSettings: SessionSettings): Result<*, *>

        fun fetchBookmarks(
            contentId: String?,
            onDemandId: String?,
            eventId: String?,
            recordingId: String?,
            ufd: String?
        ): Result<*, *>

        fun removeBookmark(bookmarkId: Int?): Result<*, *>

        fun getSeriesBookmark(seriesId: String, scope: String?, season: Int?): Result<*, *>
    }

    companion object
}

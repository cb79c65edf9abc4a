/*
 * Finds an existing bookmark for a recording or a piece of content and adds it, or a newly built
 * one, to the shared bookmarks list. Lookups go through the bookmark service: by recording when
 * one is given, otherwise by VOD delivery or by catch-up event. The lookup is timed under the
 * "bookmarkTime" key. When nothing is found, a bookmark is built from the same source. A passed-in
 * bookmark's time and settings override either result.
 */
package tv.mirada.iris.android.androidcomponents.utility

import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkBuilder
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper

@Deprecated(message = "Deprecated.")
internal class GetBookmarksDecoratorTask(
    private val recording: Recording?,
    private val contentDelivery: ContentDelivery?,
    private val bookmarks: MutableList<Bookmark>,
    private val bookmark: Bookmark?
) : DecoratorAsyncTask(null) {
    /**
     * Runs the delegated work first and then the lookup. Results are only appended to bookmarks;
     * entries already in the list are left as they are.
     */
    override fun doWork(vararg params: Any?) {
        delegateWork(*params)
        VideoStartTimerHelper.getInstance().start("bookmarkTime", false)
        val existingBookmarks: List<Bookmark?>?
        existingBookmarks = if (recording == null) {
            if (contentDelivery is VODProgramme) {
                (AndroidIrisInterface.getBookmarkService() as BookmarkRepository).findBookmarksByContent(contentDelivery.deliveryId, null)
            } else if (contentDelivery is Event && contentDelivery.isInCatchUpWindow) {
                (AndroidIrisInterface.getBookmarkService() as BookmarkRepository).getBookmarksByEventId(contentDelivery.deliveryId)
            } else {
                // Events outside the catch-up window get no lookup, so a new bookmark is built for
                // them below.
                null
            }
        } else {
            (AndroidIrisInterface.getBookmarkService() as BookmarkRepository)
                .getBookmarksByContentAndRecording(recording.recordingId.toString(), recording.contentId)
        }
        VideoStartTimerHelper.getInstance().stop("bookmarkTime")
        // Only the first result is used, and a null first entry counts as not found.
        if (null == existingBookmarks || existingBookmarks.isEmpty() || null == existingBookmarks[0]) {
            val builder = if (recording != null) {
                BookmarkBuilder.fromRecording(recording)
            } else if (contentDelivery is VODProgramme) {
                BookmarkBuilder.fromContent(contentDelivery.content)
                    .apply { vodId = contentDelivery.deliveryId }
            } else if (null != contentDelivery) {
                BookmarkBuilder.fromContent((contentDelivery as Event).content)
                    .apply { eventId = contentDelivery.deliveryId }
            } else {
                null
            }
            if (null != builder) {
                if (null != bookmark) {
                    builder.time = bookmark.time
                    builder.settings = bookmark.settings
                } else {
                    // With no bookmark to copy from, the new bookmark starts at time "0".
                    builder.time = "0"
                }
                bookmarks.add(builder.build())
            }
        } else {
            val existingBookmark = existingBookmarks[0]
            // A missing or zero timeSeconds resets the stored time to "0" before any override. For
            // example, timeSeconds 0 gives time "0" unless bookmark supplies its own time.
            if (null == existingBookmark?.timeSeconds || 0 == existingBookmark.timeSeconds) {
                existingBookmark?.time = "0"
            }
            if (null != bookmark) {
                existingBookmark?.time = bookmark.time
                existingBookmark?.settings = bookmark.settings
            }
            if (existingBookmark != null) {
                bookmarks.add(existingBookmark)
            }
        }
    }
}

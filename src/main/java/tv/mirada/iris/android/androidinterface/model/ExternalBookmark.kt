/*
 * Builds a Bookmark subclass by passing each field of an existing bookmark to the Bookmark
 * constructor, and adds a mutable programme slot.
 */
package tv.mirada.iris.android.androidinterface.model

class ExternalBookmark(bookmark: Bookmark) : Bookmark(
    bookmarkId = bookmark.bookmarkId,
    scope = bookmark.scope,
    contentId = bookmark.contentId,
    onDemandId = bookmark.onDemandId,
    eventId = bookmark.eventId,
    recordingId = bookmark.recordingId,
    ufd = bookmark.ufd,
    time = bookmark.time,
    seriesCid = bookmark.seriesCid,
    season = bookmark.season,
    episode = bookmark.episode,
    settings = bookmark.settings,
    disabledContinueWatching = bookmark.disabledContinueWatching,
    lastModified = bookmark.lastModified
) {
    /**
     * Not taken from the source bookmark; starts null on every new instance.
     */
    var programme: VODProgramme? = null
}

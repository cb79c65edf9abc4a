/*
 * Collects bookmark fields as nullable properties and turns them into a Bookmark model, either
 * starting empty or seeded from a Content or a Recording.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SessionSettings

class BookmarkBuilder {

    var contentId: String? = null
    var vodId: String? = null
    var eventId: String? = null
    var recordingId: String? = null
    var time: String? = null
    var scope: String? = null
    var season: Int? = null
    var episode: Int? = null
    var settings: SessionSettings? = null

    /**
     * The bookmark id and user identifier stay null and the continue-watching flag is false, so a
     * built bookmark has no server identity yet.
     */
    fun build() = Bookmark(null,
            null,
            contentId,
            vodId,
            eventId,
            recordingId,
            null,
            time,
            scope,
            season,
            episode,
            settings,
            false,
            null)

    companion object {
        // Season and episode numbers arrive as strings and stay null when they cannot be read; the
        // series id becomes the scope.
        fun fromContent(content: Content) : BookmarkBuilder {
            return BookmarkBuilder().apply {
                contentId = content.contentId
                season = parseNullableInt(content.seasonNumber)
                episode = parseNullableInt(content.episodeNumber)
                scope = content.seriesId
            }
        }

        fun fromRecording(recording: Recording) : BookmarkBuilder {
            // Starts from the recording's event content, then adds the recording id as text.
            return fromContent(recording.event.content).apply {
                recordingId = "${recording.recordingId}"
                parseNullableInt(recording.channelId)?.apply {
                    episode = this
                }
                parseNullableInt(recording.seriesId)?.apply {
                    season = this
                }
            }
        }

        // Null or blank input gives null. Text that toInt rejects, such as "3a" or " 7", prints
        // its stack trace and gives null, while "12" gives 12.
        private fun parseNullableInt(intStr: String?) = if (intStr.isNullOrBlank()) null else try { intStr.toInt() } catch (err: Throwable) {
            err.printStackTrace()
            null
        }
    }
}

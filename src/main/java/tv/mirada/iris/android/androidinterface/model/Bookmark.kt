/*
 * Holds one saved playback position along with the ids of the content, on-demand item, event and
 * recording it refers to. The position is stored as text in time, and callers read it as whole
 * seconds through timeSeconds. Equality, hashing and the text form each cover all fourteen
 * constructor fields, including the four reassignable ones. A bookmark stored as a map key or set
 * member must not have those reassigned while it is stored.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable
import java.util.Date

/**
 * Playback position of a content, VOD, event or recording, with the session settings (audio,
 * subtitles) in use. bookmarkId, time, settings and lastModified change after creation.
 */
open class Bookmark(
    @JvmField var bookmarkId: Int?,
    @JvmField val scope: String?,
    @JvmField val contentId: String?,
    @JvmField val onDemandId: String?,
    @JvmField val eventId: String?,
    @JvmField val recordingId: String?,
    @JvmField val ufd: String?,
    @JvmField var time: String?,
    @JvmField val seriesCid: String?,
    @JvmField val season: Int?,
    @JvmField val episode: Int?,
    @JvmField var settings: SessionSettings?,
    @JvmField val disabledContinueWatching: Boolean,
    @JvmField var lastModified: Date?
) : Serializable {

    /**
     * time is parsed as a float and truncated toward zero; null time gives null, unparseable text
     * gives 0.
     */
    val timeSeconds: Int?
        get() {
            val str = time ?: return null
            return try {
                // Parsing through Float accepts fractional text: "12.9" gives 12 and "-3.7" gives
                // -3.
                str.toFloat().toInt()
            } catch (e: Exception) {
                // Text such as "abc" lands here as 0, so callers cannot tell it from a bookmark at
                // the very start.
                0
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because classes are compared exactly, a subclass instance never equals a plain Bookmark
        // with the same fields.
        if (other == null || javaClass != other.javaClass) return false
        other as Bookmark
        return disabledContinueWatching == other.disabledContinueWatching &&
            bookmarkId == other.bookmarkId &&
            scope == other.scope &&
            contentId == other.contentId &&
            onDemandId == other.onDemandId &&
            eventId == other.eventId &&
            recordingId == other.recordingId &&
            ufd == other.ufd &&
            time == other.time &&
            seriesCid == other.seriesCid &&
            season == other.season &&
            episode == other.episode &&
            settings == other.settings &&
            lastModified == other.lastModified
    }

    /**
     * Hashes the same fields that equals compares, so equal bookmarks hash alike.
     */
    override fun hashCode(): Int = java.util.Objects.hash(
        bookmarkId, scope, contentId, onDemandId, eventId, recordingId, ufd, time, seriesCid,
        season, episode, settings, disabledContinueWatching, lastModified
    )

    override fun toString(): String =
        "Bookmark{bookmarkId=$bookmarkId, scope='$scope', contentId='$contentId', onDemandId='$onDemandId', " +
            "eventId='$eventId', recordingId='$recordingId', ufd='$ufd', time='$time', seriesCid='$seriesCid', " +
            "season=$season, episode=$episode, settings=$settings, disabledContinueWatching=$disabledContinueWatching, " +
            "lastModified=$lastModified}"
}

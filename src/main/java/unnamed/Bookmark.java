/*
 * Holds one saved playback position together with the identifiers of its content, its series
 * position, its settings and a modification date. Most fields are final, while bookmarkId, time,
 * settings and lastModified can be reassigned after construction. getTimeSeconds turns the textual
 * time into an integer. equals, hashCode and toString all cover the same fourteen fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

// Class: unnamed.Bookmark
// Kind: Bookmark model.
public class Bookmark implements Serializable {
    public Integer bookmarkId;
    public final String scope;
    public final String contentId;
    public final String onDemandId;
    public final String eventId;
    public final String recordingId;
    public final String ufd;
    /**
     * Kept as text and parsed on demand by getTimeSeconds; when it is null, getTimeSeconds returns
     * null.
     */
    public String time;
    public final String seriesCid;
    public final Integer season;
    public final Integer episode;
    public BookmarkSettings settings;
    public final boolean disabledContinueWatching;
    public Date lastModified;

    /**
     * Stores every argument as given, with no null checks; lastModified keeps the caller's Date
     * instance, so a later change to that Date shows here.
     */
    public Bookmark(Integer bookmarkId, String scope, String contentId, String onDemandId, String eventId,
                    String recordingId, String ufd, String time, String seriesCid, Integer season,
                    Integer episode, BookmarkSettings settings, boolean disabledContinueWatching,
                    Date lastModified) {
        this.bookmarkId = bookmarkId;
        this.scope = scope;
        this.contentId = contentId;
        this.onDemandId = onDemandId;
        this.eventId = eventId;
        this.recordingId = recordingId;
        this.ufd = ufd;
        this.time = time;
        this.seriesCid = seriesCid;
        this.season = season;
        this.episode = episode;
        this.settings = settings;
        this.disabledContinueWatching = disabledContinueWatching;
        this.lastModified = lastModified;
    }

    /**
     * Parses time as a float and truncates toward zero: "12.7" gives 12, "-3.9" gives -3, null
     * gives null and unparseable text such as "abc" gives 0, so a result of 0 can mean a real zero
     * or bad input. Values outside the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE
     * under the float-to-int narrowing rule.
     */
    public final Integer getTimeSeconds() {
        String str = this.time;
        if (str == null) {
            return null;
        }
        try {
            Intrinsics.checkNotNull(str);
            return Integer.valueOf((int) Float.parseFloat(str));
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares runtime classes exactly, so an instance of a subclass never equals a plain
        // Bookmark, even with identical fields.
        if (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) {
            return false;
        }
        Bookmark bookmark = (Bookmark) obj;
        // The primitive flag is compared first; every object field uses null-safe equality, and
        // two Date values are equal when their millisecond values match.
        return this.disabledContinueWatching == bookmark.disabledContinueWatching &&
            Intrinsics.areEqual(this.bookmarkId, bookmark.bookmarkId) &&
            Intrinsics.areEqual(this.scope, bookmark.scope) &&
            Intrinsics.areEqual(this.contentId, bookmark.contentId) &&
            Intrinsics.areEqual(this.onDemandId, bookmark.onDemandId) &&
            Intrinsics.areEqual(this.eventId, bookmark.eventId) &&
            Intrinsics.areEqual(this.recordingId, bookmark.recordingId) &&
            Intrinsics.areEqual(this.ufd, bookmark.ufd) &&
            Intrinsics.areEqual(this.time, bookmark.time) &&
            Intrinsics.areEqual(this.seriesCid, bookmark.seriesCid) &&
            Intrinsics.areEqual(this.season, bookmark.season) &&
            Intrinsics.areEqual(this.episode, bookmark.episode) &&
            Intrinsics.areEqual(this.settings, bookmark.settings) &&
            Intrinsics.areEqual(this.lastModified, bookmark.lastModified);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent. Because
        // bookmarkId, time, settings and lastModified are mutable, changing one of them while the
        // object sits in a hash-based collection changes its hash.
        return Objects.hash(new Object[]{this.bookmarkId, this.scope, this.contentId, this.onDemandId, this.eventId, this.recordingId, this.ufd, this.time, this.seriesCid, this.season, this.episode, this.settings, Boolean.valueOf(this.disabledContinueWatching), this.lastModified});
    }

    /**
     * The string fields are wrapped in single quotes; the numeric, settings, flag and date fields
     * are not, and null fields print as null.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bookmark{bookmarkId=");
        stringBuilder.append(this.bookmarkId);
        stringBuilder.append(", scope='");
        stringBuilder.append(this.scope);
        stringBuilder.append('\'');
        stringBuilder.append(", contentId='");
        stringBuilder.append(this.contentId);
        stringBuilder.append('\'');
        stringBuilder.append(", onDemandId='");
        stringBuilder.append(this.onDemandId);
        stringBuilder.append('\'');
        stringBuilder.append(", eventId='");
        stringBuilder.append(this.eventId);
        stringBuilder.append('\'');
        stringBuilder.append(", recordingId='");
        stringBuilder.append(this.recordingId);
        stringBuilder.append('\'');
        stringBuilder.append(", ufd='");
        stringBuilder.append(this.ufd);
        stringBuilder.append('\'');
        stringBuilder.append(", time='");
        stringBuilder.append(this.time);
        stringBuilder.append('\'');
        stringBuilder.append(", seriesCid='");
        stringBuilder.append(this.seriesCid);
        stringBuilder.append('\'');
        stringBuilder.append(", season=");
        stringBuilder.append(this.season);
        stringBuilder.append(", episode=");
        stringBuilder.append(this.episode);
        stringBuilder.append(", settings=");
        stringBuilder.append(this.settings);
        stringBuilder.append(", disabledContinueWatching=");
        stringBuilder.append(this.disabledContinueWatching);
        stringBuilder.append(", lastModified=");
        stringBuilder.append(this.lastModified);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

/*
 * Scheduled recording tied to an Event, adding catch-up, owner, URL and a history list. When an
 * event is attached, start, end, title, ordinal, blocked state and the recording key are read from
 * it. The fields inherited from ScheduledRecording serve only as fallbacks when no event is
 * attached. The setters for start and title write both copies, so either read path returns the new
 * value.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class EventScheduledRecording extends ScheduledRecording {

    private static final long serialVersionUID = 1L;

    public Event event;
    public boolean catchUpEnabled;
    public String recordingTitle;
    public String ownerId;
    public String recordingUrl;
    public ArrayList recordingHistory = new ArrayList<>();

    /**
     * The recording key is the event's channel id, or null when there is no event.
     */
    @Override
    public final String getRecordingKey() {
        return event != null ? event.channelId : null;
    }

    @Override
    public final Date getEnd() {
        return event != null ? event.end : super.getEnd();
    }

    @Override
    public final Integer getOrdinal() {
        return event != null ? event.getOrdinal() : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, unlike Event.equals, so an instance of a subclass can compare equal
        // when its fields match.
        if (!(o instanceof EventScheduledRecording)) return false;
        if (!super.equals(o)) return false;
        EventScheduledRecording that = (EventScheduledRecording) o;
        return (this.catchUpEnabled == that.catchUpEnabled &&
                Objects.equals(this.event, that.event) &&
                Objects.equals(this.recordingTitle, that.recordingTitle) &&
                Objects.equals(this.ownerId, that.ownerId) &&
                Objects.equals(this.recordingUrl, that.recordingUrl) &&
                Objects.equals(this.recordingHistory, that.recordingHistory));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), event, catchUpEnabled, recordingTitle, ownerId, recordingUrl, recordingHistory);
    }


    /**
     * Returns a null Boolean, not false, when there is no event.
     */
    @Override
    public final Boolean isBlocked() {
        return (event != null) ? event.isBlocked() : null;
    }

    /**
     * Reports every recording of this type as active, whatever its dates.
     */
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final Date getStart() {
        return (event != null) ? event.start : this.start;
    }

    @Override
    public final void setStart(Date start) {
        this.start = start;
        if (event != null) {
            event.start = start;
        }
    }

    @Override
    public final String getTitle() {
        Content content = (event != null) ? event.content : null;
        return content != null ? content.title : title;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        Content content = (event != null) ? event.content : null;
        if (content != null) {
            content.title = title;
        }
    }

}

/*
 * Models a recording as public fields plus status queries built from statusCode, errorCode and the
 * Boolean isActive field. isCompleted is derived from isScheduleBlocked, and isRejected from
 * isDeletedSoon, so a subclass that overrides isScheduleBlocked also changes isCompleted. Identity
 * is recordingId alone. clone makes a shallow copy, so the copy shares the list, the Images and
 * the Date objects with the original.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import tv.mirada.iris.domain.model.MirroringAware;

/**
 * Base class for all recordings
 */

public abstract class RecordingEntity implements Serializable, Cloneable, MirroringAware, ParentalControlBlockable {

    /**
     * Only field used by equals and hashCode; RecordingList.findById also matches on it.
     */
    public Long recordingId;
    public Date lastModified;
    public boolean deleted;
    public String deviceId;
    public String title;
    public Images images;
    public Date start;
    /**
     * In seconds; getEnd multiplies it by 1000 to get milliseconds.
     */
    public Integer duration;
    public Integer recDuration;
    public RecordingPeriod period = RecordingPeriod.ONCE;
    public Boolean watched;
    public int statusCode = -1; // -1 when not set
    public int errorCode = -1; // -1 when not set
    public boolean isProtected;
    /**
     * Read by the status queries below; this Boolean field is separate from the abstract
     * isActive() method.
     */
    public Boolean isActive;
    public Boolean deletedSoon;
    public List recordingConflictParticipantsIds = new ArrayList();
    public boolean forced;

    /**
     * Returned by {@link #isMirroring()}.
     */
    public boolean locked;

    private static final long serialVersionUID = 1L;

    public RecordingEntity() {}

    /**
     * Cloneable is implemented, so super.clone copies each field by reference; the catch only
     * rethrows through sneakyThrow without a checked declaration.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw sneakyThrow(e);
        }
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        if (start == null || duration == null) {
            return null;
        }

        // Example: a start of 20:00:00 with duration 5400 adds 5,400,000 ms, giving an end of
        // 21:30:00.
        long longEnd = start.getTime() + duration * 1000;
        return new Date(longEnd);
    }

    public String getTitle() {
        return title;
    }

    public RecordingPeriod getPeriod() {
        return period;
    }

    public boolean isScheduleBlocked() {
        // True for status 3 with error 10, or for status 0 with any error code, and in both cases
        // only while the isActive field is false; the field is unboxed only after the codes match.
        return statusCode == 3 && errorCode == 10 && !isActive ||
               statusCode == 0 && !isActive;
    }

    public final boolean isRejected() {
        // Needs error 9 together with either status 0 or the deleted-soon state (status 1 while
        // active); other statuses with error 9 do not count.
        return (statusCode == 0 || isDeletedSoon()) && errorCode == 9;
    }

    public final boolean isCompleted() {
        // Example: status 3, error 10 and isActive false is schedule-blocked, so not completed;
        // the same codes with isActive true are completed.
        return statusCode == 3 && !isScheduleBlocked();
    }

    public abstract boolean isActive();

    /** Part of a series; the single recordings and the series rules say when they are. */
    public boolean isSeries() {
        return false;
    }

    public final boolean isDeletedSoon() {
        return statusCode == 1 && isActive;
    }

    @Override
    public final boolean isMirroring() {
        return locked;
    }

    public void setPeriod(RecordingPeriod period) {
        this.period = period;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Accepts any RecordingEntity subtype, so two different subclasses with the same
        // recordingId are equal, and two null ids are equal too.
        if (!(o instanceof RecordingEntity)) return false;
        RecordingEntity that = (RecordingEntity) o;
        return Objects.equals(recordingId, that.recordingId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordingId);
    }

    @Override
    public String toString() {
        return "RecordingEntity{" +
               "id=" + recordingId +
               ", lastModified=" + lastModified +
               ", deleted=" + deleted +
               ", deviceId='" + deviceId + '\'' +
               ", title='" + title + '\'' +
               ", images=" + images +
               ", start=" + start +
               ", duration=" + duration +
               ", recDuration=" + recDuration +
               ", period=" + period +
               ", watched=" + watched +
               ", statusCode=" + statusCode +
               ", errorCode=" + errorCode +
               ", isProtected=" + isProtected +
               ", isActive=" + isActive +
               ", deletedSoon=" + deletedSoon +
               ", recordingConflictParticipantsIds=" + recordingConflictParticipantsIds +
               ", forced=" + forced +
               '}';
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type, so callers need no throws clause; the method never
        // returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}

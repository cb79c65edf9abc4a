/*
 * Snapshot of the timeshift buffer (its span, size, contents and blocks) together with the player
 * state and whether timeshift and start-over are offered. The defaults are empty lists,
 * UNAVAILABLE for both availabilities and NONE for the state.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Represents information about current timeshift status.
 */
public class TimeshiftStatus {

    public List contents = new ArrayList();

    /**
     * Start of timeshift storage
     */
    public Date start;

    /**
     * End of timeshift storage
     */
    public Date end;

    public int bufferSize;

    public List timeshiftStatusBlocks = new ArrayList();

    public TimeShiftAvailability timeShiftAvailability = TimeShiftAvailability.UNAVAILABLE;
    public StartOverAvailability startOverAvailability = StartOverAvailability.UNAVAILABLE;

    public State state = State.NONE;

    /**
     * Timeshift player states.
     */
    public enum State {
        LIVE,
        TIMESHIFT,

        /**
         * Transitional states between the two steady modes, LIVE and TIMESHIFT.
         */
        SWITCHING_TIMESHIFT_TO_LIVE,

        SWITCHING_LIVE_TO_TIMESHIFT,

        NONE
    }

    /**
     * StartOverAvailability below has the same three values.
     */
    public enum TimeShiftAvailability {
        AVAILABLE,
        AVAILABLE_NOTSUBSCRIBED,
        UNAVAILABLE
    }

    public enum StartOverAvailability {
        AVAILABLE,
        AVAILABLE_NOTSUBSCRIBED,
        UNAVAILABLE
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeshiftStatus)) return false;
        TimeshiftStatus that = (TimeshiftStatus) o;
        // Only the buffer data counts: the state and both availabilities are left out, so statuses
        // that differ only there are equal.
        return bufferSize == that.bufferSize &&
               Objects.equals(contents, that.contents) &&
               Objects.equals(start, that.start) &&
               Objects.equals(end, that.end) &&
               Objects.equals(timeshiftStatusBlocks, that.timeshiftStatusBlocks);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, which keeps the two consistent.
        return Objects.hash(contents, start, end, bufferSize, timeshiftStatusBlocks);
    }

    @Override
    public final String toString() {
        // Unlike equals, this also prints the state and both availabilities.
        return "TimeshiftStatus{" +
               "contents=" + contents +
               ", start=" + start +
               ", end=" + end +
               ", bufferSize=" + bufferSize +
               ", timeshiftStatusBlocks=" + timeshiftStatusBlocks +
               ", state=" + state +
               ", timeShiftAvailability=" + timeShiftAvailability +
               ", startOverAvailability=" + startOverAvailability +
               '}';
    }

}

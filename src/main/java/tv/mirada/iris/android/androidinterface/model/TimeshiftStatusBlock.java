package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

/**
 * A block of time within a timeshift buffer together with its signal status.
 */
public class TimeshiftStatusBlock {
    public Date startTime;
    public Date endTime;
    public String signalStatus;

    /**
     * Renders the three fields as they stand; a null date or status prints as "null".
     */
    @Override
    public final String toString() {
        return "TimeshiftStatusBlock{" +
            "start=" + startTime +
            ", end=" + endTime +
            ", signalStatus='" + signalStatus + '\'' +
            '}';
    }
}

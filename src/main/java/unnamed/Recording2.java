/*
 * Value holder for a recording, made of a list of records, start and end dates and a title,
 * compared and hashed on all four fields with nulls allowed.
 */
package unnamed;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class Recording2 {
    public final List records;
    public final Date startTime;
    public final Date endTime;
    public final String title;

    public Recording2(List records, Date startTime, Date endTime, String title) {
        this.records = records;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires the exact class, and a null field matches only another null through
        // Objects.equals.
        if (obj == null || Recording2.class != obj.getClass()) {
            return false;
        }
        Recording2 that = (Recording2) obj;
        return Objects.equals(this.records, that.records) && Objects.equals(this.startTime, that.startTime) && Objects.equals(this.endTime, that.endTime) && Objects.equals(this.title, that.title);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal recordings hash alike. The list and dates
        // are mutable and held by reference, so changing them later changes both results.
        return Objects.hash(this.records, this.startTime, this.endTime, this.title);
    }
}

/*
 * Base for dated slots with an id, a label and start and end dates. Static helpers zero a date's
 * seconds or build a calendar for an offset day. Equality needs the same class, id and dates,
 * while the hash uses the id alone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

public abstract class TimeSlot {
    /**
     * Ids handed out when none is given start at 10 and count up; explicit ids are not checked
     * against this counter.
     */
    public static int nextId = 10;
    public String label;
    public final int identifier;
    public Date startDate;
    public Date endDate;

    public TimeSlot(Integer identifier, String label) {
        if (identifier == null) {
            this.identifier = nextId++;
        } else {
            this.identifier = identifier;
        }
        this.label = label;
    }

    public final Date getTruncatedDate() {
        return truncateToMinute(getDate());
    }

    /**
     * Calendar fields 14 and 13 are MILLISECOND and SECOND, so 10:15:42.123 becomes 10:15:00.000
     * in the default time zone.
     */
    public static Date truncateToMinute(Date date) {
        Calendar minute = Calendar.getInstance();
        minute.setTime(date);
        minute.set(14, 0);
        minute.set(13, 0);
        return minute.getTime();
    }

    /**
     * Fields 11, 12 and 6 are HOUR_OF_DAY, MINUTE and DAY_OF_YEAR. March 31 at 14:20 with
     * increment 1 and hours 9 gives April 1 at 09:00:00.000; with null hours the hour stays 14,
     * giving April 1 at 14:00.
     */
    public static GregorianCalendar getCalendarForDay(Date day, int increment, Integer hours) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(day);
        if (hours != null) {
            gc.set(11, hours);
        }
        gc.set(12, 0);
        gc.set(13, 0);
        gc.set(14, 0);
        gc.add(6, increment);
        return gc;
    }

    /**
     * Both ends are inclusive; startDate and endDate must be set first.
     */
    public final boolean isWithin(Date aDate) {
        return aDate.getTime() >= this.startDate.getTime() && aDate.getTime() <= this.endDate.getTime();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeSlot t = (TimeSlot) o;
        if (this.identifier == t.identifier) {
            // Dates are compared by value, so equal times in separate Date objects
            // match.
            if (Objects.equals(this.startDate, t.startDate)) {
                if (Objects.equals(this.endDate, t.endDate)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only identifier, which equal slots share, so the hash stays consistent with equals.
        return Objects.hash(new Object[]{Integer.valueOf(this.identifier)});
    }

    public abstract TimeSlot withDate(Date date);

    public abstract Date getDate();
}

/*
 * Named time span whose start and end subclasses recompute from a given time through update; its
 * base date, rounded to the minute, is the key TimePeriodList sorts by. Static helpers truncate
 * dates to the minute and build day-aligned calendars in the default time zone.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

public abstract class TimePeriod {

    public final int id;
    public String name;
    public Date start;
    public Date end;


    /**
     * Shared by all instances and advanced once for each period created with a null id; for
     * example, the first two such periods get 10 and 11.
     */
    public static int nextId = 10;

    public TimePeriod(Integer id, String name) {
        if (id == null) {
            this.id = nextId++;
        } else {
            this.id = id;
        }
        this.name = name;
    }

    public abstract Date getBaseDate();

    public final Date getRoundedStart() {
        return truncateSeconds(getBaseDate());
    }

    public static Date truncateSeconds(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: 12:34:56.789 becomes 12:34:00.000.
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    public static GregorianCalendar createDayCalendar(Date date, int daysFromDate, Integer hour) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        if (hour != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day shift comes after the time fields are set. Example: Monday 14:20 with
        // daysFromDate 1 and hour 6 gives Tuesday 06:00; with hour null it gives Tuesday 14:00.
        calendar.add(Calendar.DAY_OF_YEAR, daysFromDate);
        return calendar;
    }

    public abstract TimePeriod update(Date now);

    public final boolean contains(Date date) {
        // Inclusive at both ends; start and end must be set before the call.
        return date.getTime() >= start.getTime() && date.getTime() <= end.getTime();
    }

    /**
     * Compares start and end by value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimePeriod that = (TimePeriod) o;
        // The name is not compared.
        return id == that.id && Objects.equals(start, that.start) && Objects.equals(end, that.end);
    }

    @Override
    public final int hashCode() {
        // Hashing only the id stays consistent with equals, because equal periods always share an
        // id.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return name + ": " + start + " -> " + end;
    }
}

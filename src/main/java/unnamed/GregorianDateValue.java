/*
 * TimeSlot of kind 6 for a single date. withDate sets startDate to the time returned by
 * TimeSlot.getCalendarForDay(date, 0, 0) and endDate to the given date. getDate returns startDate,
 * and toString returns the label.
 */
package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;

public final class GregorianDateValue extends TimeSlot {
    public GregorianDateValue(String label, Date date) {
        super(6, label);
        new GregorianCalendar();
        withDate(date);
    }

    @Override
    public final Date getDate() {
        return this.startDate;
    }

    @Override
    public final TimeSlot withDate(Date date) {
        this.startDate = TimeSlot.getCalendarForDay(date, 0, 0).getTime();
        this.endDate = date;
        date.getTime();
        return this;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}

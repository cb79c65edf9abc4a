/*
 * Time period whose update sets start from createDayCalendar(baseDate, 0, 0) and end from
 * createDayCalendar(baseDate, 1, 0). The protected constructor passes null for both superclass
 * arguments, so only subclasses or classes in this package can create one.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

public class GenericTimePeriod extends TimePeriod {

    protected GenericTimePeriod() {
        super(null, null);
    }

    @Override
    public final Date getBaseDate() {
        this.start.getTime();
        throw null;
    }

    @Override
    public final TimePeriod update(Date baseDate) {
        this.start = TimePeriod.createDayCalendar(baseDate, 0, 0).getTime();
        this.end = TimePeriod.createDayCalendar(baseDate, 1, 0).getTime();
        throw null;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}

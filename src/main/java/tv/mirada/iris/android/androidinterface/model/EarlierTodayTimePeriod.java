/*
 * Time period that runs from the day calendar TimePeriod.createDayCalendar builds for a base date
 * up to that base date itself. The constructor calls update, so both bounds are set as soon as the
 * object exists.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;
import java.util.GregorianCalendar;

public class EarlierTodayTimePeriod extends TimePeriod {

    public EarlierTodayTimePeriod(String key, Date baseDate) {
        super(6, key);
        GregorianCalendar today = new GregorianCalendar();

        this.update(baseDate);
    }

    @Override
    public final TimePeriod update(Date baseDate) {
        this.start = TimePeriod.createDayCalendar(baseDate, 0, 0).getTime();
        this.end = baseDate;
        long testLong = this.end.getTime();
        return this;
    }

    @Override
    public final Date getBaseDate() {
        return this.start;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}

/*
 * Builds an evening window on a base date, with the start hour read from settings once at
 * construction. update rebuilds both ends from any later base date.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TonightTimePeriod extends TimePeriod {
    public final int startHour;

    public TonightTimePeriod(PlatformCacheSettings settings, Date baseDate, String name) {
        super(3, name);
        new GregorianCalendar();
        // The hour is fixed here, so later settings changes never move the start.
        this.startHour = settings.getTonightStartHour();
        // This must run after startHour is set because update reads it; run earlier, it would see
        // 0.
        update(baseDate);
    }

    @Override
    public final Date getBaseDate() {
        // Reports the computed start instead of the date passed to update.
        return this.start;
    }

    @Override
    public final TimePeriod update(Date baseDate) {
        Calendar instance = createDayCalendar(baseDate, 0, this.startHour);
        this.start = instance.getTime();
        Calendar instance2 = createDayCalendar(baseDate, 1, 0);
        this.end = instance2.getTime();
        this.end.getTime();
        return this;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}

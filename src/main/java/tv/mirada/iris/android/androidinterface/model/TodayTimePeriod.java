/*
 * Fixes the constants DayTimePeriod receives at 2 and 0; the tomorrow period passes 4 and 1.
 * update defers to the parent and returns this instance.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

public class TodayTimePeriod extends DayTimePeriod {
    public TodayTimePeriod(Date baseDate, String name, String screenHeaderDateFormat) {
        super(2, baseDate, name, 0, screenHeaderDateFormat);
    }

    @Override
    public final TimePeriod update(Date baseDate) {
        super.update(baseDate);
        end.getTime();
        return this;
    }
}

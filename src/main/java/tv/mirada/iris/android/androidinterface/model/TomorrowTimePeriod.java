/*
 * A DayTimePeriod built with the constants 4 and 1 plus the caller's date, name and format.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

public class TomorrowTimePeriod extends DayTimePeriod {
    public TomorrowTimePeriod(Date baseDate, String name, String screenHeaderDateFormat) {
        super(4, baseDate, name, 1, screenHeaderDateFormat);
    }
}

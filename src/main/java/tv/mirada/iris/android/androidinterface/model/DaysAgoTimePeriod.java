/*
 * A DayTimePeriod for a past day; the sign of daysAgo is ignored, so both 3 and -3 give dayIndex
 * -3 and daysAgo 3.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

public class DaysAgoTimePeriod extends DayTimePeriod {

    public int daysAgo;

    public DaysAgoTimePeriod(int daysAgo, String dateFormat, String label, Date date) {
        super(-Math.abs(daysAgo), dateFormat, label, date);
        this.daysAgo = Math.abs(daysAgo);
    }
}

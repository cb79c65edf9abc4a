/*
 * Keeps a list of time periods and, on refresh, brings each one up to date with the current time
 * and then orders them by minute-rounded start.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TimePeriodList {

    public final Date now = new Date();
    public final List periods;
    /** End of the EPG days the list covers; streaming is offered from here on. */
    public Date streamingStart;

    public TimePeriodList(ArrayList<TimePeriod> periods) {
        this.periods = periods;
    }

    public final void refresh() {
        // The same Date object is updated in place and handed to every period.
        now.setTime(System.currentTimeMillis());

        TimePeriod period;
        List periods = this.periods;
        for (int i = 0 ; i < periods.size(); i++) {
            period = (TimePeriod) periods.get(i);
            // The returned period is ignored; only changes made to this instance take effect.
            period.update(now);
        }

        Collections.sort(periods, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                TimePeriod period1 = (TimePeriod)o1;
                TimePeriod period2 = (TimePeriod)o2;
                long t1 = period1.getRoundedStart().getTime();
                long t2 = period2.getRoundedStart().getTime();
                // Periods whose starts fall in the same minute compare equal and, because the sort
                // is stable, keep their previous order.
                return (t1 == t2) ? 0 : t1 < t2 ? -1 : 1;
            }
        });
    }

}

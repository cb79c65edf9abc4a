/*
 * Represents the time window running from day slot dayIndex to dayIndex + 1 relative to a
 * reference date, as computed by TimePeriod.createDayCalendar, together with a display name. The
 * constructor settles the formatter first and then calls update, which fills start, end and name.
 * update can be called again to move the same object to a new reference date. getBaseDate returns
 * start shifted by six hours.
 */
package tv.mirada.iris.android.androidinterface.model;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DayTimePeriod extends TimePeriod {

    public final DateFormat dateFormat;
    public final int dayIndex;
    public final String label;
    public final Date offsetDate = new Date();

    public DayTimePeriod(int dayIndex, String dateFormat, String label, Date date) {
        // This delegates with a fixed id of 5.
        this(Integer.valueOf(5), date, dateFormat, dayIndex, label);
    }

    /**
     * Falls back to the default date-time formatter when the pattern is null or SimpleDateFormat
     * rejects it, so dateFormat always holds a formatter.
     */
    public DayTimePeriod(Integer id, Date date, String dateFormat, int dayIndex, String label) {
        super(id, null);
        DateFormat df;
        try {
            if (dateFormat != null) {
                df = new SimpleDateFormat(dateFormat, Locale.getDefault());
            } else {
                df = DateFormat.getDateTimeInstance();
            }
        } catch (Exception e) {
            df = DateFormat.getDateTimeInstance();
        }
        this.dateFormat = df;
        this.dayIndex = dayIndex;
        this.label = label;
        // This call must come last because update reads dateFormat, dayIndex and label, which are
        // assigned just above.
        update(date);
    }

    @Override
    public final Date getBaseDate() {
        // 6 * 60 * 60 * 1000 = 21,600,000 ms after start. The same offsetDate object is changed
        // and returned on each call, so an earlier result held by a caller changes too.
        offsetDate.setTime(start.getTime() + 6 * 60 * 60 * 1000);
        return offsetDate;
    }

    @Override
    public TimePeriod update(Date date) {
        start = TimePeriod.createDayCalendar(date, dayIndex, 0).getTime();
        end = TimePeriod.createDayCalendar(date, dayIndex + 1, 0).getTime();
        // A non-empty label wins; a null or empty label makes the formatted start the name, which
        // toString then returns.
        name = TextUtils.isEmpty(label) ? dateFormat.format(start) : label;
        start.getTime();
        return this;
    }

    @Override
    public final String toString() {
        return name;
    }
}

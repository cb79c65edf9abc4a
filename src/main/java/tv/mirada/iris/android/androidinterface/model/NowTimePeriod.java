/*
 * Time period around the current moment. The start is rounded down to the last interval boundary
 * and the end lies a fixed duration after it; both lengths are read once from the cache settings.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Calendar;
import java.util.Date;

public class NowTimePeriod extends TimePeriod  {

	public final int intervalMinutes;
	public final int durationMinutes;

	public final Date now = new Date();

	public NowTimePeriod(PlatformCacheSettings cacheSettings, Date date, String name) {
		super(1, name);

		// Both lengths are set before update() runs, because update divides by intervalMinutes.
		intervalMinutes = cacheSettings.getNowInterval();
		durationMinutes = cacheSettings.getNowPeriodDuration();

		update(date);
	}

	/**
	 * Resets the shared now field to the current clock and returns that same Date, so anyone
	 * holding an earlier result sees it change.
	 */
	@Override
	public final Date getBaseDate() {
		now.setTime(System.currentTimeMillis());
		return now;
	}

	@Override
	public final TimePeriod update(Date date) {
		// intervalMinutes must be positive, since zero makes the rounding below throw
		// ArithmeticException. With a 15-minute interval, 10:37 becomes 10:30.
		Calendar calendar = createDayCalendar(date, 0, null);

		// round the minutes down to the start of the current interval
	    calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) / intervalMinutes) * intervalMinutes);

	    start = calendar.getTime();

	    // The end is the start plus durationMinutes in milliseconds; a 60-minute duration gives
	    // start + 3,600,000 ms.
	    end = new Date(calendar.getTimeInMillis() + durationMinutes*60000);

	    return this;
	}

	@Override
	public final String toString() {
		return name;
	}

}

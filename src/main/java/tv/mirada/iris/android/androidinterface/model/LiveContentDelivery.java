package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

/**
 * Describes content with a start, an end, a duration and a live flag.
 */
public interface LiveContentDelivery {
	public int getDuration();

	public boolean isLive();

	public Date getStart();

	public Date getEnd();

	/**
	 * Percent of the window from start to end that has passed (0 before the start, 100 after the end).
	 */
	public default int getProgress() {
		return tv.mirada.iris.android.androidinterface.comms.EventUtil.progressPercent(getStart(), getEnd());
	}
}

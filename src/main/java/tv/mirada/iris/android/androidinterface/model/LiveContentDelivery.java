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
}

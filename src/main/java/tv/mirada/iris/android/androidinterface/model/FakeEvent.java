/*
 * Event that carries a channel, times and a live flag. The final Event.isLive ignores this flag
 * and computes the result from start and end.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;

public class FakeEvent extends Event {

    public Boolean live = false;

    public FakeEvent(String channelId, Date start, Date end, Boolean live) {
        this.channelId = channelId;
        this.start = start;
        this.end = end;
        this.live = live;
    }

}

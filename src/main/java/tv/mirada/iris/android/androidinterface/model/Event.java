/*
 * Models one scheduled broadcast on a channel, with its start and end, an optional series, a
 * package list and catch-up or start-over playables. The live, started, upcoming, ended and today
 * checks hand start or end to EventUtil, while the catch-up window check compares against
 * EventUtil.clock. getChannel looks up the event's channelId in the global channel list of the
 * channel service that AndroidIrisInterface provides. equals and hashCode both build on the
 * ContentDelivery versions and ignore ordinal, packageList and startOverAvailable.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import tv.mirada.iris.android.androidinterface.comms.EventUtil;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

public class Event extends ContentDelivery implements LiveContentDelivery {

    private static final long serialVersionUID = 1L;

    /**
     * Excluded from equals and hashCode, so the same event at different list positions still
     * compares equal.
     */
    public Integer ordinal;
    public String channelId;
    public Date start;
    public Date end;
    public String seriesId;
    public PackageList packageList;

    public List catchUpPlayables;
    // Catch Up Start Time
    public Date catchUpStartTime;
    // Catch Up End Time
    public Date catchUpEndTime;
    public List startOverPlayables;

    public boolean startOverAvailable = false;

    @Override
    public final Date getEnd() {
        return end;
    }

    @Override
    public final int getDuration() {
        // Duration is not stored; EventUtil derives it from start and end on each call.
        return EventUtil.getDuration(start, end);
    }

    @Override
    public final Date getStart() {
        return start;
    }

    /**
     * Leaves every field null so that callers, or subclasses such as FakeEvent, can assign the
     * fields directly.
     */
    public Event() {
    }

    /** Position of the event in the list it came in. */
    public final void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * eventId is stored as the inherited deliveryId and content as the inherited content field.
     */
    public Event(Integer ordinal,
                 String eventId,
                 String channelId,
                 Date start,
                 Date end,
                 Content content) {
        this.ordinal = ordinal;
        this.deliveryId = eventId;
        this.channelId = channelId;
        this.start = start;
        this.end = end;
        this.content = content;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check runs first, so the fields held in ContentDelivery must match too;
        // deliveryId is then compared again below.
        if (!super.equals(o)) return false;
        Event event = (Event) o;
        return (Objects.equals(deliveryId, event.deliveryId) &&
                Objects.equals(channelId, event.channelId) &&
                Objects.equals(start, event.start) &&
                Objects.equals(end, event.end) &&
                Objects.equals(seriesId, event.seriesId) &&
                Objects.equals(catchUpPlayables, event.catchUpPlayables) &&
                Objects.equals(this.startOverPlayables, event.startOverPlayables) &&
                Objects.equals(catchUpStartTime, event.catchUpStartTime) &&
                Objects.equals(catchUpEndTime, event.catchUpEndTime));
    }

    @Override
    public final String getLabel() {
        // Labels the event by its channel id, not by its title.
        return channelId;
    }

    /**
     * Returns null when no channel service is available, or when the current global list has no
     * channel with this channelId, which includes a null channelId.
     */
    public final Channel getChannel() {
        Channel channel = null;
        if (AndroidIrisInterface.getChannelService() != null) {

            AndroidIrisInterface.getChannelService().getCurrentGlobalChannelList();
            channel = AndroidIrisInterface.getChannelService().getCurrentGlobalChannelList().findChannel(channelId);
        }
        return channel;
    }

    /**
     * Leaves out ordinal and startOverAvailable, which equals does not compare.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), channelId, start, end, seriesId, catchUpPlayables,
                startOverPlayables, catchUpStartTime, catchUpEndTime);
    }

    /**
     * Is the event currently been broadcasted?
     */
    @Override
    public final boolean isLive() {
        return EventUtil.isLive(this.start, this.end);
    }

    /**
     * Has the event did start?
     */
    public final boolean hasStarted() {
        return EventUtil.hasStarted(this.start);
    }

    /**
     * Is the event in the catchup window?
     */
    public final boolean isInCatchUpWindow() {
        // Both bounds must be set and both are exclusive. For example, with a window from 1000 to
        // 2000 ms, a now of 1500 is inside, while 1000 or 2000 is outside.
        long timeNow = EventUtil.clock.currentTimeMillis();
        return catchUpStartTime != null && catchUpEndTime != null &&
                catchUpStartTime.getTime() < timeNow && catchUpEndTime.getTime() > timeNow;
    }

    /**
     * Is the event still to start?
     */
    public final boolean isUpcoming() {
        return EventUtil.isInFuture(this.start);
    }

    /**
     * Was the event broadcast Today?
     */
    public final boolean isStartingToday() {
        return EventUtil.isStartingToday(start);
    }

    /**
     * Has the event already ended?
     */
    public final boolean hasEnded() {
        return EventUtil.hasEnded(end);
    }

    @Override
    public final String toString() {
        return "Event{" +
                "ordinal=" + ordinal +
                ", eventID='" + deliveryId + '\'' +
                ", channelID='" + channelId + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", seriesId='" + seriesId + '\'' +
                ", packageList=" + packageList +
                ", catchUpPlayables=" + catchUpPlayables +
                ", startOverPlayables=" + startOverPlayables +
                ", startOverAvailable=" + startOverAvailable +
                ", catchUpStartTime=" + catchUpStartTime +
                ", catchUpEndTime=" + catchUpEndTime +
                '}';
    }

}

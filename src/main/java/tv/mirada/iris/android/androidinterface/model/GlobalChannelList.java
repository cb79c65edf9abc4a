/*
 * Named, typed list of channels, kept as an unmodifiable view, with lookup by channel id and
 * conversion to a ChannelList of ids. Both constructors go through setChannels, which turns null
 * into an empty list, so channels is never null after construction. Equality and hashing use only
 * the channels, not id, name or type. The static comparator orders channels by number.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class GlobalChannelList implements Serializable, Cloneable {

    /**
     * Sorts in ascending order by number, where num2 holds the first channel's number and num1 the
     * second's. Null channels or channels with no number count as Integer.MAX_VALUE and go last;
     * for example, numbers 5, none and 2 sort as 2, 5, none.
     */
    public static final Comparator channelNumberComparator = new Comparator() {

        @Override
        public final int compare(Object o, Object ot) {
            Channel c1 = (Channel) o;
            Channel c2 = (Channel) ot;
            int num1 = Integer.MAX_VALUE;
            int num2 = num1;
            if (c1 != null && c1.number != null) {
                num2 = c1.number;
            }
            if (c2 != null && c2.number != null) {
                num1 = c2.number;
            }
            return Integer.compare(num2, num1);
        }

    };

    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String type;
    public List<Channel> channels;


    public GlobalChannelList(String id, String name, String type, List channels) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.setChannels(channels);
    }

    /**
     * Copies id, name and type and wraps the reference's channel list again, so the Channel
     * objects themselves are shared. A null reference gives an empty list with null id, name and
     * type.
     */
    public GlobalChannelList(GlobalChannelList reference) {
        this(reference != null ? reference.id : null,
                reference != null ? reference.name : null,
                reference != null ? reference.type : null,
                reference != null ? reference.channels : null);
    }

    /**
     * Scans the list in order and stops at the first channel whose id equals channelId; returns
     * null for a null id or when nothing matches.
     */
    public final Channel findChannel(String channelId) {
        Channel foundChannel = null;
        if(channelId != null) {
            Iterator channelIterator = channels.iterator();
            while (channelIterator.hasNext() && foundChannel == null) {
                Channel channel = (Channel) channelIterator.next();
                if (channelId.equals(channel.id)) {
                    foundChannel = channel;
                }
            }
        }
        return foundChannel;
    }

    public final ChannelList toChannelList() {
        // Keeps the order of channels, with one id per channel.
        ArrayList channelIds = new ArrayList<String>(this.channels.size());
        Iterator channelIter = this.channels.iterator();

        while (channelIter.hasNext()) {
            Channel channel = (Channel)channelIter.next();
            channelIds.add(channel.id);
        }
        return new ChannelList(channelIds);
    }

    public final void setChannels(List channels) {
        if (channels == null) {
            channels = Collections.emptyList();
        }
        // The view blocks changes made through this object, but the caller's list is not copied,
        // so later changes to that list still show through.
        this.channels = Collections.unmodifiableList(channels);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlobalChannelList that = (GlobalChannelList) o;
        return channels.equals(that.channels);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(channels);
    }

    @Override
    public final String toString() {
        return "GlobalChannelList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", channels=" + channels +
                '}';
    }

}

/*
 * Holds two maps of ChannelList copies, the primary and the secondary, built from the same source.
 * Both constructors copy each entry separately into each map, so changing one map does not change
 * the other. LinkedHashMap keeps the source's iteration order. equals and hashCode look only at
 * the secondary maps.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class ChannelListsOperator implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public final LinkedHashMap<String, ChannelList> primaryLists;
    public final LinkedHashMap<String, ChannelList> secondaryLists;

    /**
     * @param unorganized ChannelLists to copy
     */
    public ChannelListsOperator(Map<String, ChannelList> unorganized) {
        primaryLists = new LinkedHashMap<>();
        // unorganized must not be null; the entrySet call would throw.
        for (Map.Entry<String, ChannelList> channelListEntry : unorganized.entrySet()) {
            primaryLists.put(channelListEntry.getKey(), new ChannelList(channelListEntry.getValue()));
        }
        secondaryLists = new LinkedHashMap<>();
        for (Map.Entry<String, ChannelList> channelListEntry : unorganized.entrySet()) {
            secondaryLists.put(channelListEntry.getKey(), new ChannelList(channelListEntry.getValue()));
        }
    }

    public ChannelListsOperator(ChannelListsOperator origin) {
        primaryLists = new LinkedHashMap<>();
        for (Map.Entry<String, ChannelList> channelListEntry : origin.primaryLists.entrySet()) {
            primaryLists.put(channelListEntry.getKey(), new ChannelList(channelListEntry.getValue()));
        }
        secondaryLists = new LinkedHashMap<>();
        for (Map.Entry<String, ChannelList> channelListEntry : origin.secondaryLists.entrySet()) {
            secondaryLists.put(channelListEntry.getKey(), new ChannelList(channelListEntry.getValue()));
        }
    }

    /**
     * true selects the secondary map, false the primary.
     */
    public final Map<String, ChannelList> getLists(boolean secondary) {
        return secondary ? secondaryLists : primaryLists;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final ChannelListsOperator that = (ChannelListsOperator) obj;
        // Two operators with different primary maps are still equal when their secondary maps
        // match.
        return getLists(true).equals(that.getLists(true));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getLists(true));
    }
}

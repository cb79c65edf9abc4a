/*
 * Copies the map's keys and values into two lists at construction. Because keySet and values of
 * one map iterate in the same order, index i of each list belongs to the same channel. Later
 * changes to the map are not seen, but each event list is the map's own object.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.epg.misc;

import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.EPGData;
import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain.EPGEvent;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * EPG data from a map of channel to its events; the map's iteration order is the row order.
 */
public class EPGDataImpl implements EPGData {

    private final List<EPGChannel> channels;
    private final List<List<EPGEvent>> events;

    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> data) {
        channels = new ArrayList<>(data.keySet());
        events = new ArrayList<>(data.values());
    }

    @Override
    public boolean hasData() {
        // A channel with no events still counts as data.
        return !channels.isEmpty();
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }

    @Override
    public EPGChannel getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public EPGEvent getEvent(int channelPosition, int eventPosition) {
        return events.get(channelPosition).get(eventPosition);
    }

    @Override
    public List<EPGEvent> getEvents(int channelPosition) {
        // Returns null where the map held null; EPG skips such rows.
        return events.get(channelPosition);
    }
}

package com.talletia.iptvclient.android.idmnc.custom.customviews.epg;

import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain.EPGEvent;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

import java.util.List;

/**
 * Source of channels and their events for the EPG view, addressed by row and event index.
 */
public interface EPGData {

    /**
     * @return true, if data is available; false, otherwise
     */
    boolean hasData();

    /**
     * @return the number of channels
     */
    int getChannelCount();

    /**
     * @param position the position of the channel
     * @return the channel
     */
    EPGChannel getChannel(int position);

    /**
     * @param channelPosition the channel position
     * @param eventPosition the event position
     * @return the event
     */
    EPGEvent getEvent(int channelPosition, int eventPosition);

    /**
     * @param channelPosition the channel position
     * @return all events of the channel
     */
    List<EPGEvent> getEvents(int channelPosition);
}

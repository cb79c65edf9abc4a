package com.talletia.iptvclient.android.idmnc.custom.customviews.epg;

import com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain.EPGEvent;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

/**
 * Receives taps from the EPG grid; positions are row and event indexes, not ids.
 */
public interface EPGClickListener {

    /**
     * Called when the user clicks a channel
     *
     * @param position position of the row which has been clicked
     */
    void onChannelClicked(int position, EPGChannel channel);

    /**
     * Called when the user clicks an event
     *
     * @param channelPosition position of the row which has been clicked
     * @param eventPosition position of the event which has been clicked
     * @param event the clicked event
     */
    void onEventClicked(int channelPosition, int eventPosition, EPGEvent event);

    /**
     * Called when the reset button is clicked.
     */
    void onResetButtonClicked();
}

/*
 * Wraps an EPGChannel array given at construction and hands back that same array reference through
 * its getter, with no setter.
 */
package com.talletia.iptvclient.android.idmnc.models.event;

import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

public class EPGChannelEvent {

    private EPGChannel[] epgChannel;

    public EPGChannelEvent(EPGChannel[] epgChannel) {
        this.epgChannel = epgChannel;
    }

    public EPGChannel[] getEpgChannel() {
        return epgChannel;
    }
}

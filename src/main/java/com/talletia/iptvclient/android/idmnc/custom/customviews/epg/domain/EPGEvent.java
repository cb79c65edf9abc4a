/*
 * Holds one guide event as a start time, an end time and a title, with its channel and source item
 * given only by the longer constructor. Its two checks compare the current time in milliseconds
 * with those bounds, so start and end are expected in epoch milliseconds.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.epg.domain;

import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.EPGItem;

public class EPGEvent {

    private final long start;

    private final long end;

    private final String title;

    private EPGChannel channel;

    private EPGItem epgItem;

    public EPGEvent(long start, long end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public EPGEvent(long start, long end, String title, EPGChannel channel, EPGItem epgItem) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.channel = channel;
        this.epgItem = epgItem;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive: with start 1000 and end 2000, a current time of 2000 still
        // counts as current.
        return (now >= start && now <= end);
    }

    /**
     *
     * @return is a TVOD event
     */
    public boolean isTVOD(){
        long now = System.currentTimeMillis();
        // An event that ends exactly now counts as current, not TVOD, because this test is strict.
        return now > end;
    }

    public EPGChannel getChannel() {
        return channel;
    }

    public EPGItem getEpgItem() {
        return epgItem;
    }
}

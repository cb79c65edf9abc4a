/*
 * Clip detail payload with a banner string and an array of ClipItem. videos stays null unless
 * deserialization fills it.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class DetailClipsContent {
    private String banner;
    private ClipItem[] videos;

    public DetailClipsContent() {
        this.banner = "";
    }

    public String getBanner() {
        return banner;
    }

    public ClipItem[] getVideos() {
        return videos;
    }
}

/*
 * Extends Channel with a category id, a channel code and an array of Schedules. The two strings
 * default to empty, while schedules stays null unless the data supplies it.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public class EPGChannel extends Channel {


    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("channel_code")
    private String channelCode;

    private Schedules[] schedules;

    public EPGChannel() {
        this.categoryId = "";
        this.channelCode = "";
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Schedules[] getSchedules() {
        return schedules;
    }

    public String getChannelCode() {
        return channelCode;
    }

}

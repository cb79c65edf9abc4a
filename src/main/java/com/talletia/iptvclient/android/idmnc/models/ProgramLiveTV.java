/*
 * Holds one live-TV listing entry: an id, a title, time text, and a live flag that Gson reads as
 * an int from the is_live key.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public class ProgramLiveTV {
    private String id = "";
    private String title = "";
    private String time = "";

    @SerializedName("is_live")
    private int live = 0;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    /**
     * Only the value 1 counts as live; 0 (the default when the key is missing) or any other
     * number, such as 2, gives false.
     */
    public boolean isLive() {
        if (live != 1) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "ProgramLiveTV{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", is_live='" + live + '\'' +
                '}';
    }
}

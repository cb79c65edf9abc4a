/*
 * Read-only quiz status number and title, defaulting to 0 and an empty string.
 */
package com.talletia.iptvclient.android.idmnc.models;

public class Quiz {

    private int status = 0;
    private String title = "";

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Callback interface that receives a date passed as a string.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.epg;

public interface EPGSetDateListener {

    void setDate(String dateString);
}

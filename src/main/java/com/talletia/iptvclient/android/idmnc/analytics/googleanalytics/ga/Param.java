/*
 * Holds key names and integer result flags, with SUCCESS as 1 and FAILED as 0, all as mutable
 * statics.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga;

public class Param {
    public static String GA_CLIENT_ID = "ga_client_id";
    public static int SUCCESS = 1;
    public static int FAILED = 0;
    public static String UID = "uid";
    /**
     * Shares the uid text with UID.
     */
    public static String GA_SESSION_ID = "uid";
    public static String TIMESTAMP = "timestamp";
    public static String USER_ID = "User ID";
    public static String CONTENT_CATEGORY = "content_category";
    public static String CONTENT_TAG = "content_tag";
    public static String PROGRAM_CHANNEL = "program_channel";
}

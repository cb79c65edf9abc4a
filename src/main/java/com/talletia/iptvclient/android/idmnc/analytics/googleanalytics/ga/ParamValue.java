/*
 * Holds fixed values for parameters, such as phoneNumber, email and download steps, plus integer
 * result codes.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga;

public class ParamValue {
    public static String PHONE_NUMBER = "phoneNumber";
    public static String EMAIL = "email";
    public static String BUY_TELCO = "TELCO";
    public static String LOGOUT = "logout";
    public static String CHANGE_PROFILE = "change_profile";
    public static String USER_PREF = "user_pref";
    /**
     * Here FAILED is 1 and SUCCESS is 0, the reverse of ga Param, so each code must be paired with
     * the class that defines it.
     */
    public static int FAILED = 1;
    public static int SUCCESS = 0;

    public static String MOVIE = "movie";
    public static String SERIES = "series";
    public static String BAHASA = "bahasa";
    public static String START_DOWNLOAD = "start_download";
    public static String CANCEL_DOWNLOAD = "cancel_download";
    public static String FINISH_DOWNLOAD = "finish_download";
    public static String DELETE_DOWNLOAD = "delete_download";
}

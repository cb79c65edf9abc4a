/*
 * Ad unit identifiers kept as string constants and grouped by the screen they belong to: home list
 * and sticky, carousel, catchup, package, profile and synopsis, plus a test banner and a staging
 * home list unit.
 */
package com.talletia.iptvclient.android.idmnc.helpers.ads;

public class AdsConstants {
    //Test
    public static final String TAG_GOOGLE_BANNER = "/6499/example/banner";
    public static final String TAG_DFP_HOME_LIST_STAG = "/0000000/AD_UNIT_HOME_LIST_STAGING";

    //Carousel
    public static final String TAG_ADS_CAROUSEL = "/0000000/AD_UNIT_CAROUSEL";

    public static final String TAG_DFP_HOME_LIST = "/0000000/AD_UNIT_HOME_LIST";
    public static final String TAG_DFP_HOME_STICKY = "/0000000/AD_UNIT_HOME_STICKY";

    //Catchup Page
    public static final String TAG_DFP_CATCHUP_PAGE = "/0000000/AD_UNIT_CATCHUP";

    //Package
    public static final String TAG_DFP_PACKAGE = "/0000000/AD_UNIT_PACKAGE";

    //Profile
    public static final String TAG_DFP_PROFILE = "/0000000/AD_UNIT_PROFILE";

    //Synopsis
    public static final String TAG_ADMOB_SYNOPSIS = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Synopsis has two identifiers in different formats: one with the ca-app-pub- prefix, and one
     * slash-separated path like the other constants.
     */
    public static final String TAG_DFP_SYNOPSIS = "/0000000/AD_UNIT_SYNOPSIS";

}

/*
 * Integer codes for the kinds of home screen rows. The numbering skips 8 and 9, and every value
 * must stay distinct so the rows can be told apart.
 */
package com.talletia.iptvclient.android.idmnc.adapters.viewtype

object HomeViewType {

    const val DEFAULT = 0
    const val CONTINOUS = 1
    const val THEMATIC = 2
    const val ADS_BANNER = 3
    const val ADS_THEMATIC = 4
    const val CONTENT_PRESENTATION = 5
    const val CATEGORIES = 6
    const val CONTENT_ORIGINAL = 7
    const val RECOMMENDATION = 10
    const val TVCHANNEL = 11
    const val UPCOMING_VOD = 12
    const val UPCOMING_CHANNEL = 13

}

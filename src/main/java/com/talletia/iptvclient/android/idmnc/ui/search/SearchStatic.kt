/*
 * Holds two integer constants for popular-list limits, 15 and 14.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

object SearchStatic {
    const val MAX_POPULAR_LIST : Int = 15
    const val MAX_POPULAR_LIMIT : Int = 14
}

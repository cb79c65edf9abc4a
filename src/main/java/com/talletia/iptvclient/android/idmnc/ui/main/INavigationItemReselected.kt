package com.talletia.iptvclient.android.idmnc.ui.main

/**
 * A tab screen of MainActivity that reacts when its bottom navigation item is tapped again while
 * it already shows (for example by scrolling back to the top).
 */
interface INavigationItemReselected {
    fun onNavigationItemReselected()
}
